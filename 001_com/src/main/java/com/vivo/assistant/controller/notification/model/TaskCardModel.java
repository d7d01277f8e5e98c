package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;

/**
 * Detail of the ticket booking card: the booking tasks shown, the state of the helper app's
 * download or install, the texts of the card and who handles a click on a task.
 */
public class TaskCardModel implements ExpandedCardInfo {
    public ArrayList<TaskItemModel> list = new ArrayList<>();
    public TaskClickListener taskClickListener;
    public String dataSource;
    public String hotLine;
    public String bookingDate;
    /**
     * Download of the helper app in percent; 100 once it is installing.
     */
    public int downloadProgress;
    public String stateText;
    public String buttonText;
    /**
     * Without tasks, whether the card shows its task buttons instead of its own button.
     */
    public boolean showTaskButtons;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof TaskCardModel)) {
            return;
        }
        TaskCardModel other = (TaskCardModel) expandedCardInfo;
        this.list = other.list;
        this.taskClickListener = other.taskClickListener;
        this.dataSource = other.dataSource;
        this.hotLine = other.hotLine;
        this.bookingDate = other.bookingDate;
        this.downloadProgress = other.downloadProgress;
        this.stateText = other.stateText;
        this.buttonText = other.buttonText;
        this.showTaskButtons = other.showTaskButtons;
    }
}
