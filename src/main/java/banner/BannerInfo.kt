package banner

/**
 * An item that a banner shows: getData() is what the page draws (an image URL).
 */
abstract class BannerInfo {
    abstract fun getData(): Any?
}
