// Stand-in for androidx.preference.VPreference: the phone maker's class added to a library package
// (not in the served preference library): a Preference drawn as a row of a rounded card. It tells
// a listener and its subclasses (onBindVivoHolder) when its row view is bound, knows where the row
// sits in its card (cardType), the card's corner radius and padding, and can hide its widget or
// make its row not clickable.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class VPreference extends Preference {

    /** Padding (px) between a card's edge and its first or last row. */
    public static final int DEFAULT_CARD_PADDING = 24;

    /** Where the row sits in its card: not in a card, between others, alone, first, last. */
    public static final int CARD_TYPE_NONE = -1;
    public static final int CARD_TYPE_MIDDLE = 0;
    public static final int CARD_TYPE_SINGLE = 1;
    public static final int CARD_TYPE_TOP = 2;
    public static final int CARD_TYPE_BOTTOM = 3;

    /** Corner radius of a card, in dp. */
    private static final float CARD_RADIUS_DP = 12f;

    public interface ViewListener {
        void viewInit(View view);
    }

    protected final Context mContext;
    /** Corner radius (px) of the card the row belongs to. */
    protected float mCardRadius;

    private ViewListener viewListener;
    private int cardType = CARD_TYPE_NONE;
    private boolean cardTypeSet;
    private boolean widgetVisible = true;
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

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    /**
     * Fixes the row's place in its card; until then it follows the row's place among the visible
     * rows of its group.
     */
    public void setCardType(int type) {
        cardType = type;
        cardTypeSet = true;
    }

    public int getCardType() {
        return cardType;
    }

    /** Shows or hides the widget at the row's end (switch, arrow ...). */
    public void setWidgetVisibility(boolean visible) {
        if (widgetVisible != visible) {
            widgetVisible = visible;
            notifyChanged();
        }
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
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (!cardTypeSet) {
            cardType = placeInGroup();
        }
        boundView = new WeakReference<>(holder.itemView);
        onBindVivoHolder(holder.itemView);
        if (viewListener != null) {
            viewListener.viewInit(holder.itemView);
        }
    }

    /**
     * Called on every bind with the row's view, after the standard binding; subclasses style the
     * row here and call this first.
     */
    public void onBindVivoHolder(View view) {
        View widget = view.findViewById(android.R.id.widget_frame);
        if (widget != null) {
            widget.setVisibility(widgetVisible ? View.VISIBLE : View.GONE);
        }
        if (!itemClick) {
            view.setClickable(false);
        }
    }

    private int placeInGroup() {
        PreferenceGroup parent = getParent();
        if (parent == null) {
            return CARD_TYPE_NONE;
        }
        int first = -1;
        int last = -1;
        int self = -1;
        for (int i = 0; i < parent.getPreferenceCount(); i++) {
            Preference preference = parent.getPreference(i);
            if (!preference.isVisible()) {
                continue;
            }
            if (first < 0) {
                first = i;
            }
            last = i;
            if (preference == this) {
                self = i;
            }
        }
        if (self < 0) {
            return CARD_TYPE_NONE;
        }
        if (first == last) {
            return CARD_TYPE_SINGLE;
        }
        if (self == first) {
            return CARD_TYPE_TOP;
        }
        return self == last ? CARD_TYPE_BOTTOM : CARD_TYPE_MIDDLE;
    }
}
