/*
 * Tests for InputMessageView: the text is delivered to the send listener, the field is cleared,
 * the keyboard is hidden and the button is tinted. Property initializers attach the view to the
 * test activity and look up the field and the button. The init block then records every string the
 * listener receives in sent, in order.
 */
package cx.d1.altusdk.components.input_message

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InputMessageViewTest {
    private val activity = TestActivity.start()
    private val view = InputMessageView(activity).also { activity.show(it) }
    private val input = view.requireViewById<AppCompatEditText>(R.id.acetChatMessageInput)
    private val send = view.requireViewById<FloatingActionButton>(R.id.fabSend)
    private val sent = mutableListOf<String>()

    init {
        view.setOnSendClickListener { sent += it }
    }

    @Test
    fun typedTextReachesTheListenerAndTheFieldIsCleared() {
        input.setText("Hello there")
        send.performClick()

        assertEquals(listOf("Hello there"), sent)
        assertEquals("", input.text.toString())
    }

    @Test
    fun emptyInputIsPassedOnAndTheKeyboardIsHidden() {
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.requestFocus()
        keyboard.showSoftInput(input, 0)
        // This precondition makes the later assertFalse prove that the click hid the keyboard, not
        // that it was never shown.
        assertTrue(shadowOf(keyboard).isSoftInputVisible)

        send.performClick()

        // An empty field is not filtered out: the listener receives "" as a message.
        assertEquals(listOf(""), sent)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun sendButtonTakesThePrimaryColour() {
        assertEquals(
            ContextCompat.getColor(activity, R.color.znlu_primary_color),
            send.backgroundTintList!!.defaultColor
        )
    }
}
