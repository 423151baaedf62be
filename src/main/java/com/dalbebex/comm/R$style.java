/*
 * Holds eight style IDs as static constants that rise in declaration order, with names starting in
 * uppercase before those in lowercase, and a private constructor blocks instantiation.
 */
package com.dalbebex.comm;

public final class R$style {
  public static final int AppTheme = 0x7f12000a;

  public static final int BottomDialog_AnimationStyle = 0x7f12011b;

  public static final int LinkTextAppearance = 0x7f12013c;

  public static final int MyBottomDialog = 0x7f120151;

  public static final int OverallTranslucentBackground = 0x7f120153;

  public static final int TranslucentBackground = 0x7f1202ef;

  public static final int picker_view_slide_anim = 0x7f12046c;

  public static final int transparent_dialog = 0x7f120473;

  private R$style() {
  }
}
