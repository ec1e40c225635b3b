/*
 * Shows one line of text inside a vertical, full-width container built from an inflated layout.
 * The text color is not resolved at construction. The first setValue call reads mediumColor, which
 * opens the styled attributes, reads the color and recycles them in one step, and later calls
 * reuse the cached color.
 */
package cx.d1.altusdk.components.simple_text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.R.style
import cx.d1.altusdk.components.databinding.SimpleTextViewBinding
import cx.d1.altusdk.core.R.styleable

class SimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = style.altuStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Uses altuStyle both as the default style attribute and as the fallback style resource.
     */
    private val attributes: TypedArray by lazy {
        context.obtainStyledAttributes(
            attrs,
            styleable.altuAttrs,
            defStyleAttr,
            style.altuStyle
        )
    }

    /**
     * Uses the znlu_medium resource color when the attribute is unset; cached after the first
     * read, which also recycles the attributes.
     */
    private val mediumColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_medium,
            ContextCompat.getColor(context, color.znlu_medium)
        ).also { attributes.recycle() }
    }

    private val binding: SimpleTextViewBinding by lazy {
        SimpleTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Inflate the layout right away
        binding
        orientation = VERTICAL
        id = generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Overwrites any previous text; only the first call touches the TypedArray, since the
     * mediumColor lazy block runs once.
     */
    fun setValue(message: String) {
        binding.actvValue.text = message
        binding.actvValue.setTextColor(mediumColor)
    }
}
