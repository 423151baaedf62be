/*
 * Gives static access to one shared ImageLoader2 and to the ImagePreview viewer. Every load method
 * reads imageLoader at call time and forwards its arguments unchanged. Assigning a different
 * loader to that field therefore reroutes all later loads; it starts as a GlideImageLoader.
 */
package app.image

import android.content.Context
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import cc.shinichi.library.ImagePreview

class ImageLoaderHolder {
    companion object {
        @JvmField
        var imageLoader: ImageLoader2 = GlideImageLoader()
        fun getImageLoader(): ImageLoader2 {
            return imageLoader
        }
        fun loadResource(resId: Int, placeholder: Int, imageView: ImageView) {
            getImageLoader().loadResource(resId, placeholder, imageView)
        }
        fun loadImage(url: String, imageView: ImageView) {
            getImageLoader().loadImage(url, imageView)
        }
        fun loadForActivity(
            context: AppCompatActivity, url: String, imageView: ImageView
        ) {
            getImageLoader().loadForActivity(context, url, imageView)
        }
        fun loadPlaceholder(url: String, imageView: ImageView) {
            getImageLoader().loadPlaceholder(url, imageView)
        }
        fun loadTransformed(
            url: String,
            placeholder: Int,
            imageView: ImageView,
            radius: Float,
            centerCrop: Boolean,
        ) {
            getImageLoader().loadTransformed(url, placeholder, imageView, radius, centerCrop)
        }
        fun loadCornered(url: String, imageView: ImageView, radius: Float, centerCrop: Boolean) {
            getImageLoader().loadCornered(url, imageView, radius, centerCrop)
        }
        @JvmOverloads
        fun openPreview(activity: Context, list: List<String>, index: Int = 0) {
            ImagePreview.instance.setContext(activity).setIndex(index)
                .setImageList(list.toMutableList()).setShowIndicator(true).setShowErrorToast(true)
                .setShowCloseButton(true).setShowDownButton(false).start()
        }
    }
}
