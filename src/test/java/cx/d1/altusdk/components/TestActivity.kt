/*
 * Hosts views under Robolectric. start builds and resumes the activity, and show replaces its
 * content with the given views. The companion's looper helpers run queued main-thread work, so
 * tests call show before reading layout or drawing results.
 */
package cx.d1.altusdk.components

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Host activity for view tests; FloatingActionButton needs a MaterialComponents theme. */
class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, because AppCompatActivity requires an
        // AppCompat-derived theme when content is set.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    /** Shows the views one under another and lets them lay out. */
    fun show(vararg views: View) {
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            views.forEach { addView(it) }
        })
        // Runs the tasks queued on the main looper, so layout has happened before any assertion.
        idle()
    }

    companion object {
        fun start(): TestActivity = Robolectric.buildActivity(TestActivity::class.java).setup().get()

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Glide decodes on its own threads: idles until the image shows its bitmap, 5 s at most. */
        fun glideLoaded(image: ImageView): Boolean {
            // 250 tries with 20 ms sleeps give the 5 s bound, not counting the time spent idling.
            repeat(250) {
                idle()
                if (image.drawable is BitmapDrawable) return true
                Thread.sleep(20)
            }
            return false
        }

        /** Runs the main looper while its clock moves on, so animations step to their end. */
        fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
