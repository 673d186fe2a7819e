/*
 * Hosts the sound list screen and acts as the view for SoundListPresenter. onCreate wires the
 * binding, the back callback, the presenter and the banner, then has the presenter build the list.
 * Row taps go back through the presenter, which calls startActivitySoundPlayer or
 * startActivityPromotedApp here. Ad gating uses the counters, config and interstitial that are
 * shared as static fields on FamilyRingtonesApplication. Exiting after the exit ad runs through a
 * Handler whose messages arrive in handleMessage and close the activity.
 */
package renrario.members.presentation.soundlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.onesignal.Continue;
import com.onesignal.OneSignal;

import java.util.List;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.databinding.ActivitySoundListBinding;
import renrario.members.model.SoundListItem;
import renrario.members.presentation.soundplayer.SoundPlayerActivity;
import renrario.members.utils.AdsManager;
import renrario.members.utils.Constants;

public class SoundListActivity extends AppCompatActivity implements ISoundListView, Handler.Callback {

    private ActivitySoundListBinding binding;
    private SoundListAdapter soundListAdapter;
    /**
     * The presenter is created with the field, but it has no view until onCreate calls
     * initialize(this).
     */
    private ISoundListPresenter presenter=new SoundListPresenter();

    /**
     * Back shows the exit interstitial when one is loaded and closes the list shortly after;
     * with none loaded the list closes at once.
     */
    final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
           if (AdsManager.showIntersticialExit(SoundListActivity.this)) {
               // The activity stays open while the ad is on screen; the presenter schedules finish
               // through the exit handler after EXIT_AFTER_AD_TIME.
               presenter.retardedExit();
           } else {
               finish();
           }
        }
    };

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Drops the binding and the shared banner so the destroyed view hierarchy is not kept alive.
        binding=null;
        FamilyRingtonesApplication.bannerSoundListAdmob=null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding=ActivitySoundListBinding.inflate(getLayoutInflater());
        View view= binding.getRoot();
        setContentView(view);
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        // Must come before populateRecyclerViewSoundList, because the presenter calls back into
        // the view that initialize stores.
        presenter.initialize(this);
        setSupportActionBar(binding.toolbar);
        // The banner view is handed to the shared static field before loadBannerSoundList runs,
        // and onDestroy clears it again.
        FamilyRingtonesApplication.bannerSoundListAdmob=findViewById(R.id.adView_banner_soundList);
        if (presenter.shouldShowBannerAd()) {
            AdsManager.loadBannerSoundList();
        }
        binding.linearLayoutMoreSounds.setOnClickListener(listenerMoreSoundsButton());
        // Runs after setContentView, since the presenter may call showRefCruzada and
        // setSoundListAdapter, which both touch the binding.
        presenter.populateRecyclerViewSoundList();
        // Asks for notification permission without falling back to the settings screen;
        // Continue.none() ignores the outcome.
        OneSignal.getNotifications().requestPermission(false, Continue.none());
    }

    private View.OnClickListener listenerMoreSoundsButton() {
       return  new View.OnClickListener(){

           @Override
           public void onClick(View view) {
               presenter.openPlayStoreOfPromotedApp();
           }
       };
    }
    @Override
    public void showRefCruzada() {
        binding.linearLayoutMoreSounds.setVisibility(View.VISIBLE);
    }
    @Override
    public void createSoundListAdapter(List<SoundListItem> soundlist) {
        soundListAdapter = new SoundListAdapter(soundlist, listenerSoundListItem());
    }

    @Override
    public void setSoundListAdapter(){
        // The adapter must already exist, because createSoundListAdapter is called just before
        // this in populateRecyclerViewSoundList.
        binding.recyclerViewSoundList.setAdapter(soundListAdapter);
        binding.recyclerViewSoundList.setLayoutManager(new LinearLayoutManager(FamilyRingtonesApplication.getContext(),LinearLayoutManager.VERTICAL,false));
    }

    private View.OnClickListener listenerSoundListItem() {
        return  new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // A single listener serves every row. getChildAdapterPosition maps the tapped row
                // view back to its index in the adapter's list.
                SoundListItem soundListItem =soundListAdapter.getItem(binding.recyclerViewSoundList.getChildAdapterPosition(view));
                // -99 marks the promoted app entry
                if(soundListItem.getSongResourceId()==-99){
                    presenter.openPlayStoreOfPromotedApp();
                }else{
                    presenter.changeToActivitySoundPlayer(soundListItem);
                }

            }
        };
    }

    @Override
    public void startActivityPromotedApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The promoted link is formatted into the store URL. Any exception, such as having no
            // app that can handle the intent, is logged and the tap does nothing.
            intent.setData(Uri.parse(String.format(Constants.GOOGLE_PLAY_RATE_URL, FamilyRingtonesApplication.config.getPromotedAppLink())));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("RINGTONES", "Error!! " +e);
        }

    }

    @Override
    public void startActivitySoundPlayer(SoundListItem soundListItem){
        // The counter is incremented before the check, so the first tap gives 1. With a threshold
        // of 6, the sixth tap is the first candidate for the interstitial.
        FamilyRingtonesApplication.soundListToSoundPlayerTransitions++;
        final Intent intent=new Intent(this, SoundPlayerActivity.class);
        intent.putExtra(Constants.ACTIVITY_PARAMETER_SOUND_TITLE,soundListItem.getSoundTitle());
        intent.putExtra(Constants.ACTIVITY_PARAMETER_SOUND_RESOURCE_ID,soundListItem.getSongResourceId());
        if (presenter.shouldShowInterstitial()) {
            if (FamilyRingtonesApplication.interstitialSoundListAdmob != null) {
                // The counter resets only when an interstitial object exists, so counting starts
                // over for the next ad.
                FamilyRingtonesApplication.soundListToSoundPlayerTransitions = 0;
                // After the ad is dismissed, the callback drops the used ad, starts loading the
                // next one and only then opens the player, so the player appears once the ad
                // closes.
                FamilyRingtonesApplication.interstitialSoundListAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        FamilyRingtonesApplication.interstitialSoundListAdmob=null;
                        AdsManager.loadIntersticialSoundList(SoundListActivity.this);
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        FamilyRingtonesApplication.interstitialSoundListAdmob=null;
                        AdsManager.loadIntersticialSoundList(SoundListActivity.this);
                    }
                });
                // When showing fails right away, a new ad is requested and the player opens
                // directly, so the tap is not lost.
                if(!AdsManager.showIntersticialSoundList(this)) {
                    AdsManager.loadIntersticialSoundList(this);
                    startActivity(intent);
                }
            } else{
                startActivity(intent);
            }
        }else {
            startActivity(intent);
        }
    }

    @Override
    public Handler initializeExitHandler() {
        // The Handler sends its messages to this activity's handleMessage. The presenter uses it
        // for the delayed exit.
        return new Handler(this);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Any message closes the activity, whatever its code. Returning false lets the handler
        // carry on with its own processing.
        finish();
        return false;
    }
}
