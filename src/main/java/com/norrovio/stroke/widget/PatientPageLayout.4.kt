package com.norrovio.stroke.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.entity.DiseaseEntity
import stroke.state.StrokeFilterState
import app.theme.AppColors

// Disease-type section: a header for the section and a grid of selectable disease entries.
fun LazyGridScope.diseaseTypeLayout(
    typeName: String,
    diseases: List<DiseaseEntity>,
    patientStatusEntity: MutableState<StrokeFilterState>
) {
    // The title is its own grid item placed before the entries, so each section's heading precedes
    // its diseases in the shared grid.
    item(span = fullSpan) {
        Text(
            text = typeName,
            modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

    // Span, content and click handler all index into diseases with the same position, so the list
    // must keep its size while the grid is composed. Fill and border colours come from each
    // entity's selected flag, so a tap shows only once the list is recomposed with updated
    // entities.
    items(
        count = diseases.size,
        span = { diseaseTypeSpan(it, diseases[it]) },
        contentType = { null },
        itemContent = {
            val d = diseases[it]
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .background(if (d.selected) AppColors.color03 else AppColors.color47)
                    .border(
                        width = 1.dp,
                        color = if (d.selected) AppColors.color37 else AppColors.color03,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .clickWithNoIndicator(diseaseTypeClick(d, patientStatusEntity, it)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // fillMaxSize with wrapContentHeight centres the text vertically in the fixed 40dp
                // row, and textAlign centres it horizontally. maxLines caps long names at two
                // lines.
                Text(
                    text = d.disease,
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        color = if (d.selected) AppColors.color37 else AppColors.color36,
                        fontSize = 14.sp
                    )
                )
            }
        }
    )
}
