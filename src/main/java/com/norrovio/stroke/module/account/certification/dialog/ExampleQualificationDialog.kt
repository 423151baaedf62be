/*
 * Shows example photos for a named qualification, loaded from URLs through ImageLoaderHolder
 * rather than from bundled drawables. The caller must set qualificationName, imageUrls and
 * activity before the view is bound, because bindView reads them at once, and reading an unset
 * lateinit property throws. The title and instruction text embed the name, then
 * bindQualificationImages decides how many images to show.
 */
package com.norrovio.stroke.module.account.certification.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.image.ImageLoaderHolder
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R

class ExampleQualificationDialog : BottomDialog() {

    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var firstImage: ImageView? = null
    private var secondImage: ImageView? = null
    private var secondaryLabel: TextView? = null
    var qualificationName: String? = null
    /**
     * Only lists of one or two URLs are shown; any other size leaves both images and the label as
     * the layout defines them.
     */
    lateinit var imageUrls: List<String>
    lateinit var activity: AppCompatActivity

    override fun bindView(v: View?) {
        super.bindView(v)
        v?.findViewById<TextView?>(R.id.tv_cancel)
            ?.setOnClickListener(this::dismissOnCancelClick)
        firstImage = v?.findViewById(R.id.iv1)
        secondImage = v?.findViewById(R.id.iv2)
        secondaryLabel = v?.findViewById(R.id.tv3)
        descriptionView = v?.findViewById(R.id.tv1)
        titleView = v?.findViewById(R.id.tv_title)
        titleView?.text = "《${qualificationName}》示例"
        descriptionView?.text = "请上传《${qualificationName}》的彩色原证件照片，不得遮挡、缺损,示例如下"
        bindQualificationImages()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_example_qualification
    }

    private fun dismissOnCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun bindQualificationImages() {
        // The null checks on the image views are what the !! calls below rely on; with two URLs
        // the second image and its label are made visible.
        if (imageUrls.size == 2 && firstImage != null && secondImage != null) {
            secondaryLabel?.isVisible = true
            secondImage?.isVisible = true
            ImageLoaderHolder.loadForActivity(activity, imageUrls[0], firstImage!!)
            ImageLoaderHolder.loadForActivity(activity, imageUrls[1], secondImage!!)
        } else if (imageUrls.size == 1 && firstImage != null) {
            secondaryLabel?.isVisible = false
            secondImage?.isVisible = false
            ImageLoaderHolder.loadForActivity(activity, imageUrls[0], firstImage!!)
        }
    }
}
