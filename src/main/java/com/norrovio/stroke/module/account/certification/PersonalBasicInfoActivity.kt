/*
 * Collects a doctor's basic certification details (name, ID number, hospital, department and
 * professional title), loads the current record at start, and submits it before moving on to the
 * license step. View model observables drive the flow. initData loads the record, bindUserInfo
 * fills the form and keeps an unchanged copy, and the pickers and hospital screen write their
 * choices into both the views and the working entity. Text watchers on all five fields recompute
 * the Next button after each change. Submitting first runs identity verification unless the record
 * is already verified, then submits, then opens the license screen, whose result may replace the
 * working entity.
 */
package com.norrovio.stroke.module.account.certification

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.DepartmentData
import com.dalbebex.comm.entity.FailReasonEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.getTextWithoutSpaces
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.norrovio.stroke.databinding.ActivityPersonalBasicInfoBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.certification.dialog.SelectOfficeDialog
import com.norrovio.stroke.module.account.entity.BaseTechnicalData
import com.norrovio.stroke.module.account.entity.HospitalData
import com.norrovio.stroke.module.account.entity.TechnicalData
import com.zettayotta.doctorcamp.R
import router.RouteNavigator
import app.util2.addGroupedWatcherFirst
import ui.common.StatusBarUtil
import ui.common.ToastUtils2
import ui.common.show
import ui.common.showOptionPicker
import kotlin.math.max

/**
 * Registered under this route path, so other screens can open it by that string through
 * RouteNavigator.
 */
@Route(path = "/account/PersonalBasicInfoActivity")
class PersonalBasicInfoActivity : BaseAppActivity() {

    private lateinit var binding: ActivityPersonalBasicInfoBinding
    /**
     * Working record that the form edits and that is sent on submit. It is null until the doctor
     * details arrive, so safe-call writes made before then do nothing.
     */
    private var userEntity: UserEntity? = null
    /**
     * Snapshot copied in bindUserInfo. hasEditedErrorField compares the current field text against
     * it to tell whether a rejected field has been changed.
     */
    private var savedUserEntity: UserEntity? = null
    private var toolbar: Toolbar? = null
    /**
     * Department list from the latest department response, handed to the office dialog when it is
     * built.
     */
    private var departments: List<DepartmentData>? = null
    /**
     * Cached title list. While it is null, clicking the title field loads the list instead of
     * opening the picker.
     */
    private var technicalTitles: List<TechnicalData>? = null
    private var isNewSubmission = true

    /**
     * Holds only the rejection reasons whose refuseType is 1 to 5. When it is non-empty, the Next
     * button also requires an edited rejected field.
     */
    private val failReasons = ArrayList<FailReasonEntity>()
    private val professionalTitles = listOf("医生", "护士", "康复师", "健康管理师")

    private val viewModel: AccountViewModel by lazy {
        AccountViewModel.getInstance(this)
    }

    /**
     * Built on first use and then reused for every later department click.
     */
    private var officeDialog: SelectOfficeDialog? = null

    override fun getLayoutView(): View {
        binding = ActivityPersonalBasicInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        loadDoctorInfo()
    }

    //初始化控件资源
    override fun initView() {
        setTitle("资格认证")
        StatusBarUtil.setStatusBarColor(this, 0)
        StatusBarUtil.setStatusBarTextStyle(this, 1)
        toolbar = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)
        // The barrier follows whichever of the hospital error text and the hospital field extends
        // further, so the layout below them shifts when the error shows.
        binding.barrierHospital.referencedIds =
            intArrayOf(R.id.tv_hospital_error, R.id.tv_hospital)
        setRightIcon(R.drawable.ic_server)
    }

    //注册适配器或者监听器
    override fun addListener() {
        super.addListener()
        binding.apply {
            tvHospital.setOnClickListener { onHospitalClick(it) }
            tvOffice.setOnClickListener { onDepartmentClick(it) }
            tvTechnical.setOnClickListener { onTechnicalClick(it) }
            btnNext.setOnClickListener { onSubmitClick(it) }

            // Each of the five watchers reruns updateSubmitButton. Text set in code by
            // bindUserInfo, the pickers or the hospital result therefore re-evaluates the button
            // too.
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateSubmitButton() }
            })
            addGroupedWatcherFirst(etIdNum) { updateSubmitButton() }
            tvHospital.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateSubmitButton() }
            })
            tvTechnical.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateSubmitButton() }
            })
            tvOffice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateSubmitButton() }
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1002 with result 1003 is the hospital picker. A missing hospital stores empty
        // strings in the record, while the field receives null text.
        if (requestCode == 1002 && resultCode == 1003) {
            val hospital = data?.getParcelableExtra<HospitalData>("hospital")
            userEntity?.hospitalName = hospital?.name ?: ""
            userEntity?.hospitalId = hospital?.id ?: ""
            binding.tvHospital.setText(hospital?.name)
        } else if (requestCode == 1101 && resultCode == 1102) {
            val entity: UserEntity? = data?.getParcelableExtra("userEntity")
            if (entity != null) {
                userEntity = entity
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onForward(view: View?) {
        showServiceHotlineDialog(this)
    }

    /**
     * Back does not call super. It only shows the exit confirmation, and the screen finishes only
     * through onExitClick.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * The body is empty, so none of the base class's version of this method runs here.
     */
    override fun setFitsSystemWindowsUI() {

    }

    private fun onHospitalClick(view: View) {
        isNewSubmission = false
        RouteNavigator.navigateForResult(this, "/account/HospitalSelectActivity", hashMapOf(), 1002)
    }

    /**
     * Departments are fetched on each click. The dialog itself opens from onDepartmentResult once
     * the data arrives.
     */
    private fun onDepartmentClick(view: View) {
        loadDepartments()
    }

    /**
     * Titles are fetched only while the cache is null. After that, the picker opens straight from
     * the cached list.
     */
    private fun onTechnicalClick(view: View) {
        if (technicalTitles == null) {
            loadTechnicalTitles()
        } else {
            showTechnicalDialog()
        }
    }

    private fun onSubmitClick(view: View) {
        // Copies the form into the working record before either path runs. The ID loses its spaces
        // and is uppercased, so "ab 12x" becomes "AB12X".
        userEntity?.name = binding.etName.getTrimmedText()
        userEntity?.idcard = binding.etIdNum.getTextWithoutSpaces().uppercase()

        // Only idcardStatus 1 skips verification. Null or any other value verifies the name and ID
        // first, and a successful check then calls submitBasicInfo.
        val isVerified = userEntity?.idcardStatus?.let { it == 1 } ?: false
        if (isVerified) {
            submitBasicInfo()
        } else {
            verifyIdentity()
        }
    }

    private fun updateSubmitButton() {
        val name = binding.etName.getTrimmedText()
        val idNum = binding.etIdNum.getTextWithoutSpaces()
        val hospital = binding.tvHospital.getTrimmedText()
        val technical = binding.tvTechnical.getTrimmedText()
        val office = binding.tvOffice.getTrimmedText()

        // All five fields must be non-empty after trimming or space removal. When rejections
        // exist, say one of refuseType 2, the button also stays off until the ID text differs from
        // the saved idcard.
        var enabled = name.isNotEmpty() && idNum.isNotEmpty() && hospital.isNotEmpty()
                && technical.isNotEmpty() && office.isNotEmpty()

        if (failReasons.isNotEmpty()) {
            enabled = enabled && hasEditedErrorField()
        }

        binding.btnNext.isEnabled = enabled
    }

    private fun hasEditedErrorField(): Boolean {
        // Returns true at the first rejected field (one whose error view is visible) whose current
        // text no longer matches the saved snapshot.
        if (binding.tvNameError.isVisible && binding.etName.getTextWithoutSpaces() != savedUserEntity?.name) {
            return true
        }
        if (binding.tvIdNumError.isVisible && binding.etIdNum.getTextWithoutSpaces() != savedUserEntity?.idcard) {
            return true
        }
        if (binding.tvHospitalError.isVisible && binding.tvHospital.getTextWithoutSpaces() != savedUserEntity?.hospitalName) {
            return true
        }
        if (binding.tvTechnicalError.isVisible && binding.tvTechnical.getTextWithoutSpaces() != savedUserEntity?.title) {
            return true
        }
        if (binding.tvOfficeError.isVisible && binding.tvOffice.getTextWithoutSpaces() != savedUserEntity?.deptName) {
            return true
        }
        return false
    }

    // ==================== Data Loading ====================

    private fun loadDoctorInfo() {
        // The hasActiveObservers check stops a repeated call from adding a second observer when
        // the view model hands back the same observable, so each state is handled once.
        val flow = viewModel.getDoctorDetailInfo(UserControl.getInstance().userId)
        if (!flow.hasActiveObservers()) {
            flow.observe(this) { onDataResult(it) }
        }
    }

    private fun loadDepartments() {
        val flow = viewModel.getOfficeInfo()
        // Uses the same single-observer guard as loadDoctorInfo.
        if (!flow.hasActiveObservers()) {
            flow.observe(this) { onDepartmentResult(it) }
        }
    }

    private fun loadTechnicalTitles() {
        val flow = viewModel.getTechnicalInfo()
        if (!flow.hasActiveObservers()) {
            flow.observe(this) { onTechnicalResult(it) }
        }
    }

    // ==================== Data Callbacks ====================

    private fun onDataResult(data: AsyncData) {
        // On error the callback only hides the loading view. The form stays unfilled and nothing
        // retries.
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求医生信息 =========")
                showLoading()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.请求医生信息.出错=== ${data.data}")
                hideLoading()
            }
            AsyncData.STATE_RESPONSE -> {
                // A null response still reaches bindUserInfo, which then only re-evaluates the
                // button and passes null to UserControl.
                val entity = data.data as UserEntity?
                LogUtils.i("-------医生信息获取.成功===============")
                hideLoading()
                bindUserInfo(entity)
            }
        }
    }

    private fun onDepartmentResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求科室信息 =========")
                showLoading()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.请求科室信息.出错=== ${data.data}")
                hideLoading()
            }
            AsyncData.STATE_RESPONSE -> {
                // The cache is replaced on every response, but the office dialog is built only
                // once, so the dialog keeps the list it was built with.
                departments = data.data as List<DepartmentData>?
                LogUtils.i("-------科室信息获取.成功===============")
                hideLoading()
                showOfficeDialog()
            }
        }
    }

    private fun onTechnicalResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求职称信息 =========")
                showLoading()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.请求职称信息.出错=== ${data.data}")
                hideLoading()
            }
            AsyncData.STATE_RESPONSE -> {
                val entity = data.data as BaseTechnicalData?
                technicalTitles = entity?.titleList
                LogUtils.i("-------职称信息获取.成功===============")
                hideLoading()
                showTechnicalDialog()
            }
        }
    }

    private fun onSubmitResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始提交基本信息 =========")
                showLoading()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.提交基本信息.出错=== ${data.data}")
                hideLoading()
            }
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------提交基本信息.成功===============")
                hideLoading()
                // Sends the working record to the license screen under the key userEntity with
                // request 1101, which onActivityResult matches.
                RouteNavigator.navigateWithParcelableForResult(this, "/account/PersonalLicenseInfoActivity", "userEntity", userEntity, 1101)
            }
        }
    }

    private fun onVerifyIdResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始验证姓名身份证 =========")
                showLoading()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.验证姓名身份证.出错=== ${data.data}")
                val e = data.data as Throwable?
                if (e is NetException) {
                    // 100001: the ID number is already registered with another phone number
                    if (100001 == e.code) {
                        // Code 100001 opens a dialog with the exception message spliced into its
                        // title and an empty cancel label.
                        showConfirmCheckDialogNew(
                            this,
                            "您的身份证号已被${e.message}\n手机号注册",
                            "如是您本人账号请直接登录，如不是您本人手机号，请联系客服010-12345678",
                            confirmText = "我知道了",
                            confirmColor = R.color.color_6F56D6,
                            cancelLabel = "",
                            confirmListener = ::onDialogConfirm,
                        )
                    } else {
                        // Other server codes, and errors that are not network exceptions, show
                        // their message as a toast.
                        ToastUtils2.showToast(e.message.toString())
                    }
                } else {
                    ToastUtils2.showToast(e?.message.toString())
                }
                hideLoading()
            }
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------验证姓名身份证.成功===============")
                hideLoading()
                // Verification success goes straight into submission, chaining the two requests.
                submitBasicInfo()
            }
        }
    }

    private fun onDialogConfirm(view: View) {
        // User acknowledged duplicate ID registration error
    }

    private fun onExitClick(view: View) {
        finish()
    }

    private fun verifyIdentity() {
        // A missing name or ID is sent as an empty string.
        val flow = viewModel.checkIdNumInfo(userEntity?.name ?: "", userEntity?.idcard ?: "")
        if (!flow.hasActiveObservers()) {
            flow.observe(this) { onVerifyIdResult(it) }
        }
    }

    // ==================== UI Updates ====================

    private fun bindUserInfo(entity: UserEntity?) {
        // Stores the record as the working copy and keeps a separate copy as the comparison
        // baseline for hasEditedErrorField.
        userEntity = entity
        savedUserEntity = entity?.copy()

        if (entity != null) {
            entity.name?.let {
                // The name is filled in only when the ID is already verified. The ID number is
                // filled whenever it is present.
                if (entity.idcardStatus?.let { s -> s == 1 } == true) {
                    binding.etName.setText(it)
                    binding.etName.setSelection(it.length)
                }
            }
            entity.idcard?.let {
                binding.etIdNum.setText(it)
                binding.etIdNum.setSelection(it.length)
            }

            // Unverified records get editable name and ID fields. Focus is requested for the name
            // and then for the ID, so the ID field ends up focused. Verified records lock both
            // fields by making them unfocusable.
            if (entity.idcardStatus != 1) {
                binding.etName.isFocusable = true
                binding.etName.isFocusableInTouchMode = true
                binding.etIdNum.isFocusable = true
                binding.etIdNum.isFocusableInTouchMode = true
                binding.etName.requestFocus()
                binding.etIdNum.requestFocus()
            } else {
                binding.etName.isFocusable = false
                binding.etName.isFocusableInTouchMode = false
                binding.etIdNum.isFocusable = false
                binding.etIdNum.isFocusableInTouchMode = false
            }
            binding.tvOffice.setText(entity.deptName)
            binding.tvTechnical.setText(entity.title)
            binding.tvHospital.setText(entity.hospitalName)

            // Rebuilds the error views and failReasons before updateSubmitButton runs, so the
            // button check sees the current rejections.
            showFailReasons(entity.failReasonList as ArrayList<FailReasonEntity>?)
        }
        updateSubmitButton()

        UserControl.getInstance().updateUserInfo(entity, false)
    }

    private fun confirmExit() {
        showConfirmCheckDialogNew(
            this,
            "认证通过后方可进行咨询服务，管理患者，确定退出吗？",
            "",
            confirmListener = ::onExitClick
        )
    }

    /**
     * Joins reasons for the same field with semicolons. An empty view gets "a", and a second
     * reason makes it "a;b". A null reason leaves the view unchanged.
     */
    private fun appendReason(tv: TextView, reason: String?) {
        if (reason == null) return
        val reasonStr = tv.getTextWithoutSpaces()
        tv.text = if (reasonStr.isEmpty()) reason else "$reasonStr;$reason"
    }

    private fun submitBasicInfo() {
        // Sends the working record, possibly null, to the view model.
        val flow = viewModel.submitBaseInfo(userEntity)
        if (!flow.hasActiveObservers()) {
            flow.observe(this) { onSubmitResult(it) }
        }
    }

    private fun showOfficeDialog() {
        // The default selection comes from deptId only when the dialog is first built. Later
        // clicks reuse the same dialog.
        if (officeDialog == null) {
            val defaultOfficeId = userEntity?.deptId
            officeDialog = SelectOfficeDialog.Builder()
                .setTitle("选择科室")
                .setFragmentManager(supportFragmentManager)
                .setDepartments(departments?.toList(), defaultOfficeId)
                .setListener(object : SelectOfficeDialog.OfficeSelectListener {
                    // A choice updates the label and both department fields of the working record.
                    // The label change fires the watcher, which re-evaluates the button.
                    override fun onSelected(officeName: String, officeId: String) {
                        binding.tvOffice.text = officeName
                        userEntity?.deptName = officeName
                        userEntity?.deptId = officeId
                    }
                })
                .build()
        }
        officeDialog?.showNow(supportFragmentManager, "selectOfficeDialog")
    }

    private fun showTechnicalDialog() {
        // Preselects the current title. With options A, B, C and label B, indexOf gives 1. An
        // empty or unknown label gives -1, which max turns into 0.
        val oldLabel = binding.tvTechnical.getTrimmedText().takeIf { it.isNotEmpty() }.orEmpty()
        val options = technicalTitles?.map { it.dictLabel.trim() } ?: emptyList()
        val initial = max(0, options.indexOf(oldLabel))
        showOptionPicker(
            this,
            "选择职称",
            options,
            initial
        ) { selectedIndex ->
            val titles = technicalTitles
            // The index is checked against the cached list before use, so an out-of-range pick is
            // ignored.
            if ((titles?.size ?: 0) > selectedIndex) {
                binding.tvTechnical.text = titles!![selectedIndex].dictLabel
                userEntity?.title = titles[selectedIndex].dictLabel
            }
        }
    }

    //显示各项审核未通过的原因
    private fun showFailReasons(reasons: ArrayList<FailReasonEntity>?) {
        // Clears all five error texts and the list first, so each call shows only the latest
        // rejections.
        binding.tvNameError.text = ""
        binding.tvOfficeError.text = ""
        binding.tvIdNumError.text = ""
        binding.tvHospitalError.text = ""
        binding.tvTechnicalError.text = ""
        failReasons.clear()

        reasons?.forEach { reason ->
            when (reason.refuseType) {
                1 -> { binding.tvNameError.show(); appendReason(binding.tvNameError, reason.reason ?: ""); failReasons.add(reason) }
                2 -> { binding.tvIdNumError.show(); appendReason(binding.tvIdNumError, reason.reason ?: ""); failReasons.add(reason) }
                3 -> { binding.tvHospitalError.show(); appendReason(binding.tvHospitalError, reason.reason ?: ""); failReasons.add(reason) }
                4 -> { binding.tvTechnicalError.show(); appendReason(binding.tvTechnicalError, reason.reason ?: ""); failReasons.add(reason) }
                5 -> { binding.tvOfficeError.show(); appendReason(binding.tvOfficeError, reason.reason ?: ""); failReasons.add(reason) }
            }
        }
    }
}
