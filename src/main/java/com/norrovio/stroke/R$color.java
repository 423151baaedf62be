/*
 * Maps color resource names to int ids that all begin 0x7f06. An id has to be resolved through
 * Resources or ContextCompat.getColor first, because passing it where a color value is expected
 * draws a wrong color.
 */
package com.norrovio.stroke;

public final class R$color {
  public static final int black = 0x7f060032;

  public static final int color_blue_0888ff = 0x7f06011f;

  public static final int color_gray_d9d9d9 = 0x7f060127;

  public static final int purple_200 = 0x7f0603fe;

  public static final int purple_500 = 0x7f0603ff;

  public static final int purple_700 = 0x7f060400;

  public static final int teal_200 = 0x7f060415;

  public static final int teal_700 = 0x7f060416;

  public static final int white = 0x7f060476;

  private R$color() {}
}
