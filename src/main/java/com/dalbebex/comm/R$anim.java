/*
 * Holds four int animation IDs as static constants, and the private constructor lets no other
 * class create an instance.
 */
package com.dalbebex.comm;

public final class R$anim {
  public static final int anim_bottom_in = 0x7f01000d;

  public static final int anim_bottom_out = 0x7f01000e;

  public static final int pickerview_slide_in_bottom = 0x7f010034;

  public static final int pickerview_slide_out_bottom = 0x7f010035;

  private R$anim() {
  }
}
