/*
 * Wraps one inflated rate_app_dialog layout and hands out its card root and six required children
 * as final fields. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind, and both routes end in bind. bind looks up each child by
 * ID and builds the instance through the private constructor. If any child is absent, bind throws
 * instead of returning a partly filled binding, so every field of an existing instance is
 * non-null.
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
 * Binding for the rate app dialog layout.
 */

public final class RateAppDialogBinding implements ViewBinding {
    /**
     * The layout's root card; bind casts the given root to CardView only after all six lookups
     * succeed.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Button that accepts the rate app dialog.
     */
    @NonNull
    public final Button buttonAcceptRateAppDialog;

    /**
     * Button that cancels the rate app dialog.
     */
    @NonNull
    public final Button buttonCancelRateAppDialog;

    /**
     * Linear layout of the dialog's header.
     */
    @NonNull
    public final LinearLayout linearLayoutHeaderRateApp;

    /**
     * Text view of the dialog's header.
     */
    @NonNull
    public final TextView textViewHeaderRateAppDialog;

    /**
     * Text view with the text of the dialog.
     */
    @NonNull
    public final TextView textViewTextRateAppDialog;

    /**
     * Required child found under the ID view; bind accepts any View subclass for it.
     */
    @NonNull
    public final View view;

    /**
     * Private, so bind is the only caller, and it passes only lookups that came back non-null.
     */
    private RateAppDialogBinding(@NonNull CardView rootView, @NonNull Button buttonAcceptRateAppDialog,
            @NonNull Button buttonCancelRateAppDialog, @NonNull LinearLayout linearLayoutHeaderRateApp,
            @NonNull TextView textViewHeaderRateAppDialog, @NonNull TextView textViewTextRateAppDialog,
            @NonNull View view) {
        this.rootView = rootView;
        this.buttonAcceptRateAppDialog = buttonAcceptRateAppDialog;
        this.buttonCancelRateAppDialog = buttonCancelRateAppDialog;
        this.linearLayoutHeaderRateApp = linearLayoutHeaderRateApp;
        this.textViewHeaderRateAppDialog = textViewHeaderRateAppDialog;
        this.textViewTextRateAppDialog = textViewTextRateAppDialog;
        this.view = view;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the call returns the card
        // root rather than the parent and bind receives the right view; parent only supplies
        // layout params here, and it must be non-null when attachToParent is true, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.rate_app_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateAppDialogBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the child
        // that was not found. For example, if the header text view is absent, the first three
        // lookups pass and the message names textView_headerRateAppDialog; later children are
        // never checked, so only the first missing one is reported.
        missingId: {
            id = R.id.button_accept_rateAppDialog;
            // findChildViewById searches below rootView, so the root itself never matches one of
            // these IDs.
            Button buttonAcceptRateAppDialog = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcceptRateAppDialog == null) {
                break missingId;
            }

            id = R.id.button_cancel_rateAppDialog;
            Button buttonCancelRateAppDialog = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelRateAppDialog == null) {
                break missingId;
            }

            id = R.id.linearLayout_header_rateApp;
            LinearLayout linearLayoutHeaderRateApp = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutHeaderRateApp == null) {
                break missingId;
            }

            id = R.id.textView_headerRateAppDialog;
            TextView textViewHeaderRateAppDialog = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeaderRateAppDialog == null) {
                break missingId;
            }

            id = R.id.textView_textRateAppDialog;
            TextView textViewTextRateAppDialog = ViewBindings.findChildViewById(rootView, id);
            if (textViewTextRateAppDialog == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast to CardView happens only here; a root of another type fails with
            // ClassCastException, not with the missing-ID message.
            return new RateAppDialogBinding((CardView) rootView, buttonAcceptRateAppDialog, buttonCancelRateAppDialog,
                    linearLayoutHeaderRateApp, textViewHeaderRateAppDialog, textViewTextRateAppDialog, view);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
