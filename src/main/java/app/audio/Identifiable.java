/*
 * Declares a string key and a key-based sameness check for implementers.
 */
package app.audio;

public interface Identifiable {
    boolean isSameKey(Identifiable other);

    String getKey();
}
