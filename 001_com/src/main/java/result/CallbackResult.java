package result;

/**
 * One result a loader hands to its callback: the type descriptor of the loaded item.
 */
public class CallbackResult {
    public String type;

    public CallbackResult() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
