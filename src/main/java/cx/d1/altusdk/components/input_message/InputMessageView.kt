/*
 * Builds a message input row: a text field with a rounded background tinted in a medium color, and
 * a send button in the primary and contrasting colors. All colors come from styled attributes,
 * with library color resources as fallbacks. As in the header view, init inflates the binding and
 * reads every lazy color inside configureViews before recycling the attributes. A registered send
 * listener receives the field's text, after which the field is cleared and the keyboard hidden.
 */
package cx.d1.altusdk.components.input_message

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.R.drawable
import cx.d1.altusdk.components.databinding.InputMessageViewBinding
import cx.d1.altusdk.core.R.styleable
import cx.d1.altusdk.core.extensions.hideKeyboard

class InputMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val attributes by lazy {
        context.obtainStyledAttributes(attrs, styleable.altuAttrs, defStyleAttr, 0)
    }
    private val primaryColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_primary_color,
            ContextCompat.getColor(context, color.znlu_primary_color)
        )
    }
    private val onPrimaryColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_on_primary_color,
            ContextCompat.getColor(context, color.znlu_on_primary_color)
        )
    }

    private val mediumColor by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_medium,
            ContextCompat.getColor(context, color.znlu_medium)
        )
    }

    private val binding by lazy {
        InputMessageViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.also {
            configureViews()
        }
        attributes.recycle()
    }

    private fun configureViews() {
        // The drawable is wrapped so DrawableCompat can apply the tint on older API levels as
        // well. The !! throws if the resource cannot be loaded.
        val inputDrawable = DrawableCompat.wrap(
            ContextCompat.getDrawable(
                context,
                drawable.rounded_edittext_states
            )!!
        )
        DrawableCompat.setTint(inputDrawable, mediumColor)
        binding.acetChatMessageInput.background = inputDrawable

        binding.fabSend.backgroundTintList = ColorStateList.valueOf(primaryColor)
        binding.fabSend.setColorFilter(onPrimaryColor)
    }

    fun setOnSendClickListener(onClickSendListener: OnClickSendListener) {
        // Only the last registered listener is kept, because setOnClickListener replaces the
        // previous one. The text is read before the field is cleared, and an empty field still
        // calls the listener with an empty string.
        binding.fabSend.setOnClickListener {
            val valueText = binding.acetChatMessageInput.text.toString()
            onClickSendListener.onSendClickListener(valueText)
            binding.acetChatMessageInput.setText("")
            closeKeyBoardInputMessageView()
        }
    }

    private fun closeKeyBoardInputMessageView() {
        context.hideKeyboard(this)
    }
}
