/*
 * Lets the user view or bind a bank card for payout. It loads any saved card through
 * PersonalViewModel and either shows it read-only or opens the fields for editing, depending on
 * the intent flag. The user can fill the card number by a bank-card OCR scan and pick the bank
 * from a separate search screen, whose pick comes back through onActivityResult. After a confirm
 * dialog, the entries go to viewModel.reqBindBank, and the activity closes with RESULT_OK only
 * when the reply payload equals 1. The OCR SDK is set up in initView and released in onDestroy.
 */
package com.norrovio.stroke.module.personal.activitys

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.TextKeyListener
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.StringUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.norrovio.stroke.databinding.ActivityBindCardBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.entity.BankInfoEntity
import com.norrovio.stroke.module.myself.settings.entity.BankInfoPostEntity
import com.norrovio.stroke.module.personal.dialog.BankOcrResultDialog
import com.tencent.ocr.sdk.common.CustomConfigUi
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener
import com.tencent.ocr.sdk.common.OcrModeType
import com.tencent.ocr.sdk.common.OcrSDKConfig
import com.tencent.ocr.sdk.common.OcrSDKKit
import com.tencent.ocr.sdk.common.OcrType
import com.tencent.ocr.sdk.entity.BankCardOcrResult
import com.zettayotta.doctorcamp.R
import filter.InputLimitFilter
import router.RouteNavigator
import ui.common.StatusBarUtil
import ui.common.ToastUtils2
import view.setRichText

/**
 * Registered with ARouter under this path, so other screens open it by route string rather than by
 * class.
 */
@Route(path = "/personal/BindBankCardActivity")
class BindBankCardActivity : BaseAppActivity() {


    /**
     * Built on first access through PersonalViewModel.create with this activity, and reused for
     * both the info load and the bind request.
     */
    private val viewModel: PersonalViewModel by lazy {
        PersonalViewModel.create(this)
    }
    /**
     * Assigned in getLayoutView; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBindCardBinding
    /**
     * Decides which mode showBankInfo renders: true shows the saved card read-only, false shows
     * editable fields.
     */
    var isBindBankCard = false

    override fun initData() {
        loadBankInfo()
    }

    override fun initView() {
        // A missing extra defaults to false, so the screen opens in editable bind mode.
        isBindBankCard =  intent.getBooleanExtra("isBindBankCard", false)
        StatusBarUtil.setStatusBarColor(this, 0)
        StatusBarUtil.setStatusBarMode(this, 1)
        findViewById<Toolbar>(R.id.base_toolbar)?.setBackgroundResource(R.color.transparent)
        setTitle(if (isBindBankCard) "我的银行卡" else "绑定银行卡")
        initOcrSdk()
        // Assigning a new array replaces any filters set in the layout with this single limiter.
        binding.bankCardInput.filters = arrayOf<InputFilter>(InputLimitFilter(4).apply { setMaxDigits(25) })
        binding.openBankBranchInput.filters = arrayOf<InputFilter>(InputLimitFilter(3).apply { setMaxLength(25) })
    }

    override fun getLayoutView(): View {
        binding = ActivityBindCardBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Four of the fields recompute the bind button's enabled state after every edit; the branch
     * field has no watcher because checkInputValid never reads it.
     */
    override fun addListener() {
        super.addListener()
        binding.camera.setOnClickListener(this::onScanClick)
        binding.openBank.setOnClickListener(this::openSearchBank)
        binding.bindButton.setOnClickListener(this::showSubmitConfirm)
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.bindButton.isEnabled = checkInputValid()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.idNumberInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.bindButton.isEnabled = checkInputValid()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.openBank.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.bindButton.isEnabled = checkInputValid()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.bankCardInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.bindButton.isEnabled = checkInputValid()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    private fun loadBankInfo() {
        val bankInfo = viewModel.getBankInfo()
        // Observes only when the returned LiveData has no active observer, so calling this again
        // from onLoadRetry does not stack a second callback on the same instance.
        if (!bankInfo.hasActiveObservers()) {
            bankInfo.observe(this) {
                onBankInfoResult(it)
            }
        }
    }

    /**
     * Maps request states to the base screen's states. Start shows the loading view, and error
     * shows the failed view, whose retry goes to onLoadRetry. A response casts the payload to a
     * nullable BankInfoEntity, so a null payload still renders with empty fields.
     */
    fun onBankInfoResult(data: AsyncData) {
        when (data.state) {
            // request started
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.获取绑定银行卡信息=========")
                showLoadingView()
            }

            // request failed
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.获取绑定银行卡信息.出错------- ${data.data}")
                showLoadFailed()
            }

            // response received
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------STATE_RESPONSE.获取绑定银行卡信息.成功-------")
                showLoadSuccess()
                showBankInfo(data.data as BankInfoEntity?)
            }

            else -> {}
        }
    }

    /**
     * Fills the form from the fetched entity in one of two modes. In read-only mode, camera and
     * submit are hidden, every field is disabled, and an empty branch or ID shows "--". In edit
     * mode, only an ID already on file stays locked. All other fields are enabled, and the picker
     * arrow and key listener are put back, reversing the read-only changes.
     */
    private fun showBankInfo(entity: BankInfoEntity?) {
        // When StringUtils.isEmpty holds for the fetched name, the logged-in user's name is shown instead.
        binding.name.setText(if (StringUtils.isEmpty(entity?.name)) UserControl.getInstance().getUser().name else entity?.name)
        if (isBindBankCard) {
            binding.camera.setVisibility(View.GONE)
            binding.bindButton.setVisibility(View.GONE)

            binding.openBank.apply {
                text = entity?.bankName
                setCompoundDrawables(null, null, null, null)
                isEnabled = false
            }
            binding.bankCardInput.apply {
                isEnabled = false
                setText(entity?.bankNumber)
            }
            binding.openBankBranchInput.apply {
                isEnabled = false
                ellipsize = TextUtils.TruncateAt.END
                // A null key listener stops typing entirely, on top of the disabled state.
                keyListener = null
                if (entity?.bankBranch.isNullOrEmpty()) {
                    setText("--")
                } else {
                    setText(entity?.bankBranch)
                }
            }
            binding.idNumberInput.apply {
                isEnabled = false
                if (entity?.idCardNum.isNullOrEmpty()) {
                    setText("--")
                } else {
                    setText(entity?.idCardNum)
                }
            }
        } else {
            binding.camera.setVisibility(View.VISIBLE)
            binding.bindButton.setVisibility(View.VISIBLE)

            binding.idNumberInput.apply {
                // 身份证不为空不可编辑
                if (entity?.idCardNum.isNullOrEmpty()) {
                    isEnabled = true
                } else {
                    isEnabled = false
                    setText(entity?.idCardNum)
                }
            }
            binding.bankCardInput.apply {
                isEnabled = true
                hint = "请输入银行卡号（必填）"
            }
            binding.openBank.apply {
                isEnabled = true
                hint = "请选择开户行（必填）"
                var drawable = ContextCompat.getDrawable(context, R.drawable.right_back)
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set from its minimum size first.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                setCompoundDrawables(null, null, drawable, null)
            }
            binding.openBankBranchInput.apply {
                isEnabled = true
                hint = "请输入开户行支行"
                ellipsize = null
                // Restores typing that the read-only branch removed by nulling the key listener.
                keyListener = TextKeyListener(TextKeyListener.Capitalize.NONE, false)
            }
        }

        // Builds the footer notice with a clickable segment that opens the service hotline dialog.
        binding.bankService.setRichText {
            addText("绑定后不可修改，如需修改，请")
            addText("联系客服") {
                setColor(R.color.color_2267F2)
                onClick {
                    showServiceHotlineDialog(this@BindBankCardActivity)
                }
            }
            addText("\n相关银行卡信息仅用于咨询费结算，具体金额以实际到账为准")
        }
    }

    /**
     * Re-runs the fetch after the base class handles the retry; the observer guard in loadBankInfo
     * prevents duplicates.
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        loadBankInfo()
    }


    /**
     * Requires non-blank name, ID and bank, and a trimmed card number of 16 to 19 characters. For
     * example, 16 digits passes, while 15 or 20 keeps the button disabled. Trim strips only
     * leading and trailing whitespace, so inner characters count toward the length.
     */
    private fun checkInputValid(): Boolean {
        return binding.name.text.trim().isNotEmpty() &&
                binding.idNumberInput.text.trim().isNotEmpty() &&
                binding.openBank.text.trim().isNotEmpty() &&
                binding.bankCardInput.text.trim().isNotEmpty() &&
                binding.bankCardInput.text.trim().length >= 16 &&
                binding.bankCardInput.text.trim().length <= 19
    }

    private fun onScanClick(view: View?) {
        startBankCardOcr()
    }

    private fun initOcrSdk() {
        // Configures the SDK for bank-card OCR in the mode that tries automatic detection and
        // allows manual capture.
        val config: OcrSDKConfig = OcrSDKConfig.newBuilder(
            "YOUR_OCR_SECRET_ID",
            "YOUR_OCR_SECRET_KEY", null
        )
            .ocrType(OcrType.BankCardOCR)
            .setModeType(OcrModeType.OCR_DETECT_AUTO_MANUAL)
            .build()
        OcrSDKKit.getInstance()
            .initWithConfig(applicationContext, config)
    }

    /**
     * Starts a scan with a custom capture UI that hides the status and title bars. Both flash
     * icons use the same drawable, so on and off look alike.
     */
    private fun startBankCardOcr() {
        val customConfigUi = CustomConfigUi()
        customConfigUi.apply {
            isShowStatusBar = false
            isShowTitleBar = false
            cardFrameColor = Color.TRANSPARENT
            statusBarColor = Color.TRANSPARENT
            remindDialogText = "是否切换到拍照模式？"

            imageSelectResId = R.drawable.ic_album  // 从相册选照片按钮图标
            takePicturesResId = R.drawable.ic_take_photo // 拍照按钮图标
            lightImageOnResId = R.drawable.ic_light // 开启闪光灯图标
            lightImageOffResId = R.drawable.ic_light // 关闭闪光灯图标
        }



        OcrSDKKit.getInstance().startProcessOcrResultEntity(
            this,
            OcrType.BankCardOCR,
            customConfigUi,
            BankCardOcrResult::class.java,
            object : ISdkOcrEntityResultListener<BankCardOcrResult?> {
                override fun onProcessSucceed(entity: BankCardOcrResult?, imagePath: String?) {
                    LogUtils.i("----> $entity")
                    // Shows the result dialog on the UI thread 500 ms after success. A null card
                    // number or image path is passed as an empty string.
                    ThreadUtils.runOnUiThreadDelayed({
                        BankOcrResultDialog(entity?.cardNo ?: "", imagePath ?: "", {
                            // Fills the card input with the confirmed number and puts the cursor
                            // at its end. A null value clears the field and sets the cursor at 0.
                            binding.bankCardInput.setText(it)
                            binding.bankCardInput.setSelection(it?.length ?: 0)
                        })
                            .showNow(supportFragmentManager, "BankOcrResultDialog")
                    }, 500)
                }

                override fun onProcessFailed(errorCode: String?, errorMessage: String?, content: String?) {
                    // A user cancel ends quietly. Any other failure offers manual entry, which
                    // focuses the card input, or retry, which starts a new scan.
                    if (errorCode == "OcrSdk.UserCancelOcr") return
                    showConfirmCheckDialogNew(
                        this@BindBankCardActivity,
                        content =  "无法识别银行卡",
                        textGravity = Gravity.CENTER,
                        confirmText = "手动输入",
                        confirmListener = {
                            binding.bankCardInput.requestFocus()
                        },
                        cancelLabel = "重试",
                        cancelColor = R.color.color_333333,
                        cancelListener = {
                            retryOcr()
                        }
                    )
                }
            })
    }

    private fun retryOcr() {
        startBankCardOcr()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1017 matches the request code sent in openSearchBank; the bank name is taken only when
        // the result code is 1018.
        if (requestCode == 1017 && resultCode == 1018) {
            val bankName = data?.getStringExtra("bankName")
            binding.openBank.setText(bankName)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The bind button leads here, so nothing is sent until the user confirms the
     * irreversible-submit prompt.
     */
    private fun showSubmitConfirm(view: View?) {
        showConfirmCheckDialogNew(
            this,
            "银行卡提交后不可修改，确认提交吗",
            "",
            confirmListener = {
                confirmSubmit(it)
            }
        )
    }

    private fun confirmSubmit(view: View?) {
        submitBindCard()
    }

    private fun submitBindCard() {
        val name = binding.name.text.toString()
        val bankCardNo = binding.bankCardInput.text.toString()
        val bankName = binding.openBank.text.toString()
        val branch = binding.openBankBranchInput.text.toString()
        // Uppercased so a lowercase letter in the ID, such as a trailing x, is sent as X.
        val idNumber = binding.idNumberInput.text.toString().uppercase()
        val post = BankInfoPostEntity(name, bankCardNo, bankName, branch, idNumber)
        val bindResult = viewModel.reqBindBank(post)
        // The same observer guard as loadBankInfo, so pressing submit again does not add a second
        // result callback on the same LiveData.
        if (!bindResult.hasActiveObservers()) {
            bindResult.observe(this) {
                onBindCardResult(it)
            }
        }
    }

    /**
     * Uses the overlay loading indicator rather than the page load states, so the form stays
     * visible. On a response, the payload is the result code: only 1 saves and finishes with
     * RESULT_OK. A null payload becomes 0, and any other value shows the failure toast and keeps
     * the form for another try.
     */
    private fun onBindCardResult(data: AsyncData) {
        when (data.state) {
            // request started
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.绑定银行卡=========")
                showLoading()
            }

            // request failed
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.绑定银行卡.出错------- ${data.data}")
                hideLoading()
            }

            // response received
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------STATE_RESPONSE.绑定银行卡.成功-------")
                hideLoading()
                val code = data?.data ?: 0
                if (code == 1) {
                    ToastUtils2.showShort("保存成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtils2.showShort(" 保存失败，请重试")
                }
            }

            else -> {}
        }
    }

    private fun openSearchBank(view: View?) {
        // Opens the bank search with no parameters; its pick returns through onActivityResult
        // under request code 1017.
        RouteNavigator.navigateForResult(this, "/personal/SearchBankActivity", HashMap<String, String>(), 1017)
    }


    override fun onDestroy() {
        // Frees the OCR SDK set up in initOcrSdk before the base class tears down the activity.
        OcrSDKKit.getInstance().release()
        super.onDestroy()
    }
}
