/*
 * Extends the queued receive element so that an element dropped from the queue before it is
 * delivered goes to a callback, which runs in the waiting continuation's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.callUndeliveredElement

// Hands the element to [onUndeliveredElement] when it is removed before being delivered.
class UndeliveredReceiveElement<E>(
    element: E,
    continuation: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit
) : ReceiveElement<E>(element, continuation) {

    override fun callUndeliveredElement() = onUndeliveredElement.callUndeliveredElement(element, receive.context)

    override fun remove(): Boolean {
        // The callback runs only when this call actually unlinked the node; a false result skips
        // it.
        if (super.remove()) {
            callUndeliveredElement()
            return true
        }
        return false
    }
}
