/*
 * Holds constant codes, intent-extra keys, URLs and timings shared across the app.
 */
package renrario.members.utils;

public class Constants {
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 112;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 113;

    public final static int CONTACTS_INTENT_RESULT_CODE = 70;
    public final static int SETTINGS_INTENT_RESULT_CODE = 69;

    public static final int ACTION_SET_AS_SHARE_SOUND = 30;
    public static final int ACTION_DOWNLOAD_SOUND = 31;

    public static final String ACTIVITY_PARAMETER_SOUND_RESOURCE_ID = "SOUND_RESOURCE_ID";
    public static final String ACTIVITY_PARAMETER_SOUND_TITLE = "SOUND_TITTLE";

    /**
     * A String.format pattern whose %s takes the app's package id, for the Play Store details
     * page.
     */
    public static final String GOOGLE_PLAY_RATE_URL = "market://details?id=%s";

    /**
     * Milliseconds the splash waits before SplashActivity.handleMessage runs, which gives the
     * splash interstitial time to load.
     */
    public static final int SPLASH_SCREEN_TIME = 5000;

    public static final String API_URL = "https://api.backend.example/";

    public static final long EXIT_AFTER_AD_TIME = 500L;
}
