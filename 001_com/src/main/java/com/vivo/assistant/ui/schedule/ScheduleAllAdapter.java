/*
 * A RecyclerView adapter that lays out one page of schedule rows: a top filler, then either a tips
 * header or a history block with a return row, an optional tips card, the schedule cards or one
 * empty card, and a bottom filler. Card data comes in through the scene listener registered with
 * CardManagerImpl, through setTypeKey and through setHistoryData. Each of these refills
 * scheduleCards or historyCards and calls rebuildItems, which filters by typeKey, writes position
 * flags onto the beans, rebuilds the flat items list and posts a refresh that scrolls to any
 * highlighted card before notifyDataSetChanged. getItemViewType maps each ScheduleItem type code
 * to a view type, and onCreateViewHolder picks one of five holder classes from it. A
 * SmoothScrollAnimation shared by the holders drives the return-row fades, the floating return
 * button and the bottom filler height, while the tips header's click opens a partner app or a
 * download dialog depending on typeKey.
 */
package com.vivo.assistant.ui.schedule;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.FtBuild;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.torviria.widget.toolbar.VToolbar;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.operation.constants.TipsConstants;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.corewidget.MMOpenApiCaller;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.ui.NorsabexDownloadDialog;
import com.vivo.assistant.ui.schedule.newholder.ScheduleEmptyCardViewHolder;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.adapter.CardAdapterManager;
import com.vivo.ui.bean.BaseCardBean;
import com.vivo.ui.view.AIRecyclerView;
import com.vivo.ui.view.animator.AnimatorViewHolder;
import com.vivo.ui.view.animator.VpaListenerAdapter;

import app.log3.DensityUtils;
import app.log3.DisplayUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;

import app.performance.DownloadDialogHelper;
import app.performance.TicketReportHelper;
import app.performance.report.PerformanceDataReport;

import app.transit.AppUtils;

import app.prefs.GenericPrefs;

import app.pkg.PackageUtils2;

import app.schedule2.ScheduleAnimations;
import app.schedule2.TravelCardBeanFactory;

import app.travel.util.CardSortUtils;
import app.travel.util.FlightUtils;

import telvavia.CardManagerImpl;

import scenecard.SceneCardListener;

import railway.RailwaySdk;
import railway.sdk.SydeToSdk;

import app.resource.ResourceUtils;

import account.AccountManager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The constructor registers sceneCardListener with CardManagerImpl, so unregisterListeners is what
 * removes it and releases the scene cache. Every list change goes through rebuildItems, which
 * replaces items wholesale and then posts a full notifyDataSetChanged; no finer-grained notify
 * calls are made anywhere.
 */
public class ScheduleAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host list. Its layout manager is cast to LinearLayoutManager wherever rows are scrolled to
     * or looked up, and its post queue defers data loads and refreshes.
     */
    public AIRecyclerView recyclerView;
    /**
     * Inclusive end of the row range last reported by getVisibleCards; -1 together with
     * cachedStartPosition means nothing has been reported since resetVisibleRange.
     */
    public int cachedEndPosition = -1;
    /**
     * Inclusive start of that same reported range.
     */
    public int cachedStartPosition = -1;
    /**
     * Flat row model read by getItemCount, getItemViewType and onBindViewHolder. rebuildItems
     * clears and refills it in one pass, so a position only means the same row between two
     * rebuilds.
     */
    public CopyOnWriteArrayList<ScheduleItem> items = new CopyOnWriteArrayList<>();
    /**
     * Unfiltered schedule cards from scene 2, filled by setData and setTypeKey; rebuildItems
     * derives filteredScheduleCards from it.
     */
    public ArrayList<ICardBean> scheduleCards = new ArrayList<>();
    /**
     * Past cards built by setHistoryData, in ascending start time; rebuildItems derives
     * filteredHistoryCards from it.
     */
    public ArrayList<ICardBean> historyCards = new ArrayList<>();

    /**
     * Application context taken from the list in the constructor; used for prefs, package checks,
     * resources and starting activities.
     */
    public Context context;
    /**
     * Subset of scheduleCards matching typeKey, after the NORSABEX or railway filters; its order
     * is the order of the schedule rows.
     */
    public ArrayList<ICardBean> filteredScheduleCards = new ArrayList<>();
    /**
     * Subset of historyCards matching typeKey. Its size drives the return-button check and the
     * highlight scroll offset, and it is filled even on pages that show the tips header instead of
     * history rows.
     */
    public ArrayList<ICardBean> filteredHistoryCards = new ArrayList<>();
    /**
     * Size of the last non-null list given to setHistoryData, counting notifications that produced
     * no card bean.
     */
    public int historyCount = 0;
    /**
     * Size of the last non-null list given to setData.
     */
    public int dataSize = 0;
    /**
     * True from the item animator's start callback to its end callback; onICardDataChannged
     * ignores scene changes during that window.
     */
    public boolean animating;
    /**
     * Shared scroll state: its status gates FilledViewHolder resizing, its drag listeners drive
     * ReturnButtonViewHolder, and its item position marks the last history row for
     * scrollToReturnPosition.
     */
    public final SmoothScrollAnimation scrollAnimation;
    /**
     * Page filter. Empty or SCHEDULE_ALL keeps every card; TRAIN, FLIGHT and PERFORMANCE also
     * select the tips card, the header row and the partner-app click handling.
     */
    public String typeKey = "SCHEDULE_ALL";
    /**
     * Notify key of the card to highlight. Empty means no highlight, and updateAlpha then draws
     * every non-history card at full alpha.
     */
    public String highLightKey = "";
    /**
     * Row index of the highlighted card; -1 means not yet searched, so
     * notifyDataChangedAndHighLight scrolls only once per key set through setHighLightKey.
     */
    public int highPosition = -1;
    public final String logTag = "ScheduleAllAdapter";

    /**
     * Changed only by ReturnButtonViewHolder: hidden while the return row is attached, shown after
     * it detaches if the list sits in the history block.
     */
    public View returnButton; // 底部回到上次历程按钮

    /**
     * Cleared when a drag reaches status 3 and set again at status 0; while false, rebuildItems
     * leaves out the tips card and isPrecededByTips ignores it.
     */
    public boolean showTipsEnabled = true; // 控制tips栏显示
    /**
     * Set by the PERFORMANCE header when both ticket apps are installed; the tips click then opens
     * a chooser dialog instead of jumping straight away.
     */
    public boolean dialogEnabled;
    public int jumpType = -1; // -1：对应未准备跳转应用；0：对应跳转大麦；1：对应秀动

    // 控制当从跳转历程滑动后不再自动滑回顶部
    public boolean needScroll = true;
    /**
     * Receives scene updates from CardManagerImpl. Only scene type 2 carries schedule cards and
     * goes through setData; a removal in scene type 8, the scene getOs2Tips reads its tips card
     * from, only needs a rebuild with the cards already held.
     */
    public SceneCardListener sceneCardListener = new SceneCardListener() {

        @Override
        public void onAllData(List<SceneCardBean> list) {
            // Each type-2 scene posts its own setData; when several arrive, the last posted one
            // ends up in scheduleCards.
            for (SceneCardBean card : list) {
                JoviLog.debug(logTag, "onAllData:" + card.getSceneType());
                if (card.getSceneType() == 2) {
                    setData(card.getSortICardBeans());
                }
            }
        }

        @Override
        public void onICardDataChannged(SceneCardBean sceneCard, ICardBean beanChanged) {
            JoviLog.debug(logTag, "onICardDataChannged:" + sceneCard.getSceneType());
            // A change that arrives during an item animation is dropped here; onAnimationEnd only
            // posts a refresh of the current rows and does not reload scene data.
            if (animating) {
                return;
            }
            if (sceneCard.getSceneType() == 2) {
                setData(sceneCard.getSortICardBeans());
            }
        }

        @Override
        public void onICardDataRemove(SceneCardBean sceneCardBean, List<ICardBean> beanRemoved) {
            JoviLog.debug(logTag, "onICardDataRemove:" + sceneCardBean.getSceneType());
            if (sceneCardBean.getSceneType() == 2) {
                setData(sceneCardBean.getSortICardBeans());
            } else if (sceneCardBean.getSceneType() == 8) {
                rebuildItems();
            }
        }
    };
    /**
     * Orders notifications by ascending start time for setHistoryData; a null on either side
     * compares equal.
     */
    public final Comparator<AINotification> startTimeComparator = new Comparator<AINotification>() {

        public int compare(AINotification first, AINotification second) {
            if (first == null || second == null) {
                return 0;
            }
            return Long.compare(first.getStartTimeMillis(), second.getStartTimeMillis());
        }
    };
    /**
     * Puts NORSABEX cards ahead of other cards. Two NORSABEX cards, or a null on either side,
     * compare equal.
     */
    public Comparator<ICardBean> norsabexComparator = new Comparator<ICardBean>() {

        // Worked cases: (FLIGHT, NORSABEX) gives 1 and (NORSABEX, FLIGHT) gives -1, so in both
        // orders the NORSABEX card sorts first.
        public int compare(ICardBean iCardBean1, ICardBean iCardBean2) {
            if (iCardBean1 == null || iCardBean2 == null) {
                return 0;
            }
            if ("NORSABEX".equals(iCardBean1.getTypeKey())
                    && "NORSABEX".equals(iCardBean2.getTypeKey())) {
                return 0;
            }
            if (!"NORSABEX".equals(iCardBean1.getTypeKey()) || "NORSABEX".equals(iCardBean2.getTypeKey())) {
                return 1;
            }
            return -1;
        }
    };

    /**
     * One list row. Type codes are 0 for a history or tips card, 1 for a schedule card, 2 for the
     * return row, 3 for the empty card, 4 for a filler and 5 for the tips header; getItemViewType
     * turns them into view types. Only card rows carry data.
     */
    public static class ScheduleItem<T> {
        public final T data;
        public final int type;

        public ScheduleItem(int type, T data) {
            this.type = type;
            this.data = data;
        }

        /**
         * Equal when the class, the type code and the data match by equals, so two data-less rows
         * of the same type compare equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ScheduleItem scheduleItem = (ScheduleItem) obj;
            if (this.type != scheduleItem.type || !Objects.equals(this.data, scheduleItem.data)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Objects.hash(Integer.valueOf(this.type), this.data);
        }
    }

    /**
     * Blank spacer row. The top filler (view type -4) gets a fixed 5 dp; the bottom filler (-3) is
     * resized by adjustFillHeight to fill the screen space left below its own top.
     */
    public class FilledViewHolder extends RecyclerView.ViewHolder {
        public View fillView;
        public int type;

        public FilledViewHolder(int type, View itemView) {
            super(itemView);
            this.type = type;
            this.fillView = itemView.findViewById(R.id.filled_view);
            if (this.type == -4) {
                setFillHeight(DisplayUtils2.dpToPx(ScheduleAllAdapter.this.context, 5.0f));
            }
        }

        /**
         * Negative heights clamp to 0, so a filler whose top lies below the screen edge collapses
         * instead of getting a negative height.
         */
        public final void setFillHeight(int height) {
            int clampedHeight = Math.max(height, 0);
            ViewGroup.LayoutParams lp = this.fillView.getLayoutParams();
            lp.height = clampedHeight;
            this.fillView.requestLayout();
            this.fillView.setLayoutParams(lp);
        }

        /**
         * Takes the current needScroll and returns its new value. While the scroll animation
         * status is not 0 the flag passes through and nothing is resized; with the flag false
         * nothing happens. Otherwise the filler first takes the full screen height, then 16 ms
         * later shrinks to what is left below its top, and false is returned so later binds keep
         * that height.
         */
        public boolean adjustFillHeight(final boolean isNeedScroll) {
            if (ScheduleAllAdapter.this.scrollAnimation.getStatus() != 0) {
                return isNeedScroll;
            }
            if (!isNeedScroll) {
                return false;
            }
            setFillHeight(AppUtils.getScreenSize(ScheduleAllAdapter.this.context).y);
            this.fillView.postDelayed(new Runnable() {

                public void run() {
                    // Example: screen height 2400 px, filler top at 1800 px and 25 dp equal to 75
                    // px on a 3x screen gives 2400 - 1800 - 75 = 525 px.
                    FilledViewHolder.this.setFillHeight(AppUtils.getScreenSize(ScheduleAllAdapter.this.context).y - FilledViewHolder.this.fillView.getTop() - DisplayUtils2.dpToPx(ScheduleAllAdapter.this.context, 25.0f));
                }
            }, 16);
            return false;
        }
    }

    /**
     * Card row whose view comes from CardAdapterManager. It keeps the last bean and update time it
     * bound so that binding an unchanged card again skips bindCardView.
     */
    public class CardViewHolder extends AnimatorViewHolder {
        public long lastUpdateTime = 0;
        public ICardBean lastBean;

        public CardViewHolder(ViewGroup parent, int viewType) {
            super(CardAdapterManager.createCardView(1, 2, parent, viewType, ScheduleAllAdapter.this.recyclerView.b()));
        }

        /**
         * With a highlight key set, only the card whose notify key matches stays at full alpha and
         * the rest drop to 0.4; without a key every card is reset to 1.
         */
        private void updateAlpha(ICardBean bean) {
            if (TextUtils.isEmpty(ScheduleAllAdapter.this.highLightKey)) {
                this.itemView.setAlpha(1.0f);
                return;
            }
            if (TextUtils.equals(bean.getNotifyKey(), ScheduleAllAdapter.this.highLightKey)) {
                this.itemView.setAlpha(1.0f);
            } else {
                this.itemView.setAlpha(0.4f);
            }
        }

        /**
         * True when any of these holds: the update time changed, nothing was bound yet, the
         * history marker differs, the index stored on the last bean differs from currentIndex,
         * both beans are flagged last in their list, or the notify key changed. Example: the same
         * bean at the same position with the same update time gives false, unless it is the last
         * card, which rebinds every time.
         */
        public final boolean needsRebind(ICardBean bean, int currentIndex) {
            return this.lastUpdateTime != bean.getUpdateTime() || this.lastBean == null || !TextUtils.equals(this.lastBean.getString("key_history"), bean.getString("key_history")) || !TextUtils.equals(this.lastBean.getString("key_schedule_current_index"), String.valueOf(currentIndex)) || ((this.lastBean.getBoolean("key_schedule_last", false) && bean.getBoolean("key_schedule_last", false)) || !TextUtils.equals(this.lastBean.getNotifyKey(), bean.getNotifyKey()));
        }

        public void bindCard(ICardBean bean, int currentIndex) {
            // History rows are not passed through updateAlpha, so the highlight dimming applies
            // only to the other cards.
            if (!TextUtils.equals("value_history", bean.getString("key_history"))) {
                updateAlpha(bean);
            }
            if (needsRebind(bean, currentIndex)) {
                // The index is stored on the bean before binding, so the next needsRebind for this
                // row compares against it.
                bean.putString("key_schedule_current_index", String.valueOf(currentIndex));
                // The binding mode is 6 only while isNorsabexVersion is true, 2 otherwise.
                CardAdapterManager.bindCardView(1, ScheduleAllAdapter.this.isNorsabexVersion() ?
                        6 : 2, this.itemView, bean);
                this.lastBean = bean;
                this.lastUpdateTime = bean.getUpdateTime();
            }
        }
    }

    /**
     * Row placed after the history block. Its header, empty text and return label fade by the
     * shared scroll drag status, its four icons get animator sets, and its attach state drives the
     * floating returnButton.
     */
    public class ReturnButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView firstIcon;
        public ImageView secondIcon;
        public ImageView thirdIcon;
        public ImageView fourthIcon;
        public View headerView;
        public View firstView;
        public View secondView;
        public AnimatorSet headerAnimator;
        public AnimatorSet firstAnimator;
        public AnimatorSet secondAnimator;
        public AnimatorSet thirdAnimator;
        public AnimatorSet fourthAnimator;
        public AnimatorSet runningAnimator;

        public ReturnButtonViewHolder(View itemView) {
            super(itemView);
            this.headerView = itemView.findViewById(R.id.button_header);
            this.firstView = itemView.findViewById(R.id.schedule_empty_tv);
            this.secondView = itemView.findViewById(R.id.schedule_all_return);
            // Starts with only the header visible, the same state drag status 0 restores.
            applyAlphas(1.0f, 0.0f, 0.0f);
            // Each holder instance adds its own listener to the shared scrollAnimation.
            ScheduleAllAdapter.this.scrollAnimation.addDragListener(new SmoothScrollAnimation.DragListener() {

                @Override
                public void onDrag(int status) {
                    JoviLog.debug(ScheduleAllAdapter.this.logTag, "status:" + status);
                    // Status 0 and 1 end any running fade and show only the header, status 0 also
                    // turning tips back on; status 2 shows only firstView; status 3 shows
                    // firstView, fades it out over 50 ms, then fades secondView in over 150 ms,
                    // and turns tips off for the next rebuild.
                    if (status == 0) {
                        if (ReturnButtonViewHolder.this.runningAnimator != null && ReturnButtonViewHolder.this.runningAnimator.isRunning()) {
                            ReturnButtonViewHolder.this.runningAnimator.end();
                        }
                        ScheduleAllAdapter.this.showTipsEnabled = true;
                        ReturnButtonViewHolder.this.applyAlphas(1.0f, 0.0f, 0.0f);
                    } else if (status == 1) {
                        if (ReturnButtonViewHolder.this.runningAnimator != null && ReturnButtonViewHolder.this.runningAnimator.isRunning()) {
                            ReturnButtonViewHolder.this.runningAnimator.end();
                        }
                        ReturnButtonViewHolder.this.applyAlphas(1.0f, 0.0f, 0.0f);
                    } else if (status == 2) {
                        if (ReturnButtonViewHolder.this.runningAnimator != null && ReturnButtonViewHolder.this.runningAnimator.isRunning()) {
                            ReturnButtonViewHolder.this.runningAnimator.end();
                        }
                        ReturnButtonViewHolder.this.applyAlphas(0.0f, 1.0f, 0.0f);
                    } else if (status == 3) {
                        ReturnButtonViewHolder.this.applyAlphas(0.0f, 1.0f, 0.0f);
                        ObjectAnimator hideSchedule = ObjectAnimator.ofFloat(ReturnButtonViewHolder.this.firstView, "alpha", 1.0f, 0.0f);
                        hideSchedule.setDuration(50);
                        ObjectAnimator backToHistory = ObjectAnimator.ofFloat(ReturnButtonViewHolder.this.secondView, "alpha", 0.0f, 1.0f);
                        backToHistory.setDuration(150);
                        ReturnButtonViewHolder.this.runningAnimator = new AnimatorSet();
                        ReturnButtonViewHolder.this.runningAnimator.play(backToHistory).after(hideSchedule);
                        ReturnButtonViewHolder.this.runningAnimator.start();
                        ScheduleAllAdapter.this.showTipsEnabled = false;
                    }
                }
            });
            // The floating returnButton stands in for this row while the row is off screen.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                public void onViewAttachedToWindow(View v) {
                    ScheduleAllAdapter.this.returnButton.setVisibility(View.GONE);
                }

                // On detach the floating button shows only when filtered history exists and the
                // last visible row is at or above historyCount + 1, the return row's index when
                // history starts at row 1. Example: 3 history cards at rows 1 to 3 put the return
                // row at 4; a last visible row of 4 or less after it detaches means the list was
                // scrolled up into history.
                public void onViewDetachedFromWindow(View v) {
                    int lastVisiblePosition = ((LinearLayoutManager) ScheduleAllAdapter.this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // -1 means no rows are laid out, so the button keeps its current state.
                    if (lastVisiblePosition == -1) {
                        return;
                    }
                    int historyCount = ScheduleAllAdapter.this.getFilteredHistoryCount();
                    if (historyCount > 0 && lastVisiblePosition <= historyCount + 1) {
                        JoviLog.debug(ScheduleAllAdapter.this.logTag, "showOrHideReturnButton setVisibility VISIBLE");
                        ScheduleAllAdapter.this.returnButton.setVisibility(View.VISIBLE);
                        ScheduleAllAdapter.this.returnButton.setFocusable(true);
                        ScheduleAllAdapter.this.returnButton.requestFocus();
                        return;
                    }
                    ScheduleAllAdapter.this.returnButton.setVisibility(View.GONE);
                }
            });
            this.firstIcon = (ImageView) itemView.findViewById(R.id.schedule_empty_icon1);
            this.secondIcon = (ImageView) itemView.findViewById(R.id.schedule_empty_icon3);
            this.thirdIcon = (ImageView) itemView.findViewById(R.id.schedule_empty_icon4);
            this.fourthIcon = (ImageView) itemView.findViewById(R.id.schedule_empty_icon2);
            // The tint is chosen once, here at creation, from the night-mode state.
            this.firstIcon.setColorFilter(getNightModeColor());
            this.secondIcon.setColorFilter(getNightModeColor());
            this.thirdIcon.setColorFilter(getNightModeColor());
            this.fourthIcon.setColorFilter(getNightModeColor());
            this.headerAnimator = new AnimatorSet();
            // Header and fourth icon are measured before layout so the animation heights below
            // come from real sizes.
            this.headerView.measure(0, View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE));
            int headerHeight = this.headerView.getMeasuredHeight();
            this.fourthIcon.measure(0, View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE));
            int childHeight = this.fourthIcon.getMeasuredHeight();
            // Fallbacks when measuring yields nothing: 20 dp for the header and 7 dp for the icon.
            if (headerHeight <= 0) {
                headerHeight = AppUtils.dpToPx(ScheduleAllAdapter.this.context, 20.0f);
            }
            if (childHeight <= 0) {
                childHeight = AppUtils.dpToPx(ScheduleAllAdapter.this.context, 7.0f);
            }
            float fontScale = context.getResources().getConfiguration().fontScale;
            // Slide distance for the first three icons: header height minus icon height minus 8 px
            // scaled by font scale, with a 9 dp fallback; forthHeight takes a further two thirds
            // of the icon height off, with a 5 dp fallback. Example: header 60, icon 21, font
            // scale 1.0 gives 60 - 21 - 8 = 31 and 31 - 14 = 17.
            int thirdHeight = (headerHeight - childHeight) - ((int) (8.0f * fontScale));

            if (thirdHeight <= 0) {
                thirdHeight = DensityUtils.dpToPx(ScheduleAllAdapter.this.context, 9.0f);
            }
            int forthHeight = thirdHeight - ((childHeight * 2) / 3);
            if (forthHeight <= 0) {
                forthHeight = DensityUtils.dpToPx(ScheduleAllAdapter.this.context, 5.0f);
            }
            JoviLog.debug(ScheduleAllAdapter.this.logTag, "thirdHeight" + thirdHeight + " forthHeight " + forthHeight);

            // Each icon gets its own AnimatorSet from ScheduleAnimations; the header uses the
            // final headerHeight and only the fourth icon uses forthHeight.
            ScheduleAnimations.expandHeight(this.headerAnimator, this.headerView, headerHeight);

            this.firstAnimator = new AnimatorSet();
            ScheduleAnimations.animateFadeSlide(this.firstAnimator, this.firstIcon,
                    0, thirdHeight);

            this.secondAnimator = new AnimatorSet();
            ScheduleAnimations.animateFadeSlide(this.secondAnimator, this.secondIcon,
                    1300, thirdHeight);

            this.thirdAnimator = new AnimatorSet();
            ScheduleAnimations.animateFadeTranslate(this.thirdAnimator, this.thirdIcon, 2600, 1300, 2600, thirdHeight);

            this.fourthAnimator = new AnimatorSet();
            ScheduleAnimations.animateFadeTranslate(this.fourthAnimator, this.fourthIcon, 3900, 1300, 1300, forthHeight);
        }

        public final int getNightModeColor() {
            // Returns one of two fixed color ints, chosen by whether night mode is in use.
            return NightModeSettings.isNightModeUsed(ScheduleAllAdapter.this.context) ? -1 : -16777216;
        }

        public final void applyAlphas(float headerAlpha, float historyAlpha, float backAlpha) {
            // Alphas are applied in the order header, firstView, secondView.
            this.headerView.setAlpha(headerAlpha);
            this.firstView.setAlpha(historyAlpha);
            this.secondView.setAlpha(backAlpha);
        }
    }

    /**
     * Header row (item type 5) shown on SDK-backed TRAIN or FLIGHT pages and on PERFORMANCE pages.
     * Building it picks the tips text's click behavior from the first page check that matches.
     */
    public class TipsHeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout tipsContainer;
        public RelativeLayout tipsLayout;
        public TextView tipsText;
        public ImageView tipsIcon;

        public TipsHeaderViewHolder(View itemView) {
            super(itemView);
            tipsContainer = (RelativeLayout) itemView.findViewById(R.id.all_header);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tipsContainer.getLayoutParams();
            // Adds a 14 dp bottom margin below the header container.
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, 14.0f);
            tipsContainer.setLayoutParams(layoutParams);
            tipsLayout = (RelativeLayout) itemView.findViewById(R.id.classify_card_tips_container1);
            tipsText = (TextView) itemView.findViewById(R.id.classify_card_tips_text1);
            tipsIcon = (ImageView) itemView.findViewById(R.id.classify_card_tips_icon1);
            // With system colors on, the expand icon takes the theme button color; on ROM 14 or
            // later with system color mode the text also takes the accent color.
            if (ThemeIconUtils.isSystemColorEnabled()) {
                Drawable drawable = AppCompatResources.getDrawable(context,
                        com.vivo.framework.R.drawable.vivo_icon_expand_more_mtrl_alpha);
                drawable.setColorFilter(ThemeIconUtils.getButtonColor(context), PorterDuff.Mode.SRC_IN);
                tipsIcon.setImageDrawable(drawable);
            }
            if (FtBuild.getRomVersion() >= 14.0f
                    && ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                tipsText.setTextColor(context.getColor(com.vivo.framework.R.color.theme_color_accent));
            }
            tipsText.setTypeface(TypefaceUtils.getSystemTypeface(75));
            // Creating the header triggers a rebuild, which refills filteredHistoryCards straight
            // away and posts a full refresh.
            filteredHistoryCards.clear();
            tipsLayout.setVisibility(View.VISIBLE);
            rebuildItems();
            // The checks run in this order, so a TRAIN page where both railway SDKs are enabled
            // and bound takes the SydeTo branch.
            if (isSydeToVersion()) {
                JoviLog.debug(ScheduleAllAdapter.this.logTag, "SydeToViewHolder");
                // Without the target package installed a railway download dialog is shown;
                // otherwise its main activity is started by explicit component, and any launch
                // error is only logged.
                tipsText.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        if (!PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "com.MobileTicket")) {
                            new AuthorizationManager(null, "settings_assistant", "settings_assistant").showRailwayDownloadDialog(ScheduleAllAdapter.this.recyclerView.getContext(), "settings_assistant", false);
                            return;
                        }
                        try {
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.setComponent(new ComponentName("com.MobileTicket", "com.MobileTicket.ui.activity.MainActivity"));
                            intent.setFlags(268468224);
                            ScheduleAllAdapter.this.context.startActivity(intent);
                        } catch (Exception e) {
                            JoviLog.error(ScheduleAllAdapter.this.logTag, "intent exception= " + e);
                        }
                    }
                });
            } else if (isRailwayVersion()) {
                JoviLog.debug(ScheduleAllAdapter.this.logTag, "RailwayViewHolder");
                tipsText.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Order of preference: the mini program through com.tencent.mm, then the
                        // com.telsalia.ilife router activity. A short toast shows when neither package
                        // is installed.
                        if (PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "com.tencent.mm")) {
                            try {
                                // The account's encoded open id is added to the mini-program path;
                                // an exception is logged and no other app is tried.
                                MMOpenApiCaller.launchWxMiniProgram(ScheduleAllAdapter.this.context, "WX_APP_ID_PLACEHOLDER", "WX_MINI_PROGRAM_ID_PLACEHOLDER", ("/pages/travel-tab/index?openId=" + AccountManager2.getInstance().getEncodedOpenId()) + "&manufacturerChannelId=CHANNEL_ID_PLACEHOLDER&sourceType=historyItinerary", "", null);
                            } catch (Exception e) {
                                JoviLog.error(ScheduleAllAdapter.this.logTag, "IWXAPI exception= " + e);
                            }
                        } else if (PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "com.telsalia.ilife")) {
                            try {
                                Intent intent = new Intent("android.intent.action.MAIN");
                                // The router activity is launched with extras for the tab, child
                                // index and trip view; errors are only logged.
                                intent.setComponent(new ComponentName("com.telsalia.ilife", "com.telsalia.ilife.common.router.CRGTRouterActivity"));
                                intent.putExtra("goto_tab", 2);
                                intent.putExtra("child_index", 1);
                                intent.putExtra("go_trip", true);
                                intent.putExtra("jumpSource", "examplevendor");
                                intent.setFlags(268468224);
                                ScheduleAllAdapter.this.context.startActivity(intent);
                            } catch (Exception e) {
                                JoviLog.error(ScheduleAllAdapter.this.logTag, "intent exception= " + e);
                            }
                        } else {
                            Toast.makeText(ScheduleAllAdapter.this.context, ResourceUtils.getString(R.string.railway_tips_toast), 0).show();
                        }
                    }
                });
            } else if (isNorsabexVersion()) {
                JoviLog.debug(ScheduleAllAdapter.this.logTag, "NorsabexViewHolder");
                tipsText.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Installed with a version code below 476 shows the dialog with the true
                        // flag, which the log calls an update dialog; not installed shows it with
                        // false; otherwise the history page opens through
                        // jumpToNorsabexHistoryPage.
                        if (PackageUtils2.isAppInstalled(ScheduleAllAdapter.this.context, "com.norsabex.android.msky.app")) {
                            int norsabexVersionCode = AppUtils.getVersionCode("com.norsabex.android.msky.app");
                            JoviLog.debug(ScheduleAllAdapter.this.logTag, "the norsabex versionCode:" + norsabexVersionCode);
                            if (norsabexVersionCode < 476) {
                                JoviLog.debug(ScheduleAllAdapter.this.logTag, "the norsabex version code is less 476, show update dialog");
                                NorsabexDownloadDialog.getInstance().showDialog(itemView.getContext(), true);
                            } else {
                                JoviLog.debug(ScheduleAllAdapter.this.logTag, "version is support jumpToNorsabexHistoryPage");
                                ScheduleAllAdapter.this.jumpToNorsabexHistoryPage(ScheduleAllAdapter.this.context);
                            }
                        } else {
                            JoviLog.debug(ScheduleAllAdapter.this.logTag, "not install norsabex showDownloadHintDialog");
                            NorsabexDownloadDialog.getInstance().showDialog(itemView.getContext(), false);
                        }
                    }
                });
            } else if (isPerformanceVersion()) {
                // The package checks run once, when the header is created: both ticket apps
                // installed turns on the chooser dialog, one installed sets jumpType to that app,
                // none hides the tips text and icon. A later install or removal is seen only by
                // jumpToTicketApp's own check.
                final String pageId = TicketReportHelper.getPageName(2);
                if (PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "cn.damai")
                        && PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "com.showstartfans.activity")) {
                    ScheduleAllAdapter.this.dialogEnabled = true;
                    tipsText.setVisibility(View.VISIBLE);
                    tipsIcon.setVisibility(View.VISIBLE);
                } else if (PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "cn.damai")
                        || PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "com.showstartfans.activity")) {
                    ScheduleAllAdapter.this.dialogEnabled = false;
                    tipsText.setVisibility(View.VISIBLE);
                    tipsIcon.setVisibility(View.VISIBLE);
                    if (PackageRecord.isPackageInstalled(ScheduleAllAdapter.this.context, "com.showstartfans.activity")) {
                        ScheduleAllAdapter.this.jumpType = 1;
                    } else {
                        ScheduleAllAdapter.this.jumpType = 0;
                    }
                } else {
                    ScheduleAllAdapter.this.dialogEnabled = false;
                    tipsText.setVisibility(View.GONE);
                    tipsIcon.setVisibility(View.GONE);
                }
                // Every click is reported, whichever branch runs. With the dialog on, each choice
                // sets jumpType, jumps and dismisses; without it the jumpType set at creation is
                // used, and -1 makes jumpToTicketApp do nothing.
                tipsText.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        if (ScheduleAllAdapter.this.dialogEnabled) {
                            TextView textDamai = new TextView(v.getContext());
                            textDamai.setText(ScheduleAllAdapter.this.context.getResources().getString(R.string.downloadDialog_title_damai));
                            textDamai.setTextSize(1, 16.0f);
                            textDamai.setTextColor(-16777216);
                            textDamai.setGravity(17);
                            TextView textShowStart = new TextView(v.getContext());
                            textShowStart.setText(ScheduleAllAdapter.this.context.getResources().getString(R.string.downloadDialog_title_showStart));
                            textShowStart.setTextSize(1, 16.0f);
                            textShowStart.setTextColor(-16777216);
                            textShowStart.setGravity(17);
                            e_2 v2Builder = new e_2(v.getContext(), -2);
                            v2Builder.M(ScheduleAllAdapter.this.context.getResources().getString(R.string.downloadDialog_title_damaiOrshowStart));
                            v2Builder.D0(textDamai);
                            v2Builder.D0(textShowStart);
                            v2Builder.A(ScheduleAllAdapter.this.context.getResources().getString(R.string.download_cancel), ScheduleAllAdapter.this.onDialogButtonClick);
                            final d_2 alertDialog = v2Builder.c();
                            alertDialog.show();
                            textDamai.setOnClickListener(new View.OnClickListener() {
                                //点击展示damai票夹
                                public void onClick(View v) {
                                    ScheduleAllAdapter.this.jumpType = 0;
                                    ScheduleAllAdapter.this.jumpToTicketApp();
                                    alertDialog.dismiss();
                                }
                            });
                            textShowStart.setOnClickListener(new View.OnClickListener() {
                                //点击展示showStart票夹
                                public void onClick(View v) {
                                    ScheduleAllAdapter.this.jumpType = 1;
                                    ScheduleAllAdapter.this.jumpToTicketApp();
                                    alertDialog.dismiss();
                                }
                            });
                        } else {
                            ScheduleAllAdapter.this.jumpToTicketApp();
                        }
                        // The page name for index 2 is passed as both page ids.
                        PerformanceDataReport.INSTANCE.reportPerformanceCardClickEvent(null, pageId, pageId,
                                ResourceUtils.getString(R.string.all_title_plan), "tab", 0);
                    }
                });
            }
        }
    }
    
    private DialogInterface.OnClickListener onDialogButtonClick = (dialog, which) -> {
        // do nothing
    };

    /**
     * Linear scan for the first row whose card notify key equals highLightKey; rows without data
     * are skipped and -1 means no match.
     */
    private int findHighLightPosition() {
        for (int i = 0; i < this.items.size(); i++) {
            ICardBean bean = (ICardBean) this.items.get(i).data;
            if (bean != null && TextUtils.equals(bean.getNotifyKey(), this.highLightKey)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs posted after each rebuild or key change. The search only happens while highPosition is
     * -1, so a key scrolls the list once. If the target is the first row after the return row
     * (history count + 2), the return row is scrolled to the top instead. Example: 3 history cards
     * put the return row at 4, so a target at 5 scrolls row 4 up. notifyDataSetChanged runs in
     * every case.
     */
    private void notifyDataChangedAndHighLight() {
        if (!TextUtils.isEmpty(this.highLightKey) && this.highPosition == -1) {
            this.highPosition = findHighLightPosition();
            JoviLog.debug(this.logTag, "notifyDataChanged,mHighLightKey = " + this.highLightKey + ",mHighPosition = " + this.highPosition);
            if (this.highPosition != -1) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
                if (getFilteredHistoryCount() > 0 && this.highPosition == getFilteredHistoryCount() + 2) {
                    linearLayoutManager.scrollToPositionWithOffset(getFilteredHistoryCount() + 1, 0);
                } else {
                    // When isPrecededByTips holds, scrolling one row earlier keeps the tips row
                    // above the target in view.
                    linearLayoutManager.scrollToPositionWithOffset(isPrecededByTips() ? this.highPosition - 1 : this.highPosition, 0);
                }
            }
        }
        JoviLog.debug(this.logTag, "EmptyCardViewHolder notifyDataChanged");
        notifyDataSetChanged();
    }

    /**
     * Runs the refresh later on the list's message queue, after the caller has returned.
     */
    private void postRefreshHighLight() {
        this.recyclerView.post(new Runnable() {

            public void run() {
                ScheduleAllAdapter.this.notifyDataChangedAndHighLight();
            }
        });
    }

    /**
     * Registers the scene listener, installs an item animator whose callbacks keep animating up to
     * date and post a refresh when each animation ends, and clears the scene-2 cache.
     */
    public ScheduleAllAdapter(AIRecyclerView recyclerView, View returnButton, VToolbar v_toolbar) {
        this.recyclerView = recyclerView;
        this.scrollAnimation = new SmoothScrollAnimation(recyclerView);
        CardManagerImpl.getInstance().addListener(1, this.sceneCardListener);
        AnimatorViewHolder.ItemAnimatorImpl itemAnimatorImpl = new AnimatorViewHolder.ItemAnimatorImpl();
        itemAnimatorImpl.setVpaListener(new VpaListenerAdapter() {

            @Override
            public void onAnimationEnd(View view) {
                ScheduleAllAdapter.this.animating = false;
                ScheduleAllAdapter.this.postRefreshHighLight();
            }

            @Override
            public void onAnimationStart(View view) {
                ScheduleAllAdapter.this.animating = true;
            }
        });
        this.recyclerView.setItemAnimator(itemAnimatorImpl);
        this.returnButton = returnButton;
        this.context = this.recyclerView.getContext().getApplicationContext();
        CardManagerImpl.getInstance().clearSceneCache(1, 2);
    }

    /**
     * Sticky flag in default prefs: once the condition is seen true, true is stored and then
     * returned on every later call even after the condition turns false. A true result makes
     * getOs2Tips return null. Example: a first visit where the condition holds stores true, and a
     * later visit where it no longer holds still gets true.
     */
    public final boolean shouldShowTips(@NonNull String key, boolean condition) {
        boolean isNeedShow = ((Boolean) GenericPrefs.getDefaultPref(this.context, key, false)).booleanValue();
        JoviLog.debug(this.logTag, "isNeedShowTips isNeedShow:" + isNeedShow);
        if (isNeedShow) {
            return true;
        }
        if (!condition) {
            return false;
        }
        GenericPrefs.putDefaultPref(this.context, key, true);
        return true;
    }

    /**
     * Only TRAIN and FLIGHT pages have a tips card, read from scene 8 under TIPS_ plus the
     * permission type's priority; other pages get null. The condition is evaluated on each call,
     * including each empty-card bind and each isPrecededByTips check, so any of them can write the
     * sticky pref.
     */
    public final ICardBean getOs2Tips() {
        if (TextUtils.equals(this.typeKey, "TRAIN")) {
            if (shouldShowTips("key_railway_tips_show",
                    ((ITrainModuleService) AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class)).
                            isHaveRailwayGuide(this.context.getApplicationContext())
                            || RailwaySdk.isRailwayBind())) {
                JoviLog.debug(this.logTag, "getOS2Tips train page don't need show tips");
                return null;
            }
            return CardManagerImpl.getInstance().getCard(1, 8, "TIPS_" + TipsConstants.TipsType.TrainPermission.priority);
        }
        if (TextUtils.equals(this.typeKey, "FLIGHT")) {
            if (shouldShowTips("key_flight_tips_show",
                    CardManagerImpl.getInstance().getCards(1, 2, "NORSABEX").size() > 0)) {
                JoviLog.debug(this.logTag, "getOS2Tips flight page don't need show tips");
                return null;
            }
            return CardManagerImpl.getInstance().getCard(1, 8, "TIPS_" + TipsConstants.TipsType.FlightPermission.priority);
        }
        return null;
    }

    /**
     * True when the row just above the highlighted row is a tips-style row: a type-0 card while
     * the tips card exists and tips are enabled (history cards share type 0), or the tips header,
     * view type -5. Both checks need highPosition of at least 1 and inside items.
     */
    public final boolean isPrecededByTips() {
        boolean IsBeforeTipsItem = false;
        if (getOs2Tips() != null
                && this.showTipsEnabled
                && this.highPosition >= 1
                && this.items.size() > this.highPosition) {
            ScheduleItem item = this.items.get(this.highPosition - 1);
            if ((item.data instanceof ICardBean) && item.type == 0) {
                JoviLog.debug(this.logTag, "before current item is authTips");
                IsBeforeTipsItem = true;
            }
        }

        if (this.highPosition >= 1
                && this.items.size() > this.highPosition
                && getItemViewType(this.highPosition - 1) == -5) {
            JoviLog.debug(this.logTag, "before current item is historyTips");
            return true;
        }
        return IsBeforeTipsItem;
    }

    /**
     * Writes the first and last flags on the bean itself, so a bean carries the flags of the list
     * it was last placed in. Example: size 3 flags index 0 first and index 2 last; a call with
     * index 0 and size 1 flags the bean as both.
     */
    public final ScheduleItem createItem(int type, int currentIndex, int size, ICardBean bean) {
        bean.putBoolean("key_schedule_first", currentIndex == 0);
        bean.putBoolean("key_schedule_last", currentIndex == size + -1);
        return new ScheduleItem(type, bean);
    }

    /**
     * Removes FLIGHT cards whose ticket FlightUtils.shouldShowNorsabex rejects. Other types and
     * cards without ticket data stay. Removal goes through the iterator because the list is
     * changed while it is walked.
     */
    public void filterInvalidFlights(List<ICardBean> values) {
        Iterator<ICardBean> it = values.iterator();
        while (it.hasNext()) {
            ICardBean bean = it.next();
            if (!(bean == null || bean.getCardInfoSerializable() == null || !TextUtils.equals(bean.getTypeKey(), "FLIGHT"))) {
                FlightTicket ticket = (FlightTicket) bean.getCardInfoSerializable();
                if (ticket != null && !FlightUtils.shouldShowNorsabex(ticket)) {
                    it.remove();
                    JoviLog.debug(this.logTag, "remove: " + ticket.ticketId);
                }
            }
        }
    }

    /**
     * Applies only on TRAIN pages where the railway SDK is enabled and bound; each call logs the
     * current state.
     */
    public boolean isRailwayVersion() {
        JoviLog.debug(this.logTag, "isRailwayVersion type: " + this.typeKey + " ,enabled: " + RailwaySdk.isRailwayEnabled() + " ,bind: " + RailwaySdk.isRailwayBind());
        return TextUtils.equals(this.typeKey, "TRAIN") && RailwaySdk.isRailwayEnabled() && RailwaySdk.isRailwayBind();
    }

    /**
     * Same test against the SydeTo SDK; TipsHeaderViewHolder checks it before isRailwayVersion.
     */
    public boolean isSydeToVersion() {
        JoviLog.debug(this.logTag, "isSydeToVersion type: " + this.typeKey + " ,enabled: " + SydeToSdk.isSydeToEnabled() + " ,bind: " + SydeToSdk.isSydeToBound());
        return TextUtils.equals(this.typeKey, "TRAIN") && SydeToSdk.isSydeToEnabled() && SydeToSdk.isSydeToBound();
    }

    /**
     * FLIGHT pages with the NORSABEX SDK enabled and bound; this drives the header, the flight
     * filter and sort, the future-first flags and the bind mode.
     */
    public boolean isNorsabexVersion() {
        JoviLog.debug(this.logTag, "isNorsabexVersion type: " + this.typeKey + " ,enabled: " + NorsabexSdk.isNorsabexEnabled() + " ,bind: " + NorsabexSdk.isNorsabexBind());
        return TextUtils.equals(this.typeKey, "FLIGHT") && NorsabexSdk.isNorsabexEnabled() && NorsabexSdk.isNorsabexBind();
    }

    /**
     * Does nothing unless the railway account is bound and at least one RAILWAY card exists.
     * Otherwise removes TRAIN cards that isFromTcOrXc or checkBrasaVikExists flags.
     */
    public void filterRailwayTickets(List<ICardBean> values) {
        Iterator<ICardBean> it = values.iterator();
        // RAILWAY cards are read from the same scene 2 that feeds scheduleCards.
        List<ICardBean> centCardBeanList = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        boolean isBind = RailwaySdk.isRailwayBind();
        JoviLog.debug(this.logTag, "filterTrainCards isBind:" + isBind);
        if (!isBind || centCardBeanList.size() <= 0) {
            JoviLog.debug(this.logTag, "filterTrainCards crgecentCardBeanList is empty");
            return;
        }
        while (it.hasNext()) {
            ICardBean bean = it.next();
            if (!(bean == null || bean.getCardInfoSerializable() == null || !TextUtils.equals(bean.getTypeKey(), "TRAIN"))) {
                TrainTicket ticket = (TrainTicket) bean.getCardInfoSerializable();
                if (ticket != null && (TrainTicket.isFromTcOrXc(ticket) || CardSortUtils.checkBrasaVikExists(ticket))) {
                    it.remove();
                    JoviLog.debug(this.logTag, "remove: " + ticket.ticketId);
                }
            }
        }
    }

    /**
     * Returns a new list, in input order, of the cards matchesType accepts for the current
     * typeKey; the input list is not changed.
     */
    public ArrayList filterByType(ArrayList<ICardBean> cards) {
        ArrayList<ICardBean> retCards = new ArrayList<>();
        for (ICardBean card : cards) {
            if (matchesType(card, this.typeKey)) {
                retCards.add(card);
            }
        }
        return retCards;
    }

    /**
     * Cards also pass by report code: FLIGHT accepts fl and agg_fl, TRAIN accepts tr and agg_tr,
     * so a card with another type key still shows on those pages; in all other cases the type key
     * must match exactly.
     */
    public final boolean matchesType(ICardBean card, String filterTypeKey) {
        if (TextUtils.isEmpty(filterTypeKey) || "SCHEDULE_ALL".equals(filterTypeKey)) {
            JoviLog.debug(this.logTag, "filterShowScheduleTypeCard,mTypeKey is SCHEDULE_ALL,return");
            return true;
        }
        String cardCode = card.getReportCardCode();
        if ("FLIGHT".equals(filterTypeKey) && ("fl".equals(cardCode) || "agg_fl".equals(cardCode))) {
            return true;
        }
        if ("TRAIN".equals(filterTypeKey) && ("tr".equals(cardCode) || "agg_tr".equals(cardCode))) {
            return true;
        }
        return card.getTypeKey().equals(filterTypeKey);
    }

    public int getFilteredHistoryCount() {
        return this.filteredHistoryCards.size();
    }

    public int getFilteredScheduleCount() {
        return this.filteredScheduleCards.size();
    }

    /**
     * Rows are built in a fixed order: top filler; then either the tips header (SDK or PERFORMANCE
     * pages) or the history rows plus a return row when history exists; the tips card when present
     * and enabled; the schedule rows or one empty card; the bottom filler. Example: a TRAIN page
     * without railway SDKs, 2 history cards, a tips card and 3 schedule cards gives 0 filler, 1 to
     * 2 history, 3 return row, 4 tips, 5 to 7 schedule, 8 filler.
     */
    public void rebuildItems() {
        this.items.clear();
        this.filteredHistoryCards.clear();
        this.filteredHistoryCards.addAll(filterByType(this.historyCards));

        // 1. build functions views
        this.items.add(new ScheduleItem(4, null));
        if (isSydeToVersion() || isNorsabexVersion() || isRailwayVersion()) {
            this.items.add(new ScheduleItem(5, null));
        } else if (isPerformanceVersion()) {
            JoviLog.debug(this.logTag, "current is performance");
            this.items.add(new ScheduleItem(5, null));
        } else {
            // 2. build history views
            this.scrollAnimation.setItemPosition((this.filteredHistoryCards.size() - 1) + this.items.size());
            for (int i = 0; i < this.filteredHistoryCards.size(); i++) {
                this.items.add(createItem(0, i, this.filteredHistoryCards.size(), this.filteredHistoryCards.get(i)));
            }
            if (this.filteredHistoryCards.size() > 0) {
                this.items.add(new ScheduleItem(2, null));
            }
        }

        // 3. build tips views
        ICardBean os2Tips = getOs2Tips();
        // The tips card goes in as type 0, the same type as history rows, with index 0 of 1 so it
        // is flagged both first and last.
        if (os2Tips != null && this.showTipsEnabled) {
            this.items.add(createItem(0, 0, 1, os2Tips));
        }

        // 4. build schedule views, 1 is schedule
        this.filteredScheduleCards.clear();
        this.filteredScheduleCards.addAll(filterByType(this.scheduleCards));
        // NORSABEX pages first drop flights that should not show, then move NORSABEX cards to the
        // front.
        if (isNorsabexVersion()) {
            filterInvalidFlights(this.filteredScheduleCards);
            Collections.sort(this.filteredScheduleCards, this.norsabexComparator);
        }
        if (isRailwayVersion()) {
            filterRailwayTickets(this.filteredScheduleCards);
        }
        // No schedule cards left after filtering gives a single empty-card row.
        if (this.filteredScheduleCards.size() == 0) {
            this.items.add(new ScheduleItem(3, null));
        } else {
            // On NORSABEX pages every FLIGHT card gets the future-first flag, true only for the
            // first one. Elsewhere the first card sorted after today gets true and the loop stops;
            // no other card is written.
            AtomicBoolean isNorsabexFutureFirst = new AtomicBoolean(true);
            for (int i = 0; i < this.filteredScheduleCards.size(); i++) {
                // 迷航卡片的逻辑
                if (isNorsabexVersion()) {
                    if ("FLIGHT".equals(this.filteredScheduleCards.get(i).getTypeKey())) {
                        this.filteredScheduleCards.get(i).putBoolean("key_schedule_future_first", isNorsabexFutureFirst.get());
                        isNorsabexFutureFirst.set(false);
                    }
                } else if (TimeUtils.isAfterToday(this.filteredScheduleCards.get(i).getSortTime())) {
                    // 标记第一张未来行程
                    this.filteredScheduleCards.get(i).putBoolean("key_schedule_future_first", true);
                    break;
                }
            }
            for (int i2 = 0; i2 < this.filteredScheduleCards.size(); i2++) {
                // Schedule rows are type 1, flagged first and last by their place in
                // filteredScheduleCards.
                this.items.add(createItem(1, i2, this.filteredScheduleCards.size(), this.filteredScheduleCards.get(i2)));
            }
        }

        // Bottom filler; it is never at position 0, so its view type is -3 and its height is
        // fitted by adjustFillHeight.
        this.items.add(new ScheduleItem(4, null));
        JoviLog.debug(this.logTag, "mCurrentHistoryCards size " + this.filteredHistoryCards.size() + "mCurrentScheduleCards size " + this.filteredScheduleCards.size());
        // Nothing is notified here; the posted refresh resolves any highlight and then calls
        // notifyDataSetChanged.
        postRefreshHighLight();
    }

    /**
     * Empties items without a notify, detaches the scene listener from CardManagerImpl and
     * releases the scene-2 cache.
     */
    public void unregisterListeners() {
        this.items.clear();
        CardManagerImpl.getInstance().removeListener(1, this.sceneCardListener);
        CardManagerImpl.getInstance().releaseSceneCache(1, 2);
    }

    /**
     * Refreshes the scene-2 cache and clears the key; highPosition and the rows stay as they are
     * until the next refresh.
     */
    public void resetHighLight() {
        CardManagerImpl.getInstance().refreshSceneCache(1, 2);
        this.highLightKey = "";
    }

    /**
     * Only resets the scene-2 cache in CardManagerImpl; no adapter state changes.
     */
    public void stopTipsTracking() {
        CardManagerImpl.getInstance().resetSceneCache(1, 2);
    }

    /**
     * After this the next getVisibleCards reports every visible card again.
     */
    public void resetVisibleRange() {
        this.cachedEndPosition = -1;
        this.cachedStartPosition = -1;
    }

    /**
     * Scrolls the row after the stored last-history position, the return row, to the top and sets
     * the scroll status back to 0.
     */
    public void scrollToReturnPosition() {
        ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(this.scrollAnimation.getItemPosition() + 1, 0);
        this.scrollAnimation.setStatus(0);
    }

    /**
     * Resetting highPosition lets the posted refresh search for, and scroll to, the new key's row.
     */
    public void setHighLightKey(String positionKey) {
        this.highLightKey = positionKey;
        this.highPosition = -1;
        JoviLog.debug(this.logTag, "setHighLightKey,positionKey = " + positionKey + ",mHighLightKey = " + this.highLightKey);
        postRefreshHighLight();
    }

    /**
     * A null list is ignored and the old history kept. The input is copied before sorting, so the
     * caller's list keeps its order. TRAIN and FLIGHT notifications get travel beans, the rest the
     * notification manager's beans, and both update and sort time are set to the start time, so
     * needsRebind sees a new update time only when the start time changes.
     */
    public void setHistoryData(List<AINotification> data) {
        if (data == null) {
            JoviLog.debug(this.logTag, "setHistoryData,data is null,return");
            return;
        }
        this.historyCount = data.size();
        ArrayList<AINotification> sortedData = new ArrayList<>(data);
        this.historyCards.clear();
        Collections.sort(sortedData, this.startTimeComparator);
        Iterator it = sortedData.iterator();
        while (it.hasNext()) {
            AINotification notification = (AINotification) it.next();

            ICardBean iCardBean;
            String notificationTypeKey = notification.getTypeKey();
            switch (notificationTypeKey) {
                case "TRAIN":
                    iCardBean = TravelCardBeanFactory.toBrasaVikBean(notification);
                    break;
                case "FLIGHT":
                    iCardBean = TravelCardBeanFactory.toFlightCardBean(notification);
                    break;
                default:
                    iCardBean = AINotificationManager.getInstance().createCardBean(notification);
                    break;
            }

            // Notifications that yield no bean are skipped here but were already counted in
            // historyCount.
            if (iCardBean == null) {
                JoviLog.warn(this.logTag, "setHistoryData,iCardBean is null");
            } else {
                iCardBean.setUpdateTime(notification.getStartTimeMillis());
                iCardBean.setSortTime(notification.getStartTimeMillis());
                this.historyCards.add(iCardBean);
            }
        }
        rebuildItems();
    }

    /**
     * Posted so the list change and rebuild run on the list's queue in order with other posted
     * work. needScroll is set after rebuildItems but before the refresh it posts runs, so the
     * bottom filler is fitted again on the next bind.
     */
    private void setData(final List<ICardBean> data) {
        this.recyclerView.post(new Runnable() {

            public void run() {
                List list = data;
                if (list != null) {
                    ScheduleAllAdapter.this.dataSize = list.size();
                }
                ScheduleAllAdapter.this.scheduleCards.clear();
                ScheduleAllAdapter.this.scheduleCards.addAll(data);
                ScheduleAllAdapter.this.rebuildItems();
                ScheduleAllAdapter.this.needScroll = true;
            }
        });
    }

    /**
     * Unlike setData this runs at once on the caller's thread, reading scene 2's cards straight
     * from CardManagerImpl before rebuilding for the new filter.
     */
    public void setTypeKey(String newTypeKey) {
        this.typeKey = newTypeKey;
        this.scheduleCards.clear();
        this.scheduleCards.addAll(CardManagerImpl.getInstance().getSceneCard(1, 2).getSortICardBeans());
        JoviLog.debug(this.logTag, "mScheduleCards size is " + this.scheduleCards.size());
        rebuildItems();
        this.needScroll = true;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getHistoryCount() {
        return this.historyCount;
    }

    /**
     * Returns the cards in visible rows that fall outside the range reported last time, then
     * stores the new range if any card was found. Example: with 2 to 5 cached and rows 4 to 8
     * visible, the cards in rows 6 to 8 are returned and the cache becomes 4 to 8; rows without
     * cards are skipped.
     */
    public List<ICardBean> getVisibleCards() {
        int firstVisiblePosition = this.scrollAnimation.getLayoutManager().getAdjustedFirstVisiblePosition();
        int lastVisiblePosition = this.scrollAnimation.getLayoutManager().getAdjustedLastVisiblePosition();
        List<ICardBean> cardArraySet = new ArrayList<>();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition && i < this.items.size(); i++) {
            if (i < this.cachedStartPosition || i > this.cachedEndPosition) {
                ICardBean iCardBean = (ICardBean) this.items.get(i).data;
                if (iCardBean != null) {
                    cardArraySet.add(iCardBean);
                    JoviLog.debug(this.logTag, "getArraySet: " + iCardBean.getNotifyKey());
                }
            }
        }
        // An empty result keeps the previous range.
        if (cardArraySet.size() != 0) {
            this.cachedStartPosition = firstVisiblePosition;
            this.cachedEndPosition = lastVisiblePosition;
        }
        return cardArraySet;
    }

    /**
     * The bind position is tagged on every view. Type-0 card rows are marked as history on the
     * bean before binding; the bottom filler consumes needScroll; the empty card adjusts its icon
     * margin for the tips card and history and toggles its icon animation.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.adapter_bind_position_id, Integer.valueOf(position));
        if (holder instanceof CardViewHolder) {
            ScheduleItem scheduleItem = this.items.get(position);
            if (scheduleItem.data instanceof ICardBean) {
                ICardBean iCardBean = (ICardBean) scheduleItem.data;
                if (scheduleItem.type == 0) {
                    // Tips cards are type 0 too, so they also get the history marker and skip
                    // updateAlpha.
                    iCardBean.putString("key_history", "value_history");
                }
                ((CardViewHolder) holder).bindCard(iCardBean, position);
            }
        }
        if (holder instanceof FilledViewHolder) {
            FilledViewHolder filledHolder = (FilledViewHolder) holder;
            if (filledHolder.type == -3) {
                this.needScroll = filledHolder.adjustFillHeight(this.needScroll);
            }
        }
        if (holder instanceof ScheduleEmptyCardViewHolder) {
            ScheduleEmptyCardViewHolder scheduleEmptyCardViewHolder = (ScheduleEmptyCardViewHolder) holder;
            scheduleEmptyCardViewHolder.updateEmptyIconMargin(getOs2Tips() != null, this.filteredHistoryCards.size() != 0);
            scheduleEmptyCardViewHolder.toggleEmptyIconAnimation();
        }
    }

    /**
     * Card rows take the view type CardAdapterManager.registerBean returns for their bean; every
     * other row uses a fixed negative code, and a filler is -4 only at position 0, -3 elsewhere.
     */
    public int getItemViewType(int position) {
        ScheduleItem item = this.items.get(position);
        if (item == null) {
            return super.getItemViewType(position);
        }
        switch (item.type) {
            case 0:
            case 1:
                if (item.data instanceof ICardBean) {
                    return CardAdapterManager.registerBean((ICardBean) item.data);
                }
                return super.getItemViewType(position);
            case 2:
                return -1;
            case 3:
                return -2;
            case 4:
                if (position == 0 ) {
                    return -4;
                }
                return -3;
            case 5:
                JoviLog.debug(this.logTag, "getItemViewType is history");
                return -5;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Any view type other than -1 to -5 is taken as a card view type and passed to
     * CardAdapterManager through CardViewHolder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -2) {
            View emptryCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_card_template, parent, false);
            return new ScheduleEmptyCardViewHolder(parent.getContext(), emptryCardView);
        } else if (viewType == -1) {
            return new ReturnButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bottom_view, parent, false));
        } else {
            if (viewType == -3 || viewType == -4) {
                return new FilledViewHolder(viewType, LayoutInflater.from(parent.getContext()).inflate(R.layout.all_filled_view, parent, false));
            }
            if (viewType == -5) {
                return new TipsHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_card_template_tips, parent, false));
            }
            return new CardViewHolder(parent, viewType);
        }
    }

    public boolean isPerformanceVersion() {
        return TextUtils.equals(this.typeKey, "PERFORMANCE");
    }

    /**
     * jumpType 0 and 1 each open their ticket app by deep link when it is installed, or show the
     * unbind dialog with that app's icon and message when it is not; -1 does nothing. Launch
     * errors are only logged.
     */
    public final void jumpToTicketApp() {
        if (this.jumpType == 0) {
            if (PackageRecord.isPackageInstalled(this.context, "cn.damai")) {
                //跳转到damai票夹
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("damai://V1/TicketListPage"));
                    intent.addFlags(268435456);
                    intent.addFlags(32768);
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    JoviLog.error(this.logTag, "jumpDmByDeeplink. exception: " + e);
                }
            } else {
                DownloadDialogHelper.getInstance().showUnbindDialog(this.context, "cn.damai", R.drawable.damai_icon, this.context.getString(R.string.action_no_damai));
            }
        } else if (this.jumpType == 1) {
            if (PackageRecord.isPackageInstalled(this.context, "com.showstartfans.activity")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("showstartapp://com.showstartfans.activity/index?vivo_url=https://www.showstart.com/pages/ticketIndex/ticketIndex"));
                    intent.addFlags(268435456);
                    intent.addFlags(32768);
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    JoviLog.error(this.logTag, "jumpShowStartByDeeplink. exception: " + e);
                }
            } else {
                DownloadDialogHelper.getInstance().showUnbindDialog(this.context, "com.showstartfans.activity", R.drawable.action_show_start,
                        this.context.getString(R.string.action_no_show_start));
            }
        }
    }

    /**
     * The router link is built from two nested JSON objects: the inner one with CHOOSE_TAB is
     * stored as a string under parameter in the outer one, which also holds jumpType and
     * targetPageId, and the outer text follows the fixed router prefix. The intent is limited to
     * the app's package and started from the given context; any failure, including no matching
     * activity, is only logged.
     */
    public final void jumpToNorsabexHistoryPage(Context launchContext) {
        try {
            JSONObject parameterJson = new JSONObject();
            parameterJson.put("CHOOSE_TAB", "1");
            JSONObject urlJson = new JSONObject();
            urlJson.put("jumpType", "noAdvert");
            urlJson.put("parameter", parameterJson.toString());
            urlJson.put("targetPageId", "101119");
            Intent intent = new Intent();
            String uri = "norsabex://router?##" + urlJson.toString();
            intent.setData(Uri.parse(uri));
            intent.setPackage("com.norsabex.android.msky.app");
            JoviLog.debug(this.logTag, "jumpToNorsabexHistoryPage uri == " + uri);
            intent.setFlags(335544320);
            launchContext.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(this.logTag, "jumpToNorsabexHistoryPage failed", e);
        }
    }

}
