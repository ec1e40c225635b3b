/*
 * Renders an incoming chat bubble with message text, time and an optional avatar, plus a select
 * button that opens a bottom dialog of option buttons. Colors come lazily from theme attributes,
 * each falling back to a library color resource. Picking an option hides the select button,
 * dismisses the dialog and passes the option's title to the listener. setIsLastItem must be called
 * before create, because configureViewLeft reads isLastMessage, which throws while unset. The
 * dialog field is shared between showDialog, which replaces it on every tap, and the option click
 * handlers, which dismiss it.
 */
package cx.d1.altusdk.components.input_select

import android.app.Dialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.databinding.InputSelectViewBinding
import cx.d1.altusdk.components.databinding.SelectBoxBinding
import cx.d1.altusdk.core.R.styleable
import cx.d1.altusdk.core.data.domain.MessageOption
import cx.d1.altusdk.core.extensions.getDrawable
import cx.d1.altusdk.core.extensions.gone
import cx.d1.altusdk.core.extensions.overrideColor
import cx.d1.altusdk.core.extensions.show
import cx.d1.altusdk.core.extensions.toHtmlFormat

import kotlin.properties.Delegates

/**
 * attrs and defStyleAttr are kept as properties because the lazy attributes lookup reads them
 * after construction.
 */
class InputSelectView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = R.style.altuStyle,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout,
     * so binding.root is this view.
     */
    private val binding: InputSelectViewBinding by lazy {
        InputSelectViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Obtained on the first color or avatar lookup and reused for all later ones.
     */
    private val attributes: TypedArray by lazy {
        context.theme.obtainStyledAttributes(
            attrs,
            styleable.altuAttrs,
            defStyleAttr,
            0
        )
    }

    /**
     * Like the other colors below, this resolves on first use, typically inside configureViewLeft.
     */
    private val primaryColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_primary_color,
            ContextCompat.getColor(context, R.color.znlu_primary_color)
        )
    }

    private val onPrimaryColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_on_primary_color,
            ContextCompat.getColor(context, R.color.znlu_on_primary_color)
        )
    }

    private val secondaryColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_secondary_color,
            ContextCompat.getColor(context, R.color.znlu_secondary_color)
        )
    }

    private val onSecondaryColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_on_secondary_color,
            ContextCompat.getColor(context, R.color.znlu_on_secondary_color)
        )
    }

    private val mediumColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_medium,
            ContextCompat.getColor(context, R.color.znlu_medium)
        )
    }

    private val darkColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_dark,
            ContextCompat.getColor(context, R.color.znlu_dark)
        )
    }

    /**
     * A resource id of 0 means the attribute is absent, so the avatar view is left in its layout
     * default state.
     */
    private val avatarByAttributeSet: Drawable? by lazy {
        val attributeResourceId = attributes.getResourceId(styleable.altuAttrs_altu_avatar, 0)

        if (attributeResourceId == 0) {
            null
        } else {
            attributeResourceId.getDrawable(context)
        }
    }

    /**
     * Assigned only in showDialog; the option click handlers read it, and they can only run after
     * showDialog has assigned it.
     */
    private lateinit var dialog: Dialog

    /**
     * Delegates.notNull throws IllegalStateException if read before setIsLastItem assigns it.
     */
    private var isLastMessage by Delegates.notNull<Boolean>()

    init {
        binding // forces the lazy binding to inflate
        orientation = VERTICAL
        id = generateViewId()
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun create(
        message: String,
        time: String?,
        options: List<MessageOption>,
        onItemClickSendMessageListener: OnItemClickSendMessageListener,
    ) {
        // The bubble is hidden first and shown again by configureViewLeft.
        setAllViewIsGone()
        configureViewLeft(message, time)

        // The listener captures this call's message and options, so a later create call rebinds
        // the dialog content.
        binding.btnSelect.setOnClickListener {
            showDialog(message, options, onItemClickSendMessageListener)
        }
    }

    fun setIsLastItem(isLastItem: Boolean) {
        this.isLastMessage = isLastItem
    }

    private fun configureViewLeft(
        message: String,
        time: String?,
    ) {
        binding.clBubbleLeft.show()

        // Only the last message offers the select button; earlier bubbles hide it.
        if (isLastMessage) {
            binding.btnSelect.show()
        } else {
            binding.btnSelect.gone()
        }

        avatarByAttributeSet?.let { avatar ->
            binding.acLeftAvatar.show()
            // The drawable appears immediately, then Glide loads the same drawable centre-cropped
            // and circle-cropped into the view.
            binding.acLeftAvatar.setImageDrawable(avatar)
            Glide.with(context)
                .load(avatar)
                .centerCrop()
                .circleCrop()
                .into(binding.acLeftAvatar)
        }

        // The button background is tinted with the primary color and its text uses the on-primary
        // color.
        val buttonBackground = AppCompatResources.getDrawable(context, R.drawable.default_button_background)
        buttonBackground?.overrideColor(primaryColor)
        binding.btnSelect.background = buttonBackground
        binding.btnSelect.setTextColor(onPrimaryColor)

        // The bubble's existing background is recoloured in place with the secondary color.
        binding.actvLeftMessage.background.overrideColor(secondaryColor)
        binding.actvLeftMessage.setTextColor(onSecondaryColor)
        binding.actvLeftMessage.text = message.toHtmlFormat()

        binding.actvTimeLeft.text = time
        binding.actvTimeLeft.setTextColor(mediumColor)

    }

    private fun setAllViewIsGone() {
        binding.clBubbleLeft.gone()
    }

    private fun configureSelectBox(
        title: String,
        options: List<MessageOption>,
        onItemClickSendMessageListener: OnItemClickSendMessageListener,
    ): RelativeLayout {
        // Inflated without a parent, so the root's layout comes from the dialog it is set into.
        val selectBoxBinding = SelectBoxBinding.inflate(LayoutInflater.from(context))

        selectBoxBinding.run {
            // Clears any children the layout declares before the option buttons are added in list
            // order.
            llOptions.removeAllViews()
            textSelectTitle.text = title
            textSelectTitle.setTextColor(mediumColor)
            options.forEach { option ->
                createOptionButton(option).apply {
                    setOnClickListener {
                        // The order here is: hide the select button so no second choice is
                        // offered, close the dialog, then report only the option's title.
                        binding.btnSelect.gone()
                        dialog.dismiss()
                        onItemClickSendMessageListener.onItemClickSendMessage(option.title)
                    }
                }.run { selectBoxBinding.llOptions.addView(this) }
            }
        }
        return selectBoxBinding.root
    }

    private fun showDialog(
        title: String,
        options: List<MessageOption>,
        onItemClickSendMessageListener: OnItemClickSendMessageListener,

        ) {
        // Each tap dismisses the dialog the field holds before building a new one, so only one
        // dialog is ever open and option clicks dismiss it.
        if (::dialog.isInitialized) dialog.dismiss()
        // A fresh Dialog is built on each tap, so the options reflect the latest create call.
        dialog = Dialog(context)
        val selectBoxView = configureSelectBox(title, options, onItemClickSendMessageListener)
        dialog.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(selectBoxView)
            // Window settings are applied after show(). These make the window full width, give it
            // a transparent background so the select box's own shape shows, use the dialog
            // animation style, and anchor it to the bottom of the screen.
            show()
            window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.windowAnimations = R.style.DialogAnimation
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * A transparent GradientDrawable replaces the default button background, so each full-width
     * option shows only its dark-colored title text.
     */
    private fun createOptionButton(option: MessageOption): Button {
        val buttonBackground = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
        }
        return Button(context).apply {
            setTextColor(darkColor)
            background = buttonBackground
            text = option.title
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
    }

}
