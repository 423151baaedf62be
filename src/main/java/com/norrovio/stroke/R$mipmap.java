/*
 * Holds the two mipmap ids, which Resources reads the same way it reads drawables.
 */
package com.norrovio.stroke;

public final class R$mipmap {
  public static final int ic_launcher = 0x7f0e0002;

  public static final int ic_launcher_round = 0x7f0e0003;

  private R$mipmap() {}
}
