package renrario.members;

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
        ReflectionHelpers.setStaticField(PreferencesManager.class, "instance", null);
    }
}
