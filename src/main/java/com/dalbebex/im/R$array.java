/*
 * Gives two array resources int IDs, which Resources array getters resolve to their contents.
 */
package com.dalbebex.im;

public final class R$array {
    public static final int letter_list = 2130903042;
    public static final int letter_list2 = 2130903043;

    private R$array() {
    }
}
