package renrario.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renrario.members.R;

/**
 * Represents each option of the set sound as recyclerView.
 * So it contains the icon and the text of the option per layout item.
 */

public final class RecyclerViewSetAsItemBinding implements ViewBinding {
    /**
     * This is the same object as cardViewSound; both come from the single cast of the root in
     * bind.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardViewSound;

    /**
     * Image view that represent the icon of every set sound as option.
     */
    @NonNull
    public final ImageView imageViewSetAsItemIcon;

    /**
     * Text view that represent the text of every set sound as option.
     */
    @NonNull
    public final TextView textViewSetAsItemText;

    /**
     * Only bind calls this, once the icon and text lookups have both succeeded.
     */
    private RecyclerViewSetAsItemBinding(@NonNull CardView rootView, @NonNull CardView cardViewSound,
            @NonNull ImageView imageViewSetAsItemIcon, @NonNull TextView textViewSetAsItemText) {
        this.rootView = rootView;
        this.cardViewSound = cardViewSound;
        this.imageViewSetAsItemIcon = imageViewSetAsItemIcon;
        this.textViewSetAsItemText = textViewSetAsItemText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewSetAsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewSetAsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below on request, and a
        // null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.recycler_view_set_as_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewSetAsItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            // The root is the card, so a non-CardView root throws ClassCastException before any
            // child lookup.
            CardView cardViewSound = (CardView) rootView;

            // The icon is checked before the text, so if both are missing only the icon's ID is
            // reported.
            id = R.id.imageView_setAsItemIcon;
            ImageView imageViewSetAsItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSetAsItemIcon == null) {
                break missingId;
            }

            id = R.id.textView_setAsItemText;
            TextView textViewSetAsItemText = ViewBindings.findChildViewById(rootView, id);
            if (textViewSetAsItemText == null) {
                break missingId;
            }

            return new RecyclerViewSetAsItemBinding((CardView) rootView, cardViewSound, imageViewSetAsItemIcon,
                    textViewSetAsItemText);
        }
        // Reports the resource name of the first missing child in the thrown exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
