/*
 * Holds the empty-schedule view and plays its blank-view animation, calling F on the first
 * showEmptyAnim call and G on every later one.
 */
package com.vivo.assistant.defaultcard.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import app.log3.JoviLog;

import com.torviria.widget.blank.VBlankView;
import com.vivo.assistant.defaultcard.R;
import com.vivo.ui.view.animator.AnimatorViewHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultEmptyIconViewHolder extends AnimatorViewHolder {
    public final String tag = "DefaultEmptyIconViewHolder";
    public LinearLayout emptyView;
    public VBlankView noScheduleView;
    /**
     * Starts false and is set to true after the first F call; nothing here resets it, so on a
     * single thread F runs only once per holder.
     */
    public final AtomicBoolean hasShowAnim = new AtomicBoolean(false);

    public DefaultEmptyIconViewHolder(View itemView) {
        super(itemView);
        this.emptyView = (LinearLayout) itemView.findViewById(R.id.schedule_empty_view);
        this.noScheduleView = (VBlankView) itemView.findViewById(R.id.iv_no_schedule);
    }

    public void showEmptyAnim() {
        JoviLog.debug(tag, "hasShowAnim :" + hasShowAnim.get());
        if (hasShowAnim.get()) {
            noScheduleView.G();
        } else {
            noScheduleView.F();
            hasShowAnim.set(true);
        }
    }
}
