package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.dalbebex.comm.utils.DateUtils
import com.norrovio.stroke.entity.ServiceRecordEntity
import com.zettayotta.doctorcamp.R
import router.RouteNavigator

/** Compose UI */
@Composable
fun ServiceInfoItem(entity: ServiceRecordEntity?){
    // Modifier order matters here: the first horizontal padding sits outside the color01
    // background, so the card is inset 16dp from the screen edges, while the second padding adds
    // space inside the background.
    Column(
        Modifier
            .fillMaxWidth()
            . padding(horizontal = 16.dp)
            . background(AppColors.color01)
            . padding(start = 14.dp, end = 14.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clip comes before the background and clickable, so both the fill and the touch
        // ripple get the 8dp rounded corners. The padding comes after clickable, so the padded
        // area is tappable too.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color47)
                .clickable {
                    // This still navigates when entity is null, and then passes a null id.
                    RouteNavigator.navigate("/personal/MyConsultDetailActivity",
                        mapOf("id" to entity?.id)
                    )
                }
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1F) takes all width left over, which keeps the date and arrow at the right
            // end.
            Column(
                Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    Text(text = "医生：", style = TextStyle(
                        color = AppColors.color36,
                        fontSize = 13.sp
                    ))
                    Text(text = entity?.doctorName ?: "", style = TextStyle(
                        color = AppColors.color48,
                        fontSize = 13.sp
                    ))
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    Text(text = "服务名称：", style = TextStyle(
                        color = AppColors.color36,
                        fontSize = 13.sp
                    ))
                    // A missing service name shows "---", but a missing doctor name shows nothing.
                    Text(text = entity?.serviceName ?: "---", style = TextStyle(
                        color = AppColors.color48,
                        fontSize = 13.sp
                    ))
                }
            }

            // A null scheduleDate is passed on as an empty string.
            Text(text =DateUtils.convertFormat(entity?.scheduleDate ?: "", targetPattern = "yyyy-MM-dd")
                , style = TextStyle(
                    color = AppColors.color48,
                    fontSize = 13.sp
                ))
            Spacer(modifier = Modifier.width(5.dp))
            Image(painter = painterResource(id = R.drawable.ic_arrow_right_nopadding), contentDescription ="右箭头",
                Modifier.height(8.dp))
        }
    }
}
