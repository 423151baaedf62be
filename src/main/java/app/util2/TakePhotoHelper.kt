/*
 * Configures a TakePhoto instance and then starts a pick or capture. pickPhoto first builds a
 * timestamped .jpg path in a temp folder under the app's external pictures directory, creating the
 * folder if needed. It then optionally enables compression and always turns on the library's own
 * gallery and image correction. selectMode picks the action: 1 captures then crops, 2 picks from
 * the gallery with crop, 3 captures, and 4 picks from the gallery. Modes 2 and 4 pick several
 * images when limit exceeds 1; any other mode stops after the setup.
 */
package app.util2

import android.net.Uri
import android.os.Environment

import app.ContextHolder

import java.io.File

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.TakePhotoOptions

/**
 * 启用压缩config配置
 */
private fun enableCompress(takePhoto: TakePhoto) {
    val maxSize = 1024 * 1024 // 1MB
    val width = 800
    val height = 560
    val needCrop = true
    val enableRawFile =
        true//压缩后保留原图
    val config = CompressConfig.Builder().setMaxSize(maxSize).enableReserveRaw(enableRawFile)
        .create()
    takePhoto.onEnableCompress(config, needCrop)
}

/**
 * 配置options
 */
private fun configureOptions(takePhoto: TakePhoto) {
    val builder = TakePhotoOptions.Builder()
    builder.setWithOwnGallery(true)//使用自带相册
    builder.setCorrectImage(true)//矫正
    takePhoto.setTakePhotoOptions(builder.create())
}
private fun buildCropOptions(): CropOptions {
    val width = 800
    val height = 800
    val limit = CropOptions.Builder()
    // Both aspect values are 800, so the crop frame is square.
    limit.setAspectX(height).setAspectY(width)
    val useWndCrop = true //是否启用工具自带的裁剪功能
    limit.setWithOwnCrop(useWndCrop)
    return limit.create()
}

@JvmOverloads
fun pickPhoto(selectMode: Int, takePhoto: TakePhoto, limit: Int = 1, needCompress: Boolean = true) {
    val file = File(ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ,"/temp/" + System.currentTimeMillis() + ".jpg")
    if (!file.parentFile!!.exists()) {
        file.parentFile!!.mkdirs()
    }
    // The file URI is passed only to the capture actions and to the single cropped gallery pick;
    // the other picks do not use it.
    val uri = Uri.fromFile(file)
    if (needCompress) {
        enableCompress(takePhoto)
    }
    configureOptions(takePhoto)
    when (selectMode) {
        1 -> {
            //单张选取，拍照裁剪
            takePhoto.onPickFromCaptureWithCrop(uri, buildCropOptions())
        }
        2 -> {
            if (limit > 1) {
                takePhoto.onPickMultipleWithCrop(limit, buildCropOptions())
            } else {
                takePhoto.onPickFromGalleryWithCrop(uri, buildCropOptions())
            }
        }
        3 -> {
            takePhoto.onPickFromCapture(uri)
        }
        4 -> {
            if (limit > 1) {
                takePhoto.onPickMultiple(limit)
            } else {
                takePhoto.onPickFromGallery()
            }
        }
    }
}
