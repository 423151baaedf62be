/*
 * Collects a recipient's name, phone number, province-city-district area and street address, and
 * returns them to the calling screen as Intent extras with result code 1602. onCreate seeds the
 * shared ScreeningViewModel from the launching Intent's extras. The Compose rows take their
 * starting text from the view model and write each edit back to it. Tapping the area row loads the
 * region list through the view model on first use, then opens a SelectAreaDialog whose callback
 * stores the joined area name and the three ids. The confirm button reads the stored values back
 * out into the result Intent.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.AreaData
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.home.screening.dialog.SelectAreaDialog
import com.zettayotta.doctorcamp.R
import systemui.StatusBarHelper
import app.theme.AppColors
import app.theme.AppThemeState

@Route(path = "/offlineScreening/ReceiveMessageActivity")
class ReceiveMessageActivity : AppCompatActivity() {
    /**
     * Holds every form value for this screen; the rows, the enable check and the result Intent all
     * read and write through it rather than through local state.
     */
    private val viewModel by viewModels<ScreeningViewModel>()

    /**
     * Stays empty until a region response arrives, and the area row's click handler uses that
     * emptiness to choose between requesting regions and opening the dialog.
     */
    private val areaList = mutableListOf<AreaData>()
    /**
     * Built on the first showAreaDialog call and reused afterwards, so later openings keep the
     * same builder data and listener.
     */
    private var areaDialog: SelectAreaDialog? = null

    @Composable
    private fun ReceiveMessageDivider() {
        Divider(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            color = AppColors.color47,
            thickness = 0.5.dp
        )
    }


    /**
     * Draws one form row: a bold label, then either an editable right-aligned field or read-only
     * area text with an arrow. The label string decides the input filtering, the keyboard type and
     * which view model setter receives each edit.
     */
    @Composable
    private fun ReceiveMessageItem(name: String, isInput: Boolean = true, inputText: String, hintText: String, showText: String = "", onClick: () -> Unit) {
        // Matches one or more ASCII digits only; together with the empty check below, it lets the
        // phone field be cleared but never hold other characters.
        val pattern = remember { Regex("^\\d+$") }
        // Without a key, remember takes inputText only on first composition, so later changes to
        // the view model value do not reset what the field shows.
        val inputContent = remember { mutableStateOf(inputText) }
        val rowModifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(AppColors.color01)
            .clickable { onClick() }
            .padding(horizontal = 14.dp)

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name, style = TextStyle(
                    color = AppColors.color36, fontSize = 15.sp, fontWeight = FontWeight.Bold
                )
            )

            if (isInput) {
                BasicTextField(
                    value = inputContent.value,
                    onValueChange = {
                        if (name == "接收人手机号") {
                            // An edit to the phone row is kept only if it is empty or all digits:
                            // with "12" shown, typing "12a" leaves "12". The phone setter then
                            // gets inputContent.value, the filtered text, while the name and
                            // address rows pass the raw edit.
                            if (it.isEmpty() || pattern.matches(it)) {
                                inputContent.value = it
                            }
                        } else {
                            inputContent.value = it
                        }
                        when (name) {
                            "物料接收人" -> viewModel.setUserNameValue(it)
                            "接收人手机号" -> viewModel.setUserPhoneValue(inputContent.value)
                            "详细地址" -> viewModel.setEventNameValue(it)
                        }
                    },
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .weight(1f),
                    textStyle = TextStyle(
                        color = AppColors.color36, fontSize = 14.sp, textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (name == "接收人手机号") {
                            // Only the phone row asks for a numeric keyboard; the regex above
                            // still filters pasted or other non-digit input.
                            KeyboardType.Number
                        } else {
                            KeyboardType.Text
                        }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End
                        ) {
                            // The hint appears only while the field is empty, and innerTextField
                            // is drawn after it so the cursor still shows on the same row.
                            if (inputContent.value.isEmpty()) {
                                Text(
                                    text = hintText, Modifier.fillMaxWidth(), style = TextStyle(
                                        color = AppColors.color42,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.End
                                    )
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            } else {
                // While hasNextPage is true, meaning no area has been chosen yet, the row shows
                // the fixed prompt in the hint colour; otherwise it shows showText in the normal
                // text colour.
                Text(
                    text = if (viewModel.hasNextPage()) {
                        "请选择物料接收省市区"
                    } else {
                        showText
                    },
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .weight(1f),
                    style = TextStyle(
                        color = if (viewModel.hasNextPage()) {
                            AppColors.color42
                        } else {
                            AppColors.color36
                        }, fontSize = 14.sp, textAlign = TextAlign.End
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Only the read-only area row gets the arrow, marking it as the one that opens a
            // picker.
            if (!isInput) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                    contentDescription = "右箭头",
                    modifier = Modifier
                        .height(10.dp)
                        .padding(start = 7.dp)
                )
            }
        }

    }

    @Composable
    private fun MainContent(activity: ReceiveMessageActivity) {
        // The confirm button is enabled only when name, phone and area are non-empty and the
        // address is neither empty nor the placeholder text that the result substitutes for an
        // empty address, so a returned placeholder counts as no address.
        val isButtonEnable by remember {
            derivedStateOf {
                viewModel.getUserNameValue().isNotEmpty()
                        && viewModel.getUserPhoneValue().isNotEmpty()
                        && viewModel.getNameFilterValue().isNotEmpty()
                        && viewModel.getEventNameValue() != "请输入物料接收信息"
                        && viewModel.getEventNameValue().isNotEmpty()
            }
        }

        Column(
            modifier = Modifier
                .background(AppColors.color47)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .background(AppColors.color01)
                    .fillMaxWidth()
            ) {
                // Each row starts from the value onCreate put into the view model; the text rows
                // pass an empty onClick, so tapping the row itself does nothing for them.
                ReceiveMessageItem("物料接收人", inputText = viewModel.getUserNameValue(), hintText = "", onClick = {})
                ReceiveMessageDivider()
                ReceiveMessageItem("接收人手机号", inputText = viewModel.getUserPhoneValue(), hintText = "", onClick = {})
                ReceiveMessageDivider()
                // The sixth argument, the area name, is passed by position as showText. A tap
                // fetches regions while areaList is empty and otherwise opens the cached dialog.
                ReceiveMessageItem("省市区", isInput = false, inputText = "", hintText = "", viewModel.getNameFilterValue(), onClick = {
                    if (areaList.isEmpty()) {
                        observeAreaData()
                    } else {
                        showAreaDialog()
                    }
                })
                ReceiveMessageDivider()
                ReceiveMessageItem("详细地址", inputText = viewModel.getEventNameValue(), hintText = "请输入街道、楼牌号等", onClick = {})
            }
            // This empty column takes all the leftover height, which keeps the confirm button at
            // the bottom of the screen.
            Column(modifier = Modifier.weight(1f)) {

            }
            Column(
                modifier = Modifier
                    .background(AppColors.color01)
                    .fillMaxWidth()
            ) {
                // The extras use the same keys that onCreate reads, so the caller can pass these
                // values back in to prefill the form. An empty address is replaced by the
                // placeholder before it is sent.
                Button(
                    onClick = {
                        val data = Intent()
                        data.putExtra("name", viewModel.getUserNameValue()) //用户姓名
                        data.putExtra("phone", viewModel.getUserPhoneValue()) //用户手机号
                        data.putExtra("cityName", viewModel.getNameFilterValue()) //用户省市区
                        data.putExtra("detailedAddress", viewModel.getEventNameValue().ifEmpty { "请输入物料接收信息" }) //用户详细地址
                        data.putExtra("provinceId", viewModel.getProjectNameValue()) //选中的省或直辖市的id
                        data.putExtra("cityId", viewModel.getDoctorNameFilterValue()) //选中的市的id
                        data.putExtra("districtId", viewModel.getActivityNameValue()) //选中的区县的id
                        activity.setResult(1602, data)
                        finish()
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 16.dp, bottom = 46.dp)
                        .fillMaxWidth()
                        .height(46.dp),
                    enabled = isButtonEnable,
                    shape = RoundedCornerShape(8.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.color71, disabledBackgroundColor = AppColors.color72
                    ),
                ) {
                    Text(
                        text = "确认",
                        style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }

    /**
     * The view model is seeded before setContent, so the first composition, and the rows'
     * remembered initial text, already see the values from the caller.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        viewModel.setUserNameValue(intent.getStringExtra("name") ?: "")
        viewModel.setUserPhoneValue(intent.getStringExtra("phone") ?: "")
        viewModel.setNameFilterValue(intent.getStringExtra("cityName") ?: "")
        viewModel.setEventNameValue(intent.getStringExtra("detailedAddress") ?: "")
        viewModel.setProjectNameValue(intent.getStringExtra("provinceId") ?: "") //选中的省或直辖市的id
        viewModel.setDoctorNameFilterValue(intent.getStringExtra("cityId") ?: "") //选中的市的id
        viewModel.setActivityNameValue(intent.getStringExtra("districtId") ?: "") //选中的区县的id
        // Marks "no area chosen" when the caller passed no area name, which makes the area row
        // show its prompt instead of an empty value.
        viewModel.setNextPageValue(viewModel.getNameFilterValue().isNullOrEmpty())
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                AppThemeState(
                    true,
                    ColorPalette.PROJECT
                ),
                systemUiController
            ) {
                StatusBarHelper.setStatusBarColor(systemUiController, AppColors.color01, true)
                // Wraps the whole screen so the view model's loading flag, for example during the
                // region request, covers the form.
                LoadingBox(loading = viewModel.isLoading()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color47)
                    ) {
                        // The back action finishes without calling setResult, so the caller
                        // receives no form data on this path.
                        TopBar(Modifier.background(AppColors.color01), true, "申请活动", onNavClick = {
                            finish()
                        })
                        MainContent(this@ReceiveMessageActivity)
                    }
                }
            }
        }
    }

    /**
     * Requests the region list and, on success, copies it into areaList and opens the dialog.
     * Start and error states are only logged, so a failure leaves areaList empty and the dialog
     * closed.
     */
    private fun observeAreaData() {
        val regionListData = viewModel.getAllRegions()
        // Skips registering while the returned LiveData already has an active observer, so
        // repeated taps during a request do not add duplicate observers.
        if (!regionListData.hasActiveObservers()) {
            regionListData.observe(this) {
                when (it.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.开始请求地区列表 =========")
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.地区列表.出错=== ${it.data.toString()}")
                    }
                    AsyncData.STATE_RESPONSE -> {
                        // A null list still clears areaList and opens the dialog, which then
                        // receives an empty list.
                        val list = it.data as List<AreaData>?
                        LogUtils.i("-------地区列表获取.成功===============")
                        areaList.clear()
                        list?.let { it1 -> areaList.addAll(it1) }
                        showAreaDialog()
                    }
                }
            }
        }
    }

    /**
     * Creates the dialog once with the region list and a selection listener, then shows it on
     * every call.
     */
    private fun showAreaDialog() {
        if (areaDialog == null) {
            // The listener joins names with hyphens: province P, city C, district D gives "P-C-D".
            // An empty city name drops both city and district, giving just "P". An empty district
            // name gives "P-C".
            areaDialog =
                SelectAreaDialog.Builder().setTitle("所在地区").setFragmentManager(supportFragmentManager).setDataList(areaList)
                    .setListener { provinceData, cityData, districtData ->
                        viewModel.setNameFilterValue("${provinceData?.name}${
                            cityData?.name.let {
                                if (it.isNullOrEmpty()) "" else "-${cityData?.name}${
                                    districtData?.name.let {
                                        if (it.isNullOrEmpty()) "" else "-${
                                            districtData?.name
                                        }"
                                    }
                                }"
                            }
                        }")

                        // A missing level stores an empty id, so the result Intent always carries
                        // all three id extras.
                        viewModel.setProjectNameValue(provinceData?.id ?: "")
                        viewModel.setDoctorNameFilterValue(cityData?.id ?: "")
                        viewModel.setActivityNameValue(districtData?.id ?: "")
                        // Clearing the flag switches the area row from the prompt to the stored
                        // area name.
                        viewModel.setNextPageValue(false)
                    }.build()
        }
        // showNow commits the dialog fragment right away under a fixed tag, rather than queuing
        // the transaction.
        areaDialog?.showNow(supportFragmentManager, "selectAreaDialog")
    }
}
