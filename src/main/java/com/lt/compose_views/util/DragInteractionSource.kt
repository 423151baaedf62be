/*
 * Interaction source that keeps nothing: drag interactions passed to emit or tryEmit go straight
 * to dragListener, other interactions are dropped, and interactions is an empty flow, so
 * collectors never receive anything.
 */
package com.lt.compose_views.util

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * 将[MutableInteractionSource.emit]和[MutableInteractionSource.tryEmit]收到的拖动事件转发给[dragListener]
 * */
internal class DragInteractionSource : MutableInteractionSource {
    /**
     * Must be assigned before any drag interaction arrives, because reading an unset lateinit
     * throws.
     */
    lateinit var dragListener: (DragInteraction) -> Unit

    override suspend fun emit(interaction: Interaction) {
        (interaction as? DragInteraction)?.let(dragListener)
    }

    override val interactions: Flow<Interaction>
        get() = flowOf()

    /**
     * Reports success for every interaction after forwarding any drag.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true.apply {
        (interaction as? DragInteraction)?.let(dragListener)
    }
}
