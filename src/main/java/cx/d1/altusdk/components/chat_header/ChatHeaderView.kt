/*
 * Builds a chat header bar from a layout binding. It colors the background, close icon and title
 * from styled attributes, falling back to library color resources, and loads an optional avatar
 * through Glide. Attribute-backed values are lazy, so init forces inflation and reads each of them
 * inside configureViews before the TypedArray is recycled. After that, callers can only replace
 * the title or attach a close listener.
 */
package cx.d1.altusdk.components.chat_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.R.style
import cx.d1.altusdk.components.databinding.ChatHeaderViewBinding
import cx.d1.altusdk.core.R.styleable
import cx.d1.altusdk.core.extensions.getDrawable

class ChatHeaderView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = style.altuStyle
) : LinearLayout(context, attrs,defStyleAttr) {

    /**
     * This is read lazily from the XML attributes and the default style. It stays usable only
     * until init recycles it, so any value derived from it must first be read during
     * configureViews.
     */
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

    /**
     * A resource id of 0 means the attribute was not set. That yields null, and the logo image is
     * left untouched.
     */
    private val avatarByAttributeSet by lazy {
        val idResource =
            attributes.getResourceId(styleable.altuAttrs_altu_chat_avatar, 0)
        if (idResource == 0) {
            null
        } else {
            idResource.getDrawable(context)
        }
    }

    private val titleByAttributeSet by lazy {
        attributes.getString(styleable.altuAttrs_altu_chat_title)
    }

    private val binding by lazy {
        ChatHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.also {
            configureViews()
        }
        attributes.recycle()
    }

    private fun configureViews() {
        binding.clHeaderView.setBackgroundColor(primaryColor)
        binding.cvLogoChatHeader.setBackgroundColor(primaryColor)
        avatarByAttributeSet?.let {
            Glide.with(context)
                .load(it)
                .centerCrop()
                .circleCrop()
                .into(binding.acLogo)
        }
        binding.acivCloseChat.setColorFilter(onPrimaryColor)
        binding.actvHeaderTitle.setTextColor(onPrimaryColor)
        binding.actvHeaderTitle.text = titleByAttributeSet
    }

    fun setChatHeaderCloseClickListener(listener: ChatHeaderCloseClickListener) {
        binding.acivCloseChat.setOnClickListener { listener.onClickClose() }
    }

    /**
     * This replaces whatever title came from the XML attribute.
     */
    fun setTitle(title: String) {
        binding.actvHeaderTitle.text = title
    }
}
