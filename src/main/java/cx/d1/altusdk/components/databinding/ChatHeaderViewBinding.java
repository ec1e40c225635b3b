/*
 * Gives typed access to the chat_header_view layout: a logo image inside a card view, a close
 * image, a title text, and the header container, which is the layout root. inflate creates the
 * view tree and hands it to bind. bind checks each required id and throws with the missing
 * resource name, or else the private constructor fixes all fields.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.d1.altusdk.components.R;

public final class ChatHeaderViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView acLogo;
    @NonNull
    public final AppCompatImageView acivCloseChat;
    @NonNull
    public final AppCompatTextView actvHeaderTitle;
    /**
     * Same object as rootView, so the root is reachable under this name and through getRoot.
     */
    @NonNull
    public final ConstraintLayout clHeaderView;
    @NonNull
    public final CardView cvLogoChatHeader;

    private ChatHeaderViewBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView acLogo,
                                  @NonNull AppCompatImageView acivCloseChat,
                                  @NonNull AppCompatTextView actvHeaderTitle,
                                  @NonNull ConstraintLayout clHeaderView,
                                  @NonNull CardView cvLogoChatHeader) {
        this.rootView = rootView;
        this.acLogo = acLogo;
        this.acivCloseChat = acivCloseChat;
        this.actvHeaderTitle = actvHeaderTitle;
        this.clHeaderView = clHeaderView;
        this.cvLogoChatHeader = cvLogoChatHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns the layout root, then adds it to
        // parent only when asked; with attachToParent true, parent has to be non-null.
        View root = inflater.inflate(R.layout.chat_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break leaves the failing id for the message after the
        // block.
        missingId:
        {
            id = R.id.acLogo;
            AppCompatImageView acLogo = rootView.findViewById(id);
            if (acLogo == null) {
                break missingId;
            }

            id = R.id.acivCloseChat;
            AppCompatImageView acivCloseChat = rootView.findViewById(id);
            if (acivCloseChat == null) {
                break missingId;
            }

            id = R.id.actvHeaderTitle;
            AppCompatTextView actvHeaderTitle = rootView.findViewById(id);
            if (actvHeaderTitle == null) {
                break missingId;
            }

            // The layout root is the header itself.
            ConstraintLayout clHeaderView = (ConstraintLayout) rootView;

            // Looked up after clHeaderView is taken from the root, and id is reassigned here, so a
            // missing card reports its own id rather than an earlier one.
            id = R.id.cvLogoChatHeader;
            CardView cvLogoChatHeader = rootView.findViewById(id);
            if (cvLogoChatHeader == null) {
                break missingId;
            }

            // The root and clHeaderView come from the same cast; a root that is not a
            // ConstraintLayout already fails with ClassCastException at the earlier cast.
            return new ChatHeaderViewBinding((ConstraintLayout) rootView, acLogo, acivCloseChat,
                    actvHeaderTitle, clHeaderView, cvLogoChatHeader);
        }
        // Builds the message from the id's full resource name and reports it as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
