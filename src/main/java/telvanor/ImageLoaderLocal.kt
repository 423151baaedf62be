@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package telvanor

import coil.compose.ImageLoaderProvidableCompositionLocal

// Composition local that supplies the image loader used by the painters.
object ImageLoaderLocal {
    /**
     * Painters read this through current, so the nearest provider decides their loader.
     */
    val imageLoader = ImageLoaderProvidableCompositionLocal()
}
