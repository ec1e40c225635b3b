/*
 * Robolectric tests for BubbleMessageView. Each test builds bubbles in a TestActivity, calls
 * create to fill one side, and inspects the child views by id. They cover which side's container
 * shows, HTML and link markup, each side's colours, and a link tap that starts a view intent. They
 * also check that the avatar, time and date helpers act on the side create chose.
 */
package cx.d1.altusdk.components.bubble

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.TestActivity
import cx.d1.altusdk.core.R as CoreR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BubbleMessageViewTest {
    private val activity = TestActivity.start()
    /**
     * The altu_avatar attribute points the bubble at a drawable; bubbles built without it have no
     * left avatar image.
     */
    private val avatarAttrs = Robolectric.buildAttributeSet()
        .addAttribute(CoreR.attr.altu_avatar, "@drawable/avatar_placeholder").build()

    private fun color(id: Int) = ContextCompat.getColor(activity, id)
    private fun View.text(id: Int) = requireViewById<TextView>(id)
    /**
     * Reads the fill of the text's GradientDrawable background; !! fails the test if that drawable
     * has no colour state list.
     */
    private fun View.fill(id: Int) = (text(id).background as GradientDrawable).color!!.defaultColor

    @Test
    fun createShowsALeftAndARightBubbleWithTheirOwnColours() {
        val left = BubbleMessageView(activity)
        val right = BubbleMessageView(activity)
        activity.show(left, right)
        // Arguments true, false put this bubble on the left, and false, true below put the other
        // on the right, as the visibility checks that follow show.
        left.create("<b>Hi</b>", "10:00", true, false, "Today")
        right.create("Hello", "10:01", false, true, "Today")

        assertEquals(View.VISIBLE, left.requireViewById<View>(R.id.clBubbleLeft).visibility)
        assertEquals(View.GONE, left.requireViewById<View>(R.id.clBubbleRight).visibility)
        val message = left.text(R.id.actvLeftMessage).text as Spanned
        assertEquals("Hi", message.toString())
        // <b>Hi</b> renders as the two characters Hi, so the span query covers 0 until 2 and
        // expects exactly one bold StyleSpan.
        assertEquals(Typeface.BOLD, message.getSpans(0, 2, StyleSpan::class.java).single().style)
        assertEquals("10:00", left.text(R.id.actvTimeLeft).text)
        assertEquals("Today", left.text(R.id.actvDateOfMessage).text)
        // Each side has its own pair of colours: the left uses a secondary fill with on-secondary
        // text, the right a primary fill with on-primary text.
        assertEquals(color(R.color.znlu_secondary_color), left.fill(R.id.actvLeftMessage))
        assertEquals(color(R.color.znlu_on_secondary_color), left.text(R.id.actvLeftMessage).currentTextColor)

        assertEquals(View.GONE, right.requireViewById<View>(R.id.clBubbleLeft).visibility)
        assertEquals(View.VISIBLE, right.requireViewById<View>(R.id.clBubbleRight).visibility)
        // The right avatar shows even without an avatar attribute, unlike the bare left bubble in
        // avatarAndHideHelpersActOnTheSideCreateChose.
        assertEquals(View.VISIBLE, right.requireViewById<View>(R.id.acRightAvatar).visibility)
        assertEquals("Hello", right.text(R.id.actvRightMessage).text.toString())
        assertEquals("10:01", right.text(R.id.actvTimeRight).text)
        assertEquals(color(R.color.znlu_primary_color), right.fill(R.id.actvRightMessage))
        assertEquals(color(R.color.znlu_on_primary_color), right.text(R.id.actvRightMessage).currentTextColor)
    }

    @Test
    fun linkMarkupShowsItsLabelAndATapOpensTheUrl() {
        val linked = BubbleMessageView(activity)
        val plain = BubbleMessageView(activity)
        activity.show(linked, plain)
        // Link markup !dp(label)[url]: the assertions below expect only the label, without the
        // leading See, underlined and bold, and a tap that opens the url.
        linked.create("See !dp(the guide)[https://example.com/guide]", null, true, false, null)
        plain.create("No link here", null, true, false, null)

        val label = linked.text(R.id.actvLeftMessage).text as Spanned
        assertEquals("the guide", label.toString())
        assertEquals(1, label.getSpans(0, label.length, UnderlineSpan::class.java).size)
        assertEquals(Typeface.BOLD, label.getSpans(0, label.length, StyleSpan::class.java).single().style)
        linked.text(R.id.actvLeftMessage).performClick()
        // nextStartedActivity returns and removes the latest started intent, so the later null
        // check sees only what the plain bubble's tap started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/guide"), opened.data)

        assertEquals("No link here", plain.text(R.id.actvLeftMessage).text.toString())
        plain.text(R.id.actvLeftMessage).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        // No app handles a URL without a scheme: the tap must not crash.
        shadowOf(activity.application).checkActivities(true)
        // checkActivities above makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent; calling create again on the same view replaces its earlier message.
        linked.create("!dp(the guide)[example.com/guide]", null, true, false, null)
        linked.text(R.id.actvLeftMessage).performClick()
    }

    @Test
    fun avatarAndHideHelpersActOnTheSideCreateChose() {
        val left = BubbleMessageView(activity, avatarAttrs)
        val right = BubbleMessageView(activity)
        val bare = BubbleMessageView(activity)
        activity.show(left, right, bare)
        left.create("Hi", "10:00", true, false, "Today")
        right.create("Hello", "10:01", false, true, "Today")
        bare.create("Hi", "10:02", true, false, "Today")

        val avatar = left.requireViewById<ImageView>(R.id.acLeftAvatar)
        assertEquals(View.VISIBLE, avatar.visibility)
        // Glide loads the avatar asynchronously, so the test polls instead of checking the
        // drawable right after show.
        assertTrue(TestActivity.glideLoaded(avatar))
        assertEquals(View.GONE, bare.requireViewById<View>(R.id.acLeftAvatar).visibility)
        // Without the avatar attribute, the left avatar is hidden with GONE and never gets a
        // drawable.
        assertNull(bare.requireViewById<ImageView>(R.id.acLeftAvatar).drawable)

        // isAvatarInvisible uses INVISIBLE, which keeps the avatar's space, while hideTime and
        // hideDate use GONE.
        left.isAvatarInvisible(true)
        left.hideTime(true)
        left.hideDate(true)
        assertEquals(View.INVISIBLE, avatar.visibility)
        assertEquals(View.GONE, left.text(R.id.actvTimeLeft).visibility)
        assertEquals(View.GONE, left.text(R.id.actvDateOfMessage).visibility)

        right.isAvatarInvisible(true)
        right.hideTime(true)
        assertEquals(View.INVISIBLE, right.requireViewById<View>(R.id.acRightAvatar).visibility)
        assertEquals(View.GONE, right.text(R.id.actvTimeRight).visibility)
        // actvTimeLeft stays VISIBLE on the right bubble, which shows that hideTime changed only
        // the side create chose.
        assertEquals(View.VISIBLE, right.text(R.id.actvTimeLeft).visibility)
    }
}
