/*
 * Renders one home-screen card for a signed-in user in a lazy grid: an avatar, a name line with a
 * title and a colored status badge, a hospital line, a divider and a tappable invite column. The
 * class is built with the user and three mutable holders for the badge background, text and text
 * color. Each holder's current element is read every time invoke composes, so the card shows
 * whatever values the holders have at that moment. The invite column passes the same user and
 * activity to PersonalStudioAuthAction.
 */
package com.norrovio.stroke.module.home

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import kotlin.jvm.internal.Ref

/**
 * The badge colors are held as Long bits rather than Color, and the text as a
 * Ref.ObjectRef<String>, so the class only reads them and never sets them.
 */
class PersonalStudioItemContent(
    private val user: UserEntity,
    private val authStatusColor: Ref.LongRef,
    private val authStatusText: Ref.ObjectRef<String>,
    private val authStatusTextColor: Ref.LongRef,
    private val activity: AppCompatActivity
) {


    /**
     * Called from a LazyGridItemScope. The layout ignores that scope and uses only the constructor
     * fields.
     */
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        // Padding comes before clip and background, so the 15dp top gap stays outside the rounded
        // card background.
        Row(
            modifier = Modifier
                .padding(top = 15.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(color = AppColors.color01)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null avatar becomes an empty model. The default avatar drawable then shows while
            // loading and on error. The clip is applied before the size, so the crop fills a 52dp
            // circle.
            AsyncImage(
                model = user.avatar ?: "",
                contentDescription = "首页头像",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 16.dp)
                    .clip(CircleShape)
                    .size(52.dp),
                placeholder = painterResource(id = R.drawable.ic_avatar_default),
                error = painterResource(id = R.drawable.ic_avatar_default),
                contentScale = ContentScale.Crop
            )
            // weight(1f) lets this text column take all width left over by the avatar, divider and
            // invite column, so long text ellipsizes instead of pushing them off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(modifier = Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The displayed text depends on two statuses. It shows the phone only when
                    // authStatus is 1 and idcardStatus is not 1. In every other case it shows the
                    // name, and a null value becomes empty text.
                    Text(
                        text = if (user.authStatus == 1) {
                            if (user.idcardStatus == 1) {
                                user.name ?: ""
                            } else {
                                user.phone ?: ""
                            }
                        } else {
                            user.name ?: ""
                        },
                        modifier = if ((user.name?.length ?: 0) > 4) {
                            // Only a name longer than 4 characters gets weight(1f), for example a
                            // 5-character name, so it shrinks and ellipsizes to leave room for the
                            // title and badge. The check uses the name's length even when the
                            // phone is the text shown.
                            Modifier
                                .weight(1f)
                                .padding(top = 2.dp)
                        } else {
                            // With 4 or fewer characters the text keeps its natural width.
                            Modifier.padding(top = 2.dp)
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = AppColors.color02,
                            textAlign = TextAlign.Left,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    Text(
                        text = user.title ?: "",
                        modifier = Modifier
                            .padding(start = 6.dp, top = 5.dp),
                        style = TextStyle(
                            color = AppColors.color48,
                            fontSize = 14.sp
                        )
                    )
                    // The Long is turned into a ULong and used as Compose's packed color value,
                    // not as a 32-bit ARGB int. The 64dp corner radius makes a pill shape at this
                    // small height.
                    Row(
                        modifier = Modifier
                            .padding(start = 6.dp, top = 5.dp)
                            .clip(RoundedCornerShape(64.dp))
                            .background(color = Color(authStatusColor.element.toULong())),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = authStatusText.element,
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            style = TextStyle(
                                color = Color(authStatusTextColor.element.toULong()),
                                fontSize = 10.sp
                            )
                        )
                    }
                }
                // The hospital line shows the fixed prompt in two cases: when authStatus is 1 and
                // idcardStatus is not 1, or when hospitalName is null. Otherwise it shows
                // hospitalName.
                Text(
                    text = if (user.authStatus == 1) {
                        if (user.idcardStatus == 1) {
                            user.hospitalName ?: "请您先完成医生资质认证"
                        } else {
                            "请您先完成医生资质认证"
                        }
                    } else {
                        user.hospitalName ?: "请您先完成医生资质认证"
                    },
                    modifier = Modifier.padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 12.sp
                    )
                )
            }
            // A 0.5dp by 44dp vertical rule separates the user details from the invite column.
            Spacer(
                modifier = Modifier
                    .background(AppColors.color73)
                    .width(0.5.dp)
                    .height(44.dp)
            )
            // The click handler wraps the whole invite column, icon and label together. A new
            // PersonalStudioAuthAction is created on each recomposition.
            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .clickWithNoIndicator(
                        PersonalStudioAuthAction(
                            user,
                            activity
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The QR icon has a fixed size of 24dp.
                Image(
                    painter = painterResource(R.drawable.icon_home_qr_code),
                    contentDescription = "二维码",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .size(24.dp)
                )
                // The label is a fixed string, not a string resource.
                Text(
                    text = "邀请患者",
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = AppColors.color71,
                        fontSize = 11.sp
                    )
                )
            }
        }
    }
}
