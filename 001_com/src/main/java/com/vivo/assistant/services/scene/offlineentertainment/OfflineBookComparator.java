/*
 * Orders book items by where their id first appears in a history list. Ids earlier in the list
 * sort first, and ids not in the list all rank last, tied with one another at index size. The list
 * must be non-null.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.offlineentertainment.bean.HistoryItem;
import com.vivo.assistant.ui.offlineentertainment.OfflineBookItem;

import java.util.Comparator;
import java.util.List;

public class OfflineBookComparator<T extends OfflineBookItem> implements Comparator<T> {
    private List<HistoryItem> mHistoryItems;

    public OfflineBookComparator(List<HistoryItem> list) {
        this.mHistoryItems = list;
    }

    @Override
    public int compare(OfflineBookItem offlineBookItem, OfflineBookItem offlineBookItem2) {
        int i;
        int i2 = 0;
        int size = this.mHistoryItems.size();
        int size2 = this.mHistoryItems.size();
        int i3 = 0;
        while (true) {
            if (i3 >= this.mHistoryItems.size()) {
                i = size;
                break;
            }
            // Book ids are ints on the item but strings in the history, so the int is turned into
            // its decimal string before comparing.
            if (TextUtils.equals(this.mHistoryItems.get(i3).getBookId(), Integer.toString(offlineBookItem.getBookId()))) {
                i = i3;
                break;
            }
            i3++;
        }
        while (true) {
            if (i2 >= this.mHistoryItems.size()) {
                i2 = size2;
                break;
            } else if (TextUtils.equals(this.mHistoryItems.get(i2).getBookId(), Integer.toString(offlineBookItem2.getBookId()))) {
                break;
            } else {
                i2++;
            }
        }
        // Example: history ids ["7", "3"] with books 3 and 9 give indexes 1 and 2 (9 is not found,
        // so it takes the size, 2). The result is -1.
        long j = i - i2;
        if (j < 0) {
            return -1;
        }
        if (j > 0) {
            return 1;
        }
        return 0;
    }
}
