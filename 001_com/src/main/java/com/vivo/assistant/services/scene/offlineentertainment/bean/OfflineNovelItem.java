/*
 * Represents one offline novel that the UI reaches through the NovelEntry interface, holding book
 * details and link strings passed to the constructor. The package name is fixed, and both the rpk
 * name and the source label come from the same application string resource. A click first records
 * a TYPE_NOVEL history row keyed by the book id. It then calls updateAfterClick on the offline
 * entertainment service singleton. Finally it posts a startHybridApp request for the fixed package
 * and mRpkLink to the main thread.
 */
package com.vivo.assistant.services.scene.offlineentertainment.bean;

import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.db.history.HistoryDbManager;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentService;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentUtils;
import com.vivo.assistant.ui.offlineentertainment.NovelEntry;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

public class OfflineNovelItem implements NovelEntry {

    private String  mName;
    /**
     * The book id is held as an int here. onItemClick turns it into text for HistoryItem, so 42
     * becomes "42".
     */
    private int     mBookID;
    private String  mAuthor;
    private String  mType;
    private int     mChapter;
    private String  mDesc;
    private String  mPic;
    private int     mCurrentChap;//当前章节
    private String  mCurrentChapInfo;//当前章节名
    private String  mRpkLink; //rpk跳转地址
    private String  mH5Link;

    public OfflineNovelItem() {
    }

    public OfflineNovelItem(String name, int bookID, String author, String type, int chapter, String desc, String pic, int currentChap, String currentChapInfo, String rpkLink, String h5Link) {
        mName = name;
        mBookID = bookID;
        mAuthor = author;
        mType = type;
        mChapter = chapter;
        mDesc = desc;
        mPic = pic;
        mCurrentChap = currentChap;
        mCurrentChapInfo = currentChapInfo;
        mRpkLink = rpkLink;
        mH5Link = h5Link;
    }

    @Override
    public String toString() {
        return "OfflineNovelItem{" + "mName='" + mName + '\'' + ", mBookID=" + mBookID + '}';
    }

    @Override
    public String getPackageName() {
        //固定值
        return "com.cwg.quickapp";
    }

    @Override
    public String getRpkName() {
        // Reads the label through the application singleton, so no Activity context is needed.
        // getSrc returns this same string.
        return VivoAssistantApplication.getInstance().getApplicationContext().getString(R.string.offline_read_app_name);
    }

    public String getRpklink() {
        return mRpkLink;
    }

    @Override
    public int getBookId() {
        return mBookID;
    }

    @Override
    public String getBookName() {
        return mName;
    }

    @Override
    public String getPicUrl() {
        return mPic;
    }

    @Override
    public String getBookIntroduce() {
        return mDesc;
    }

    @Override
    public String getTypeName() {
        return mType;
    }

    @Override
    public String getSrc() {
        return VivoAssistantApplication.getInstance().getApplicationContext().getString(R.string.offline_read_app_name);
    }

    @Override
    public void onItemClick() {
        VivoAssistantApplication instance = VivoAssistantApplication.getInstance();

        // The history row gets a null package name, so only the book id and the current wall-clock
        // time identify the click.
        HistoryItem item = new HistoryItem(HistoryItem.TYPE_NOVEL, System.currentTimeMillis(), null, Integer.toString(mBookID));
        HistoryDbManager.getInstance(instance).insertHistory(item);
        ((OfflineEntertainmentService) OfflineEntertainmentService.getInstance(null, null)).updateAfterClick();

        // The request names the startHybridApp action. It carries the fixed package name, the
        // stored rpk link as the path, and mode 1.
        final Request request = new Request("startHybridApp");
        request.addParam("packageName", getPackageName());
        request.addParam("path", mRpkLink);
        request.addParam("mode", 1);

        // Hybrid.execute is sent to the main thread. Its callback ignores both status and message,
        // so launch results are not reported back to this item.
        OfflineEntertainmentUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                Hybrid.execute(instance, request, new Hybrid.Callback() {
                    @Override
                    public void callback(int status, String message) {
                    }
                });
            }
        });
    }
}
