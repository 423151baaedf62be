/*
 * Loads images into ImageViews through Glide, implementing ImageLoader2. Each load first asks
 * isInvalidContext whether the context leads to a live AppCompatActivity, and returns silently if
 * it does not. Every request uses Glide's disk cache with DiskCacheStrategy.ALL; the methods
 * differ only in placeholder, transformation and animation options. loadCornered runs no check of
 * its own and relies on the one in loadTransformed.
 */
package app.image

import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import me.jessyan.autosize.utils.AutoSizeUtils

class GlideImageLoader : ImageLoader2 {
    override fun loadCornered(
        url: String, imageView: ImageView, radius: Float, centerCrop: Boolean
    ) {
        // loadTransformed reads -1 as no placeholder.
        loadTransformed(url, -1, imageView, radius, centerCrop)
    }

    override fun loadResource(resId: Int, placeholder: Int, imageView: ImageView) {
        if (isInvalidContext(imageView.context)) return
        // dontAnimate makes Glide decode animated sources such as GIFs as still images; only
        // loadResource and loadImage set it.
        val options =
            RequestOptions().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
        Glide.with(imageView.context).load(resId).apply(options).into(imageView)
    }

    override fun loadImage(url: String, imageView: ImageView) {
        if (isInvalidContext(imageView.context)) return;

        val options =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
        Glide.with(imageView.context).load(url).apply(options).into(imageView)
    }

    override fun loadForActivity(
        context: AppCompatActivity, url: String, imageView: ImageView
    ) {
        if (isInvalidContext(context)) return;

        // Using the view's current drawable as the placeholder keeps the old image on screen until
        // the new one arrives. Only the passed activity is checked, and Glide binds the request to
        // that activity.
        val options = RequestOptions().placeholder(imageView.drawable)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    override fun loadPlaceholder(url: String, imageView: ImageView) {
        if (isInvalidContext(imageView.context)) return;

        val options = RequestOptions().placeholder(imageView.drawable)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(imageView.context).load(url).apply(options).into(imageView)
    }

    override fun loadTransformed(
        url: String,
        placeholder: Int,
        imageView: ImageView,
        radius: Float,
        centerCrop: Boolean,
    ) {
        if (isInvalidContext(imageView.context)) return;

        var options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap. The
        // radius is given in dp and converted to pixels with AutoSizeUtils.dp2px.
        if (centerCrop) {
            options = options.transform(CenterCrop(), RoundedCorners(AutoSizeUtils.dp2px(
                imageView.context, radius)))
        } else {
            options = options.transform(RoundedCorners(AutoSizeUtils.dp2px(
                imageView.context, radius)))
        }
        if (placeholder != -1) {
            options = options.placeholder(placeholder)
        }
        Glide.with(imageView.context).load(url).apply(options).into(imageView)
    }

    /**
     * 宿主 Activity 为空、正在结束或已销毁时返回 true
     */
    private fun isInvalidContext(context: Context): Boolean {
        // Only one wrapper level is unwrapped: a wrapper whose base is the activity resolves to
        // it, while a wrapper of a wrapper, or an application context, gives null and counts as
        // invalid. The activity branch must come first, since an activity is itself a
        // ContextWrapper.
        val activity = when (context) {
            is AppCompatActivity -> {
                context
            }

            is ContextWrapper -> {
                if (context.baseContext is AppCompatActivity) {
                    context.baseContext as AppCompatActivity
                } else {
                    null
                }
            }

            else -> null
        }
        return activity?.let {
            it.isFinishing || it.isDestroyed
        } ?: true
    }
}
