/*
 * Binds one inflated settings_permission_dialog card with a header, a message text, a single
 * button and a child under the ID view. Either inflate overload creates the layout and passes its
 * root to bind. bind checks every required child and calls the private constructor only when all
 * are found. The root is kept both as rootView and as card2. Its child IDs are the same ones
 * WrittingPermissionDialogBinding binds, so both layouts must define them.
 */
package renrario.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renrario.members.R;

/**
 * Represents the settings permission dialog, with a header, a text and a button.
 */
public final class SettingsPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Button of the settings permission dialog.
     */
    @NonNull
    public final Button buttonSettingsPermissionDialog;

    /**
     * Same reference as the root, assigned from the cast in bind.
     */
    @NonNull
    public final CardView card2;

    /**
     * Linear layout of the dialog's header.
     */
    @NonNull
    public final LinearLayout linearLayoutHeader;

    /**
     * Text view of the dialog's header.
     */
    @NonNull
    public final TextView textViewHeaderSettingsPermissionDialog;

    /**
     * Text view with the text of the dialog.
     */
    @NonNull
    public final TextView textViewTextSettingsPermissionDialog;

    /**
     * Required child under the ID view; any View type is accepted.
     */
    @NonNull
    public final View view;

    /**
     * Private, so bind is the only path to an instance and all arguments are already non-null.
     */
    private SettingsPermissionDialogBinding(@NonNull CardView rootView,
            @NonNull Button buttonSettingsPermissionDialog, @NonNull CardView card2,
            @NonNull LinearLayout linearLayoutHeader, @NonNull TextView textViewHeaderSettingsPermissionDialog,
            @NonNull TextView textViewTextSettingsPermissionDialog, @NonNull View view) {
        this.rootView = rootView;
        this.buttonSettingsPermissionDialog = buttonSettingsPermissionDialog;
        this.card2 = card2;
        this.linearLayoutHeader = linearLayoutHeader;
        this.textViewHeaderSettingsPermissionDialog = textViewHeaderSettingsPermissionDialog;
        this.textViewTextSettingsPermissionDialog = textViewTextSettingsPermissionDialog;
        this.view = view;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the card gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the result is the card root, not the parent; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.settings_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPermissionDialogBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            // The button is searched before the root is cast, so a missing button is reported even
            // when the root is not a CardView.
            id = R.id.button_settingsPermissionDialog;
            Button buttonSettingsPermissionDialog = ViewBindings.findChildViewById(rootView, id);
            if (buttonSettingsPermissionDialog == null) {
                break missingId;
            }

            // From here on, a root of another type ends bind with ClassCastException instead of
            // the missing-ID message.
            CardView card2 = (CardView) rootView;

            id = R.id.linearLayout_header;
            LinearLayout linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutHeader == null) {
                break missingId;
            }

            id = R.id.textView_headerSettingsPermissionDialog;
            TextView textViewHeaderSettingsPermissionDialog = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeaderSettingsPermissionDialog == null) {
                break missingId;
            }

            id = R.id.textView_textSettingsPermissionDialog;
            TextView textViewTextSettingsPermissionDialog = ViewBindings.findChildViewById(rootView, id);
            if (textViewTextSettingsPermissionDialog == null) {
                break missingId;
            }

            // This is the last check: if only view is absent, the four earlier lookups pass and
            // the message names the id/view entry.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new SettingsPermissionDialogBinding((CardView) rootView, buttonSettingsPermissionDialog, card2,
                    linearLayoutHeader, textViewHeaderSettingsPermissionDialog, textViewTextSettingsPermissionDialog,
                    view);
        }
        // Reached only by a break; getResourceName resolves id to its package:type/entry name, or
        // throws Resources.NotFoundException if it cannot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
