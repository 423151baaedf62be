/*
 * Holds a theme choice as an immutable value, defaulting to darkIcons off and ColorPalette.LOGIN;
 * change it with copy().
 */
package app.theme

import com.dalbebex.comm.theme.ColorPalette

data class AppThemeState(
    val darkIcons: Boolean = false,
    val pallet: ColorPalette = ColorPalette.LOGIN,
)
