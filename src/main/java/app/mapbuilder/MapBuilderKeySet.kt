/*
 * Presents a MapBuilder's keys as a live set. Lookups, iteration and removals act on the builder
 * itself, and adding a key throws UnsupportedOperationException.
 */
package app.mapbuilder

import kotlin.collections.builders.MapBuilder

internal class MapBuilderKeySet<E>(
    private val builder: MapBuilder<E, *>,
) : AbstractMutableSet<E>() {
    override val size: Int get() = builder.size

    override fun isEmpty(): Boolean = builder.isEmpty()

    override fun iterator(): MutableIterator<E> = builder.keysIterator()

    override fun contains(element: E): Boolean = builder.containsKey(element)

    /**
     * The builder reports the result as an int, and only a value of zero or above counts as a
     * removed key.
     */
    override fun remove(element: E): Boolean = builder.removeKey(element) >= 0

    override fun clear() {
        builder.clear()
    }

    /**
     * Checks mutability first so a locked builder fails even when nothing would be removed.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
}
