/*
 * Robolectric tests of the remote config fetch that SplashActivity starts, checking
 * FamilyRingtonesApplication.config after a reply, after a failed call and with no network. setUp
 * installs a Config with showSplashAd false, so AppState.awaitConfigReplaced can wait until the
 * shared field holds a different object, and the assertions can tell a reply or the defaults from
 * no change. The reply test starts a shell-script server on the port from the config.backend.port
 * system property and waits until it accepts connections before building the activity.
 */
package renrario.members.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Socket;

import renrario.members.AppState;
import renrario.members.FamilyRingtonesApplication;
import renrario.members.model.Config;

/**
 * The remote config job, from SplashActivity through SplashPresenter.getBackendConfig(), against
 * the config backend stand-in of stubs/config-backend at the address the build's setting gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPresenterConfigTest {
    private Config stale;

    @Before
    public void setUp() {
        AppState.reset();
        // A config that differs from the defaults, to tell a replacement from no change.
        stale = new Config();
        stale.setShowSplashAd(false);
        FamilyRingtonesApplication.config = stale;
    }

    @Test
    public void replyReplacesConfigAndTrimsPromotedStoreLink() throws Exception {
        String port = System.getProperty("config.backend.port");
        Process backend = new ProcessBuilder("bash", "stubs/config-backend/serve.sh", port)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            // Polls up to 100 times, 50 ms apart (about 5 s); if the server never answers, the
            // loop just ends and the test goes on.
            for (int i = 0; i < 100; i++) {
                try (Socket ignored = new Socket("127.0.0.1", Integer.parseInt(port))) {
                    break;
                } catch (IOException notYet) {
                    Thread.sleep(50);
                }
            }
            Robolectric.buildActivity(SplashActivity.class).setup();
            AppState.awaitConfigReplaced(stale);
        } finally {
            backend.destroy();
            backend.waitFor();
        }

        Config config = FamilyRingtonesApplication.config;
        // The expected link is a bare package name, which the test name says the presenter trims
        // the promoted store link down to.
        assertEquals("renrario.more.sounds", config.getPromotedAppLink());
        assertEquals("More Family Sounds", config.getPromotedAppName());
        assertTrue(config.isShowRefCruzada());
        assertEquals(3, config.getAppiraterViews());
        assertEquals(2, config.getSoundListToSoundPlayer());
        assertEquals(3, config.getSoundPlayerToSoundList());
        assertFalse(config.isShowSplashAd());
    }

    @Test
    public void failedCallSetsDefaultConfig() throws InterruptedException {
        // Nothing listens at the setting's address.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppState.awaitConfigReplaced(stale);

        assertNotSame(stale, FamilyRingtonesApplication.config);
        // These are default values, unlike the installed config, which set showSplashAd to false.
        assertTrue(FamilyRingtonesApplication.config.isShowSplashAd());
        assertEquals("oldphoneringtones.classicoldringtones2017", FamilyRingtonesApplication.config.getPromotedAppLink());
    }

    @Test
    public void offlineMakesNoCallAndKeepsConfig() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the connectivity check.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no replacement to wait for, the test sleeps so a background call would have time to
        // run, then idles the looper so any posted result is applied before checking the config.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // The same instance must remain, not just an equal config.
        assertSame(stale, FamilyRingtonesApplication.config);
    }
}
