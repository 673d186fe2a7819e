/*
 * Inflates the sound player layout and binds its five required views to final fields: download, go
 * back, play and set-as buttons, plus the CoordinatorLayout for snackbars. inflate always goes
 * through bind. bind finds the views by ID one after another; on the first null it stops and
 * throws a NullPointerException carrying that view's resource name. Only when all five are found
 * does it wrap them, with the root cast to LinearLayout, in a new binding.
 */
package renrario.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renrario.members.R;

/**
 * Represents the sound player screen: its four buttons and the place where snackbars show.
 */
public final class ActivitySoundPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewDownloadSoundButton;

    @NonNull
    public final ImageView imageViewGoBackButton;

    /**
     * Play / stop button; its image follows the state of the sound.
     */
    @NonNull
    public final ImageView imageViewPlayButtonPlayer;

    @NonNull
    public final ImageView imageViewSetAsButton;

    /**
     * Layout the snackbars are shown in.
     */
    @NonNull
    public final CoordinatorLayout placeSnackBar;

    private ActivitySoundPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewDownloadSoundButton,
            @NonNull ImageView imageViewGoBackButton, @NonNull ImageView imageViewPlayButtonPlayer,
            @NonNull ImageView imageViewSetAsButton, @NonNull CoordinatorLayout placeSnackBar) {
        this.rootView = rootView;
        this.imageViewDownloadSoundButton = imageViewDownloadSoundButton;
        this.imageViewGoBackButton = imageViewGoBackButton;
        this.imageViewPlayButtonPlayer = imageViewPlayButtonPlayer;
        this.imageViewSetAsButton = imageViewSetAsButton;
        this.placeSnackBar = placeSnackBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySoundPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySoundPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false here is fixed whatever the caller asked for. Attachment happens on the next
        // lines, so a null parent combined with attachToParent true ends in a failed addView call.
        View root = inflater.inflate(R.layout.activity_sound_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySoundPlayerBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            // Each lookup first stores its ID in id, so after a break the error reports exactly
            // the view that failed, checked in field order: download, go back, play, set-as,
            // snackbar place.
            id = R.id.imageView_downloadSoundButton;
            ImageView imageViewDownloadSoundButton = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDownloadSoundButton == null) {
                break missingId;
            }

            id = R.id.imageView_goBackButton;
            ImageView imageViewGoBackButton = ViewBindings.findChildViewById(rootView, id);
            if (imageViewGoBackButton == null) {
                break missingId;
            }

            id = R.id.imageView_playButtonPlayer;
            ImageView imageViewPlayButtonPlayer = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPlayButtonPlayer == null) {
                break missingId;
            }

            id = R.id.imageView_setAsButton;
            ImageView imageViewSetAsButton = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSetAsButton == null) {
                break missingId;
            }

            id = R.id.placeSnackBar;
            CoordinatorLayout placeSnackBar = ViewBindings.findChildViewById(rootView, id);
            if (placeSnackBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a layout with another root type fails with a
            // ClassCastException after all five children were found.
            return new ActivitySoundPlayerBinding((LinearLayout) rootView, imageViewDownloadSoundButton,
                    imageViewGoBackButton, imageViewPlayButtonPlayer, imageViewSetAsButton, placeSnackBar);
        }
        // getResourceName turns the failing ID into its full resource name, such as the one for
        // placeSnackBar when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
