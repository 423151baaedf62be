/*
 * Draws two Compose widgets: a bottom action button and a horizontal numbered step indicator.
 * Steps lays out one StepItem per title inside a Row and hands every item the same currentIndex.
 * Each StepItem compares its own index with that currentIndex to colour its circle, its two
 * connector halves and its title. Items up to and including currentIndex take color71, and later
 * items take color43.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun BottomButton(
    modifier: Modifier,
    text: String,
    enable: Boolean,
    onClick: () -> Unit
) {
    // The zero elevations remove the shadow in every button state. When enable is false, the
    // background keeps color37 at 40% alpha rather than switching colour.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enable,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (enable) AppColors.color37 else AppColors.color37.copy(
                0.4f
            )
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp)
    ) {
        Text(text = text, style = TextStyle(color = AppColors.color01, fontSize = 16.sp, fontWeight = FontWeight.Bold))
    }

}

/**
 * With the default currentIndex of 0, only the first step is reached and highlighted.
 */
@Composable
fun Steps(modifier: Modifier, titles: List<String>, currentIndex: Int = 0, currentIndexTextColor : Color = AppColors.color71) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        titles.mapIndexed { index, item ->
            StepItem(
                modifier = when (index) {
                    // The first and last items shrink to their intrinsic size, while middle items
                    // split the remaining width equally by weight. A single title hits the first
                    // branch. With two titles, both items are sized intrinsically.
                    0, titles.size - 1 -> Modifier
                        .height(IntrinsicSize.Min)
                        .width(IntrinsicSize.Min)

                    else -> Modifier.weight(1f)
                },
                index = index,
                totalCount = titles.size,
                title = item,
                currentIndex = currentIndex,
                currentIndexTextColor = currentIndexTextColor
            )
        }
    }
}

@Composable
fun StepItem(
    modifier: Modifier,
    index: Int,
    totalCount: Int,
    title: String,
    currentIndex: Int,
    currentIndexTextColor: Color = AppColors.color71,
) {
    // The column stacks the circle row above the title, and both are centred horizontally.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Connector line, numbered circle, connector line
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is the left connector half. On the first item it is painted color03, since no
            // step lies to its left. Otherwise it turns color71 once currentIndex >= index, so
            // with currentIndex 2 the left halves of items 1 and 2 are color71.
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f)
                    .height(4.dp)
                    .background(
                        color = if (index == 0)
                            AppColors.color03
                        else if (currentIndex >= index)
                            AppColors.color71
                        else
                            AppColors.color43
                    )
            )
            // The number shown is 1-based, so index 0 displays "1". The 20dp circle takes the
            // reached colour under the same >= test as the left half.
            Text(
                text = (index + 1).toString(),
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .clip(CircleShape)
                    .background(
                        color = if (currentIndex >= index)
                            AppColors.color71
                        else
                            AppColors.color43
                    ),
                maxLines = 1,
                style = TextStyle(
                    color = AppColors.color01,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            )
            // The right half uses a strict >, so the current item's right half stays color43 until
            // the next step is reached. For example, with currentIndex 2, item 2's right half is
            // color43 while item 1's is color71. The last item's right half is always color03.
            Spacer(
                modifier = Modifier
                    .weight(weight = 1f)
                    .height(4.dp)
                    .background(
                        color = if (index == totalCount - 1)
                            AppColors.color03
                        else if (currentIndex > index)
                            AppColors.color71
                        else
                            AppColors.color43
                    )
            )
        }
        // This gap separates the circle row from the title.
        Spacer(modifier = Modifier.height(7.dp))
        // Only the item whose index equals currentIndex uses currentIndexTextColor, and the others
        // use color36. The 56dp minimum width keeps short titles from collapsing the intrinsically
        // sized first and last columns.
        Text(
            text = title,
            style = TextStyle(
                color = if (currentIndex == index)
                    currentIndexTextColor
                else
                    AppColors.color36,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 1,
            modifier = Modifier.defaultMinSize(minWidth = 56.dp)
        )
    }
}
