/*
 * Binds the snack_view layout: an action text and a description text inside a ConstraintLayout
 * that is also exposed as clContainer. inflate produces the root and hands it to bind. bind checks
 * the two required ids in order and either throws with the missing resource name or builds the
 * immutable binding.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class SnackViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView actvAction;
    @NonNull
    public final AppCompatTextView actvDescription;
    /**
     * Not found by id; bind sets it to the root, so clContainer is the same object as getRoot().
     */
    @NonNull
    public final ConstraintLayout clContainer;

    private SnackViewBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView actvAction,
                             @NonNull AppCompatTextView actvDescription,
                             @NonNull ConstraintLayout clContainer) {
        this.rootView = rootView;
        this.actvAction = actvAction;
        this.actvDescription = actvDescription;
        this.clContainer = clContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnackViewBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; the parent, if any, only supplies
        // layout params until the optional addView.
        View root = inflater.inflate(R.layout.snack_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnackViewBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early at the first missing view, leaving id set to that view's id.
        missingId:
        {
            id = R.id.actvAction;
            AppCompatTextView actvAction = rootView.findViewById(id);
            if (actvAction == null) {
                break missingId;
            }

            id = R.id.actvDescription;
            AppCompatTextView actvDescription = rootView.findViewById(id);
            if (actvDescription == null) {
                break missingId;
            }

            // The layout root is the container itself.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // A root that is not a ConstraintLayout has already failed at the cast above with
            // ClassCastException.
            return new SnackViewBinding((ConstraintLayout) rootView, actvAction, actvDescription,
                    clContainer);
        }
        // Converts the int id to a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
