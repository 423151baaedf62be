/*
 * Gives one XML resource an int ID; Resources.getXml(id) returns an XmlResourceParser over its
 * contents.
 */
package com.dalbebex.im;

public final class R$xml {
    public static final int provider_paths = 2132017159;

    private R$xml() {
    }
}
