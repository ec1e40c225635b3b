/*
 * Builds a vertical container holding one inflated separator line tinted with the themed
 * znlu_medium color, or the znlu_medium resource color when the theme leaves it unset. Inside
 * init, construction forces binding, then mediumColor (which opens attributes), then recycles the
 * attributes.
 */
package cx.d1.altusdk.components.line_view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.R.style
import cx.d1.altusdk.components.databinding.LineSeparatorBinding
import cx.d1.altusdk.core.R.styleable

class LineView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = style.altuStyle,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view on inflation; the bare reference in init forces it before vLine is
     * used.
     */
    private val binding: LineSeparatorBinding by lazy {
        LineSeparatorBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val attributes: TypedArray by lazy {
        context.obtainStyledAttributes(
            attrs,
            styleable.altuAttrs,
            defStyleAttr,
            style.altuStyle
        )
    }

    private val mediumColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_medium,
            ContextCompat.getColor(context, color.znlu_medium)
        )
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
        binding.vLine.setBackgroundColor(mediumColor)
        // Must follow the mediumColor read, because the lazy keeps this recycled array and any
        // later read from it would throw.
        attributes.recycle()
    }
}
