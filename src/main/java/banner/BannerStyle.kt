package banner

import androidx.compose.ui.unit.Dp

/**
 * Height of the banner and the corner radius of each page.
 */
data class BannerStyle(val height: Dp, val radius: Dp)
