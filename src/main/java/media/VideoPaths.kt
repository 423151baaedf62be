package media

import app.ContextHolder
import java.io.File

/**
 * Where a picked video is compressed to before it is uploaded: one file in the app's cache.
 */
object VideoPaths {
    val destPath: String
        get() = File(ContextHolder.getContext().cacheDir, "compressed_video.mp4").path
}
