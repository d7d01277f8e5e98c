/*
 * Holds a switch status, list position and package name; status and position have getters, while
 * the package name appears only in toString.
 */
package app.suggestion.util;

import app.log3.JoviLog;

public class SwitchChangeEvent {
    private int status;

    private int position;

    private String packageName;

    public SwitchChangeEvent(int status, int position, String packageName) {
        this.status = status;
        this.position = position;
        this.packageName = packageName;
    }

    public int getPosition() {
        return position;
    }


    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Gives detailed text only when logging is enabled; otherwise it returns Object's identity
        // string, so the package name is not printed.
        if ((JoviLog.isLogEnabled())) {
            return "SwitchChangeEvent{" +
                    "status=" + status +
                    ", position=" + position +
                    ", pck='" + packageName + '\'' +
                    '}';
        } else {
            return super.toString();
        }
    }
}
