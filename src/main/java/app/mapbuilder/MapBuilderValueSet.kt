/*
 * Presents a MapBuilder's values as a live collection. It extends a collection base rather than a
 * set base. Iteration, lookups and removals go to the builder, and adding throws.
 */
package app.mapbuilder

import kotlin.collections.builders.MapBuilder

internal class MapBuilderValueSet<V>(
    private val builder: MapBuilder<*, V>,
) : AbstractMutableCollection<V>() {

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override val size: Int
        get() = builder.size

    override fun clear() {
        builder.clear()
    }

    override fun iterator(): MutableIterator<V> = builder.valuesIterator()

    /**
     * Removal is by value alone, so the builder decides which matching entry goes.
     */
    override fun remove(element: V): Boolean = builder.removeValue(element)

    /**
     * The mutability check comes first, as in the key and entry views, before the inherited
     * removal runs.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun isEmpty(): Boolean = builder.isEmpty()

    override fun contains(element: V): Boolean = builder.containsValue(element)
}
