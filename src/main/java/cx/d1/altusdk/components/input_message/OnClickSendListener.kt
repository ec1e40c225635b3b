/*
 * Single-method callback, usable as a Kotlin lambda, receiving the message text to send.
 */
package cx.d1.altusdk.components.input_message

fun interface OnClickSendListener {
    fun onSendClickListener(message: String)
}
