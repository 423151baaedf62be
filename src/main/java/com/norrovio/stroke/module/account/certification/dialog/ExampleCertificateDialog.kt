/*
 * Shows a bottom sheet of example certificate photos chosen by the role given to the constructor.
 * bindView finds the views, picks the team or personal sample layout, and for the personal layout
 * may reshape the image proportions before bindSampleContent fills in the title, instruction text
 * and drawables. The view fields are set only in bindView, so bindSampleContent must run after
 * those lookups. Both cancel buttons dismiss the sheet with state loss allowed.
 */
package com.norrovio.stroke.module.account.certification.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R

/**
 * doctorRole is nullable, and a null role is not 0, so it takes the personal branch, where
 * bindSampleContent matches no case and the layout keeps its own content.
 */
class ExampleCertificateDialog(private val doctorRole: Int?) : BottomDialog() {

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var sampleImage1: ImageView? = null
    private var sampleImage2: ImageView? = null
    private var sampleImage3: ImageView? = null
    private var tabLabelView: TextView? = null
    private var labelThree: TextView? = null
    private var labelFour: TextView? = null
    private var teamSampleLayout: ConstraintLayout? = null
    private var personalSampleLayout: ConstraintLayout? = null
    private var layout: ConstraintLayout? = null

    override fun getLayoutRes(): Int = R.layout.dialog_example_certificate

    override fun bindView(v: View?) {
        super.bindView(v)
        v?.findViewById<TextView?>(R.id.tv_cancel)
            ?.setOnClickListener(this::dismissOnCancelClick)
        v?.findViewById<TextView?>(R.id.tv_team_cancel)
            ?.setOnClickListener(this::dismissOnTeamCancelClick)
        teamSampleLayout = v?.findViewById(R.id.cl_team_sample)
        personalSampleLayout = v?.findViewById(R.id.cl_personal_sample)
        layout = v?.findViewById(R.id.cl_layout)
        sampleImage1 = v?.findViewById(R.id.iv1)
        sampleImage2 = v?.findViewById(R.id.iv2)
        sampleImage3 = v?.findViewById(R.id.iv3)
        titleView = v?.findViewById(R.id.tv_title)
        descriptionView = v?.findViewById(R.id.tv1)
        tabLabelView = v?.findViewById(R.id.tv2)
        labelThree = v?.findViewById(R.id.tv3)
        labelFour = v?.findViewById(R.id.tv4)
        // Role 0 shows the team sample; every other role shows the personal sample
        if (doctorRole == 0) {
            teamSampleLayout?.isVisible = true
            personalSampleLayout?.isVisible = false
        } else {
            teamSampleLayout?.isVisible = false
            personalSampleLayout?.isVisible = true
            // Only role 2 changes proportions, and "h," means height is derived from width, so an
            // image 290px wide becomes 415px tall.
            if (doctorRole == 2) {
                val constraintSet = ConstraintSet()
                // Cloning copies the current constraints of layout, so only the three ratios
                // change and everything else stays as laid out when applyTo writes them back.
                constraintSet.clone(layout)
                constraintSet.setDimensionRatio(R.id.iv1, "h,290:415")
                constraintSet.setDimensionRatio(R.id.iv2, "h,307:440")
                constraintSet.setDimensionRatio(R.id.iv3, "h,305:448")
                constraintSet.applyTo(layout)
            }
            // Role 0 never reaches here, so the team sample always shows what the layout itself
            // defines.
            this.bindSampleContent()
        }
    }

    private fun bindSampleContent() {
        // Roles outside 1 to 4 match no branch, and the personal sample then keeps the layout's
        // default text and images.
        when (doctorRole) {
            1 -> {
                titleView?.text = "《医师执业证书》示例"
                descriptionView?.text = "请上传《医师执业证书》的彩色原证件照片，不得遮挡、缺损,示例如下"
                sampleImage1?.setImageResource(R.drawable.sample1)
                sampleImage2?.setImageResource(R.drawable.sample2)
                sampleImage3?.setImageResource(R.drawable.sample3)
            }

            2 -> {
                titleView?.text = "《护士执业证书》示例"
                descriptionView?.text = "请上传《护士执业证书》的彩色原证件照片，不得遮挡、缺损,示例如下"
                sampleImage1?.setImageResource(R.drawable.nurse_sample1)
                sampleImage2?.setImageResource(R.drawable.nurse_sample2)
                sampleImage3?.setImageResource(R.drawable.nurse_sample3)
            }

            // Roles 3 and 4 share one sample with a single photo, so the second and third images
            // and their labels are hidden, and the remaining tab label is renamed.
            3, 4 -> {
                labelThree?.isVisible = false
                labelFour?.isVisible = false
                sampleImage2?.isVisible = false
                sampleImage3?.isVisible = false
                titleView?.text = "《康复师执业证书》示例"
                descriptionView?.text = "请上传《康复师执业证书》的彩色原证件照片，不得遮挡、缺损,示例如下"
                tabLabelView?.text = "照片页"
                sampleImage1?.setImageResource(R.drawable.therapist_sample1)
            }
        }
    }

    /**
     * The View parameter is unused; it exists so the method reference fits View.OnClickListener,
     * and the team cancel handler below behaves the same.
     */
    private fun dismissOnCancelClick(it: View) {
        dismissAllowingStateLoss()
    }

    private fun dismissOnTeamCancelClick(it: View) {
        dismissAllowingStateLoss()
    }
}
