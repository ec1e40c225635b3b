/*
 * Binds the simple_text_view layout, which is a single text view, so bind needs no child lookup
 * and only casts the root. inflate creates the view, optionally adds it to a parent, and passes it
 * to bind.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class SimpleTextViewBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;
    /**
     * Shares its object with rootView, so text set through either reaches the same view.
     */
    @NonNull
    public final AppCompatTextView actvValue;

    private SimpleTextViewBinding(@NonNull AppCompatTextView rootView,
                                  @NonNull AppCompatTextView actvValue) {
        this.rootView = rootView;
        this.actvValue = actvValue;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the text view itself, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.simple_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextViewBinding bind(@NonNull View rootView) {
        // Checks null explicitly because, with no findViewById call, nothing else here
        // dereferences the root; casting null succeeds in Java.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout is a single text view, so actvValue and the root are the same object.
        AppCompatTextView actvValue = (AppCompatTextView) rootView;

        return new SimpleTextViewBinding((AppCompatTextView) rootView, actvValue);
    }
}
