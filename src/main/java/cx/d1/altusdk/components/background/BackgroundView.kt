/*
 * Inflates a layout into this ConstraintLayout and paints its background child with a color read
 * from the view's styled attributes, falling back to a bundled color resource.
 */
package cx.d1.altusdk.components.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R
import cx.d1.altusdk.components.databinding.BackgroundViewBinding
import cx.d1.altusdk.core.R as CoreR

class BackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Values come from the XML attribute set first, then the defStyleAttr theme attribute, then
     * altuStyle as the default style.
     */
    private val attributes by lazy {
        context.obtainStyledAttributes(
            attrs, CoreR.styleable.altuAttrs, defStyleAttr, R.style.altuStyle
        )
    }

    private val backgroundColor by lazy {
        attributes.getColor(
            CoreR.styleable.altuAttrs_znlu_background,
            ContextCompat.getColor(context, R.color.znlu_background)
        )
    }

    private val binding by lazy {
        BackgroundViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reading binding here inflates and attaches the layout, and reading backgroundColor resolves
     * the attributes; both happen once, at construction.
     */
    init {
        binding.background.setBackgroundColor(backgroundColor)
    }
}
