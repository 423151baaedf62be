/*
 * Holds one string ID as a constant, and a private constructor blocks instantiation.
 */
package com.dalbebex.comm;

public final class R$string {
  public static final int med_env_switch = 0x7f110227;

  private R$string() {
  }
}
