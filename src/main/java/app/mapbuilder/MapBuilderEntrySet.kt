/*
 * Presents a MapBuilder's entries as a live mutable set. Size, iteration, membership and removal
 * all read or change the builder directly, so changes made through this view show up in the map.
 * Adding entries is always rejected.
 */
package app.mapbuilder

import kotlin.collections.builders.MapBuilder

internal class MapBuilderEntrySet<K, V>(
    private val builder: MapBuilder<K, V>,
) : AbstractMapEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw
        UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw
        UnsupportedOperationException()

    override val size: Int
        get() = builder.size

    override fun isEmpty(): Boolean = builder.isEmpty()

    override fun clear() {
        builder.clear()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = builder.entriesIterator()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = builder.removeEntry(element)

    /**
     * Mutability is checked before the inherited bulk removal runs, so a locked builder fails even
     * when no entry would match.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * Delegates entry matching to the builder, which receives the entry as given.
     */
    override fun containsEntry(element: Map.Entry<K, V>): Boolean = builder.containsEntry(element)

    /**
     * The whole collection goes to the builder in one call instead of one contains call per
     * element.
     */
    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        builder.containsAllEntries(elements)
}
