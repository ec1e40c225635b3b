/*
 * Builds a complete chat screen in code from the library's views. From top to bottom it holds a
 * header, a snack bar, a BackgroundView with a vertical list of messages, and an input bar. The
 * input bar and the select options both call send, which appends a new bubble to messages. Because
 * messages is lateinit and only assigned in onCreate, nothing may touch it before onCreate has
 * run.
 */
package cx.d1.altusdk.components.example

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cx.d1.altusdk.components.background.BackgroundView
import cx.d1.altusdk.components.bubble.BubbleMessageView
import cx.d1.altusdk.components.chat_header.ChatHeaderView
import cx.d1.altusdk.components.input_message.InputMessageView
import cx.d1.altusdk.components.input_select.InputSelectView
import cx.d1.altusdk.components.snack_view.SnackView
import cx.d1.altusdk.core.data.domain.MessageOption

/** The library's example: a host app's chat screen made of the library's views. */
class ExampleActivity : AppCompatActivity() {
    /**
     * Public so tests can read the bubbles; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messages: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before any view is built, so every view
        // created below resolves its attributes against this Material theme.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        messages = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(BubbleMessageView(context).apply {
                create("Hello! How can we <b>help</b>?", "10:00", true, false, "Today")
            })
            addView(BubbleMessageView(context).apply {
                create("My order is late.", "10:01", false, true, "Today")
                hideDate(true)
            })
            addView(InputSelectView(context).apply {
                // Marked as the last item so its select button is visible; it is set before
                // create, the same order the select tests use.
                setIsLastItem(true)
                val options = listOf(MessageOption("Send a new one"), MessageOption("Refund me"))
                // A picked option's title goes to send and so appears as a new bubble.
                create("What shall we do?", "10:02", options, ::send)
            })
        }
        val snack = SnackView(this).apply {
            descriptionText = "Replies may be slow today."
            actionText = "OK"
            // Tapping the action slides the snack up, which the snack tests show ends with the
            // view GONE.
            setOnSnackClickListener { slide(SnackView.SlideDirection.UP) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ChatHeaderView(context).apply {
                setTitle("Support")
                setChatHeaderCloseClickListener { finish() }
            })
            addView(snack)
            addView(BackgroundView(context).apply {
                addView(messages, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            // The input bar passes on even an empty string, so sending with an empty field still
            // adds a bubble.
            addView(InputMessageView(context).apply { setOnSendClickListener(::send) })
        })
    }

    private fun send(message: String) {
        // The bubble is appended as the last child with the time "now" and no date label;
        // ExampleActivityTest relies on that position.
        messages.addView(BubbleMessageView(this).apply { create(message, "now", false, false, null) })
    }
}
