/*
 * Feeds a RecyclerView with one header row at position 0, followed by cards from CardManagerImpl,
 * so card index i is shown at adapter position i + 1. Card-manager callbacks and item-animation
 * callbacks all end in scheduleRefresh, which posts refreshCards to the view's queue. refreshCards
 * rebuilds cardBeans from an optional tips card plus the sorted scene cards, works out the
 * highlight, and notifies the whole set. animationState moves from 1 at construction, to 2 when
 * the enter animation completes, to 3 at exit start, and to 4 in destroy, driving the manager's
 * scene-cache calls.
 */
package com.vivo.assistant.ui.card.sceneadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.log3.JoviLog;
import app.travel.util.CardSortUtils;
import telvavia.CardManagerImpl;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.assistant.busapi.operation.constants.TipsConstants;
import com.vivo.assistant.ui.BaseOsTitleViewHolder;
import com.vivo.assistant.ui.HeaderViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.adapter.CardAdapterManager;
import com.vivo.ui.view.animator.AnimatorViewHolder;
import com.vivo.ui.view.animator.VpaListenerAdapter;

import scenecard.SceneCardListener;

import task.SafeRunnable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SceneMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in the constructor and cleared to null by destroy.
     */
    public CardManagerImpl cardManager;
    public HeaderViewHolder headerViewHolder;
    public VRecyclerView recyclerView;
    /**
     * Backing list for adapter positions 1..n; position 0 is always the header and has no entry
     * here.
     */
    public ArrayList<ICardBean> cardBeans = new ArrayList<>();
    /**
     * Keyed by scene type, so a later bean with the same type replaces the earlier one.
     */
    public ConcurrentHashMap<Integer, SceneCardBean> sceneCardBeans = new ConcurrentHashMap<>();
    public String highLightKey = "";
    /**
     * Adapter position of the highlighted card still waiting to be scrolled to, or -1 when none;
     * while it is set, updateHighlight dims the other cards.
     */
    public int highPosition = -1;
    /**
     * visibleStart and visibleEnd hold the card-index range last passed through
     * collectVisibleCards; -1 means no range, and onExitAnimationStart resets both.
     */
    public int visibleStart = -1;
    public int visibleEnd = -1;
    /**
     * Raised on each item-animation start and lowered on each end or cancel, so a value above zero
     * means animations are still running.
     */
    public int pendingAnimationCount = 0;
    public int animationState = 1;
    /**
     * Posted with a 3000 ms delay by scheduleEnterAnimation as a fallback. It runs
     * onEnterAnimationComplete only if neither that method nor onExitAnimationStart removed it
     * first.
     */
    public final Runnable enterAnimationTimeout = new SafeRunnable() {
        @Override
        public void catchRun() {
            SceneMainAdapter.this.onEnterAnimationComplete();
        }
    };
    public SceneCardListener cardListener = new SceneCardListener() {
        @Override
        public void onICardDataChannged(SceneCardBean sceneCardBean, ICardBean iCardBean) {
            // While item animations run, a data change does not refresh; the last onAnimationEnd
            // schedules the refresh instead, so the change still appears.
            if (pendingAnimationCount <= 0) {
                scheduleRefresh();
            }
        }

        @Override
        public void onAllData(List<SceneCardBean> list) {
            // All entries of one batch are put while holding the map's lock.
            synchronized (sceneCardBeans) {
                for (SceneCardBean sceneCardBean : list) {
                    sceneCardBeans.put(Integer.valueOf(sceneCardBean.getSceneType()), sceneCardBean);
                }
            }
            scheduleRefresh();
        }

        @Override
        public void onICardDataRemove(final SceneCardBean sceneCardBean, List<ICardBean> list) {
            for (final ICardBean iCardBean : list) {
                // Each removal is posted separately, so cardBeans is changed and notified on the
                // view's thread between layouts.
                recyclerView.post(new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        int iSize = cardBeans.size();
                        JoviLog.debug("SceneMainAdapter", "onICardDataRemove:" + sceneCardBean.toString() + "==>" + iCardBean.getNotifyKey() + ",size = " + iSize);
                        // Remove the last matching card; adapter position is offset by the header
                        while (true) {
                            iSize--;
                            // When no card equals the bean, the index runs down to -1 and the list
                            // is left unchanged; e.g. a match at index 2 of 3 removes it and
                            // notifies position 3.
                            if (iSize >= 0) {
                                if (iCardBean.equals(cardBeans.get(iSize))) {
                                    cardBeans.remove(iSize);
                                    notifyItemRemoved(iSize + 1);
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Installs an item animator whose listener keeps pendingAnimationCount, then registers
     * cardListener with the manager, clears the scene cache and starts in state 1.
     */
    public SceneMainAdapter(VRecyclerView vRecyclerView) {
        this.recyclerView = vRecyclerView;
        AnimatorViewHolder.ItemAnimatorImpl itemAnimatorImpl = new AnimatorViewHolder.ItemAnimatorImpl();
        itemAnimatorImpl.setAnimatorListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                pendingAnimationCount++;
            }

            @Override
            public void onAnimationEnd(View view) {
                pendingAnimationCount--;
                if (pendingAnimationCount <= 0) {
                    scheduleRefresh();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
                // A cancel counts as an end so the counter stays balanced with its start.
                onAnimationEnd(view);
            }
        });
        this.recyclerView.setItemAnimator(itemAnimatorImpl);
        this.cardManager = CardManagerImpl.getInstance();
        this.cardManager.addListener(1, this.cardListener);
        this.cardManager.clearSceneCache(1, 1);
        this.animationState = 1;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }
        if (this.cardBeans.get(i - 1).getViewType() == -1000) {
            return -1000;
        }
        return this.cardBeans.get(i - 1).getViewType() == -1001 ? -1001 : CardAdapterManager.registerBean(this.cardBeans.get(i - 1));
    }

    /**
     * Counts cards of new scene type 1 and type 2 among the manager's sorted cards, on the view's
     * thread.
     */
    public void checkSceneTypes() {
        this.recyclerView.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                List<ICardBean> sortICardBeans = CardManagerImpl.getInstance().getSceneCard(1, 2).getSortICardBeans();
                int sceneTypeOneCount = 0;
                int sceneTypeTwoCount = 0;
                for (int i = 0; i < sortICardBeans.size(); i++) {
                    if (sortICardBeans.get(i).getNewSceneType() == 1) {
                        sceneTypeOneCount++;
                    } else if (sortICardBeans.get(i).getNewSceneType() == 2) {
                        sceneTypeTwoCount++;
                    }
                }
                // Reload when either scene type has no cards
                if (sceneTypeOneCount == 0 || sceneTypeTwoCount == 0) {
                    refreshCards();
                }
            }
        });
    }

    /**
     * Returns the adapter position (index + 1) of the first card whose notify key equals
     * highLightKey, e.g. a match at index 0 gives 1, or -1 when no card matches.
     */
    public final int getHighCardPosition() {
        JoviLog.debug("SceneMainAdapter", "getHighCardPosition" + this.highLightKey);
        for (int i = 0; i < this.cardBeans.size(); i++) {
            JoviLog.debug("SceneMainAdapter", "cardBeanArrayList.get(i).getNotifyKey():" + i + this.cardBeans.get(i).getNotifyKey());
            if (TextUtils.equals(this.cardBeans.get(i).getNotifyKey(), this.highLightKey)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Rebuilds cardBeans from scratch in a fixed order: the main-permission tips card if present,
     * then the scene cards after sorting, flattened to cards.
     */
    public void refreshCards() {
        this.cardBeans.clear();
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 8, "TIPS_" + TipsConstants.TipsType.MainPermission.priority);
        if (card != null) {
            this.cardBeans.add(card);
        }
        // The map is loaded from the manager only while empty; after that only onAllData adds or
        // replaces entries.
        if (this.sceneCardBeans.size() <= 0) {
            for (SceneCardBean sceneCardBean : CardManagerImpl.getInstance().getSceneCards(1)) {
                this.sceneCardBeans.put(Integer.valueOf(sceneCardBean.getSceneType()), sceneCardBean);
            }
        }
        this.cardBeans.addAll(CardSortUtils.sceneCardsToICards(CardSortUtils.sortSceneCards(this.sceneCardBeans)));
        // The highlight position is looked up once per key, because setHighLightKey resets
        // highPosition to -1 and the posted scroll clears it again.
        if (!TextUtils.isEmpty(this.highLightKey) && this.highPosition == -1) {
            this.highPosition = getHighCardPosition();
            JoviLog.debug("SceneMainAdapter", "HighPosition: " + this.highPosition);
        }
        notifyDataSetChanged();
        // Posted so the scroll runs after the data-set change has been laid out.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Scroll to the highlighted card once, then clear the pending position
                if (highPosition != -1) {
                    recyclerView.A(highPosition, 0);
                    highPosition = -1;
                }
            }
        });
    }

    /**
     * Releases the scene cache, marks state 4, unregisters the listener and drops the manager, in
     * that order.
     */
    public void destroy() {
        this.cardManager.releaseSceneCache(1, 1);
        this.animationState = 4;
        this.cardManager.removeListener(1, this.cardListener);
        this.cardManager = null;
    }

    /**
     * Defers refreshCards to the view's queue; each call posts its own refresh, so several quick
     * calls refresh several times.
     */
    public void scheduleRefresh() {
        this.recyclerView.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                refreshCards();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty card list still yields one item.
        return this.cardBeans.size() + 1;
    }

    /**
     * Holds one card view made by CardAdapterManager for the given view type, and applies the
     * highlight alpha before each bind.
     */
    public class SceneCardViewHolder extends AnimatorViewHolder {
        public int itemHash;
        public long updateTime;

        public SceneCardViewHolder(ViewGroup viewGroup, int i) {
            super(CardAdapterManager.createCardView(1, 1, viewGroup, i, SceneMainAdapter.this.recyclerView.b()));
            this.updateTime = 0L;
            this.itemHash = 0;
        }

        // Dims every card except the highlighted one while a highlight is pending
        public final void updateHighlight(ICardBean iCardBean) {
            if (SceneMainAdapter.this.highPosition == -1) {
                this.itemView.setAlpha(1.0f);
                return;
            }
            if (TextUtils.isEmpty(SceneMainAdapter.this.highLightKey)) {
                this.itemView.setAlpha(1.0f);
            } else if (TextUtils.equals(iCardBean.getNotifyKey(), SceneMainAdapter.this.highLightKey)) {
                this.itemView.setAlpha(1.0f);
            } else {
                this.itemView.setAlpha(0.4f);
            }
        }

        public void bind(ICardBean iCardBean) {
            updateHighlight(iCardBean);
            CardAdapterManager.bindCardView(1, 1, this.itemView, iCardBean);
            // Records the hash and update time of the bean most recently bound.
            if (iCardBean.hashCode() != this.itemHash || iCardBean.getUpdateTime() != this.updateTime) {
                this.updateTime = iCardBean.getUpdateTime();
                this.itemHash = iCardBean.hashCode();
            }
        }

        @Override
        public void removeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder.itemView.getTag() instanceof AnimatorViewHolder) {
                ((AnimatorViewHolder) viewHolder.itemView.getTag()).removeAnimationEnd((RecyclerView.ViewHolder) viewHolder.itemView.getTag());
            } else {
                super.removeAnimationEnd(viewHolder);
            }
        }

        @Override
        public void setRemoveAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat viewPropertyAnimatorCompat) {
            // Same forwarding rule as removeAnimationEnd, for setting up the remove animation.
            if (viewHolder.itemView.getTag() instanceof AnimatorViewHolder) {
                ((AnimatorViewHolder) viewHolder.itemView.getTag()).setRemoveAnimation((RecyclerView.ViewHolder) viewHolder.itemView.getTag(), viewPropertyAnimatorCompat);
            } else {
                super.setRemoveAnimation(viewHolder, viewPropertyAnimatorCompat);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The header at position 0 is not bound here; refreshHeader updates it through the stored
        // holder.
        if (i > 0) {
            int itemViewType = getItemViewType(i);
            if (viewHolder instanceof BaseOsTitleViewHolder) {
                ((BaseOsTitleViewHolder) viewHolder).bind(this.cardBeans.get(i - 1), itemViewType);
            } else if (viewHolder instanceof SceneCardViewHolder) {
                ((SceneCardViewHolder) viewHolder).bind(this.cardBeans.get(i - 1));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header holder is kept in headerViewHolder so refreshHeader can reach it later.
        if (i != 0) {
            return (i == -1000 || i == -1001) ? new BaseOsTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2130903124, viewGroup, false), this.recyclerView.b()) : new SceneCardViewHolder(viewGroup, i);
        }
        this.headerViewHolder = new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2130903296, viewGroup, false));
        this.headerViewHolder.refreshLayout();
        return this.headerViewHolder;
    }

    public void onEnterAnimationComplete() {
        JoviLog.debug("SceneMainAdapter", "onEnterAnimationComplete" + this.animationState);
        this.recyclerView.removeCallbacks(this.enterAnimationTimeout);
        // Only the first completion while in state 1 resets the scene cache; later calls just
        // cancel the pending timeout.
        if (this.animationState == 1) {
            this.cardManager.resetSceneCache(1, 1);
            this.animationState = 2;
        }
    }

    public void onExitAnimationStart() {
        // Cancels the enter fallback, refreshes the scene cache, moves to state 3 and forgets the
        // visible range, so the next collectVisibleCards call reports every card in range.
        this.recyclerView.removeCallbacks(this.enterAnimationTimeout);
        this.cardManager.refreshSceneCache(1, 1);
        this.animationState = 3;
        this.visibleEnd = -1;
        this.visibleStart = -1;
    }

    public void scheduleEnterAnimation() {
        this.recyclerView.postDelayed(this.enterAnimationTimeout, 3000L);
    }

    public void refreshHeader() {
        HeaderViewHolder headerViewHolder = this.headerViewHolder;
        if (headerViewHolder != null) {
            headerViewHolder.refreshLayout();
        }
    }

    public void setHighLightKey(String str) {
        // An unchanged key does nothing; a new key clears highPosition so the scheduled refresh
        // looks the position up again.
        if (TextUtils.equals(this.highLightKey, str)) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            this.highLightKey = "";
        }
        JoviLog.debug("SceneMainAdapter", "high light key:" + this.highLightKey);
        this.highLightKey = str;
        this.highPosition = -1;
        scheduleRefresh();
    }

    // Returns the cards in the given adapter range that were outside the previously collected range
    public Collection<? extends ICardBean> collectVisibleCards(int start, int end) {
        // Adapter positions become card indices: start loses one for the header unless it is 0,
        // and end - 1 is the last index. E.g. start 1 and end 3 cover indices 0..2; if the
        // previous range was 0..1, only index 2 is returned.
        if (start > 0) {
            start--;
        }
        int last = end - 1;
        ArrayList arrayList = new ArrayList();
        for (int index = start; index <= last && index < this.cardBeans.size(); index++) {
            if (index < this.visibleStart || index > this.visibleEnd) {
                arrayList.add(this.cardBeans.get(index));
            }
        }
        // The range is stored even when nothing new was found, so the next call compares against
        // it.
        this.visibleStart = start;
        this.visibleEnd = last;
        return arrayList;
    }
}
