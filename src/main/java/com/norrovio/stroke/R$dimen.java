/*
 * Holds one dimension id, which Resources converts to pixels for the current screen density.
 */
package com.norrovio.stroke;

public final class R$dimen {
  public static final int action_bar_height = 0x7f070051;

  private R$dimen() {}
}
