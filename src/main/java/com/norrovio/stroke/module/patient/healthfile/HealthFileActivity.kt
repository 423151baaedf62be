package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import app.theme.AppColors
import app.theme.AppThemeState
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import config.UrlConfig
import router.RouteNavigator
import com.norrovio.stroke.entity.FollowUpEntity
import com.norrovio.stroke.module.webview.MedWebViewActivity
import com.zettayotta.doctorcamp.R
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import androidx.compose.ui.text.style.TextAlign
import com.norrovio.stroke.entity.MedicationRecordEntity
import com.norrovio.stroke.entity.MonthlyReportEntity
import com.dalbebex.comm.utils.DateUtils
import com.norrovio.stroke.entity.ServiceRecordEntity

/**
 * 健康档案
 * 患者健康档案详情页面
 * 展示基本信息、随访信息等详细内容
 */
@Route(path = "/patient/HealthFileActivity")
class HealthFileActivity : ComponentActivity() {

    /**
     * viewModels() ties the view model to this activity, so the same instance survives
     * configuration changes and is the one handed to every composable below.
     */
    private val viewModel: HealthFileViewModel by viewModels()

    /**
     * ARouter.inject fills this field in onCreate, and the next statement then overwrites it with
     * the raw "patientId" intent extra, which is null when the caller did not put one.
     */
    @Autowired
    var patientId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject has to run after super.onCreate and before patientId is read, because it
        // populates the Autowired field from the launching intent's extras.
        ARouter.getInstance().inject(this)
        // After this line the field holds exactly the string the caller passed. A null here later
        // becomes an empty id through the elvis operators in the page composable.
        patientId = intent.getStringExtra("patientId")
        // Everything this activity shows comes from this composition: the system bar color, the
        // loading wrapper, the top bar and the page are all built from view model state.
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                AppThemeState(
                    true,
                    ColorPalette.PROJECT
                ),
                systemUiController = systemUiController
            ) {
                // This runs on each composition of the block, keeping the system bars the same
                // color as the page background color47, with dark icons.
                systemUiController.setSystemBarsColor(AppColors.color47, darkIcons = true)
                // LoadingBox receives the view model's isLoading flag and wraps the whole page,
                // top bar included.
                LoadingBox(loading = viewModel.isLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color47)
                    ) {
                        // The navigation icon only finishes the activity, which returns to
                        // whichever screen launched it.
                        TopBar(showNav = true, title = "健康档案", onNavClick = { finish() })
                        // The activity itself is passed down so that item composables can build
                        // explicit Intents to MedWebViewActivity from it.
                        HealthFilePage(viewModel,patientId,this@HealthFileActivity)
                    }
                }
            }
        }
        // Reload the list with the current patient when a launched page returns
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.loadFollowUpRecordList(patientId = patientId ?: "")
        }
    }

}

// Card for one follow-up record: questionnaire name, status, dates and a view action.
@Composable
fun FollowUpInfoItem(
    viewModel: HealthFileViewModel,
    entity: FollowUpEntity?,
    patientId: String?,
    activity: ComponentActivity,
    followUpRecordData: LazyPagingItems<FollowUpEntity>
) {
    // reviewStatus drives four things: the badge text, its colors, whether the view action appears
    // and what a tap does. Codes 2 and 4 both read as completed but open the page in different
    // ways.
    val status = entity?.reviewStatus

    // Reload the list when the follow-up web page returns
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            // Refreshing the paging items refetches the list, so a questionnaire finished in the
            // web page shows its new status when the user comes back.
            followUpRecordData.refresh()
        }

    // Modifier order matters here. The outer paddings form the margin, clip rounds the card, and
    // clickable comes after background so the ripple stays inside the rounded white card.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 10.dp)
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(AppColors.color01)
            .clickable {
                // Only status 2 opens the page for a result, so only that path triggers the
                // refresh callback. Status 4 goes through the router with no refresh, and every
                // other status ignores the tap.
                if (status == 2) {
                    val intent = Intent(activity, MedWebViewActivity::class.java)
                    intent.putExtra("url", UrlConfig.getPlanUrl(entity?.id.toString()))
                    // The "patientId" extra is filled with the record id, the same value used to
                    // build the plan URL.
                    intent.putExtra("patientId", entity?.id.toString())
                    intent.putExtra("isShow", true)
                    // isFollowUp true marks this launch as a follow-up. The monthly report item
                    // sends the same extras with false instead.
                    intent.putExtra("isFollowUp", true)
                    // Launching through the remembered launcher is what routes the page's return
                    // to the refresh callback above.
                    launcher.launch(intent)
                } else if (status == 4) {
                    // 跳转webView
                    RouteNavigator.navigate( "/webview/webview",
                        mapOf("url" to UrlConfig.getPlanUrl(entity?.id.toString()), "patientId" to entity?.id.toString()))
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty name still renders as an empty Text, so the status badge stays at the start
            // of the row.
            Text(
                text = entity?.questionnaireName ?: "",
                modifier = Modifier
                    .padding(end = 6.dp),
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
            )

            // Status 0 and any unknown code, null included, give an empty label and no badge
            // background, so nothing visible appears for them.
            Text(
                text = when (status) {
                    1 -> "未填写"
                    2 -> "已完成"
                    3 -> "失效"
                    4 -> "已完成"
                    0 -> ""
                    else -> ""
                },
                modifier = Modifier
                    .then(
                        when (status) {
                            // Every known status gets the same clipped, padded badge shape. Only
                            // the background color differs, and statuses 2 and 4 share color63.
                            1 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color65)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            2 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color63)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            3 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color66)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            4 -> Modifier
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.color63)
                                .padding(horizontal = 4.dp, vertical = 2.dp)

                            0 -> Modifier
                            else -> Modifier
                        }
                    ),
                style = TextStyle(
                    color = when (status) {
                        // Text colors pair with the backgrounds above. For example, status 3 draws
                        // color35 text on color66, and status 1 draws color64 text on color65.
                        1 -> AppColors.color64
                        2 -> AppColors.color39
                        3 -> AppColors.color35
                        4 -> AppColors.color39
                        0 -> AppColors.color48
                        else -> AppColors.color48
                    },
                    fontSize = 11.sp,
                )
            )

            // The weighted spacer takes all the leftover width, which pushes the view action and
            // its icon to the card's right edge.
            Spacer(Modifier.weight(1f))
            // The view action appears only for the two completed codes, which are the same two
            // that the card click handles.
            if (status == 2 || status == 4) {
                Text(
                    text = "查看",
                    modifier = Modifier
                        .padding(start = 10.dp, end = 4.dp)
                        .clickable {
                            // This inner clickable repeats the card's click logic, so a tap on the
                            // text is handled here rather than by the card behind it.
                            if (status == 2) {
                                val intent = Intent(activity, MedWebViewActivity::class.java)
                                intent.putExtra("url", UrlConfig.getPlanUrl(entity?.id.toString()))
                                intent.putExtra("patientId", entity?.id.toString())
                                intent.putExtra("isShow", true)
                                intent.putExtra("isFollowUp", true)
                                launcher.launch(intent)
                            } else if (status == 4) {
                                // 跳转webView
                                RouteNavigator.navigate( "/webview/webview",
                                    mapOf("url" to UrlConfig.getPlanUrl(entity?.id.toString()), "patientId" to entity?.id.toString()))
                            }
                        },
                    style = TextStyle(
                        color = AppColors.color37,
                        fontSize = 13.sp
                    )
                )
                // A decorative arrow after the view label, drawn at a height of 8dp.
                Image(
                    painter = painterResource(R.drawable.icon_unfold),
                    contentDescription = "查看详情",
                    modifier = Modifier
                        .height(8.dp)
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty send date shows a dash after the label rather than leaving it blank.
            Text(
                text = if (entity?.sendDate.isNullOrEmpty()) "发送日期： -" else "发送日期： ${entity?.sendDate}",
                style = TextStyle(
                    color = AppColors.color35,
                    fontSize = 13.sp
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fill date uses the same dash fallback, and the bottom padding on this row closes
            // the card.
            Text(
                text = if (entity?.submitDate.isNullOrEmpty()) "填写日期： -" else "填写日期： ${entity?.submitDate}",
                style = TextStyle(
                    color = AppColors.color35,
                    fontSize = 13.sp
                )
            )
        }
    }
}

/**
 * Builds a header with the avatar, name, gender, age and a button to the basic info page, followed
 * by the follow-up section. The patient detail is requested by the effect at the end of this
 * function.
 */
@Composable
fun HealthFilePage(
    viewModel: HealthFileViewModel,
    patientId:String?,
    activity: ComponentActivity
){

    // This is read on each composition. Until the detail arrives it is null, and every field below
    // falls back to its default.
    val patientDetail = viewModel.patientDetail

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A null avatar becomes an empty model. The default avatar drawable shows while
            // loading and on error, cropped into a 56dp circle.
            AsyncImage(
                model = patientDetail?.avatar ?: "",
                contentDescription = "头像",
                placeholder = painterResource(id = R.drawable.ic_avatar_default),
                error = painterResource(id = R.drawable.ic_avatar_default),
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The weighted column takes the width left between the avatar and the button, so the
            // button keeps its place at the end of the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {

                Text(
                    text = patientDetail?.name ?: "",
                    style = TextStyle(
                        color = AppColors.color36,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Spacer(modifier = Modifier.height(5.dp))

                // Gender code 1 shows 男, and every other value, null included, shows 女. The age
                // follows after two spaces.
                Text(
                    text = "${if(patientDetail?.gender == 1 ) "男" else "女" }  ${patientDetail?.age}",
                    style = TextStyle(
                        color = AppColors.color48,
                        fontSize = 12.sp
                    )
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // The button opens the patient info web page through the router, with the URL built
            // from the detail's id. It stays disabled, drawn in color43, until a loaded detail
            // reports canClick as true.
            Button(
                onClick = {
                     val url = UrlConfig.buildPatientInfoUrl(
                         patientDetail?.id.toString()
                     )
                     RouteNavigator.navigate(
                         "/webview/webview",
                         mapOf("url" to url)
                     )
                },
                modifier = Modifier.padding(start = 12.dp, end = 4.dp),
                enabled = patientDetail?.canClick?:false,
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.color71,
                    disabledBackgroundColor = AppColors.color43
                )
            ) {

                Text(text = "基本信息")
            }
        }

        // The follow-up section receives the same view model, patient id and activity as this
        // page.
        HealthFileFollowUpInfo(viewModel,patientId,activity)
    }


    /**
     * 根据患者 ID 加载患者详情
     * 通过 LaunchedEffect 在组合时执行异步任务
     */
    LaunchedEffect(patientId) {
        // The effect runs on first composition and restarts only when patientId changes, so
        // recompositions do not repeat the request. A null id is sent as an empty string.
        viewModel.getPatientDetailInfo(patientId?:"")
    }
}

// Card for a single medication record with its name, dose, remarks and reminder status.
@Composable
fun MedicationRecordInfoItem(viewModel: HealthFileViewModel, entity: MedicationRecordEntity?) {
    // Maps the numeric medicine type to its category label. An unknown or null type gives an empty
    // label, which leaves empty brackets after the name.
    val recordTypeName = when (entity?.medicinalType) {
        0 -> "降压药"
        1 -> "降脂药"
        2 -> "降糖药"
        3 -> "抗血小板药物"
        4 -> "抗凝药"
        5 -> "其他自定义药物"
        else -> ""
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(bottom = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The creation time header is drawn only when gmtCreate is non-empty, so records without
        // it stack directly under the previous card.
        if (!entity?.gmtCreate.isNullOrEmpty()) {
            Text(
                text = entity?.gmtCreate ?: "",
                style = TextStyle(
                    color = AppColors.color48,
                    fontSize = 16.sp
                ),
                modifier = Modifier.padding(top = 20.dp, bottom = 10.dp)
            )
        }
        // clip before background rounds the white card. There is no clickable, so the item is
        // display only.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color01)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A colored strip with rounded left corners marks the card's left edge. It has a fixed
            // height of 104dp rather than following the card's measured height.
            Spacer(
                Modifier
                    .width(5.dp)
                    .height(104.dp)
                    .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 5.dp))
                    .background(AppColors.color71)
            )
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 17.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The reminder time and the medicine name sit on one line. A null time leaves
                    // the name first.
                    Text(
                        text = entity?.remindeTime ?: "",
                        style = TextStyle(
                            color = AppColors.color36,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // With the name X and type 1, this reads X（降脂药）.
                    Text(
                        text = "${entity?.medicinalName ?: ""}（${recordTypeName}）",
                        style = TextStyle(
                            color = AppColors.color36,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        modifier = Modifier
                            .padding(start = 6.dp)
                    )
                }
                // Bottom alignment keeps the status pill level with the remarks line instead of
                // the dose line.
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 8.dp, end = 0.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "每次剂量：",
                                style = TextStyle(
                                    color = AppColors.color84,
                                    fontSize = 13.sp
                                )
                            )
                            // The dose and unit are joined with no separator, so a dose of 5 and a
                            // unit of mg show as 5mg.
                            Text(
                                text = "${entity?.medicinalDose ?: ""}${entity?.doseUnit ?: ""}",
                                style = TextStyle(
                                    color = AppColors.color36,
                                    fontSize = 13.sp
                                )
                            )
                        }
                        Row(
                            modifier = Modifier
                                .padding(top = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Leading spaces pad this shorter label so it lines up with the dose
                            // label above.
                            Text(
                                text = "        备注：",
                                style = TextStyle(
                                    color = AppColors.color84,
                                    fontSize = 13.sp
                                )
                            )
                            // Long remarks are cut to a single line.
                            Text(
                                text = entity?.remarks ?: "",
                                style = TextStyle(
                                    color = AppColors.color36,
                                    fontSize = 13.sp
                                ),
                                textAlign = TextAlign.End,
                                maxLines = 1
                            )
                        }
                    }

                    // The pill color follows reminderStatus: 2 uses color71, 3 uses color60, and
                    // anything else, null included, uses color64.
                    Row(
                        modifier = Modifier
                            .padding(end = 14.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                when (entity?.reminderStatus) {
                                    2 -> AppColors.color71
                                    3 -> AppColors.color60
                                    else -> AppColors.color64
                                }
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only status 2 gets the complete icon. Missed and unmarked records share
                        // the incomplete icon.
                        Image(
                            painter = painterResource(
                                if (entity?.reminderStatus == 2)
                                    R.drawable.icon_patient_complete
                                else R.drawable.icon_patient_incomplete
                            ),
                            contentDescription = "用药记录的icon",
                            modifier = Modifier
                                .padding(start = 13.dp, top = 0.dp)
                        )
                        // The labels match the colors: 2 means taken, 3 means missed, and any
                        // other value shows as unmarked.
                        Text(
                            text = when (entity?.reminderStatus) {
                                2 -> "已服药"
                                3 -> "漏服药"
                                else -> "未标记"
                            },
                            style = TextStyle(
                                color = AppColors.color01,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 7.dp)
                                .padding(start = 5.dp, top = 0.dp, end = 13.dp, bottom = 0.dp)
                        )
                    }
                }
            }
        }
    }
}

// Monthly report row of the health file screen; opens the report web page when clicked.
@Composable
fun MonthlyReportInfoItem(
    viewModel: HealthFileViewModel,
    entity: MonthlyReportEntity?,
    patientId: String?,
    activity: ComponentActivity,
    monthlyReportData: LazyPagingItems<MonthlyReportEntity>
) {
    // This remembered launcher refreshes the paged monthly reports when the web page returns, so a
    // change in feedback state shows in the list.
    val activityResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        monthlyReportData.refresh()
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isFeedback values other than 0 and 1, null included, fall through the when, so the click
        // does nothing.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 14.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = AppColors.cardBackground)
                .clickable {
                    // 0: open the web page for a result and refresh the list on return; 1: open it through the router
                    when (entity?.isFeedback) {
                        0 -> {
                            val intent = Intent(activity, MedWebViewActivity::class.java)
                            intent.putExtra("url", UrlConfig.monthlyReportUrl(entity?.id.toString()))
                            intent.putExtra("patientId", entity?.id.toString())
                            intent.putExtra("isShow", true)
                            // isFollowUp false is the only extra that differs from the follow-up
                            // item's launch.
                            intent.putExtra("isFollowUp", false)
                            activityResult.launch(intent)
                        }
                        1 -> {
                            RouteNavigator.navigate(
                                "/webview/webview", mapOf(
                                    "url" to UrlConfig.monthlyReportUrl(entity?.id.toString()),
                                    "patientId" to entity?.id.toString()
                                )
                            )
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The month text takes all the free width, which keeps the arrow at the right edge.
            Text(
                entity?.monthDate ?: "",
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary
                )
            )
            // Padding applied after height puts the end margin inside the 12dp-tall image bounds.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                contentDescription = "健康月报详情右箭头",
                modifier = Modifier
                    .height(12.dp)
                    .padding(end = 16.dp)
            )
        }
    }

}

/**
 * Draws an empty 14dp-tall block, inset 16dp on each side, with only its bottom corners rounded by
 * 8dp. It has no content.
 */
@Composable
fun ServiceInfoBottom() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(14.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
            .background(AppColors.cardBackground)
            .padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 0.dp)
    ) {

    }
}

/** Compose UI */
@Composable
fun ServiceInfoItem(entity: ServiceRecordEntity?){
    // The padding before background leaves a 16dp outer margin unpainted, and the padding after it
    // insets the row. There is no clip, so the corners are square.
    Column(
        Modifier
            .fillMaxWidth()
            . padding(horizontal = 16.dp)
            . background(AppColors.color01)
            . padding(start = 14.dp, end = 14.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order here is clip, background, clickable, then padding. As a result, the ripple and
        // click area cover the whole rounded row, including its 12dp inner padding.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color47)
                .clickable {
                    // Navigates to the consult detail page with the record id under "id". A null
                    // entity puts a null value into the map.
                    RouteNavigator.navigate("/personal/MyConsultDetailActivity",
                        mapOf("id" to entity?.id)
                    )
                }
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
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
                    // A missing doctor name shows nothing, while a missing service name below
                    // shows ---.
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
                    Text(text = entity?.serviceName ?: "---", style = TextStyle(
                        color = AppColors.color48,
                        fontSize = 13.sp
                    ))
                }
            }

            // A null schedule date is passed to DateUtils.convertFormat as an empty string, with
            // yyyy-MM-dd requested as the output format.
            Text(text =DateUtils.convertFormat(entity?.scheduleDate ?: "", toFormat = "yyyy-MM-dd")
                , style = TextStyle(
                    color = AppColors.color48,
                    fontSize = 13.sp
                ))
            Spacer(modifier = Modifier.width(5.dp))
            // The arrow ends the row after a 5dp gap and is drawn at a height of 8dp.
            Image(painter = painterResource(id = R.drawable.ic_arrow_right_nopadding), contentDescription ="右箭头",
                Modifier.height(8.dp))
        }
    }
}
