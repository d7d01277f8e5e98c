package spinner.popup;

/**
 * 下拉菜单选项数据
 */
public class SpinnerItem {
    /**
     * Defaults to false, so a new SpinnerItem is drawn at 0.3 alpha and reports not clickable
     * until this is set.
     */
    public boolean enabled;
    /**
     * 选项内容
     */
    public String text;
    /**
     * 选项内容描述
     */
    public String contentDescription;

    /**
     * 获取选项的内容描述
     * @return contentDescription 选项的内容描述
     */
    public String getContentDescription() {
        return this.contentDescription;
    }

    /**
     * 获取选项内容
     * @return text 选项内容
     */
    public String getText() {
        return this.text;
    }

    /**
     * 获取选项是否可用的状态
     * @return enabled true 可用 false 不可用
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
