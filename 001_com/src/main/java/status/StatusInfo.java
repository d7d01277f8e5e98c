/*
 * Plain holder pairing a numeric status code with its message text.
 */
package status;

public class StatusInfo {
    public int code;
    public String message;
}
