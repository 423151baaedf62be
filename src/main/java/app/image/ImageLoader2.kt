/*
 * Declares the image-loading operations that GlideImageLoader implements and ImageLoaderHolder
 * forwards to, so the loader behind the holder can be replaced without changing its callers.
 */
package app.image

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

/**
 * 图片加载器顶层接口抽象
 */
interface ImageLoader2 {
    fun loadResource(resId: Int, placeholder: Int, imageView: ImageView)
    fun loadImage(url: String, imageView: ImageView)
    /**
     * 根据特定的 AppCompatActivity 进行加载
     */
    fun loadForActivity(context: AppCompatActivity, url: String, imageView: ImageView)
    fun loadPlaceholder(url: String, imageView: ImageView)
    /**
     * GlideImageLoader reads a placeholder of -1 as none.
     */
    fun loadTransformed(
        url: String,
        placeholder: Int,
        imageView: ImageView,
        radius: Float,
        centerCrop: Boolean
    )
    fun loadCornered(url: String, imageView: ImageView, radius: Float, centerCrop: Boolean)

}
