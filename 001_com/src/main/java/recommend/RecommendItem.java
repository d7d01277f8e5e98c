package recommend;

/**
 * One entry of a recommendation list: a title, a line of text and the kind of entry.
 */
public class RecommendItem {
    private String title;
    private String text;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
