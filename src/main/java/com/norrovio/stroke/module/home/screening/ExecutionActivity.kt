/*
 * Shows a screening event's details and collects proof files in five categories (four photo
 * categories and one live video), then submits their uploaded URLs in a single request. Event
 * detail and upload configuration arrive through ScreeningViewModel LiveData and fill the info
 * list and each adapter's selection limit. Photos come from one shared TakePhoto instance, and the
 * current uploadType decides which category list receives them. Videos come from PictureSelector,
 * are compressed into VideoPaths.destPath, uploaded, and then deleted locally. Each successful
 * upload appends to its category list and re-checks the submit button; submitting maps every list
 * into ZyScreeningFileDto entries and closes the screen on success.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.theme.AppColors
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.dalbebex.comm.weiget.GridSpacingItemDecoration
import com.norrovio.stroke.common.upload.UploadCallEntity
import com.norrovio.stroke.databinding.ActivityExecutionBinding
import com.norrovio.stroke.entity.EventConfigurationEntity
import com.norrovio.stroke.entity.EventScreeningEntity
import com.norrovio.stroke.entity.ZyActivityDoctorTypeDTO
import com.norrovio.stroke.entity.ZyScreeningFileDto
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter.CancelUploadCall
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter.OnItemDeleteListener
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter.OnLiveVideoUploadListener
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter.OnUploadClickListener
import com.norrovio.stroke.module.account.entity.FileRequestEntity
import com.norrovio.stroke.module.home.screening.adapter.EventInfoAdapter
import com.norrovio.stroke.widget.Steps
import java.io.File
import me.jessyan.autosize.utils.AutoSizeUtils
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TImage
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler
import media.ImageEngineProvider
import media.VideoPaths
import ui.common.ToastUtils2
import upload.UploadCallback
import upload.UploadManager

/**
 * Registered with ARouter under this path, so navigation by the path string opens this screen.
 */
@Route(path = "/offlineScreening/ExecutionActivity")
class ExecutionActivity : BaseAppActivity(), CancelUploadCall {
    // 当前拍照上传对应的分类（13/15/16/17）
    private var uploadType = 0

    /**
     * Assigned in getLayoutView; every other use reads this lateinit property and would throw if
     * it ran before that assignment.
     */
    private lateinit var binding: ActivityExecutionBinding

    /**
     * Grid adapter over bloodFatList. The four photo adapters are built the same way in initView
     * and differ only in their backing list and the uploadType their upload click sets.
     */
    private lateinit var bloodFatAdapter: CertificateListAdapter

    private lateinit var panoramaAdapter: CertificateListAdapter

    private lateinit var materialAdapter: CertificateListAdapter

    private lateinit var signInSheetAdapter: CertificateListAdapter

    /**
     * Built with isLiveVideo = true; it reports picks through OnLiveVideoUploadListener rather
     * than the upload click listener the photo adapters use.
     */
    private lateinit var liveVideoAdapter: CertificateListAdapter

    /**
     * Shows eventInfos: three fixed rows (time, hospital, address) followed by the rows from the
     * event detail.
     */
    private lateinit var eventInfoAdapter: EventInfoAdapter

    // 注册到加速度传感器的播放器监听
    private var sensorListener: Jzvd.JZAutoFullscreenListener? = null

    /**
     * Every use goes through a safe call, so while this is null the accelerometer registration in
     * onResume and unregistration in onPause do nothing.
     */
    private var sensorManager: SensorManager? = null

    /**
     * Holds completed uploads for this category. The same list instance is handed to its adapter,
     * so changing it and then calling notifyDataSetChanged refreshes the grid; its size feeds
     * updateSubmitButton and its entries feed submitScreening.
     */
    private val bloodFatList: MutableList<UploadCallEntity> = mutableListOf()

    private val panoramaList: MutableList<UploadCallEntity> = mutableListOf()

    private val materialList: MutableList<UploadCallEntity> = mutableListOf()

    private val signInSheetList: MutableList<UploadCallEntity> = mutableListOf()

    private val liveVideoList: MutableList<UploadCallEntity> = mutableListOf()

    /**
     * Shared by reference with eventInfoAdapter and rebuilt from scratch each time bindEventInfo
     * runs.
     */
    private val eventInfos: MutableList<ZyActivityDoctorTypeDTO> = mutableListOf()

    /**
     * Cleared and refilled on every submit, so repeated taps never send duplicate entries.
     */
    private val screeningFiles: MutableList<ZyScreeningFileDto> = mutableListOf()

    /**
     * Taken from the detail response rather than the intent, and stays empty until that response
     * arrives; submitScreening copies it into every file entry, as it does activityId.
     */
    private var screeningId = ""

    private var activityId = ""

    /**
     * Created on first access, so the first call in getLayoutView or addListener resolves the
     * ViewModel.
     */
    private val viewModel: ScreeningViewModel by lazy { ScreeningViewModel.getViewModel(this) }

    /**
     * Receives results from the single TakePhoto shared by all four photo adapters. The target
     * list is chosen by uploadType as it stands when the result arrives, not when capture began.
     */
    private val takeResultListener: TakePhoto.TakeResultListener = object : TakePhoto.TakeResultListener {
        override fun takeSuccess(result: TResult?) {
            // A null result or null image list skips everything, and so does an empty list.
            val images: ArrayList<TImage>? = result?.images
            images?.let {
                if (it.isNotEmpty()) {
                    // Any other value, including the initial 0 before an upload button is tapped,
                    // matches no branch and the images are dropped without an upload.
                    when (uploadType) {
                        /*血脂*/
                        13 -> {
                            // Each image is uploaded on its own with its position as the key;
                            // three images start uploads 0, 1 and 2, and each shows loading and
                            // hides it in its own callback.
                            for (i in it.indices) {
                                val path: String? = it[i].compressPath
                                // Paths for which StringUtils.isEmpty returns true are skipped, so no upload
                                // starts for them.
                                if (!StringUtils.isEmpty(path)) {
                                    bloodFatAdapter.showUploading()
                                    showLoading()
                                    // The key i is the same value the adapter later passes to
                                    // cancelUpload, which forwards it to UploadManager.cancel.
                                    UploadManager.upload(i, path!!, object : UploadCallback<UploadCallEntity> {
                                        override fun onFailure(e: Exception?) {
                                            hideLoading()
                                            LogUtils.e("图片上传失败===" + e?.let { it2 ->
                                                it2.printStackTrace()
                                                Unit
                                            })
                                            bloodFatAdapter.showUploadError()
                                        }

                                        override fun onSuccess(entity: UploadCallEntity?) {
                                            LogUtils.i("---------图片上传成功---------$entity")
                                            // Entries are appended in the order callbacks arrive,
                                            // which need not match the pick order. A null entity
                                            // on success makes the !! throw.
                                            bloodFatList.add(entity!!)
                                            bloodFatAdapter.notifyDataSetChanged()
                                            // Re-evaluated after every successful upload, because
                                            // this may be the entry that meets the last minimum
                                            // count.
                                            updateSubmitButton()
                                            hideLoading()
                                        }
                                    })
                                }
                            }
                        }

                        /*全景图*/
                        15 -> {
                            // Same flow as the blood-fat branch, writing into panoramaList and
                            // refreshing panoramaAdapter.
                            for (i in it.indices) {
                                val path: String? = it[i].compressPath
                                if (!StringUtils.isEmpty(path)) {
                                    panoramaAdapter.showUploading()
                                    showLoading()
                                    UploadManager.upload(i, path!!, object : UploadCallback<UploadCallEntity> {
                                        override fun onFailure(e: Exception?) {
                                            hideLoading()
                                            LogUtils.e("图片上传失败===" + e?.let { it2 ->
                                                it2.printStackTrace()
                                                Unit
                                            })
                                            panoramaAdapter.showUploadError()
                                        }

                                        override fun onSuccess(entity: UploadCallEntity?) {
                                            LogUtils.i("---------图片上传成功---------$entity")
                                            panoramaList.add(entity!!)
                                            panoramaAdapter.notifyDataSetChanged()
                                            updateSubmitButton()
                                            hideLoading()
                                        }
                                    })
                                }
                            }
                        }

                        /*资料*/
                        16 -> {
                            // Same flow as the blood-fat branch, writing into materialList and
                            // refreshing materialAdapter.
                            for (i in it.indices) {
                                val path: String? = it[i].compressPath
                                if (!StringUtils.isEmpty(path)) {
                                    materialAdapter.showUploading()
                                    showLoading()
                                    UploadManager.upload(i, path!!, object : UploadCallback<UploadCallEntity> {
                                        override fun onFailure(e: Exception?) {
                                            hideLoading()
                                            LogUtils.e("图片上传失败===" + e?.let { it2 ->
                                                it2.printStackTrace()
                                                Unit
                                            })
                                            materialAdapter.showUploadError()
                                        }

                                        override fun onSuccess(entity: UploadCallEntity?) {
                                            LogUtils.i("---------图片上传成功---------$entity")
                                            materialList.add(entity!!)
                                            materialAdapter.notifyDataSetChanged()
                                            updateSubmitButton()
                                            hideLoading()
                                        }
                                    })
                                }
                            }
                        }

                        /*签到表*/
                        17 -> {
                            // Same flow as the blood-fat branch, writing into signInSheetList and
                            // refreshing signInSheetAdapter.
                            for (i in it.indices) {
                                val path: String? = it[i].compressPath
                                if (!StringUtils.isEmpty(path)) {
                                    signInSheetAdapter.showUploading()
                                    showLoading()
                                    UploadManager.upload(i, path!!, object : UploadCallback<UploadCallEntity> {
                                        override fun onFailure(e: Exception?) {
                                            hideLoading()
                                            LogUtils.e("图片上传失败===" + e?.let { it2 ->
                                                it2.printStackTrace()
                                                Unit
                                            })
                                            signInSheetAdapter.showUploadError()
                                        }

                                        override fun onSuccess(entity: UploadCallEntity?) {
                                            LogUtils.i("---------图片上传成功---------$entity")
                                            signInSheetList.add(entity!!)
                                            signInSheetAdapter.notifyDataSetChanged()
                                            updateSubmitButton()
                                            hideLoading()
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }

        // A failed or cancelled capture starts no upload and leaves every list unchanged.
        override fun takeFail(result: TResult?, msg: String?) {
        }

        override fun takeCancel() {
        }
    }

    /**
     * Set only when a permission check returns WAIT; onRequestPermissionsResult reads it to resume
     * the pending TakePhoto call, so that path depends on this having been assigned.
     */
    private lateinit var invokeParam: InvokeParam

    /**
     * Created once by getTakePhoto and reused for every photo adapter and every lifecycle forward.
     */
    private var takePhoto: TakePhoto? = null

    /**
     * The index comes from the adapter and matches the key given to UploadManager.upload: the
     * image position for photos, or 0 for the video.
     */
    override fun cancelUpload(index: Int) {
        UploadManager.cancel(index)
    }

    /**
     * Enabled only when each photo list holds at least two entries and the video list at least
     * one. For example, counts 2, 2, 2, 2, 1 enable it, while 1 blood-fat photo with all others
     * satisfied keeps it disabled.
     */
    fun updateSubmitButton() {
        binding.btnSubmit.isEnabled = bloodFatList.size > 1 && panoramaList.size > 1 && materialList.size > 1 && signInSheetList.size > 1 && liveVideoList.size > 0
    }

    /**
     * Compresses the first picked item's realPath into VideoPaths.destPath and uploads the output.
     * The caller has already shown loading; it is hidden on compression failure or when the upload
     * finishes.
     */
    private fun compressVideo(result: ArrayList<LocalMedia>?) {
        com.chavesgu.videocompressor.VideoCompress.compressVideo(
            result?.get(0)?.realPath ?: "",
            VideoPaths.destPath,
            object : com.chavesgu.videocompressor.VideoCompress.CompressListener {
                override fun onStart() {}
                override fun onSuccess() {
                    // An empty destination path skips the upload entirely.
                    if (!StringUtils.isEmpty(VideoPaths.destPath)) {
                        liveVideoAdapter.showUploading()
                        // The video always uses key 0, the same key cancelUpload passes for it.
                        UploadManager.upload(0, VideoPaths.destPath, object : UploadCallback<UploadCallEntity> {
                            override fun onFailure(e: Exception?) {
                                hideLoading()
                                LogUtils.e("视频上传失败===" + e?.message)
                                liveVideoAdapter.showUploadError()
                            }

                            override fun onSuccess(entity: UploadCallEntity?) {
                                LogUtils.i("---------视频上传成功---------$entity")
                                // Switches to a single-column layout once a video exists; the
                                // delete listener switches back to the three-column grid.
                                binding.rvEventLiveVideo.layoutManager = LinearLayoutManager(this@ExecutionActivity)
                                liveVideoList.add(entity!!)
                                liveVideoAdapter.notifyDataSetChanged()
                                updateSubmitButton()
                                hideLoading()

                                // The compressed copy is deleted only after a successful upload;
                                // after a failure it stays at VideoPaths.destPath.
                                val file: File = File(VideoPaths.destPath)
                                if (file.exists()) {
                                    file.delete()
                                }
                            }
                        })
                    }
                }

                // Hides the loading shown in the picker callback, because no upload will follow.
                override fun onFail() {
                    hideLoading()
                }

                override fun onProgress(percent: Float) {
                }
            }
        )
    }

    /**
     * Requests the upload configuration using the intent's activityId extra; a missing extra is
     * sent as an empty string.
     */
    private fun observeConfiguration() {
        val data: LiveData<AsyncData> = viewModel.getEventConfiguration(intent.getStringExtra("activityId") ?: "")
        // Attaches only when the returned LiveData has no active observer, so a LiveData already
        // being observed does not get a second observer that would run the handler twice for each
        // state.
        if (!data.hasActiveObservers()) {
            data.observe(this) { onConfigurationState(it) }
        }
    }

    private fun observeEventDetail() {
        // Requests the event detail using the intent's id extra, with an empty string when the
        // extra is absent.
        val data: LiveData<AsyncData> = viewModel.getScreeningProjectInfo(intent.getStringExtra("id") ?: "")
        if (!data.hasActiveObservers()) {
            data.observe(this) { onEventDetailState(it) }
        }
    }

    /**
     * Only STATE_RESPONSE changes the screen; start and error states are only logged, so on error
     * the adapters keep their constructor limits.
     */
    private fun onConfigurationState(state: AsyncData) {
        when (state.state) {
            /*开始*/
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求活动配置限制状态 =========")
            }

            /*成功*/
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------活动配置限制状态.成功===============")
                // A null payload still reaches applyUploadTypes, which then falls back to its
                // default limit.
                applyUploadTypes(state.data as EventConfigurationEntity?)
            }

            /*出错*/
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.活动配置限制状态.出错=== " + state.data)
            }
        }
    }

    private fun onEventDetailState(state: AsyncData) {
        when (state.state) {
            /*开始*/
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求线下筛查项目-详情状态 =========")
            }

            /*成功*/
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------线下筛查项目-详情状态.成功===============")
                bindEventInfo(state.data as EventScreeningEntity?)
            }

            /*出错*/
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.线下筛查项目-详情状态.出错=== " + state.data)
            }
        }
    }

    /**
     * Applies one selection limit to all five adapters, taken from configuration.uploadType or 3
     * when the configuration or that field is null. With uploadType 6, every category, including
     * the live video, gets limit 6.
     */
    private fun applyUploadTypes(configuration: EventConfigurationEntity?) {
        val limit = configuration?.uploadType ?: 3
        bloodFatAdapter.setSelectLimit(limit)
        panoramaAdapter.setSelectLimit(limit)
        materialAdapter.setSelectLimit(limit)
        signInSheetAdapter.setSelectLimit(limit)
        liveVideoAdapter.setSelectLimit(limit)
    }

    /**
     * Stores the ids that submitScreening needs, then rebuilds the info rows: three fixed rows
     * first, then any doctor-type rows from the response.
     */
    private fun bindEventInfo(entity: EventScreeningEntity?) {
        screeningId = entity?.id ?: ""
        activityId = entity?.activityId ?: ""

        eventInfos.clear()
        // The start time drops its last three characters and the end clock keeps its first five,
        // so a 19-character starTime keeps 16. A starTime shorter than 3 or an endClock shorter
        // than 5 characters makes substring throw; a null starTime leaves nothing before the tilde
        // and a null endClock yields "0".
        eventInfos.add(ZyActivityDoctorTypeDTO(mutableListOf("${entity?.starTime?.substring(0, entity.starTime?.length?.minus(3) ?: 0) ?: ""}~${entity?.endClock?.substring(0, 5) ?: "0"}"), "0", "活动时间"))
        eventInfos.add(ZyActivityDoctorTypeDTO(mutableListOf(entity?.hospitalName ?: ""), "0", "活动医院"))
        eventInfos.add(ZyActivityDoctorTypeDTO(mutableListOf(entity?.activityAddress ?: ""), "0", "活动地址"))
        // A null server list adds nothing, leaving only the three fixed rows.
        entity?.zyActivityDoctorTypeDTOList?.let { eventInfos.addAll(it) }
        // Passes the same list instance the adapter was constructed with.
        eventInfoAdapter.setList(eventInfos)
    }

    /**
     * Finishes only when the dialog's confirm action fires; dismissing it keeps the screen and all
     * uploaded entries.
     */
    private fun confirmLeave() {
        showConfirmCheckDialogNew(this, "核销资料未提交，是否确认离开", "", confirmListener = {
            finish()
        })
    }

    /**
     * Wraps a mutable copy of the entries in a FileRequestEntity, so later clearing of
     * screeningFiles does not alter the request body.
     */
    private fun uploadScreeningFiles(screeningFiles: List<ZyScreeningFileDto>) {
        val data: LiveData<AsyncData> = viewModel.uploadFile(FileRequestEntity(screeningFiles.toMutableList()))
        if (!data.hasActiveObservers()) {
            data.observe(this) { onUploadState(it) }
        }
    }

    /**
     * On success it shows a toast and closes the screen. On error it only logs, so the user stays
     * here and can tap submit again.
     */
    private fun onUploadState(state: AsyncData) {
        when (state.state) {
            /*开始*/
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求医生上传筛查文件状态 =========")
            }

            /*成功*/
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------医生上传筛查文件状态.成功===============")
                ToastUtils2.show("上传成功")
                finish()
            }

            /*出错*/
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.医生上传筛查文件状态.出错=== " + state.data)
            }
        }
    }

    /**
     * Builds one entry per uploaded file in a fixed order (blood fat, panorama, material, sign-in
     * sheet, live video), tagging each list with its own numeric code. With counts 2, 2, 2, 2, 1
     * the request carries 9 entries. The view argument is not read.
     */
    private fun submitScreening(view: View?) {
        screeningFiles.clear()
        for (i in bloodFatList.indices) {
            screeningFiles.add(ZyScreeningFileDto(activityId, screeningId, null, null, bloodFatList[i].ossUrl, 1, null, null, null, null))
        }

        for (i in panoramaList.indices) {
            screeningFiles.add(ZyScreeningFileDto(activityId, screeningId, null, null, panoramaList[i].ossUrl, 3, null, null, null, null))
        }

        for (i in materialList.indices) {
            screeningFiles.add(ZyScreeningFileDto(activityId, screeningId, null, null, materialList[i].ossUrl, 4, null, null, null, null))
        }

        for (i in signInSheetList.indices) {
            screeningFiles.add(ZyScreeningFileDto(activityId, screeningId, null, null, signInSheetList[i].ossUrl, 5, null, null, null, null))
        }

        for (i in liveVideoList.indices) {
            screeningFiles.add(ZyScreeningFileDto(activityId, screeningId, null, null, liveVideoList[i].ossUrl, 6, null, null, null, null))
        }
        uploadScreeningFiles(screeningFiles)
    }

    /**
     * Builds the TakePhoto once as a proxy around TakePhotoImpl, so each call first passes through
     * a permission check, and returns the cached instance afterwards.
     */
    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of { invokeParam: InvokeParam ->
                val type: PermissionManager.TPermissionType = PermissionManager.checkPermission(
                    TContextWrap.of(this), invokeParam.method
                )
                // WAIT means a runtime permission request is pending; the call is saved so
                // onRequestPermissionsResult can hand it back to PermissionManager.
                if (PermissionManager.TPermissionType.WAIT == type) {
                    this.invokeParam = invokeParam
                }
                // The permission type is returned to the invocation handler, which uses it to
                // decide how the wrapped call proceeds.
                type
            }.bind(TakePhotoImpl(this, takeResultListener)) as TakePhoto
        }
        return takePhoto
    }

    override fun initData() {}

    /**
     * Starts both network requests and wires the submit button after the base class's own listener
     * setup.
     */
    override fun addListener() {
        super.addListener()
        observeEventDetail()
        observeConfiguration()
        binding.btnSubmit.setOnClickListener { submitScreening(it) }
    }

    /**
     * Inflates the binding and hosts a Compose progress header above the rest of the layout.
     */
    override fun getLayoutView(): View {
        binding = ActivityExecutionBinding.inflate(layoutInflater)
        binding.composeViewTop.setContent {
            Column(
                modifier = Modifier
                    .background(AppColors.color01)
                    .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment =
                    Alignment.Start
            ) {
                // Step titles come from the ViewModel, and the step at index 1 is marked current.
                Steps(
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 20.dp)
                        .fillMaxWidth(),
                    titles = viewModel.getTabList(),
                    currentIndex = 1
                )
            }
        }
        return binding.root
    }

    /**
     * Builds the info list and the five upload grids. All five adapters receive the same TakePhoto
     * from getTakePhoto.
     */
    override fun initView() {
        setTitle("活动详情")
        sensorListener = Jzvd.JZAutoFullscreenListener()
        binding.rvEventInfo.let {
            eventInfoAdapter = EventInfoAdapter(eventInfos)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = eventInfoAdapter
        }

        binding.rvBloodFat.let {
            // The !! holds because getTakePhoto has just created or returned the cached instance.
            bloodFatAdapter = CertificateListAdapter(this, bloodFatList, getTakePhoto()!!, 5, isCompress = true, isOfflineScreening = true)

            val spacing = AutoSizeUtils.dp2px(this, 6f)
            // Six dp of spacing over three columns, matching the three-span GridLayoutManager set
            // below.
            it.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            // The upload click only records the category; the photo result arriving later is
            // routed by that value, so tapping another category's button before the result arrives
            // would send the photos there.
            bloodFatAdapter.setUploadClickListener(object : OnUploadClickListener {
                override fun onUploadClick() {
                    uploadType = 13
                }
            })
            // Removes the entry at the adapter's index from the shared list and re-checks the
            // submit rule, which may disable the button again.
            bloodFatAdapter.setItemDeleteListener(object : OnItemDeleteListener {
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int) {
                    bloodFatList.removeAt(index)
                    updateSubmitButton()
                }
            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = bloodFatAdapter
        }

        binding.rvEventPanorama.let {
            panoramaAdapter = CertificateListAdapter(this, panoramaList, getTakePhoto()!!, 5, isCompress = true, isOfflineScreening = true)

            val spacing = AutoSizeUtils.dp2px(this, 6f)
            it.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            panoramaAdapter.setUploadClickListener(object : OnUploadClickListener {
                override fun onUploadClick() {
                    uploadType = 15
                }
            })
            panoramaAdapter.setItemDeleteListener(object : OnItemDeleteListener {
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int) {
                    panoramaList.removeAt(index)
                    updateSubmitButton()
                }
            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = panoramaAdapter
        }

        binding.rvEventMaterial.let {
            materialAdapter = CertificateListAdapter(this, materialList, getTakePhoto()!!, 5, isCompress = true, isOfflineScreening = true)

            val spacing = AutoSizeUtils.dp2px(this, 6f)
            it.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            materialAdapter.setUploadClickListener(object : OnUploadClickListener {
                override fun onUploadClick() {
                    uploadType = 16
                }
            })
            materialAdapter.setItemDeleteListener(object : OnItemDeleteListener {
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int) {
                    materialList.removeAt(index)
                    updateSubmitButton()
                }
            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = materialAdapter
        }

        binding.rvEventSignInSheet.let {
            signInSheetAdapter = CertificateListAdapter(this, signInSheetList, getTakePhoto()!!, 5, isCompress = true, isOfflineScreening = true)

            val spacing = AutoSizeUtils.dp2px(this, 6f)
            it.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            signInSheetAdapter.setUploadClickListener(object : OnUploadClickListener {
                override fun onUploadClick() {
                    uploadType = 17
                }
            })
            signInSheetAdapter.setItemDeleteListener(object : OnItemDeleteListener {
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int) {
                    signInSheetList.removeAt(index)
                    updateSubmitButton()
                }
            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = signInSheetAdapter
        }

        binding.rvEventLiveVideo.let {
            // The video adapter also receives the TakePhoto, although its picks go through
            // PictureSelector in the listener below.
            liveVideoAdapter = CertificateListAdapter(this, liveVideoList, getTakePhoto()!!, 1, isCompress = true, isOfflineScreening = true, isLiveVideo = true)

            val spacing = AutoSizeUtils.dp2px(this, 6f)
            it.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            liveVideoAdapter.setLiveVideoUploadClickListener(object : OnLiveVideoUploadListener {
                override fun onLiveVideoUpload(type: Int) {
                    // Type 1 opens the gallery; any other value opens the camera recorder.
                    if (type == 1) {
                        // Gallery pick of exactly one video, with a 5-second minimum on selection,
                        // filtering and recording; the in-picker camera entry is hidden.
                        PictureSelector.create(this@ExecutionActivity)
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(ImageEngineProvider.get())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setMaxVideoSelectNum(1)
                            .setMinVideoSelectNum(1)
                            .setRecordVideoMinSecond(5)
                            .setSelectMinDurationSecond(5)
                            .setFilterVideoMinSecond(5)
                            .isMaxSelectEnabledMask(true)
                            .isDisplayCamera(false)
                            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                override fun onResult(result: ArrayList<LocalMedia?>) {
                                    // Loading is shown before compression starts and hidden by
                                    // compressVideo's failure path or the upload callbacks.
                                    showLoading()
                                    // The picker result is cast to a non-null element list because
                                    // compressVideo takes that type.
                                    compressVideo(result as ArrayList<LocalMedia>?)
                                }

                                override fun onCancel() {
                                }
                            })
                    } else {
                        PictureSelector.create(this@ExecutionActivity).openCamera(SelectMimeType.ofVideo()).setMaxVideoSelectNum(1).setRecordVideoMinSecond(5)
                            .setSelectMinDurationSecond(5).forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    showLoading()
                                    compressVideo(result)
                                }

                                override fun onCancel() {
                                }
                            })
                    }
                }
            })
            // Restores the three-column grid before the list shrinks, undoing the single-column
            // layout set after a successful video upload.
            liveVideoAdapter.setItemDeleteListener(object : OnItemDeleteListener {
                override fun onDelete(dataList: List<UploadCallEntity>?, index: Int) {
                    binding.rvEventLiveVideo.layoutManager = GridLayoutManager(this@ExecutionActivity, 3)
                    liveVideoAdapter.notifyDataSetChanged()
                    liveVideoList.removeAt(index)
                    updateSubmitButton()
                }
            })
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = liveVideoAdapter
        }
    }

    /**
     * Forwards the result to TakePhoto before the base class so captured or picked photos reach
     * takeResultListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles the system back action for this screen.
     */
    override fun onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed with no confirmation dialog.
        if (Jzvd.backPress()) return
        confirmLeave()
    }

    /**
     * TakePhoto receives the saved state before the base onCreate runs, mirroring the save in
     * onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    /**
     * Stops accelerometer updates to the player listener and lets Jzvd pause playback while the
     * screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(sensorListener)
        // The null argument is passed through as the URL for which saved playback progress is
        // cleared.
        JZUtils.clearSavedProgress(this, null)
        Jzvd.goOnPlayOnPause()
    }

    /**
     * Hands the permission outcome, the saved pending call and the result listener to
     * PermissionManager; this depends on invokeParam having been set by an earlier WAIT check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(
            this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, takeResultListener
        )
    }

    /**
     * Registers the player listener for accelerometer updates at normal rate and resumes Jzvd
     * playback, reversing onPause.
     */
    override fun onResume() {
        super.onResume()
        val jzS = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(sensorListener, jzS, SensorManager.SENSOR_DELAY_NORMAL)
        Jzvd.goOnPlayOnResume()
    }

    /**
     * TakePhoto writes its own state into the bundle before the base class saves, so onCreate can
     * restore it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
