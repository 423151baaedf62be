/*
 * Reads the element of items at the given index, then returns null.
 */
package com.norrovio.stroke.module.home

internal class HomePageItemsIndexedLambda(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
