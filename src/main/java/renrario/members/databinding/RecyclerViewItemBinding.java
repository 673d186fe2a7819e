/*
 * Binds one inflated recycler_view_item card and exposes its image and title children. Both
 * inflate methods end in bind, which requires two children below the root and throws with the name
 * of the first one absent. The root is used twice: as the private rootView behind getRoot and as
 * the public cardViewSound.
 */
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
 * Represents an item of the sound list, which contains the image and the title of the sound.
 */
public final class RecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as the root returned by getRoot, taken from the cast at the start of bind.
     */
    @NonNull
    public final CardView cardViewSound;

    /**
     * Image view that represent the image of the sound item.
     */
    @NonNull
    public final ImageView imageHolder;

    /**
     * Text view that represent the title of the sound item.
     */
    @NonNull
    public final TextView textViewSoundTittle;

    private RecyclerViewItemBinding(@NonNull CardView rootView, @NonNull CardView cardViewSound,
            @NonNull ImageView imageHolder, @NonNull TextView textViewSoundTittle) {
        this.rootView = rootView;
        this.cardViewSound = cardViewSound;
        this.imageHolder = imageHolder;
        this.textViewSoundTittle = textViewSoundTittle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the item card is built with no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the returned view is the item card itself; a given parent only
        // supplies layout params, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView throws
            // ClassCastException before any missing-child check.
            CardView cardViewSound = (CardView) rootView;

            // If imageHolder is absent, the block is left with id still holding its ID and
            // textView_soundTittle is never searched.
            id = R.id.imageHolder;
            ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) {
                break missingId;
            }

            id = R.id.textView_soundTittle;
            TextView textViewSoundTittle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSoundTittle == null) {
                break missingId;
            }

            return new RecyclerViewItemBinding((CardView) rootView, cardViewSound, imageHolder, textViewSoundTittle);
        }
        // Reached only through a break, so id holds the ID of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
