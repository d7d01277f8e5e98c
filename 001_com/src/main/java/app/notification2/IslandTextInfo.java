package app.notification2;

/**
 * Text shown in one slot of a notification (e.g. its action): the title line.
 */
public class IslandTextInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
