package citycard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;

import java.lang.ref.WeakReference;

import notification.card.DefaultCardView;
import notification.card.ViewHolderConfig;

/**
 * The city recommendation card in the card list: title, subtitle and description of the city,
 * and its food, hotel and sight entries. The item view is an empty vertical layout, so the card's
 * views are built here. Clicks go to the card info's listener (not from the board: isDilivery
 * false).
 */
public class CityCardView extends DefaultCardView {
    public LinearLayout container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descView;
    public TextView foodView;
    public TextView hotelView;
    public TextView signView;

    public CityCardView(Context context, @NonNull View view, ViewHolderConfig config) {
        super(context, view, config);
    }

    @Override
    public void initViews() {
        super.initViews();
        View root = getView();
        if (root instanceof LinearLayout) {
            container = (LinearLayout) root;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (container == null || titleView != null) {
            return;
        }
        Context context = container.getContext();
        titleView = addText(container, context);
        subtitleView = addText(container, context);
        descView = addText(container, context);
        LinearLayout entries = new LinearLayout(context);
        entries.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(entries, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        foodView = addEntry(entries, context);
        hotelView = addEntry(entries, context);
        signView = addEntry(entries, context);
    }

    private static TextView addText(LinearLayout parent, Context context) {
        TextView view = new TextView(context);
        parent.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The three entries share the row equally. */
    private static TextView addEntry(LinearLayout parent, Context context) {
        TextView view = new TextView(context);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    @Override
    public void bindNotification(AINotification notification) {
        super.bindNotification(notification);
        if (notification == null || titleView == null) {
            return;
        }
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        // Only CityCardInfo is shown; any other info leaves the views as they were.
        if (!(expandedCardInfo instanceof CityCardInfo)) {
            return;
        }
        final CityCardInfo info = (CityCardInfo) expandedCardInfo;
        setText(titleView, info.title, true);
        setText(subtitleView, info.subtitle, true);
        setText(descView, info.cityDesc, info.showCity);
        setText(foodView, info.foodText, info.showFood);
        setText(hotelView, info.hotelText, info.showHotel);
        setText(signView, info.signText, info.showSign);
        // The listener is read at click time, so one set on the info after bind is used.
        final WeakReference<Context> weakContext = new WeakReference<>(context);
        descView.setOnClickListener(v -> {
            if (info.cityClickListener != null) {
                info.cityClickListener.onCityClick(false, weakContext);
            }
        });
        foodView.setOnClickListener(v -> {
            if (info.cityClickListener != null) {
                info.cityClickListener.onFoodClick(false, weakContext);
            }
        });
        hotelView.setOnClickListener(v -> {
            if (info.cityClickListener != null) {
                info.cityClickListener.onHotelClick(false, weakContext);
            }
        });
        signView.setOnClickListener(v -> {
            if (info.cityClickListener != null) {
                info.cityClickListener.onSigntClick(false, weakContext);
            }
        });
    }

    /** An empty text or a hidden entry takes no room. */
    private static void setText(TextView view, String text, boolean show) {
        boolean visible = show && !TextUtils.isEmpty(text);
        view.setText(visible ? text : "");
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (titleView != null) {
            descView.setOnClickListener(null);
            foodView.setOnClickListener(null);
            hotelView.setOnClickListener(null);
            signView.setOnClickListener(null);
        }
    }
}
