/*
 * Builds the content of one lazy grid item on the event audit screen from the activity's view
 * model. For every field, the composable reads the event screening value again through
 * EventAuditActivity.viewModelOf, so each recomposition shows whatever that value holds at the
 * time. From top to bottom it draws a step indicator, a rejection panel that appears only for one
 * apply status, and a rounded card. The card lists time, hospital, address and one row per doctor
 * type. No state is kept here; the class only holds the activity it reads from.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrovio.stroke.widget.Steps

import app.theme.AppColors

/**
 * Wraps the activity so the grid can call this item like a function. The activity is used only as
 * the argument for each viewModelOf lookup.
 */
internal class EventAuditActivityMainContentItem(private val activity: EventAuditActivity) {
    /**
     * Draws the whole item inside one full-width column with a color01 background, so every child
     * below sits on that background and stretches to the item width.
     */
    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope) {
        Column(
            modifier = Modifier
                .background(AppColors.color01)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Holds only the step indicator, so its 14dp horizontal and 20dp vertical padding
            // stays separate from the panels below.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Step titles come from getTabList, and index 2 is passed as the current step,
                // drawn in the color returned by getColorVariable7Value.
                Steps(
                    modifier = Modifier
                        .padding(14.dp, 20.dp)
                        .fillMaxWidth(),
                    titles = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getTabList(),
                    currentIndex = 2,
                    currentIndexTextColor = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getColorVariable7Value()
                )
            }

            // The rejection panel appears only when applyStatus is 2. The top padding of the card
            // below checks the same condition, so change both together.
            if (EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().applyStatus == 2) {
                // Rounded panel on color85 with no outer padding. It is clipped before the
                // background is drawn, so the fill follows the 10dp corners.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppColors.color85)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The two chained paddings combine to 16dp on each side, 16dp above and 6dp
                    // below this label, which reads "reason for the review rejection".
                    Text(
                        modifier = Modifier
                            .padding(16.dp, 0.dp)
                            .padding(0.dp, 16.dp, 0.dp, 6.dp),
                        text = "审核拒绝的原因：",
                        style = TextStyle(
                            color = AppColors.color60,
                            fontSize = 14.sp
                        )
                    )

                    // A null rejectReason becomes an empty string, so the panel still shows its
                    // label with a blank bold line under it.
                    Text(
                        modifier = Modifier
                            .padding(16.dp, 0.dp)
                            .padding(0.dp, 0.dp, 0.dp, 16.dp),
                        text = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().rejectReason ?: "",
                        style = TextStyle(
                            color = AppColors.color60,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            // The card sits 20dp below the rejection panel when the status is 2, and directly
            // under the step indicator otherwise. Clip comes before background so the color71 fill
            // keeps the 10dp corners.
            Column(
                modifier = Modifier
                    .padding(
                        top = if (EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().applyStatus == 2) 20.dp else 0.dp
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.color71)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top inset of the card. The bottom inset comes from the last row's padding plus
                // the spacer at the card's end.
                Spacer(Modifier.height(16.dp))

                // Every row in the card uses 16dp side padding and a 10dp bottom gap. Each label
                // has 14dp end padding to separate it from its value text.
                Row(
                    modifier = Modifier
                        .padding(16.dp, 0.dp)
                        .padding(0.dp, 0.dp, 0.dp, 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Bold label reading "activity time". The value beside it uses the same color
                    // at 80 percent alpha.
                    Text(
                        modifier = Modifier
                            .padding(0.dp, 0.dp, 14.dp, 0.dp),
                        text = "活动时间",
                        style = TextStyle(
                            color = AppColors.color01,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // Shows "0" if either starTime or endClock is null or empty. Otherwise it
                    // drops the last three characters of starTime and appends a tilde and the
                    // first five characters of endClock. For example, a 19-character starTime
                    // keeps its first 16 characters, and an endClock of "14:30:00" contributes
                    // "14:30". The substrings expect starTime to hold at least three characters
                    // and endClock at least five.
                    Text(
                        text = if (EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().starTime.isNullOrEmpty() || EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().endClock.isNullOrEmpty()
                        ) {
                            "0"
                        } else {
                            (EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().starTime?.substring(
                                0, EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().starTime?.length?.minus(3) ?: 0
                            ) ?: "") + "~" + (EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().endClock?.substring(0, 5) ?: "0")
                        },
                        style = TextStyle(
                            color = AppColors.color01.copy(alpha = 0.8f), fontSize = 14.sp
                        )
                    )
                }

                // Hospital row, labeled "activity hospital", laid out the same way as the time
                // row.
                Row(
                    modifier = Modifier
                        .padding(16.dp, 0.dp)
                        .padding(0.dp, 0.dp, 0.dp, 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier
                            .padding(0.dp, 0.dp, 14.dp, 0.dp),
                        text = "活动医院",
                        style = TextStyle(
                            color = AppColors.color01,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // A null hospitalName shows as an empty value while the label stays.
                    Text(
                        text = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().hospitalName
                            ?: "",
                        style = TextStyle(
                            color = AppColors.color01.copy(alpha = 0.8f), fontSize = 14.sp
                        )
                    )
                }

                // Address row, labeled "activity address", laid out like the rows above it.
                Row(
                    modifier = Modifier
                        .padding(16.dp, 0.dp)
                        .padding(0.dp, 0.dp, 0.dp, 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier
                            .padding(0.dp, 0.dp, 14.dp, 0.dp),
                        text = "活动地址",
                        style = TextStyle(
                            color = AppColors.color01,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    // A null activityAddress likewise falls back to an empty string.
                    Text(
                        text = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().activityAddress
                            ?: "",
                        style = TextStyle(
                            color = AppColors.color01.copy(alpha = 0.8f), fontSize = 14.sp
                        )
                    )
                }

                // Doctor rows are drawn only when the list has entries. With a null or empty list,
                // the card ends after the address row.
                if (!EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().zyActivityDoctorTypeDTOList.isNullOrEmpty()) {
                    // Draws one row per list entry, indexing from 0 to size minus 1. The ?: 0
                    // keeps the range empty if the list reads as null here.
                    for (i in 0..<(EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().zyActivityDoctorTypeDTOList?.size
                        ?: 0)) {
                        Row(
                            modifier = Modifier
                                .padding(16.dp, 0.dp)
                                .padding(0.dp, 0.dp, 0.dp, 10.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The entry's typeName serves as the row label, styled like the fixed
                            // labels above. A null entry or null name gives an empty label.
                            Text(
                                modifier = Modifier
                                    .padding(0.dp, 0.dp, 14.dp, 0.dp),
                                text = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().zyActivityDoctorTypeDTOList?.get(
                                    i
                                )?.typeName ?: "",
                                style = TextStyle(
                                    color = AppColors.color01,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                            // Doctor names are joined with the "、" separator, so ["A", "B"] shows
                            // as "A、B". A null name list shows nothing.
                            Text(
                                text = EventAuditActivity.viewModelOf(this@EventAuditActivityMainContentItem.activity).getEventScreeningValue().zyActivityDoctorTypeDTOList?.get(
                                    i
                                )?.doctorNameList?.joinToString("、")
                                    ?: "",
                                style = TextStyle(
                                    color = AppColors.color01.copy(alpha = 0.8f), fontSize = 14.sp
                                )
                            )
                        }
                    }
                }

                // The last row's 10dp bottom padding plus these 6dp make 16dp, matching the 16dp
                // top spacer.
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}
