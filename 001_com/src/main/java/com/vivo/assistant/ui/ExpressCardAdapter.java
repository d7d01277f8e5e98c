package com.vivo.assistant.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.ui.holder.base.DestroyableViewHolder;
import com.vivo.assistant.ui.holder.simple.SimpleCardViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists scene cards (NotificationCard) drawn by the simple card view. One card can be highlighted
 * by its key: the others are dimmed until the highlight is cleared with an empty id, and the
 * highlighted row is tagged "highlight" so a tap on it keeps the highlight.
 */
public class ExpressCardAdapter extends RecyclerView.Adapter<ExpressCardAdapter.CardHolder> {
    /** Alpha of the rows that are not highlighted while one is. */
    private static final float DIMMED_ALPHA = 0.3f;
    protected final Context context;
    protected final List<NotificationCard> cards = new ArrayList<>();
    private String highlightId = "";

    public ExpressCardAdapter(Context context, List<NotificationCard> cards) {
        this.context = context;
        if (cards != null) {
            this.cards.addAll(cards);
        }
    }

    /** Replaces the listed cards; the highlight stays on its key. */
    public void setCards(List<NotificationCard> newCards) {
        cards.clear();
        if (newCards != null) {
            cards.addAll(newCards);
        }
        notifyDataSetChanged();
    }

    public NotificationCard getCard(int position) {
        return position >= 0 && position < cards.size() ? cards.get(position) : null;
    }

    /** Highlights the card whose key is the id; "" or null clears the highlight. */
    public void setHighlightId(String id) {
        String newId = id == null ? "" : id;
        if (!TextUtils.equals(highlightId, newId)) {
            highlightId = newId;
            notifyDataSetChanged();
        }
    }

    public String getHighlightId() {
        return highlightId;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_alarm, parent, false);
        return new CardHolder(new SimpleCardViewHolder(parent.getContext(), itemView, parent));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        NotificationCard card = cards.get(position);
        holder.bind(card);
        boolean highlighted = !TextUtils.isEmpty(highlightId) && highlightId.equals(card.getKey());
        holder.itemView.setTag(highlighted ? "highlight" : null);
        holder.itemView.setAlpha(TextUtils.isEmpty(highlightId) || highlighted ? 1.0f : DIMMED_ALPHA);
    }

    /**
     * A row of the list; the card itself is drawn by the card views of the simple card holder.
     */
    public static class CardHolder extends RecyclerView.ViewHolder implements DestroyableViewHolder {
        private final SimpleCardViewHolder cardHolder;

        public CardHolder(SimpleCardViewHolder cardHolder) {
            super(cardHolder.itemView);
            this.cardHolder = cardHolder;
        }

        public void bind(NotificationCard card) {
            cardHolder.bind(card);
        }

        @Override
        public void onDestroy() {
            if (!cardHolder.hasNoCardView()) {
                cardHolder.getCardView().destroy();
            }
        }
    }
}
