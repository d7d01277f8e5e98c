/*
 * Builds the offline-entertainment browsing history screen. Each resume schedules RefreshTask,
 * which calls refreshData: it snapshots the current game and book lists, rebuilds historyEntries
 * from every stored history record, then passes a MainThreadTask to executeOnMainThread. Each
 * history record becomes a display entry only if its game or book is still in the snapshot, so
 * loadItemCopies must run before loadHistoryEntries. The title's right button starts the clear
 * flow: it logs the click, reports it and asks for confirmation through CancelListener and
 * ConfirmListener.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.compat.R;
import android.widget.ListView;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.db.history.HistoryDao;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineDataHandler;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentDataReportUtil;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentUtils;
import com.vivo.assistant.services.scene.offlineentertainment.bean.HistoryItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.OfflineNovelItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.QuickGameItem;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.ui.TitleBackListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineEntertainmentHistoryActivity extends VivoBaseActivity {
    private final String TAG = "OfflineEntertainmentHistoryActivity";
    Context mContext;
    HistoryAdapter historyAdapter;
    ListView historyListView;
    /**
     * Rebuilt in place on every refresh and cleared first, so it only ever holds the result of the
     * latest pass.
     */
    ArrayList<HistoryEntry> historyEntries = new ArrayList();
    /**
     * Both lists are replaced by fresh copies on each refresh and are the only source createEntry
     * searches when matching history records.
     */
    private ArrayList<QuickGameItem> mGameItems;
    private ArrayList<OfflineNovelItem> mBookItems;

    /**
     * One Runnable instance is reused for every resume rather than creating a new task each time.
     */
    private Runnable refreshRunnable = new RefreshTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getApplicationContext();
        setContentView(R.layout.activity_history_offline_enterainment);
        initTitleView();
        this.historyAdapter = new HistoryAdapter(this.mContext);
        this.historyListView = (ListView) findViewById(R.id.offline_history_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh is scheduled on every resume, so returning to this screen picks up history or
        // item changes made elsewhere.
        TaskScheduler.getInstance().execute(this.refreshRunnable, 1);
    }

    final void refreshData() {
        CommonLogger.d(this.TAG, "refreshData");
        // Item copies must be loaded first, because loadHistoryEntries resolves each record
        // against them and would otherwise drop or mismatch entries.
        loadItemCopies();
        loadHistoryEntries();
        OfflineEntertainmentUtils.executeOnMainThread(new MainThreadTask(this));
    }

    private void loadHistoryEntries() {
        List<HistoryItem> historyItems = HistoryDao.getInstance(this.mContext).queryAllHistory();
        // Cleared even when the query returns nothing, so an empty history table yields an empty
        // list rather than stale entries.
        this.historyEntries.clear();
        if (!CollectionUtils.isEmpty(historyItems)) {
            // Sorting happens before de-duplication, so for each id the record that sorts first
            // wins. For example, records [game A, book B, game A] give two entries, with game A
            // taken from whichever of its records sorts first.
            Collections.sort(historyItems, OfflineEntertainmentUtils.sHistoryItemComparator);
            // Skip repeated entries of the same game package or book id
            Set<String> attachedIds = new HashSet();
            for (HistoryItem historyItem : historyItems) {
                if (historyItem.getType() == 0) {
                    if (!attachedIds.contains(historyItem.getPkgName())) {
                        attachedIds.add(historyItem.getPkgName());
                        HistoryEntry _item = createEntry(historyItem);
                        if (!(_item == null)) {
                            this.historyEntries.add(_item);
                        }
                    }
                } else if (!(historyItem.getType() != 1 || attachedIds.contains(historyItem.getBookId()))) {
                    attachedIds.add(historyItem.getBookId());
                    HistoryEntry item2 = createEntry(historyItem);
                    if (!(item2 == null)) {
                        this.historyEntries.add(item2);
                    }
                }
            }
            CommonLogger.d(this.TAG, "History nums: " + this.historyEntries.size());
        }
    }

    /**
     * Returns null when the record's type is neither 0 nor 1, or when its game package or book id
     * is not in the current snapshot. Callers must drop those nulls. The time comes from the
     * history record, while picture, title and subtitle come from the matched item.
     */
    public HistoryEntry createEntry(HistoryItem historyItem) {
        HistoryEntry historyEntry;
        switch (historyItem.getType()) {
            case 0:
                GameData gameItem = OfflineEntertainmentUtils.getGameItemByPkgName(historyItem.getPkgName(), this.mGameItems);
                if (gameItem == null) {
                    return null;
                }
                HistoryEntry historyEntry2 = new GameHistoryEntry(this, gameItem);
                historyEntry2.mTime = historyItem.getClickTime();
                historyEntry2.picUrl = gameItem.getPicUrl();
                historyEntry2.title = gameItem.getName();
                // Game entries all share one fixed subtitle, whereas book entries use the book's
                // own rpk name.
                historyEntry2.subTitle = this.mContext.getString(R.string.mini_games);
                return historyEntry2;
            case 1:
                OfflineBookItem bookItem = OfflineEntertainmentUtils.getBookItemByBookId(historyItem.getBookId(), this.mBookItems);
                if (bookItem == null) {
                    return null;
                }
                historyEntry = new BookHistoryEntry(this, bookItem);
                historyEntry.mTime = historyItem.getClickTime();
                historyEntry.picUrl = bookItem.getPicUrl();
                historyEntry.title = bookItem.getBookName();
                historyEntry.subTitle = bookItem.getRpkName();
                return historyEntry;
            default:
                historyEntry = null;
                break;
        }
        return historyEntry;
    }

    /**
     * Example: id "7" and name "abc" give "id=7,name=abc".
     */
    final String buildIdNameKey(String id, String name) {
        return "id=" + id + ",name=" + name;
    }

    private void initTitleView() {
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        showTitleLeftButton();
        setTitleRightButtonClickListener(new TitleDeleteListener(this));
        setTitleRightButtonIcon(R.drawable.history_title_delete_button);
        showTitleRightButton();
    }

    private void loadItemCopies() {
        this.mGameItems = OfflineDataHandler.getInstance().getsGameItemsCopy();
        this.mBookItems = OfflineDataHandler.getInstance().getsBookItemsCopy();
    }

    /**
     * Reached from the title's right button. It reports the click, then only opens the dialog;
     * nothing is cleared until the positive button's ConfirmListener runs.
     */
    final void onClearDataClick() {
        CommonLogger.d(this.TAG, "onClearDataClick");
        OfflineEntertainmentDataReportUtil.reportSettingClick("离线娱乐浏览历史", "清理", null);
        showClearConfirmDialog();
    }

    public void showClearConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314692);
        builder.setTitle(R.string.clear_browsing_history);
        builder.setMessage(R.string.if_clear_all_browsing_history);
        builder.setNegativeButton(R.string.dialog_cancel, new CancelListener(this));
        builder.setPositiveButton(R.string.offline_entertainment_setting_history_clear, new ConfirmListener(this));
        AlertDialog alertDialog = builder.create();
        // The window event is reported with the account's open id just before the dialog is shown.
        OfflineEntertainmentDataReportUtil.reportWindowSend("offamu", VivoAccountManager.getInstance().getAccountBean().getOpenId(), "清理浏览历史");
        alertDialog.show();
    }
}
