/*
 * Single-method callback, usable as a Kotlin lambda, for a close click.
 */
package cx.d1.altusdk.components.chat_header

fun interface ChatHeaderCloseClickListener {
    fun onClickClose()
}
