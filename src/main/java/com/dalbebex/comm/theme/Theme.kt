/*
 * Builds Material color sets for each ColorPalette and wraps screens in a MaterialTheme chosen by
 * that palette. BaseView reads the palette and the darkIcons flag from AppThemeState. When a
 * SystemUiController is given, it first tints the status bar with the palette's background through
 * StatusBarHelper, then hands the content to MedTheme. MedTheme maps the palette to one of three
 * Colors objects and adds the shared typography and shapes. createColors fills any unspecified
 * slot with a default and always produces a light color set. Status bar color and theme colors
 * come from two separate mappings, so the bar color need not match the theme background.
 */
package com.dalbebex.comm.theme

import systemui.StatusBarHelper
import com.google.accompanist.systemuicontroller.SystemUiController
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.shapes
import app.theme.AppThemeState
import app.theme.typography

//登录主题的颜色配置
val loginColors = createColors(
    primary = AppColors.color37,
    background = AppColors.color01,
    error = AppColors.color05,
    onPrimary = AppColors.color01,
    onBackground = AppColors.color02,
    onError = AppColors.color01,
)

//培训项目主题的颜色配置
val trainColors = createColors(
    primary = AppColors.color37,
    background = AppColors.color45,
    error = AppColors.color05,
    onPrimary = AppColors.color01,
    onBackground = AppColors.color01,
    onError = AppColors.color01,
)

//学分项目主题的颜色配置
val projectColors = createColors(
    primary = AppColors.color37,
    background = AppColors.color56,
    error = AppColors.color05,
    onPrimary = AppColors.color01,
    onBackground = AppColors.color02,
    onError = AppColors.color01,
)

/**
 * Status bar tinting happens on every composition, before the content is themed; with a null
 * controller only the theme is applied.
 */
@Composable
fun BaseView(
    appThemeState: AppThemeState,
    // 设置状态栏的工具类
    systemUiController: SystemUiController?,
    // 该参数是一个可组合函数 (或composable)
    content: @Composable () -> Unit,
) {
    val palette = appThemeState.pallet
    // Example: TRAIN gives color45 for the status bar, the same as trainColors.background, while
    // LOGIN gives a transparent bar.
    val backgroundColor = palette.getPaletteBackground()
    systemUiController?.let { systemUiController ->
        StatusBarHelper.setStatusBarColor(
            systemUiController = systemUiController,
            statusBarColor = backgroundColor,
            isDarkStatusBar = appThemeState.darkIcons
        )
    }
    // MedTheme 是对 MaterialTheme 的封装，多了一个 ColorPalette 参数，
    // 通过它去指定设置 MaterialTheme 时候的 Colors 属性
    MedTheme(
        palette = palette,
        content = { content() }
    )
}

/**
 * Medicine Compose Theme.
 *
 * You can switch color palette by
 * @see ColorPalette enum class.
 */
@Composable
fun MedTheme(palette: ColorPalette = ColorPalette.LOGIN, content: @Composable () -> Unit) {
    // Typography and shapes are shared by all palettes, so only the colors change between them.
    MaterialTheme(
        colors = palette.getPaletteColors(),
        typography = typography,
        shapes = shapes,
        content = content,
    )
}

/**
 * 如果需要创建自定义的 Colors，请使用此函数
 */
fun createColors(
    primary: Color = AppColors.color45,
    primaryVariant: Color = AppColors.color04,
    secondary: Color = AppColors.color04,
    secondaryVariant: Color = AppColors.color04,
    background: Color = AppColors.color01,
    surface: Color = AppColors.color01,
    error: Color = AppColors.color05,
    onPrimary: Color = AppColors.color02,
    onSecondary: Color = AppColors.color02,
    onBackground: Color = AppColors.color02,
    onSurface: Color = AppColors.color02,
    onError: Color = AppColors.color05
) = Colors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = background,
    surface = surface,
    error = error,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    onBackground = onBackground,
    onSurface = onSurface,
    onError = onError,
    isLight = true,
)

/**
 * LOGIN yields a transparent status bar rather than loginColors.background, LESSONLIST yields
 * color01 and TRAIN yields color45. PROJECT falls through to the else branch and uses
 * projectColors.background (color56).
 */
fun ColorPalette.getPaletteBackground(): Color {
    return if (this == ColorPalette.LOGIN) {
        Color.Transparent
    } else if (this == ColorPalette.LESSONLIST) {
        AppColors.color01
    } else if (this == ColorPalette.TRAIN) {
        AppColors.color45
    } else {// 默认是ColorPalette.PROJECT
        projectColors.background
    }
}

fun ColorPalette.getPaletteColors(): Colors {
    // LESSONLIST shares the login color set, so on screen it differs from LOGIN only in its status
    // bar color.
    return if (this == ColorPalette.LOGIN || this == ColorPalette.LESSONLIST) {
        loginColors
    } else if (this == ColorPalette.TRAIN) {
        trainColors
    } else {// 默认是ColorPalette.PROJECT
        projectColors
    }
}
