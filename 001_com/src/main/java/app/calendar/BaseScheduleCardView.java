/*
 * Base card for schedule notifications. initViews looks up the content layout and the title, clips
 * the content layout to a rounded outline that follows the system fillet level, and sets the title
 * typeface. bind stores the notification, runs DefaultCardView.bind, then calls bindCardInfo to
 * set the title from the card's base info, and then the onBindComplete hook, so subclasses can
 * hook into either step. setSourceName stores sourceName so that subclasses can pass it on when
 * they handle clicks.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.TypefaceUtils;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.framework.themeicon.ThemeIconManager;

import notification.card.DefaultCardView;
import notification.card.ViewHolderConfig;

public class BaseScheduleCardView extends DefaultCardView {
    public static String TAG = "ObriVikBaseScheduleCardView";
    public RelativeLayout contentLayout;
    public ViewHolderConfig mCardViewCallback;
    public Context mContext;
    public AINotification notification;
    public String sourceName;
    public TextView titleView;
    public ViewGroup viewGroup;
    /**
     * Forwards clicks to handleScheduleSourceClicked; the base version only logs, so what a click
     * does depends on an override.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() { // from class: app.calendar.BaseScheduleCardView.1
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            BaseScheduleCardView.this.handleScheduleSourceClicked();
        }
    };

    public BaseScheduleCardView(Context context, View view, ViewHolderConfig cardViewCallback) {
        super(context, view, cardViewCallback);
        this.mContext = context;
        this.mCardViewCallback = cardViewCallback;
    }

    @Override // notification.card.DefaultCardView
    @CallSuper
    public void initViews() {
        View view = getCardView();
        // viewGroup is assigned only when the card view is a ViewGroup; otherwise it keeps its
        // earlier value, which is null on a fresh card.
        if (view instanceof ViewGroup) {
            this.viewGroup = (ViewGroup) view;
        }
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.card_content_layout);
        this.titleView = (TextView) view.findViewById(R.id.super_notification_schedule_title);
        // The minimum height of card_layout is cleared so the card can shrink to fit its content.
        view.findViewById(R.id.card_layout).setMinimumHeight(0);
        // corner radius for each system fillet level
        final int[] radii = {DensityUtils.dpToPx(this.context, 6.0f), DensityUtils.dpToPx(this.context, 17.0f), DensityUtils.dpToPx(this.context, 24.0f), DensityUtils.dpToPx(this.context, 34.0f)};
        this.contentLayout.setClipToOutline(true);
        // getOutline runs each time the outline is rebuilt, so the radius follows the current
        // fillet level. The level indexes the four-entry radii array and must lie in 0–3; for
        // example, level 2 gives 24dp converted to px.
        this.contentLayout.setOutlineProvider(new ViewOutlineProvider() { // from class: app.calendar.BaseScheduleCardView.2
            @Override // android.view.ViewOutlineProvider
            public void getOutline(View view2, Outline outline) {
                G2CornerUtil.setOutLineG2RoundRect(outline, 0, 0, view2.getWidth(), view2.getHeight(), radii[ThemeIconManager.getInstance().getSystemFilletLevel()], view2);
            }
        });
        this.titleView.setTypeface(TypefaceUtils.getSystemTypeface(85));
    }

    @Override // notification.card.DefaultCardView
    @CallSuper
    public void bind(AINotification notification) {
        // set before super.bind, whose bindNotification the subclasses override and read it in
        this.notification = notification;
        super.bind(notification);
        bindCardInfo();
        onBindComplete();
    }

    /**
     * Hook that runs last in bind, after bindCardInfo; overrides must call super.
     */
    @CallSuper
    public void onBindComplete() {
    }

    public int getCardStyle() {
        return 0;
    }

    public void handleScheduleSourceClicked() {
        LogUtils.debug(TAG, "handleScheduleSourceClicked, do nothing when no override");
    }

    /**
     * Reads the card base info from the notification that bind stored, so it only works after bind
     * has set it; the info's type becomes the title text.
     */
    public void bindCardInfo() {
        CardBaseInfo2 baseInfo = this.notification.getCardBaseInfo();
        this.titleView.setText(baseInfo.type);
        NightModeSettings.setNightMode(this.titleView, 0);
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
