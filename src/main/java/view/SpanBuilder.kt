/*
 * Receiver for setRichText blocks: each addText call appends one styled piece.
 */
package view

interface SpanBuilder {
    fun addText(text: String, init: (SpanConfig.() -> Unit)? = null)
}
