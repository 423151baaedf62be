/*
 * Maps style and theme names to int values beginning 0x7f12, for setTheme and style lookups.
 */
package com.norrovio.stroke;

public final class R$style {
  public static final int AppTheme = 0x7f12000a;

  public static final int BottomPurpleButtonStyle = 0x7f12011c;

  public static final int SplashTheme = 0x7f12019d;

  public static final int SwitchButtonStyle = 0x7f12019f;

  /**
   * A resource name written with dots appears here with underscores, because dots are not allowed
   * in Java identifiers.
   */
  public static final int Theme_MaterialComponents_NoActionBar = 0x7f120285;

  public static final int Theme_MedStroke = 0x7f120287;

  public static final int TranslucentStyle = 0x7f1202f0;

  public static final int myToolbarNavigationButtonStyle = 0x7f12046a;

  private R$style() {}
}
