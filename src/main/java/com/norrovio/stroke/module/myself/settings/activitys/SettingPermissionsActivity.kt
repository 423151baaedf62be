/*
 * Lists three permission rows and shows whether each is currently granted. The grant check runs
 * again on every onResume, so the rows change after the user returns from the system settings
 * page. Tapping any row opens the app details settings page.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.Manifest
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalbebex.comm.base.BaseAppActivity
import com.norrovio.stroke.databinding.ActivitySettingPermissionsBinding
import com.norrovio.stroke.module.myself.settings.adapter.SettingPermissionAdapter
import com.norrovio.stroke.module.myself.settings.entity.SettingPermissionEntity

/**
 * 权限设置
 *
 */
@Route(path = "/personal/SettingPermissionsActivity")
class SettingPermissionsActivity : BaseAppActivity() {

    private lateinit var binding: ActivitySettingPermissionsBinding

    /**
     * Set in initView, and it must exist before addListener registers the item click listener, or
     * access throws.
     */
    private lateinit var permissionAdapter: SettingPermissionAdapter

    /**
     * Each entry pairs a title, a description and a manifest permission. Its set flag is
     * overwritten by refreshPermissions on every resume.
     */
    private val permissions: MutableList<SettingPermissionEntity> = mutableListOf(
        SettingPermissionEntity("允许安心诊访问相机", "实现您拍摄上传资料和学术直播", Manifest.permission.CAMERA),
        SettingPermissionEntity("允许安心诊访问麦克风", "为您提供语音功能沟通", Manifest.permission.RECORD_AUDIO),
        SettingPermissionEntity("允许安心诊访问存储", "允许安心诊访问存储", Manifest.permission.WRITE_EXTERNAL_STORAGE),
    )

    override fun getLayoutView(): View =
        ActivitySettingPermissionsBinding.inflate(layoutInflater).also { binding = it }.root

    override fun initView() {
        setTitle("隐私设置")
        permissionAdapter = SettingPermissionAdapter()
        binding.permissionsList.adapter = permissionAdapter
    }

    override fun initData() {

    }

    override fun addListener() {
        super.addListener()
        permissionAdapter.setOnItemClickListener { adapter, view, position ->
            onPermissionItemClick(adapter, view, position)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the return from the app details page opened by a row tap.
        refreshPermissions()
    }

    private fun refreshPermissions() {
        permissions.forEach {
            //判断是否授权
            it.set =  PermissionUtils.isGranted(it.permission)
        }
        // Hands the same mutable list to the adapter each time, holding the updated flags.
        permissionAdapter.setList(permissions)
    }

    /**
     * 权限项点击
     */
    private fun onPermissionItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every row opens the same settings page, whatever its position. Permissions are not
        // requested or changed from this screen.
        PermissionUtils.launchAppDetailsSettings()
    }
}
