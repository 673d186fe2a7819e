package renrario.members.model;

/**
 * One option of the "set as" dialog: an icon (drawable resource id) and its text.
 */
public class SetSoundAsListItem {

    private int image;
    private String text;

    /**
     * Both values are fixed here; the class has no setters.
     */
    public SetSoundAsListItem(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
