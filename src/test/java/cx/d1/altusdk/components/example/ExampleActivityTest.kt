/*
 * Runs the example screen through its lifecycle and checks that text typed and sent from the input
 * bar becomes the right-hand text of the newest bubble.
 */
package cx.d1.altusdk.components.example

import android.widget.TextView
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.bubble.BubbleMessageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {
    @Test
    fun aSentMessageShowsInANewRightBubble() {
        // setup drives the activity through create, start and resume, so onCreate has built every
        // view before lookups.
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        activity.requireViewById<TextView>(R.id.acetChatMessageInput).text = "Where is it?"
        activity.requireViewById<android.view.View>(R.id.fabSend).performClick()

        // The newest bubble is the last child, after the two seeded bubbles and the select view.
        val bubble = activity.messages.getChildAt(activity.messages.childCount - 1) as BubbleMessageView
        assertEquals("Where is it?", bubble.requireViewById<TextView>(R.id.actvRightMessage).text.toString())
    }
}
