/*
 * Holds one string id, which Resources.getString turns into text.
 */
package com.norrovio.stroke;

public final class R$string {
  public static final int app_name = 0x7f110141;

  private R$string() {}
}
