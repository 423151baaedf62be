/*
 * Holds one mipmap ID, app_logo, and a private constructor blocks instantiation.
 */
package com.dalbebex.comm;

public final class R$mipmap {
  public static final int app_logo = 0x7f0e0000;

  private R$mipmap() {
  }
}
