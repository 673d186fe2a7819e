/*
 * Binds one inflated set_sound_as_dialog card with its header, image, RecyclerView of options and
 * a child under the ID view. inflate creates the layout and passes its root to bind. bind alone
 * checks that all five children exist, builds the instance only when they do, and otherwise throws
 * with the first absent child's resource name. The root card is stored both as rootView and as
 * card2. The binding sets no adapter or layout manager on the RecyclerView; it only holds
 * references.
 */
package renrario.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renrario.members.R;

/**
 * Represents the set sound as dialog, which contains the list of set sound as options.
 */

public final class SetSoundAsDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The root card itself, the same reference getRoot returns.
     */
    @NonNull
    public final CardView card2;

    /**
     * Required child with ID imageView, the first child bind checks.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Linear layout of the dialog's header.
     */
    @NonNull
    public final LinearLayout linearLayoutHeader;

    /**
     * RecyclerView that contains the options of set sound as.
     */
    @NonNull
    public final RecyclerView recyclerViewSetSoundAs;

    /**
     * Text view of the dialog's header.
     */
    @NonNull
    public final TextView textViewHeaderCookiesDialog;

    /**
     * Required child under the ID view, accepted as a plain View.
     */
    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private SetSoundAsDialogBinding(@NonNull CardView rootView, @NonNull CardView card2, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayoutHeader, @NonNull RecyclerView recyclerViewSetSoundAs,
            @NonNull TextView textViewHeaderCookiesDialog, @NonNull View view) {
        this.rootView = rootView;
        this.card2 = card2;
        this.imageView = imageView;
        this.linearLayoutHeader = linearLayoutHeader;
        this.recyclerViewSetSoundAs = recyclerViewSetSoundAs;
        this.textViewHeaderCookiesDialog = textViewHeaderCookiesDialog;
        this.view = view;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SetSoundAsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the card gets no container layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetSoundAsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so inflate returns the card rather than the parent;
        // attaching is done afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.set_sound_as_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetSoundAsDialogBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a CardView throws ClassCastException
            // before any child is searched.
            CardView card2 = (CardView) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout_header;
            LinearLayout linearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutHeader == null) {
                break missingId;
            }

            // A missing RecyclerView is reported only if imageView and linearLayout_header were
            // found, since checking stops at the first absent child.
            id = R.id.recyclerView_setSoundAs;
            RecyclerView recyclerViewSetSoundAs = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSetSoundAs == null) {
                break missingId;
            }

            id = R.id.textView_headerCookiesDialog;
            TextView textViewHeaderCookiesDialog = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeaderCookiesDialog == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new SetSoundAsDialogBinding((CardView) rootView, card2, imageView, linearLayoutHeader,
                    recyclerViewSetSoundAs, textViewHeaderCookiesDialog, view);
        }
        // getResourceName gives the package:type/entry form of the stored id, or throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
