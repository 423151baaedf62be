package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import coil.compose.AsyncImage

import com.zettayotta.doctorcamp.R

import config.UrlConfig

import router.RouteNavigator

/**
 * 患者健康档案详情页面
 * 展示基本信息、随访信息等详细内容
 */
@Route(path = RouteTable.HealthFileActivity.path)
class HealthFileActivity : ComponentActivity(){

    /**
     * Scoped to this activity by viewModels(), so the loaded detail survives configuration
     * changes.
     */
    private val viewModel: HealthFileViewModel by viewModels()

    @Autowired
    var patientId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so patientId already holds its injected value when HealthFilePage
        // first composes and its LaunchedEffect starts.
        RouteManger.get().inject(this)
        setContent {
            DoctorCampTheme{
                /** 页面主体内容 */
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color04)
                            .padding(paddingValues = paddingValues)
                    ) {
                        CommonNavigationBar(
                            "档案详情",
                            Modifier
                        )
                        HealthFilePage(viewModel,patientId,this@HealthFileActivity)
                    }
                }
            }
        }
    }
}

@Composable
fun HealthFilePage(
    viewModel: HealthFileViewModel,
    patientId:String?,
    activity: ComponentActivity
){

    // This is null until loadPatientDetailInfo has produced a result. Each field below falls back
    // for that case.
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

            // The default avatar is shown while the image loads and again if the load fails. An
            // empty model is used when no avatar URL is available.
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

            // The weight takes the remaining row width, so the button stays at the end however
            // long the name is.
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

                // Only gender 1 shows 男. Every other value shows 女, including null before the
                // detail has loaded.
                Text(
                    text = "${if(patientDetail?.gender == 1 ) "男" else "女" }  ${patientDetail?.age}",
                    style = TextStyle(
                        color = AppColors.color48,
                        fontSize = 12.sp
                    )
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // The button stays disabled while patientDetail is null or canClick is not true, so
            // onClick only builds the URL once a detail has loaded.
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

        HealthFileFollowUpInfo(viewModel,patientId,activity)
    }


    /**
     * 根据患者 ID 加载患者详情
     * 通过 LaunchedEffect 在组合时执行异步任务
     */
    LaunchedEffect(patientId) {
        // Keyed on patientId, so the load runs once on first composition and again only if the id
        // changes. A null id is passed as an empty string.
        viewModel.loadPatientDetailInfo(patientId?:"")
    }
}
