/*
 * Base class for entry sets. The final contains sends every check to containsEntry, which accepts
 * any Map.Entry with K and V.
 */
package app.mapbuilder

internal abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> :
    AbstractMutableSet<E>() {

    final override fun contains(element: E): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    abstract override fun remove(element: E): Boolean
}
