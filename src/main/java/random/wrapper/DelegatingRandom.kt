/*
 * Adapts a java.util.Random to Kotlin's Random by forwarding each generator call to delegate,
 * which subclasses supply.
 */
package random.wrapper

import kotlin.random.Random

/**
 * 一种[Random]实现，将所有操作委托给现有的[Java Random][java.util.Random]。
 */
internal abstract class DelegatingRandom : Random() {

    /**
     * 要委托到的现有[Java Random][java.util.Random].
     */
    protected abstract val delegate: java.util.Random

    /**
     * Takes the top bitCount bits of one 32-bit draw. For bitCount 8 that is the draw shifted
     * right by 24, and bitCount 0 yields 0.
     */
    override fun nextBits(bitCount: Int): Int =
        takeUpperBits(delegate.nextInt(), bitCount)

    override fun nextInt(): Int = delegate.nextInt()

    override fun nextInt(until: Int): Int = delegate.nextInt(until)

    override fun nextLong(): Long = delegate.nextLong()

    override fun nextBoolean(): Boolean = delegate.nextBoolean()

    override fun nextDouble(): Double = delegate.nextDouble()

    override fun nextFloat(): Float = delegate.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        delegate.nextBytes(array)
        return array
    }
}
