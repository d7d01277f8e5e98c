/*
 * Sync record for a label update: generic label columns plus film-ticket fields such as hall,
 * seats and order number, all public with no logic.
 */
package sync.model;

/**
 * @Description: 标签/label更新对象
 */
public class LabelRecord extends BaseSyncRecord {
    public String label;
    public String code;
    public String value;
    public String detail;
    public String note;
    // Film ticket fields.
    public String ticket;
    public String hall;
    public String seats;
    public String orderNumber;
    public String verificationCode;
    public String reserved1;
    public String reserved2;
    public String reserved3;
}
