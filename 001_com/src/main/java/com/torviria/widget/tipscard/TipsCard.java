/*
 * A vertical card with 16dp padding and a 16dp-radius rounded background that keeps its own close
 * button first and its main text button last, with anything else added, such as children inflated
 * from the app's layout, between them. Both buttons start hidden and appear only once their
 * setters get usable text or a usable icon.
 */
package com.torviria.widget.tipscard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * A tips card: a rounded card holding the app's tip content, a main (text) button and a close
 * button at its top end.
 */
public class TipsCard extends LinearLayout {

    private final TextView mainButton;
    private final ImageView closeButton;

    public TipsCard(Context context) {
        this(context, null);
    }

    public TipsCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = VPixelUtils.dp2Px(context, 16);
        setPadding(padding, padding, padding, padding);
        VRoundedCornerDrawable background = new VRoundedCornerDrawable(VPixelUtils.dp2Px(context, 16),
                VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99));
        background.setDrawG2RoundRectRadii(true);
        setBackground(background);

        // Added first, so it sits above everything else at the top end.
        closeButton = new ImageView(context);
        closeButton.setVisibility(GONE);
        int closeSize = VPixelUtils.dp2Px(context, 24);
        LayoutParams closeParams = new LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.END;
        addView(closeButton, closeParams);

        mainButton = new TextView(context);
        mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mainButton.setVisibility(GONE);
        int main = VThemeIconUtils.getThemeMainColor(context);
        // A value of -1 means no theme main color, and the TextView keeps its default color.
        if (main != -1) {
            mainButton.setTextColor(main);
        }
        LayoutParams mainParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mainParams.gravity = Gravity.END;
        mainParams.topMargin = VPixelUtils.dp2Px(context, 12);
        addView(mainButton, mainParams);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added by the app (from its layout) goes between the close and the main button.
        if (mainButton != null && child != mainButton && child != closeButton && indexOfChild(mainButton) >= 0
                && indexOfChild(child) > indexOfChild(mainButton)) {
            removeView(mainButton);
            addView(mainButton);
        }
    }

    /** The main button with its text; empty text hides it. */
    public void setMainButton(CharSequence text, OnClickListener listener) {
        mainButton.setText(text);
        mainButton.setOnClickListener(listener);
        // Null or empty text hides the button; the listener is kept either way.
        mainButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** The close button with its icon (a drawable resource). */
    public void setCloseButton(int iconResId, OnClickListener listener) {
        closeButton.setImageDrawable(VResUtils.getDrawable(getContext(), iconResId));
        closeButton.setOnClickListener(listener);
        // The button is shown only when the id counts as available to VResUtils; otherwise it
        // stays gone even though the drawable was still set.
        closeButton.setVisibility(VResUtils.isAvailableResId(iconResId) ? VISIBLE : GONE);
    }

    public TextView getMainButton() {
        return mainButton;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }
}
