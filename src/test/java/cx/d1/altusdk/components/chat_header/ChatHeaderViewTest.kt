/*
 * Robolectric tests for ChatHeaderView: its title and avatar come from XML attributes or from
 * setTitle, and its container, title and close icon take the primary and on-primary colours. They
 * also check that a close click reaches only the listener set most recently. Each test builds the
 * header against the activity from TestActivity.start and attaches it with show before looking up
 * its children by id.
 */
package cx.d1.altusdk.components.chat_header

import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.TestActivity
import cx.d1.altusdk.core.R as CoreR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatHeaderViewTest {
    /**
     * JUnit creates a new test class instance for every test method, so each test gets its own
     * activity.
     */
    private val activity = TestActivity.start()

    @Test
    fun headerShowsItsTitleAndLogoAndCloseCallsTheListener() {
        // Builds the attributes a layout file would supply, so the constructor that reads
        // attributes is the one exercised.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(CoreR.attr.altu_chat_title, "Support")
            .addAttribute(CoreR.attr.altu_chat_avatar, "@drawable/avatar_placeholder").build()
        val header = ChatHeaderView(activity, attrs)
        activity.show(header)
        val title = header.requireViewById<TextView>(R.id.actvHeaderTitle)
        val close = header.requireViewById<ImageView>(R.id.acivCloseChat)
        val primary = ContextCompat.getColor(activity, R.color.znlu_primary_color)
        val onPrimary = ContextCompat.getColor(activity, R.color.znlu_on_primary_color)

        assertEquals("Support", title.text)
        // The cast throws ClassCastException, failing the test, if the container background is any
        // drawable other than a plain colour.
        assertEquals(primary, (header.requireViewById<android.view.View>(R.id.clHeaderView).background as ColorDrawable).color)
        assertEquals(onPrimary, title.currentTextColor)
        assertEquals(onPrimary, (close.colorFilter as PorterDuffColorFilter).color)
        assertTrue(TestActivity.glideLoaded(header.requireViewById(R.id.acLogo)))

        // The counters show that setting a listener replaces the old one: if both were kept, the
        // second click would raise first to 2.
        var first = 0
        var second = 0
        header.setChatHeaderCloseClickListener { first++ }
        close.performClick()
        header.setChatHeaderCloseClickListener { second++ }
        close.performClick()
        assertEquals(1, first)
        assertEquals(1, second)
    }

    @Test
    fun setTitleReplacesTheTitleAndTheLogoKeepsItsPlaceholder() {
        // With no attributes the title starts empty, and the logo still gets a GradientDrawable
        // from the view itself.
        val header = ChatHeaderView(activity)
        activity.show(header)
        val title = header.requireViewById<TextView>(R.id.actvHeaderTitle)
        assertEquals("", title.text.toString())
        header.setTitle("Sales")
        assertEquals("Sales", title.text)
        assertTrue(header.requireViewById<ImageView>(R.id.acLogo).drawable is GradientDrawable)
    }
}
