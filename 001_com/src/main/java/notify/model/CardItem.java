/*
 * Plain holder pairing a label and a NotifyInfo with an enabled flag and an int priority. enabled
 * has a setter but no getter, so it is read through the public field.
 */
package notify.model;

public class CardItem {

    public String label;
    public NotifyInfo notice;
    public boolean enabled;
    public int priority;

    public String getLabel() {
        return this.label;
    }

    public NotifyInfo getNotice() {
        return this.notice;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNotice(NotifyInfo notice) {
        this.notice = notice;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
