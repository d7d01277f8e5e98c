package com.vivo.assistant.sport.run.view;

import com.vivo.assistant.sport.run.model.RunRecordItem;
import com.vivo.os.mvp.BaseView;

import java.util.List;

/**
 * The page shown when a run or a ride has ended.
 */
public interface RunStopView extends BaseView {

    /** The time of each whole kilometre of the session. */
    void showRecords(List<RunRecordItem> datas);
}
