/*
 * Gives each thread its own lazily created java.util.Random as the delegate, so threads never
 * share one generator.
 */
package random.wrapper

internal class StorageRandom : DelegatingRandom() {

    // 每个线程持有各自的 java.util.Random 实例
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override val delegate: java.util.Random get() = implStorage.get()
}
