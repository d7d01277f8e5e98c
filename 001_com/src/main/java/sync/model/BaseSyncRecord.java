/*
 * Plain data record, with only public fields, that the flight and hotel history items extend: card
 * id, state, type, titles, times and text.
 */
package sync.model;

/**
 * @Description: 历史记录表的公共字段（卡片 id、状态、类型、标题、时间和文案）
 */
public class BaseSyncRecord {
    public int cardId;
    public int state;
    public String type;
    public String title;
    public String contentTitle;
    public long startTime;
    public long endTime;
    public String invalidStartTime;
    public String invalidEndTime;
    public String description;
    public String contentText;
    public String contentInfo;
}
