/*
 * Pairs a display title with a raw audio resource id for one row of the sound list.
 */
package renrario.members.model;

public class SoundListItem {

    private String soundTitle;
    /**
     * Holds either an R.raw id or -99. The list screen treats -99 as the promoted-app row and
     * opens the store instead of the player.
     */
    private int songResourceId;

    public SoundListItem(String soundTitle, int songResourceId) {
        this.soundTitle = soundTitle;
        this.songResourceId = songResourceId;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public void setSoundTitle(String soundTitle) {
        this.soundTitle = soundTitle;
    }

    public int getSongResourceId() {
        return songResourceId;
    }

    public void setSongResourceId(int songResourceId) {
        this.songResourceId = songResourceId;
    }
}
