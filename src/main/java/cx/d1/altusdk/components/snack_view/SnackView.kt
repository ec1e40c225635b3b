/*
 * Shows a colored strip with a description and a clickable action text. Property initializers run
 * before init, so descriptionText's initializer already inflates the layout; init then applies the
 * themed colors and recycles the attributes. slide animates the strip open or shut by rewriting
 * layoutParams.height every frame over SLIDE_ANIMATION_DURATION milliseconds.
 */
package cx.d1.altusdk.components.snack_view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cx.d1.altusdk.components.R.color
import cx.d1.altusdk.components.databinding.SnackViewBinding
import cx.d1.altusdk.core.R.styleable

class SnackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SnackViewBinding by lazy {
        SnackViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val attributes: TypedArray by lazy {
        context.obtainStyledAttributes(attrs, styleable.altuAttrs, defStyleAttr, 0)
    }
    private val secondaryColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_secondary_color,
            ContextCompat.getColor(context, color.znlu_secondary_color)
        )
    }

    private val onSecondaryColor: Int by lazy {
        attributes.getColor(
            styleable.altuAttrs_znlu_on_secondary_color,
            ContextCompat.getColor(context, color.znlu_on_secondary_color)
        )
    }

    /**
     * The initial value is whatever text the inflated layout holds; the setter keeps the TextView
     * and the backing field in step.
     */
    var descriptionText: CharSequence? = binding.actvDescription.text
        set(value) {
            binding.actvDescription.text = value
            field = value
        }
    var actionText: CharSequence? = binding.actvAction.text
        set(value) {
            binding.actvAction.text = value
            field = value
        }

    companion object {
        private const val SLIDE_ANIMATION_DURATION = 1000L
    }

    init {
        binding
        configureViews()
        // Any TypedArray read after this line would throw, so a new attribute-based color must be
        // read in configureViews or earlier.
        attributes.recycle()
    }

    private fun configureViews() {
        binding.clContainer.setBackgroundColor(secondaryColor)
        binding.actvDescription.setTextColor(onSecondaryColor)
        binding.actvAction.setTextColor(onSecondaryColor)
    }

    fun setOnSnackClickListener(listener: () -> Unit) {
        // Only the action text is clickable; each call replaces the previous listener.
        binding.actvAction.setOnClickListener { listener.invoke() }
    }

    fun slide(direction: SlideDirection) {
        // DOWN expands; UP, the only other value, collapses.
        if (direction == SlideDirection.DOWN) expand() else collapse()
    }

    enum class SlideDirection {
        UP, DOWN
    }

    private fun expand() {
        // Throws if the view has no parent; the parent's current width is used so the measured
        // height fits the wrapped text at that width.
        val parentView = parent as View
        val matchParentMeasureSpec: Int =
            MeasureSpec.makeMeasureSpec(parentView.width, MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec: Int =
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val targetHeight = measuredHeight
        layoutParams.height = 1
        visibility = VISIBLE
        val expandAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // For example, targetHeight 120 at interpolatedTime 0.5 gives 60; the last frame
                // switches to WRAP_CONTENT so the view can still resize to later content.
                layoutParams.height =
                    if (interpolatedTime == 1f) LayoutParams.WRAP_CONTENT
                    else (targetHeight * interpolatedTime).toInt()
                requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        expandAnimation.duration = SLIDE_ANIMATION_DURATION
        startAnimation(expandAnimation)
    }

    private fun collapse() {
        // Uses the height from the last measure pass; for example, 120 at interpolatedTime 0.25
        // becomes 120 - 30 = 90.
        val initialHeight = measuredHeight
        val collapseAnimation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    // The height is left at its last partial value; a later expand resets it to 1
                    // and then to WRAP_CONTENT.
                    visibility = GONE
                } else {
                    layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        collapseAnimation.duration = SLIDE_ANIMATION_DURATION
        startAnimation(collapseAnimation)
    }
}
