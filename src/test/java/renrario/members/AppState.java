package renrario.members;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import renrario.members.model.Config;
import renrario.members.utils.PreferencesManager;

/**
 * Robolectric keeps a class's statics from one test to the next: each test starts the app's shared
 * state as a fresh process would have it.
 */
public final class AppState {
    public static void reset() {
        FamilyRingtonesApplication.config = new Config();
        FamilyRingtonesApplication.interstitialSplashAdmob = null;
        FamilyRingtonesApplication.interstitialSoundListAdmob = null;
        FamilyRingtonesApplication.interstitialSoundPlayerAdmob = null;
        FamilyRingtonesApplication.interstitialExitAdmob = null;
        FamilyRingtonesApplication.soundListToSoundPlayerTransitions = 0;
        FamilyRingtonesApplication.soundPlayerToSoundListTransitions = 0;
        // The field name must match the one in PreferencesManager; once it is cleared, the next
        // getInstance builds a new instance on this test's application.
        ReflectionHelpers.setStaticField(PreferencesManager.class, "instance", null);
    }

    /** The config call runs on its own thread; its callback comes on the main looper. */
    public static void awaitConfigReplaced(Config before) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s; on timeout it returns without an error.
        for (int i = 0; i < 250 && FamilyRingtonesApplication.config == before; i++) {
            Thread.sleep(20);
            // Runs the callback posted to the main looper, which replaces the config.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
