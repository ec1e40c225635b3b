/*
 * Binds the input_select_view layout: a single left-side bubble with avatar, message text, time
 * and a select button, whose root is the bubble container itself. inflate creates the tree and
 * hands the root to bind. bind resolves the four child ids in order and stops at the first missing
 * one, throwing with its resource name. Otherwise it builds an immutable binding in which
 * clBubbleLeft and the root are the same object.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class InputSelectViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView acLeftAvatar;
    @NonNull
    public final AppCompatTextView actvLeftMessage;
    @NonNull
    public final AppCompatTextView actvTimeLeft;
    @NonNull
    public final AppCompatButton btnSelect;
    /**
     * Not looked up by id: bind fills it from the root, so it is identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout clBubbleLeft;

    private InputSelectViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatImageView acLeftAvatar,
                                   @NonNull AppCompatTextView actvLeftMessage,
                                   @NonNull AppCompatTextView actvTimeLeft,
                                   @NonNull AppCompatButton btnSelect,
                                   @NonNull ConstraintLayout clBubbleLeft) {
        this.rootView = rootView;
        this.acLeftAvatar = acLeftAvatar;
        this.actvLeftMessage = actvLeftMessage;
        this.actvTimeLeft = actvTimeLeft;
        this.btnSelect = btnSelect;
        this.clBubbleLeft = clBubbleLeft;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no layout params until
        // something adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputSelectViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; attaching manually afterwards keeps
        // that result, while parent still shapes the layout params.
        View root = inflater.inflate(R.layout.input_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputSelectViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id left at the id just tried.
        missingId:
        {
            id = R.id.acLeftAvatar;
            AppCompatImageView acLeftAvatar = rootView.findViewById(id);
            if (acLeftAvatar == null) {
                break missingId;
            }

            id = R.id.actvLeftMessage;
            AppCompatTextView actvLeftMessage = rootView.findViewById(id);
            if (actvLeftMessage == null) {
                break missingId;
            }

            id = R.id.actvTimeLeft;
            AppCompatTextView actvTimeLeft = rootView.findViewById(id);
            if (actvTimeLeft == null) {
                break missingId;
            }

            // The button is the last lookup. After it only the root cast remains, which throws
            // ClassCastException rather than the missing-view NullPointerException when the root
            // is not a ConstraintLayout.
            id = R.id.btnSelect;
            AppCompatButton btnSelect = rootView.findViewById(id);
            if (btnSelect == null) {
                break missingId;
            }

            // The layout root is the bubble itself.
            ConstraintLayout clBubbleLeft = (ConstraintLayout) rootView;

            return new InputSelectViewBinding((ConstraintLayout) rootView, acLeftAvatar,
                    actvLeftMessage, actvTimeLeft, btnSelect, clBubbleLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
