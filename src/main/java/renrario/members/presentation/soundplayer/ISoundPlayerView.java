/*
 * Declares the Android-facing services the presenter needs from the player screen: the chosen
 * sound's title and raw resource id, MediaPlayer creation, dialogs and snackbars, localized texts,
 * a ContentResolver, permission checks and requests, sharing and contact picking. The presenter
 * keeps no Android context of its own, so every resource, stream and system call goes through
 * these methods. Several creators return an AlertDialog that the presenter then passes back to
 * showDialog, which splits building a dialog from showing it.
 */
package renrario.members.presentation.soundplayer;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import renrario.members.model.SetSoundAsListItem;

public interface ISoundPlayerView {
    String getSongTittle();
    int getSongResId();
    MediaPlayer getSelectedSound(int soundResId);
    /**
     * Returns the player to keep using; after a reset the presenter replaces its own reference
     * with this return value.
     */
    MediaPlayer setSoundDataSource(MediaPlayer mp, Uri soundPath) throws IOException;
    String getAppPackageName();
    void setPlayStopButtonImage(int drawable);
    AlertDialog createSetSoundAsDialog();
    void showDialog(AlertDialog dialog);
    void setSetSoundAsListAdapter();
    void createSetAsListAdapter(List<SetSoundAsListItem> setAsOptions);
    List<SetSoundAsListItem> getSetSoundAsOptions();
    boolean checkWriteExternalStoragePermission();
    void makeWriteExternalStorageRequestPermission();
    void createSnackbarRetryWrittingPermissions();
    void createSnackbarRetryBecauseUnespectedError(int option);
    InputStream getInputStream(int rawSound);
    String getAppName();
    boolean isSettingPermissionConceded();
    AlertDialog createSettingsPermissionDialog();
    AlertDialog createWritingPermissionDialog();
    ContentResolver getTheContentResolver();
    /**
     * selectedOption is one of the RingtoneManager type constants picked by the presenter.
     */
    void setActualDefaultRingtoneUri(int selectedOption, Uri storedSoundUri);
    void createSnackbarInformation(String text);
    String getTextSoundDownloaded(String path, String fileName);
    String getTextDone();
    String getTextUnespectedError();
    void shareSound(Uri currentUri);
    void shareSoundLegacy(String storedSoundPath, String storedSoundFileName);
    void startActivityPromotedApp();
    /**
     * The presenter reads this counter, increments it and writes it back on each rate-prompt
     * check.
     */
    int getNumberOfInteractions();
    void setNumberOfInteractions(int numberOfInteractions);
    AlertDialog createDialogRateApp();
    void createSnackbarRetryMultiplePermission();
    void makeRequiredPermissionsRequest(List<String> permissionsToRequest);
    /**
     * Both return permission states that the presenter compares against
     * PackageManager.PERMISSION_GRANTED.
     */
    int checkReadContactsPermission();
    int checkWriteContactsPermission();
    void makeIntentToSelectContact();
}
