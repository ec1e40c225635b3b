/*
 * Tests for SnackView: its description and action texts, the secondary colours, the action
 * listener, and the slide animation that shows and hides it. A fresh snack is attached to the test
 * activity for every test, because JUnit creates a new instance per test method.
 */
package cx.d1.altusdk.components.snack_view

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.TestActivity
import cx.d1.altusdk.components.snack_view.SnackView.SlideDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackViewTest {
    private val activity = TestActivity.start()
    private val snack = SnackView(activity).also { activity.show(it) }

    @Test
    fun snackShowsItsTextsAndItsActionRunsTheListener() {
        snack.descriptionText = "Connection lost"
        snack.actionText = "Retry"
        var taps = 0
        // The listener fires when the action text view is clicked, so one click gives one tap.
        snack.setOnSnackClickListener { taps++ }
        val action = snack.requireViewById<TextView>(R.id.actvAction)
        action.performClick()

        assertEquals("Connection lost", snack.requireViewById<TextView>(R.id.actvDescription).text)
        assertEquals("Retry", action.text)
        assertEquals(1, taps)
        assertEquals(
            ContextCompat.getColor(activity, R.color.znlu_secondary_color),
            (snack.requireViewById<View>(R.id.clContainer).background as ColorDrawable).color
        )
        assertEquals(ContextCompat.getColor(activity, R.color.znlu_on_secondary_color), action.currentTextColor)
    }

    @Test
    fun slideDownExpandsAndSlideUpCollapses() {
        snack.descriptionText = "Connection lost"
        // Starting from GONE shows that slide DOWN makes the view visible right away, before the
        // animation runs.
        snack.visibility = View.GONE
        snack.slide(SlideDirection.DOWN)
        assertEquals(View.VISIBLE, snack.visibility)
        // The checks that follow expect the slide to have finished after 1100 ms of idle time.
        TestActivity.idleFor(1100)
        // When the slide down finishes, the height is back to WRAP_CONTENT, so the snack fits its
        // text.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, snack.layoutParams.height)

        snack.slide(SlideDirection.UP)
        TestActivity.idleFor(1100)
        // A finished slide up leaves the snack GONE, not just zero in height.
        assertEquals(View.GONE, snack.visibility)
    }
}
