/*
 * Inflates the splash layout and binds its one required child, the loading LinearLayout, under a
 * FrameLayout root. inflate always delegates to bind. bind throws a NullPointerException with the
 * resource name when that child is absent.
 */
package renrario.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renrario.members.R;

/**
 * Represents the splash screen, which contains the loading layout shown while the app waits to
 * open the sound list.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Loading layout, hidden until the delayed change of activity starts.
     */
    @NonNull
    public final LinearLayout linearLayoutSplashScreen;

    /**
     * Only bind calls this, after the lookup returned a view, so the field is never null.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayoutSplashScreen) {
        this.rootView = rootView;
        this.linearLayoutSplashScreen = linearLayoutSplashScreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards only on request; parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // On the first missing child view, leaves the block and reports its ID.
        int id;
        missingId: {
            id = R.id.linearLayout_splashScreen;
            LinearLayout linearLayoutSplashScreen = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSplashScreen == null) {
                break missingId;
            }

            // The layout's root has to be a FrameLayout, or this cast throws a ClassCastException.
            return new ActivitySplashBinding((FrameLayout) rootView, linearLayoutSplashScreen);
        }
        // With only one lookup, id here is always the splash screen layout's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
