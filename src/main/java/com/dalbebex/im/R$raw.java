/*
 * Gives one raw resource an int ID; Resources.openRawResource(id) returns its bytes as stored,
 * without parsing.
 */
package com.dalbebex.im;

public final class R$raw {
    public static final int audio_end_tip = 2131755008;

    private R$raw() {
    }
}
