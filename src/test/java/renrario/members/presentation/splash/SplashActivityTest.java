/*
 * Robolectric tests drive SplashActivity and the main looper's virtual clock to check the
 * first-run cookies dialog, the five-second wait before SoundListActivity opens, and which
 * interstitials FamilyRingtonesApplication holds afterwards. Each test builds the activity with
 * setup(), then advances the paused main looper with idleFor, so delayed posts run at exact
 * virtual times. getNextStartedActivity consumes the recorded intent, so a later call returns null
 * unless another launch happened. The activity and the tests share preferences and static
 * application fields, so setUp resets AppState before each test.
 */
package renrario.members.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import renrario.members.AppState;
import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.model.Config;
import renrario.members.presentation.soundlist.SoundListActivity;
import renrario.members.utils.PreferencesManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AppState.reset();
    }

    @Test
    public void firstRunAcceptsCookiesThenOpensSoundListFiveSecondsLater() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // On a first run the cookies dialog is the latest dialog shown during setup(), so it is
        // taken from ShadowDialog rather than looked up.
        Dialog cookies = ShadowDialog.getLatestDialog();
        assertTrue(cookies.isShowing());
        cookies.findViewById(R.id.button_cookiesDialog).performClick();
        assertFalse(cookies.isShowing());
        // Clicking the dialog's button stores the preference, so later runs skip the dialog.
        assertFalse(PreferencesManager.getInstance(splash).isShowCookiesDialog());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linearLayout_splashScreen).getVisibility());

        // Advancing 4999 ms and then 1 ms pins the launch to exactly 5000 ms: nothing may start
        // one millisecond early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(), next.getComponent().getClassName());
        // The splash must also finish after starting the list, so going back does not return to
        // it.
        assertTrue(splash.isFinishing());
        // The splash interstitial was shown (and cleared); the others are loaded for later.
        assertNull(FamilyRingtonesApplication.interstitialSplashAdmob);
        assertNotNull(FamilyRingtonesApplication.interstitialSoundListAdmob);
        assertNotNull(FamilyRingtonesApplication.interstitialSoundPlayerAdmob);
        assertNotNull(FamilyRingtonesApplication.interstitialExitAdmob);
    }

    @Test
    public void laterRunShowsNoCookiesDialogAndSkipsTheSplashAdWhenConfigSaysSo() throws InterruptedException {
        // The preference is set before the activity is built, because the choice to show the
        // cookies dialog is made during setup().
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setShowCookiesDialog(false);
        Config before = FamilyRingtonesApplication.config;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing answers at the backend's address: the failed call sets a default config first.
        AppState.awaitConfigReplaced(before);
        // The flag is changed only after the default config has replaced the old one; set earlier,
        // it would be overwritten by that replacement.
        FamilyRingtonesApplication.config.setShowSplashAd(false);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SoundListActivity.class.getName(), next.getComponent().getClassName());
        // With showSplashAd false the splash interstitial is never shown, so it stays loaded; in
        // the first-run test it was shown and cleared.
        assertNotNull(FamilyRingtonesApplication.interstitialSplashAdmob);
    }

    @Test
    public void aSplashLeftOrRecreatedBeforeTheFiveSecondsOpensNothingItself() {
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setShowCookiesDialog(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is recreated 2000 ms into its wait, so the first instance's launch is still
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Rotation: only the new splash opens the list, once.
        splash.recreate();
        // 5000 ms after recreation covers the new instance's whole wait; the old instance's
        // pending launch must not add a second intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(SoundListActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows the list was opened only once.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Back: the splash closes and nothing opens after it.
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // finish() before pause, stop and destroy follows what a back press does to the activity.
        splash.get().finish();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
