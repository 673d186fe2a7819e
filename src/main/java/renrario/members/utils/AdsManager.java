/*
 * Loads and shows the app's AdMob interstitials and banners, keeping each loaded ad in a static
 * field of FamilyRingtonesApplication. The public methods are thin wrappers that forward to
 * private methods ending in Admob. Loading is asynchronous: the load callback stores the ad on
 * success and nulls the field on failure. The matching show method later shows the ad in that
 * field and returns true, or logs and returns false while the field is null. The banner methods
 * instead attach a listener that makes the banner visible once an ad arrives.
 */
package renrario.members.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;

public class AdsManager {
    /**
     * Called from SplashActivity only after the ads SDK has initialized and the device is online.
     */
    public static void loadIntersticialSplash(Context context) {
        loadIntersticialSplashAdmob(context);
    }

    /**
     * Returns whether an ad was shown. On false, SplashActivity navigates at once; on true, it
     * waits for the ad's dismiss or failure callback.
     */
    public static boolean showIntersticialSplash(Activity activity) {
        return showIntersticialSplashAdmob(activity);
    }

    /* Methods for banners */

    public static void loadBannerSoundList() {
        loadBannerSoundListAdmob();
    }

    public static void loadBannerSoundPlayer() {
        loadBannerSoundPlayerAdmob();
    }

    /* Methods for interstitials to be loaded asynchronously */

    public static void loadIntersticialSoundList(Context context) {
        // SplashActivity.handleMessage calls these three loads so the ads can arrive while the
        // splash ad is on screen or while the sound list opens.
        loadIntersticialSoundListAdmob(context);
    }

    public static void loadIntersticialSoundPlayer(Context context) {
        loadIntersticialSoundPlayerAdmob(context);
    }

    public static void loadIntersticialExit(Context context) {
        loadIntersticialExitAdmob(context);
    }

    /* Methods for interstitials to be displayed */

    public static boolean showIntersticialSoundList(Activity activity) {
        return showIntersticialSoundListAdmob(activity);
    }

    public static boolean showIntersticialSoundPlayer(Activity activity) {
        return showIntersticialSoundPlayerAdmob(activity);
    }

    public static boolean showIntersticialExit(Activity activity) {
        return showIntersticialExitAdmob(activity);
    }

    private static void loadIntersticialSplashAdmob(Context context) {
        // A new default request is built for each load, with no extras added.
        AdRequest adRequest = new AdRequest.Builder().build();

        // All four interstitial slots load from the same ad unit string,
        // R.string.admob_interstitial; only the field that receives the ad differs between them.
        InterstitialAd.load(
                context,
                context.getString(R.string.admob_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Clearing the field on failure also discards any ad left from an earlier
                        // load, so the show method returns false instead of showing it.
                        FamilyRingtonesApplication.interstitialSplashAdmob = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        FamilyRingtonesApplication.interstitialSplashAdmob = interstitialAd;
                    }
                });
    }

    private static boolean showIntersticialSplashAdmob(Activity activity) {
        // This checks only the field, so a failed load and a load still in progress both give
        // false, and nothing waits for a pending load.
        if (FamilyRingtonesApplication.interstitialSplashAdmob != null) {
            FamilyRingtonesApplication.interstitialSplashAdmob.show(activity);

            return true;
        } else {
            Log.i("RingtonesApp", "The splash interstitial wasn't loaded yet.");

            return false;
        }
    }

    /* Methods for banners */

    private static void loadBannerSoundListAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The banner view must already be set in the application class, or this dereference fails.
        // The listener keeps its own reference, since the field is cleared when the screen is
        // destroyed and the ad may arrive after that.
        AdView banner = FamilyRingtonesApplication.bannerSoundListAdmob;
        FamilyRingtonesApplication.bannerSoundListAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Visibility changes only when an ad loads. On failure the banner keeps whatever
                // visibility it already had, because no failure handler is set.
                banner.setVisibility(View.VISIBLE);
            }
        });

        FamilyRingtonesApplication.bannerSoundListAdmob.loadAd(adRequest);
    }

    private static void loadBannerSoundPlayerAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The local copy lets the listener keep working even if the static field is changed after
        // this call.
        AdView banner = FamilyRingtonesApplication.bannerSoundPlayerAdmob;
        FamilyRingtonesApplication.bannerSoundPlayerAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // As with the sound list banner, this view is shown only after a successful load.
                banner.setVisibility(View.VISIBLE);
            }
        });

        FamilyRingtonesApplication.bannerSoundPlayerAdmob.loadAd(adRequest);
    }

    /* Methods for interstitials */

    private static void loadIntersticialSoundListAdmob(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                context,
                context.getString(R.string.admob_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // A failed load also drops a previously loaded sound list ad, so
                        // showIntersticialSoundList returns false until a later load succeeds.
                        FamilyRingtonesApplication.interstitialSoundListAdmob = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        FamilyRingtonesApplication.interstitialSoundListAdmob = interstitialAd;
                    }
                });
    }

    private static void loadIntersticialSoundPlayerAdmob(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                context,
                context.getString(R.string.admob_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Same rule for the sound player slot: after a failure, its show method
                        // returns false until a later load succeeds.
                        FamilyRingtonesApplication.interstitialSoundPlayerAdmob = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        FamilyRingtonesApplication.interstitialSoundPlayerAdmob = interstitialAd;
                    }
                });
    }

    private static void loadIntersticialExitAdmob(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                context,
                context.getString(R.string.admob_interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // The exit slot is loaded during the splash; a failure here leaves
                        // showIntersticialExit returning false.
                        FamilyRingtonesApplication.interstitialExitAdmob = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        FamilyRingtonesApplication.interstitialExitAdmob = interstitialAd;
                    }
                });
    }

    /**
     * These show methods never clear the field after showing, so clearing it is left to the
     * caller's callbacks or a reload.
     */
    private static boolean showIntersticialSoundListAdmob(Activity activity) {
        if (FamilyRingtonesApplication.interstitialSoundListAdmob != null) {
            FamilyRingtonesApplication.interstitialSoundListAdmob.show(activity);

            return true;
        } else {
            Log.i("RingtonesApp", "The interstitial SoundList Admob wasn't loaded yet.");

            return false;
        }
    }

    private static boolean showIntersticialSoundPlayerAdmob(Activity activity) {
        // Sets no content callback itself, so a caller must attach any callback before calling
        // this.
        if (FamilyRingtonesApplication.interstitialSoundPlayerAdmob != null) {
            FamilyRingtonesApplication.interstitialSoundPlayerAdmob.show(activity);
            return true;
        } else {
            Log.i("RingtonesApp", "The interstitial SoundPlayer Admob wasn't loaded yet.");
            return false;
        }
    }

    private static boolean showIntersticialExitAdmob(Activity activity) {
        if (FamilyRingtonesApplication.interstitialExitAdmob != null) {
            // False means the exit ad's load failed or has not finished yet.
            FamilyRingtonesApplication.interstitialExitAdmob.show(activity);
            return true;
        } else {
            Log.i("RingtonesApp", "The interstitial Exit Admob wasn't loaded yet.");

            return false;
        }
    }
}
