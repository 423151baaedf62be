/*
 * Lets the user pick doctors for a screening from a searchable list and sends the picks back to
 * the calling screen. onCreate reads the doctors already chosen from the intent. The search field
 * calls fetchDoctors, which observes the view model's LiveData and passes each state to
 * handleDoctorListState. On a response, that method refills the view model's list and ticks the
 * entries whose id is already chosen. Tapping a row's check icon moves the doctor between
 * doctorList and deleteDoctorList and flips its isChecked flag in the view model's list, and the
 * confirm button returns both lists through setResult and closes the screen.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppThemeState
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.zettayotta.doctorcamp.R

/**
 * Registered under the path in the Route annotation, so it can be opened by that path.
 */
@Route(path = "/offlineScreening/SelectScreeningActivity")
class SelectScreeningActivity : AppCompatActivity() {
    /**
     * Holds the search text, the displayed list, the loading flag and the doctor-list request, and
     * the composables read all of these directly from it.
     */
    private val viewModelLazy by viewModels<ScreeningViewModel>()
    /**
     * Doctors currently chosen. It starts as the list passed in, changes with each tap and is
     * returned on confirm, and it is matched against displayed entries by id.
     */
    private var doctorList = ArrayList<HospitalEntity>()
    /**
     * Doctors unchecked during this visit, returned on confirm beside doctorList. Checking a
     * doctor again removes its entry by id.
     */
    private var deleteDoctorList = ArrayList<HospitalEntity>()

    /**
     * Draws one row: a check icon, a round avatar, the name, the phone and the department. index
     * must be the entity's position in the view model's list, because the tap handler writes the
     * flipped copy back at that position.
     */
    @Composable
    fun DoctorListItem(index: Int, entity: HospitalEntity) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = if (entity.isChecked) R.drawable.icon_patient_checked else R.drawable.icon_patient_uncheck),
                    contentDescription = "选中按钮",
                    modifier = Modifier
                        .padding(end = 12.dp, top = 15.dp)
                        .size(18.dp)
                        .clickWithNoIndicator {
                            // The branch is chosen by the isChecked value captured when the row
                            // was composed. Unchecking removes the first doctorList entry with the
                            // same id, so an entry passed in by the caller is found even when it
                            // is a different object from the displayed one.
                            if (entity.isChecked) {
                                doctorList.find { it.id == entity.id }?.let {
                                    doctorList.remove(it)
                                }
                                // The check branch below removes one matching entry by id, so
                                // checking and unchecking the same doctor in turn does not pile up
                                // entries here.
                                deleteDoctorList.add(entity)
                                LogUtils.e(
                                    "zhangsan",
                                    "删除后的list：" + doctorList.map { it.name } + ", 删除后的list的size：" + doctorList.size
                                )
                            } else {
                                // Checking appends the displayed entity itself and drops any
                                // earlier uncheck of the same id from deleteDoctorList.
                                doctorList.add(entity)
                                deleteDoctorList.find { it.id == entity.id }?.let {
                                    deleteDoctorList.remove(it)
                                }
                                LogUtils.e(
                                    "zhangsan",
                                    "添加后的list：" + doctorList.map { it.name } + ", 添加后的list的size：" + doctorList.size
                                )
                            }
                            // The element at index is replaced by a copy with the opposite flag
                            // rather than being changed in place, so the list holds a new element
                            // and the icon reads the new state. Example: a checked entry at index
                            // 2 becomes a copy with isChecked false at index 2.
                            viewModelLazy.getHospitalList()[index] =
                                viewModelLazy.getHospitalList()[index].copy(isChecked = !entity.isChecked)
                        }
                )
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null avatar becomes an empty model. The default avatar drawable is used as
                    // the placeholder while the image loads and as the error image when loading
                    // fails.
                    val avatarUrl: String = entity.avatar ?: ""
                    AsyncImage(
                        model = avatarUrl,
                        contentDescription = "患者¬头像",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(46.dp),
                        error = painterResource(R.drawable.ic_avatar_default),
                        placeholder = painterResource(R.drawable.ic_avatar_default),
                        contentScale = ContentScale.Crop
                    )
                    Column(Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The name is drawn only when present. A name longer than five
                            // characters is cut to its first five plus an ellipsis: a
                            // seven-character name shows five characters and "…", while a
                            // five-character name is shown whole.
                            if (!entity.name.isNullOrEmpty()) {
                                val name = entity.name ?: ""
                                Text(
                                    text = if (name.length > 5) {
                                        name.substring(0, 5) + "…"
                                    } else {
                                        name
                                    },
                                    modifier = Modifier.padding(start = 12.dp),
                                    style = TextStyle(
                                        color = AppColors.color18,
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                            // The phone text is drawn even when phone is null, as an empty string.
                            Text(
                                text = entity.phone ?: "",
                                modifier = Modifier.padding(start = 8.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color55,
                                    fontSize = 13.sp,
                                )
                            )
                        }
                        // The department line appears only for a non-empty deptName, so rows
                        // without one are shorter.
                        if (!entity.deptName.isNullOrEmpty()) {
                            Text(
                                text = entity.deptName ?: "",
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color55,
                                    fontSize = 12.sp,
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Lays out the screen body. A notice bar, the search field and the result list share the space
     * above the confirm button, which stays at the bottom.
     */
    @Composable
    fun MainContent() {
        Column(
            Modifier
                .fillMaxSize()
        ) {
            // weight(1f) gives this column all the height left after the button column, which
            // keeps the button on screen however long the list grows.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier
                        .background(AppColors.color82)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_guard_patient),
                        contentDescription = "选择筛查人员icon",
                        modifier = Modifier
                            .padding(start = 16.dp, end = 6.dp)
                            .size(12.dp)
                    )
                    Text(
                        text = "仅支持添加示例平台审核通过的医生",
                        modifier = Modifier.padding(vertical = 10.dp),
                        style = TextStyle(
                            color = AppColors.color83,
                            fontSize = 12.sp,
                        )
                    )
                }
                // Every edit stores the text in the view model and starts a new search with it.
                // The keyboard's search action repeats the search with the stored text.
                BasicTextField(
                    value = viewModelLazy.getRemarkValue(),
                    onValueChange = {
                        viewModelLazy.setRemarkValue(it)
                        fetchDoctors(it)
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppColors.color47)
                        .fillMaxWidth(),
                    singleLine = true,//单行
                    maxLines = 1,
                    //让键盘出现搜索按钮
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        fetchDoctors(viewModelLazy.getRemarkValue())
                    }),
                    //装饰框
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_search),
                                contentDescription = "输入框前的搜索框",
                                modifier = Modifier
                                    .padding(vertical = 13.dp)
                                    .padding(start = 14.dp)
                                    .size(18.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .weight(1f)
                            ) {
                                // The hint shows only while the stored text is empty.
                                // innerTextField is drawn after it in the same Box, so typed text
                                // takes the same spot.
                                if (viewModelLazy.getRemarkValue().isEmpty()) Text(
                                    "请输入医生姓名或手机号",
                                    style = TextStyle(
                                        color = AppColors.color35,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start
                                    )
                                )
                                innerTextField()
                            }
                        }
                    }
                )
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Rows are built from the view model's list, and itemsIndexed supplies the
                    // position that DoctorListItem writes back to.
                    val list = viewModelLazy.getHospitalList()
                    itemsIndexed(list) { index, entity -> DoctorListItem(index, entity) }
                }
            }
            Column(
                Modifier
                    .background(AppColors.color01)
                    .fillMaxWidth(),
            ) {
                // Confirming packs doctorList and deleteDoctorList under the keys "doctorList" and
                // "deleteDoctorList", sets 1604 as the result code and finishes. Leaving through
                // the top bar finishes without setting a result here.
                Button(
                    onClick = {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("doctorList", doctorList)
                        bundle.putParcelableArrayList("deleteDoctorList", deleteDoctorList)
                        intent.putExtras(bundle)
                        LogUtils.e(
                            "zhangsan",
                            "回传回去的list：" + doctorList.map { it.name } + ", 回传回去的list的size：" + doctorList.size
                        )
                        setResult(1604, intent)
                        finish()
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 16.dp, bottom = 46.dp)
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = RoundedCornerShape(8.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppColors.color71,
                        disabledBackgroundColor = AppColors.color72
                    ),
                    content = SelectScreeningActivityKt.confirmButtonLambda
                )
            }
        }
    }

    /**
     * Reads the preselected doctors, then builds the themed screen. No search is started here, so
     * the list shows only what the view model already holds until the user types or presses
     * search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // A missing extra yields an empty list, so doctorList is never null for the tap and
        // confirm handlers.
        doctorList = intent.getParcelableArrayListExtra("doctorList") ?: ArrayList()
        LogUtils.e(
            "zhangsan",
            "接收到的list：" + doctorList.map { it.name } + ", 接收到的list的size：" + doctorList.size
        )
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                AppThemeState(true, ColorPalette.PROJECT),
                systemUiController
            ){
                // The system bar colour is set again each time this block composes.
                systemUiController.setSystemBarsColor(AppColors.color01, true)
                // LoadingBox wraps the whole page and follows the view model's loading flag.
                LoadingBox(loading = viewModelLazy.isLoading()) {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(AppColors.color01)
                    ) {
                        TopBar(
                            title = "选择筛查人员",
                            showNav = true,
                            onNavClick = {
                                finish()
                            }
                        )
                        MainContent()
                    }
                }
            }
        }
    }


    /**
     * 处理服务请求状态
     * @param data:AsyncData
     */
    private fun handleDoctorListState(data: AsyncData) {
        // Only the response state changes data; the start and error states are only logged.
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求医生列表 =========")
            }

            // A null payload leaves the list as it was. Otherwise the list is emptied before the
            // new results are added, so entries from an earlier query do not remain.
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------请求医生列表状态.成功===============")
                (data.data as List<HospitalEntity>?)?.let {
                    viewModelLazy.getHospitalList().clear()
                    viewModelLazy.getHospitalList().addAll(it)
                    // After the refill, each chosen doctor's id is looked up in the new list, and
                    // the first match is set checked in place. Chosen doctors not in the results
                    // are skipped. Example: doctorList ids 4 and 9 with results 3, 4 and 5 leave
                    // only the entry with id 4 checked.
                    for (i in 0 until doctorList.size) {
                        viewModelLazy.getHospitalList().find { it.id == doctorList[i].id }?.isChecked =
                            true
                    }
                }
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.请求医生列表状态.出错=== ${data.data}")
            }
        }
    }

    /**
     * Asks the view model for the LiveData of a doctor search, passing the search text as
     * drugType.
     */
    private fun fetchDoctors(drugType: String) {
        val dataLiveData = viewModelLazy.getDoctorList(drugType)
        // An observer is added only while the LiveData has no active one. When later calls return
        // the same LiveData, the handler is not registered again and each state is handled once.
        // The observer is bound to this activity's lifecycle.
        if (!dataLiveData.hasActiveObservers()) {
            dataLiveData.observe(this) { state ->
                handleDoctorListState(state)
            }
        }
    }
}
