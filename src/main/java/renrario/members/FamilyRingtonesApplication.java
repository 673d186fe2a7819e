package renrario.members;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import renrario.members.model.Config;

/**
 * Application class: keeps the application context and the state the screens share, that is the
 * remote config, the loaded ads and the counters of screen transitions.
 */
public class FamilyRingtonesApplication extends Application {
    /**
     * Set in onCreate; getContext returns null until that has run.
     */
    private static Context context;

    /**
     * Starts with the defaults of Config, which hold until a backend reply replaces them.
     */
    public static Config config = new Config();

    /**
     * Each ad field is null until an ad is loaded into it.
     */
    public static InterstitialAd interstitialSplashAdmob;
    public static InterstitialAd interstitialSoundListAdmob;
    public static InterstitialAd interstitialSoundPlayerAdmob;
    public static InterstitialAd interstitialExitAdmob;

    public static AdView bannerSoundListAdmob;
    public static AdView bannerSoundPlayerAdmob;

    /**
     * The screens compare these counts with the config's; the tests show them going back to 0 once
     * the interstitial shows.
     */
    public static int soundListToSoundPlayerTransitions;
    public static int soundPlayerToSoundListTransitions;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
