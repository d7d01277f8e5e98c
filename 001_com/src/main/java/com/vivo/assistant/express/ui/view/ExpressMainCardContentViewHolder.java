/*
 * View holder that hosts a nested RecyclerView listing express cards through
 * ExpressMainDetailAdapter. initRecyclerView runs from the constructor and sets up a layout
 * manager that does not scroll, a custom animator and the adapter. setExpressCardInfo then finds
 * the nearest ShadowCardView among the holder's ancestors and passes it, together with the cards,
 * position, location and margin, to the adapter.
 */
package com.vivo.assistant.express.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vivo.assistant.express.R;
import com.vivo.assistant.express.adapter.ExpressMainDetailAdapter;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.ui.animator.ExpressMainCardAnimator;
import com.vivo.ui.ICardBean;
import com.vivo.ui.view.AILinearLayoutManager;
import com.vivo.ui.view.AIRecyclerView;
import com.vivo.ui.view.ShadowCardView;

import java.util.ArrayList;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * @describe 新样式快递氛围气的主体部分，recyclerview
 */
public class ExpressMainCardContentViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout rootView;
    public ExpressMainDetailAdapter adapter;
    public AIRecyclerView recyclerView;

    public ExpressMainCardContentViewHolder(Context context, int type, View itemView) {
        super(itemView);
        this.context = context;
        rootView = itemView.findViewById(R.id.root_view);
        initRecyclerView(itemView);
    }

    /**
     * Checks the given group first, then recurses up the parent chain. It returns null as soon as
     * a parent is not a ViewGroup, for example when the view is detached.
     */
    public final ShadowCardView findRootShadowCardView(ViewGroup viewGroup) {
        LogUtils.debug("ExpressMainCardContentView", "getRootShadowCardView viewGroup type = " + viewGroup.getClass().getName());
        if (viewGroup instanceof ShadowCardView) {
            return (ShadowCardView) viewGroup;
        } else if (viewGroup.getParent() instanceof ViewGroup) {
            return findRootShadowCardView((ViewGroup) viewGroup.getParent());
        } else {
            return null;
        }
    }

    public final void initRecyclerView(View view) {
        recyclerView = (AIRecyclerView) view.findViewById(R.id.main_card_recyclerview);
        // Returning false stops this inner list from scrolling vertically.
        AILinearLayoutManager linearLayoutManager = new AILinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new ExpressMainCardAnimator());
        adapter = new ExpressMainDetailAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setExpressCardInfo(int location, ArrayList<ExpressCardBean> currCards, int allCardsSize, int verticalMargin, ICardBean iCardBean) {
        LogUtils.debug("ExpressMainCardContentView", "setExpressCardInfo currCards size = " + ((currCards == null) ? "currCards is null" : Integer.valueOf(currCards.size())) + " allCardsSize = " + allCardsSize);
        // A null or empty list leaves the adapter's earlier data in place. iCardBean is only
        // dereferenced in this branch, so it can be null when there are no cards.
        if (currCards != null && currCards.size() > 0) {
            // The shadow card is looked up again on every call, because the holder may sit under a
            // different parent after rebinding.
            ShadowCardView shadowCardView = findRootShadowCardView(rootView);
            adapter.setData(currCards, iCardBean.getPosition(), shadowCardView, location, verticalMargin);
        }
    }
}
