/*
 * Single-method callback, usable as a lambda, receiving a message string when an item is clicked.
 */
package cx.d1.altusdk.components.input_select

fun interface OnItemClickSendMessageListener {
    fun onItemClickSendMessage(message: String)
}
