/*
 * Holds the splash logic behind ISplashView. It checks connectivity, fetches the backend config
 * asynchronously into the shared static FamilyRingtonesApplication.config, decides from the
 * first-run flag whether to show the cookies dialog, and schedules the delayed message that
 * SplashActivity handles to leave the splash. initialize must be called first, because every other
 * method goes through the stored view.
 */
package renrario.members.presentation.splash;

import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.helper.retrofit.client.GetBackendConfigClient;
import renrario.members.model.Config;
import renrario.members.utils.Constants;

public class SplashPresenter implements ISplashPresenter {
    private ISplashView view;

    public SplashPresenter() {
    }

    @Override
    public void initialize(ISplashView view) {
        this.view = view;
    }

    @Override
    public void exitApplication() {
        view.exitApp();
    }

    @Override
    public boolean networkConnection() {
        // No active network gives null, which is treated as offline in the same way as a network
        // that exists but is not connected.
        NetworkInfo aNetworkInfo = view.getConnectivityManager().getActiveNetworkInfo();
        return (aNetworkInfo != null && aNetworkInfo.isConnected());
    }

    @Override
    public void getBackendConfig() {
        GetBackendConfigClient.getBackendConfigService()
                // Async request to API
                .getConfig(FamilyRingtonesApplication.getContext().getString(R.string.config_backend_app_number), new Callback<Config>() {
                    @Override
                    public void success(Config aConfig, Response responseAPI) {
                        Log.i("Ringtones", "Config successfully retrieved!");

                        FamilyRingtonesApplication.config = aConfig;

                        // When the promoted link is a full URL, only the text after its first '='
                        // is kept; for example, a link ending in ?id=abc becomes abc. If there is
                        // no '=', indexOf gives -1, substring(0) runs, and the whole string is
                        // kept.
                        if (FamilyRingtonesApplication.config.getPromotedAppLink().contains("http")) {
                            FamilyRingtonesApplication.config.setPromotedAppLink(FamilyRingtonesApplication.config.getPromotedAppLink().substring(FamilyRingtonesApplication.config.getPromotedAppLink().indexOf("=") + 1));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        /* Set default config in case of error with api */
                        Log.e("Ringtones", "Error getting config. Error: " + error.getMessage());

                        // A default Config replaces the old value on failure, so code that reads
                        // the config afterwards finds a non-null object.
                        FamilyRingtonesApplication.config = new Config();
                    }
                });
    }

    @Override
    public boolean isShowCookiesDialog() {
        return view.isFirstRun();
    }

    @Override
    public void showCookiesDialog() {
        AlertDialog cookiesDialog = view.createCookiesDialog();
        view.showDialog(cookiesDialog);
    }

    @Override
    public void retardedChangeOfActivity() {
        view.showLoadingSplashScreen();
        // Posts what=200 to a fresh handler after Constants.SPLASH_SCREEN_TIME (5000 ms).
        // SplashActivity.handleMessage treats that message as the cue to leave the splash.
        view.initializeHandler().sendEmptyMessageDelayed(200, Constants.SPLASH_SCREEN_TIME);
    }
}
