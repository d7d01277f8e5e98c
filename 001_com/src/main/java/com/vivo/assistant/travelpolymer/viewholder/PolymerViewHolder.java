package com.vivo.assistant.travelpolymer.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.CardAdapterManager;

public class PolymerViewHolder extends RecyclerView.ViewHolder {

    public ICardBean cardBean;

    public PolymerViewHolder(ViewGroup viewGroup, int viewType, boolean isShare) {
        super (CardAdapterManager.createCardView(1, 4, viewGroup, viewType, isShare));
    }

    /**
     * cardBean is assigned only after bindCardView returns. If binding throws, the previously
     * bound bean is kept.
     */
    public void bindCard(ICardBean iCardBean) {
        CardAdapterManager.bindCardView(1, 4, itemView, iCardBean);

        cardBean = iCardBean;
    }
}
