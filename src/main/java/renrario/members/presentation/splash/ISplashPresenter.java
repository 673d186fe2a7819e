/*
 * Declares the splash presenter's operations. SplashPresenter implements them, and SplashActivity
 * drives them after passing itself to initialize.
 */
package renrario.members.presentation.splash;

public interface ISplashPresenter {

    void initialize(ISplashView view);

    void exitApplication();

    boolean networkConnection();

    void getBackendConfig();

    boolean isShowCookiesDialog();

    void showCookiesDialog();

    void retardedChangeOfActivity();
}
