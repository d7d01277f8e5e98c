/*
 * Shows parcel-tracking cards in a RecyclerView, split into a "processing" group and a "finish"
 * group, with a title row heading each group. The constructor subscribes to ExpressWapperManager
 * notifications and installs an item animator. Added or updated notifications, and the end of
 * every running item animation, call refreshCards. refreshCards posts work to the recycler view
 * that rebuilds the flat cards list from ExpressCardData through groupCards and redraws
 * everything. A click-driven removal instead drops a single row so the animator can play it, and
 * the full rebuild waits until the running-animation counter reaches zero. reset undoes the
 * registration made in the constructor.
 */
package com.vivo.assistant.express.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.notification.ExpressWapperManager;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.express.ui.view.ExpressSecCardContentViewHolder;
import com.vivo.assistant.express.ui.view.ExpressSecCardTitleViewHolder;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.ui.view.AIRecyclerView;
import com.vivo.ui.view.animator.AnimatorViewHolder;
import com.vivo.ui.view.animator.VpaListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.express3.ExpressCardData;

import app.express4.ExpressDataReport;

import app.log3.JoviLog;

import task.SafeRunnable;

public class ExpressSecDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ExpressDetailAdapter";
    /**
     * Flattened display list in which each title row (view type -1 or -2) is followed by the
     * content cards of its group; list positions are adapter positions.
     */
    public CopyOnWriteArrayList<ExpressCardBean> cards = new CopyOnWriteArrayList();
    public ExpressActivity activity;
    /**
     * -1 means nothing is highlighted; any other value is the adapter position whose content row
     * stays fully opaque while other content rows are dimmed.
     */
    public int highlightPosition = -1;
    public String sourceTag;
    public OnDataRefreshListener refreshListener;
    public AIRecyclerView recyclerView;
    /**
     * Number of item animations that have started but not yet ended; it is raised in
     * onAnimationStart and lowered on end or cancel.
     */
    public volatile int pendingAnimations = 0;

    public ExpressSecDetailAdapter(ExpressActivity activity, AIRecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // The listener is registered for the adapter's whole lifetime, so reset must run to
        // unregister it.
        this.registerListener();
        AnimatorViewHolder.ItemAnimatorImpl itemAnimatorImpl = new AnimatorViewHolder.ItemAnimatorImpl();
        itemAnimatorImpl.setAnimatorListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationCancel(View view) {
                // A cancelled animation counts as ended, so the counter stays balanced and the
                // deferred refresh still fires.
                this.onAnimationEnd(view);
            }

            @Override
            public void onAnimationEnd(View view) {
                --ExpressSecDetailAdapter.this.pendingAnimations;
                // The rebuild waits for the last animation: with two removals animating at once
                // the count goes 2, then 1 (no refresh), then 0, and only then are the cards
                // regrouped.
                if (ExpressSecDetailAdapter.this.pendingAnimations <= 0) {
                    JoviLog.debug("ExpressSecDetailAdapter", "onAnimationEnd");
                    ExpressSecDetailAdapter.this.refreshCards();
                }
            }

            @Override
            public void onAnimationStart(View view) {
                ++ExpressSecDetailAdapter.this.pendingAnimations;
            }
        });
        recyclerView.setItemAnimator(itemAnimatorImpl);
    }

    public void setRefreshListener(OnDataRefreshListener listener) {
        this.refreshListener = listener;
    }

    public ExpressWapperManager.AINotificationListener notificationListener = new ExpressWapperManager.AINotificationListener() {

        @Override
        public void onNotificationAdded(ExpressCardBean cb) {
            JoviLog.info(TAG, "onCardAdded: key= " + cb.getKey());
            refreshCards();
            activity.showNoExpressDataView();
        }

        @Override
        public void onNotificationRemoved(final ExpressCardBean cb, final boolean manual) {
            JoviLog.info(TAG, "onNotificationRemoved: key= " + cb.getKey() + ", fromClick= " + manual);
            // Only removals made by a click are handled here; other removals show up at the next
            // full refresh.
            if (manual) {
                recyclerView.post(new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        int position = indexOfCard(cb);
                        JoviLog.info(TAG, "position= " + position);
                        if (position == -1 || cards.isEmpty()) {
                            return;
                        }
                        // Removing the single bean and notifying one position lets the animator
                        // play the removal, and its end callback then regroups the list, for
                        // example dropping a title whose group became empty.
                        cards.remove(cb);
                        notifyItemRemoved(position);

                        activity.showNoExpressDataView();
                        Toast.makeText(activity, activity.getResources().getString(R.string.express_delete_success), Toast.LENGTH_SHORT).show();
                        reportStats();
                    }
                });
            }
        }

        @Override
        public void onNotificationUpdated(final ExpressCardBean oldCard, final ExpressCardBean newCard) {
            JoviLog.info(TAG, "onCardUpdated: key= " + newCard.getKey());
            int position = indexOfCard(oldCard);
            // An update for a card that is not currently listed is logged and ignored.
            if (position < 0 || position > cards.size()) {
                JoviLog.warn(TAG, "no old notification! position:" + position);
                return;
            } else
                refreshCards();
        }
    };

    @Override
    public int getItemCount() {
        return cards.size();
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        ExpressCardBean expressCardBean = cards.get(position) ;
        // Title rows report their negative type, and content rows report the default type, which
        // onCreateViewHolder maps to the card layout.
        if(expressCardBean.getViewType() == -1){
            return -1;
        }else if(expressCardBean.getViewType() == -2){
            return -2;
        }else {
            type = super.getItemViewType(position);
            return type;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final CopyOnWriteArrayList<ExpressCardBean> groupCards(ArrayList<ExpressCardBean> cardList) {
        CopyOnWriteArrayList<ExpressCardBean> newCardList = new CopyOnWriteArrayList<ExpressCardBean>() ;

        // Cards are bucketed by the status of their first logistics entry; a card with no entries
        // counts as NO_INFORMATION and therefore lands in "processing".
        Map<String, List<ExpressCardBean>> group = cardList.stream().collect(Collectors.groupingBy(new Function<ExpressCardBean, String>() {
            @Override
            public String apply(ExpressCardBean expressCardBean) {
                ExpressStatus status = ExpressStatus.NO_INFORMATION;
                if(expressCardBean.getExpressCardInfo().logisticsList.size()>0){
                    status = ExpressStatus.fromString(expressCardBean.getExpressCardInfo().logisticsList.get(0).status);
                }
                return (status == ExpressStatus.SIGN || status == ExpressStatus.REJECT || status == ExpressStatus.RETURNED) ? "finish" : "processing";
            }
        })) ;

        // The order of the two groups comes from the map's iteration order, not from the order of
        // cardList.
        for(String key : group.keySet()) {
            List<ExpressCardBean> cards = group.get(key) ;
            if(cards != null && cards.size() > 0) {
                ExpressCardBean topCard = new ExpressCardBean() ;
                topCard.setViewType(TextUtils.equals("processing", key) ? -1 : -2);
                // The title is told whether both groups are present, that is, whether the map has
                // two keys.
                topCard.setTitle(group.size() == 2);

                newCardList.add(topCard) ;
                newCardList.addAll(cards) ;
            }
        }

        return newCardList ;
    }

    /**
     * Returns the content cards whose adapter positions lie in first..last, skipping title rows.
     * For the list [title, A, B, title, C] with first=1 and last=3, it yields A and B. The result
     * is empty when first is negative or last is past the final index.
     */
    public List<ExpressCardBean> getCardsInRange(int first, int last) {
        List<ExpressCardBean> cards = new ArrayList<>();
        try {
            if (first >= 0 && last <= (this.cards.size() -1)) {
                // index counts adapter positions, title rows included
                int index = 0;
                for (ExpressCardBean expressCardBean : this.cards) {
                    if (expressCardBean.getViewType() != -2 &&
                            expressCardBean.getViewType() != -1 &&
                            index <= last && index >= first) {
                        cards.add(expressCardBean);
                    }
                    index++;
                }

            }
        } catch (Exception e) {
            // The exception is logged and whatever was collected so far is returned.
            JoviLog.error(TAG, "getArraySet:" + e);
        }
        return cards;
    }

    public final int indexOfCard(ExpressCardBean card) {
        // Matching uses ExpressCardBean.equals, and the result is -1 when the card is absent.
        return cards.size() == 0 ? -1 : cards.indexOf(card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof ExpressSecCardTitleViewHolder) {
            ((ExpressSecCardTitleViewHolder) viewHolder).bindStatus(cards.get(i), getItemViewType(i));
        } else if(viewHolder instanceof ExpressSecCardContentViewHolder){
            // When no row is highlighted all rows are opaque; otherwise every content row except
            // the highlighted one is dimmed to 0.4 and only that row gets the "highlight" tag.
            if(highlightPosition==-1){
                viewHolder.itemView.setAlpha(1f);
                viewHolder.itemView.setTag(null);
            }else if(i!=highlightPosition){
                viewHolder.itemView.setAlpha(0.4f);
                viewHolder.itemView.setTag(null);
            }else {
                viewHolder.itemView.setAlpha(1f);
                viewHolder.itemView.setTag("highlight");
            }
            ExpressSecCardContentViewHolder viewHolder1 = (ExpressSecCardContentViewHolder) viewHolder;
            ExpressCardBean expressCardBean = this.cards.get(i);
            String key = expressCardBean.getKey();
            JoviLog.debug(TAG, "onBindViewHolder i = " + i + ", mHighLightPos = " + highlightPosition + ", key = " + key);
            viewHolder1.setEnterFrom(sourceTag);
            viewHolder1.bindCard(expressCardBean, false);
            int count = getItemCount();
            // The footer is shown only under the very last row of the whole list.
            viewHolder1.mFooterDescription.setVisibility(i == count - 1 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // The negative types -1 and -2 both use the shared title layout; every other type uses the
        // card layout.
        if (viewType == -1 || viewType == -2) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_card_top_title, parent, false);
            return new ExpressSecCardTitleViewHolder(view,recyclerView.getViewHolderConfig());
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_activity_card_layout, parent, false);
            return new ExpressSecCardContentViewHolder(activity, view,recyclerView.getViewHolderConfig());
        }

    }

    /**
     * 根据卡片身份证号， 获取当前界面卡片所在位置
     *
     * @param key
     */
    public int findCardPosition(CharSequence key) {
        // Linear scan that returns the first adapter position whose key equals the given key. Null
        // beans and beans without base info are skipped, and an exception on one entry is logged
        // before the scan goes on.
        JoviLog.info(TAG, "getCardPositionAtListView: key=" + key);
        if (cards == null || cards.isEmpty()) {
            JoviLog.error(TAG, "mCards is null or empty!");
            return -1;
        } else {
            for (int i = 0; i < cards.size(); i++) {
                try {
                    ExpressCardBean expressCardBean = cards.get(i);
                    if (null == expressCardBean) {
                        JoviLog.debug(TAG, "expressCardBean is null at i=" + i);
                        continue;
                    }
                    if (null == expressCardBean.getCardBaseInfo()) {
                        JoviLog.debug(TAG, "mCardBaseInfo is null at i=" + i);
                        continue;
                    }
                    JoviLog.debug(TAG, "expressCardBean.getKey=" + expressCardBean.getKey() + ", i=" + i);
                    if (expressCardBean.getKey().equals(key)) {
                        return i;
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "Error at i=" + i, e);
                }
            }
            return -1;
        }
    }

    public boolean hasCards() {
        // This reads the data source rather than the adapter list, so it can be true before the
        // first refresh has filled cards.
        return !ExpressCardData.getInstance().getCardList().isEmpty();
    }

    public void reset() {
        this.releaseManager();
        this.unregisterListener();
        // Clearing does not notify the RecyclerView.
        if (cards.size() > 0) {
            cards.clear();
        }

    }

    public void onPause() {
        JoviLog.debug(TAG, "onPause");
        this.releaseManager();
    }

    public void refreshCards() {
        JoviLog.debug(TAG, "onRefreshed posted at time=" + System.currentTimeMillis());
        // Posting runs the clear, refill and notifyDataSetChanged on the view's thread after the
        // current frame. The completion listener fires only after the data change has been
        // notified.
        recyclerView.post(new SafeRunnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void catchRun() {
                JoviLog.debug(TAG, "onRefreshed executed at time=" + System.currentTimeMillis());
                cards.clear();
                cards.addAll(groupCards(ExpressCardData.getInstance().getCardList())) ;
                ExpressSecDetailAdapter.this.notifyDataSetChanged();

                if (refreshListener != null) {
                    refreshListener.onRefreshCompleted();
                }
            }
        });

    }

    public final void registerListener() {
        ExpressWapperManager.getInstance().registerListener(this.notificationListener);
    }

    public final void unregisterListener() {
        ExpressWapperManager.getInstance().unregisterListener(this.notificationListener);
    }

    /**
     * Reports the card deletion statistics event.
     */
    public final void reportStats() {
        HashMap<String, String> params = new HashMap();
        params.put("exp_c_d", "1");
        ExpressDataReport.sendDelayedEvent("00039|053", String.valueOf(System.currentTimeMillis()), null, params);
    }

    public final void releaseManager() {
        ExpressWapperManager.getInstance().removeCardFromHome();
    }

    public void scrollToCard(int position) {
        JoviLog.debug(TAG, "scrollToCard: position=" + position);
        highlightPosition = position ;
        // The position must be in range or cards.get throws. The field is set without notifying,
        // unlike setHighlightPosition, so the dimming appears on the next bind. A card the user
        // had expanded before is marked expanded again.
        ExpressCardBean cardBean = cards.get(position);
        if (cardBean != null && cardBean.hasClickedExpand()) {
            cardBean.setExpanded(true);
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setHighlightPosition(int position){
        // Repeating the same position skips a needless full rebind.
        if(highlightPosition == position)
            return;
        highlightPosition = position;
        notifyDataSetChanged();
    }

    public interface OnDataRefreshListener {
        void onRefreshCompleted();
    }

}
