/*
 * Holds integer ids for two animation resources, passed to the platform's animation loaders.
 */
package com.norrovio.stroke;

public final class R$anim {
  public static final int update_app_window_in = 0x7f010053;

  public static final int update_app_window_out = 0x7f010054;

  private R$anim() {}
}
