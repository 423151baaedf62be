/*
 * Shows a screen of two tappable cards for choosing between online (paperless) registration
 * screening and offline screening events, and each card opens its own screening activity through
 * RouteNavigator. The activity is registered under its ARouter path so other screens can open it
 * by that path. It reads one boolean extra, isPersonal, from the launching intent, and uses it
 * only to pass it on to the online screen. No state is held: onCreate builds the UI as a single
 * composition, and the top bar's back action closes the activity.
 */
package com.norrovio.stroke.module.home.screening

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.TopBar
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator

/**
 * 筛查登记类型选择页
 */
@Route(path = "/screening/SelectionTypeActivity")
class SelectionTypeActivity : ComponentActivity() {

    /**
     * rememberSystemUiController keeps the same controller across recompositions, so BaseView and
     * the bar-color call below share one instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // This runs on every composition of this block and sets the status and navigation
                // bars to the page background color; the true argument requests dark bar icons.
                systemUiController.setSystemBarsColor(AppColors.color41, true)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.color41),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The back arrow ends this activity with finish(), which returns to whatever
                    // launched it without setting a result.
                    TopBar(showNav = true,
                            title = "选择类型",
                            onNavClick = {
                                finish()
                            },
                        )

                    // This column holds only the online card. The offline card below is a sibling
                    // in the outer column, so each card gets its own 30dp top margin: 30dp below
                    // the top bar, then 30dp between the cards.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The two paddings come before clip and background, so the 30dp top margin
                        // and 16dp side margins stay outside the rounded 10dp card. Because the
                        // click modifier is chained after them, those margins are also not
                        // tappable.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(AppColors.color53)
                                .fillMaxWidth()
                                .clickWithNoIndicator {
                                    // getBooleanExtra falls back to true when the extra is absent,
                                    // so a launcher that sets nothing still passes isPersonal=true
                                    // to the online screen.
                                    RouteNavigator.navigate(
                                        "/screening/OnlineScreeningActivity",
                                        mapOf("isPersonal" to intent.getBooleanExtra("isPersonal",true))
                                    )
                                },
                        ) {
                            // The Box places this row and the text column on top of each other
                            // from the top-start corner. The weighted Spacer takes all free width,
                            // which pushes the icon to the trailing edge while the text stays at
                            // the leading edge.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Spacer(modifier = Modifier.weight(1f))
                                // The icon's 30dp padding on every side plus its 50dp size makes
                                // this row 110dp tall. The card's height is whichever is taller,
                                // this row or the text column.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_offline),
                                    contentDescription = "线上登记筛查",
                                    modifier = Modifier
                                        .padding(30.dp)
                                        .size(50.dp),
                                    alpha = 0.8f,
                                )
                            }

                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The text column's height is 20dp + title line + 8dp + subtitle
                                // line + 39dp, that is 67dp of padding. It is taller than the
                                // 110dp icon row only when the two text lines together exceed
                                // 43dp.
                                Text(
                                    text = "线上登记筛查",
                                    modifier = Modifier
                                        .padding(start = 18.dp, top = 20.dp),
                                    style = TextStyle(
                                        color = AppColors.color09,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )

                                Text(
                                    text = "适用于无纸化登记筛查，更加便捷",
                                    modifier = Modifier
                                        .padding(start = 18.dp, top = 8.dp, bottom = 39.dp),
                                    style = TextStyle(
                                        color = AppColors.color21,
                                        fontSize = 13.sp
                                    )
                                )
                            }
                        }

                    }


                    // This card uses the same layout and modifier order as the online card. Its
                    // 30dp top margin is measured from the bottom of the column above.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(AppColors.color53)
                            .fillMaxWidth()
                            .clickWithNoIndicator {
                                // Unlike the online route, no arguments are passed here, so
                                // isPersonal does not reach the offline screen.
                                RouteNavigator.navigate(
                                    "/screening/OfflineScreeningActivity"
                                )
                            },
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            // The icon is drawn at alpha 0.8f, i.e. 80% opacity, the same as the
                            // online card's icon.
                            Image(
                                painter = painterResource(id = R.drawable.icon_online),
                                contentDescription = "线下筛查活动",
                                modifier = Modifier
                                    .padding(30.dp)
                                    .size(50.dp),
                                alpha = 0.8f,
                            )
                        }

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "线下筛查活动",
                                modifier = Modifier
                                    .padding(start = 18.dp, top = 20.dp),
                                style = TextStyle(
                                    color = AppColors.color09,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                            // The 39dp bottom padding sets the space under the subtitle only when
                            // the text column is the taller child; otherwise the 110dp icon row
                            // sets the card height.
                            Text(
                                text = "适用于医生线下登记筛查活动",
                                modifier = Modifier
                                    .padding(start = 18.dp, top = 8.dp, bottom = 39.dp),
                                style = TextStyle(
                                    color = AppColors.color21,
                                    fontSize = 13.sp
                                )
                            )
                        }
                    }

                }
            }
        }
    }

}
