package com.norrovio.stroke.module.home.screening

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppColors
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import cn.jzvd.JZUtils

/**
 * Registered under this route path, so other screens open it by path and pass the "id" and
 * "status" extras that onCreate reads.
 */
@Route(path = "/offlineScreening/EventAuditActivity")
class EventAuditActivity : AppCompatActivity() {

    /**
     * The view model is created lazily and scoped to this activity, so it survives configuration
     * changes; viewModelOf in the companion hands the same instance to code outside the class.
     */
    internal val viewModel: ScreeningViewModel by viewModels()
    private var status = -1                                  // 0：待审核 1：审核通过 2：拒绝
    private var sensorManager: SensorManager? = null
    /**
     * This is assigned in onCreate, which always runs before onResume and onPause read it, so
     * those reads never hit an uninitialized lateinit.
     */
    private lateinit var jzvdListener: Jzvd.JZAutoFullscreenListener

    override fun onBackPressed() {
        // When the video player consumes the back press, the activity stays open; otherwise normal
        // back handling runs.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        jzvdListener = Jzvd.JZAutoFullscreenListener()

        // 获取从上个页面传入的数据
        val id = intent.getStringExtra("id")
        // A missing extra yields -1, which matches no branch below, so the tab labels and colors
        // keep their defaults.
        status = intent.getIntExtra("status", -1)       // 审核状态

        // Each branch overwrites the third tab label, so the tab list must already hold at least
        // three entries, or set throws IndexOutOfBoundsException.
        when (status) {
            0 -> {
                viewModel.getTabList().set(2, "待审核")
            }

            1 -> {
                viewModel.getTabList().set(2, "审核通过")

            }

            2 -> {
                viewModel.getTabList().set(2, "审核拒绝")
                // Only the rejected status also changes a color value; statuses 0 and 1 change the
                // label alone.
                viewModel.setColorVariable7Value(AppColors.color60)
            }
        }

        setContent {
            // The id may be null when the extra is absent, and it is passed on without a check.
            EventAuditActivityOnCreateLambda(id, this@EventAuditActivity)()
        }
    }

    @Composable
    internal fun MainContent(activity: EventAuditActivity) {
        // In the three fixed columns, titles span all three and each file takes one cell; four
        // photos give a title row, then a row of three, then a row of one.
        LazyVerticalGrid(columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            content = {
                // 标题
                item(span = { GridItemSpan(3) }) {
                    EventAuditActivityMainContentItem(activity)(this)
                }

                // 初始化
                val imgPreviews = arrayListOf<String>()         // 活动现场预览图
                val panoramicPreviews =
                    arrayListOf<String>()   // 全景图预览图  fileType==3
                val ingredientPreviews = arrayListOf<String>()  // 物料预览图
                val signInsPreviews = arrayListOf<String>()     // 签到表预览图
                val videoPreviews = arrayListOf<String>()       // 视频预览图

                // 根据后台返回文件类型属性分类显示在页面布局
                for (i in 0 until (viewModel.getEventScreeningValue().zyScreeningFileDtoList?.size ?: 0)) {
                    // Any fileType other than 1, 3, 4, 5 or 6, including null, is dropped. A null
                    // filePath still adds an empty-string cell. A null list gives a loop count of
                    // 0, so only the title item is shown.
                    when (viewModel.getEventScreeningValue().zyScreeningFileDtoList?.get(i)?.fileType) {
                        // 1活动现场照片
                        1 -> imgPreviews.add(
                            viewModel.getEventScreeningValue().zyScreeningFileDtoList?.get(i)?.filePath ?: ""
                        )

                        // 3全景图
                        3 -> panoramicPreviews.add(
                            viewModel.getEventScreeningValue().zyScreeningFileDtoList?.get(i)?.filePath ?: ""
                        )

                        // 4物料
                        4 -> ingredientPreviews.add(
                            viewModel.getEventScreeningValue().zyScreeningFileDtoList?.get(i)?.filePath ?: ""
                        )

                        // 5签到表
                        5 -> signInsPreviews.add(
                            viewModel.getEventScreeningValue().zyScreeningFileDtoList?.get(i)?.filePath ?: ""
                        )

                        // 6视频
                        6 -> videoPreviews.add(
                            viewModel.getEventScreeningValue().zyScreeningFileDtoList?.get(i)?.filePath ?: ""
                        )
                    }
                }

                // 现场照片
                if (imgPreviews.size > 0) {
                    // Sections always appear in this fixed order, whatever order the server
                    // returns files in, and empty categories add no title row.
                    auditPhotoLayout(this@LazyVerticalGrid, "活动现场照片", imgPreviews)
                }

                // 全景图
                if (panoramicPreviews.size > 0) {
                    auditPhotoLayout(this@LazyVerticalGrid, "活动全景图", panoramicPreviews)
                }

                // 物料
                if (ingredientPreviews.size > 0) {
                    auditPhotoLayout(this@LazyVerticalGrid, "活动物料照片", ingredientPreviews)
                }

                // 签到表
                if (signInsPreviews.size > 0) {
                    auditPhotoLayout(this@LazyVerticalGrid, "签到表", signInsPreviews)
                }

                // 视频
                if (videoPreviews.size > 0) {
                    auditPhotoLayout(this@LazyVerticalGrid, "活动现场视频", videoPreviews)
                }
            })
    }

    private fun auditPhotoLayout(
        grids: LazyGridScope, title: String, imgList: List<String>
    ) {
        // 标题
        grids.item(span = { GridItemSpan(3) }) {
            // The section title is a full-width row placed before that section's cells.
            EventAuditActivityAuditPhotoLayout2(title)(this)
        }
        // 内容图片
        if ("活动现场视频" == title) {
            // Here the padding is applied before clip and height, so each cell is 14 + 193 + 14 =
            // 221 dp tall, and the rounded clip covers only the inner 193 dp.
            grids.itemsIndexed(imgList, span = { _, _ ->
                GridItemSpan(1)
            }) { _, _ ->
                AndroidView(
                    factory = EventAuditActivityAuditPhotoLayout41(imgList),
                    modifier = Modifier
                        .padding(vertical = 14.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .height(193.dp)
                        .fillMaxWidth(),
                    update = EventAuditActivityAuditPhotoLayout42
                )
            }
        } else {
            // Here height comes first, so the 193 dp includes the 14 dp vertical padding, and the
            // clip covers the whole 193 dp box before the content is inset.
            grids.itemsIndexed(imgList, span = { _, _ ->
                GridItemSpan(1)
            }) { _, _ ->
                AndroidView(
                    factory = EventAuditActivityAuditPhotoLayout41(imgList),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(193.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .padding(vertical = 14.dp),
                    update = EventAuditActivityAuditPhotoLayout42
                )

            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The listener is unregistered first, then saved progress is cleared, then Jzvd.goOnPlayOnPause() runs;
        // onResume registers it again.
        sensorManager?.unregisterListener(jzvdListener)
        JZUtils.clearSavedProgress(this, null)
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()

        //如果不需要系统重力感应，请注释下面两行代码
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The accelerometer listener is registered in onResume and removed again in onPause, so it
        // is registered only while the activity is in the foreground.
        sensorManager?.registerListener(
            jzvdListener, sensor, SensorManager.SENSOR_DELAY_NORMAL
        )
        // Playback resumes after the sensor registration, mirroring onPause, where pausing comes
        // last.
        Jzvd.goOnPlayOnResume()
    }


    companion object {
        /**
         * This exposes the activity's view model to composable helpers defined outside the class,
         * without making the property public.
         */
        internal fun viewModelOf(activity: EventAuditActivity) = activity.viewModel
    }
}
