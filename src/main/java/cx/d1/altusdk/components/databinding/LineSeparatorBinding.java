/*
 * Binds the line_separator layout, whose root view is the separator line itself. inflate loads the
 * layout with the parent used only for layout params, attaches it when requested, then bind wraps
 * the root. rootView and vLine always refer to the same View, and no cast is made, so any view
 * type is accepted.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class LineSeparatorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View vLine;

    private LineSeparatorBinding(@NonNull View rootView, @NonNull View vLine) {
        this.rootView = rootView;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LineSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineSeparatorBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the separator itself rather than the parent;
        // addView below then performs the attaching.
        View root = inflater.inflate(R.layout.line_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineSeparatorBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a null at runtime, so this check fails early with
        // a named exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View vLine = rootView;

        return new LineSeparatorBinding( rootView,  vLine);
    }
}
