package renrario.members;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import renrario.members.model.Config;
import renrario.members.presentation.soundlist.SoundListActivity;
import renrario.members.presentation.soundlist.SoundListAdapter;
import renrario.members.presentation.splash.SplashActivity;

/**
 * Starts the app under Robolectric, its host here (start.sh runs it; the test suite does not):
 * launches SplashActivity as the launcher does, accepts the first-run cookies dialog, lets the
 * splash's 5 s run out, opens the screen it starts next and prints what that screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        // Kept by identity: the wait ends once the backend reply puts a new Config object in the
        // field.
        Config defaults = FamilyRingtonesApplication.config;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash shown");
        // Gives up after about 5 s without failing, so the config printed may still be the
        // defaults.
        AppState.awaitConfigReplaced(defaults);
        Config config = FamilyRingtonesApplication.config;
        System.out.println("Config: promoted app " + config.getPromotedAppLink() + ", shown: " + config.isShowRefCruzada());

        // The dialog shows only on a first run, so later runs find none or a closed one and skip
        // the click.
        Dialog cookies = ShadowDialog.getLatestDialog();
        if (cookies != null && cookies.isShowing()) {
            cookies.findViewById(R.id.button_cookiesDialog).performClick();
            System.out.println("Cookies dialog accepted");
        }
        // Advances the main looper's clock by the splash's 5 s, which runs its delayed start of
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        Intent next = shadowOf(splash).getNextStartedActivity();
        SoundListActivity list = Robolectric.buildActivity(SoundListActivity.class, next).setup().get();
        System.out.println("Opened " + list.getClass().getSimpleName() + ":");
        RecyclerView sounds = list.findViewById(R.id.recyclerView_soundList);
        SoundListAdapter adapter = (SoundListAdapter) sounds.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            System.out.println("  " + adapter.getItem(i).getSoundTitle());
        }
    }
}
