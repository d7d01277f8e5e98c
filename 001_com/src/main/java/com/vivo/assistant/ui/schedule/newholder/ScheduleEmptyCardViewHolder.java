/*
 * Holder for the empty-schedule view. It places the empty icon container at a top margin chosen
 * from whether tips and history are shown. It also drives the blank icon through one of two calls,
 * depending on whether it has been started before.
 */
package com.vivo.assistant.ui.schedule.newholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.log3.DensityUtils;
import app.log3.JoviLog;

import com.torviria.widget.blank.VBlankView;
import com.vivo.assistant.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ScheduleEmptyCardViewHolder extends RecyclerView.ViewHolder {
    public final String TAG = "ScheduleEmptyCardViewHolder";
    public Context context;
    public LinearLayout emptyIconContainer;
    public VBlankView emptyIconView;
    /**
     * Flips to true after the first start call and stays true here, routing every later call to
     * the other branch.
     */
    public final AtomicBoolean animationStarted = new AtomicBoolean(false);

    public ScheduleEmptyCardViewHolder(Context context, View emptyView) {
        super(emptyView);
        this.context = context;
        emptyIconContainer = (LinearLayout)emptyView.findViewById(R.id.empty_icon_container);
        emptyIconView = (VBlankView)emptyView.findViewById(R.id.empty_icon);
    }

    public void updateEmptyIconMargin(boolean isShowTips, boolean isShowHistory) {
        JoviLog.debug(TAG, "setEmptyIconHeight isShowTips = " + isShowTips + " isShowHistory = " + isShowHistory);
        // Only the top margin changes; left, right and bottom come from the current params. Tips
        // with history gives 110 dp, tips alone 150, history alone 168 and neither 210, so fewer
        // visible extras push the icon lower.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.emptyIconContainer.getLayoutParams();
        if (isShowTips) {
            if (isShowHistory) {
                params.setMargins(params.leftMargin, DensityUtils.dpToPx(this.context, 110.0f), params.rightMargin, params.bottomMargin);
                this.emptyIconContainer.setLayoutParams(params);
            } else {
                params.setMargins(params.leftMargin, DensityUtils.dpToPx(this.context, 150.0f), params.rightMargin, params.bottomMargin);
                this.emptyIconContainer.setLayoutParams(params);
            }
        } else if (isShowHistory) {
            params.setMargins(params.leftMargin, DensityUtils.dpToPx(this.context, 168.0f), params.rightMargin, params.bottomMargin);
            this.emptyIconContainer.setLayoutParams(params);
        } else {
            params.setMargins(params.leftMargin, DensityUtils.dpToPx(this.context, 210.0f), params.rightMargin, params.bottomMargin);
            this.emptyIconContainer.setLayoutParams(params);
        }
    }

    public void toggleEmptyIconAnimation() {
        // When this check returns true, the call only logs; otherwise the first call goes to F and
        // sets the flag, and later ones go to G.
        if (this.emptyIconView.s()) {
            JoviLog.debug(TAG, "EmptyIconImageView isAnimating");
        } else if (this.animationStarted.get()) {
            this.emptyIconView.G();
        } else {
            this.emptyIconView.F();
            this.animationStarted.set(true);
        }
    }
}
