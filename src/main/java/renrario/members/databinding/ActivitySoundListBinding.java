/*
 * Inflates the sound list layout and binds its three required child views to final fields: the
 * more-sounds bar, the sound RecyclerView and the toolbar. Both inflate overloads end in bind.
 * bind looks each child up by ID in a fixed order and either builds the binding around a
 * LinearLayout root or throws a NullPointerException that names the first ID it could not find.
 */
package renrario.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renrario.members.R;

/**
 * Represents the sound list screen: the toolbar, the "more sounds" bar and the list of sounds.
 */
public final class ActivitySoundListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bar that opens the promoted app; hidden until the config allows it.
     */
    @NonNull
    public final LinearLayout linearLayoutMoreSounds;

    /**
     * RecyclerView that contains the sounds.
     */
    @NonNull
    public final RecyclerView recyclerViewSoundList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance, and bind calls this only after every
     * lookup has returned a view; every field of a binding is therefore non-null.
     */
    private ActivitySoundListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayoutMoreSounds,
            @NonNull RecyclerView recyclerViewSoundList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.linearLayoutMoreSounds = linearLayoutMoreSounds;
        this.recyclerViewSoundList = recyclerViewSoundList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySoundListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so LayoutInflater has no container to resolve the root's XML
        // layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySoundListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the root itself below only when asked to. With
        // attachToParent true, parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.activity_sound_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySoundListBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            id = R.id.linearLayout_moreSounds;
            LinearLayout linearLayoutMoreSounds = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutMoreSounds == null) {
                break missingId;
            }

            id = R.id.recyclerView_soundList;
            RecyclerView recyclerViewSoundList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSoundList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type fails here with a ClassCastException, not with the missing-view error.
            return new ActivitySoundListBinding((LinearLayout) rootView, linearLayoutMoreSounds, recyclerViewSoundList,
                    toolbar);
        }
        // id still holds the ID of the lookup that failed. For example, if the bar and the list
        // are found but the toolbar is not, the message names the toolbar resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
