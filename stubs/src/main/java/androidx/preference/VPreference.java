// Stand-in for androidx.preference.VPreference: the phone maker's class added to a library package
// (not in the served preference library): a Preference that tells a listener when its row view is
// bound, and the card padding its rows use.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VPreference extends Preference {

    /** Padding (px) between a card's edge and its first or last row. */
    public static final int DEFAULT_CARD_PADDING = 24;

    public interface ViewListener {
        void viewInit(View view);
    }

    private ViewListener viewListener;

    public VPreference(Context context) {
        super(context);
    }

    public VPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (viewListener != null) {
            viewListener.viewInit(holder.itemView);
        }
    }
}
