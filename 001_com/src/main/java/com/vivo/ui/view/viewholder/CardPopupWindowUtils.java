/*
 * Shows a small popup menu of copy, share and delete actions over a card view and reports taps to
 * an OptionsListener. The constructor inflates and wires the content. Callers then chain the
 * visibility setters and setListener. showPopup styles the visible buttons, works out the expected
 * popup height, positions the window and shows it relative to the anchor. The expected height in
 * windowHeight drives the vertical placement, so it must be set before updatePosition runs, and
 * every button tap dismisses the popup before calling the listener.
 */
package com.vivo.ui.view.viewholder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.assistant.component.utils.R;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.view.ShadowCardView;

import app.calendar2.ComponentUtils;

import app.log3.ThemeIconUtils;
import app.log3.DensityUtils;
import app.log3.JoviLog;

import app.util4.DeviceTypeUtil;

public class CardPopupWindowUtils {
    private static final String TAG = "CardPopupWindowUtils";
    private final PopupWindow popupWindow;
    private ShadowCardView shadowCardView;
    private OptionsListener mListener;
    private FrameLayout contentView;
    private int popupWidth;
    private TextView copyBtn, deleteBtn, shareBtn;

    private boolean copyVisible, shareVisible;
    /**
     * Offsets passed to showAsDropDown, measured from the anchor's left edge and bottom edge in
     * pixels; each updatePosition call recomputes them.
     */
    private int xOffset;
    private int yOffset;
    /**
     * Expected popup height in pixels, which updatePosition uses to test whether the popup fits on
     * screen. It starts at 136dp and showPopup resets it from the visible buttons.
     */
    private int windowHeight;
    private Context context;
    private View mAnchorView;

    public CardPopupWindowUtils(View anchorView) {
        context = anchorView.getContext();
        popupWindow = new PopupWindow();
        popupWidth = 122;
        copyVisible = false;
        shareVisible = false;
        mAnchorView = anchorView;
        initView();
        // Replaces the earlier 122 before any position is computed; popupWidth is in dp and is
        // converted in updatePosition.
        popupWidth = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context) ? 128 : 183;
        // Uses the 136dp default height from initView, since no visibility setter has run yet;
        // showPopup computes the position again before showing.
        updatePosition(anchorView);
    }

    private void updatePosition(View anchorView) {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.schedule_classify_popupwindow_anim);
        int screenWidth = DensityUtils.getScreenWidth(context);
        int viewHeight = anchorView.getHeight();
        int checkOnViewHeight = (int) (viewHeight * 0.4);
        // Margin on each side of the anchor, taking the anchor as centred horizontally on the
        // screen.
        int screenLeftSpace = (screenWidth - anchorView.getWidth()) / 2;
        // For example, a 1080px screen, a 1000px anchor and a 183dp width at density 3 give a 40px
        // margin, a 549px width and xOffset 1080 - 549 - 40 = 491.
        xOffset = screenWidth - ComponentUtils.dpToPx(context, popupWidth) - screenLeftSpace;
        if (ComponentUtils.isRtl()) {
            JoviLog.debug(TAG, "rtl");
            int dpOffsetX = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context) ? -10 : 25;
            // In right-to-left layouts the offset is negative, built from the full screen width,
            // the side margin and a small dp adjustment that depends on the screen layout.
            xOffset = -screenWidth + ComponentUtils.dpToPx(context, dpOffsetX) + screenLeftSpace;
        }
        // By default the popup is pulled up to overlap the lower 40% of the anchor: a 500px card
        // gives checkOnViewHeight 200 and yOffset -200.
        yOffset = -checkOnViewHeight;
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);                //获得当前View在屏幕中的坐标
        int maxDimension = ComponentUtils.getMaxScreenDimension(context);
        int dp110 = ComponentUtils.dpToPx(context, 110f);
        // The left side is the popup's bottom edge in screen coordinates under the default offset;
        // if it passes the largest screen dimension, the popup would run past the screen limit.
        if (viewHeight - checkOnViewHeight + windowHeight + location[1] > maxDimension) {
            int remainedHeight = maxDimension - location[1];
            // If the space from the anchor's top to the screen limit still holds the popup, the
            // popup is aligned with the anchor's top; otherwise it is lifted above the anchor.
            if (remainedHeight > windowHeight) {
                yOffset = -anchorView.getHeight();
                JoviLog.debug(TAG, "more than mWindowHeight:" + remainedHeight + ",mWindowHeight:"
                        + windowHeight + ",mYOff:" + yOffset);
            } else {
                // Puts the popup's bottom 20dp below the anchor's top: with viewHeight 500,
                // windowHeight 408 and 20dp as 60px, yOffset is -848 and the popup's top is 348px
                // above the anchor.
                yOffset = ComponentUtils.dpToPx(context, 20f) - viewHeight - windowHeight;
                JoviLog.debug(TAG, "less than mWindowHeight:" + remainedHeight + ",mWindowHeight:"
                        + windowHeight + ",mYOff:" + yOffset);
            }
        } else if (location[1] < dp110) {
            // The anchor's top lies within 110dp of the screen top; remainedHeightTop is the
            // distance from that 110dp line down to the anchor's bottom.
            int remainedHeightTop = location[1] + viewHeight - dp110;
            if (remainedHeightTop < windowHeight) {
                // A fixed pixel value, not scaled by density.
                yOffset = -100;
                JoviLog.debug(TAG, "remainedHeight less than mWindowHeight" + yOffset);
            }
        } else {
            // When the anchor's top is on screen but less than its full height remains below it,
            // the popup aligns with the anchor's top.
            if (maxDimension > location[1]) {
                if (maxDimension - location[1] < viewHeight) {
                    JoviLog.debug(TAG, "card visible less than viewHeight");
                    yOffset = -viewHeight;
                }

            }
        }
    }

    /**
     * 消失弹窗
     */
    public void dismiss() {
        // The guard makes the call do nothing when the popup is already hidden; a real dismissal
        // also fires the OnDismissListener set in initView.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initView() {
        JoviLog.debug(TAG, "initView");
        // Same value showPopup uses when copy and share are both visible.
        windowHeight = ComponentUtils.dpToPx(context, 136f);
        // In the constructor the PopupWindow is new and not showing, so this early return does not
        // apply there.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        contentView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.popupwindow_ability_view, null);
        LinearLayout bglayout = contentView.findViewById(R.id.function_window_backgroud);
        GradientDrawable drawable = new GradientDrawable();
        // Four corner radii indexed by the system fillet level, so the level is expected to be 0
        // to 3. The background and the shadow use the same entry so that their corners match.
        int[] cornerReadius = {DensityUtils.dpToPx(context, 6f), DensityUtils.dpToPx(context, 17f), DensityUtils.dpToPx(context, 24f), DensityUtils.dpToPx(context, 34f)};
        drawable.setColor(context.getColor(R.color.function_bg_color));
        drawable.setCornerRadius(cornerReadius[ThemeIconManager.getInstance().getSystemFilletLevel()]);
        bglayout.setBackground(drawable);
        shadowCardView = contentView.findViewById(R.id.function_window_shadow);
        shadowCardView.setShadowRound(cornerReadius[ThemeIconManager.getInstance().getSystemFilletLevel()]);
        copyBtn = contentView.findViewById(R.id.static_card_op_tv_copy);
        shareBtn = contentView.findViewById(R.id.static_card_op_tv_share);
        deleteBtn = contentView.findViewById(R.id.static_card_op_tv_detele);
        // Each button handler dismisses first and then calls mListener without a null check, so
        // setListener must be called before the user can tap a button.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                mListener.copyBtnClick();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                mListener.shareBtnClick();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                mListener.deleteBtnClick();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A null listener is allowed here, because dismissing also happens through
                // dismiss and outside touches.
                if (mListener == null) {
                    return;
                }
                mListener.dismissListener();
            }
        });
    }

    /**
     * Stores the flag for showPopup's layout choice and applies the visibility at once; it returns
     * this so that calls can be chained.
     */
    public CardPopupWindowUtils setCopyVisible(boolean copyVisible1) {
        copyVisible = copyVisible1;
        if (copyVisible) {
            copyBtn.setVisibility(View.VISIBLE);
        } else {
            copyBtn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike the other two setters, this only changes visibility; showPopup keeps no flag for
     * delete.
     */
    public CardPopupWindowUtils setDeleteVisible(boolean deleteVisible) {
        if (deleteVisible) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
        return this;
    }

    public CardPopupWindowUtils setShareVisible(boolean shareVisible1) {
        shareVisible = shareVisible1;
        if (shareVisible) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }
        return this;
    }

    public CardPopupWindowUtils setListener(OptionsListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Heights and backgrounds depend on copyVisible and shareVisible. With copy shown and share
     * hidden, no branch sets windowHeight, so it keeps its previous value, which is 136dp after
     * construction.
     */
    public void showPopup() {
        if (copyVisible && shareVisible) {
            copyBtn.setHeight(ComponentUtils.dpToPx(context, 48f));
            shareBtn.setHeight(ComponentUtils.dpToPx(context, 40f));
            windowHeight = ComponentUtils.dpToPx(context, 136f);
            shareBtn.setBackground(context.getDrawable(R.color.copy_share_window_item_color));
        }
        if (!copyVisible && shareVisible) {
            shareBtn.setHeight(ComponentUtils.dpToPx(context, 48f));
            // Level 1 and any unlisted level use the unsuffixed drawable; levels 0, 2 and 3 each
            // pick their own variant.
            switch (ThemeIconUtils.getSystemFilletLevel()) {
                case 0:
                    shareBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_top_item_bg_6));
                    break;
                case 1:
                default:
                    shareBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_top_item_bg));
                    break;
                case 2:
                    shareBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_top_item_bg_24));
                    break;
                case 3:
                    shareBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_top_item_bg_34));
                    break;
            }
            windowHeight = ComponentUtils.dpToPx(context, 96f);
        }
        // When only delete remains, the window is a single 48dp item and delete gets the
        // single-item background; otherwise delete takes the bottom-item background under the
        // other buttons.
        if (!copyVisible && !shareVisible) {
            windowHeight = ComponentUtils.dpToPx(context, 48f);
            deleteBtn.setGravity(Gravity.CENTER);
            switch (ThemeIconUtils.getSystemFilletLevel()) {
                case 0:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_one_item_bg_6));
                    break;
                case 1:
                default:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_one_item_bg));
                    break;
                case 2:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_one_item_bg_24));
                    break;
                case 3:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_one_item_bg_34));
                    break;
            }
        } else {
            switch (ThemeIconUtils.getSystemFilletLevel()) {
                case 0:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_bottom_item_bg_6));
                    break;
                case 1:
                default:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_bottom_item_bg));
                    break;
                case 2:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_bottom_item_bg_24));
                    break;
                case 3:
                    deleteBtn.setBackground(context.getDrawable(R.drawable.copy_share_window_bottom_item_bg_34));
                    break;
            }
        }

        // Runs after windowHeight is set above, so the fit checks use the height of this button
        // layout.
        updatePosition(mAnchorView);
        if (copyVisible) {
            copyBtn.setEllipsize(TextUtils.TruncateAt.END);
            copyBtn.setMaxLines(2);
        }
        if (shareVisible) {
            shareBtn.setEllipsize(TextUtils.TruncateAt.END);
            shareBtn.setMaxLines(2);
        }
        deleteBtn.setEllipsize(TextUtils.TruncateAt.END);
        deleteBtn.setMaxLines(2);
        // An anchor that is not attached to a window has no token and cannot host the popup, so
        // nothing is shown and the case is only logged.
        if (mAnchorView.getWindowToken() != null) {
            JoviLog.debug(TAG, "mContentView.getWindowToken() mYOff:" + yOffset);
            popupWindow.showAsDropDown(mAnchorView, xOffset, yOffset);
        } else {
            JoviLog.debug(TAG, "mContentView.getWindowToken() null");
        }
    }

    /**
     * Callbacks for the three buttons and for every dismissal; each button callback runs after the
     * popup has been dismissed.
     */
    public interface OptionsListener {
        void copyBtnClick();

        void deleteBtnClick();

        void shareBtnClick();

        void dismissListener();
    }
}
