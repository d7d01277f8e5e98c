package com.vivo.assistant.controller.notification.model;

/**
 * Rain card data; update takes over only the click listener from another RainCardInfo and leaves
 * isRaining and showDetail as they are.
 */
public class RainCardInfo implements ExpandedCardInfo {
    public boolean isRaining;
    public boolean showDetail;// whether the card shows its detail entry
    public RainClickListener clickListener;

    public void update(ExpandedCardInfo from) {
        if (from instanceof RainCardInfo) {
            RainCardInfo ri = (RainCardInfo) from;
            clickListener=ri.clickListener;
        }
    }

    public interface RainClickListener {
        void onDetailClick();
    }
}
