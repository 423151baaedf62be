/*
 * Counts the values a Compose preview parameter provider yields; size and count return the same
 * result.
 */
package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

class PreviewCounter<T> {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun size(provider: PreviewParameterProvider<*>) = count(provider)

        @JvmStatic
        @Throws(IOException::class)
        fun count(provider: PreviewParameterProvider<*>) = provider.values.count()
    }
}
