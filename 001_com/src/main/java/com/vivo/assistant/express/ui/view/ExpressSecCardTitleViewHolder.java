/*
 * Holds the status row that divides the secondary express card list into processing and finished
 * sections. bindStatus sets the label and the dot icon from the position argument, then sets the
 * row's top margin and, on regular layouts, its side margins. The removal-animation overrides hand
 * the work to a holder stored as the item view's tag when there is one, and otherwise use the base
 * behavior.
 */
package com.vivo.assistant.express.ui.view;

import android.os.FtBuild;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.ComponentUtils;
import app.log3.DensityUtils;
import app.util4.DeviceTypeUtil;

import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.view.animator.AnimatorViewHolder;

public class ExpressSecCardTitleViewHolder extends AnimatorViewHolder {

    public TextView statusView;
    public ImageView statusIcon;
    public LinearLayout statusLayout;
    public boolean compactMode;
    public ExpressSecCardTitleViewHolder(View itemView, boolean compactMode) {
        super(itemView);
        statusView = itemView.findViewById(R.id.status_type);
        statusIcon = itemView.findViewById(R.id.status_type_icon);
        statusLayout = itemView.findViewById(R.id.status_layout);
        this.compactMode = compactMode;
    }

    public void bindStatus(ExpressCardBean expressCardBean, int position) {
        // Position -1 marks the processing section. Any other value shows the finished label with
        // the normal dot.
        if(position == -1){
            statusView.setText(itemView.getContext().getString(R.string.express_classification_processing));
            try {
                // On ROM version 14 or later with system color mode on, the os40 dot is used. Any
                // Throwable from the version or theme checks falls back to the plain selected dot.
                if(FtBuild.getRomVersion() >= 14f && ThemeIconManager.getInstance().isEnableSystemColorMode()){
                    statusIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.base_time_os_circle_selected_os40, null));
                }else{
                    statusIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.base_time_os_circle_selected, null));
                }
            }catch (Throwable throwable){
                statusIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.base_time_os_circle_selected, null));
            }
        }else{
            statusView.setText(itemView.getContext().getString(R.string.express_classification_finished));
            statusIcon.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.time_schedule_circle_normal, null));
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) statusLayout.getLayoutParams();
        // Title items get a 15dp top margin and other items 5dp, converted to pixels for the
        // current density.
        layoutParams.topMargin = ComponentUtils.dpToPx(itemView.getContext(), expressCardBean.isTitle()?15f:5f);
        // On large-screen layouts or in compact mode, the method returns here, before
        // setLayoutParams, and the 79dp side margins are never applied.
        if(DeviceTypeUtil.INSTANCE.isLargeScreenLayout(itemView.getContext()) || compactMode){
            return;
        }
        layoutParams.setMarginStart(DensityUtils.dpToPx(itemView.getContext(), 79f));
        layoutParams.setMarginEnd(DensityUtils.dpToPx(itemView.getContext(), 79f));
        statusLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // When the item view's tag holds another AnimatorViewHolder, the end-of-removal callback
        // goes to that holder, with the tag itself passed as the holder. Otherwise the base
        // implementation runs.
        if (holder.itemView.getTag() instanceof AnimatorViewHolder) {
            ((AnimatorViewHolder) holder.itemView.getTag()).removeAnimationEnd((RecyclerView.ViewHolder) holder.itemView.getTag());
        } else {
            super.removeAnimationEnd(holder);
        }
    }

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorCompat) {
        // Uses the same delegation as removeAnimationEnd, but for starting the removal animation
        // with the given animator.
        if (holder.itemView.getTag() instanceof AnimatorViewHolder) {
            ((AnimatorViewHolder) holder.itemView.getTag()).setRemoveAnimation((RecyclerView.ViewHolder) holder.itemView.getTag(), animatorCompat);
        } else {
            super.setRemoveAnimation(holder, animatorCompat);
        }

    }
}
