/*
 * Declares what the sound player screen asks of its presenter: setting up and toggling playback,
 * filling and showing the set-as options dialog, applying the sound as ringtone, notification,
 * alarm or contact ringtone, sharing or saving it, checking permissions, and deciding on ads and
 * the rate prompt. The screen is handed over through initialize, before any other call uses it.
 */
package renrario.members.presentation.soundplayer;

import android.net.Uri;

import java.util.List;

public interface ISoundPlayerPresenter {
    void initialize(SoundPlayerActivity view);
    void getSoundListItemInfo();
    void getReadyToPlaySound();
    void playSound();
    void releaseSound();
    void showSetAsDialog();
    void populateSetSoundAsOptions();
    void handleSettingsPermission(int soundMode);
    void dialogWritingPermission();
    void setSoundAsRingtone();
    void setSoundAsNotification();
    void setSoundAsAlarm();
    /**
     * selectedOption takes a RingtoneManager type constant, which is what the three shortcut
     * methods above pass through.
     */
    void setSoundAsRingtoneOrNotificationOrAlarm(int selectedOption);
    void selectContactFromContactList();
    void setAsShareSound();
    void setAsMoreSounds();
    void downloadSound();
    void shouldRateApp();
    boolean shouldShowInterstitial();
    boolean shouldShowBannerAd();
    boolean checkWriteExternalStoragePermission();
    void makeWriteExternalStoragePermissionRequest();
    void createSnackbarWrittingPermissionRetry();
    void makeRequiredPermissionRequest(List<String> permissionsToRequest);
    /**
     * Returns the contact permissions still to be requested; the list is empty when none is
     * missing.
     */
    List<String> checkNeededPermissionsForSoundAsContact();
    void createSnackbarMultiplePermissionRetry();
    void setSoundAsContactRingtone(Uri uri);
}
