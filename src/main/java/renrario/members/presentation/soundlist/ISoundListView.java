/*
 * Operations the presenter drives on the list screen: building and attaching the adapter,
 * revealing the promoted-app button, launching the store or the player, and supplying the handler
 * used for a delayed exit.
 */
package renrario.members.presentation.soundlist;

import android.os.Handler;

import java.util.List;

import renrario.members.model.SoundListItem;

public interface ISoundListView {

    void showRefCruzada();
    void createSoundListAdapter(List<SoundListItem> soundList);
    void setSoundListAdapter();
    void startActivityPromotedApp();
    void startActivitySoundPlayer(SoundListItem item);
    Handler initializeExitHandler();

}
