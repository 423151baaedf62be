/*
 * Maps each ImagePreview.LoadStrategy to a small branch number, so code can switch on an Int that
 * it looks up by the constant's ordinal.
 */
package preview.strategy

import cc.shinichi.library.ImagePreview

/**
 * [ImagePreview.LoadStrategy] 序号到分支编号的映射
 */
object LoadStrategySwitchMap {
    /**
     * For example, AlwaysThumb.ordinal holds 3; any constant not listed here keeps 0.
     */
    @JvmField
    val loadStrategy = IntArray(ImagePreview.LoadStrategy.values().size).apply {
        this[ImagePreview.LoadStrategy.Default.ordinal] = 1
        this[ImagePreview.LoadStrategy.AlwaysOrigin.ordinal] = 2
        this[ImagePreview.LoadStrategy.AlwaysThumb.ordinal] = 3
        this[ImagePreview.LoadStrategy.NetworkAuto.ordinal] = 4
        this[ImagePreview.LoadStrategy.Auto.ordinal] = 5
    }
}
