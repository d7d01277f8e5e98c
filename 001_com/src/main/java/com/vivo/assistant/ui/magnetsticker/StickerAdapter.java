/*
 * Keeps the sticker list of one RecyclerView grid and draws each entry as a name followed by a
 * one-character button. The screen changes the list through addItem, insertItem, removeItem and
 * setData, and sets the item state. None of these methods calls a notify method, so the caller has
 * to refresh the grid itself afterwards. Which grid this is (adapterType) is fixed at construction
 * and decides the button symbol, the posted event and whether the full state can switch buttons
 * off.
 */
package com.vivo.assistant.ui.magnetsticker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.services.scene.magnetsticker.MagnetFactory;

import java.util.ArrayList;

/**
 * One grid of the magnet sticker settings: the chosen stickers (type 1, each with a remove
 * button) or the unchosen ones (type 0, each with an add button). A button tap is posted on the
 * RxBus as ON_DELETE_CONTENT_CLICK or ON_ADD_CONTENT_CLICK with the sticker type, and the screen
 * moves the sticker. Item state 3 means the chosen grid is full: the add buttons are then off.
 */
class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    static final int TYPE_UNCHOSEN = 0;
    static final int TYPE_CHOSEN = 1;
    static final int STATE_NORMAL = 0;
    static final int STATE_FULL = 3;

    private final Context context;
    private final int adapterType;
    /**
     * The constructor keeps the caller's list itself, so edits on either side are shared. setData
     * instead keeps a copy.
     */
    private ArrayList<MagnetStickerBean> data;
    /**
     * Only the unchosen grid reads this. For TYPE_CHOSEN, onBindViewHolder enables the button
     * whatever the state is.
     */
    private int itemState = STATE_NORMAL;

    StickerAdapter(Context context, ArrayList<MagnetStickerBean> data, int adapterType) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and the loops never meet null.
        this.data = data != null ? data : new ArrayList<>();
        this.adapterType = adapterType;
    }

    /**
     * Returns the live list, so a caller that edits it changes what the grid shows after the next
     * notify.
     */
    ArrayList<MagnetStickerBean> getData() {
        return data;
    }

    void setData(ArrayList<MagnetStickerBean> beans) {
        // A copy is made, so later changes to the passed list do not reach the grid. A null list
        // gives an empty grid.
        this.data = beans != null ? new ArrayList<>(beans) : new ArrayList<>();
    }

    /** The sticker of the given type in this grid, or null. */
    MagnetStickerBean getItem(int stickerType) {
        // Linear scan in list order. If two beans share a type, the first one wins.
        for (MagnetStickerBean bean : data) {
            if (bean != null && bean.getStickerType() == stickerType) {
                return bean;
            }
        }
        return null;
    }

    void addItem(MagnetStickerBean bean) {
        // contains compares with the bean's equals, which keeps an equal bean from being added
        // twice.
        if (bean != null && !data.contains(bean)) {
            data.add(bean);
        }
    }

    /** Puts the sticker at index (clamped to the grid), or moves it there when already present. */
    void insertItem(int index, MagnetStickerBean bean) {
        if (bean == null) {
            return;
        }
        // Removing first makes a bean that is already present move instead of appearing twice. The
        // clamp then uses the size after removal. For example, with 3 beans, the given bean at 0
        // and insertItem(5, bean): the size drops to 2, min(5, 2) = 2, and the bean ends up last.
        // An index of -1 gives 0.
        data.remove(bean);
        data.add(Math.max(0, Math.min(index, data.size())), bean);
    }

    void removeItem(MagnetStickerBean bean) {
        // Does nothing when the bean is not in the list.
        data.remove(bean);
    }

    int getItemState() {
        return itemState;
    }

    void setItemState(int itemState) {
        this.itemState = itemState;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setTextColor(Color.BLACK);
        // Width 0 with weight 1 lets the name take all the room left over after the 32dp button.
        item.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView action = new TextView(context);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        action.setGravity(Gravity.CENTER);
        // A minus sign in the chosen grid and a plus sign in the unchosen one.
        action.setText(adapterType == TYPE_CHOSEN ? "\u2212" : "+");
        item.addView(action, new LinearLayout.LayoutParams(dp(32), dp(32)));
        return new StickerHolder(item, name, action);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        final MagnetStickerBean bean = data.get(position);
        holder.name.setText(MagnetFactory.getMagnetStickerName(bean.getStickerType()));
        // Chosen buttons are always on. Unchosen ones go off only while itemState is STATE_FULL
        // (3), for example after StickerLoadSubscriber counts 4 chosen stickers.
        boolean enabled = adapterType == TYPE_CHOSEN || itemState != STATE_FULL;
        holder.action.setEnabled(enabled);
        holder.action.setAlpha(enabled ? 1f : 0.3f);
        // Each bind replaces the listener, so a recycled holder posts the type of the bean it
        // shows now. The event name follows adapterType.
        holder.action.setOnClickListener(v -> RxBus.getInstance().post(new MagnetStickerClickLoader(bean.getStickerType(),
                adapterType == TYPE_CHOSEN ? "ON_DELETE_CONTENT_CLICK" : "ON_ADD_CONTENT_CLICK")));
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast drops the fraction. For example, 12dp at
        // density 2.75 gives 33px, and 32dp at density 1.5 gives 48px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView action;

        StickerHolder(View itemView, TextView name, TextView action) {
            super(itemView);
            this.name = name;
            this.action = action;
        }
    }
}
