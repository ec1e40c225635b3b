/*
 * Wraps the background_view layout in a ViewBinding whose root view is itself the background view.
 * The inflate overloads load the layout, attach it to the parent only when asked, and pass the
 * root to bind. bind casts that root to ConstraintLayout and stores it as both rootView and
 * background, so the two fields hold the same object.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class BackgroundViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout background;
    @NonNull
    private final ConstraintLayout rootView;

    private BackgroundViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background) {
        this.rootView = rootView;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackgroundViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and the call returns the inflated view rather than the parent; attaching is then
        // done explicitly.
        View root = inflater.inflate(R.layout.background_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        ConstraintLayout background = (ConstraintLayout) rootView;

        return new BackgroundViewBinding((ConstraintLayout) rootView, background);
    }
}
