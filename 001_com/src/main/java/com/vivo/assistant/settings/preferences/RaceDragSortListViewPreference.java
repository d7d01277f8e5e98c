package com.vivo.assistant.settings.preferences;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The followed leagues on the race settings screen: a long press picks a row up and dropping it
 * on another row moves it there, which sets the order on the card.
 */
public class RaceDragSortListViewPreference extends ListViewPreference {

    /** An adapter whose rows can be moved. */
    public interface Movable {
        void move(int from, int to);
    }

    public RaceDragSortListViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RaceDragSortListViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaceDragSortListViewPreference(Context context) {
        super(context);
    }

    @Override
    protected void onListViewCreated(final ListView list) {
        list.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            view.startDragAndDrop(ClipData.newPlainText("position", String.valueOf(position)),
                    new View.DragShadowBuilder(view), position, 0);
            return true;
        });
        list.setOnDragListener((View v, DragEvent event) -> {
            if (event.getAction() != DragEvent.ACTION_DROP || !(event.getLocalState() instanceof Integer)) {
                return true;
            }
            int from = (Integer) event.getLocalState();
            int to = list.pointToPosition((int) event.getX(), (int) event.getY());
            if (to != ListView.INVALID_POSITION && list.getAdapter() instanceof Movable) {
                ((Movable) list.getAdapter()).move(from, to);
            }
            return true;
        });
    }
}
