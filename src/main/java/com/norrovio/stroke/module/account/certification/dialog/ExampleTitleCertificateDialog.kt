/*
 * Shows one fixed example of a title certificate from a bundled drawable in a bottom sheet.
 * bindView finds the views, makes the personal sample layout visible, then calls bindTitleSample
 * to fill the title, instruction text and image. That order matters because the fill reads the
 * fields that the lookups have just set. Cancel dismisses the sheet with state loss allowed.
 */
package com.norrovio.stroke.module.account.certification.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R

class ExampleTitleCertificateDialog: BottomDialog() {

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var sampleImage: ImageView? = null
    private var extraTextView: TextView? = null
    private var personalSampleLayout: ConstraintLayout? = null

    override fun bindView(v: View?) {
        super.bindView(v)
        v?.findViewById<TextView?>(R.id.tv_cancel)
            ?.setOnClickListener(this::dismissOnCancelClick)

        personalSampleLayout = v?.findViewById(R.id.cl_personal_sample)
        sampleImage = v?.findViewById(R.id.iv1)
        titleView = v?.findViewById(R.id.tv_title)
        descriptionView = v?.findViewById(R.id.tv1)
        extraTextView = v?.findViewById(R.id.tv2)

        // Visibility is set in code, so the sample shows whatever default the layout gives this
        // container.
        personalSampleLayout?.isVisible = true

        bindTitleSample()

    }

    private fun bindTitleSample() {
        titleView?.text = "《职称证书》示例"
        descriptionView?.text = "请上传《职称证书》的彩色原证件照片，不得遮挡、缺损，示例如下"
        sampleImage?.setImageResource(R.drawable.pic_title_certificate_sample)
    }

    private fun dismissOnCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_example_title_certificate
    }
}
