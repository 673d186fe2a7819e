/*
 * Drives the sound player screen: it takes the sound's title and raw resource id from the view,
 * plays and rewinds a MediaPlayer, and copies the raw sound into shared storage before using it as
 * ringtone, notification, alarm, contact ringtone, share or download. Calls must come in order:
 * initialize, then getSoundListItemInfo, then getReadyToPlaySound, because each fills fields the
 * next one reads. The copy step branches on Android 10: newer devices write through MediaStore and
 * keep the entry in currentUri, older ones write a file under legacyStoredSoundPath. Ads and the
 * rate prompt are decided by comparing counters with FamilyRingtonesApplication.config.
 */
package renrario.members.presentation.soundplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.model.SetSoundAsListItem;

public class SoundPlayerPresenter implements ISoundPlayerPresenter {

    /**
     * Set by initialize and dereferenced by nearly every method, so initialize must run first.
     */
    private ISoundPlayerView view;
    /**
     * Filled by getSoundListItemInfo; it must be non-null before getReadyToPlaySound, which calls
     * replace on it.
     */
    private String soundTittle;
    private int soundResId;
    private MediaPlayer selectedSound;
    /**
     * Built from the title with spaces turned into underscores, e.g. "Happy Birthday" gives
     * "Happy_Birthday.mp3"; the MediaStore lookup matches display names against it.
     */
    private String storedSoundFileName;
    /**
     * External storage root plus the app name, ending in a slash so the file name can be appended
     * directly.
     */
    private String legacyStoredSoundPath;
    /**
     * Set only by storeSoundOnPhone on Android 10 and later, and read on those versions by
     * setSound, setSoundAsContactRingtone and setAsShareSound.
     */
    private Uri currentUri;

    @Override
    public void initialize(SoundPlayerActivity view) {
        this.view = view;
    }

    @Override
    public void getSoundListItemInfo() {
        soundTittle = view.getSongTittle();
        soundResId = view.getSongResId();
    }

    @Override
    public void getReadyToPlaySound() {
        // The file name and legacy path are computed before the player is created, so they are set
        // even if the player creation fails.
        storedSoundFileName = soundTittle.replace(" ", "_") + ".mp3";
        legacyStoredSoundPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + view.getAppName() + "/";
        try {
            // Any failure creating the player is swallowed, leaving selectedSound null;
            // releaseSound checks for that.
            selectedSound = view.getSelectedSound(soundResId);
            selectedSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When playback ends on its own, the button goes back to the play image.
                    view.setPlayStopButtonImage(R.xml.play_button_player);
                }
            });
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void playSound() {
        try {
            // Acts as a toggle: a player that is not playing starts, and a playing one is stopped
            // and reloaded.
            if(selectedSound != null && !selectedSound.isPlaying()) {
                view.setPlayStopButtonImage(R.xml.stop_button_player);
                selectedSound.start();
            }
            else {
                // A stopped MediaPlayer cannot start again until it is prepared, so it is reset,
                // pointed back at its raw resource through an android.resource URI and prepared
                // synchronously; the next tap then plays from the beginning.
                view.setPlayStopButtonImage(R.xml.play_button_player);
                selectedSound.stop();
                selectedSound.reset();
                selectedSound = view.setSoundDataSource(selectedSound, Uri.parse("android.resource://" + view.getAppPackageName() + "/" + soundResId));
                selectedSound.prepare();
            }
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void releaseSound() {
        if(selectedSound != null) {
            // The field still holds the released player, so getReadyToPlaySound must run again
            // before the player is used.
            selectedSound.release();
        }
    }

    @Override
    public void showSetAsDialog() {
        AlertDialog setSoundAsDialog = view.createSetSoundAsDialog();
        view.showDialog(setSoundAsDialog);
    }

    @Override
    public void populateSetSoundAsOptions() {
        List<SetSoundAsListItem> setAsOptions = getSetAsOptions();
        // The adapter has to exist before setSetSoundAsListAdapter attaches it, which fixes this
        // order.
        view.createSetAsListAdapter(setAsOptions);
        view.setSetSoundAsListAdapter();
    }

    private List<SetSoundAsListItem> getSetAsOptions() {
        return view.getSetSoundAsOptions();
    }

    @Override
    public boolean checkWriteExternalStoragePermission() {
        return view.checkWriteExternalStoragePermission();
    }

    @Override
    public void makeWriteExternalStoragePermissionRequest() {
        view.makeWriteExternalStorageRequestPermission();
    }

    @Override
    public void createSnackbarWrittingPermissionRetry() {
        view.createSnackbarRetryWrittingPermissions();
    }

    @Override
    public void setSoundAsRingtone() {
        // The three shortcuts differ only in the RingtoneManager type they pass through, which
        // later picks the MediaStore flag in setSound.
        setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_RINGTONE);
    }

    @Override
    public void setSoundAsNotification() {
        setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public void setSoundAsAlarm() {
        setSoundAsRingtoneOrNotificationOrAlarm(RingtoneManager.TYPE_ALARM);
    }

    @Override
    public void setSoundAsRingtoneOrNotificationOrAlarm(int selectedOption) {
        // The sound is copied first so that the media entry or file exists before its flags and
        // the system default are changed.
        boolean couldStoreSound = storeSoundOnPhone();
        if(couldStoreSound) {
            // On Android 9 and lower this clears any MediaStore row for the legacy file, so the
            // fresh insert in setSound does not leave a duplicate.
            removeSoundFromInternalSoundsTable();
            handleSettingsPermission(selectedOption);
        }
        else {
            // The option is passed along so the retry snackbar can repeat the same kind of
            // setting.
            view.createSnackbarRetryBecauseUnespectedError(selectedOption);
        }
    }

    /**
     * Copies the raw resource into shared storage and sets currentUri on Android 10 and later.
     * Returns false on I/O failure, and when the MediaStore insert or write fails.
     */
    private boolean storeSoundOnPhone() {
        // The whole resource is read into memory, with the buffer sized by available() and filled
        // by a single read call.
        InputStream input = view.getInputStream(soundResId);
        try {
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // The query has no selection, so it lists every audio entry in shared storage and
                // the loop compares display names itself; a match returns true without rewriting
                // any bytes.
                Cursor cursor = view.getTheContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.DISPLAY_NAME},
                        null, null);

                // Reuse the media entry if the sound was already stored
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                            String currentStoredSoundName = cursor.getString(nameColumn);
                            if(currentStoredSoundName.equals(storedSoundFileName)) {
                                int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                                String id = cursor.getString(idColumn);
                                currentUri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + id);
                                cursor.close();
                                return true;
                            }

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                // Both timestamps are the current time in whole seconds: milliseconds divided by
                // 1000 with the remainder dropped, e.g. 5,250 ms gives 5.
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis() / 1000);
                // Places the new entry under Ringtones followed by the app name on shared storage.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Ringtones/" + view.getAppName());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, storedSoundFileName);
                // The entry stays pending while its bytes are written; the update after the write
                // clears the flag.
                values.put(MediaStore.MediaColumns.IS_PENDING, true);
                currentUri = view.getTheContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                if (currentUri != null) {
                    try {
                        // If openOutputStream returns null, no bytes are written, but the entry is
                        // still marked not pending and the method returns true.
                        OutputStream os = view.getTheContentResolver().openOutputStream(currentUri);
                        if (os != null) {
                            os.write(buffer);
                            os.flush();
                            os.close();
                        }
                        values.put(MediaStore.MediaColumns.IS_PENDING, false);
                        // The update resends every column in values, not just the cleared pending
                        // flag.
                        view.getTheContentResolver().update(currentUri, values, null, null);
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return false;
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                else {
                    // The insert gave no entry to write into, so currentUri stays null.
                    return false;
                }
            }
            else {
                // On older versions the sound goes straight to a file path; the result of mkdirs
                // is not checked, so a missing folder surfaces as the FileNotFoundException below.
                File dirLegacyStoreSound = new File(legacyStoredSoundPath);
                if (!dirLegacyStoreSound.exists()) {
                    new File(legacyStoredSoundPath).mkdirs();
                }
                // FileOutputStream replaces any existing file of that name, so repeated stores
                // overwrite the copy, and try-with-resources closes the stream on every path.
                try (FileOutputStream fileOutputStream = new FileOutputStream(legacyStoredSoundPath + storedSoundFileName)) {
                    fileOutputStream.write(buffer);
                    fileOutputStream.flush();
                }
                catch (FileNotFoundException e) {
                    return false;
                }
                catch (IOException e) {
                    return false;
                }
            }
        }
        catch (IOException ex) {
            // Reached when reading the raw resource fails.
            return false;
        }

        return true;
    }

    private void removeSoundFromInternalSoundsTable() {
        // Only the legacy file path has a DATA row to remove; on Android 10 and later this method
        // does nothing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                Uri uriStoredSound = MediaStore.Audio.Media.getContentUriForPath(legacyStoredSoundPath + storedSoundFileName);
                // delete returns the number of rows removed, and only the log message depends on
                // it.
                int existed = view.getTheContentResolver().delete(uriStoredSound, MediaStore.MediaColumns.DATA + "=?", new String[]{legacyStoredSoundPath + storedSoundFileName});
                if (existed > 0) {
                    Log.i("RingtonesApp", "The sound has been deleted from internal table so it will not be shown twice!");
                }
                else {
                    Log.i("RingtonesApp", "There was not any record on internal table of this sound so don't need delete it");
                }
            }
            catch (Exception ignored) {
            }
        }
    }

    @Override
    public void handleSettingsPermission(int selectedOption){
        // Setting a system default needs the settings permission; without it a dialog is shown
        // instead, selectedOption is not handed to that dialog, and setSound does not run.
        if(view.isSettingPermissionConceded()){
            setSound(selectedOption);
        }
        else{
            AlertDialog settingsPermissionDialog = view.createSettingsPermissionDialog();
            view.showDialog(settingsPermissionDialog);
        }
    }

    @Override
    public void dialogWritingPermission() {
        AlertDialog writingPermissionDialog = view.createWritingPermissionDialog();
        view.showDialog(writingPermissionDialog);
    }

    private void setSound(int selectedOption) {
        File storedSoundFile;
        ContentValues specificValues = new ContentValues();

        // Each type sets its own MediaStore flag; any other value falls to the default and is
        // treated as a ringtone.
        switch (selectedOption) {
            case RingtoneManager.TYPE_RINGTONE:
                specificValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
            case RingtoneManager.TYPE_NOTIFICATION:
                specificValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                break;
            case RingtoneManager.TYPE_ALARM:
                specificValues.put(MediaStore.Audio.Media.IS_ALARM, true);
                break;
            default:
                specificValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The columns written by storeSoundOnPhone are sent again together with the type flag,
            // with IS_PENDING false.
            specificValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            specificValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            specificValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis() / 1000);
            specificValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Ringtones/" + view.getAppName());
            specificValues.put(MediaStore.MediaColumns.DISPLAY_NAME, storedSoundFileName);
            specificValues.put(MediaStore.MediaColumns.IS_PENDING, false);

            // Relies on currentUri set by the preceding storeSoundOnPhone on the same screen, which
            // fails when no media entry could be made.
            int n = view.getTheContentResolver().update(currentUri, specificValues, null, null);
            // The update count is only logged, and the default is set whether or not a row
            // changed.
            Log.e("STATUS", "Updated new: " + n);
            view.setActualDefaultRingtoneUri(selectedOption, currentUri);
        }
        else {
            // On older versions the file is registered as a new MediaStore row, with DATA pointing
            // at the file and SIZE read from it, and the URI that insert returns becomes the
            // system default.
            storedSoundFile = new File(legacyStoredSoundPath, storedSoundFileName);

            specificValues.put(MediaStore.MediaColumns.DATA, storedSoundFile.getAbsolutePath());
            specificValues.put(MediaStore.MediaColumns.TITLE, soundTittle);
            specificValues.put(MediaStore.MediaColumns.SIZE, storedSoundFile.length());
            specificValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(storedSoundFile.getAbsolutePath());
            Uri uri = view.getTheContentResolver().insert(newUri, specificValues);
            view.setActualDefaultRingtoneUri(selectedOption, uri);
        }

        // The done message is shown on both branches, whatever the update or insert returned.
        view.createSnackbarInformation(view.getTextDone());
    }

    @Override
    public void makeRequiredPermissionRequest(List<String> permissionsToRequest) {
        view.makeRequiredPermissionsRequest(permissionsToRequest);
    }

    @Override
    public List<String> checkNeededPermissionsForSoundAsContact() {
        int readContactsPermission = view.checkReadContactsPermission();
        int writeContactsPermission = view.checkWriteContactsPermission();

        List<String> permissionsToRequest = new ArrayList<>();
        // Each denied permission is added; e.g. read granted and write denied gives just
        // WRITE_CONTACTS.
        if(readContactsPermission != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.READ_CONTACTS);
        }
        if(writeContactsPermission != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.WRITE_CONTACTS);
        }

        return permissionsToRequest;
    }

    @Override
    public void createSnackbarMultiplePermissionRetry() {
        view.createSnackbarRetryMultiplePermission();
    }

    @Override
    public void selectContactFromContactList() {
        // The copy is made before the contact picker opens, so the stored sound exists when
        // setSoundAsContactRingtone gets the chosen contact; on failure nothing is shown and the
        // picker stays closed.
        boolean couldStoreSound = storeSoundOnPhone();
        if(couldStoreSound) {
            view.makeIntentToSelectContact();
        }
    }

    @SuppressLint("Range")
    @Override
    public void setSoundAsContactRingtone(Uri contactUri) {
        ContentValues values;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // On Android 9 and lower the legacy file is registered and the contact is pointed at
            // its media URI.
            File storedSoundFile = new File(legacyStoredSoundPath, storedSoundFileName);

            values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, storedSoundFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, soundTittle);
            values.put(MediaStore.MediaColumns.SIZE, storedSoundFile.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(storedSoundFile.getAbsolutePath());
            Uri uri = view.getTheContentResolver().insert(newUri, values);

            // Insert fails when the sound is already registered, so look up its existing id
            if(uri == null) {
                Cursor existingCursor = view.getTheContentResolver().query(newUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{ legacyStoredSoundPath + storedSoundFileName }, null);
                existingCursor.moveToFirst();
                int ringtoneID = existingCursor.getInt(existingCursor.getColumnIndex(MediaStore.MediaColumns._ID));

                // The found id is appended to the collection URI, e.g. id 42 gives the collection
                // URI followed by "/42".
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString() + "/" + ringtoneID);
                existingCursor.close();
            }
            else {
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
            }

            // The same values, media columns plus CUSTOM_RINGTONE, are written to the contact; the
            // done message appears only when exactly one row changed.
            int isSaved = view.getTheContentResolver().update(contactUri, values, null, null);
            if(isSaved == 1) {
                view.createSnackbarInformation(view.getTextDone());
            }
        }
        else{
            values = new ContentValues();
            // Uses currentUri from the store made in selectContactFromContactList, so that call
            // must come first on the same presenter.
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, currentUri.toString());
            int isSaved = view.getTheContentResolver().update(contactUri, values, null, null);

            Log.e("STATUS", "Updated new: " + isSaved);
            if(isSaved == 1) {
                view.createSnackbarInformation(view.getTextDone());
            }
        }
    }

    @Override
    public void setAsShareSound() {
        boolean couldStoreSound = storeSoundOnPhone();
        if(couldStoreSound) {
            // Newer versions share the MediaStore content URI, and older ones hand over the folder
            // path and file name.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                view.shareSound(currentUri);
            }
            else{
                view.shareSoundLegacy(legacyStoredSoundPath, storedSoundFileName);
            }
        }
        else {
            view.createSnackbarInformation(view.getTextUnespectedError());
        }
    }

    @Override
    public void setAsMoreSounds() {
        view.startActivityPromotedApp();
    }

    @Override
    public void downloadSound() {
        boolean couldStoreSound = storeSoundOnPhone();
        if(couldStoreSound) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // The message shows the relative shared-storage folder on Android 10 and later,
                // and the full legacy path on older versions.
                view.createSnackbarInformation(view.getTextSoundDownloaded("/Ringtones/" + view.getAppName() + "/", storedSoundFileName));
            }
            else{
                view.createSnackbarInformation(view.getTextSoundDownloaded(legacyStoredSoundPath, storedSoundFileName));
            }
        }
        else {
            view.createSnackbarInformation(view.getTextUnespectedError());
        }
    }

    @Override
    public boolean shouldShowInterstitial(){
        // True only when the transition count exactly equals the configured value and list ads are
        // on; e.g. with 3 configured, a count of 3 gives true and 2 or 4 give false.
        return FamilyRingtonesApplication.soundPlayerToSoundListTransitions == FamilyRingtonesApplication.config.getSoundPlayerToSoundList() && FamilyRingtonesApplication.config.isShowListAd();
    }

    @Override
    public void shouldRateApp(){
        // The pre-increment stores and tests the new count: a stored 4 becomes 5, and with
        // appiraterViews at 5 and the rater enabled the dialog shows; only equality triggers it,
        // so later counts of 6 or 7 do not.
        int numberOfInteractions = view.getNumberOfInteractions();
        view.setNumberOfInteractions(++numberOfInteractions);

        if(FamilyRingtonesApplication.config.isShowAppirater() && numberOfInteractions == FamilyRingtonesApplication.config.getAppiraterViews()) {
            AlertDialog rateDialog = view.createDialogRateApp();
            view.showDialog(rateDialog);
        }
    }

    @Override
    public boolean shouldShowBannerAd(){
        // Banner visibility comes straight from the shared config, with no counter involved.
        return FamilyRingtonesApplication.config.isShowBannerAd();
    }
}
