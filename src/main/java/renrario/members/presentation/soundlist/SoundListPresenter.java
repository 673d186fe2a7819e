/*
 * Builds the sound list and makes the ad and navigation decisions for the list screen, then drives
 * the activity through ISoundListView. The activity must call initialize before anything else,
 * because populateRecyclerViewSoundList and the navigation methods call back into the stored view.
 * The decisions come from the shared FamilyRingtonesApplication.config and the transition counter.
 * The presenter holds no other state.
 */
package renrario.members.presentation.soundlist;

import java.util.ArrayList;
import java.util.List;

import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.model.SoundListItem;
import renrario.members.utils.Constants;

public class SoundListPresenter implements  ISoundListPresenter{

    /**
     * Null until initialize runs. It is set from the activity, which also implements
     * ISoundListView.
     */
    ISoundListView view;

    @Override
    public void initialize(SoundListActivity soundListActivity) {
        this.view =soundListActivity;
    }

    @Override
    public void populateRecyclerViewSoundList() {
        List<SoundListItem> soundList =getSoundList();
        // The adapter is created first and attached second, because setSoundListAdapter installs
        // whatever adapter createSoundListAdapter stored.
        view.createSoundListAdapter(soundList);
        view.setSoundListAdapter();
    }

    private List<SoundListItem> getSoundList() {
        // Builds a new list on each call, in a fixed order. It has 32 sound rows, some with
        // repeated titles but different resources, plus one promoted row when that row is enabled.
        List<SoundListItem> soundList =new ArrayList<>();
        soundList.add(new SoundListItem("Your mom calling back",R.raw.familyringtones_your_mom_calling_back));
        // The promoted row needs both showRefCruzada and a non-empty promotedAppLink. When both
        // hold, the "more sounds" button is also revealed, and the row goes in at index 1, right
        // after the first sound. For example, with showRefCruzada true and the link empty, nothing
        // is added and the list keeps its 32 rows.
        if(FamilyRingtonesApplication.config.isShowRefCruzada()){
            if(FamilyRingtonesApplication.config.getPromotedAppLink()!=null&&!FamilyRingtonesApplication.config.getPromotedAppLink().equals("")) {
                view.showRefCruzada();
                // -99 is the marker the activity checks to open the store instead of the player.
                // promotedAppName is used as the row title.
                soundList.add(new SoundListItem(FamilyRingtonesApplication.config.getPromotedAppName(), -99));
            }
        }
        soundList.add(new SoundListItem("Your boss calling",R.raw.familyringtones_your_boss_calling));
        soundList.add(new SoundListItem("Warning - Your Mother Calling", R.raw.familyringtones_warning_your_mother_calling));
        soundList.add(new SoundListItem("Warning - Wife Calling",R.raw.familyringtones_warning_wife_calling));
        soundList.add(new SoundListItem("Daughter Calling",R.raw.familyringtones_douchter_calling));
        soundList.add(new SoundListItem("Warning - Mother in Law",R.raw.familyringtones_warning_mother_in_law));
        soundList.add(new SoundListItem("Ex-boyfriend calling",R.raw.familyringtones_warning_exboyfriend_calling));
        soundList.add(new SoundListItem("Warning - Husband Calling",R.raw.familyringtones_warning_husband_calling));
        soundList.add(new SoundListItem("Boss Text Message",R.raw.familyringtones_text_message_boss));
        soundList.add(new SoundListItem("Text Message",R.raw.familyringtones_text_message));
        soundList.add(new SoundListItem("Dad Calling", R.raw.familyringtones_dad_calling));
        soundList.add(new SoundListItem("Sister Calling", R.raw.familyringtones_sister_calling));
        soundList.add(new SoundListItem("Horror Wife calling", R.raw.familyringtones_scared_wife_calling));
        soundList.add(new SoundListItem("Psico Ex-girlfriend Calling", R.raw.familyringtones_psico_exgirfriend_calling));
        soundList.add(new SoundListItem("Oh My gosh Is My Best Friend",R.raw.familyringtones_my_best_friend_calling));
        soundList.add(new SoundListItem("Parent Alert!",R.raw.familyringtones_parent_alert));
        soundList.add(new SoundListItem("Oh No, Boyfriend Calling",R.raw.familyringtones_oh_noh_boyfriend_calling));
        soundList.add(new SoundListItem("Mother Calling Answer the Phone",R.raw.familyringtones_mother_calling_answer_the_phone));
        soundList.add(new SoundListItem("Mommy Calling! Try to look cool",R.raw.familyringtones_mommy_calling_try_to_look_cool));
        soundList.add(new SoundListItem("Looser incoming call",R.raw.familyringtones_looser_incoming_call));
        soundList.add(new SoundListItem("Looser calling",R.raw.familyringtones_incomming_call_from_looser));
        soundList.add(new SoundListItem("Idiot Calling",R.raw.familyringtones_idiot_calling));
        soundList.add(new SoundListItem("Sweet Girlfriend Calling",R.raw.familyringtones_girlfriend_sweet_calling));
        soundList.add(new SoundListItem("Girlfriend Calling Options",R.raw.familyringtones_girlfriend_calling_with_options));
        soundList.add(new SoundListItem("Funny Friend Calling",R.raw.familyringtones_funny_friend_calling));
        soundList.add(new SoundListItem("Sister Calling",R.raw.familyringtones_sister_attempting_to_reach_you));
        soundList.add(new SoundListItem("Daughter Calling",R.raw.familyringtones_doughter_attempting_to_reach_you));
        soundList.add(new SoundListItem("Dad Calling Song",R.raw.familyringtones_dad_calling_song));
        soundList.add(new SoundListItem("Cousin Calling",R.raw.familyringtones_cousing_calling));
        soundList.add(new SoundListItem("Cool Mom Calling",R.raw.familyringtones_cool_mom_calling));
        soundList.add(new SoundListItem("Brother Calling",R.raw.familyringtones_brother_calling));
        soundList.add(new SoundListItem("Alert Brother Calling",R.raw.familyringtones_alert_brother_calling));

        return soundList;
    }

    @Override
    public void openPlayStoreOfPromotedApp() {
        // The promoted row and the "more sounds" button both end here, so both open the same store
        // link.
        view.startActivityPromotedApp();
    }

    @Override
    public void changeToActivitySoundPlayer(SoundListItem soundListItem) {
        view.startActivitySoundPlayer(soundListItem);
    }

    @Override
    public boolean shouldShowInterstitial() {
        // Uses exact equality with the already-incremented counter. For example, with a threshold
        // of 6 and showListAd true, the check is true on the sixth tap and false on the fifth and
        // seventh.
        return (FamilyRingtonesApplication.soundListToSoundPlayerTransitions ==FamilyRingtonesApplication.config.getSoundListToSoundPlayer()&&FamilyRingtonesApplication.config.isShowListAd());
    }

    /**
     * Called only from the back handler, after the exit interstitial has been shown. Each call
     * creates a new Handler.
     */
    @Override
    public void retardedExit(){
        // Posts message 200 after EXIT_AFTER_AD_TIME; the handler closes the activity whatever the
        // code.
        view.initializeExitHandler().sendEmptyMessageDelayed(200, Constants.EXIT_AFTER_AD_TIME);
    }

    @Override
    public boolean shouldShowBannerAd(){
        // Read once in onCreate before the banner load is requested. A config change after that
        // does not affect the screen that is already showing.
        return FamilyRingtonesApplication.config.isShowBannerAd();
    }

}
