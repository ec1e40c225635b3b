/*
 * Robolectric tests of the colours the views get, first from library defaults and then from
 * attributes passed as an AttributeSet. Each test builds views in its own TestActivity and shows
 * them so they lay out. It then reads background ColorDrawable colours and text colours back and
 * compares them with ContextCompat colours or the literal ARGB values given in the attributes.
 */
package cx.d1.altusdk.components

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.background.BackgroundView
import cx.d1.altusdk.components.bubble.BubbleMessageView
import cx.d1.altusdk.components.chat_header.ChatHeaderView
import cx.d1.altusdk.components.line_view.LineView
import cx.d1.altusdk.components.simple_text.SimpleTextView
import cx.d1.altusdk.core.R as CoreR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The plain views, and the colours that a layout's app: attributes give the views. */
@RunWith(RobolectricTestRunner::class)
class StylingTest {
    /**
     * JUnit creates a new test instance per test method, so every test gets its own started
     * activity.
     */
    private val activity = TestActivity.start()

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun plainViewsTakeTheLibraryColours() {
        val background = BackgroundView(activity)
        val line = LineView(activity)
        val text = SimpleTextView(activity)
        // show lays the views out before setValue, so the value is set on an already attached
        // view.
        activity.show(background, line, text)
        text.setValue("Chat started")

        // Child 0 is taken as the view that carries the colour; its background has to be a plain
        // ColorDrawable or the cast fails the test.
        assertEquals(color(R.color.znlu_background), (background.getChildAt(0).background as ColorDrawable).color)
        assertEquals(color(R.color.znlu_medium), (line.getChildAt(0).background as ColorDrawable).color)
        val value = text.requireViewById<TextView>(R.id.actvValue)
        assertEquals("Chat started", value.text)
        assertEquals(color(R.color.znlu_medium), value.currentTextColor)
    }

    @Test
    fun attributesFromALayoutReachTheirViews() {
        // buildAttributeSet stands in for XML attributes from a layout, using the core module's
        // attribute ids.
        val line = LineView(
            activity, Robolectric.buildAttributeSet().addAttribute(CoreR.attr.znlu_medium, "#FF112233").build()
        )
        val header = ChatHeaderView(
            activity, Robolectric.buildAttributeSet()
                .addAttribute(CoreR.attr.znlu_primary_color, "#FF445566")
                .addAttribute(CoreR.attr.znlu_on_primary_color, "#FF778899").build()
        )
        val bubble = BubbleMessageView(
            activity, Robolectric.buildAttributeSet()
                .addAttribute(CoreR.attr.znlu_on_secondary_color, "#FF0A0B0C")
                .addAttribute(CoreR.attr.znlu_medium, "#FF0D0E0F").build()
        )
        activity.show(line, header, bubble)
        // The argument pattern BubbleMessageViewTest uses for a left bubble, with no date; colours
        // are read after create fills the views.
        bubble.create("Hi", "10:00", true, false, null)

        // 0xFF112233 is larger than Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps its low
        // 32 bits, which is the negative ARGB int a ColorDrawable reports.
        assertEquals(0xFF112233.toInt(), (line.getChildAt(0).background as ColorDrawable).color)
        assertEquals(0xFF445566.toInt(), (header.getChildAt(0).background as ColorDrawable).color)
        assertEquals(0xFF778899.toInt(), header.requireViewById<TextView>(R.id.actvHeaderTitle).currentTextColor)
        assertEquals(0xFF0A0B0C.toInt(), bubble.requireViewById<TextView>(R.id.actvLeftMessage).currentTextColor)
        assertEquals(0xFF0D0E0F.toInt(), bubble.requireViewById<TextView>(R.id.actvTimeLeft).currentTextColor)
    }
}
