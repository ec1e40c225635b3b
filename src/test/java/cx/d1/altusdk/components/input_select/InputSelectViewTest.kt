/*
 * Tests for InputSelectView, a left-hand message whose select button opens a bottom dialog listing
 * one button per MessageOption. The create helper attaches the view, sets the last-item flag and
 * then calls create, collecting every picked title in picked. openDialog clicks the select button
 * and returns the dialog Robolectric saw shown most recently. The tests cover picking an option,
 * hiding the button when the view is not the last item, an empty option list, a failing create and
 * an avatar set from an attribute.
 */
package cx.d1.altusdk.components.input_select

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.TestActivity
import cx.d1.altusdk.core.R as CoreR
import cx.d1.altusdk.core.data.domain.MessageOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InputSelectViewTest {
    private val activity = TestActivity.start()
    private val picked = mutableListOf<String>()
    private val options = listOf(MessageOption("Yes"), MessageOption("No"))

    /**
     * The default argument lets a test pass a view built with an attribute set while keeping the
     * same call order.
     */
    private fun create(
        isLast: Boolean,
        options: List<MessageOption>,
        view: InputSelectView = InputSelectView(activity),
    ) = view.apply {
        activity.show(this)
        setIsLastItem(isLast)
        create("Pick <b>one</b>", "9:00", options) { picked += it }
    }

    private fun openDialog(view: InputSelectView): Dialog {
        view.requireViewById<View>(R.id.btnSelect).performClick()
        // getLatestDialog returns the most recently shown dialog, so this helper depends on the
        // click having shown one.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun pickingAnOptionSendsItsTitleAndClosesTheChoice() {
        val view = create(true, options)
        val button = view.requireViewById<Button>(R.id.btnSelect)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Select", button.text)
        val primary = ContextCompat.getColor(activity, R.color.znlu_primary_color)
        assertEquals(primary, (button.background as GradientDrawable).color!!.defaultColor)
        val message = view.requireViewById<TextView>(R.id.actvLeftMessage)
        // The bubble renders the markup, so "Pick <b>one</b>" reads as "Pick one", while the
        // dialog title at the check below keeps the raw tags.
        assertEquals("Pick one", message.text.toString())
        assertEquals("9:00", view.requireViewById<TextView>(R.id.actvTimeLeft).text)

        val dialog = openDialog(view)
        assertTrue(dialog.isShowing)
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
        assertEquals("Pick <b>one</b>", dialog.requireViewById<TextView>(R.id.textSelectTitle).text)
        val choices = dialog.requireViewById<LinearLayout>(R.id.llOptions)
        assertEquals(listOf("Yes", "No"), (0 until choices.childCount).map { (choices.getChildAt(it) as Button).text })
        // Clicking the second button sends "No", dismisses the dialog and sets the select button
        // to GONE, so the choice cannot be made twice.
        choices.getChildAt(1).performClick()

        assertEquals(listOf("No"), picked)
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, button.visibility)
    }

    @Test
    fun selectButtonShowsOnlyOnTheLastItemAndNeedsIt() {
        assertEquals(View.GONE, create(false, options).requireViewById<View>(R.id.btnSelect).visibility)

        // An empty option list still opens the dialog with its title, just with no option buttons.
        val empty = openDialog(create(true, emptyList()))
        assertEquals("Pick <b>one</b>", empty.requireViewById<TextView>(R.id.textSelectTitle).text)
        assertEquals(0, empty.requireViewById<LinearLayout>(R.id.llOptions).childCount)

        assertThrows(IllegalStateException::class.java) {
            // A view that is not attached, not marked as last and given a null time makes create
            // throw IllegalStateException.
            InputSelectView(activity).create("Hi", null, options) {}
        }
    }

    @Test
    fun avatarFromTheAttributeShows() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(CoreR.attr.altu_avatar, "@drawable/avatar_placeholder").build()
        val view = create(true, options, InputSelectView(activity, attrs))
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.acLeftAvatar).visibility)
    }
}
