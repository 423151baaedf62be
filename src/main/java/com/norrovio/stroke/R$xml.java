/*
 * Holds two XML resource ids, which Resources can parse when read.
 */
package com.norrovio.stroke;

public final class R$xml {
  public static final int new_app_file_paths = 0x7f140006;

  public static final int share_provider_paths = 0x7f140009;

  private R$xml() {}
}
