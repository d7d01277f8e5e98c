/*
 * Shows the express cards in a list and, when launched with a notification key, scrolls to and
 * highlights the matching card on the next resume. Each launch or new intent reads its extras and
 * reports the entry source to statistics. When the entry is "nt", it also records the click time
 * and may report a notification click. Cards visible at each blank-area click of the list are
 * gathered into collectedCards between onStart and onStop, then reported as one exposure batch. A
 * close-system-dialogs receiver lives from onCreate to onDestroy and finishes the activity.
 */
package com.vivo.assistant.ui.express;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import com.vivo.assistant.R;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vivo.analytics.single.SingleEvent;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.controller.exposure.ExposureReporter;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.assistant.ui.AIRecyclerView;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.ui.SpaceItemDecoration;
import com.vivo.assistant.ui.holder.base.DestroyableViewHolder;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressActivity extends Activity {
    /**
     * Created in initViews during onCreate; onStart, onPause, onNewIntent and onDestroy
     * dereference it, so initViews must keep running before any of them.
     */
    ExpressAdapter expressAdapter;
    private AIRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set by parseIntentExtras and cleared in onPause, so only the resume that follows onCreate or
     * onNewIntent scrolls to a card; later resumes do nothing.
     */
    private String mKey;
    private String mEnterFrom;
    private String notifyCode;
    /**
     * Normalized entry source from trackEntrySource, reused as the source of the exposure report
     * in onStop.
     */
    private String fromType;
    /**
     * Filled by collectVisibleCards on each blank click and emptied in onStart, so entries
     * accumulate across every blank click of one visible session.
     */
    private List<NotificationCard> collectedCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later, lets content draw behind the status bar while keeping insets
        // stable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }

        setContentView(R.layout.activity_express);
        // Lets the window extend past the screen bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // trackEntrySource and recordNotifyTime read the intent extras again on their own, so they
        // don't depend on the fields set here.
        parseIntentExtras(getIntent());
        initTitleView();
        initViews();
        registerCloseReceiver();
        trackEntrySource(getIntent());
        recordNotifyTime(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        parseIntentExtras(intent);
        // -1 clears any card selection left from the previous visit before the new key is used in
        // onResume.
        expressAdapter.setSelectedPosition(-1);
        trackEntrySource(intent);
        recordNotifyTime(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a fresh exposure session: drops cards gathered before, resets the adapter's
        // exposure state, then asks ExpressController to refresh the data.
        collectedCards.clear();
        expressAdapter.resetExposureState();
        ExpressController.getInstance().updateExpressData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollToCard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing mKey here keeps a plain resume from scrolling and highlighting the same card
        // again.
        expressAdapter.setSelectedPosition(-1);
        mKey = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the clearing in onStart, so each report covers exactly one start-to-stop
        // span.
        reportExposedCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Adapter cleanup first, then the attached view holders, then the receiver registered in
        // onCreate.
        expressAdapter.onDestroy();
        release();
        unregisterCloseReceiver();
    }

    /**
     * The click report needs both a non-null key and an enter_from of exactly "nt"; a key arriving
     * from any other source is only logged.
     */
    private void parseIntentExtras(Intent intent) {
        mKey = intent.getStringExtra("ai_notification_key");
        mEnterFrom = intent.getStringExtra("enter_from");
        notifyCode = intent.getStringExtra("notify_code");

        CommonLogger.d("ExpressActivity", "mKey= " + mKey + ", mEnterFrom= " + mEnterFrom + ", mNotifyCode= " + notifyCode);

        if (mKey != null && "nt".equals(mEnterFrom)) {
            ClickReporter.reportNotificationClick(notifyCode);
        }
    }

    private void initTitleView() {
        ImageView back = (ImageView) findViewById(R.id.tv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        recyclerView = (AIRecyclerView) findViewById(R.id.listView);
        // Both arguments are this activity.
        layoutManager = new ExpressLayoutManager(ExpressActivity.this, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        expressAdapter = new ExpressAdapter(this);
        recyclerView.setAdapter(expressAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A tap on empty list space is the trigger that records which cards are currently on
        // screen.
        recyclerView.setBlankListener(new AIRecyclerView.BlankListener() {
            @Override
            public void onBlankClick() {
                collectVisibleCards();
            }
        });
        recyclerView.setAdapterType("EXPRESS");
    }

    private void release() {
        // Only holders attached as children at this moment are reached; each one that is a
        // DestroyableViewHolder gets onDestroy.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (vh != null && vh instanceof DestroyableViewHolder) {
                ((DestroyableViewHolder) vh).onDestroy();
            }
        }
    }

    /**
     * Narrows the layout manager's visible range by dropping an end item that AdHelper reports as
     * not visible. Example: first 3 and last 7 with both ends hidden gives 4 and 6, passed to
     * getCardsInRange and appended to collectedCards.
     */
    final void collectVisibleCards() {
        // Nothing is collected before initViews has run or while the list is empty.
        if(layoutManager == null || expressAdapter == null || expressAdapter.getItemCount() == 0) {
            return;
        }

        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPos);
        if(!AdHelper.isViewVisible(firstView)) {
            firstPos = firstPos + 1;
        }
        int lastPos = layoutManager.findLastVisibleItemPosition();
        View lastView = layoutManager.findViewByPosition(lastPos);
        if(!AdHelper.isViewVisible(lastView)) {
            lastPos = lastPos - 1;
        }
        collectedCards.addAll(expressAdapter.getCardsInRange(firstPos, lastPos));
    }

    private void registerCloseReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(closeDialogReceiver, intentFilter);
    }

    private void unregisterCloseReceiver() {
        unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Finishes the activity whenever the CLOSE_SYSTEM_DIALOGS broadcast arrives.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * findPositionByKey returns -1 when no card matches; in that case neither highlighting nor
     * scrolling happens.
     */
    private void scrollToCard() {
        CommonLogger.i("ExpressActivity", "scrollToCard: key= " + mKey);
        if (mKey != null) {
            int position = expressAdapter.findPositionByKey(mKey);
            CommonLogger.i("ExpressActivity", "scroll to position: " + position);

            if (position != -1) {
                expressAdapter.startHighlight(position);
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Maps enter_from to one of three reported values: null or empty becomes "deeplink", a value
     * containing "clock" is kept as is, and anything else becomes "nt_dir". For example, "nt" is
     * reported as "nt_dir".
     */
    private void trackEntrySource(Intent intent) {
        fromType = intent.getStringExtra("enter_from");
        if (TextUtils.isEmpty(fromType)) {
            fromType = "deeplink";
        } else {
            if (!fromType.contains("clock")) {
                fromType = "nt_dir";
            }
        }
        CommonLogger.i("ExpressActivity", "mFrom = " + fromType);

        Map<String, String> map = new HashMap<>();
        map.put("all_exp_p", fromType);
        // The event timestamp is the current time in milliseconds, turned into a string.
        SingleEvent singleEvent = new SingleEvent("00049|053", String.valueOf(System.currentTimeMillis()), null, map);
        StatisticsUtils.reportSingleEvent(singleEvent);
    }

    /**
     * Only notification entries ("nt") store a click time on the notification helper; other
     * sources leave it unchanged.
     */
    private void recordNotifyTime(Intent intent) {
        if ("nt".equals(intent.getStringExtra("enter_from"))) {
            long time = SceneCardController.getCurrentTime();
            ExpressManager.getInstance().getNotificationHelper().setClickTime(time);
        }
    }

    /**
     * Skips the report when no blank click gathered cards during this session.
     */
    private void reportExposedCards() {
        if(collectedCards.size() == 0) {
            return;
        }
        String title = getApplicationContext().getString(R.string.all_express);
        ExposureReporter.reportExposure(getApplicationContext(), "00063|053", collectedCards, fromType, title, true);
    }
}
