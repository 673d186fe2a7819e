/*
 * Drives SoundPlayerActivity under Robolectric through playback, the set-as options, downloading,
 * the write-settings, storage and contacts permission paths, the rate dialog and going back. setUp
 * gives the fake MediaPlayer a 1000 ms clip and prepares the content resolver: the first
 * MediaStore insert gets id 1, and the bytes written to that row are captured, so STORED is where
 * every stored sound is expected. Helpers open dialogs, answer permission requests as the system
 * screen would, and read snackbar text and the presenter's MediaPlayer by reflection. Two tests
 * force older SDK levels and always restore the level in finally.
 */
package renrario.members.presentation.soundplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import renrario.members.AppState;
import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.utils.AdsManager;
import renrario.members.utils.PreferencesManager;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerActivityTest {
    /**
     * The sound is the same one the list opens at position 1, so title and file name follow from
     * "Your boss calling".
     */
    private static final int SOUND = R.raw.familyringtones_your_boss_calling;
    /**
     * Row 1 of the external audio table; it matches the id set for the first insert in setUp.
     */
    private static final Uri STORED = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1");

    private ContentResolver resolver;
    private ByteArrayOutputStream storedBytes;

    @Before
    public void setUp() {
        AppState.reset();
        // ShadowMediaPlayer needs media info registered for the data source. Here the clip lasts
        // 1000 ms and prepares with no delay, which is why completion occurs after idling 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://renrario.members/" + SOUND),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The host's MediaStore, as far as Robolectric plays it: inserts get ids from 1 on, and the
        // bytes written to the first one are kept.
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Without this, the inserted row's id would not be 1 and STORED would not match the URI
        // the app receives.
        shadowOf(resolver).setNextDatabaseIdForInserts(1);
        storedBytes = new ByteArrayOutputStream();
        // Bytes the app writes through an output stream opened on STORED land in storedBytes, so
        // tests compare them with the raw resource.
        shadowOf(resolver).registerOutputStream(STORED, storedBytes);
    }

    /**
     * Returns the controller rather than the activity so a test can recreate the activity.
     */
    private static ActivityController<SoundPlayerActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundPlayerActivity.class)
                .putExtra("SOUND_TITTLE", "Your boss calling")
                .putExtra("SOUND_RESOURCE_ID", SOUND);
        return Robolectric.buildActivity(SoundPlayerActivity.class, intent).setup();
    }

    private static SoundPlayerActivity launch() {
        return start().get();
    }

    private static RecyclerView openSetAsDialog(SoundPlayerActivity player) {
        player.findViewById(R.id.imageView_setAsButton).performClick();
        // Idling lets the dialog show and its RecyclerView lay out, so view holders exist for the
        // positions tapped later.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_setSoundAs);
    }

    /**
     * Option positions: 0 ringtone, 1 notification, 2 alarm, 3 contact ringtone, 4 share, and 5
     * the promoted app when it is on.
     */
    private static void setAs(SoundPlayerActivity player, int option) {
        openSetAsDialog(player).findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    private static String snackbar(Activity activity) {
        // Idle first so a snackbar posted on the main looper has been added to the view tree
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text.getText().toString();
    }

    private static void allowWriteSettings(boolean allowed) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the write-settings app-op for this app's uid and package; the tests use
        // MODE_ERRORED to stand for a missing grant.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static MediaPlayer sound(SoundPlayerActivity player) {
        // Reaches through two private fields by name, presenter and then selectedSound, so
        // renaming either in the activity breaks every test that uses this helper.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(player, "presenter"), "selectedSound");
    }

    private static int buttonImage(SoundPlayerActivity player) {
        ImageView play = player.findViewById(R.id.imageView_playButtonPlayer);
        // Returns the resource the play button's drawable was created from, play_button_player or
        // stop_button_player.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private static byte[] bundledSound() throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(SOUND)) {
            return in.readAllBytes();
        }
    }

    /**
     * When the same URI was updated more than once, the last update wins; returns null if the URI
     * was never updated.
     */
    private ContentValues lastUpdate(Uri uri) {
        ContentValues values = null;
        for (ShadowContentResolver.UpdateStatement update : shadowOf(resolver).getUpdateStatements()) {
            if (update.getUri().equals(uri)) {
                values = update.getContentValues();
            }
        }
        return values;
    }

    @Test
    public void playStopsAndPlaysAgainAndCompletionShowsPlayAndRotationReleasesTheSound() {
        ActivityController<SoundPlayerActivity> controller = start();
        SoundPlayerActivity player = controller.get();
        View play = player.findViewById(R.id.imageView_playButtonPlayer);
        assertEquals(View.VISIBLE, player.findViewById(R.id.adView_banner_soundPlayer).getVisibility());

        // The first click plays and shows the stop image, the second stops and shows the play
        // image, and the third plays again.
        play.performClick();
        assertTrue(sound(player).isPlaying());
        assertEquals(R.xml.stop_button_player, buttonImage(player));

        play.performClick();
        assertFalse(sound(player).isPlaying());
        assertEquals(R.xml.play_button_player, buttonImage(player));

        play.performClick();
        assertTrue(sound(player).isPlaying());
        // The clip lasts 1000 ms, so idling that long completes it, and completion resets the
        // button to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(sound(player).isPlaying());
        assertEquals(R.xml.play_button_player, buttonImage(player));

        play.performClick();
        // player still refers to the activity that existed before recreation, so the check reads
        // the MediaPlayer that activity held and expects it released.
        controller.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound(player)).getState());
    }

    @Test
    public void setAsDialogOffersMoreSoundsOnlyWithShowRefCruzada() {
        RecyclerView options = openSetAsDialog(launch());
        SetSoundAsListAdapter adapter = (SetSoundAsListAdapter) options.getAdapter();
        // Five options by default, from Ringtone at position 0 to Share at position 4.
        assertEquals(5, adapter.getItemCount());
        assertEquals("Ringtone", adapter.getItem(0).getText());
        assertEquals("Share", adapter.getItem(4).getText());

        FamilyRingtonesApplication.config.setShowRefCruzada(true);
        FamilyRingtonesApplication.config.setPromotedAppLink("some.package");
        // A second launch is needed because the dialog's option list reflects the config at the
        // time the activity is set up.
        SoundPlayerActivity player = launch();
        options = openSetAsDialog(player);
        assertEquals(6, options.getAdapter().getItemCount());
        options.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("market://details?id=some.package", shadowOf(player).getNextStartedActivity().getDataString());
    }

    @Test
    public void ringtoneIsStoredWithTheBundledBytesFlaggedAndMadeDefault() throws IOException {
        SoundPlayerActivity player = launch();

        setAs(player, 0);

        ContentValues stored = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
        // The file goes under Ringtones/Family Ringtones, and its name is the title with spaces
        // turned to underscores plus ".mp3".
        assertEquals("Ringtones/Family Ringtones", stored.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("Your_boss_calling.mp3", stored.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertArrayEquals(bundledSound(), storedBytes.toByteArray());
        // The ringtone flag is set by a later update on the stored row, not in the insert.
        assertTrue(lastUpdate(STORED).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(STORED.toString(), Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertEquals("Done", snackbar(player));
    }

    @Test
    public void notificationAndAlarmGetTheirOwnFlagAndDefault() {
        // Each option runs in a new activity. The checks read the latest update on STORED and the
        // matching default in Settings.System.
        setAs(launch(), 1);
        assertTrue(lastUpdate(STORED).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertEquals(STORED.toString(), Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND));

        setAs(launch(), 2);
        assertTrue(lastUpdate(STORED).getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertEquals(STORED.toString(), Settings.System.getString(resolver, Settings.System.ALARM_ALERT));
    }

    @Test
    public void withoutWriteSettingsTheSettingsScreenResultResumesTheAction() {
        allowWriteSettings(false);
        SoundPlayerActivity player = launch();
        setAs(player, 2);
        // Without the grant, the alarm default stays unset, and the permission dialog is showing.
        assertNull(Settings.System.getString(resolver, Settings.System.ALARM_ALERT));

        ShadowDialog.getLatestDialog().findViewById(R.id.button_settingsPermissionDialog).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        // Request code 69 identifies the write-settings round trip when its result comes back.
        assertEquals(69, settings.requestCode);

        // Back from the settings screen still without the grant: nothing is set.
        shadowOf(player).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("The app needs permission to modify system settings", snackbar(player));
        assertNull(Settings.System.getString(resolver, Settings.System.ALARM_ALERT));

        // The settings screen answers RESULT_CANCELED, whatever the user did there.
        allowWriteSettings(true);
        shadowOf(player).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Once the grant exists, even a RESULT_CANCELED return resumes the pending alarm action to
        // completion.
        assertEquals(STORED.toString(), Settings.System.getString(resolver, Settings.System.ALARM_ALERT));
        assertEquals("Done", snackbar(player));
    }

    /** Answers the permission request in flight as the host's permission screen does. */
    private static void answerPermissions(SoundPlayerActivity player, int... results) {
        // Assumes a permission request is in flight: the next activity started for result is taken
        // as the permission screen, and its result intent carries the names and results under the
        // framework's extra keys.
        ShadowActivity.IntentForResult screen = shadowOf(player).getNextStartedActivityForResult();
        String[] names = shadowOf(player).getLastRequestedPermission().requestedPermissions;
        shadowOf(player).receiveResult(screen.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void contactRingtoneAsksForContactsThenSetsThePickedContactsRingtone() {
        SoundPlayerActivity player = launch();
        setAs(player, 3);
        ShadowActivity.PermissionsRequest request = shadowOf(player).getLastRequestedPermission();
        // Request code 113 asks for both READ_CONTACTS and WRITE_CONTACTS in one request.
        assertEquals(113, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                request.requestedPermissions);

        // A single denial of the two is enough to block the picker and show the contacts message.
        answerPermissions(player, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals("The app needs permission to use your contacts", snackbar(player));
        assertNull(shadowOf(player).peekNextStartedActivityForResult());

        // The snackbar action asks for the permissions again; this time both are granted.
        player.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        answerPermissions(player, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult pick = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 70 marks the contact picker result.
        assertEquals(70, pick.requestCode);

        // Contact id 5; the CUSTOM_RINGTONE update on that contact's URI must point at the stored
        // sound.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5");
        shadowOf(player).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals(STORED.toString(), lastUpdate(contact).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("Done", snackbar(player));
    }

    @Test
    public void shareSendsTheStoredSoundToAChooser() {
        SoundPlayerActivity player = launch();
        setAs(player, 4);

        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT; it must send audio with the stored
        // row as its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        assertEquals(STORED, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadStoresTheSoundAndNamesWhere() throws IOException {
        SoundPlayerActivity player = launch();
        player.findViewById(R.id.imageView_downloadSoundButton).performClick();

        assertArrayEquals(bundledSound(), storedBytes.toByteArray());
        // From Android Q on, the message names the MediaStore relative path plus the file name,
        // not a file system path.
        assertEquals("Sound downloaded to: /Ringtones/Family Ringtones/Your_boss_calling.mp3", snackbar(player));
    }

    @Test
    public void rateDialogShowsOnTheOpeningThatEqualsTheCount() {
        PreferencesManager preferences = PreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        // The launch after this one shows no dialog and the one after that does. With 9 stored,
        // the next launch shows it at once.
        preferences.setNumberOfInteractions(8);
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        SoundPlayerActivity player = launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.button_accept_rateAppDialog).performClick();
        assertEquals("market://details?id=renrario.members", shadowOf(player).getNextStartedActivity().getDataString());

        preferences.setNumberOfInteractions(9);
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel_rateAppDialog).performClick();
        // Cancel resets the stored interaction count to 0.
        assertEquals(0, preferences.getNumberOfInteractions());
    }

    @Test
    public void goingBackReleasesTheSoundAndShowsThePlayerInterstitialOnTheCount() {
        FamilyRingtonesApplication.config.setSoundPlayerToSoundList(2);
        SoundPlayerActivity player = launch();
        // The go-back button releases the sound and finishes without an ad, since the counter only
        // reaches 1.
        player.findViewById(R.id.imageView_goBackButton).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound(player)).getState());
        assertTrue(player.isFinishing());
        assertEquals(1, FamilyRingtonesApplication.soundPlayerToSoundListTransitions);

        player = launch();
        AdsManager.loadIntersticialSoundPlayer(player);
        InterstitialAd ad = FamilyRingtonesApplication.interstitialSoundPlayerAdmob;
        // The second return reaches the count of 2: the ad shows, the sound is still released and
        // the activity finishes.
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound(player)).getState());
        assertTrue(player.isFinishing());
        // Shown and dismissed (stand-in): a new one is loaded and the count starts again.
        assertNotSame(ad, FamilyRingtonesApplication.interstitialSoundPlayerAdmob);
        assertEquals(0, FamilyRingtonesApplication.soundPlayerToSoundListTransitions);
    }

    private static void sdk(int version) {
        // Overwrites Build.VERSION.SDK_INT for the whole JVM, so callers must restore it as the
        // finally blocks below do.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", version);
    }

    @Test
    public void beforeAndroidRStoragePermissionIsAskedAndResumesTheDownloadOrTheContactChoice() throws IOException {
        try {
            sdk(Build.VERSION_CODES.P);
            SoundPlayerActivity player = launch();
            player.findViewById(R.id.imageView_downloadSoundButton).performClick();
            // Below R, download asks for storage permission with request code 112.
            assertEquals(112, shadowOf(player).getLastRequestedPermission().requestCode);
            answerPermissions(player, PackageManager.PERMISSION_DENIED);
            assertEquals("The app needs permission to store the sound", snackbar(player));

            // From R on, the retry leads to the all-files-access screen instead.
            sdk(Build.VERSION_CODES.R);
            // The retry checks the SDK level when it runs, so switching to R now sends it to the
            // all-files-access settings screen instead.
            player.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_settingsPermissionDialog).performClick();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    shadowOf(player).getNextStartedActivityForResult().intent.getAction());

            sdk(Build.VERSION_CODES.P);
            player.findViewById(R.id.imageView_downloadSoundButton).performClick();
            answerPermissions(player, PackageManager.PERMISSION_GRANTED);
            // Below Q the sound is written as a plain file in a Family Ringtones folder under
            // external storage, and the message names the full path.
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Family Ringtones/";
            assertArrayEquals(bundledSound(), Files.readAllBytes(Paths.get(folder, "Your_boss_calling.mp3")));
            assertEquals("Sound downloaded to: " + folder + "Your_boss_calling.mp3", snackbar(player));

            setAs(player, 3);
            // Below R, the contact option first needs storage permission; once that is granted it
            // goes on to the contacts request, code 113.
            answerPermissions(player, PackageManager.PERMISSION_GRANTED);
            assertEquals(113, shadowOf(player).getLastRequestedPermission().requestCode);
        } finally {
            // VANILLA_ICE_CREAM is what this test restores, whatever the assertions above did.
            sdk(Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void beforeAndroidQAFailedStoreOffersARetryThatStoresThePlainFile() throws IOException {
        try {
            sdk(Build.VERSION_CODES.P);
            // Granted up front so the store attempt skips the storage request and reaches the
            // folder step.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Robolectric's MediaStore refuses the _data column that the app sets before Q, so the
            // walk stops at the write-settings dialog.
            allowWriteSettings(false);
            // A file where the app's folder should be: the sound cannot be stored.
            File folder = new File(Environment.getExternalStorageDirectory(), "Family Ringtones");
            // createNewFile must succeed, so nothing named Family Ringtones existed in external
            // storage before.
            assertTrue(folder.createNewFile());
            SoundPlayerActivity player = launch();
            setAs(player, 0);
            assertEquals("Unexpected error", snackbar(player));

            assertTrue(folder.delete());
            // With the blocking file gone, the snackbar's retry creates the folder and writes the
            // plain file.
            player.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
            assertTrue(new File(folder, "Your_boss_calling.mp3").exists());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            sdk(Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }
}
