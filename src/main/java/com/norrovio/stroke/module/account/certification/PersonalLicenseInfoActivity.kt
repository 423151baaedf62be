/*
 * Collects a doctor's qualification details (avatar, expertise and introduction text, practising
 * and title certificate photos, and both ID card sides) and submits them through AccountViewModel.
 * The UserEntity passed in the intent is the shared model: each upload success adds a
 * DoctorCertEntity to its doctorCertList, each delete removes one, and saveInputs copies the two
 * text fields into it before submitting or going back. A click handler first sets requestType and
 * then opens the picker, and TakePhoto returns the images to takeResultListener, which reads
 * requestType to choose the upload route. After each change checkSubmitEnable re-evaluates the
 * submit button, which also stays disabled while earlier rejection reasons are shown and nothing
 * in those sections has changed.
 */
package com.norrovio.stroke.module.account.certification

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.DoctorCertEntity
import com.dalbebex.comm.entity.FailReasonEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.getTextWithoutSpaces
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.dalbebex.comm.weiget.GridSpacingItemDecoration
import com.norrovio.stroke.common.upload.UploadCallEntity
import com.norrovio.stroke.databinding.ActivityPersonalLicenseInfoBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter
import com.norrovio.stroke.module.account.certification.dialog.ExampleCertificateDialog
import com.norrovio.stroke.module.account.certification.dialog.ExampleGoodAtDialog
import com.norrovio.stroke.module.account.certification.dialog.ExampleTitleCertificateDialog
import com.norrovio.stroke.module.account.certification.dialog.SelectImageTypeDialog
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import app.image.ImageLoaderHolder
import me.jessyan.autosize.utils.AutoSizeUtils
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import app.util2.pickPhoto
import router.RouteNavigator
import upload.UploadCallback
import upload.UploadManager
import ui.common.StatusBarUtil as StatusBarHelper
import ui.common.ToastUtils2 as ToastHelper
import ui.common.show

/**
 * Implements CancelUploadCall so the certificate grids can cancel an upload by index through
 * cancelUpload.
 */
@Route(path = "/account/PersonalLicenseInfoActivity")
class PersonalLicenseInfoActivity : BaseAppActivity(),
    CertificateListAdapter.CancelUploadCall {
    /**
     * Inflated in getLayoutView, and every view access below goes through it.
     */
    private lateinit var binding: ActivityPersonalLicenseInfoBinding

    /**
     * Created on first use, which is in submitInfo.
     */
    private val viewModel by lazy { AccountViewModel.of(this) }
    /**
     * Read from the intent in initView. Edits are written into this object, which is returned on
     * back press and sent on submit.
     */
    private var user: UserEntity? = null

    /**
     * The same list instance is handed to certificateAdapter, so adds in
     * onCertificateUploadSuccess and removals in the delete listener change what the grid shows.
     */
    private var certificateList = mutableListOf<UploadCallEntity>()
    private lateinit var certificateAdapter: CertificateListAdapter
    /**
     * Shared with titleCertificateAdapter in the same way that certificateList is shared with its
     * adapter.
     */
    private var titleCertificateList = mutableListOf<UploadCallEntity>()
    private lateinit var titleCertificateAdapter: CertificateListAdapter

    /**
     * Created on the first click and reused for later clicks.
     */
    private var goodAtDialog: ExampleGoodAtDialog? = null

    /**
     * This empty override replaces the base class behaviour for this screen.
     */
    override fun setFitsSystemWindowsUI() {
    }

    override fun getLayoutView(): View {
        binding = ActivityPersonalLicenseInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun addListener() {
        super.addListener()

        binding.layoutAvatar.setOnClickListener { v: View -> onAvatarClick(v) }
        binding.etIntroduction.addTextChangedListener( object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Updates the counter, so 37 characters show "37/200". It then rechecks the button,
            // because an empty trimmed introduction disables submit.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    binding.tvIntroductionCount.text = "${it.length}/200"
                }
                checkSubmitEnable()
            }
        })

        // Caps input at 200 characters, matching the counter's denominator.
        binding.etIntroduction.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                200
            )
        )

        binding.etGoodAt.addTextChangedListener( object: TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Same counter and recheck as the introduction field, applied to the expertise text.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    binding.tvGoodAtCount.text = "${it.length}/200"
                }
                checkSubmitEnable()
            }
        })
        binding.etGoodAt.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                200
            )
        )

        binding.tvGoodAtExample.setOnClickListener { v: View ->  onGoodAtClick(v)
        }
        binding.tvCertificateExample.setOnClickListener { v: View -> showExampleCertificateDialog(v) }
        binding.tvTitleCertificateExample.setOnClickListener { v: View -> showExampleTitleCertificateDialog(v) }

        binding.ivIdCardPerson.setOnClickListener { v: View -> onPersonClick(v) }
        binding.ivIdCardEmblem.setOnClickListener { v: View -> onEmblemClick(v) }
        binding.tvReuploadIdCardPerson.setOnClickListener { v: View -> reuploadPersonCert(v) }
        binding.ivDeleteIdCardPerson.setOnClickListener { v: View -> clearPersonImage(v) }
        binding.tvReuploadIdCardEmblem.setOnClickListener { v: View -> reuploadEmblemCert(v) }
        binding.ivDeleteIdCardEmblem.setOnClickListener { v: View -> clearEmblemImage(v) }
        binding.tvHelp.setOnClickListener { v: View -> openHelpPage(v) }
        binding.btnSubmit.setOnClickListener { v: View -> showSubmitConfirmDialog(v)}
    }

    override fun initData() {
        loadUserInfo()
    }

    override fun initView() {
        setTitle("资格认证")
        StatusBarHelper.setStatusBarColor(this, 0)
        StatusBarHelper.setStatusBarTextMode(this, 1)
        toolbar = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)
        setRightIcon(R.drawable.ic_server)

        // user is set here, so initView must run before initData calls loadUserInfo, which also
        // needs the adapters built below.
        user = intent.getParcelableExtra("userEntity")
        binding.rvCertificate.let {
            // getTakePhoto creates the TakePhoto proxy here if onCreate has not already done so,
            // and the adapter uses that same instance.
            certificateAdapter = CertificateListAdapter(this, certificateList , getTakePhoto()!!, 5, true)
            it.addItemDecoration(GridSpacingItemDecoration(3, AutoSizeUtils.dp2px(this, 6.0f), false))
            certificateAdapter.setUploadClickListener(object: CertificateListAdapter.OnUploadClickListener{
                // Marks the next picker result as practising certificate images, so takeSuccess
                // takes the type 2 branch.
                override fun onUploadClick() {
                    requestType = 2
                }
            })
            certificateAdapter.setItemDeleteListener(object: CertificateListAdapter.OnItemDeleteListener{
                // Sets certUploaded so hasPendingChanges counts a removal as a change. The saved
                // entry with the same URL is removed from doctorCertList, then the item is removed
                // from the shared list.
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int) {
                    certUploaded = true
                    removeDoctorCert(dataList!![index].ossUrl)
                    certificateList.removeAt(index)
                    checkSubmitEnable()
                }

            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = certificateAdapter
        }

        binding.rvTitleCertificate.let{
            titleCertificateAdapter = CertificateListAdapter(this, titleCertificateList , getTakePhoto()!!, 5, true)
            it.addItemDecoration(GridSpacingItemDecoration(3, AutoSizeUtils.dp2px(this, 6.0f), false))
            titleCertificateAdapter.setUploadClickListener(object: CertificateListAdapter.OnUploadClickListener{
                override fun onUploadClick() {
                    // Routes the next picker result to the title certificate branch (type 5) in
                    // takeSuccess.
                    requestType = 5
                }

            })
            titleCertificateAdapter.setItemDeleteListener(object: CertificateListAdapter.OnItemDeleteListener{
                // Same removal flow as the practising certificate grid, but it flags
                // titleCertUploaded.
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int){
                    titleCertUploaded = true
                    removeDoctorCert(dataList!![index].ossUrl)
                    titleCertificateList.removeAt(index)
                    checkSubmitEnable()
                }

            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = titleCertificateAdapter
        }
    }
    /**
     * The activity finishes only in onArrival, so it stays open unless the route is reached.
     */
    fun navigateToSubmitSuccess(){
        RouteNavigator.navigateWithCallback(this, "/account/SubmitSuccessActivity", object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                finish()
            }
        } )
    }

    /**
     * Takes the first cert whose fileUrl equals ossUrl. If nothing matches, currentUploadLicence
     * stays null and the remove call finds nothing to remove.
     */
    private fun removeDoctorCert(ossUrl:String?){
        var currentUploadLicence: DoctorCertEntity? = null
        user?.doctorCertList?.let{
            for (d in it){
                if(ossUrl == d.fileUrl) {
                    currentUploadLicence = d
                    break
                }
            }
        }
        user?.doctorCertList?.remove(currentUploadLicence)
    }

    // Removes the first saved certificate of the given type.
    private fun removeDoctorCertOfType(certType: Int){
        // Used before adding a new ID card side, so a re-upload replaces the earlier entry of that
        // type instead of adding a second.
        val cert = user?.doctorCertList?.firstOrNull { it.certType == certType }
        user?.doctorCertList?.remove(cert)
    }

    // 1: avatar, 2: practising certificate, 5: title certificate,
    // 11: ID card person side, 12: ID card emblem side
    private var requestType = 0
    private var toolbar: Toolbar? = null
    /**
     * Reads requestType when the result arrives, so it must have been set by the click or adapter
     * callback that opened the picker.
     */
    private val takeResultListener: TakePhoto.TakeResultListener = object : TakePhoto.TakeResultListener {
        override fun takeSuccess(result: TResult?) {
            // A null or empty result does nothing.
            val images = result?.images
            if (!images.isNullOrEmpty()) {
                when(requestType){
                    // Only the first image is used for avatar and ID card sides. requestType goes
                    // to the upload call and decides the branch in onSingleUploadSuccess.
                    1, 11, 12 -> {
                        val image = images[0] ?: return
                        showLoading()
                        UploadManager.upload(
                            requestType,
                            image.compressPath,
                            object : UploadCallback<UploadCallEntity> {
                                override fun onSuccess(entity: UploadCallEntity){
                                    onSingleUploadSuccess(entity, requestType)
                                }

                                override fun onFailure(e: Exception) {
                                    hideLoading()
                                }
                            },
                        )
                    }
                    2 -> {
                        // Each image with a non-empty compressPath is uploaded separately. Its
                        // position i is passed to the upload call and later becomes the entry's
                        // position.
                        for (i in 0 until images.size) {
                            val compressPath = images[i].compressPath
                            if (!StringUtils.isEmpty(compressPath)) {
                                certificateAdapter.showUploading()
                                showLoading()
                                UploadManager.upload(
                                    i,
                                    compressPath,
                                    object : UploadCallback<UploadCallEntity> {
                                        override fun onSuccess(entity: UploadCallEntity){
                                            onCertificateUploadSuccess(entity, i)
                                        }
                                        override fun onFailure(e: Exception) {
                                            onCertificateUploadFailure(e)
                                        }
                                    },
                                )
                            }
                        }
                    }
                    5 ->{
                        // Same per-image loop as branch 2, but each image goes to the title
                        // certificate grid and its callbacks.
                        for (i in 0 until images.size) {
                            val compressPath = images[i].compressPath
                            if (!StringUtils.isEmpty(compressPath)) {
                                titleCertificateAdapter.showUploading()
                                showLoading()
                                UploadManager.upload(
                                    i,
                                    compressPath,
                                    object : UploadCallback<UploadCallEntity> {
                                        override fun onSuccess(entity: UploadCallEntity){
                                            onTitleCertificateUploadSuccess(entity, i)
                                        }
                                        override fun onFailure(e: Exception) {
                                            onTitleCertificateUploadFailure(e)
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }

        // Failures and cancels are ignored, and requestType keeps its last value.
        override fun takeFail(
            result: TResult,
            msg: String,
        ) {
        }

        override fun takeCancel() { }


    }

    private var takePhoto: TakePhoto? = null

    /**
     * Built once. Every TakePhoto call passes through checkTakePhotoPermission before reaching
     * TakePhotoImpl, which reports results to takeResultListener.
     */
    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of { param: InvokeParam ->
                checkTakePhotoPermission(param)
            }.bind(TakePhotoImpl(this, takeResultListener)) as TakePhoto
        }
        return takePhoto
    }

    /**
     * Set only when checkTakePhotoPermission returns WAIT. onRequestPermissionsResult reads it, so
     * a WAIT check must come first.
     */
    private lateinit var invokeParam: InvokeParam

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Forwarded first so that camera, album and crop results reach TakePhoto and from there
        // takeResultListener.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These flags are set by upload successes or deletes and are not reset here. hasPendingChanges
     * uses them to see if a rejected section changed.
     */
    private var avatarUploaded = false
    private var certUploaded = false
    private var titleCertUploaded = false
    private var idCardUploaded = false

    /**
     * Adds a type 3 entry whose last argument is i + 1, so the third picked image (i = 2) gets 3.
     * It then appends to the shared list, refreshes the grid and rechecks the button.
     */
    private fun onCertificateUploadSuccess(entity:UploadCallEntity?, i:Int) {
        LogUtils.i("---------图片上传成功---------$entity")
        certUploaded = true
        user?.doctorCertList?.add(DoctorCertEntity("", user?.id?:"", 3, 0, entity?.ossUrl?:"", i + 1))
        certificateList.add(entity!!)
        certificateAdapter.notifyDataSetChanged()
        checkSubmitEnable()
        hideLoading()
    }

    /**
     * The list is unchanged, and the adapter is switched to its error display.
     */
    private fun onCertificateUploadFailure(e:Exception?) {
        LogUtils.e("图片上传失败===${e?.printStackTrace()}")
        certificateAdapter.showUploadError()
        hideLoading()
    }

    /**
     * Same as the practising certificate flow, but it adds a type 5 entry to the title certificate
     * list.
     */
    private fun onTitleCertificateUploadSuccess(entity:UploadCallEntity?, i:Int) {
        LogUtils.i("---------图片上传成功---------$entity")
        titleCertUploaded = true
        user?.doctorCertList?.add(DoctorCertEntity("", user?.id?:"", 5, 0, entity?.ossUrl?:"", i + 1))
        titleCertificateList.add(entity!!)
        titleCertificateAdapter.notifyDataSetChanged()
        checkSubmitEnable()
        hideLoading()
    }

    private fun onTitleCertificateUploadFailure(e:Exception?) {
        LogUtils.e("图片上传失败===${e?.printStackTrace()}")
        titleCertificateAdapter.showUploadError()
        hideLoading()
    }

    // Saved certificate types: 1 ID card person side, 2 ID card emblem side, 6 avatar
    private fun onSingleUploadSuccess(entity:UploadCallEntity?, uploadType:Int) {
        // Hides the loading shown in takeSuccess, once per single upload.
        hideLoading()
        when(uploadType){
            1 -> {
                // Sets user.avatar, which checkSubmitEnable requires, and adds a type 6 entry.
                avatarUploaded = true
                ImageLoaderHolder.loadImage(entity?.ossUrl?:"", binding.ivAvatar)
                user?.avatar = entity?.ossUrl?:""
                user?.doctorCertList?.add(DoctorCertEntity("", user?.id?:"", 6, 0, entity?.ossUrl?:"", 1))
                checkSubmitEnable()
            }
            11 -> {
                // Any earlier type 1 entry is removed before the new one is added. The preview is
                // only shown when user is non-null.
                idCardUploaded = true
                val imgUrls = mutableListOf<String>()
                imgUrls.add(entity?.ossUrl?:"")
                removeDoctorCertOfType(1)
                user?.doctorCertList?.add(DoctorCertEntity("", user?.id?:"", 1, 0, entity?.ossUrl?:"", 1))
                user?.let { showPersonImage(imgUrls.get(0)) }
            }
            12 -> {
                // Same replace-then-show flow as the person side, for type 2.
                idCardUploaded = true
                val imgUrls = mutableListOf<String>()
                imgUrls.add(entity?.ossUrl?:"")
                removeDoctorCertOfType(2)
                user?.doctorCertList?.add(DoctorCertEntity("", user?.id?:"", 2, 0, entity?.ossUrl?:"", 1))
                user?.let { showEmblemImage(imgUrls.get(0))}
            }
        }
        checkSubmitEnable()
    }

    override fun cancelUpload(index: Int) {
        // Called by the certificate adapters with the index they were given.
        UploadManager.cancel(index)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Translates the system result, then lets PermissionManager continue the stored
        // invokeParam or report to takeResultListener.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, takeResultListener,)
    }

    private fun checkTakePhotoPermission(p: InvokeParam): PermissionManager.TPermissionType{
        // A WAIT result means a permission request is pending, so the call is stored and resumed
        // from onRequestPermissionsResult.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), p.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            invokeParam = p
        }
        return type
    }

    /**
     * Enables submit only when all of these are present: an avatar, at least one practising and
     * one title certificate, non-empty trimmed expertise and introduction, and saved type 1 and
     * type 2 ID entries. For example, if every field is filled but a type 6 reason shows
     * tvCertificateError and no certificate was uploaded or deleted since, hasPendingChanges is
     * false and the button stays disabled.
     */
    fun checkSubmitEnable(){
        var enable = true

        if(user?.avatar.isNullOrEmpty()) enable = false
        if(certificateList.isEmpty()) enable = false
        if(titleCertificateList.isEmpty()) enable = false
        if(binding.etGoodAt.getTrimmedText().isEmpty()) enable = false
        if(binding.etIntroduction.getTrimmedText().isEmpty()) enable = false
        if(user?.doctorCertList.isNullOrEmpty()) enable = false
        // Each ID card side is checked separately, so uploading only the person side keeps submit
        // disabled.
        if(user?.doctorCertList?.any{it.certType == 1} != true) enable = false
        if(user?.doctorCertList?.any{it.certType == 2} != true) enable = false
        if(failReasons.isNotEmpty() && !hasPendingChanges()){
            enable = false
        }

        binding.btnSubmit.isEnabled = enable
    }

    override fun onBackPressed() {
        saveInputs()
        // Saves the text first so the caller gets the edited user under "userEntity" with result
        // code 1102.
        setResult(1102, Intent().putExtra("userEntity", user))
        super.onBackPressed()
    }

    override fun onForward(v: View?) {
        showServiceHotlineDialog(this)
    }

    /**
     * Joins with a semicolon: existing "A" plus reason "B" gives "A;B", and an empty view gives
     * just "B". A null reason leaves the view unchanged.
     */
    fun appendReason(view: TextView, reason: String?){
        if (reason == null) return
        val text = view.getTextWithoutSpaces()
        val newText = if (text.isEmpty()) reason else "$text;$reason"
        view.text = newText
    }

    /**
     * Filled only by showFailReasons and only with refuseType 6, 7 or 8. A non-empty list makes
     * checkSubmitEnable require hasPendingChanges.
     */
    private var failReasons: MutableList<FailReasonEntity> = mutableListOf()


    override fun onSaveInstanceState(outState: Bundle) {
        // Lets TakePhoto save its own state along with the activity's.
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Creates TakePhoto and restores its state before the base onCreate runs, so takePhoto is
        // non-null when the picker dialog later uses takePhoto!!.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    /**
     * Position 0 takes a photo and position 1 opens the album, each with a crop and a no-crop
     * variant. Any other position does nothing.
     */
    fun showSelectImageDialog(cropImage: Boolean) {
        LogUtils.e("test-----------已打印")
        SelectImageTypeDialog(
            listener = { position: Int ->
                if (position == 0) {
                    // 拍照
                    if (cropImage) {
                        // 裁剪
                        pickPhoto(1, takePhoto!!, needCompress = true)
                    } else {
                        pickPhoto(3, takePhoto!!, needCompress = true)
                    }
                } else if (position == 1) {
                    // 选择相册
                    if (cropImage) {
                        // 裁剪
                        pickPhoto(2, takePhoto!!, needCompress = true)
                    } else {
                        pickPhoto(4, takePhoto!!, needCompress = true)
                    }
                }
                Unit

            },
            photosType = 3,
        ).show(supportFragmentManager, "pic")
    }

    /**
     * 提交资料.
     */
    fun submitInfo(){
        // Copies the text fields into user first so the request contains them.
        saveInputs()
        user?.id = UserControl.getInstance().userId
        val result = viewModel.uploadDoctorInfo(user!!)
        // Drops this activity's earlier observer, so that a LiveData returned again on a second
        // submit does not trigger duplicate handling.
        if(result.hasActiveObservers()){
            result.removeObservers(this)
        }
        result.observe(this, Observer { data: AsyncData? ->
            when(data!!.state){
                AsyncData.STATE_START -> {
                    LogUtils.i("-------STATE_START.开始提交医生证件信息 =========")
                    showLoading()
                }
                AsyncData.STATE_ERROR -> {
                    LogUtils.e("-------STATE_ERROR.提交证件信息出错=== ${data.data.toString()}")
                    hideLoading()
                    // A NetException with code 10061 opens the dialog with the error message used
                    // as the phone text. Other NetExceptions show a toast, and other error types
                    // are only logged.
                    when (val error = data.data) {
                        is NetException -> {
                            if(error.code == 10061){
                                showIdCardRegisteredDialog(error.message ?: "")
                            }else {
                                ToastHelper.showToast(error.message ?: "")
                            }
                        }
                        else -> {
                        }
                    }
                }
                AsyncData.STATE_RESPONSE -> {
                    LogUtils.i("-------医生证件信息提交.成功===============")
                    hideLoading()

                    // Navigates on success, and the activity finishes once the route arrives.
                    navigateToSubmitSuccess()
                }
                else -> {
                }
            }
        })
    }

    /**
     * 显示资格认证不通过的提示信息
     */
    fun showFailReasons(reasonList: ArrayList<FailReasonEntity>?) {
        // Clears the texts so reasons do not pile up across calls. Visibility is not reset here.
        binding.tvAvatarError.text = ""
        binding.tvGoodAtError.text = ""
        binding.tvIntroductionError.text = ""
        binding.tvCertificateError.text = ""
        binding.tvTitleCertificateError.text = ""
        binding.tvIdCardError.text = ""

        failReasons.clear()
        // A null list leaves failReasons empty, so checkSubmitEnable skips the pending-change
        // rule.
        if (reasonList != null) {
            for (entity in reasonList) {
                // 6 maps to the practising certificate, 7 to the ID card and 8 to the title
                // certificate. Other refuseType values are skipped and not added to failReasons.
                when(entity.refuseType){
                    6->{
                        with(binding.tvCertificateError){
                            show()
                            appendReason(this, entity.reason?:"")
                        }
                        failReasons.add(entity)

                    }
                    7->{
                        with(binding.tvIdCardError){
                            show()
                            appendReason(this, entity.reason?:"")
                        }
                        failReasons.add(entity)
                    }
                    8->{
                        with(binding.tvTitleCertificateError){
                            show()
                            appendReason(this, entity.reason?:"")
                        }
                        failReasons.add(entity)
                    }
                }
            }
        }
    }

    /**
     * A non-null URL loads the image with a placeholder and shows the reupload and delete
     * controls. A null URL clears the image and hides them.
     */
    fun showEmblemImage(url:String?){
        if (url != null) {
            ImageLoaderHolder.loadTransformed(
                url,
                R.drawable.ic_image_place_holder_rectangle,
                binding.ivIdCardEmblem,
                8.0f,
                true,
            )
            // 显示删除按钮
            binding.tvReuploadIdCardEmblem.visibility = View.VISIBLE
            binding.ivDeleteIdCardEmblem.visibility = View.VISIBLE
        } else {
            binding.ivIdCardEmblem.setImageResource(0)
            binding.tvReuploadIdCardEmblem.visibility = View.GONE
            binding.ivDeleteIdCardEmblem.visibility = View.GONE
        }
    }

    /**
     * Same behaviour as showEmblemImage, applied to the person-side views.
     */
    fun showPersonImage(url:String?){
        if (url != null) {
            ImageLoaderHolder.loadTransformed(
                url,
                R.drawable.ic_image_place_holder_rectangle,
                binding.ivIdCardPerson,
                8.0f,
                true,
            )
            // 显示删除按钮
            binding.tvReuploadIdCardPerson.visibility = View.VISIBLE
            binding.ivDeleteIdCardPerson.visibility = View.VISIBLE
        } else {
            binding.ivIdCardPerson.setImageResource(0)
            binding.tvReuploadIdCardPerson.visibility = View.GONE
            binding.ivDeleteIdCardPerson.visibility = View.GONE
        }
    }

    /**
     * Stores trimmed text. hasPendingChanges compares getTextWithoutSpaces results against these
     * stored values.
     */
    fun saveInputs(){
        user?.expertise  = binding.etGoodAt.getTrimmedText()
        user?.introduction = binding.etIntroduction.getTrimmedText()
    }

    fun loadUserInfo(){
        user?.let {
            // The avatar is only loaded when it is non-null.
            it.avatar?.let { url -> ImageLoaderHolder.loadImage(url, binding.ivAvatar) }

            binding.etIntroduction.setText(it.introduction)
            binding.etGoodAt.setText(it.expertise)

            binding.tvCertificateTips.text = Html.fromHtml("请上传《医师执业证书》的<font color='#FF3355'>所有内容页面（含变更页）</font>的原证件照片，不得遮挡、缺损，最多上传5张")
            binding.tvCertificateTitle.text = "上传《医师执业证书》"
            binding.tvTitleCertificateTips.text = "请上传《职称证书》的彩色原证件照片，不得遮挡、缺损，最多上传5张"
            binding.tvTitleCertificateTitle.text = "上传《职称证书》"

            var personImage:String? = null
            var emblemImage:String? = null

            // Types 1 and 2 keep the last matching URL. Types 3 and 5 are appended to the grids,
            // and other types are not displayed here.
            it.doctorCertList?.let {
                for (d in it){
                    if(d.certType == 1){
                        personImage = d.fileUrl
                    }
                    if(d.certType == 2){
                        emblemImage = d.fileUrl
                    }
                    if(d.certType == 3){
                        certificateList.add(UploadCallEntity(0, d.fileUrl, ""))
                    }
                    if(d.certType == 5){
                        titleCertificateList.add(UploadCallEntity(0, d.fileUrl, ""))
                    }
                }
            }

            certificateAdapter.notifyDataSetChanged()
            titleCertificateAdapter.notifyDataSetChanged()

            // The rejection reasons are applied before the ID images are shown. This does not
            // depend on the grids.
            showFailReasons(it.failReasonList as ArrayList<FailReasonEntity>?)

            showPersonImage(personImage)
            showEmblemImage(emblemImage)
        }
        // Runs even when user is null. In that case the missing avatar keeps submit disabled.
        checkSubmitEnable()
    }

    /**
     * Only sections whose error view is visible are checked. It returns true as soon as one of
     * them changed, either by its flag or because its text differs from the saved user value.
     */
    fun hasPendingChanges(): Boolean {
        if (binding.tvAvatarError?.visibility == View.VISIBLE) {
            if(avatarUploaded) return true
        }

        if (binding.tvGoodAtError?.visibility == View.VISIBLE) {
            val expertise = binding.etGoodAt.getTextWithoutSpaces()
            if(expertise != user?.expertise) return true
        }

        if (binding.tvIntroductionError.visibility == View.VISIBLE) {
            val introduction = binding.etIntroduction.getTextWithoutSpaces()
            if(introduction != user?.introduction) return true
        }

        if (binding.tvCertificateError?.visibility == View.VISIBLE) {
            if(certUploaded) return true
        }

        if (binding.tvTitleCertificateError?.visibility == View.VISIBLE) {
            if(titleCertUploaded) return true
        }

        if (binding.tvIdCardError?.visibility == View.VISIBLE) {
            if(idCardUploaded) return true
        }
        return false
    }

    fun showIdCardRegisteredDialog(phone: String) {
        // The span below covers characters 28 up to, but not including, 39 of this text.
        val builder = SpannableString("如是您本人账号请直接登录，如不是您本人手机号，请联系客服000-00000000")
        val service = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showServiceHotlineDialog(this@PersonalLicenseInfoActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // Tapping the span opens the service hotline dialog, and updateDrawState removes the
        // underline.
        builder.setSpan(service, 28, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The phone argument is placed inside the title. The confirm action does nothing.
        showConfirmCheckDialogNew(this@PersonalLicenseInfoActivity,
            title = "您的身份证号已被"+phone+"手机号注册",
            content = builder,
            cancelLabel = "我知道了",
            cancelListener = null,
            confirmListener = { v: View? ->
            }
        )
    }

    /**
     * Submission happens only from the confirm button, never directly from the click.
     */
    private fun showSubmitConfirmDialog(v: View?) {
        showConfirmCheckDialogNew(this@PersonalLicenseInfoActivity,
            title = "审核通过前不可撤销，请再次确认资料真实性",
            content = "",
            confirmListener = { v: View? -> submitInfo() }
        )
    }

    private fun onAvatarClick(v: View?) {
        // The avatar uses cropping, while the ID card sides pick without crop.
        requestType = 1
        showSelectImageDialog(true)
    }

    private fun onGoodAtClick(v: View?) {
        if(goodAtDialog == null) goodAtDialog = ExampleGoodAtDialog()
        goodAtDialog?.show(this@PersonalLicenseInfoActivity.supportFragmentManager, "goodat")
    }

    private fun showExampleCertificateDialog(v: View?) {
        // Passes the user's doctorRole, which is null when user is null.
        ExampleCertificateDialog(user?.doctorRole).show(this@PersonalLicenseInfoActivity.supportFragmentManager, "certificate")
    }

    private fun showExampleTitleCertificateDialog(v: View?) {
        ExampleTitleCertificateDialog().show(this@PersonalLicenseInfoActivity.supportFragmentManager, "titleCertificate")
    }

    private fun onEmblemClick(v: View?) {
        // If a type 2 entry exists, the image is previewed. Otherwise a pick for the emblem side
        // (type 12) is started.
        val list = user?.doctorCertList
        if (list != null && !list.isEmpty()) {
            for (doctorCert in list) {
                if (doctorCert.certType == 2) {
                    ImageLoaderHolder.openPreview(this, listOf(doctorCert.fileUrl))
                    return
                }
            }
        }

        requestType =
            12
        showSelectImageDialog(false)
    }

    private fun onPersonClick(v: View?) {
        // Same preview-or-pick logic as the emblem side, but for type 1 and pick type 11.
        val list = user?.doctorCertList
        if (list != null && !list.isEmpty()) {
            for (doctorCert in list) {
                if (doctorCert.certType == 1) {
                    ImageLoaderHolder.openPreview(this, listOf(doctorCert.fileUrl))
                    return
                }
            }
        }

        requestType = 11
        showSelectImageDialog(false)
    }

    /**
     * The old type 2 entry is replaced when the new upload succeeds, so it does not leave two
     * emblem-side entries.
     */
    private fun reuploadEmblemCert(v: View?) {
        // Skips the preview check and always opens the picker. The existing entry is replaced in
        // onSingleUploadSuccess.
        requestType = 12
        showSelectImageDialog(false)
    }

    /**
     * Clears the preview and the saved type 2 entry, which disables submit until a new one is
     * uploaded.
     */
    private fun clearEmblemImage(v: View?) {
        showEmblemImage(null)
        removeDoctorCertOfType(2)
        checkSubmitEnable()
    }

    /**
     * The old type 1 entry is replaced when the new upload succeeds, so it does not leave two
     * person-side entries.
     */
    private fun reuploadPersonCert(v: View?) {
        // Always opens the picker, and the type 1 entry is replaced on success.
        requestType = 11
        showSelectImageDialog(false)
    }

    /**
     * Clears the preview and the saved type 1 entry, then rechecks the button.
     */
    private fun clearPersonImage(v: View?) {
        showPersonImage(null)
        removeDoctorCertOfType(1)
        checkSubmitEnable()
    }


    /**
     * Opens the web view route with the URL from UrlConfig.
     */
    private fun openHelpPage(v: View?) {
        RouteNavigator.navigate("/webview/webview", mapOf(
            "url" to UrlConfig.getHelpPageUrl()
        ))
    }

}
