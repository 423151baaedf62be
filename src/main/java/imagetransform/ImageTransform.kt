package imagetransform

import android.graphics.Bitmap
import imageloader.ImageSize

/**
 * 图片变换的公共接口类
 */
interface ImageTransform {
    /**
     * @param input 原始图片
     * @param size 指定的尺寸
     * @return 出处理后的图片
     */
    suspend fun transform(input: Bitmap, size: ImageSize): Bitmap

    /**
     * 必须实现的方法
     * 返回该变换生成的key
     */
    val cacheKey: String
}
