/*
 * Contract the sound list activity calls into. initialize must run first, because the other
 * view-driving methods act on the view it stores.
 */
package renrario.members.presentation.soundlist;

import renrario.members.model.SoundListItem;

public interface ISoundListPresenter {

    void initialize(SoundListActivity soundListActivity);
    void openPlayStoreOfPromotedApp();
    void populateRecyclerViewSoundList();
    void changeToActivitySoundPlayer(SoundListItem item);
    boolean shouldShowInterstitial();
    void retardedExit();
    boolean shouldShowBannerAd();
}
