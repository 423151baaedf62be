/*
 * Lists the service agreement and the privacy policy as two fixed rows and opens the tapped one
 * through the webview route. initView creates the adapter and attaches the click handler, and
 * initData then fills it. initView therefore has to run first, or the lateinit adapter access
 * throws.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalbebex.comm.base.BaseAppActivity
import com.norrovio.stroke.databinding.ActivitySettingAgreementBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.adapter.SettingAgreementsAdapter
import com.norrovio.stroke.module.myself.settings.entity.AgreementUpdateEntity

import config.UrlConfig

import router.RouteNavigator

@Route(path = "/personal/SettingAgreementsActivity")
class SettingAgreementsActivity : BaseAppActivity() {
    private val viewModel by lazy { PersonalViewModel.of(this) }

    lateinit var binding: ActivitySettingAgreementBinding
    lateinit var agreementsAdapter: SettingAgreementsAdapter

    override fun addListener() {
        super.addListener()
    }
    override fun getLayoutView(): View {
        binding = ActivitySettingAgreementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // 构造“服务协议”和“隐私权政策”两条数据（静态展示，无接口返回）
        val service = AgreementUpdateEntity(
            content = "",
            id = "",
            link = UrlConfig.serviceAgreementUrl(),
            name = "服务协议",
            platform = 0,
            resign = 0,
            needSigned = 0,
            typeCode = "",
            typeName = "",
            version = ""
        )

        val privacy = AgreementUpdateEntity(
            content = "",
            id = "",
            link = UrlConfig.privacyPolicyUrl(),
            name = "隐私权政策",
            platform = 0,
            resign = 0,
            needSigned = 0,
            typeCode = "",
            typeName = "",
            version = ""
        )

        // The order sets the positions: 0 is the service agreement and 1 is the privacy policy.
        agreementsAdapter.setList(listOf(service, privacy))
    }

    override fun initView() {
        setTitle("服务协议与隐私条款")

        agreementsAdapter = SettingAgreementsAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onAgreementClick(adapter, view, position)
            }
        }

        binding.agreementList.adapter = agreementsAdapter
    }

    /**
     * 列表点击响应: 协议点击跳转到H5页面
     */
    private fun onAgreementClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because setList only ever receives AgreementUpdateEntity items. Only the
        // link is passed on, with no "title" key, unlike the web pages opened from
        // SettingActivity.
        val entity = adapter.getItem(position) as AgreementUpdateEntity
        RouteNavigator.navigate(
            "/webview/webview",
            mapOf("url" to entity.link)
        )
    }
}
