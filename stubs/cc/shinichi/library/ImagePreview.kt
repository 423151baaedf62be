// Stand-in for BigImageViewPager (not served): start() opens a full-screen dialog that pages through
// the images (loaded with Glide) from the chosen index, with an "n/total" indicator and a close
// button when asked for; a tap on an image closes it. It has no download button.
package cc.shinichi.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImagePreview {
    enum class LoadStrategy { Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto }

    private var context: Context? = null
    private var index = 0
    private var imageList: List<String> = emptyList()
    private var showIndicator = true
    private var showErrorToast = false
    private var showCloseButton = false

    fun setContext(context: Context): ImagePreview = apply { this.context = context }

    fun setIndex(index: Int): ImagePreview = apply { this.index = index }

    fun setImageList(imageList: MutableList<String>): ImagePreview = apply { this.imageList = imageList.toList() }

    fun setShowIndicator(showIndicator: Boolean): ImagePreview = apply { this.showIndicator = showIndicator }

    fun setShowErrorToast(showErrorToast: Boolean): ImagePreview = apply { this.showErrorToast = showErrorToast }

    fun setShowCloseButton(showCloseButton: Boolean): ImagePreview = apply { this.showCloseButton = showCloseButton }

    /** The stand-in offers no download, so there is no button to show. */
    @Suppress("UNUSED_PARAMETER")
    fun setShowDownButton(showDownButton: Boolean): ImagePreview = this

    fun start() {
        // A missing context, or an empty list on the next line, makes start() return silently
        // here; the library throws IllegalArgumentException in both cases.
        val context = context ?: return
        if (imageList.isEmpty()) return
        val images = imageList
        val showErrorToast = showErrorToast
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(context)
        val pager = ViewPager2(context)
        val indicator = TextView(context).apply { setTextColor(Color.WHITE) }
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dialog.dismiss() }
                }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(images[position]).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        if (showErrorToast) Toast.makeText(context, "图片加载失败", Toast.LENGTH_SHORT).show()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false
                }).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = images.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.text = "${position + 1}/${images.size}"
            }
        })
        // An index past the end is clamped to the last image here, where the library throws
        // IllegalArgumentException.
        pager.setCurrentItem(index.coerceIn(0, images.size - 1), false)
        root.addView(pager)
        if (showIndicator && images.size > 1) {
            root.addView(indicator, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL).apply { topMargin = 48 })
        }
        if (showCloseButton) {
            val close = TextView(context).apply {
                text = "关闭"
                setTextColor(Color.WHITE)
                setPadding(32, 32, 32, 32)
                setOnClickListener { dialog.dismiss() }
            }
            root.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        }
        dialog.setContentView(root)
        dialog.show()
    }

    companion object {
        val instance: ImagePreview by lazy { ImagePreview() }
    }
}
