@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package channel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

/**
 * Queued element that carries [element] and resumes the suspended [receive] continuation
 * once the element is taken, or fails it when the channel is closed.
 */
open class ReceiveElement<E>(
    override val element: E,
    @JvmField val receive: CancellableContinuation<Unit>
) : Receive() {

    /**
     * Fails the suspended receiver with the channel's send exception, so the waiting call throws
     * instead of returning.
     */
    override fun resumeReceiveClosed(closed: Closed<*>) {
            receive.resumeWith(Result.failure(closed.sendException))
    }

    /**
     * tryResume gives null when the continuation was already resumed or cancelled; null then
     * signals that this node cannot be resumed.
     */
    override fun prepareResumeReceive(otherOp: LockFreeLinkedListNode.PrepareOp): Symbol? =
        if (receive.tryResume(Unit, null) == null) null else RESUME_TOKEN

    /**
     * Must only follow a prepare that returned RESUME_TOKEN.
     */
    override fun completeResumeReceive() {
        receive.completeResume(RESUME_TOKEN)
    }

    override fun toString(): String = "$classSimpleName@$hexAddress($element)"
}
