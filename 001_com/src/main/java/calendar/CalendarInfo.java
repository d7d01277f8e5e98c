/*
 * Holds one calendar's id, color value and color index in public mutable fields filled by the
 * constructor; toString prints all three on one line and wraps only the index in single quotes.
 */
package calendar;

public class CalendarInfo {
    public int calendarColor;
    public String calendarColorIndex;
    public int calendarId;

    public CalendarInfo(int calendarId, int calendarColor, String calendarColorIndex) {
        this.calendarId = calendarId;
        this.calendarColor = calendarColor;
        this.calendarColorIndex = calendarColorIndex;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CalendarInfo{calendarId=");
        sb.append(this.calendarId);
        sb.append(", calendarColor=");
        sb.append(this.calendarColor);
        sb.append(", calendarColorIndex='");
        sb.append(this.calendarColorIndex);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
