/*
 * Runs the screen for creating a team. It collects a team name, an introduction, type labels
 * picked in a dialog and uploaded qualification images, then submits them through TeamViewModel
 * and shows a success panel. Photos come from a TakePhoto instance wrapped in a
 * permission-checking proxy, and each successful upload is appended to uploadList, which is also
 * handed to the certificate adapter. Every input change calls updateSubmitButton, which enables
 * the next button only when all five required inputs are present. Lifecycle callbacks pass to the
 * same cached TakePhoto instance before or alongside the base class.
 */
package com.norrovio.stroke.module.home.team

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.GridSpacingItemDecoration
import com.norrovio.stroke.common.upload.UploadCallEntity
import com.norrovio.stroke.databinding.ActivityCreateTeamBinding
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter
import com.norrovio.stroke.module.account.certification.dialog.ExampleCertificateDialog
import com.norrovio.stroke.module.account.entity.CreateTeamRequestEntity
import com.zettayotta.doctorcamp.R
import me.jessyan.autosize.utils.AutoSizeUtils
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import ui.common.StatusBarUtil
import upload.UploadCallback
import upload.UploadManager

@Route(path = "/home/CreateTeamActivity")
class CreateTeamActivity : BaseAppActivity(), CertificateListAdapter.CancelUploadCall {
    private lateinit var binding: ActivityCreateTeamBinding
    private val viewModel: TeamViewModel by lazy { TeamViewModel.obtain(this) }

    /**
     * Holds upload results in the order their uploads succeed, which may differ from selection
     * order. Its contents gate the submit button and become teamQualification on submit.
     */
    private var uploadList: MutableList<UploadCallEntity> = mutableListOf()
    private lateinit var certificateAdapter: CertificateListAdapter
    /**
     * Set only when a permission check returns WAIT. onRequestPermissionsResult reads it, and
     * reading this lateinit before it is assigned throws.
     */
    private lateinit var invokeParam: InvokeParam
    private var takePhoto: TakePhoto? = null
    private var refreshNeeded = false

    var user: UserEntity? = null
    var toolbar: Toolbar? = null
    /**
     * Labels chosen in the type dialog. They must be non-empty to submit and are sent as teamType.
     */
    private var labelList: MutableList<String> = mutableListOf()

    private val takeResultListener = object : TakePhoto.TakeResultListener {
        override fun takeSuccess(result: TResult?) {
            val images = result?.images
            if (images.isNullOrEmpty()) return
            // Each image in one result starts its own upload, with its index inside this result as
            // the first argument.
            for (i in images.indices) {
                val uploadFile = images[i].compressPath
                // Images whose compressed path fails StringUtils.isEmpty are skipped without starting an
                // upload.
                if (!StringUtils.isEmpty(uploadFile)) {
                    certificateAdapter.showUploading()
                    // Loading is shown once per started upload and hidden by that upload's success
                    // or failure callback.
                    showLoading()
                    UploadManager.upload(i, uploadFile, object : UploadCallback<UploadCallEntity> {
                        override fun onSuccess(entity: UploadCallEntity) {
                            LogUtils.i("---------图片上传成功---------${entity}")
                            refreshNeeded = true
                            uploadList.add(entity)
                            certificateAdapter.notifyDataSetChanged()
                            updateSubmitButton()
                            hideLoading()
                        }

                        override fun onFailure(e: Exception?) {
                            LogUtils.e("图片上传失败===${e?.printStackTrace()}")
                            // A failed upload adds nothing to uploadList, so the submit button
                            // state stays the same.
                            certificateAdapter.showUploadError()
                            hideLoading()
                        }
                    })
                }
            }
        }

        // Failed or cancelled photo picks are ignored.
        override fun takeFail(result: TResult?, msg: String?) {}

        override fun takeCancel() {}
    }

    override fun addListener() {
        super.addListener()
        // Both text watchers recheck the submit conditions after every edit, including deletions.
        binding.etTeamName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        binding.etIntroduction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        binding.btnNext.setOnClickListener { onSubmitClick(it) }
        binding.tvBackMain.setOnClickListener { onCloseClick(it) }
        binding.clType.setOnClickListener { onTeamTypeClick(it) }
        binding.tvCertificateExample.setOnClickListener { onExampleClick(it) }
    }

    override fun getLayoutView(): View {
        binding = ActivityCreateTeamBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Starts loading team types, which onTeamTypeClick later reads from
        // viewModel.typeDataList.
        viewModel.getTypeList()

        // A missing extra defaults to true and shows the create title. When it is false, the
        // success panel is shown at once under the review title, the same view a successful submit
        // produces.
        val isPassed = intent.getBooleanExtra("isPassed", true)
        if (!isPassed) {
            setTitle("团队审核")
            binding.clSuccess.visibility = View.VISIBLE
        } else {
            setTitle("创建团队")
        }

        StatusBarUtil.setColor(this, 0)
        StatusBarUtil.setMode(this, 1)
        toolbar = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)
        user = UserControl.getInstance().user
        binding.tvHospitalName.text = user?.hospitalName
        val certificateRecycler = binding.rvCertificate
        // getTakePhoto builds the instance on its first call, so the non-null assertion holds
        // here.
        certificateAdapter = CertificateListAdapter(this, uploadList, getTakePhoto()!!, 9, true)
        // The 6dp spacing is converted to pixels for a 3-column decoration, which matches the span
        // count of 3 set below.
        val px = AutoSizeUtils.dp2px(this, 6f)
        certificateRecycler.addItemDecoration(GridSpacingItemDecoration(3, px, false))
        certificateAdapter.setUploadClickListener(object : CertificateListAdapter.OnUploadClickListener {
            override fun onUploadClick() {
            }
        })
        certificateAdapter.setItemDeleteListener(object : CertificateListAdapter.OnItemDeleteListener {
            // Removes the item by adapter position and then rechecks. For example, deleting the
            // only image empties uploadList and disables the button.
            override fun onDelete(dataList: List<UploadCallEntity>?, position: Int) {
                refreshNeeded = true
                uploadList.removeAt(position)
                updateSubmitButton()
            }
        })
        certificateRecycler.setLayoutManager(GridLayoutManager(this, 3))
        certificateRecycler.setAdapter(certificateAdapter)
    }

    override fun initData() {}

    /**
     * Builds the TakePhotoImpl once and caches it, so onCreate, onActivityResult and
     * onSaveInstanceState all reach the same instance. The proxy routes permission checks to
     * onPermissionRequest.
     */
    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            val takePhotoImpl = TakePhotoImpl(this, takeResultListener)
            takePhoto = TakePhotoInvocationHandler.of { invokeParam -> onPermissionRequest(invokeParam) }
                .bind(takePhotoImpl) as TakePhoto
        }
        return takePhoto
    }

    private fun onSubmitClick(view: View) {
        submitCreateTeam()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onTeamTypeClick(view: View) {
        // The dialog shows dictLabel values and receives viewModel.idList as its current
        // selection.
        val typeList = viewModel.typeDataList.map { it.dictLabel }.toMutableList()
        FlowLabelTeamDialog(this,
            typeList, { selectedLabelPositionList, selectedLabelList ->
                labelList.clear()
                labelList.addAll(selectedLabelList)
                viewModel.idList.clear()
                // Replaces idList with the chosen positions as Ints, so the next dialog receives
                // this choice.
                viewModel.idList.addAll(selectedLabelPositionList.map { it.toInt() })
                // Selected labels are joined with "、". For example, labels A and B display as
                // "A、B".
                binding.tvType.text = selectedLabelList.joinToString("、")
                updateSubmitButton()
            }, viewModel.idList).show(supportFragmentManager, "teamType")
    }

    private fun onExampleClick(view: View) {
        ExampleCertificateDialog(0).show(supportFragmentManager, "certificate")
    }

    /**
     * Stores invokeParam only while the permission is still pending, so the call can continue once
     * the result arrives.
     */
    private fun onPermissionRequest(invokeParam: InvokeParam): PermissionManager.TPermissionType? {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // TakePhoto receives the saved bundle before super.onCreate runs.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Uses the invokeParam stored during the WAIT check and the same result listener to finish
        // the pending photo action.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, takeResultListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called by the adapter to cancel the upload at the given position.
     */
    override fun cancelUpload(position: Int) {
        UploadManager.cancel(position)
    }

    /**
     * Any state other than start, error and response is ignored. An error only hides loading, so
     * the form stays editable for another try.
     */
    private fun onCreateTeamState(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始创建团队 =========")
                showLoading()
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.创建团队出错=== ${data.data}")
                hideLoading()
            }

            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------创建团队提交.成功===============")
                hideLoading()
                setTitle("团队审核")
                binding.clSuccess.visibility = View.VISIBLE
            }
        }
    }

    fun updateSubmitButton() {
        // Example: when the user is null, the hospital name text is empty, and the button stays
        // disabled whatever else is filled in.
        val nextEnabled = (binding.tvHospitalName.text.toString()).isNotEmpty() && uploadList.isNotEmpty() &&
                binding.etTeamName.getTrimmedText().isNotEmpty() &&
                binding.etIntroduction.getTrimmedText().isNotEmpty() &&
                labelList.isNotEmpty()
        binding.btnNext.isEnabled = nextEnabled
    }

    private fun submitCreateTeam() {
        // Fallbacks apply when user data is absent: hospitalId becomes 0 and hospitalName becomes
        // empty. name and phone use toString, which yields the text "null" when they are null.
        val liveData = viewModel.createTeam(CreateTeamRequestEntity(
            hospitalId = user?.hospitalId?.toLong() ?: 0,
            hospitalName = user?.hospitalName ?: "",
            doctorName = user?.name.toString(),
            doctorPhone = user?.phone.toString(),
            teamName = binding.etTeamName.getTrimmedText(),
            teamProfile = binding.etIntroduction.getTrimmedText(),
            teamQualification = uploadList.map { it.ossUrl }.toMutableList(), // 用ossUrl
            teamType = labelList
        ))
        // Removes this activity's existing observers on the returned LiveData before observing, so
        // repeated taps on the same LiveData do not stack handlers.
        if (liveData.hasActiveObservers()) {
            liveData.removeObservers(this)
        }
        liveData.observe(this) { data ->
            onCreateTeamState(data)
        }
    }
}
