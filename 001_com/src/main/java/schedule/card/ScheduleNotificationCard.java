/*
 * Card view for schedule notifications; for any type other than MEETING, tapping its content area
 * opens the schedule list. initViews must run first, because it looks up the child views that
 * later calls use without null checks. bindNotification then stores the notification, sets or
 * clears the click listener, and calls refresh, bindTitle and onPostBind in that order. refresh
 * puts back any text colors recorded in originalTextColors, resets the card background and then
 * calls the onRefreshed hook.
 */
package schedule.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.log3.JoviLog;
import app.log3.TypefaceUtils;

import notification.card.DefaultCardView;
import notification.card.ViewHolderConfig;

/**
 * 日程通知卡片，点击后打开日程列表
 */
public class ScheduleNotificationCard extends DefaultCardView {
    public static String TAG = "a";

    public RelativeLayout contentLayout;
    public TextView titleView;
    public LinearLayout bottomLayout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public AINotification notification;
    public ViewGroup cardContainer;

    /**
     * Keyed by TextView.hashCode(); restoreTextColors applies each stored color and then empties
     * the map, holding the map itself as its lock.
     */
    public final HashMap<Integer, Integer> originalTextColors = new HashMap<>();


    /**
     * A single listener instance, so each bind can attach it or detach it without creating a new
     * object.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openSchedule();
        }
    };

    public ScheduleNotificationCard(Context activity, View container, ViewHolderConfig config) {
        super(activity, container, config);
    }

    @Override
    @CallSuper
    public void initViews() {
        View root = getContainerView();
        // If the root is not a ViewGroup, cardContainer stays null and restoreTextColors returns
        // without doing anything.
        if (root instanceof ViewGroup) {
            cardContainer = (ViewGroup) root;
        }

        contentLayout = root.findViewById(R.id.layout_content);
        titleView = root.findViewById(R.id.text_title);

        bottomLayout = root.findViewById(R.id.layout_bottom);
        leftIcon = root.findViewById(R.id.image_left_icon);
        rightIcon = root.findViewById(R.id.image_right_icon);
        NightModeSettings.setNightMode(leftIcon, 0);
        NightModeSettings.setNightMode(rightIcon, 0);
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(85));

        View shadowView = root.findViewById(R.id.shadow_view);
        shadowView.setMinimumHeight(0);

    }

    @Override
    @CallSuper
    public void bindNotification(AINotification notification) {
        super.bindNotification(notification);
        this.notification = notification;
        // 会议类型的卡片不响应点击
        if (!TextUtils.equals(notification.getTypeKey(), "MEETING")) {
            contentLayout.setOnClickListener(clickListener);
        } else {
            // Clearing matters when this view was bound earlier to a non-meeting notification,
            // since it would otherwise keep that listener.
            contentLayout.setOnClickListener(null);
        }
        // refresh runs before bindTitle so that colors are restored and the background is reset
        // before the new title is set; onPostBind runs last and sees the fully bound card.
        refresh();
        bindTitle();
        onPostBind();
    }

    /**
     * Returns currentView followed by all its descendants in depth-first pre-order, and a lone
     * non-group view as a one-element list. For example, a group with two TextView children gives
     * [group, child0, child1].
     */
    public ArrayList<View> collectViews(View currentView) {
        if (!(currentView instanceof ViewGroup)) {
            ArrayList<View> singlePack = new ArrayList<>();
            singlePack.add(currentView);
            return singlePack;
        }
        ArrayList<View> views = new ArrayList<>();
        ViewGroup group = (ViewGroup) currentView;
        views.add(currentView);
        for (int i = 0; i < group.getChildCount(); i++) {
            views.addAll(collectViews(group.getChildAt(i)));
        }
        return views;
    }

    public void openSchedule() {
        MainActivity.NotificationIntentData data = new MainActivity.NotificationIntentData();
        data.enterFrom = "mp";
        // Uses the notification stored by bindNotification, so this must not run before a bind.
        data.notificationKey = notification.getKey();
        data.pushId = notification.getTypeKey();

        ScheduleAllActivity.launch(context, data);
        JoviLog.debug(TAG, "handleScheduleTypeClicked " + notification.getKey());
    }


    public void bindTitle() {
        com.vivo.assistant.controller.notification.model.CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();
        // The title shows the type field of the card base info.
        titleView.setText(cardBaseInfo.type);
    }


    @CallSuper
    public void restoreTextColors() {
        if (cardContainer == null) {
            return;
        }
        synchronized (originalTextColors) {
            ArrayList<View> allViews = collectViews(cardContainer);
            for (View view : allViews) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // TextViews with no stored entry keep their current color.
                    Integer originalColor = originalTextColors.get(textView.hashCode());
                    if (originalColor != null) {
                        textView.setTextColor(originalColor);
                    }
                }
            }
            // Emptied after restoring so that the next refresh does not apply stale colors.
            originalTextColors.clear();
        }
    }

    @CallSuper
    public void onPostBind() {

    }

    public void refresh() {
        restoreTextColors();
        contentLayout.setBackgroundResource(R.drawable.notification_card_bg);
        onRefreshed();

    }

    public void onRefreshed() {
    }
}
