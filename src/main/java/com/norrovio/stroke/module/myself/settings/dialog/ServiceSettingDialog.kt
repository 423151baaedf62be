/*
 * Bottom sheet that collects a public-consult switch, a no-disturb switch and a price, then saves
 * the doctor's status through the activity-scoped PersonalViewModel. bindView finds the views and
 * wires the listeners, and Done stays tied to whether the price field has text. A tap runs
 * submitSettings, then saveSettings observes the returned LiveData, showing loading on start and
 * closing the dialog on success. The dialog cannot be dismissed by the back key or an outside
 * touch, so the success branch's back() is the exit this code provides.
 */
package com.norrovio.stroke.module.myself.settings.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.getTextWithoutSpaces
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.weiget.CustomSwitchButton
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.zettayotta.doctorcamp.R
import ui.common.ToastUtils2
import app.util2.addRangeLimitWatcher

class ServiceSettingDialog : BottomDialog() {

    private var acceptPublicSwitch: CustomSwitchButton? = null
    private var noDisturbSwitch: CustomSwitchButton? = null
    private var priceInput: EditText? = null
    private var doneButton: Button? = null

    private var activity: AppCompatActivity? = null

    /**
     * activityViewModels shares one PersonalViewModel instance with the host activity and its
     * other fragments.
     */
    private val viewModelHolder: Lazy<PersonalViewModel> = activityViewModels()

    override fun getLayoutRes(): Int = R.layout.dialog_service_setting

    override fun bindView(v: View?) {
        super.bindView(v)
        acceptPublicSwitch = v?.findViewById(R.id.switch_accept_public)
        noDisturbSwitch = v?.findViewById(R.id.switch_no_disturb)
        priceInput = v?.findViewById(R.id.et_price)
        doneButton = v?.findViewById(R.id.btn_done)
        // Must run after the lookups above, since every listener targets those views.
        addListener()
    }

    fun addListener() {
        this.dialog?.also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.setOnKeyListener(::isBackKey)
        }
        priceInput?.let {
            // The callback enables Done only when the field text is non-empty.
            addRangeLimitWatcher(it, 0, 1000) { s ->
                val canDone = !s.isNullOrEmpty()
                doneButton?.isEnabled = canDone
            }
        }
        doneButton?.setOnClickListener {
           submitSettings()
        }
    }

    // Consumes the back key so the dialog cannot be dismissed with it.
    private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK

    fun submitSettings() {
        val acceptPublic = acceptPublicSwitch?.isChecked == true
        val noDisturb = noDisturbSwitch?.isChecked == true
        // A missing input view yields the price string "0".
        val price = priceInput?.getTextWithoutSpaces() ?: "0"
        saveSettings(acceptPublic, noDisturb, price)
    }

    // The passed values are not sent; the status is saved with its default flags.
    fun saveSettings(
        acceptPublic: Boolean,
        noDisturb: Boolean,
        price: String
    ) {
        val saveLiveData = viewModel.saveDoctorStatus(false)
        // If the returned LiveData is already observed, the observers from an earlier tap are
        // removed first, so each state is not handled twice.
        if (saveLiveData.hasActiveObservers()) {
            saveLiveData.removeObservers(viewLifecycleOwner)
        }
        saveLiveData.observe(viewLifecycleOwner) { data ->
            when (data.state) {
                AsyncData.STATE_START -> {
                    LogUtils.i("-------开始保存医生的状态 =========")
                    showLoading()
                }
                AsyncData.STATE_RESPONSE -> {
                    LogUtils.i("-------保存医生的状态成功===============")
                    dismissLoading()
                    ToastUtils2.show("设置成功")
                    back()
                }
                // On error only the loading indicator is hidden; the dialog stays open so Done can
                // be tapped again.
                AsyncData.STATE_ERROR -> {
                    LogUtils.i("-------STATE_ERROR.保存医生的状态出错=== ${data.data}")
                    dismissLoading()
                }
            }
        }
    }

    fun showLoading() {
        // Loading is shown only when activity is a BaseAppActivity; otherwise nothing happens.
        if (activity is BaseAppActivity) {
            (activity as BaseAppActivity).showLoading()
        }
    }

    fun dismissLoading() {
        if (activity is BaseAppActivity) {
            (activity as BaseAppActivity).hideLoading()
        }
    }

    val viewModel: PersonalViewModel
        get() = viewModelHolder.value


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


}
