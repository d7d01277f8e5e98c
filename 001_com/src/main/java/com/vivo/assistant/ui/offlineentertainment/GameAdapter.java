/*
 * Adapter for the game grid. setData copies the games, getCount and getItem decide whether a
 * trailing "more" cell stands in for the rest, and getView draws each cell as a TextView with the
 * picture above the name. A tap on the more cell goes to the more listener, and a tap on a game
 * cell goes to the ItemClickListener. unfold drops the more cell and shows every game.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.assistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The game grid of the offline entertainment page: each cell the game's picture and name. Folded,
 * it shows the first two rows and a last "more" cell that unfolds the rest.
 */
class GameAdapter extends BaseAdapter {
    /**
     * The number of games shown before the more cell while folded.
     */
    static final int FOLDED_COUNT = 7;
    private final Context context;
    private List<GameData> games = new ArrayList<>();
    private boolean unfolded;
    private View.OnClickListener moreClickListener;
    private ItemClickListener itemClickListener;

    GameAdapter(Context context) {
        this.context = context;
    }

    void setData(List<? extends GameData> list) {
        this.games = list != null ? new ArrayList<GameData>(list) : new ArrayList<GameData>();
        notifyDataSetChanged();
    }

    void setOnMoreClickListener(View.OnClickListener listener) {
        this.moreClickListener = listener;
    }

    void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * This only ever sets unfolded to true, and setData does not reset it, so the grid stays
     * unfolded for the life of this adapter.
     */
    void unfold() {
        if (!unfolded) {
            unfolded = true;
            notifyDataSetChanged();
        }
    }

    private boolean hasMoreCell() {
        // A more cell is needed only while folded and with more games than fit. For example, 10
        // folded games give 8 cells (7 games, then more), while exactly 7 games give 7 cells and
        // no more cell.
        return !unfolded && games.size() > FOLDED_COUNT;
    }

    @Override
    public int getCount() {
        return hasMoreCell() ? FOLDED_COUNT + 1 : games.size();
    }

    @Override
    public GameData getItem(int position) {
        // Returns null for the more cell and for positions past the list.
        return position < games.size() && !(hasMoreCell() && position == FOLDED_COUNT) ? games.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Gravity and single-line mode are set on every bind, since the cell may be newly made.
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setSingleLine(true);
        if (hasMoreCell() && position == FOLDED_COUNT) {
            cell.setText(R.string.more_game);
            // Clears any picture a recycled game cell may still carry; its click listener is
            // replaced as well.
            cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            cell.setOnClickListener(moreClickListener);
            return cell;
        }
        final GameData game = games.get(position);
        cell.setText(game.getName());
        Drawable picture = game.getPicDrawable();
        cell.setCompoundDrawablesWithIntrinsicBounds(null, picture, null, null);
        // The listener is set per bind, so a recycled cell reports its current position and game.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onGameClick(position, game);
                }
            }
        });
        return cell;
    }
}
