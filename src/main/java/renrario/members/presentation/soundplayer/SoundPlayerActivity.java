/*
 * Plays one sound resource and lets the user apply it as ringtone, notification, alarm or contact
 * ringtone, share it, or download it. The activity is the view for a presenter: onCreate inflates
 * the binding and passes itself to presenter.initialize. From then on, clicks go to the presenter,
 * and the presenter calls back here to read intent extras, build dialogs, show snackbars and reach
 * system services. Operations that need storage access record a code in action before asking, and
 * the permission and activity result handlers read it to resume that operation. Ad state and the
 * exit counter are static FamilyRingtonesApplication fields.
 */
package renrario.members.presentation.soundplayer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.databinding.ActivitySoundPlayerBinding;
import renrario.members.model.SetSoundAsListItem;
import renrario.members.utils.AdsManager;
import renrario.members.utils.Constants;
import renrario.members.utils.PreferencesManager;

/**
 * Most public methods are ISoundPlayerView callbacks made by the presenter. The MediaPlayer built
 * in getSelectedSound is returned to the caller and not kept here, so releasing it goes through
 * presenter.releaseSound.
 */
public class SoundPlayerActivity extends AppCompatActivity implements ISoundPlayerView {
    /**
     * Built in the constructor, so it is never null in any handler below, but it receives this
     * view only when onCreate calls initialize.
     */
    private ISoundPlayerPresenter presenter;
    private ActivitySoundPlayerBinding binding;
    /**
     * Assigned only when createSetSoundAsDialog inflates the dialog layout.
     * setSetSoundAsListAdapter and the option click listener both read it, so they rely on that
     * dialog having been built first.
     */
    private RecyclerView recyclerViewSetSoundAsList;
    private SetSoundAsListAdapter setSoundAsListAdapter;
    /**
     * The dialog fields are kept so that buttons inside each dialog can cancel the dialog that
     * holds them. Each field is replaced whenever its create method runs again.
     */
    private AlertDialog setSoundAsDialog;
    private AlertDialog settingsPermissionDialog;
    private AlertDialog writingPermissionDialog;
    /**
     * Remembers which operation asked for storage permission, so the result handler can resume it:
     * the RingtoneManager type for ringtone, notification or alarm, 3 for contact,
     * ACTION_SET_AS_SHARE_SOUND or ACTION_DOWNLOAD_SOUND. The contact option then asks for the
     * contacts permissions under REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private int action;
    private AlertDialog rateAppDialog;
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. The callback ignores the result code and checks the
     * all-files grant itself. It only reports the outcome and does not resume the pending action;
     * below Android R it does nothing.
     */
    private ActivityResultLauncher<Intent> storageActivityResultLauncher=registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()){
                            Log.d("RINGTONES", "onActivityResult: Manage External Storage Permissions Granted");
                        } else {
                            Snackbar.make(binding.placeSnackBar, R.string.snackbar_error_writting_permissions, Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            });

    /**
     * Creating the presenter here, before any lifecycle callback, keeps every later presenter call
     * free of a null check.
     */
    public SoundPlayerActivity() {
        presenter=new SoundPlayerPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the binding does not outlive the views. Any callback that arrives later and
        // uses binding (snackbars, the storage result) would then throw. The sound is released
        // and the shared banner dropped, since this screen is gone however it was closed.
        binding=null;
        presenter.releaseSound();
        FamilyRingtonesApplication.bannerSoundPlayerAdmob=null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is assigned before any presenter call, since view methods such as
        // setPlayStopButtonImage and the snackbar builders read it.
        binding=ActivitySoundPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter.initialize(this);
        // The banner view goes into a static application field before loadBannerSoundPlayer is
        // called. onDestroy sets the field back to null, so the static field does not keep this
        // screen's view.
        FamilyRingtonesApplication.bannerSoundPlayerAdmob=findViewById(R.id.adView_banner_soundPlayer);
        if (presenter.shouldShowBannerAd()) {
            AdsManager.loadBannerSoundPlayer();
        }
        presenter.getSoundListItemInfo();
        presenter.getReadyToPlaySound();
        presenter.shouldRateApp();
        // Click listeners are attached only after the presenter has been initialized, so no click
        // can reach it earlier.
        binding.imageViewPlayButtonPlayer.setOnClickListener(listenerPlayButton());
        binding.imageViewSetAsButton.setOnClickListener(listenerSetAsButton());
        binding.imageViewDownloadSoundButton.setOnClickListener(listenerDownloadSoundButton());
        binding.imageViewGoBackButton.setOnClickListener(listenerGoBackButton());
    }

    /**
     * Falls back to a fixed title only when the intent has no extras at all. With extras but no
     * title key, Bundle.getString returns null.
     */
    @Override
    public String getSongTittle() {
        if (getIntent().getExtras() == null) {
            return "cool_ringtone";
        }
        return getIntent().getExtras().getString(Constants.ACTIVITY_PARAMETER_SOUND_TITLE);
    }

    /**
     * No fallback here: with no extras, getExtras() returns null and the call throws
     * NullPointerException. With extras but no id key, getInt returns 0.
     */
    @Override
    public int getSongResId() {
        return getIntent().getExtras().getInt(Constants.ACTIVITY_PARAMETER_SOUND_RESOURCE_ID);
    }

    @Override
    public String getAppName() {
        return getResources().getText(R.string.app_name).toString();
    }

    /**
     * MediaPlayer.create returns an already prepared player, or null when the resource cannot be
     * prepared. The caller owns the player and must release it.
     */
    @Override
    public MediaPlayer getSelectedSound(int resourceId) {
        return MediaPlayer.create(this,resourceId);
    }

    @Override
    public void setPlayStopButtonImage(int resourceDrawableId) {
        // Exceptions are swallowed, so a call after onDestroy has nulled binding changes nothing
        // and does not crash.
        try{
            binding.imageViewPlayButtonPlayer.setImageResource(resourceDrawableId);
        }catch (Exception e){}
    }

    private View.OnClickListener listenerPlayButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.playSound();
            }
        };
    }

    private View.OnClickListener listenerSetAsButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showSetAsDialog();
            }
        };
    }


    /**
     * recyclerViewSetSoundAsList is assigned before populateSetSoundAsOptions runs, so any
     * callback from the presenter into setSetSoundAsListAdapter finds the list already set.
     */
    @Override
    public AlertDialog createSetSoundAsDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View setSoundDialogLayout=getLayoutInflater().inflate(R.layout.set_sound_as_dialog,null);
        recyclerViewSetSoundAsList=setSoundDialogLayout.findViewById(R.id.recyclerView_setSoundAs);
        presenter.populateSetSoundAsOptions();
        builder.setView(setSoundDialogLayout);
        setSoundAsDialog=builder.create();
        return setSoundAsDialog;
    }

    @Override
    public void createSetAsListAdapter(List<SetSoundAsListItem> setSoundAsDataset) {
        setSoundAsListAdapter=new SetSoundAsListAdapter(setSoundAsDataset,listenerSetSoundAsListItem());
    }

    @Override
    public void setSetSoundAsListAdapter() {
        recyclerViewSetSoundAsList.setAdapter(setSoundAsListAdapter);
        recyclerViewSetSoundAsList.setLayoutManager(new LinearLayoutManager(FamilyRingtonesApplication.getContext(),RecyclerView.VERTICAL,false));
    }

    /**
     * The order of entries is a contract with listenerSetSoundAsListItem, which switches on
     * position: 0 ringtone, 1 notification, 2 alarm, 3 contact, 4 share, 5 more sounds. The sixth
     * entry is added only when config.isShowRefCruzada() is true. When it is false, positions 0 to
     * 4 still line up.
     */
    @Override
    public List<SetSoundAsListItem> getSetSoundAsOptions() {
        List<SetSoundAsListItem> setSoundAsDataset=new ArrayList<>();
        setSoundAsDataset.add(new SetSoundAsListItem(R.drawable.set_as_ringtone,FamilyRingtonesApplication.getContext().getString(R.string.set_as_ringtone)));
        setSoundAsDataset.add(new SetSoundAsListItem(R.drawable.set_as_notification,FamilyRingtonesApplication.getContext().getString(R.string.set_as_notification)));
        setSoundAsDataset.add(new SetSoundAsListItem(R.drawable.set_as_alarm,FamilyRingtonesApplication.getContext().getString(R.string.set_as_alarm)));
        setSoundAsDataset.add(new SetSoundAsListItem(R.drawable.set_as_contact,FamilyRingtonesApplication.getContext().getString(R.string.set_as_contact_sound)));
        setSoundAsDataset.add(new SetSoundAsListItem(R.drawable.set_as_share_sound,FamilyRingtonesApplication.getContext().getString(R.string.set_as_share_sound)));
        if (FamilyRingtonesApplication.config.isShowRefCruzada()) {
            setSoundAsDataset.add(new SetSoundAsListItem(R.drawable.set_as_more_sounds,FamilyRingtonesApplication.getContext().getString(R.string.set_as_more_sounds)));
        }
        return setSoundAsDataset;
    }

    @Override
    public void showDialog(AlertDialog dialog) {
        dialog.show();
    }

    /**
     * ACTION_DOWNLOAD_SOUND is stored before the check, so that if a permission request starts,
     * onRequestPermissionsResult can resume the download.
     */
    private View.OnClickListener listenerDownloadSoundButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action=Constants.ACTION_DOWNLOAD_SOUND;
                if(!presenter.checkWriteExternalStoragePermission()){
                    presenter.makeWriteExternalStoragePermissionRequest();
                }else {
                    presenter.downloadSound();
                }
            }
        };
    }

    private View.OnClickListener listenerGoBackButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound is released first, so playback stops whether or not an ad is shown.
                presenter.releaseSound();
                // The counter grows on every exit and is reset to 0 only when an interstitial is
                // actually tried.
                FamilyRingtonesApplication.soundPlayerToSoundListTransitions++;
                if (presenter.shouldShowInterstitial() && FamilyRingtonesApplication.interstitialSoundPlayerAdmob!=null){
                    FamilyRingtonesApplication.soundPlayerToSoundListTransitions=0;
                    // The callback is set before the ad is shown, so dismissal and failure both
                    // reach it. Either way it clears the static ad, starts loading a new one and
                    // only then finishes the screen.
                    FamilyRingtonesApplication.interstitialSoundPlayerAdmob.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            FamilyRingtonesApplication.interstitialSoundPlayerAdmob=null;
                            AdsManager.loadIntersticialSoundPlayer(SoundPlayerActivity.this);
                            finish();
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            FamilyRingtonesApplication.interstitialSoundPlayerAdmob=null;
                            AdsManager.loadIntersticialSoundPlayer(SoundPlayerActivity.this);
                            finish();
                        }
                    });
                    // When showIntersticialSoundPlayer returns false, a new ad load starts and the
                    // screen is finished directly.
                    if (!AdsManager.showIntersticialSoundPlayer(SoundPlayerActivity.this)){
                        AdsManager.loadIntersticialSoundPlayer(SoundPlayerActivity.this);
                        finish();
                    }
                } else {
                    // Without a ready interstitial the screen closes at once, and the counter
                    // keeps its increased value.
                    finish();
                }
            }
        };
    }

    /**
     * The dialog is cancelled first, and then the clicked row's adapter position picks the
     * operation. Each storage-dependent branch stores its code in action before asking for
     * permission, so the request result resumes the same operation.
     */
    private View.OnClickListener listenerSetSoundAsListItem(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSoundAsDialog.cancel();
                // getChildAdapterPosition returns -1 for a view without a bound position. That, or
                // any value above 5, matches no case and does nothing.
                switch (recyclerViewSetSoundAsList.getChildAdapterPosition(v)) {
                    case 0:
                        action=RingtoneManager.TYPE_RINGTONE;
                        if(!presenter.checkWriteExternalStoragePermission()){
                            presenter.makeWriteExternalStoragePermissionRequest();
                        }else {
                            presenter.setSoundAsRingtone();
                        }
                        break;
                    case 1:
                        action=RingtoneManager.TYPE_NOTIFICATION;
                        if(!presenter.checkWriteExternalStoragePermission()){
                            presenter.makeWriteExternalStoragePermissionRequest();
                        }else {
                            presenter.setSoundAsNotification();
                        }
                        break;
                    case 2:
                        action=RingtoneManager.TYPE_ALARM;
                        if(!presenter.checkWriteExternalStoragePermission()){
                            presenter.makeWriteExternalStoragePermissionRequest();
                        }else {
                            presenter.setSoundAsAlarm();
                        }
                        break;
                    case 3:
                        // The contact path needs storage permission first and then any missing
                        // contacts permissions, which are requested together under
                        // REQUEST_ID_MULTIPLE_PERMISSIONS.
                        action=3;
                        // The list of missing contacts permissions is computed up front but used
                        // only once storage permission is already held.
                        List<String> permissionsNeeded = presenter.checkNeededPermissionsForSoundAsContact();
                        if(!presenter.checkWriteExternalStoragePermission()){
                            presenter.makeWriteExternalStoragePermissionRequest();
                        }else {
                            if(!permissionsNeeded.isEmpty()){
                                presenter.makeRequiredPermissionRequest(permissionsNeeded);
                            }else{
                                presenter.selectContactFromContactList();
                            }
                        }
                        break;
                    case 4:
                        action=Constants.ACTION_SET_AS_SHARE_SOUND;
                        if(!presenter.checkWriteExternalStoragePermission()){
                            presenter.makeWriteExternalStoragePermissionRequest();
                        }else {
                            presenter.setAsShareSound();
                        }
                        break;
                    case 5:
                        // More sounds needs no permission and leaves action unchanged.
                        presenter.setAsMoreSounds();
                        break;
                }
            }
        };
    }

    @Override
    public String getAppPackageName() {
        return getPackageName();
    }

    /**
     * Sets the source on the given player and returns the same instance. The player must be idle
     * for setDataSource, and an IOException passes on to the caller.
     */
    @Override
    public MediaPlayer setSoundDataSource(MediaPlayer mediaPlayer, Uri ringtoneUri) throws IOException {
        mediaPlayer.setDataSource(this,ringtoneUri);
        return mediaPlayer;
    }

    @Override
    public boolean checkWriteExternalStoragePermission() {
        // On Android R and later this returns true without checking any grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void makeWriteExternalStorageRequestPermission() {
        // On Android R and later no runtime request is made. The presenter is asked for the
        // writing-permission dialog instead, and that dialog's button opens the all-files access
        // screen through storageActivityResultLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            presenter.dialogWritingPermission();
        } else {
            // This request code is handled by the first case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, Constants.REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    /**
     * Two request codes are handled here; any other is ignored. An empty grantResults, which
     * Android delivers when a request is interrupted, counts as a denial in both cases.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION: {
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // action picks the operation to resume. RingtoneManager uses 1, 2 and 4 for
                    // ringtone, notification and alarm, so the literal 3 for contact sits between
                    // them. The two ACTION_ constants must differ from all four values, or the
                    // duplicate case labels would not compile.
                    switch (action){
                        case RingtoneManager.TYPE_RINGTONE:
                            presenter.setSoundAsRingtone();
                            break;
                        case RingtoneManager.TYPE_NOTIFICATION:
                            presenter.setSoundAsNotification();
                            break;
                        case 3:
                            List<String> permissionsNeeded = presenter.checkNeededPermissionsForSoundAsContact();
                            if(!permissionsNeeded.isEmpty()){
                                presenter.makeRequiredPermissionRequest(permissionsNeeded);
                            }else{
                                presenter.selectContactFromContactList();
                            }
                            break;
                        case RingtoneManager.TYPE_ALARM:
                            presenter.setSoundAsAlarm();
                            break;
                        case Constants.ACTION_SET_AS_SHARE_SOUND:
                            presenter.setAsShareSound();
                            break;
                        case Constants.ACTION_DOWNLOAD_SOUND:
                            presenter.downloadSound();
                            break;
                        // action is 0 when nothing in this instance set it, for example after the
                        // activity is recreated, since the field is not saved in the bundle. The
                        // ringtone is then set.
                        default :
                            presenter.setSoundAsRingtone();
                            break;
                    }
                } else {
                    // On denial, a snackbar offers a retry that sends the same request again while
                    // leaving action unchanged.
                    presenter.createSnackbarWrittingPermissionRetry();
                    return;
                }
            }
            break;
            case Constants.REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // Every entry must be granted. For example, READ_CONTACTS granted and
                // WRITE_CONTACTS denied leaves false, and the retry snackbar appears.
                boolean permissionsGranted = true;
                for(int i=0;i<grantResults.length;i++){
                    if (grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                        permissionsGranted=false;
                    }
                }
                // The length check matters because the loop alone leaves true for an empty,
                // interrupted result.
                if (grantResults.length!=0 && permissionsGranted){
                    presenter.selectContactFromContactList();
                }else{
                    presenter.createSnackbarMultiplePermissionRetry();
                }
            }
            break;
        }
    }

    @Override
    public void createSnackbarRetryWrittingPermissions() {
        // The retry calls this activity's own request method directly. On Android R and later it
        // therefore goes through the writing-permission dialog rather than a runtime prompt.
        Snackbar.make(binding.placeSnackBar, FamilyRingtonesApplication.getContext().getString(R.string.snackbar_error_writting_permissions), Snackbar.LENGTH_LONG)
                .setAction(FamilyRingtonesApplication.getContext().getString(R.string.snackbar_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        makeWriteExternalStorageRequestPermission();
                    }
                }).show();
    }

    @Override
    public InputStream getInputStream(int soundResourceId) {
        // Opens a fresh stream over the raw resource each call, and the caller must close it.
        return getBaseContext().getResources().openRawResource(soundResourceId);
    }

    @Override
    public ContentResolver getTheContentResolver() {
        return getContentResolver();
    }

    /**
     * Below Android M there is no per-app write-settings toggle to check, so true is returned.
     * From M on, the result follows the user's setting.
     */
    @Override
    public boolean isSettingPermissionConceded() {
        boolean canWriteSettings = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWriteSettings = Settings.System.canWrite(this);
        }
        return canWriteSettings;
    }

    @Override
    public void setActualDefaultRingtoneUri(int type, Uri uri) {
        // Exceptions are caught and dropped, so this returns normally whether or not the default
        // sound actually changed.
        try {
            RingtoneManager.setActualDefaultRingtoneUri(FamilyRingtonesApplication.getContext(), type, uri);
        }catch (Exception e){

        }
    }

    @Override
    public String getTextDone() {
        return FamilyRingtonesApplication.getContext().getString(R.string.snackbar_done);
    }

    @Override
    public String getTextUnespectedError() {
        return getResources().getString(R.string.snackbar_unespected_error);
    }

    @Override
    public String getTextSoundDownloaded(String path, String fileName) {
        // The path and file name are added directly after the text, so the string resource must
        // supply its own separator.
        return getResources().getString(R.string.snackbar_sound_downloaded)+path+fileName;
    }

    @Override
    public void createSnackbarInformation(String information) {
        Snackbar.make(binding.placeSnackBar,information,Snackbar.LENGTH_LONG).show();
    }

    /**
     * Not cancelable, so back and outside taps do nothing; the dialog's button is the only way on.
     * That button opens the write-settings screen, whose outcome returns to onActivityResult.
     */
    @Override
    public AlertDialog createSettingsPermissionDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View settingsPermissionDialogLayout=getLayoutInflater().inflate(R.layout.settings_permission_dialog,null);
        Button buttonSettingsPermissionDialog=settingsPermissionDialogLayout.findViewById(R.id.button_settingsPermissionDialog);
        buttonSettingsPermissionDialog.setOnClickListener(onClickSettingsPermissionDialogButton());
        builder.setView(settingsPermissionDialogLayout).setCancelable(false);
        settingsPermissionDialog=builder.create();
        return settingsPermissionDialog;
    }

    @Override
    public AlertDialog createWritingPermissionDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View writingPermissionDialogLayout=getLayoutInflater().inflate(R.layout.writting_permission_dialog,null);
        // This looks up the same id as the settings dialog, so the writing layout must also define
        // button_settingsPermissionDialog, or findViewById returns null.
        Button buttonWritingPermissionDialog=writingPermissionDialogLayout.findViewById(R.id.button_settingsPermissionDialog);
        buttonWritingPermissionDialog.setOnClickListener(onClickWritingPermissionDialogButton());
        builder.setView(writingPermissionDialogLayout).setCancelable(false);
        writingPermissionDialog=builder.create();
        return writingPermissionDialog;
    }

    private View.OnClickListener onClickSettingsPermissionDialogButton(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsPermissionDialog.cancel();
                // Below Android M the click only closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent goToSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    goToSettings.setData(Uri.parse("package:" + FamilyRingtonesApplication.getContext().getPackageName()));
                    try{
                        // This request code is handled in onActivityResult, which resumes the
                        // pending action with the grant.
                        startActivityForResult(goToSettings, Constants.SETTINGS_INTENT_RESULT_CODE);
                    }catch (Exception e){

                    }
                }
            }
        };
    }

    private View.OnClickListener onClickWritingPermissionDialogButton(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writingPermissionDialog.cancel();
                // The per-app all-files access screen is tried first. If starting it throws, the
                // general all-files list is opened instead. Both report to the same launcher
                // callback.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    storageActivityResultLauncher.launch(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    storageActivityResultLauncher.launch(intent);
                }
            }
        };
    }

    @Override
    public void createSnackbarRetryBecauseUnespectedError(int typeSound) {
        Snackbar.make(binding.placeSnackBar, FamilyRingtonesApplication.getContext().getString(R.string.snackbar_unespected_error), Snackbar.LENGTH_LONG)
                .setAction(FamilyRingtonesApplication.getContext().getString(R.string.snackbar_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // typeSound is captured by the retry action, so retrying repeats the same
                        // sound type even if action has changed since.
                        presenter.setSoundAsRingtoneOrNotificationOrAlarm(typeSound);
                    }
                }).show();
    }

    @Override
    public int checkWriteContactsPermission() {
        // Returns the raw PackageManager constant, PERMISSION_GRANTED or PERMISSION_DENIED, for
        // the presenter to compare.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
    }

    @Override
    public int checkReadContactsPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void makeRequiredPermissionsRequest(List<String> requiredPermissions) {
        // This request code is handled in onRequestPermissionsResult and requires every permission
        // in the list to be granted.
        ActivityCompat.requestPermissions(this, requiredPermissions.toArray(new String[requiredPermissions.size()]), Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void createSnackbarRetryMultiplePermission() {
        Snackbar.make(binding.placeSnackBar, FamilyRingtonesApplication.getContext().getString(R.string.snackbar_error_multple_permissions), Snackbar.LENGTH_LONG)
                .setAction(FamilyRingtonesApplication.getContext().getString(R.string.snackbar_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The missing list is recomputed at tap time, so permissions granted in
                        // the meantime are not asked for again.
                        List<String> permissionsNeeded = presenter.checkNeededPermissionsForSoundAsContact();
                        presenter.makeRequiredPermissionRequest(permissionsNeeded);
                    }
                }).show();
    }

    @Override
    public void makeIntentToSelectContact() {
        try {
            Intent pickContact = new Intent(Intent.ACTION_PICK);
            pickContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
            // This request code delivers the chosen contact URI to onActivityResult. If the contacts
            // picker cannot start, the phone-number picker is used instead.
            startActivityForResult(pickContact, Constants.CONTACTS_INTENT_RESULT_CODE);
        }catch (Exception e){
            Intent contactPickerIntent = new Intent( Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI );
            startActivityForResult(contactPickerIntent,Constants.CONTACTS_INTENT_RESULT_CODE);
        }
    }

    @Override
    public void shareSound(Uri uri) {
        try {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
        shareIntent.setType("audio/*");
        try {
            startActivity(Intent.createChooser(shareIntent,"Share sound"));
        }catch (Exception e){
            Log.e("ringtonesrepository","Error sharing the sound");
        }
    }

    @Override
    public void shareSoundLegacy(String ringtonePath, String fileName) {
        // Unlike shareSound, the reflection call here runs only from Android N, where file URI
        // exposure is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The path and file name are joined directly, so ringtonePath must end with a separator.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + ringtonePath + fileName));
        shareIntent.setType("audio/*");
        try {
            startActivity(Intent.createChooser(shareIntent,"Share sound"));
        }catch (Exception e){
            Log.e("ringtonesrepository","Error sharing the sound");
        }
    }

    @Override
    public void startActivityPromotedApp() {
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // GOOGLE_PLAY_RATE_URL is a format string whose placeholder takes the configured link
        // here, and this app's package name in the rate dialog.
        myIntent.setData(Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL,
                FamilyRingtonesApplication.config.getPromotedAppLink())));
        startActivity(myIntent);
    }

    @Override
    public int getNumberOfInteractions() {
        // The interaction count is stored through PreferencesManager, so it persists across
        // launches. The presenter reads and writes it through these two methods.
        return PreferencesManager.getInstance(this).getNumberOfInteractions();
    }

    @Override
    public void setNumberOfInteractions(int numberOfInteractions) {
        PreferencesManager.getInstance(this).setNumberOfInteractions(numberOfInteractions);
    }

    @Override
    public AlertDialog createDialogRateApp() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View view= getLayoutInflater().inflate(R.layout.rate_app_dialog,null);
        Button rateAppAccept=view.findViewById(R.id.button_accept_rateAppDialog);
        rateAppAccept.setOnClickListener(onClickRateAppAcceptButton());
        Button rateAppCancel=view.findViewById(R.id.button_cancel_rateAppDialog);
        rateAppCancel.setOnClickListener(onClickRateAppCancelButton());
        // Not cancelable, so the dialog closes only through its accept or cancel button.
        builder.setView(view).setCancelable(false);
        rateAppDialog=builder.create();
        return rateAppDialog;
    }

    private View.OnClickListener onClickRateAppAcceptButton(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateAppDialog.cancel();
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                // Accept opens the store page for this app and leaves the stored interaction count
                // unchanged.
                myIntent.setData(Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL,getApplicationContext().getPackageName())));
                startActivity(myIntent);
            }
        };
    }

    private View.OnClickListener onClickRateAppCancelButton(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateAppDialog.cancel();
                // Cancel resets the stored interaction count to 0.
                PreferencesManager.getInstance(FamilyRingtonesApplication.getContext()).setNumberOfInteractions(0);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only the write-settings and contact-pick request codes are handled; any other code
        // passes through after super.
        switch (requestCode) {
            case Constants.SETTINGS_INTENT_RESULT_CODE:
                // The settings screen does not return RESULT_OK even when the grant was changed, so
                // the grant itself decides whether the pending action resumes.
                if (isSettingPermissionConceded()){
                    // action is passed on, so the presenter resumes the operation that needed
                    // write-settings access.
                    presenter.handleSettingsPermission(action);
                } else{
                    Snackbar.make(binding.placeSnackBar, FamilyRingtonesApplication.getContext().getString(R.string.snackbar_settings_permission_requiered), Snackbar.LENGTH_LONG).show();
                }
                break;
            case Constants.CONTACTS_INTENT_RESULT_CODE:
                // A cancelled pick ends here without any message.
                if (resultCode == RESULT_OK) {
                    try{
                        // data can be null. No ringtone is set then, and the user is told so.
                        Uri contactUri=data.getData();
                        presenter.setSoundAsContactRingtone(contactUri);
                    }catch (Exception e){
                        createSnackbarInformation(getTextUnespectedError());
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the ad logic, so the default back handling happens
        // first. Unlike the back button's callbacks, the ones here never call finish.
        super.onBackPressed();
        presenter.releaseSound();
        FamilyRingtonesApplication.soundPlayerToSoundListTransitions++;
        if (presenter.shouldShowInterstitial()
                && FamilyRingtonesApplication.interstitialSoundPlayerAdmob!=null){
            FamilyRingtonesApplication.soundPlayerToSoundListTransitions=0;
            FamilyRingtonesApplication.interstitialSoundPlayerAdmob.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    FamilyRingtonesApplication.interstitialSoundPlayerAdmob=null;
                    AdsManager.loadIntersticialSoundPlayer(SoundPlayerActivity.this);
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    FamilyRingtonesApplication.interstitialSoundPlayerAdmob=null;
                    AdsManager.loadIntersticialSoundPlayer(SoundPlayerActivity.this);
                }
            });
            // If the ad cannot be shown, a new load is requested and nothing else happens.
            if (!AdsManager.showIntersticialSoundPlayer(this)){
                AdsManager.loadIntersticialSoundPlayer(this);
            }
        }
    }
}
