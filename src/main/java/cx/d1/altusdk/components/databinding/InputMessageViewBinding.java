/*
 * Binds the input_message_view layout, a text input plus a send button, to typed fields. inflate
 * loads the layout and attaches it only when attachToParent is true, then hands the root to bind.
 * bind looks up each required child by ID and fails on the first one absent instead of returning a
 * partial binding.
 */
package cx.d1.altusdk.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cx.d1.altusdk.components.R;

public final class InputMessageViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText acetChatMessageInput;
    @NonNull
    public final FloatingActionButton fabSend;
    @NonNull
    private final ConstraintLayout rootView;

    private InputMessageViewBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatEditText acetChatMessageInput,
                                    @NonNull FloatingActionButton fabSend) {
        this.rootView = rootView;
        this.acetChatMessageInput = acetChatMessageInput;
        this.fabSend = fabSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputMessageViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputMessageViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the ID that was not found; reaching the return means both children exist.
        missingId:
        {
            // id is set before each lookup so the exception names the exact view that failed, e.g.
            // if only fabSend is absent, id is R.id.fabSend when the block is left.
            id = R.id.acetChatMessageInput;
            AppCompatEditText acetChatMessageInput = rootView.findViewById(id);
            if (acetChatMessageInput == null) {
                break missingId;
            }

            id = R.id.fabSend;
            FloatingActionButton fabSend = rootView.findViewById(id);
            if (fabSend == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new InputMessageViewBinding((ConstraintLayout) rootView, acetChatMessageInput,
                    fabSend);
        }
        // Converts the numeric ID into its full resource name, such as package:id/entry, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
