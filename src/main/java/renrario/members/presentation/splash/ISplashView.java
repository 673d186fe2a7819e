/*
 * Declares what the splash presenter needs from its screen. SplashPresenter reaches Android
 * services, preferences, dialogs and the timing handler only through this interface.
 */
package renrario.members.presentation.splash;

import android.net.ConnectivityManager;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public interface ISplashView {

    void exitApp();

    ConnectivityManager getConnectivityManager();

    boolean isFirstRun();

    AlertDialog createCookiesDialog();

    void showDialog(AlertDialog dialog);

    void showLoadingSplashScreen();

    Handler initializeHandler();
}
