/*
 * Groups the ICardBeans that share one scene type and card type behind a single lock. addCardBean
 * merges an update into the matching card or appends a new one, and the deleteCard methods remove
 * matches by view type and card id or by module name. Both mark the sorted view dirty.
 * getSortICardBeans rebuilds a cached, sorted snapshot only when the group is dirty or the day has
 * changed, and numbers each card's position. getWeight caches the latest triggered time, using -1
 * to mean "rescan". Parceling carries the two types and the card list only.
 */
package com.vivo.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.ui.api.ICardSort;
import com.vivo.ui.bean.BaseCardBean;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log3.TimeUtils;
import app.log3.JoviLog;

//场景卡片
public class SceneCardBean implements Parcelable {
    private final int mSceneType;//大场景
    private final int mCardType;
    /**
     * Running maximum of the cards' triggered times, with -1 meaning it must be recomputed.
     * Deletes reset it, and getWeight rescans the list.
     */
    private long mWeight = -1;
    /**
     * Guards mICardBeans, mWeight, mSortFlag, mTimeFlag and the scratch lists. Every public method
     * that touches them does so inside this lock.
     */
    private Object mLock = new Object();
    private ArrayList<ICardBean> mICardBeans;
    /**
     * Cached result of the last sort. Callers receive a clone, never this list itself.
     */
    private CopyOnWriteArrayList<ICardBean> mSortBeans = new CopyOnWriteArrayList<>();
    /**
     * Dirty flag. Adds and deletes set it, and a rebuild clears it. It starts true, so the first
     * read always sorts.
     */
    private boolean mSortFlag = true;
    /**
     * Compared with String.valueOf(TimeUtils.getTodayAsInt()). Any mismatch forces a rebuild even
     * when no card changed, and the rebuild stores the current value.
     */
    private String mTimeFlag = "20210823";
    /**
     * Scratch lists for the scene-type-2 grouping. They are cleared and refilled on each rebuild
     * and kept only between calls.
     */
    private ArrayList<ICardBean> sortList = new ArrayList<>();
    private ArrayList<ICardBean> notToDayList = new ArrayList<>();

    public static final Creator<SceneCardBean> CREATOR = new Creator<SceneCardBean>() {
        @Override
        public SceneCardBean createFromParcel(Parcel in) {
            return new SceneCardBean(in);
        }

        @Override
        public SceneCardBean[] newArray(int size) {
            return new SceneCardBean[size];
        }
    };

    public SceneCardBean(int cardType, int sceneType) {
        mCardType = cardType;
        mSceneType = sceneType;
        mICardBeans = new ArrayList<>();
    }

    /**
     * Reads scene type, card type and the list in the same order writeToParcel writes them.
     * mWeight stays -1, so the first getWeight rescans.
     */
    public SceneCardBean(Parcel in) {
        mSortFlag = true;
        mSceneType = in.readInt();
        mCardType = in.readInt();
        mICardBeans = createTypedArrayList(in, ICardBean.CREATOR);
    }


    /**
     * Null cards are ignored. The update time is stamped before the lock is taken, and the group
     * is marked dirty so the next read resorts.
     */
    public void addCardBean(int cardType, ICardBean cardBean) {
        if (cardBean == null) {
            return;
        }
        cardBean.setUpdateTime(System.currentTimeMillis());
        synchronized (mLock) {
            addCardBean(cardType, cardBean, mICardBeans);
            mSortFlag = true;
        }
    }

    /**
     * Copies the stored module UI data hash from the existing card into the incoming card's
     * bundle, unless the stored hash is empty. Without this, the hash would be lost when the
     * existing card adopts the incoming bundle.
     */
    private void updateModuleUiDataMd5(ICardBean ori, ICardBean newCard) {
        String oriModuleDataMd5 = ori.getString("key_string_module_ui_data_md5", "");
        if (!TextUtils.isEmpty(oriModuleDataMd5)) {
            newCard.putString("key_string_module_ui_data_md5", oriModuleDataMd5);
        }
    }

    private void addCardBean(int cardType, ICardBean cardBean, ArrayList<ICardBean> list) {
        // Only ever raises mWeight. For example, cards with triggered times 100 and then 50 leave
        // it at 100.
        if (mWeight < cardBean.getTriggeredTime()) {
            mWeight = cardBean.getTriggeredTime();
        }

        ICardBean oldCard = null;
        for (ICardBean tempCard : list) {
            if (tempCard.equals(cardBean)) {
                // The order matters here. The hash is copied into the incoming bundle first,
                // because updateBean then replaces tempCard's cardInfo with that same bundle.
                updateModuleUiDataMd5(tempCard, cardBean);
                tempCard.updateBean(cardBean);
                oldCard = tempCard;
                break;
            }
        }
        JoviLog.debug("addCardBean", "addCardBean: getViewType" + cardBean.getViewType());
        if (oldCard == null) {
            // A new card is stored as a fresh ICardBean rather than the caller's object, but
            // updateBean makes it share the caller's cardInfo Bundle.
            ICardBean newCard = new ICardBean();
            newCard.setCardType(cardType);
            newCard.updateBean(cardBean);
            list.add(newCard);
        }
    }

    private List<ICardBean> deleteCardFormList(int mUIViewType, int mCardId, ArrayList<ICardBean> list) {
        List<ICardBean> mRemoveList = new ArrayList<>();
        // Walks the list backwards so that remove(i) never shifts an index still to be visited.
        // Every match is removed, not only the first, and null entries are skipped.
        for (int i = list.size() - 1; i >= 0; i--) {
            BaseCardBean prev = list.get(i);
            if (prev != null) {
                if (prev.getUIViewType() == mUIViewType && prev.getCardId() == mCardId) {
                    mRemoveList.add(list.remove(i));
                }
            }
        }
        return mRemoveList;
    }

    private List<ICardBean> deleteCardFormList(String moduleName, ArrayList<ICardBean> list) {
        List<ICardBean> mRemoveList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            BaseCardBean prev = list.get(i);
            if (prev != null) {
                // TextUtils.equals treats two nulls as equal, so a null moduleName removes the
                // cards whose module name is null.
                if (TextUtils.equals(prev.getModuleName(), moduleName)) {
                    mRemoveList.add(list.remove(i));
                }
            }
        }
        return mRemoveList;
    }

    public List<ICardBean> deleteCard(int mUIViewType, int mCardId) {
        List<ICardBean> mRemoveList = new ArrayList<>();
        synchronized (mLock) {
            // Forces a weight rescan and a resort even when nothing matches, and returns an empty
            // list in that case.
            mWeight = -1;
            List<ICardBean> list = deleteCardFormList(mUIViewType, mCardId, mICardBeans);
            mRemoveList.addAll(list);
            mSortFlag = true;
        }
        return mRemoveList;
    }

    public List<ICardBean> deleteCard(String moduleName) {
        List<ICardBean> mRemoveList = new ArrayList<>();
        synchronized (mLock) {
            mWeight = -1;
            List<ICardBean> list = deleteCardFormList(moduleName, mICardBeans);
            mRemoveList.addAll(list);
            mSortFlag = true;
        }
        return mRemoveList;
    }

    /**
     * Clears the status of the first equal card only. It does not mark the group dirty, so the
     * cached order is kept.
     */
    public boolean clearCardStatus(ICardBean card) {
        boolean hasCard = false;
        synchronized (mLock) {
            for (ICardBean tempCard : mICardBeans) {
                if (tempCard.equals(card)) {
                    tempCard.removeCardStatus();
                    hasCard = true;
                    break;
                }
            }
        }
        return hasCard;
    }

    public List<ICardBean> getSortICardBeans() {
        synchronized (mLock) {
            // Rebuilds only when the group is dirty or the day value differs. Otherwise the
            // previous snapshot is cloned and returned.
            if (mSortFlag ||
                    !TextUtils.equals(mTimeFlag, String.valueOf(TimeUtils.getTodayAsInt()))) {
                mSortFlag = false;
                mTimeFlag = String.valueOf(TimeUtils.getTodayAsInt());
                mSortBeans.clear();
                // Scene type 2 puts cards whose sort time is not after today first, tagged with
                // new scene type 1. Later cards follow, tagged 2, and each group is sorted with
                // the ICardSort comparator.
                if (this.mSceneType == 2) {
                    // 按时间排序的场景：根据排序时间把卡片分为两组
                    ArrayList<ICardBean> beforeTimeList = new ArrayList<>();
                    ArrayList<ICardBean> afterTimeList = new ArrayList<>();
                    for (ICardBean card : mICardBeans) {
                        if (!TimeUtils.isAfterToday(card.getSortTime())) {
                            card.setNewSceneType(1);
                            beforeTimeList.add(card);
                        } else {
                            card.setNewSceneType(2);
                            afterTimeList.add(card);
                        }
                    }
                    if (beforeTimeList.size() > 0) {
                        Collections.sort(beforeTimeList,
                                SdkServiceRegistry.getService(ICardSort.class).getOSCardBeanSortComparator(this.mSceneType));
                        sortList.clear();
                        notToDayList.clear();
                        // In the first group, SCHEDULE cards whose start time is not today move
                        // behind the rest and are re-sorted with the schedule comparator. For
                        // example, a sorted [S1 not today, B, S2 today] becomes [B, S2, S1].
                        for (int i = 0; i < beforeTimeList.size(); i++) {
                            ICardBean cardBean = beforeTimeList.get(i);
                            if (TextUtils.equals(cardBean.getTypeKey(), "SCHEDULE")) {
                                if (TimeUtils.isToday(cardBean.getLong("key_sort_start_time"))) {
                                    sortList.add(cardBean);
                                } else {
                                    notToDayList.add(cardBean);
                                }
                            } else {
                                sortList.add(cardBean);
                            }
                        }
                        Collections.sort(notToDayList, SdkServiceRegistry.getService(ICardSort.class).
                                getScheduleSortComparator(this.mSceneType));
                        sortList.addAll(notToDayList);
                        mSortBeans.addAll(sortList);

                    }
                    if (afterTimeList.size() > 0) {
                        Collections.sort(afterTimeList,
                                SdkServiceRegistry.getService(ICardSort.class).getOSCardBeanSortComparator(this.mSceneType));
                        mSortBeans.addAll(afterTimeList);
                    }


                } else {
                    // Sorts the backing list in place, so the stored order also changes for other
                    // scene types.
                    Collections.sort(mICardBeans,
                            SdkServiceRegistry.getService(ICardSort.class).getOSCardBeanSortComparator(this.mSceneType));
                    mSortBeans.addAll(mICardBeans);
                }
                // Positions follow the new order. For scene type 2, a card moving into or out of
                // index 0 gets a fresh update time: one going from position 0 to 2 is stamped, and
                // one going from 3 to 1 is not.
                for (int i = 0; i < mSortBeans.size(); i++) {
                    ICardBean mICardBean = mSortBeans.get(i);
                    if (mICardBean != null) {
                        if (2 == mSceneType) {//如果排序靠前的位置发生了变化。则更新更新时间
                            if ((i == 0 && mICardBean.getPosition() != 0) ||
                                    (mICardBean.getPosition() == 0 && i != 0)) {
                                mICardBean.setUpdateTime(System.currentTimeMillis());
                            }
                        }
                        mICardBean.setPosition(i);
                    }
                }
            }
            // The clone is a shallow copy. Callers can iterate it without the lock, but the card
            // objects are shared with the group.
            return (List<ICardBean>) mSortBeans.clone();
        }
    }

    public int getSceneType() {
        return mSceneType;
    }

    public int getCardType() {
        return mCardType;
    }

    /**
     * Rescans only while the value is -1. An empty list, or triggered times all at or below -1,
     * leave it at -1.
     */
    public long getWeight() {
        synchronized (mLock) {
            if (mWeight == -1) {
                for (ICardBean iCardBean : mICardBeans) {
                    if (mWeight < iCardBean.getTriggeredTime()) {
                        mWeight = iCardBean.getTriggeredTime();
                    }
                }
            }
            return mWeight;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares toString output, which covers scene type, card type, weight and the dirty flag but
     * not the cards. Two groups with different cards can therefore be equal, and hashCode uses the
     * same four fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            JoviLog.debugIfEnabled(this.toString() + "==" + obj.toString());
            return TextUtils.equals(this.toString(), obj.toString());
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSceneType, mCardType, mWeight, mSortFlag);
    }

    @Override
    public String toString() {
        return "SceneCardBean{" +
                "mSceneType=" + mSceneType +
                ", mCardType=" + mCardType +
                ", mWeight=" + mWeight +
                ", mSortFlag=" + mSortFlag +
                '}';
    }

    /**
     * Writes only the two types and the card list, the list under the lock. Weight, flags and the
     * sorted cache are rebuilt after reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSceneType);
        dest.writeInt(mCardType);
        synchronized (mLock) {
            dest.writeTypedList(mICardBeans);
        }
    }

    /**
     * Reads a count and then that many typed objects. The initial capacity is capped at 50, so a
     * count of 120 starts at 50 and grows. A count of zero or less, or any Throwable while
     * reading, yields an empty list, and items read before the failure are dropped.
     */
    public final <T> ArrayList<T> createTypedArrayList(Parcel in, @NonNull Creator<T> c) {
        try {
            int size = in.readInt();
            if (size > 0) {
                ArrayList<T> cards = new ArrayList<>(size < 50 ? size : 50);
                while (size > 0) {
                    T item = in.readTypedObject(c);
                    cards.add(item);
                    size--;
                }
                return cards;
            }
        } catch (Throwable t) {
            JoviLog.errorWithThrowable("SceneCardBean", t.getMessage(), t);
        }

        return new ArrayList<>();
    }
}
