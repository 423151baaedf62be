/*
 * Declares the app's colour constants for Compose in two layers: top-level values named after the
 * ARGB hex they hold, and the AppColors object, which numbers them color01 to color85 and then
 * gives screen roles to those numbered entries. A role name such as primary goes through a
 * numbered entry to a hex constant. Recolouring one role means re-pointing it, while editing a
 * numbered entry shifts every role that names it. The values are fixed when loaded, with no switch
 * for light or dark mode.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Each name repeats the 32-bit literal it wraps, alpha byte first as Compose's Color(Long) reads
 * it, so a leading FF means fully opaque; changing the value without the name, or the reverse,
 * breaks that match.
 */
val ColorFFFFFFFF = Color(0xFFFFFFFF)
val ColorFF000000 = Color(0xFF000000)
/**
 * Alpha 00 makes this fully transparent. Color00FFFFFF below is also invisible but has different
 * colour channels, which shows up when blending or animating towards it.
 */
val Color00000000 = Color(0x00000000)
val ColorFFFFCC13 = Color(0xFFFFCC13)
val ColorFFFC4D50 = Color(0xFFFC4D50)
val ColorFFFAFAFA = Color(0xFFFAFAFA)
val ColorFFBDBDBD = Color(0xFFBDBDBD)
val ColorFFCCCCCC = Color(0xFFCCCCCC)
val ColorFF999999 = Color(0xFF999999)
val ColorFFFFB410 = Color(0xFFFFB410)
val ColorFFDFE1E6 = Color(0xFFDFE1E6)
val ColorFFF6F7F8 = Color(0xFFF6F7F8)
val ColorFFF6F6F6 = Color(0xFFF6F6F6)
val ColorFFF3F3F3 = Color(0xFFF3F3F3)
val ColorFFEEEEEE = Color(0xFFEEEEEE)
val ColorFF0DB80F = Color(0xFF0DB80F)
val ColorFF858585 = Color(0xFF858585)
val ColorFF12141A = Color(0xFF12141A)
val ColorFF666666 = Color(0xFF666666)
val ColorFFFF3355 = Color(0xFFFF3355)
val ColorFFF1F2F5 = Color(0xFFF1F2F5)
val ColorFFFFAD3C = Color(0xFFFFAD3C)
val ColorFFFEB303 = Color(0xFFFEB303)
val ColorFFFFC450 = Color(0xFFFFC450)
val ColorFFF56F48 = Color(0xFFF56F48)
val ColorFFFF5E61 = Color(0xFFFF5E61)
val ColorFFFFCD61 = Color(0xFFFFCD61)
val ColorFF0CCB4B = Color(0xFF0CCB4B)
val ColorFF333333 = Color(0xFF333333)
val ColorFF9EA2A8 = Color(0xFF9EA2A8)
val ColorFFCBCCD1 = Color(0xFFCBCCD1)
val ColorFF17181A = Color(0xFF17181A)
val ColorFF43464D = Color(0xFF43464D)
val ColorFFFFF9E5 = Color(0xFFFFF9E5)
val ColorFF8F959E = Color(0xFF8F959E)
val ColorFF1F2329 = Color(0xFF1F2329)
val ColorFF3D7AEB = Color(0xFF3D7AEB)
val ColorFF9676ED = Color(0xFF9676ED)
val ColorFF15C5CE = Color(0xFF15C5CE)
val ColorFFD2E1FF = Color(0xFFD2E1FF)
val ColorFFEFF0F1 = Color(0xFFEFF0F1)
val ColorFFBBBFC4 = Color(0xFFBBBFC4)
val ColorFFDEE0E3 = Color(0xFFDEE0E3)
val ColorFFFFF4F6 = Color(0xFFFFF4F6)
val ColorFFF64A67 = Color(0xFFF64A67)
val ColorFF2B2F36 = Color(0xFF2B2F36)
val ColorFFF5F6F7 = Color(0xFFF5F6F7)
val ColorFF646A73 = Color(0xFF646A73)
val ColorFFFEECEF = Color(0xFFFEECEF)
val ColorFFF6F9FD = Color(0xFFF6F9FD)
val ColorFFE7EFFF = Color(0xFFE7EFFF)
val ColorFFD99898 = Color(0xFFD99898)
val ColorFFF8F9FA = Color(0xFFF8F9FA)
val ColorFFF2F3F7 = Color(0xFFF2F3F7)
val ColorFF60646B = Color(0xFF60646B)
val Color00FFFFFF = Color(0x00FFFFFF)
val ColorFFE8F4FF = Color(0xFFE8F4FF)
val ColorFFF0F0F0 = Color(0xFFF0F0F0)
val ColorFFF8F8F8 = Color(0xFFF8F8F8)
val ColorFFFA5151 = Color(0xFFFA5151)
/**
 * The 1A-prefixed values reuse the colour bits of an opaque constant above with a low alpha, so
 * they let the surface beneath show through; for example, Color1A3D7AEB is ColorFF3D7AEB made
 * translucent.
 */
val Color1A3D7AEB = Color(0x1A3D7AEB)
val Color1A9676ED = Color(0x1A9676ED)
val Color1A15C5CE = Color(0x1A15C5CE)
val ColorFFFFAD0D = Color(0xFFFFAD0D)
val Color1AFFAD0D = Color(0x1AFFAD0D)
val Color1A8F959E = Color(0x1A8F959E)
val Color1A646A73 = Color(0x1A646A73)
val ColorFFD2CAF4 = Color(0xFFD2CAF4)
val ColorFFF2F2F4 = Color(0xFFF2F2F4)
val ColorFFF2F2F5 = Color(0xFFF2F2F5)
val ColorFF6F56D6 = Color(0xFF6F56D6)
val Color336F56D6 = Color(0x336F56D6)
val ColorFFDDDDDD = Color(0xFFDDDDDD)
val ColorFFEDEFF0 = Color(0xFFEDEFF0)
val ColorFFF4F2FE = Color(0xFFF4F2FE)
val ColorFFE2DEFA = Color(0xFFE2DEFA)
val ColorFF6657DC = Color(0xFF6657DC)
val ColorFF7D64E2 = Color(0xFF7D64E2)
/**
 * Alpha 80 is roughly half opacity, so this white only lightens what it is drawn over.
 */
val Color80FFFFFF = Color(0x80FFFFFF)
val ColorFF6852EB = Color(0xFF6852EB)
val Color33E8B849 = Color(0x33E8B849)
val ColorFFF1F8FF = Color(0xFFF1F8FF)
val ColorFF3A70E2 = Color(0xFF3A70E2)
val ColorFF90959D = Color(0xFF90959D)
val ColorFFFFECE8 = Color(0xFFFFECE8)

/**
 * The palette by number: colorNN is the NN-th colour above, in file order, except color21 and
 * color51, which the pages use as text on light cards (the Home tools, the screening type cards, the
 * activity tabs) and so take a grey and a dark text colour. The names after the numbers give a colour
 * by its role on the screen.
 */
object AppColors {
    // The numbered entries must stay above the role names below, because object properties are
    // initialised in declaration order and the roles read these.
    val color01 = ColorFFFFFFFF
    val color02 = ColorFF000000
    val color03 = Color00000000
    val color04 = ColorFFFFCC13
    val color05 = ColorFFFC4D50
    val color06 = ColorFFFAFAFA
    val color07 = ColorFFBDBDBD
    val color08 = ColorFFCCCCCC
    val color09 = ColorFF999999
    val color10 = ColorFFFFB410
    val color11 = ColorFFDFE1E6
    val color12 = ColorFFF6F7F8
    val color13 = ColorFFF6F6F6
    val color14 = ColorFFF3F3F3
    val color15 = ColorFFEEEEEE
    val color16 = ColorFF0DB80F
    val color17 = ColorFF858585
    val color18 = ColorFF12141A
    val color19 = ColorFF666666
    val color20 = ColorFFFF3355
    // color21 and color35 name the same constant but are separate properties, so re-pointing one
    // leaves the other, and every role built on it, unchanged.
    val color21 = ColorFF8F959E
    val color22 = ColorFFFFAD3C
    val color23 = ColorFFFEB303
    val color24 = ColorFFFFC450
    val color25 = ColorFFF56F48
    val color26 = ColorFFFF5E61
    val color27 = ColorFFFFCD61
    val color28 = ColorFF0CCB4B
    val color29 = ColorFF333333
    val color30 = ColorFF9EA2A8
    val color31 = ColorFFCBCCD1
    val color32 = ColorFF17181A
    val color33 = ColorFF43464D
    val color34 = ColorFFFFF9E5
    val color35 = ColorFF8F959E
    val color36 = ColorFF1F2329
    val color37 = ColorFF3D7AEB
    val color38 = ColorFF9676ED
    val color39 = ColorFF15C5CE
    val color40 = ColorFFD2E1FF
    val color41 = ColorFFEFF0F1
    val color42 = ColorFFBBBFC4
    val color43 = ColorFFDEE0E3
    val color44 = ColorFFFFF4F6
    val color45 = ColorFFF64A67
    val color46 = ColorFF2B2F36
    val color47 = ColorFFF5F6F7
    val color48 = ColorFF646A73
    val color49 = ColorFFFEECEF
    val color50 = ColorFFF6F9FD
    // This is the same pairing as color21: color51 and color36 both give ColorFF1F2329, yet only
    // color36 feeds the text roles below.
    val color51 = ColorFF1F2329
    val color52 = ColorFFD99898
    val color53 = ColorFFF8F9FA
    val color54 = ColorFFF2F3F7
    val color55 = ColorFF60646B
    val color56 = Color00FFFFFF
    val color57 = ColorFFE8F4FF
    val color58 = ColorFFF0F0F0
    val color59 = ColorFFF8F8F8
    val color60 = ColorFFFA5151
    val color61 = Color1A3D7AEB
    val color62 = Color1A9676ED
    val color63 = Color1A15C5CE
    val color64 = ColorFFFFAD0D
    val color65 = Color1AFFAD0D
    val color66 = Color1A8F959E
    val color67 = Color1A646A73
    val color68 = ColorFFD2CAF4
    val color69 = ColorFFF2F2F4
    val color70 = ColorFFF2F2F5
    val color71 = ColorFF6F56D6
    val color72 = Color336F56D6
    val color73 = ColorFFDDDDDD
    val color74 = ColorFFEDEFF0
    val color75 = ColorFFF4F2FE
    val color76 = ColorFFE2DEFA
    val color77 = ColorFF6657DC
    val color78 = ColorFF7D64E2
    val color79 = Color80FFFFFF
    val color80 = ColorFF6852EB
    val color81 = Color33E8B849
    val color82 = ColorFFF1F8FF
    val color83 = ColorFF3A70E2
    val color84 = ColorFF90959D
    val color85 = ColorFFFFECE8

    // Several role names are synonyms. textTitle, textPrimary, titleText and primaryTextColor all
    // resolve to color36, so changing color36 recolours all four, while changing just one of them
    // means re-pointing that role.
    val white = color01
    val primary = color37
    val accent = color64
    val inactive = color35
    val textTitle = color36
    val textPrimary = color36
    // Body, label and textSecondary share color48, while textTertiary, the empty texts and
    // secondaryTextColor share color35, so textSecondary and secondaryTextColor differ despite
    // their names.
    val textBody = color48
    val textSecondary = color48
    val textTertiary = color35
    val textHint = color42
    // Both textOverLimit and cancelTextColor use color05, so they move together.
    val textOverLimit = color05
    val titleText = color36
    val bodyText = color48
    val labelText = color48
    val actionText = color37
    val recordedText = color37
    val emptyText = color35
    val emptyHintText = color35
    val primaryTextColor = color36
    val secondaryTextColor = color35
    val cancelTextColor = color05
    val tabContentColor = color37
    val pageBackground = color47
    val pageBackgroundColor = color47
    val statusBarColor = color47
    val cardBackground = color01
    val contentBackground = color01
    val titleBackground = color01
    val surfaceColor = color01
    val inputBackground = color53
    val inputBorder = color43
    // The main actions share color37. buttonDisabled switches to color40, a separate opaque
    // constant rather than color37 with lowered alpha.
    val buttonBackground = color37
    val buttonDisabled = color40
    val addButtonBackground = color37
    // The admin tag fills with color61, which is color37's hex at alpha 1A, behind color37 text,
    // so fill and label are the same colour at different strengths.
    val adminTagBackgroundColor = color61
    val adminTagTextColor = color37
}
