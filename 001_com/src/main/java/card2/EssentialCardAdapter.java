/*
 * Turns a card bean into an inflated view for a card list by way of a RecyclerView view holder
 * kept on the view's tag. createViewByViewType builds the holder and returns its item view, and
 * bindViewByData later reads that tag back to hand the bean to the holder, so binding only reaches
 * views this adapter created.
 */
package card2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.travelpolymer.viewholder.EssentialViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.log3.JoviLog;

public class EssentialCardAdapter extends BaseCardAdapter {

    @Override
    public View createViewByViewType(int viewType, int cardType, ViewGroup parent, int position) {
        // The holder is chosen by the fourth argument, not by viewType; any value other than 30
        // yields null, and then no view is returned.
        RecyclerView.ViewHolder viewHolder = createEssentialViewHolder(viewType, parent, position);
        if (viewHolder != null) {
            viewHolder.itemView.setTag(viewHolder);
            return viewHolder.itemView;
        }
        return null;
    }

    @Override
    public void bindViewByData(int position, int cardType, View convertView, ICardBean data) {
        Object holder = convertView.getTag();
        if (holder instanceof RecyclerView.ViewHolder) {
            bindEssentialViewHolder((RecyclerView.ViewHolder) holder, data);
        }
    }

    @Override
    public boolean isEnableTimeLine(int position, int viewType, ICardBean data) {
        // Items of view type 4 never show the timeline; every other type defers to the base
        // adapter.
        if (viewType == 4) {
            return false;
        }
        return super.isEnableTimeLine(position, viewType, data);
    }

    private RecyclerView.ViewHolder createEssentialViewHolder(int viewType, ViewGroup parent, int position) {
        switch (position) {
            case 30:
                JoviLog.debug("Essential", "onCreateViewHolder");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.essential_card_layout, parent, false);
                return new EssentialViewHolder(view);

        }
        return null;
    }

    private void bindEssentialViewHolder(RecyclerView.ViewHolder viewHolder, ICardBean data) {
        if (viewHolder instanceof EssentialViewHolder) {
            ((EssentialViewHolder)viewHolder).bind(data);
        }
    }
}
