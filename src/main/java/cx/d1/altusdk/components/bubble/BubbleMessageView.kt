/*
 * Renders one chat message as either a left-side or right-side bubble inside a vertical
 * LinearLayout. A caller builds the view, then calls create, which records the side, hides both
 * bubble containers, sets text colors and the date, and fills only the chosen side. The left side
 * also parses link markup and makes the message open that link when tapped. isAvatarInvisible and
 * hideTime read the side stored by create, so they should follow it. Colors and the avatar are
 * read lazily from styled attributes and fall back to bundled resources.
 */
package cx.d1.altusdk.components.bubble

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.databinding.BubbleViewBinding
import cx.d1.altusdk.core.R as CoreR
import cx.d1.altusdk.core.extensions.getDrawable
import cx.d1.altusdk.core.extensions.gone
import cx.d1.altusdk.core.extensions.overrideColor
import cx.d1.altusdk.core.extensions.show
import cx.d1.altusdk.core.extensions.toHtmlFormat

class BubbleMessageView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = R.style.altuStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by create. Before the first create it stays false, so isAvatarInvisible and hideTime
     * treat the bubble as right-side.
     */
    private var isLeft: Boolean = false

    private var showRightAvatar: Boolean = false

    private val binding by lazy {
        BubbleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Resolved on the first color or avatar read and then shared by every lazy value below.
     */
    private val attributes by lazy {
        context.obtainStyledAttributes(
            attrs, CoreR.styleable.altuAttrs, defStyleAttr, R.style.altuStyle
        )
    }

    private val primaryColor by lazy {
        attributes.getColor(
            CoreR.styleable.altuAttrs_znlu_primary_color,
            ContextCompat.getColor(context, R.color.znlu_primary_color)
        )
    }

    private val onPrimaryColor by lazy {
        attributes.getColor(
            CoreR.styleable.altuAttrs_znlu_on_primary_color,
            ContextCompat.getColor(context, R.color.znlu_on_primary_color)
        )
    }

    private val secondaryColor by lazy {
        attributes.getColor(
            CoreR.styleable.altuAttrs_znlu_secondary_color,
            ContextCompat.getColor(
                context, R.color.znlu_secondary_color
            )
        )
    }

    private val onSecondaryColor by lazy {
        attributes.getColor(
            CoreR.styleable.altuAttrs_znlu_on_secondary_color,
            ContextCompat.getColor(
                context, R.color.znlu_on_secondary_color
            )
        )
    }

    /**
     * This is null when altu_avatar is unset (resource id 0). The left avatar then stays hidden,
     * and isAvatarInvisible falls through to its right-avatar branch.
     */
    private val avatarByAttributeSet by lazy {
        val attributeResourceId =
            attributes.getResourceId(CoreR.styleable.altuAttrs_altu_avatar, 0)

        if (attributeResourceId == 0) null else attributeResourceId.getDrawable(context)
    }

    private val mediumColor by lazy {
        attributes.getColor(
            CoreR.styleable.altuAttrs_znlu_medium,
            ContextCompat.getColor(context, R.color.znlu_medium)
        )
    }

    init {
        // Touching binding forces the bubble layout to inflate and attach before the orientation
        // and layout params are set.
        binding
        orientation = VERTICAL
        // Gives each instance its own id, so many bubbles can share one parent without id clashes.
        id = View.generateViewId()
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The view can be reused. Each call resets both containers, the text colors and the date
     * before it fills the side chosen by isLeft.
     */
    fun create(
        message: String,
        time: String?,
        isLeft: Boolean = true,
        showRightAvatar: Boolean = false,
        dateOfMessage: String?
    ) {
        this.isLeft = isLeft
        this.showRightAvatar = showRightAvatar
        // Both containers start gone, and configureViewLeft or configureViewRight then shows
        // exactly one of them.
        setAllViewIsGone()
        configureBubbleText()
        setDateOfMessage(dateOfMessage)
        if (isLeft) configureViewLeft(message, time)
        else configureViewRight(message, time, showRightAvatar)
    }

    private fun configureViewRight(message: String, time: String?, showRightAvatar: Boolean) {
        binding.apply {
            clBubbleLeft.gone()
            clBubbleRight.show()
            acRightAvatar.isVisible = showRightAvatar
            actvRightMessage.background.overrideColor(primaryColor)
            actvTimeRight.text = time
            actvTimeRight.setTextColor(mediumColor)
            actvRightMessage.text = message.toHtmlFormat()
        }
    }

    private fun configureViewLeft(message: String, time: String?) {
        binding.apply {
            clBubbleRight.gone()
            clBubbleLeft.show()
            // Only an avatar from the styled attributes is shown. setImageDrawable gives it at
            // once, and Glide then loads the same drawable cropped to a circle.
            avatarByAttributeSet?.let {
                acLeftAvatar.show()
                acLeftAvatar.setImageDrawable(it)
                Glide.with(context).load(it).centerCrop().circleCrop().into(acLeftAvatar)
            }
            actvLeftMessage.background.overrideColor(secondaryColor)
            // Link markup: !dp(label)[url]
            val regex = "!dp\\((.+)\\)\\[(.+)\\]".toRegex()
            val matchesLink = regex.find(message)
            // This is a var so the label can be wrapped in markup below. With no match the label
            // is empty and the link is null, so the whole message is shown.
            var (linkLabel, link) = if (matchesLink != null) {
                Pair(
                    matchesLink.groupValues[1], matchesLink.groupValues[2]
                )
            } else {
                Pair("", null)
            }
            // A reused view drops the previous message's link.
            actvLeftMessage.setOnClickListener(null)
            // With a link, only the underlined bold label becomes the text, and any words around
            // the markup are not displayed.
            if (link != null) {
                setOnBubbleClickListener(link)
                linkLabel = "<u><b>${linkLabel}</b></u>"
            }
            actvTimeLeft.text = time
            actvTimeLeft.setTextColor(mediumColor)
            actvLeftMessage.apply {
                text = if (linkLabel.isEmpty()) message.toHtmlFormat()
                else linkLabel.toHtmlFormat()
                // This lets links inside the HTML-formatted text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Acts on the left avatar only for a left bubble with an attribute avatar. Otherwise it acts
     * on the right avatar when create enabled it, and else does nothing.
     */
    fun isAvatarInvisible(isInvisible: Boolean) {
        if (isLeft && avatarByAttributeSet != null) binding.acLeftAvatar.isInvisible = isInvisible
        else if (showRightAvatar) binding.acRightAvatar.isInvisible = isInvisible
    }

    /**
     * Hides or shows only the time view of the side chosen by the last create.
     */
    fun hideTime(isGone: Boolean) {
        if (isLeft) binding.actvTimeLeft.isGone = isGone
        else binding.actvTimeRight.isGone = isGone
    }

    fun hideDate(isGone: Boolean) {
        // Both sides share the date view.
        binding.actvDateOfMessage.isGone = isGone
    }

    private fun setAllViewIsGone() {
        binding.apply {
            clBubbleLeft.gone()
            clBubbleRight.gone()
        }
    }

    /**
     * Both sides get their colors on every create, whichever side is shown.
     */
    private fun configureBubbleText() {
        binding.apply {
            actvLeftMessage.setTextColor(onSecondaryColor)
            actvRightMessage.setTextColor(onPrimaryColor)
        }
    }

    private fun setDateOfMessage(dateString: String?) {
        binding.apply {
            // A null date clears the text. The view's visibility is controlled only by hideDate.
            actvDateOfMessage.text = dateString
        }
    }

    /**
     * This is called only when the markup matched. It replaces the listener that configureViewLeft
     * cleared on the left message text.
     */
    private fun setOnBubbleClickListener(link: String) {
        binding.actvLeftMessage.setOnClickListener {
            // A URL that no installed app handles, such as one without a scheme, is ignored.
            try {
                // The link is handed to Uri.parse and ACTION_VIEW as written. A malformed link
                // surfaces only as a missing matching activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
