package za

/**
 * Base of a banner item: data is what the page shows.
 */
abstract class b_2<T> {
    abstract val data: T
}
