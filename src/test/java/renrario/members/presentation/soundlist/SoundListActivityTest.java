/*
 * Drives SoundListActivity under Robolectric with the real layouts and the shared static state of
 * FamilyRingtonesApplication. The tests cover the sound list's contents and the promoted-app
 * entry, the intents started by taps, the counting of list-to-player transitions that decides when
 * the list interstitial shows, and the exit interstitial on back. Tests that change config do so
 * before launch, because the activity reads the config while it is being set up. Each test starts
 * from AppState.reset.
 */
package renrario.members.presentation.soundlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import renrario.members.AppState;
import renrario.members.FamilyRingtonesApplication;
import renrario.members.R;
import renrario.members.presentation.soundplayer.SoundPlayerActivity;
import renrario.members.utils.AdsManager;

@RunWith(RobolectricTestRunner.class)
public class SoundListActivityTest {

    @Before
    public void setUp() {
        // Each test then starts with the default Config, no loaded interstitials and both
        // transition counters at zero.
        AppState.reset();
    }

    private static SoundListActivity launch() {
        return Robolectric.buildActivity(SoundListActivity.class).setup().get();
    }

    private static RecyclerView sounds(SoundListActivity list) {
        return list.findViewById(R.id.recyclerView_soundList);
    }

    /**
     * The holder exists only for positions the RecyclerView has laid out, so only near-top
     * positions such as 0 and 1 are safe to tap. getNextStartedActivity also removes the intent
     * from the queue, so each call sees only what the current tap started.
     */
    private static Intent tap(SoundListActivity list, int position) {
        sounds(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listsTheSoundsUnderTheToolbarAndShowsTheLoadedBanner() {
        SoundListActivity list = launch();

        SoundListAdapter adapter = (SoundListAdapter) sounds(list).getAdapter();
        // 32 bundled sounds with the default config; the promoted entry would make it 33.
        assertEquals(32, adapter.getItemCount());
        assertEquals("Your mom calling back", adapter.getItem(0).getSoundTitle());
        assertEquals("Your boss calling", adapter.getItem(1).getSoundTitle());
        assertEquals("Alert Brother Calling", adapter.getItem(31).getSoundTitle());
        // Checks that the list begins at or below the toolbar's bottom edge, so the two do not
        // overlap.
        assertTrue(sounds(list).getTop() >= list.findViewById(R.id.toolbar).getBottom());
        assertEquals(View.VISIBLE, list.findViewById(R.id.adView_banner_soundList).getVisibility());
        // The promoted entry is off by default, although the default link is not empty.
        assertEquals(View.GONE, list.findViewById(R.id.linearLayout_moreSounds).getVisibility());
    }

    @Test
    public void bannerStaysHiddenWhenConfigTurnsItOff() {
        FamilyRingtonesApplication.config.setShowBannerAd(false);

        assertEquals(View.GONE, launch().findViewById(R.id.adView_banner_soundList).getVisibility());
    }

    @Test
    public void promotedAppStandsSecondAndBothEntriesOpenItsStorePage() {
        // Both switches are needed. The flag alone with an empty link shows nothing, as the next
        // test checks.
        FamilyRingtonesApplication.config.setShowRefCruzada(true);
        FamilyRingtonesApplication.config.setPromotedAppLink("some.package");
        SoundListActivity list = launch();

        SoundListAdapter adapter = (SoundListAdapter) sounds(list).getAdapter();
        assertEquals(33, adapter.getItemCount());
        // The promoted entry is inserted at position 1, after the first sound, and is marked by
        // the resource id -99 rather than a raw sound.
        assertEquals(-99, adapter.getItem(1).getSongResourceId());
        assertEquals("Top Sounds!!", adapter.getItem(1).getSoundTitle());
        assertEquals("market://details?id=some.package", tap(list, 1).getDataString());

        View moreSounds = list.findViewById(R.id.linearLayout_moreSounds);
        assertEquals(View.VISIBLE, moreSounds.getVisibility());
        moreSounds.performClick();
        assertEquals("market://details?id=some.package", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void promotedAppNeedsANonEmptyLink() {
        FamilyRingtonesApplication.config.setShowRefCruzada(true);
        FamilyRingtonesApplication.config.setPromotedAppLink("");
        SoundListActivity list = launch();

        assertEquals(32, sounds(list).getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.linearLayout_moreSounds).getVisibility());
    }

    @Test
    public void tappingASoundOpensThePlayerWithItsTitleAndSound() {
        Intent player = tap(launch(), 1);

        assertEquals(SoundPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Your boss calling", player.getStringExtra("SOUND_TITTLE"));
        // The extras keys must match the ones the player reads; the resource id is the bundled raw
        // sound at that list position.
        assertEquals(R.raw.familyringtones_your_boss_calling, player.getIntExtra("SOUND_RESOURCE_ID", 0));
    }

    @Test
    public void listInterstitialShowsOnlyOnTheTransitionThatEqualsTheCount() {
        // With a count of 2 the counter goes 0 to 1 on the first tap, where no ad shows. The
        // second tap brings it to 2, which shows the ad and resets the counter to 0.
        FamilyRingtonesApplication.config.setSoundListToSoundPlayer(2);
        SoundListActivity list = launch();
        // Loaded by hand so that interstitialSoundListAdmob holds a known instance to compare
        // against afterwards.
        AdsManager.loadIntersticialSoundList(list);
        InterstitialAd ad = FamilyRingtonesApplication.interstitialSoundListAdmob;

        assertEquals(SoundPlayerActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        assertSame(ad, FamilyRingtonesApplication.interstitialSoundListAdmob);
        assertEquals(1, FamilyRingtonesApplication.soundListToSoundPlayerTransitions);

        // Second transition: the ad shows, is dismissed (stand-in), a new one loads, the player opens.
        assertEquals(SoundPlayerActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        // Only one activity start came from the second tap; the ad showing does not open the
        // player a second time.
        assertNull(shadowOf(list).getNextStartedActivity());
        // A different instance means the shown ad was replaced by a newly loaded one.
        assertNotSame(ad, FamilyRingtonesApplication.interstitialSoundListAdmob);
        assertEquals(0, FamilyRingtonesApplication.soundListToSoundPlayerTransitions);
    }

    @Test
    public void listInterstitialStaysOffWithoutShowListAd() {
        // A count of 1 would make the first tap show the ad if showListAd were true.
        FamilyRingtonesApplication.config.setSoundListToSoundPlayer(1);
        FamilyRingtonesApplication.config.setShowListAd(false);
        SoundListActivity list = launch();
        AdsManager.loadIntersticialSoundList(list);
        InterstitialAd ad = FamilyRingtonesApplication.interstitialSoundListAdmob;

        assertEquals(SoundPlayerActivity.class.getName(), tap(list, 0).getComponent().getClassName());
        // The counter still advances to 1, but the same ad is kept, so nothing was shown.
        assertSame(ad, FamilyRingtonesApplication.interstitialSoundListAdmob);
        assertEquals(1, FamilyRingtonesApplication.soundListToSoundPlayerTransitions);
    }

    @Test
    public void backShowsTheExitInterstitialThenClosesTheList() {
        SoundListActivity list = launch();
        AdsManager.loadIntersticialExit(list);
        boolean[] shown = {false};
        // The test's own callback only records that a dismissal happened.
        FamilyRingtonesApplication.interstitialExitAdmob.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                shown[0] = true;
            }
        });

        list.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown[0]);
        // Right after dismissal the list is not yet finishing; finishing waits for delayed work on
        // the main looper.
        assertFalse(list.isFinishing());

        // Running 500 ms of the main looper's delayed work is enough for the list to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(list.isFinishing());
    }

    @Test
    public void backWithoutAnExitInterstitialClosesTheListAtOnce() {
        SoundListActivity list = launch();

        // With no exit interstitial loaded, back finishes the list at once, with no delay to run.
        list.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(list.isFinishing());
    }
}
