/*
 * RecyclerView touch listener that looks up the child under each touch and returns false, so no
 * event is intercepted.
 */
package com.vivo.carmode.infc;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        rv.findChildViewUnder(event.getX(), event.getY());
        return false;
    }
}
