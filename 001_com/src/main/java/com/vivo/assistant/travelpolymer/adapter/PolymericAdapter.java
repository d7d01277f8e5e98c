/*
 * Feeds a RecyclerView with travel cards held in one list that every lookup, bind and notification
 * handler reads and edits. Whole-list changes replace the contents and refresh everything, while
 * removal and update locate one card by key and notify only that position. Each card's view type
 * comes from CardAdapterManager, and each created PolymerViewHolder receives that type plus the
 * flag given at construction, then binds the card at its position. Removing a card can also close
 * the hosting activity when PolymericManager's check on the given key returns true.
 */
package com.vivo.assistant.travelpolymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.assistant.travelpolymer.viewholder.PolymerViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.CardAdapterManager;

import travel.card.TravelCardUtils;

import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.List;

public class PolymericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ICardBean> cardList = new ArrayList<>();
    public Context context;
    /**
     * Passed unchanged to every PolymerViewHolder this adapter creates.
     */
    public boolean viewFlag;

    public PolymericAdapter(Context context2, List<ICardBean> list, boolean z) {
        this.context = context2;
        // Runs before viewFlag is set, which is harmless since updateList does not read it; a null
        // or empty list leaves the card list empty.
        updateList(list);
        this.viewFlag = z;
    }

    /**
     * Returns cards i through i2 inclusive. If i is negative, if i2 is past the last index, or if
     * i > i2, the result is empty. Example: with size 5, (1, 3) gives three cards and (1, 5) gives
     * none.
     */
    public List<ICardBean> getCardsInRange(int i, int i2) {
        List<ICardBean> arrayList = new ArrayList<>();
        JoviLog.debug("PolymericAdapter", "first=" + i + ",last=" + i2 + ",mCardList.size()=" + this.cardList.size());
        if (i >= 0 && i2 <= this.cardList.size() - 1) {
            while (i <= i2) {
                arrayList.add(this.cardList.get(i));
                i++;
            }
        }
        return arrayList;
    }

    public int indexOfNotifyKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        for (int i = 0; i < this.cardList.size(); i++) {
            if (this.cardList.get(i).getNotifyKey().equals(str)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfTypeKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        for (int i = 0; i < this.cardList.size(); i++) {
            // Calling equals on the argument means cards with a null type key are simply skipped.
            if (str.equals(this.cardList.get(i).getTypeKey())) {
                return i;
            }
        }
        return -1;
    }

    public void clearCards() {
        ArrayList<ICardBean> arrayList = this.cardList;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.context == null) {
            JoviLog.debug("PolymericAdapter", "onCreateViewHolder mContext null");
            return null;
        }
        JoviLog.debug("PolymericAdapter", "onCreateViewHolder: i= " + i);
        return new PolymerViewHolder(viewGroup, i, this.viewFlag);
    }

    @Override
    public int getItemCount() {
        return this.cardList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is whatever registerBean returns for the card, and onCreateViewHolder
        // hands that same number to PolymerViewHolder.
        return CardAdapterManager.registerBean(this.cardList.get(i));
    }

    public void onNotificationAdded(List<ICardBean> list) {
        if (!TravelCardUtils.isCollectionEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (ICardBean iCardBean : list) {
                stringBuilder.append(iCardBean.getNotifyKey());
            }
            JoviLog.debug("PolymericAdapter", "onNotificationAdded, " + stringBuilder.toString());
            updateList(list);
            notifyDataSetChanged();
        }
    }

    /**
     * str is the key checked against PolymericManager after a removal; nothing happens when the
     * card's notify key is not in the list.
     */
    public void onNotificationRemoved(String str, ICardBean iCardBean) {
        if (iCardBean == null) {
            JoviLog.debug("PolymericAdapter", "onNotificationRemoved notification null");
            return;
        }
        int indexOfNotifyKey = indexOfNotifyKey(iCardBean.getNotifyKey());
        JoviLog.debug("PolymericAdapter", "removed, key = " + iCardBean.getNotifyKey() + ", position = " + indexOfNotifyKey);
        if (indexOfNotifyKey != -1) {
            try {
                this.cardList.remove(indexOfNotifyKey);
                notifyItemRemoved(indexOfNotifyKey);
            } catch (Throwable th) {
                JoviLog.error("PolymericAdapter", "notifyItemRemoved,throwable: " + th);
            } finally {
                // Runs even if removal or notification threw; finishing requires the adapter's
                // context to be an Activity.
                if (PolymericManager.getInstance().checkExistPolymeric(str)) {
                    JoviLog.warn("PolymericAdapter", "delete travel card polymeric");
                    ((Activity) this.context).finish();
                }
            }
        }
    }

    public void onNotificationUpdated(ICardBean iCardBean) {
        if (iCardBean == null) {
            JoviLog.debug("PolymericAdapter", "onNotificationUpdated notification null");
            return;
        }
        // The updated card's getKey value is matched against the stored cards' notify keys.
        int indexOfNotifyKey = indexOfNotifyKey(iCardBean.getKey());
        if (indexOfNotifyKey < 0 || indexOfNotifyKey > this.cardList.size()) {
            JoviLog.warn("PolymericAdapter", "no old notification!");
            return;
        }
        JoviLog.debug("PolymericAdapter", "updated = " + indexOfNotifyKey + ", key = " + iCardBean.getKey());
        this.cardList.remove(indexOfNotifyKey);
        // Replacing at the same index keeps the card's position, so only that item is redrawn.
        this.cardList.add(indexOfNotifyKey, iCardBean);
        notifyItemChanged(indexOfNotifyKey);
    }

    /**
     * Final because the constructor calls it. A null or empty list is ignored and the current
     * cards are kept, so clearing must go through clearCards.
     */
    public final void updateList(List<ICardBean> list) {
        if (!TravelCardUtils.isCollectionEmpty(list)) {
            if (this.cardList == null) {
                this.cardList = new ArrayList<>();
            }
            this.cardList.clear();
            this.cardList.addAll(list);
            StringBuilder stringBuilder = new StringBuilder();
            for (ICardBean iCardBean : list) {
                stringBuilder.append(iCardBean.getNotifyKey());
            }
            JoviLog.debug("PolymericAdapter", "updateList, " + stringBuilder.toString() + "mCardList = " + this.cardList.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((PolymerViewHolder) viewHolder).bindCard(this.cardList.get(i));
    }
}
