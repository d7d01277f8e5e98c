// Stand-in for androidx.preference.VPreference: the phone maker's class added to a library package
// (not in the served preference library): a Preference drawn as a row of a rounded card. Its
// subclasses style their row in onBindVivoHolder on every bind; it knows the card's corner radius
// and padding, and can make its row not clickable. The row's place in its card (getCardType), the
// widget visibility and the view listener live on the fork's Preference.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class VPreference extends Preference {

    /** Padding (px) between a card's edge and its first or last row. */
    public static final int DEFAULT_CARD_PADDING = 24;

    /** Where the row sits in its card (as VListContent's card styles): none, alone, first, last, between. */
    public static final int CARD_TYPE_NONE = -1;
    public static final int CARD_TYPE_SINGLE = 1;
    public static final int CARD_TYPE_TOP = 2;
    public static final int CARD_TYPE_BOTTOM = 3;
    public static final int CARD_TYPE_MIDDLE = 4;

    /** Corner radius of a card, in dp. */
    private static final float CARD_RADIUS_DP = 12f;

    public interface ViewListener {
        void viewInit(View view);
    }

    protected final Context mContext;
    /** Corner radius (px) of the card the row belongs to. */
    protected float mCardRadius;

    private boolean itemClick = true;
    private WeakReference<View> boundView;

    public VPreference(Context context) {
        super(context);
        mContext = context;
        mCardRadius = CARD_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public VPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mCardRadius = CARD_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public VPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mCardRadius = CARD_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    public VPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        mCardRadius = CARD_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    /** Whether tapping the row does anything; applied to the bound row at once. */
    public void setItemClick(boolean clickable) {
        itemClick = clickable;
        View view = boundView != null ? boundView.get() : null;
        if (view != null && !clickable) {
            view.setClickable(false);
        }
    }

    /** Binds the row again with the current state. */
    public void refresh() {
        notifyChanged();
    }

    @Override
    void onBindForkHolder(View view) {
        boundView = new WeakReference<>(view);
        onBindVivoHolder(view);
    }

    /**
     * Called on every bind with the row's view, after the standard binding and before the view
     * listener; subclasses style the row here and call this first.
     */
    public void onBindVivoHolder(View view) {
        if (!itemClick) {
            view.setClickable(false);
        }
    }
}
