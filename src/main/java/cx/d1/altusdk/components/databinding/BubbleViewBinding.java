/*
 * Holds typed references to the views of the bubble_view layout: a left and a right bubble, each
 * with avatar, message text and time, plus a shared date line. Either inflate overload creates the
 * layout and passes its root to bind. bind finds each required child by id and builds the binding
 * in one step, and it can also wrap a root inflated elsewhere. All fields are final and set only
 * in the private constructor, so a binding never changes after bind returns.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class BubbleViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Public final fields give callers direct access to each child with no getter; every one is
     * non-null once bind has returned.
     */
    @NonNull
    public final AppCompatImageView acLeftAvatar;
    @NonNull
    public final AppCompatImageView acRightAvatar;
    @NonNull
    public final AppCompatTextView actvDateOfMessage;
    @NonNull
    public final AppCompatTextView actvLeftMessage;
    @NonNull
    public final AppCompatTextView actvRightMessage;
    @NonNull
    public final AppCompatTextView actvTimeLeft;
    @NonNull
    public final AppCompatTextView actvTimeRight;
    @NonNull
    public final ConstraintLayout clBubbleLeft;
    @NonNull
    public final ConstraintLayout clBubbleRight;

    private BubbleViewBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatImageView acLeftAvatar,
                              @NonNull AppCompatImageView acRightAvatar,
                              @NonNull AppCompatTextView actvDateOfMessage,
                              @NonNull AppCompatTextView actvLeftMessage,
                              @NonNull AppCompatTextView actvRightMessage,
                              @NonNull AppCompatTextView actvTimeLeft,
                              @NonNull AppCompatTextView actvTimeRight,
                              @NonNull ConstraintLayout clBubbleLeft,
                              @NonNull ConstraintLayout clBubbleRight) {
        this.rootView = rootView;
        this.acLeftAvatar = acLeftAvatar;
        this.acRightAvatar = acRightAvatar;
        this.actvDateOfMessage = actvDateOfMessage;
        this.actvLeftMessage = actvLeftMessage;
        this.actvRightMessage = actvRightMessage;
        this.actvTimeLeft = actvTimeLeft;
        this.actvTimeRight = actvTimeRight;
        this.clBubbleLeft = clBubbleLeft;
        this.clBubbleRight = clBubbleRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so the returned view is
        // the layout root rather than the parent; the parent is still passed so the root's layout_
        // attributes become matching layout params.
        View root = inflater.inflate(R.layout.bubble_view, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BubbleViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for any missing view: each failed lookup breaks out,
        // and id still holds the failing id because it is assigned just before each lookup.
        missingId:
        {
            id = R.id.acLeftAvatar;
            // findViewById searches rootView and all its descendants, so nesting depth does not
            // matter; the lookup order only decides which id is reported when several are missing.
            AppCompatImageView acLeftAvatar = rootView.findViewById(id);
            if (acLeftAvatar == null) {
                break missingId;
            }

            id = R.id.acRightAvatar;
            AppCompatImageView acRightAvatar = rootView.findViewById(id);
            if (acRightAvatar == null) {
                break missingId;
            }

            id = R.id.actvDateOfMessage;
            AppCompatTextView actvDateOfMessage = rootView.findViewById(id);
            if (actvDateOfMessage == null) {
                break missingId;
            }

            id = R.id.actvLeftMessage;
            AppCompatTextView actvLeftMessage = rootView.findViewById(id);
            if (actvLeftMessage == null) {
                break missingId;
            }

            id = R.id.actvRightMessage;
            AppCompatTextView actvRightMessage = rootView.findViewById(id);
            if (actvRightMessage == null) {
                break missingId;
            }

            id = R.id.actvTimeLeft;
            AppCompatTextView actvTimeLeft = rootView.findViewById(id);
            if (actvTimeLeft == null) {
                break missingId;
            }

            id = R.id.actvTimeRight;
            AppCompatTextView actvTimeRight = rootView.findViewById(id);
            if (actvTimeRight == null) {
                break missingId;
            }

            id = R.id.clBubbleLeft;
            ConstraintLayout clBubbleLeft = rootView.findViewById(id);
            if (clBubbleLeft == null) {
                break missingId;
            }

            id = R.id.clBubbleRight;
            ConstraintLayout clBubbleRight = rootView.findViewById(id);
            if (clBubbleRight == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new BubbleViewBinding((LinearLayout) rootView, acLeftAvatar, acRightAvatar,
                    actvDateOfMessage, actvLeftMessage, actvRightMessage, actvTimeLeft,
                    actvTimeRight, clBubbleLeft, clBubbleRight);
        }
        // Turns the failing int id into its full resource name (package, type and entry, ending in
        // id/acLeftAvatar for the first lookup) so the exception names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
