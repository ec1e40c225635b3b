/*
 * Small Kotlin extensions for resolving a drawable resource, switching visibility, recolouring a
 * drawable, parsing HTML text and hiding the soft keyboard.
 */
package cx.d1.altusdk.core.extensions

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

/** The drawable of this resource id, or null when it cannot be resolved. */
fun Int.getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

/**
 * GONE removes the view from layout, unlike INVISIBLE, which keeps its space.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Sets the fill color of a shape, gradient or color drawable. The drawable is mutated first, so
 * other drawables loaded from the same resource keep their color.
 */
fun Drawable.overrideColor(color: Int) {
    // Drawables of any other type are still mutated but keep their colour, with no error.
    when (val drawable = mutate()) {
        is GradientDrawable -> drawable.setColor(color)
        is ShapeDrawable -> drawable.paint.color = color
        is ColorDrawable -> drawable.color = color
    }
}

/**
 * Tags such as <b> become style spans on the returned text; legacy mode separates block elements
 * with blank lines.
 */
fun String.toHtmlFormat(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun Context.hideKeyboard(view: View) {
    // The window token comes from the given view, so the hide targets the window that view belongs
    // to.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
