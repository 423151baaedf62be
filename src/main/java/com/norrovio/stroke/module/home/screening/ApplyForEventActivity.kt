/*
 * Drives one screen for applying for, viewing, modifying or cancelling an offline screening event,
 * with all editing state held in a shared ScreeningViewModel. onCreate reads the "id" and "status"
 * extras, starts loading an existing application when an id is given, and for status -1 first
 * shows a notice dialog whose cancel button closes the screen. Inside setContent, the status
 * decides whether fields are copied from the loaded event (3, 5, 6) or taken from intent extras,
 * and each branch then loads the event configuration. Child screens hand back the material
 * receiver and the chosen staff through onActivityResult, which merges them into the view model.
 * MainContent enables submit only when the required fields are filled and isDoctorTypesValid
 * passes, then calls submitCreateEvent or submitUpdateEvent; each request's observable result is
 * routed to a matching handle method.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.exts.debouncedClickable
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.showConfirmDialog
import com.norrovio.stroke.entity.EventScreeningEntity
import com.norrovio.stroke.entity.ScreeningDoctorType
import com.norrovio.stroke.entity.ScreeningType
import com.norrovio.stroke.entity.ZyScreeningDoctorDto
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState
import ui.common.ToastUtils2 as ToastUtil

@Route(path = "/offlineScreening/ApplyForEventActivity")
class ApplyForEventActivity : AppCompatActivity() {
    /**
     * Scoped to this activity, so the composables in this class and ApplyForEventActivityContent,
     * which receives the activity, all read and write the same state.
     */
    internal val viewModel: ScreeningViewModel by viewModels()
    /**
     * Stays -1 when no "status" extra is passed, which triggers the notice dialog. 3 selects the
     * read-only view with cancel and modify buttons, 5 and 6 select a read-only view, and any
     * other value takes the new-application branch.
     */
    var status = -1

    /**
     * Template for each newly added doctor's screening-type rows in onActivityResult. For status 3
     * it is copied from the loaded event; in the default branch it is replaced by the
     * "doctorTypeList" intent extra.
     */
    var screeningTypes = arrayListOf<ScreeningType>()

    /**
     * Scratch buffer for staff returned by the picker. It is cleared and refilled on every
     * 1603/1604 result and trimmed to the doctors not already in the view model list.
     */
    var doctorList = arrayListOf<HospitalEntity>()
    /**
     * In this file it is only touched by the delete icon, which removes the deleted doctor's entry
     * from it.
     */
    var hospitalDoctorList = arrayListOf<HospitalEntity>()
    /**
     * Staff the picker reports as removed; any view-model row whose doctorId matches one of these
     * ids is dropped.
     */
    var deletedDoctorList = arrayListOf<HospitalEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // A missing extra becomes "", so only a non-empty id starts the load below.
        val id = intent.getStringExtra("id") ?: ""
        status = intent.getIntExtra("status", -1)
        // An existing application is loaded only when a non-empty "id" extra is present.
        if (id.isEmpty().not()) {
            // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            // setContent below does not wait for it.
            lifecycleScope.launch { loadScreeningProjectInfo(id, viewModel) }
        }

        // -1 means no status was passed, i.e. a new application. Confirming only dismisses the
        // notice, while cancelling finishes the activity before anything is submitted.
        if (-1 == status) {
            showConfirmDialog(
                this,
                "活动申请须知",
                "1、请于活动开始前7天申请活动；\n" +
                        "2、活动开始前3天可修改&取消活动；活动开始前3小时不可修改会议日期时间及会议地点可修改讲者及其他信息；过时任何信息都不可改；\n" +
                        "3、如同一人同一场活动参与两项或多项饰查，项目组只支付一份标准较高的筛查劳务费；\n" +
                        "4、不可在活动当天临时更换操作人员，如自行更改现场检测人员，则活动不予通过，不支付劳务费用。\n" +
                        "5、风险评估检测所需的消毒用品(如酒精、棉签等）请医院自备、保证活动安全进行，若使用不规范，情节严重者将禁止参与本学会项目。",
                confirmText = "确认",
                cancelText = "取消",
                onConfirm = {
                },
                onCancel = {
                    this.finish()
                }
            )
        }

        // The when block sits inside the composable lambda, so it runs on first composition and
        // again on any recomposition of this lambda. Each run overwrites the editing state with
        // the values it copies.
        setContent {
            val systemUiController = rememberSystemUiController()
            val themeState = AppThemeState(true, ColorPalette.PROJECT)
            when (status) {
                3 -> {         // 等待召开
                    // Renames the first tab for the waiting state. The modify button later sets it
                    // back to "申请活动".
                    viewModel.getTabList()[0] = "等待召开"
                    // Starts read-only. Only the modify button in MainContent switches editing on.
                    viewModel.setEditable(false)
                    screeningTypes.clear()
                    // Copying the event's types here means doctors added after pressing modify get
                    // the same screening-type rows as the existing ones.
                    viewModel.getEventScreeningValue().zyScreeningTypeList?.let {
                        screeningTypes.addAll(it)
                    }
                    // startDate is expected as "yyyy-MM-dd HH:mm:ss", and its first 10 characters
                    // keep "yyyy-MM-dd". Any non-empty value needs at least 10 characters. An
                    // empty or null value yields "0".
                    viewModel.setStartDate(
                        if (viewModel.getEventScreeningValue().startDate.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startDate?.substring(0, 10) ?: "0"
                        else "0"
                    )
                    // startClock is expected as "HH:mm:ss", so for "09:30:00" the first 5
                    // characters give "09:30". This is later rejoined with ":00" on submit.
                    viewModel.setStartTime(
                        if (viewModel.getEventScreeningValue().startClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startClock?.substring(0, 5) ?: "0"
                        else "0"
                    )
                    // The end clock gets the same "HH:mm" cut as the start clock.
                    viewModel.setEndTime(
                        if (viewModel.getEventScreeningValue().endClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().endClock?.substring(0, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setMaterialReceiveInfo(viewModel.getEventScreeningValue().materialRecipient ?: "")
                    viewModel.setActivityAddress(viewModel.getEventScreeningValue().activityAddress ?: "")
                    viewModel.setHospitalName(viewModel.getEventScreeningValue().hospitalName)
                    // Primary text colour marks these fields as filled, as opposed to
                    // hint-coloured placeholders.
                    viewModel.setStartDateColor(AppColors.textPrimary)
                    viewModel.setStartTimeColor(AppColors.textPrimary)
                    viewModel.setEndTimeColor(AppColors.textPrimary)
                    // The hour and minute parts feed the integer comparison in the submit button.
                    // With "09:30:00", substring(0, 2) gives "09" and substring(3, 5) gives "30".
                    // The "0" fallback keeps toInt() from failing on an empty clock.
                    viewModel.setStartHour(
                        if (viewModel.getEventScreeningValue().startClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startClock?.substring(0, 2) ?: "0"
                        else "0"
                    )
                    viewModel.setStartMinute(
                        if (viewModel.getEventScreeningValue().startClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startClock?.substring(3, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setEndHour(
                        if (viewModel.getEventScreeningValue().endClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().endClock?.substring(0, 2) ?: "0"
                        else "0"
                    )
                    viewModel.setEndMinute(
                        if (viewModel.getEventScreeningValue().endClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().endClock?.substring(3, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setAddressColor(AppColors.textPrimary)
                    viewModel.setUserNameValue(viewModel.getEventScreeningValue().materialRecipient ?: "")
                    viewModel.setUserPhoneValue(viewModel.getEventScreeningValue().recipientPhone ?: "")
                    // Joined as "province-city-district" because the submit methods split this
                    // value on "-" and take indexes 0, 1 and 2. A null part becomes empty, so
                    // province "P", city null and district "D" become "P--D", which splits to
                    // ["P", "", "D"].
                    viewModel.setNameFilterValue(
                        (viewModel.getEventScreeningValue().province ?: "") + "-" +
                                (viewModel.getEventScreeningValue().city ?: "") + "-" +
                                (viewModel.getEventScreeningValue().district ?: "")
                    )
                    // This runs after the earlier setMaterialReceiveInfo call in this branch, so
                    // the detailed address is the value that remains.
                    viewModel.setMaterialReceiveInfo(viewModel.getEventScreeningValue().address ?: "")
                    // The doctor list is replaced only when the event carries a non-null list.
                    // Otherwise the current contents are kept.
                    viewModel.getEventScreeningValue().zyScreeningDoctorDtoList?.let {
                        viewModel.getDoctorList().clear()
                        viewModel.getDoctorList().addAll(it)
                    }
                    // Copies the ids needed to resubmit the event through submitUpdateEvent.
                    viewModel.setActivityId(viewModel.getEventScreeningValue().activityId ?: "")
                    viewModel.setActivityNameValue(viewModel.getEventScreeningValue().activityName ?: "")
                    viewModel.setProvinceId(viewModel.getEventScreeningValue().provinceId ?: "")
                    viewModel.setCityId(viewModel.getEventScreeningValue().cityId ?: "")
                    viewModel.setDistrictId(viewModel.getEventScreeningValue().districtId ?: "")
                    viewModel.setHospitalId(viewModel.getEventScreeningValue().hospitalId ?: "")
                    // Must run after setActivityId, because loadConfiguration reads
                    // getActivityId() for the request.
                    loadConfiguration()
                }

                // Same copy as status 3, except screeningTypes is not filled. For these statuses
                // MainContent shows neither submit nor cancel/modify buttons, so the screen stays
                // read-only.
                5, 6 -> {      // 活动取消
                    viewModel.getTabList()[0] = "活动取消"
                    viewModel.setEditable(false)
                    viewModel.setStartDate(
                        if (viewModel.getEventScreeningValue().startDate.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startDate?.substring(0, 10) ?: "0"
                        else "0"
                    )
                    viewModel.setStartTime(
                        if (viewModel.getEventScreeningValue().startClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startClock?.substring(0, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setEndTime(
                        if (viewModel.getEventScreeningValue().endClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().endClock?.substring(0, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setMaterialReceiveInfo(viewModel.getEventScreeningValue().materialRecipient ?: "")
                    viewModel.setActivityAddress(viewModel.getEventScreeningValue().activityAddress ?: "")
                    viewModel.setHospitalName(viewModel.getEventScreeningValue().hospitalName)
                    viewModel.setStartDateColor(AppColors.textPrimary)
                    viewModel.setStartTimeColor(AppColors.textPrimary)
                    viewModel.setEndTimeColor(AppColors.textPrimary)
                    viewModel.setStartHour(
                        if (viewModel.getEventScreeningValue().startClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startClock?.substring(0, 2) ?: "0"
                        else "0"
                    )
                    viewModel.setStartMinute(
                        if (viewModel.getEventScreeningValue().startClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().startClock?.substring(3, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setEndHour(
                        if (viewModel.getEventScreeningValue().endClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().endClock?.substring(0, 2) ?: "0"
                        else "0"
                    )
                    viewModel.setEndMinute(
                        if (viewModel.getEventScreeningValue().endClock.isNullOrEmpty().not())
                            viewModel.getEventScreeningValue().endClock?.substring(3, 5) ?: "0"
                        else "0"
                    )
                    viewModel.setAddressColor(AppColors.textPrimary)
                    viewModel.setUserNameValue(viewModel.getEventScreeningValue().materialRecipient ?: "")
                    viewModel.setUserPhoneValue(viewModel.getEventScreeningValue().recipientPhone ?: "")
                    viewModel.setNameFilterValue(
                        (viewModel.getEventScreeningValue().province ?: "") + "-" +
                                (viewModel.getEventScreeningValue().city ?: "") + "-" +
                                (viewModel.getEventScreeningValue().district ?: "")
                    )
                    viewModel.setMaterialReceiveInfo(viewModel.getEventScreeningValue().address ?: "")
                    viewModel.getEventScreeningValue().zyScreeningDoctorDtoList?.let {
                        viewModel.getDoctorList().clear()
                        viewModel.getDoctorList().addAll(it)
                    }
                    viewModel.setActivityId(viewModel.getEventScreeningValue().activityId ?: "")
                    viewModel.setActivityNameValue(viewModel.getEventScreeningValue().activityName ?: "")
                    viewModel.setProvinceId(viewModel.getEventScreeningValue().provinceId ?: "")
                    viewModel.setCityId(viewModel.getEventScreeningValue().cityId ?: "")
                    viewModel.setDistrictId(viewModel.getEventScreeningValue().districtId ?: "")
                    viewModel.setHospitalId(viewModel.getEventScreeningValue().hospitalId ?: "")
                    // Loads the configuration that decides, among other things, whether material
                    // fields are required.
                    loadConfiguration()
                }

                else -> {
                    // Covers -1 and every status other than 3, 5 and 6. The activity id, name and
                    // screening types come from the caller's extras rather than from a loaded
                    // event.
                    viewModel.setActivityId(intent.getStringExtra("activityId") ?: "")
                    viewModel.setActivityNameValue(intent.getStringExtra("activityName") ?: "")
                    // Replaces the list reference itself, and a missing extra leaves an empty
                    // list, so added doctors would get no type rows.
                    screeningTypes = intent.getParcelableArrayListExtra("doctorTypeList") ?: ArrayList()
                    loadConfiguration()
                }
            }
            // ApplyForEventActivityContent receives the activity, so its Content can call back
            // into MainContent and the other composables of this class.
            BaseView(themeState, systemUiController) {
                ApplyForEventActivityContent(systemUiController, this@ApplyForEventActivity).Content()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from the material-receiver screen. Missing extras become "", except the detailed
        // address, which falls back to the placeholder that the button check and colour logic
        // treat as not filled.
        if (requestCode == 1601 && resultCode == 1602) {  //补充物料接收信息 - 回传
            viewModel.setUserNameValue(data?.getStringExtra("name") ?: "")
            viewModel.setUserPhoneValue(data?.getStringExtra("phone") ?: "")
            viewModel.setNameFilterValue(data?.getStringExtra("cityName") ?: "")
            viewModel.setMaterialReceiveInfo(
                data?.getStringExtra("detailedAddress") ?: "请输入物料接收信息"
            )
            viewModel.setProvinceId(data?.getStringExtra("provinceId") ?: "")
            viewModel.setCityId(data?.getStringExtra("cityId") ?: "")
            viewModel.setDistrictId(data?.getStringExtra("districtId") ?: "")
            // Uses the primary colour only when getAddress() is non-empty and not the placeholder;
            // otherwise it uses the hint colour.
            viewModel.setAddressColor(
                if (viewModel.getAddress().isNotEmpty() && "请输入物料接收信息" != viewModel.getAddress()) AppColors.textPrimary else AppColors.textHint
            )
        }

        // Result from the staff picker. It is handled only with a non-null data intent.
        if (requestCode == 1603 && resultCode == 1604 && data != null) { //补充医护信息  - 回传
            doctorList.clear()
            deletedDoctorList.clear()
            val doctorEntityList: ArrayList<HospitalEntity> =
                data.getParcelableArrayListExtra("doctorList") ?: ArrayList()
            doctorList.addAll(doctorEntityList)
            val deleteDoctorEntityList: ArrayList<HospitalEntity> =
                data.getParcelableArrayListExtra("deleteDoctorList") ?: ArrayList()
            deletedDoctorList.addAll(deleteDoctorEntityList)
            // Drops returned staff that are already shown, matching HospitalEntity.id to doctorId,
            // so existing rows keep their checked types. For example, if the list holds A and the
            // picker returns A and B, only B goes on to be added.
            for (i in 0 until viewModel.getDoctorList().size) {
                val testEntity = doctorList.firstOrNull { it.id == viewModel.getDoctorList()[i].doctorId }
                testEntity?.let {
                    doctorList.remove(it)
                }
            }
            // Removes shown rows whose doctorId matches an id in the picker's deleted list.
            for (i in 0 until deletedDoctorList.size) {
                val testEntity = viewModel.getDoctorList().firstOrNull {it.doctorId == deletedDoctorList[i].id }
                testEntity?.let {
                    viewModel.getDoctorList().remove(it)
                }
            }

            LogUtils.e(
                "tester", "回传接收到的list：${doctorList.map { it.name }}" +
                        ", 回传接收到的list的size：${doctorList.size}"
            )

            // Builds a new row for each remaining doctor, with its own copy of the screening
            // types.
            for (i in 0 until doctorList.size) {
                // A snapshot-state list, so replacing an element at 544 recomposes the checkbox
                // images that read it.
                val mutableStateList = mutableStateListOf<ScreeningDoctorType>()
                for (j in 0 until screeningTypes.size) {
                    // With exactly one type the row starts checked (1). With two or more, all
                    // start unchecked (0), and isDoctorTypesValid then requires the user to tick
                    // at least one.
                    val isCheckable = if (screeningTypes.size > 1) 0 else 1 // 只有一种筛查类型时默认选中
                    val id = screeningTypes[j].id ?: ""
                    val name = screeningTypes[j].typeName ?: ""
                    val doctorType = ScreeningDoctorType(
                        isCheck = isCheckable,
                        screeningTypeId = id,
                        screeningTypeName = name
                    )
                    mutableStateList.add(doctorType)
                }

                // Maps the picker's HospitalEntity fields onto the DTO, with the entity id
                // becoming doctorId, the key used by every match and delete in this class.
                val doctorDto = ZyScreeningDoctorDto(
                    avatar = doctorList[i].avatar,
                    deptId = doctorList[i].deptId,
                    deptName = doctorList[i].deptName,
                    doctorId = doctorList[i].id,
                    doctorName = doctorList[i].name,
                    hospitalId = doctorList[i].hospitalId,
                    hospitalName = doctorList[i].hospitalName,
                    phone = doctorList[i].phone,
                    screeningDoctorTypeList = mutableStateList,
                    title = doctorList[i].title
                )
                viewModel.getDoctorList().add(doctorDto)
            }
        }
    }

    /** The event's project settings; a failed load is published by EventConfigurationExceptionHandler. */
    private fun loadConfiguration() =
        lifecycleScope.launch(EventConfigurationExceptionHandler(CoroutineExceptionHandler, viewModel)) { loadEventConfiguration(viewModel.getActivityId(), viewModel) }

    /**
     * 申请活动
     */
    fun submitCreateEvent() {
        // Material fields (province, city, district and their ids) are sent only when
        // isMaterialInformation == 1 and are null otherwise. The split needs at least two "-" in
        // the name filter value, which setNameFilterValue always gets in the copy branches.
        val result = viewModel.postApplyForEvent(
            EventScreeningEntity(
                activityId = viewModel.getActivityId(),
                activityAddress = viewModel.getActivityAddress(),
                address = viewModel.getAddress(),
                province = if (viewModel.getEventConfigurationValue().isMaterialInformation == 1) viewModel.getNameFilterValue()
                    .split("-")[0] else null,
                provinceId = if (viewModel.getEventConfigurationValue().isMaterialInformation == 1) viewModel.getProvinceId() else null,
                city = if (viewModel.getEventConfigurationValue()
                        .isMaterialInformation == 1
                ) viewModel.getNameFilterValue().split("-")[1] else null,
                cityId = if (viewModel.getEventConfigurationValue().isMaterialInformation == 1) viewModel.getCityId() else null,
                district = if (viewModel.getEventConfigurationValue().isMaterialInformation == 1)
                    viewModel.getNameFilterValue().split("-")[2] else null,
                districtId = if (viewModel.getEventConfigurationValue()
                        .isMaterialInformation == 1
                ) viewModel.getDistrictId() else null,
                endClock = viewModel.getEndTime() + ":00",
                doctorId = viewModel.getDoctorId(),
                hospitalName = viewModel.getHospitalName(),
                hospitalId = viewModel.getHospitalId(),
                materialRecipient = viewModel.getUserNameValue(),
                recipientPhone = viewModel.getUserPhoneValue(),
                starTime = viewModel.getStartDate() + " " + viewModel.getStartTime() + ":00",
                startClock = viewModel.getStartTime() + ":00",
                startDate = viewModel.getStartDate() + " 00:00:00",
                zyScreeningDoctorDtoList = viewModel.getDoctorList()
            )

        )
        // An observer is attached only when the returned result has no active observer. If the
        // same result object comes back while it is still being observed, no second observer is
        // added.
        result.takeIf { !it.hasActiveObservers() }?.observe(this) { async ->
            handleCreateResult(async)
        }
    }

    /**
     * 修改活动
     */
    fun submitUpdateEvent() {
        // Mutates the loaded entity in place, so fields this method does not set keep their loaded
        // values in the request.
        val entity = viewModel.getEventScreeningValue()
        entity.activityAddress = viewModel.getActivityAddress()
        entity.activityId = viewModel.getActivityId()
        entity.address = viewModel.getAddress()
        // Unlike the create path, the address parts are always split and sent, whatever
        // isMaterialInformation is. This needs the name filter to contain at least two "-".
        entity.province = viewModel.getNameFilterValue().split("-")[0]
        entity.provinceId = viewModel.getProvinceId()
        entity.city = viewModel.getNameFilterValue().split("-")[1]
        entity.cityId = viewModel.getCityId()
        entity.district = viewModel.getNameFilterValue().split("-")[2]
        entity.districtId = viewModel.getDistrictId()
        entity.doctorId = viewModel.getDoctorId()
        entity.hospitalId = viewModel.getHospitalId()
        entity.hospitalName = viewModel.getHospitalName()
        entity.startDate = viewModel.getStartDate() + " 00:00:00"
        entity.starTime = viewModel.getStartDate() + " " + viewModel.getStartTime() + ":00"
        entity.startClock = viewModel.getStartTime() + ":00"
        entity.endClock = viewModel.getEndTime() + ":00"
        entity.materialRecipient = viewModel.getUserNameValue()
        entity.recipientPhone = viewModel.getUserPhoneValue()
        entity.zyScreeningDoctorDtoList = viewModel.getDoctorList()
        // The edited entity goes out through putApplyForEvent; its result is routed to
        // handleUpdateResult.
        val result = viewModel.putApplyForEvent(entity)
        result.takeIf { !it.hasActiveObservers() }?.observe(this) { async ->
            handleUpdateResult(async)
        }
    }

    /**
     * 取消活动
     */
    fun callCancelEvent() {
        // Sends the loaded event's id, using "" when it is null. The response is handled by
        // handleModifyStatusResult, which finishes the screen on success.
        val result = viewModel.modifiedState(
            viewModel.getEventScreeningValue().id.orEmpty()
        )
        result.takeIf { !it.hasActiveObservers() }?.observe(this) { async ->
            handleModifyStatusResult(async)
        }
    }

    /**
     * Renders one doctor card: avatar, name, department and title, hospital, an optional delete
     * icon, and the doctor's screening-type checkboxes. Edits write straight into the view model's
     * doctor list and its rows.
     */
    @Composable
    fun ApplyForEventListItem(index: Int, doctorEntity: ZyScreeningDoctorDto) {
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(AppColors.cardBackground)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 16.dp)
                    .fillMaxWidth()
            ) {
                // A null avatar becomes "", and the default avatar drawable is shown both while
                // loading and on error.
                val url = doctorEntity.avatar ?: ""
                AsyncImage(
                    model = url,
                    contentDescription = "医生¬头像",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(44.dp),
                    placeholder = painterResource(id = R.drawable.ic_avatar_default),
                    error = painterResource(id = R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Names longer than 5 characters are cut to the first 5 plus "…". A
                        // 7-character name shows 5 characters and the ellipsis. A null name shows
                        // "".
                        Text(
                            text = if ((doctorEntity.doctorName?.length ?: 0) > 5)
                                doctorEntity.doctorName?.substring(0, 5) + "…"
                            else doctorEntity.doctorName ?: "",
                            style = TextStyle(
                                color = AppColors.textTitle,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = (doctorEntity.deptName ?: "") + " " + (doctorEntity.title ?: ""),
                            modifier = Modifier.padding(start = 8.dp),
                            style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp)
                        )
                    }
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = doctorEntity.hospitalName ?: "",
                        style = TextStyle(color = AppColors.textTertiary, fontSize = 12.sp)
                    )
                }
                // The delete icon exists only in edit mode. Read-only statuses show the card
                // without it.
                if (viewModel.isEditable()) {
                    Column(modifier = Modifier.padding(start = 16.dp)) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_delete_doctor),
                            modifier = Modifier
                                .size(18.dp)
                                .debouncedClickable(true, {
                                    // Removes the card's row by doctorId, and the matching entry
                                    // in hospitalDoctorList by id. The debounce argument of 2000
                                    // ms keeps quick repeated taps from acting twice.
                                    val testEntity = viewModel.getDoctorList().firstOrNull {it.doctorId == doctorEntity.doctorId }
                                    testEntity?.let {
                                        viewModel.getDoctorList().remove(it)
                                    }
                                    val entity = hospitalDoctorList.firstOrNull { it.id == doctorEntity.doctorId }
                                    entity?.let {
                                        hospitalDoctorList.remove(it)
                                    }
                                }, 2000L),
                            contentDescription = "删除医生icon"
                        )
                    }
                }

            }

            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 17.dp),
                text = "筛查项目",
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 5.dp, bottom = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.pageBackground)
                    .fillMaxWidth()
            ) {
                // The whole checkbox block, including its top spacer, is skipped when the type
                // list is null or empty.
                if (doctorEntity.screeningDoctorTypeList.isNullOrEmpty().not()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    for (j in 0 until (doctorEntity.screeningDoctorTypeList?.size ?: 0)) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .padding(bottom = 19.dp)
                                .fillMaxWidth()
                        ) {
                            // isCheck == 1 draws the checked icon; any other value draws the
                            // unchecked one.
                            Image(
                                painter = painterResource(id = if (doctorEntity.screeningDoctorTypeList?.get(j)?.isCheck == 1)
                                    R.drawable.icon_patient_checked else R.drawable.icon_patient_uncheck),
                                contentDescription = "选中按钮",
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .size(18.dp)
                                    .clickWithNoIndicator {
                                        // Toggling happens only in edit mode. The row is replaced
                                        // by a copy with isCheck flipped (1 becomes 0, anything
                                        // else becomes 1) rather than changed in place, so the
                                        // state list sees a new element.
                                        if (viewModel.isEditable()) {
                                            doctorEntity.screeningDoctorTypeList?.let { staffList ->
                                                staffList[j]?.let { screeningType ->
                                                    val newScreeningType = screeningType.copy(isCheck = if (staffList[j]?.isCheck == 1) 0 else 1)
                                                    doctorEntity.screeningDoctorTypeList?.set(j, newScreeningType)
                                                }
                                            }
                                        }
                                    },
                                alpha = if (viewModel.isEditable()) 1f else 0.6f
                            )
                            // In read-only mode the label is drawn at 60% alpha, matching the
                            // dimmed checkbox icon.
                            Text(
                                text = doctorEntity.screeningDoctorTypeList?.get(j)?.screeningTypeName
                                    ?: "",
                                style = TextStyle(
                                    color = if (viewModel.isEditable()) AppColors.textPrimary else AppColors.textPrimary
                                        .copy(alpha = 0.6f),
                                    fontSize = 15.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Thin half-dp divider in the page background colour, inset 14 dp on each side.
     */
    @Composable
    fun EventDivider() {
        Divider(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth(),
            color = AppColors.pageBackground,
            thickness = 0.5.dp,
        )
    }

    // 校验每位医生的筛查项目勾选情况
    fun isDoctorTypesValid(): Boolean {
        // A doctor with exactly one type always passes. Otherwise unchecked types are counted
        // until the first checked one breaks the loop, and the check fails only if every type is
        // unchecked. [0, 0, 1] stops with num 2, which differs from size 3, so it passes; [0, 0]
        // gives num 2 == size 2, so it fails.
        for (i in 0 until viewModel.getDoctorList().size) {
            if (viewModel.getDoctorList()[i].screeningDoctorTypeList?.size == 1) {
                continue
            } else {
                var num = 0
                for (j in 0 until (viewModel.getDoctorList()[i].screeningDoctorTypeList?.size
                    ?: 0)) {
                    val isCheck =
                        viewModel.getDoctorList()[i].screeningDoctorTypeList?.get(j)?.isCheck

                    if (isCheck == 0) {
                        num++
                    } else {
                        break
                    }
                }

                // For a null type list the size is null, so this comparison is false and the
                // doctor passes. An empty list gives num 0 == size 0 and fails.
                if (num == viewModel.getDoctorList()[i].screeningDoctorTypeList?.size) {
                    return false
                }
            }
        }
        return true

    }

    /**
     * One label/value row. Taps reach onClick only when both isEditable and isInfoEditable are
     * true, so in read-only or time-locked states the row ignores clicks.
     */
    @Composable
    fun EventItem(
        name: String,
        showText: String,
        textColor: Color,
        isInput: Boolean = false,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(53.dp)
                .background(AppColors.cardBackground)
                .clickable {
                    if (viewModel.isEditable() && viewModel.isInfoEditable()) {
                        onClick.invoke()
                    }
                }
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                name,
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // The input variant ignores showText and textColor and is always bound to the activity
            // address in the view model.
            if (isInput) {
                val inputEnabled = viewModel.isEditable() && viewModel.isInfoEditable()
                BasicTextField(
                    value = viewModel.getActivityAddress(),
                    onValueChange = {
                        viewModel.setActivityAddress(it)
                    },
                    textStyle = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .weight(1f),
                    enabled = inputEnabled,
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The hint is drawn only while the address is empty, right-aligned to
                            // match the typed text.
                            if (viewModel.getActivityAddress().isEmpty()) {
                                Text(
                                    "请输入地址",
                                    modifier = Modifier.fillMaxWidth(),
                                    style = TextStyle(
                                        color = AppColors.textHint,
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
                Text(
                    showText,
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .weight(1f),
                    style = TextStyle(color = textColor, fontSize = 14.sp, textAlign = TextAlign.End),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The arrow appears only when the row is clickable, and never for the rows named
            // "活动医院" and "活动地址".
            if (viewModel.isEditable() && viewModel.isInfoEditable()) {
                if (name != "活动医院" && name != "活动地址") {
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                        modifier = Modifier
                            .height(10.dp)
                            .padding(start = 7.dp),
                        contentDescription = "右箭头"
                    )
                }
            }
        }

    }


    /**
     * Lays out the scrolling form with the doctor cards, then a bottom bar that depends on the
     * edit mode and status.
     */
    @Composable
    fun MainContent(activity: ApplyForEventActivity) {
        // derivedStateOf re-evaluates when the state read inside changes, so the submit button
        // enables as fields fill in. Unset fields are detected by comparing against their
        // placeholder texts, not by emptiness.
        val isButtonEnable by remember {
            derivedStateOf {
                // When material information is required, a receiver address that is neither empty
                // nor the placeholder is also needed. The other branch drops that condition.
                if (viewModel.getEventConfigurationValue().isMaterialInformation == 1) {
                    viewModel.getStartDate() != "请选择开始日期"
                            && viewModel.getStartTime() != "请选择开始时间"
                            && viewModel.getEndTime() != "请选择结束时间"
                            && viewModel.getActivityAddress().isNotEmpty()
                            && viewModel.getAddress().isNotEmpty()
                            && "请输入物料接收信息" != viewModel.getAddress()
                            && viewModel.getDoctorList().size > 0
                            && isDoctorTypesValid()
                } else {
                    viewModel.getStartDate() != "请选择开始日期"
                            && viewModel.getStartTime() != "请选择开始时间"
                            && viewModel.getEndTime() != "请选择结束时间"
                            && viewModel.getActivityAddress().isNotEmpty()
                            && viewModel.getDoctorList().size > 0
                            && isDoctorTypesValid()
                }
            }
        }
        Column(
            modifier = Modifier
                .background(AppColors.pageBackground)
                .fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .background(AppColors.pageBackground)
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                //--------------------------- 活动申请页 ---------------------
                item { StepsItemContent(activity)(this) }

                item { EventFieldsItemContent(activity, activity)(this) }

                if (viewModel.getDoctorList().isNotEmpty()) {
                    // Each doctor card reads and edits the view model's own list elements.
                    itemsIndexed(viewModel.getDoctorList()) { index, doctorEntity ->
                        activity.ApplyForEventListItem(index, doctorEntity)
                    }
                }
                if (viewModel.isEditable()) {
                    // The add-person item is offered only in edit mode.
                    item { with(AddPersonButtonItem(activity)) { Content() } }

                }

                item { Spacer(modifier = Modifier.height(16.dp)) }
            }

            Column(
                modifier = Modifier
                    .background(AppColors.cardBackground)
                    .fillMaxWidth()
            ) {
                // Edit mode shows a single submit button. Read-only mode shows cancel and modify
                // only for status 3, and nothing for other statuses.
                if (viewModel.isEditable()) {
                    Button(
                        onClick = {    // 提交申请或修改

                            if (TimeUtils.string2Millis(
                                    viewModel.getStartDate() + " " + viewModel.getStartTime() + ":00"
                                )
                                < TimeUtils.getNowMills()
                            ) {
                                ToastUtil.show("活动时间必须大于当前时间")
                            } else if (viewModel.getStartHour().toInt() > viewModel.getEndHour().toInt()) {
                                ToastUtil.show("结束时间要大于开始时间")
                            } else if (viewModel.getStartHour().toInt() == viewModel.getEndHour().toInt()
                                && viewModel.getStartMinute().toInt() >= viewModel.getEndMinute().toInt()
                            ) {
                                ToastUtil.show("结束时间要大于开始时间")
                            } else {

                                // Status 3 means an existing event is being edited, so it goes
                                // through the update request; every other status creates a new
                                // application.
                                if (status == 3) {
                                    submitUpdateEvent()
                                } else {
                                    submitCreateEvent()
                                }
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 16.dp, bottom = 46.dp)
                            .fillMaxWidth()
                            .height(46.dp),
                        enabled = isButtonEnable,
                        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.buttonBackground,
                            disabledBackgroundColor = AppColors.buttonDisabled
                        )
                    ) {
                        Text(
                            "提交",
                            style = TextStyle(
                                color = AppColors.cardBackground,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                } else {
                    if (status == 3) {
                        // Both times are captured while composing, so the cancel button's enabled
                        // state only changes on a later recomposition, not as the clock moves.
                        val startMillis = TimeUtils.string2Millis(
                            viewModel.getStartDate() + " " + viewModel.getStartTime() + ":00"
                        )
                        val nowMillis = TimeUtils.getNowMills()
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Button(
                                onClick = {
                                    showConfirmDialog(
                                        this@ApplyForEventActivity,
                                        "取消活动提示",
                                        "是否确认取消活动",
                                        confirmText = "是",
                                        cancelText = "否",
                                        onConfirm = {
                                            callCancelEvent()
                                        }
                                    )
                                },
                                modifier = Modifier
                                    .padding(
                                        start = 20.dp,
                                        top = 16.dp,
                                        end = 7.dp,
                                        bottom = 46.dp
                                    )
                                    .weight(1f)
                                    .height(46.dp),
                                enabled = nowMillis < startMillis - 1000 * 60 * 60 * 2,
                                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = AppColors.pageBackground,
                                    disabledBackgroundColor = AppColors.pageBackground.copy(alpha = 0.6f)
                                )
                            ) {
                                Text(
                                    "取消活动",
                                    style = TextStyle(
                                        color = if (nowMillis < startMillis - 1000 * 60 * 60 * 2) AppColors.textPrimary
                                        else AppColors.textPrimary.copy(alpha = 0.6f),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }

                            // Switches to edit mode and relabels the tab. Info fields stay
                            // editable only when now is earlier than the start minus
                            // updateAdvanceNum days. With updateAdvanceNum 3 that is 259,200,000
                            // ms before the start; null counts as 0, i.e. editable until the start
                            // itself.
                            Button(
                                onClick = {
                                    val start = TimeUtils.string2Millis(
                                        viewModel.getStartDate() + " " + viewModel.getStartTime() + ":00"
                                    )
                                    val now = TimeUtils.getNowMills()
                                    viewModel.getTabList()[0] = "申请活动"
                                    viewModel.setEditable(true)
                                    viewModel.setInfoEditable(
                                        now < start - (viewModel.getEventConfigurationValue().updateAdvanceNum ?: 0) * 60 * 60 * 24 * 1000
                                    )
                                },
                                modifier = Modifier
                                    .padding(
                                        start = 7.dp,
                                        top = 16.dp,
                                        end = 20.dp,
                                        bottom = 46.dp
                                    )
                                    .weight(1f)
                                    .height(46.dp),
                                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = AppColors.buttonBackground
                                )
                            ) {
                                Text(
                                    "修改",
                                    style = TextStyle(
                                        color = AppColors.cardBackground,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Start and error states are only logged, so a failed request leaves the screen open without a
     * message. A response shows the notice dialog, and its confirm finishes the activity.
     */
    fun handleCreateResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求申请活动状态 =========")
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.申请活动状态.出错=== " + data.data.toString())
            }

            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------申请活动状态.成功===============")

                // An empty cancelText is passed, so the dialog offers only the confirm action as
                // configured here.
                showConfirmDialog(
                    this@ApplyForEventActivity,
                    "提示",
                    "您的活动申请已提交，请按时召开活动。注：活动执行照片不支持上传图片，需调用手机摄像头拍摄，为避免影响活动审核，请在活动召开时间内使用手机摄像头拍摄活动照片",
                    confirmText = "确定",
                    cancelText = "",
                    onConfirm = {
                        finish()
                    },

                    )
            }
        }
    }

    /**
     * Mirrors handleCreateResult for the update request, including the same closing dialog that
     * finishes the activity on confirm.
     */
    fun handleUpdateResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始修改活动信息状态 =========")
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.修改活动信息.出错=== " + data.data.toString())
            }

            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------修改活动信息.成功===============")
                showConfirmDialog(
                    this@ApplyForEventActivity,
                    "提示",
                    "您的活动申请已提交，请按时召开活动。注：活动执行照片不支持上传图片，需调用手机摄像头拍摄，为避免影响活动审核，请在活动召开时间内使用手机摄像头拍摄活动照片",
                    confirmText = "确定",
                    cancelText = "",
                    onConfirm = {
                        finish()
                    },

                    )
            }
        }
    }

    /**
     * On a successful status change the activity finishes immediately, without a dialog. Start and
     * error states are only logged.
     */
    fun handleModifyStatusResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求修改申请状态 =========")
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.修改申请状态.出错=== " + data.data.toString())
            }

            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------修改申请状态.成功===============")
                finish()
            }
        }
    }
}
