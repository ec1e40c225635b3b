/*
 * Binds the select_box layout, whose RelativeLayout root holds an options container and a title
 * text. inflate creates the layout and calls bind. bind requires both ids and throws a
 * NullPointerException naming the first missing one; otherwise the result gives direct, final
 * access to both views.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class SelectBoxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llOptions;
    @NonNull
    public final TextView textSelectTitle;

    private SelectBoxBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llOptions,
                             @NonNull TextView textSelectTitle) {
        this.rootView = rootView;
        this.llOptions = llOptions;
        this.textSelectTitle = textSelectTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectBoxBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so bind receives the inflated root; the parent, when
        // given, only supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.select_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectBoxBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order; the first null breaks out with id naming it.
        missingId:
        {
            id = R.id.llOptions;
            LinearLayout llOptions = rootView.findViewById(id);
            if (llOptions == null) {
                break missingId;
            }

            id = R.id.textSelectTitle;
            TextView textSelectTitle = rootView.findViewById(id);
            if (textSelectTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast assumes the layout root's type and throws ClassCastException
            // otherwise.
            return new SelectBoxBinding((RelativeLayout) rootView, llOptions, textSelectTitle);
        }
        // For example, if textSelectTitle is absent, id holds R.id.textSelectTitle and the message
        // ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
