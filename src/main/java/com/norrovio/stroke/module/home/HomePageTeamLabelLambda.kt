/*
 * Draws one label per string in the selected doctor's teamType. Each label is a ConstraintLayout
 * holding a left image, a middle content block and a right image. homeViewModel must be non-null
 * when this runs, because the !! throws otherwise. A null selectedDoctor or a null teamType draws
 * nothing. The constraint blocks come from HomePageConstrainLambda1 to 5, and each is given the
 * refs it needs from the same createRefs call.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppColors
import com.zettayotta.doctorcamp.R

/**
 * 医生团队标签列表
 *
 */
internal val HomePageTeamLabelLambda: @Composable () -> Unit = {

    // 团队标签列表抽离的composable
    val type = homeViewModel!!.selectedDoctor
    type?.teamType?.forEach { typeItem ->
        ConstraintLayout(
            modifier = Modifier.wrapContentWidth()
        ) {
            // These three references come from one createRefs call and are shared by the three
            // children below, each of which constrains against the others.
            val (leftImg, content, rightImg) = createRefs()
            // The left image is constrained against content, and both side images are 12 by 28 dp.
            Image(
                painter = painterResource(id = R.drawable.icon_label_left),
                contentDescription = "标签左边icon麦子",
                modifier = Modifier
                    .size(12.dp, 28.dp)
                    .constrainAs(ref = leftImg, constrainBlock = HomePageConstrainLambda1(content))
            )
            // The middle block's constraint gets both leftImg and rightImg, so its placement
            // depends on both side images.
            ConstraintLayout(
                modifier = Modifier.constrainAs(ref = content, constrainBlock = HomePageConstrainLambda2(leftImg, rightImg))
            ) {
                // These refs are scoped to this nested layout, so they are separate from the outer
                // three.
                val (tvSizeText, tvContent) = createRefs()
                // Padding is applied before height and background, so only the inner 10 dp is
                // colored. With 13 dp of top padding and 5 dp of bottom padding, the row totals 28
                // dp, matching the side images. Its constraint block receives tvSizeText.
                Row(
                    modifier = Modifier
                        .padding(
                            start = 3.5f.dp, top = 13.dp, bottom = 5.dp
                        )
                        .height(10.dp)
                        .background(color = AppColors.color81)
                        .constrainAs(ref = tvContent, constrainBlock = HomePageConstrainLambda3(tvSizeText)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.padding(top = 20.dp),
                        text = typeItem,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 13.sp,
                            color = AppColors.color02,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The same label is drawn again as tvSizeText. Its 5 dp vertical padding adds 10
                // dp to the text height, and the colored row above is constrained against this
                // reference.
                Text(
                    text = typeItem,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 13.sp,
                        color = AppColors.color02,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier
                        .constrainAs(ref = tvSizeText, constrainBlock = HomePageConstrainLambda4)
                        .padding(vertical = 5.dp)
                )
            }
            // The right image mirrors the left one and is constrained against content through
            // HomePageConstrainLambda5.
            Image(
                painter = painterResource(id = R.drawable.icon_label_right),
                contentDescription = "标签右边icon麦子",
                modifier = Modifier
                    .size(12.dp, 28.dp)
                    .constrainAs(ref = rightImg, constrainBlock = HomePageConstrainLambda5(content))
            )
        }
    }
}
