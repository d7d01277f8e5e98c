/*
 * Process-wide holder for video recommendation state: the current ad list, an index into it, the
 * card bean, and the last few report URLs. getInstance creates the one instance lazily, and the
 * other members just store and return references.
 */
package com.vivo.assistant.recservice.suggestion.template;

import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.List;

public class VideoRecvDataManager {
    private static final int MAX_SIZE = 5;
    private static final String TAG = "VideoRecvDataManager";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile VideoRecvDataManager sInstance;
    /**
     * Null until saveVideoRecvAdList is called. The list passed in is stored as is, not copied.
     */
    private List<VideoRecvSkillParams.AdItem> mAdList;
    private CombWdBean mCombWdBean;
    /**
     * Not checked against the size of the ad list; callers keep it in range.
     */
    private int mCurrentIndex = 0;
    private List<String> mReportUrls = new ArrayList();

    private VideoRecvDataManager() {
    }

    public static VideoRecvDataManager getInstance() {
        if (sInstance == null) {
            synchronized (VideoRecvDataManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoRecvDataManager();
                }
            }
        }
        return sInstance;
    }

    public List<VideoRecvSkillParams.AdItem> getVideoRecvAdList() {
        return this.mAdList;
    }

    public void saveVideoRecvAdList(List<VideoRecvSkillParams.AdItem> adItems) {
        this.mAdList = adItems;
    }

    public void setCurrentIndex(int index) {
        this.mCurrentIndex = index;
    }

    public int getCurrentIndex() {
        return this.mCurrentIndex;
    }

    public void setCombWdBean(CombWdBean combWdBean) {
        this.mCombWdBean = combWdBean;
    }

    public CombWdBean getCombWdBean() {
        return this.mCombWdBean;
    }

    /**
     * Keeps at most five URLs by dropping the oldest first. With five stored, adding a sixth
     * removes the first one added. Duplicates are kept.
     */
    public void addReportUrl(String url) {
        if (this.mReportUrls.size() >= 5) {
            this.mReportUrls.remove(0);
        }
        this.mReportUrls.add(url);
    }

    public void clearReportUrls() {
        this.mReportUrls.clear();
    }

    /**
     * Returns the live internal list, so changes by the caller affect later calls.
     */
    public List<String> getReportUrls() {
        return this.mReportUrls;
    }
}
