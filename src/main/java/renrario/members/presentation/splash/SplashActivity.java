/*
 * Runs the splash screen. When a network is available it fetches the backend config, then asks for
 * ad consent through the User Messaging Platform, and then either shows the cookies dialog or
 * waits a fixed delay before opening the sound list. The presenter holds this activity as its view
 * and calls back into it, while the activity asks the presenter for each decision. Control ends in
 * handleMessage, which starts loading the other interstitials and shows the splash interstitial
 * when the config allows it and one has loaded; otherwise it opens SoundListActivity directly. The
 * config and the ad objects live in static fields of FamilyRingtonesApplication, shared with
 * AdsManager and the presenter.
 */
package renrario.members.presentation.splash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.databinding.ActivitySplashBinding;
import renrario.members.presentation.soundlist.SoundListActivity;
import renrario.members.utils.AdsManager;
import renrario.members.utils.PreferencesManager;

public class SplashActivity extends AppCompatActivity implements ISplashView, Handler.Callback {
    private ISplashPresenter presenter;
    private ActivitySplashBinding binding;
    /**
     * Kept as a field so the consent callbacks and onConsentRequested can read the consent status
     * after the update has finished.
     */
    private ConsentInformation consentInformation;
    /**
     * Set by createCookiesDialog and cancelled by the dialog's own button; it stays null until the
     * dialog is created.
     */
    private AlertDialog cookieDialog;
    /**
     * Built at the end of onCreate. It is read only from handleMessage and the ad callbacks, which
     * are dispatched from the message queue after onCreate has returned.
     */
    private Intent soundListActivityIntent;
    /**
     * Created by initializeHandler, so it is still null if the flow never reached
     * retardedChangeOfActivity; this is why onDestroy checks it.
     */
    private Handler handler;

    /**
     * The presenter is created here so that it already exists when onCreate hands this activity to
     * it as the view.
     */
    public SplashActivity() {
        presenter = new SplashPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropped so the destroyed view hierarchy is not held, and the pending delayed message is
        // removed so it does not start the next activity after the user has left.
        binding = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come before the presenter calls below, because each of them reaches the view
        // through the reference set here.
        presenter.initialize(this);

        // Without an active connection the config is not requested, so
        // FamilyRingtonesApplication.config keeps whatever value it already had.
        if (presenter.networkConnection())
            presenter.getBackendConfig();

        // These parameters mark the user as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Either result lets the flow go on. A NOT_REQUIRED status goes straight to
        // onConsentRequested, and any other status or an error goes through requestConsent, whose
        // listener also ends in onConsentRequested.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated. you are now ready to check if a form is available.
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                        // Initialize mobile ads sdk
                        onConsentRequested();
                    } else {
                        requestConsent();
                    }
                },
                (requestConsentError) -> {
                    // Handle the error here
                    Log.w("ADMOB DIALOG", String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                    requestConsent();
                });

        soundListActivityIntent = new Intent(this, SoundListActivity.class);
    }

    /**
     * Starts the ads SDK, and only after the SDK reports it is initialized and a network is up
     * does it begin loading the splash interstitial. The navigation decision below does not wait
     * for that load.
     */
    private void onConsentRequested() {
        // We check if we can start the processing of ads in the application.
        // At the start of the application we start the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
            if (presenter.networkConnection()) {
                // This load races the 5000 ms delay set by retardedChangeOfActivity. If it has not
                // finished when handleMessage runs, the splash ad is skipped.
                AdsManager.loadIntersticialSplash(this);
            }
        });

        // The cookies dialog appears only on the first run and only when no consent form was
        // required; in every other case the delayed move to the sound list starts at once. If the
        // dialog is shown, its button starts the move later.
        if (presenter.isShowCookiesDialog() && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            presenter.showCookiesDialog();
        } else {
            presenter.retardedChangeOfActivity();
        }
    }

    private void requestConsent() {
        // The form is shown only when the SDK reports one is required. The listener ignores
        // formError, so a form failure still leads on to ads initialization and navigation.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, (formError) -> {
            onConsentRequested();
        });
    }

    @Override
    public void exitApp() {
        finish();
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean isFirstRun() {
        // First run means the stored cookies-dialog flag is still set. It reads true until the
        // dialog button writes false.
        return PreferencesManager.getInstance(this).isShowCookiesDialog();
    }

    @Override
    public AlertDialog createCookiesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because setView below makes the dialog the container of this
        // view.
        View cookiesDialogLayout = inflater.inflate(R.layout.cookies_dialog, null);

        TextView aTextView = cookiesDialogLayout.findViewById(R.id.textView_textCookiesDialog);
        // Lets links inside the dialog text respond to taps.
        aTextView.setMovementMethod(LinkMovementMethod.getInstance());

        Button aButton = cookiesDialogLayout.findViewById(R.id.button_cookiesDialog);
        aButton.setOnClickListener(onClickCookiesButton());

        // Not cancelable, so the only way to close the dialog is its button, which also records
        // the choice and moves on.
        builder.setView(cookiesDialogLayout).setCancelable(false);
        cookieDialog = builder.create();
        return cookieDialog;
    }

    @Override
    public void showDialog(AlertDialog dialog) {
        dialog.show();
    }

    /**
     * The click stores false so later launches skip the dialog, cancels the dialog kept in
     * cookieDialog, and then starts the same delayed transition used when no dialog is shown.
     */
    private View.OnClickListener onClickCookiesButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesManager.getInstance(getApplicationContext()).setShowCookiesDialog(false);

                cookieDialog.cancel();

                presenter.retardedChangeOfActivity();
            }
        };
    }

    @Override
    public void showLoadingSplashScreen() {
        binding.linearLayoutSplashScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public Handler initializeHandler() {
        // Each call makes a new handler on the current thread's looper with this activity as its
        // callback. It is kept in the field so that onDestroy can drop any pending messages.
        handler = new Handler(this);
        return handler;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // 200 is the what value sent by SplashPresenter.retardedChangeOfActivity. Any other
        // message skips the ads and opens the sound list at once.
        if (msg.what == 200) {
            // Load first the ads for soundList, soundPlayer and exit
            AdsManager.loadIntersticialSoundList(this);
            AdsManager.loadIntersticialSoundPlayer(this);
            AdsManager.loadIntersticialExit(this);
            // Needs both a config allowing the splash ad and an ad already loaded.
            if ((FamilyRingtonesApplication.config.isShowSplashAd()) && (FamilyRingtonesApplication.interstitialSplashAdmob != null)) {
                // Both callbacks clear the static field so the shown ad is not used again, then
                // open the sound list and close the splash. This way navigation waits until the ad
                // has gone.
                FamilyRingtonesApplication.interstitialSplashAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        FamilyRingtonesApplication.interstitialSplashAdmob = null;
                        startActivity(soundListActivityIntent);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        FamilyRingtonesApplication.interstitialSplashAdmob = null;
                        startActivity(soundListActivityIntent);
                        finish();
                    }
                });

                // Show the splash ad before starting the app
                if (!AdsManager.showIntersticialSplash(this)) {
                    // The ad was not loaded for some reason, we need to start the
                    // activity without any ad
                    startActivity(soundListActivityIntent);
                    finish();
                }
            } else {
                // Start the next activity
                startActivity(soundListActivityIntent);
                finish();
            }
        } else {
            // Start the next activity
            startActivity(soundListActivityIntent);
            finish();
        }

        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler built with a callback.
        return false;
    }
}
