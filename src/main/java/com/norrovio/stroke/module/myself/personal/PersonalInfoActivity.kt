/*
 * Shows the current user's doctor profile and lets the user edit the introduction and expertise
 * text in an editor screen, preview the avatar, and view certificate images. initData loads the
 * profile through AccountViewModel using the user id held by UserControl. The observer toggles
 * loading, and on success it fills the views, stores the entity in user and passes it to
 * UserControl. Click handlers read the stored user, so before a successful load they see null.
 * Edited text comes back through onActivityResult under request code 123.
 */
package com.norrovio.stroke.module.myself.personal

import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.databinding.ActivityPersonalInfoBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.certification.dialog.ExampleGoodAtDialog
import app.image.ImageLoaderHolder
import router.RouteNavigator

@Route(path = "/personal/PersonalInfoActivity")
@StabilityInferred(parameters = 0)
class PersonalInfoActivity : BaseAppActivity() {

    lateinit var binding: ActivityPersonalInfoBinding
    /**
     * This is set only by showUserInfo and stays null until the profile request succeeds.
     */
    var user: UserEntity? = null
    /**
     * The dialog is created on the first tap and reused on later taps.
     */
    var goodAtDialog: ExampleGoodAtDialog? = null
    private val viewModel: AccountViewModel by lazy {
        AccountViewModel.get(this)
    }

    override fun addListener() {
        super.addListener()
        // Previews the stored avatar URL, not the image view's current contents.
        binding.ivAvatar.setOnClickListener {
            ImageLoaderHolder.openPreview(this, listOf(user?.avatar ?: ""))
        }
        binding.tvIntroductionArrow.setOnClickListener {
            // Both edit buttons use request code 123, and the type extra returned by the editor
            // tells onActivityResult which field to update. The current trimmed text is sent as
            // the starting content, and minLength 0 is sent only for the introduction.
            RouteNavigator.navigateForResult(
                this,
                "/account/EditTextAreaActivity",
                mapOf(
                    "title" to "个人简介", "type" to "type_introduction",
                    "content" to binding.tvIntroduction.getTrimmedText(), "minLength" to 0
                ),
                123
            )
        }
        binding.tvGoodAtArrow.setOnClickListener {
            RouteNavigator.navigateForResult(
                this,
                "/account/EditTextAreaActivity",
                mapOf(
                    "title" to "擅长领域", "type" to "type_good_at",
                    "content" to binding.tvGoodAt.getTrimmedText()
                ),
                123
            )
        }
        binding.tvGoodAtTip.setOnClickListener {
            if (goodAtDialog == null) {
                goodAtDialog = ExampleGoodAtDialog()
            }
            goodAtDialog?.show(supportFragmentManager, "goodat")
        }
        binding.tvCertificate.setOnClickListener {
            // Every certificate of type 3 is shown in a two-column grid. The list is empty when
            // there is no user or no such entry.
            openImageList(
                "《执业证书》", (user?.doctorCertList?.filter { it.certType == 3 }.orEmpty())
                    .map { it.fileUrl }, 2
            )
        }
        binding.tvIdCard.setOnClickListener {
            // Only the first entry of type 1 and the first of type 2 are used, shown in one column
            // in that order. The list always has two items, even when an entry is missing.
            val card1 = user?.doctorCertList?.find { it.certType == 1 }
            val card2 = user?.doctorCertList?.find { it.certType == 2 }
            openImageList("身份证照片", listOf(card1?.fileUrl ?: "", card2?.fileUrl ?: ""), 1)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityPersonalInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        loadUserInfo(UserControl.getInstance().userId)
    }

    override fun initView() {
        setTitle("个人资料")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.apply {
            // A field is updated only when data is non-null and the result code is 1001. Any other
            // type value is ignored.
            if (requestCode == 123 && resultCode == 1001) {
                val type = getStringExtra("type")
                val content = getStringExtra("content")
                if ("type_introduction" == type) {
                    binding.tvIntroduction.setText(content)
                } else if ("type_good_at" == type) {
                    binding.tvGoodAt.setText(content)
                }
            }
        }
    }

    /**
     * getDoctorDetailInfo runs on every call, but an observer is added only if the returned
     * LiveData has no active observers, so an already observed LiveData never gets a second
     * observer here.
     */
    private fun loadUserInfo(userNo: String) {
        val liveData = viewModel.getDoctorDetailInfo(userNo)
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) { result ->
                when (result.state) {
                    // request started
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.开始请求医生信息 =========")
                        showLoading()
                    }

                    // request failed
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.请求医生信息.出错=== " + result.data)
                        hideLoading()
                    }

                    // request succeeded
                    AsyncData.STATE_RESPONSE -> {
                        // The data may be null. In that case showUserInfo clears user and leaves
                        // the views unchanged.
                        val data = result.data as UserEntity?
                        LogUtils.i("-------医生信息获取成功===============")
                        hideLoading()
                        showUserInfo(data)
                    }
                }
            }
        }
    }

    private fun openImageList(title: String, urls: List<String>, spanCount: Int) {
        // These keys match the extras ImageListActivity reads: title, urls and spanCount.
        RouteNavigator.navigate(
            "/personal/ImageListActivity",
            mapOf("title" to title, "urls" to urls, "spanCount" to spanCount)
        )
    }

    private fun showUserInfo(info: UserEntity?) {
        user = info
        info?.apply {
            ImageLoaderHolder.loadImage(avatar ?: "", binding.ivAvatar)
            binding.tvName.setText(info.name)
            binding.tvIdNum.setText(info.idcard)
            binding.tvHospital.setText(info.hospitalName)
            binding.tvOffice.setText(info.deptName)
            binding.tvTitle.setText(info.title)
            binding.tvIntroduction.setText(info.introduction)
            binding.tvGoodAt.setText(info.expertise)
            // The label is shown when at least one type 3 certificate exists and is blank
            // otherwise.
            binding.tvCertificate.setText(
                if (doctorCertList?.filter { it.certType == 3 }
                        .isNullOrEmpty()) "" else "已上传"
            )
            val card1 = doctorCertList?.filter { it.certType == 1 }.isNullOrEmpty()
            val card2 = doctorCertList?.filter { it.certType == 2 }.isNullOrEmpty()
            // The label is blank only when both type 1 and type 2 are missing. Either one alone is
            // enough to show it.
            binding.tvIdCard.setText(if (card1 && card2) "" else "已上传")
        }
        // This runs even when info is null, so UserControl receives null in that case.
        UserControl.getInstance().updateUserInfo(info, false)
    }
}
