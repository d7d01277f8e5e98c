package sync.model;

/**
 * @Description: 标签表记录对象
 */
public class ExtendedLabelRecord extends BaseSyncRecord {
    /**
     * Matches LabelRecord field for field and adds remark.
     */
    public String label;
    public String code;
    public String value;
    public String detail;
    public String note;
    public String remark;
}
