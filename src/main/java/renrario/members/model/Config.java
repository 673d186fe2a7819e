/*
 * Holds the settings that can be tuned remotely for the promoted app, the rate dialog and ads.
 * Every field has a default, so an instance is usable before or without any backend response. The
 * sound list uses showRefCruzada, promotedAppLink and promotedAppName to decide whether to insert
 * a promoted row. showListAd and soundListToSoundPlayer gate the interstitial shown between the
 * list and the player, and showBannerAd gates the list banner.
 */
package renrario.members.model;

public class Config {

    /**
     * Formatted into Constants.GOOGLE_PLAY_RATE_URL when the promoted row or button is tapped.
     * When it is null or empty, the list adds no promoted row even if showRefCruzada is true.
     */
    private String promotedAppLink="oldphoneringtones.classicoldringtones2017";
    /**
     * Defaults to false, so neither the promoted row nor the "more sounds" button appears unless
     * the config turns it on.
     */
    private boolean showRefCruzada=false;
    /**
     * Rate dialog threshold: the player shows it only on the opening whose count equals this value,
     * and only with showAppirater.
     */
    private int appiraterViews=10;
    /**
     * The list shows its interstitial only when the transition counter equals this value exactly,
     * and only while showListAd is true. For example, with 6 the sixth tap on a sound is the one
     * that tries to show the ad. The counter goes back to 0 when a loaded interstitial is used.
     */
    private int soundListToSoundPlayer=6;
    /**
     * Interstitial threshold for going back from the player to the list, used like
     * soundListToSoundPlayer.
     */
    private int soundPlayerToSoundList=10;
    private boolean showSplashAd=true;
    private String promotedAppName="Top Sounds!!";
    /**
     * Read by the list presenter's shouldShowBannerAd. When it is false, the list banner is never
     * loaded.
     */
    private boolean showBannerAd=true;
    /**
     * Must be true, in addition to the counter matching soundListToSoundPlayer, before the
     * list-to-player interstitial is attempted.
     */
    private boolean showListAd=true;
    private boolean showAppirater=true;

    public String getPromotedAppLink() {
        return promotedAppLink;
    }

    public void setPromotedAppLink(String promotedAppLink) {
        this.promotedAppLink = promotedAppLink;
    }

    public boolean isShowRefCruzada() {
        return showRefCruzada;
    }

    public void setShowRefCruzada(boolean showRefCruzada) {
        this.showRefCruzada = showRefCruzada;
    }

    public int getAppiraterViews() {
        return appiraterViews;
    }

    public void setAppiraterViews(int appiraterViews) {
        this.appiraterViews = appiraterViews;
    }

    public int getSoundListToSoundPlayer() {
        return soundListToSoundPlayer;
    }

    public void setSoundListToSoundPlayer(int soundListToSoundPlayer) {
        this.soundListToSoundPlayer = soundListToSoundPlayer;
    }

    public int getSoundPlayerToSoundList() {
        return soundPlayerToSoundList;
    }

    public void setSoundPlayerToSoundList(int soundPlayerToSoundList) {
        this.soundPlayerToSoundList = soundPlayerToSoundList;
    }

    public boolean isShowSplashAd() {
        return showSplashAd;
    }

    public void setShowSplashAd(boolean showSplashAd) {
        this.showSplashAd = showSplashAd;
    }

    public String getPromotedAppName() {
        return promotedAppName;
    }

    public void setPromotedAppName(String promotedAppName) {
        this.promotedAppName = promotedAppName;
    }

    public boolean isShowBannerAd() {
        return showBannerAd;
    }

    public void setShowBannerAd(boolean showBannerAd) {
        this.showBannerAd = showBannerAd;
    }

    public boolean isShowListAd() {
        return showListAd;
    }

    public void setShowListAd(boolean showListAd) {
        this.showListAd = showListAd;
    }

    public boolean isShowAppirater() {
        return showAppirater;
    }

    public void setShowAppirater(boolean showAppirater) {
        this.showAppirater = showAppirater;
    }
}
