/*
 * Bottom dialog that shows a patient's health file: when its layout is bound, it looks up
 * HealthFileProvideService by route through ARouter and puts the view that service returns into
 * the content frame. The close icon dismisses the dialog.
 */
package com.tencent.liteav.tuiroom.ui.widget.feature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.tencent.liteav.tuiroom.R
import com.tencent.liteav.tuiroom.services.HealthFileProvideService
import com.tencent.liteav.tuiroom.services.ServiceConstants

class HealthFileDialog(
        val activity: AppCompatActivity,
        val patientId: String
) : BottomDialog() {

    private var ivClose: ImageView? = null
    private var fl: FrameLayout? = null

    /**
     * Done at construction so the dialog holds the activity's fragment manager before it is shown.
     */
    init {
        // 手动注入 FragmentManager
        setFragmentManager(activity.getSupportFragmentManager())
    }

    override fun getLayoutRes(): Int {
        return R.layout.tuiroom_fragment_health_file
    }

    override fun bindView(rootView: View?) {
        super.bindView(rootView)
        // With no root view, no service is requested and no close listener is set.
        rootView ?: return
        ivClose = rootView.findViewById(R.id.iv_close)
        // fl must be set before the lookup below, since its callback adds the view here sized -1
        // by -1, i.e. MATCH_PARENT both ways.
        fl = rootView.findViewById(R.id.fl_content)

        (ARouter.getInstance().build(ServiceConstants.path_service_health_file_view).navigation() as HealthFileProvideService)
                .getHealthFileView(activity, patientId) { _, view, _ ->
                    fl?.addView(view, FrameLayout.LayoutParams(-1,-1))
                }
        addListener()
    }

    private fun addListener() {
        // dismissAllowingStateLoss lets the close work even after the activity's state has been
        // saved.
        ivClose?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
