/*
 * Renders one cricket match row: bindDetail fills in the start time, league round, team names,
 * scores and status from a Detail, and drives the alarm button. The Detail is stored as the alarm
 * view's tag, which both the click listener and updateAlarmView read back, so bindDetail must run
 * first for either of them to act. Clicks hand the tagged Detail to the EventRegistry singleton,
 * which also supplies the live-score setting and the id strings that choose the alarm icon.
 */
package com.vivo.assistant.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail;
import com.vivo.assistant.ui.util.ViewUtils;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MatchUtils;

public class MatchCricketItemView extends FrameLayout {
    private Context context;
    private TextView startTimeView;
    private TextView roundView;
    private ImageView alarmView;
    private TextView teamANameView;
    private TextView teamAScoreView;
    private TextView teamBNameView;
    private TextView teamBScoreView;
    private TextView statusView;
    private View infoLayout;

    /**
     * It reads the Detail from the clicked view's tag, so it relies on bindDetail having tagged
     * the alarm view.
     */
    class AlarmClickListener implements View.OnClickListener {
        AlarmClickListener() {
        }

        @Override
        public void onClick(View v) {
            EventRegistry.getInstance().toggleAlarm((Detail) v.getTag(), false);
        }
    }

    public MatchCricketItemView(Context context) {
        this(context, null);
    }

    public MatchCricketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MatchCricketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        LayoutInflater.from(context).inflate(R.layout.match_cricket_detail_layout, this);
        this.startTimeView = (TextView) findViewById(R.id.start_time_view);
        this.roundView = (TextView) findViewById(R.id.round_View);
        this.alarmView = (ImageView) findViewById(R.id.alarm_view);
        this.teamANameView = (TextView) findViewById(R.id.teamA_name_textView);
        this.teamAScoreView = (TextView) findViewById(R.id.teamA_score_textView);
        this.teamBNameView = (TextView) findViewById(R.id.teamB_name_textView);
        this.teamBScoreView = (TextView) findViewById(R.id.teamB_score_textView);
        this.statusView = (TextView) findViewById(R.id.status_view);
        this.infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
        if (ViewUtils.isMonsterUi()) {
            this.statusView.setBackgroundResource(R.drawable.match_detail_status_corner_monsterui);
        }
        // One listener is attached for the view's lifetime; a rebind only changes the tag it
        // reads.
        this.alarmView.setOnClickListener(new AlarmClickListener());
    }

    /**
     * Refreshes only the icon, not its visibility, for the Detail from the last bind; before any
     * bind the tag is null and nothing changes.
     */
    public void updateAlarmView() {
        Detail eventData = (Detail) this.alarmView.getTag();
        if (eventData != null) {
            updateAlarmIcon(eventData, this.alarmView);
        }
    }

    public void bindDetail(MatchModel match, Detail detail) {
        if (detail == null) {
            LogUtils.warn("MatchCricketView", "[setValue] item is null");
            return;
        }
        // Tagged first, so the listener and updateAlarmView see the Detail of the latest non-null
        // bind.
        this.alarmView.setTag(detail);
        // When startTime is zero, the text comes from parsing startDate instead; an empty
        // startDate or the literal string "null" leaves the start time blank.
        if (detail.startTime == 0) {
            if (TextUtils.isEmpty(detail.startDate) || TextUtils.equals("null", detail.startDate)) {
                this.startTimeView.setText("");
            } else {
                this.startTimeView.setText(MatchUtils.formatMatchTime(DateFormatUtils.parseDate(detail.startDate).longValue()));
            }
        } else {
            this.startTimeView.setText(DateFormatUtils.formatTime(detail.startTime));
        }
        // The round row appears only with a usable round and then shows league and round joined by
        // one space, so "League" and "Final" give "League Final".
        if (detail.round == null || TextUtils.isEmpty(detail.round) || TextUtils.equals("null", detail.round)) {
            this.roundView.setVisibility(8);
        } else {
            this.roundView.setVisibility(0);
            this.roundView.setText(detail.leagueName + " " + detail.round);
        }
        // Status 10 with live scores disabled hides both scores. Otherwise each score is shown
        // unless String.valueOf gives "null", which happens for a null score and for the literal
        // text; an empty score stays visible with blank text.
        if (detail.status == 10 && !EventRegistry.getInstance().isLiveScoreEnabled()) {
            this.teamAScoreView.setVisibility(8);
            this.teamBScoreView.setVisibility(8);
        } else {
            if ("null".equals(String.valueOf(detail.scoreA))) {
                this.teamAScoreView.setVisibility(8);
            } else {
                this.teamAScoreView.setVisibility(0);
            }
            if ("null".equals(String.valueOf(detail.scoreB))) {
                this.teamBScoreView.setVisibility(8);
            } else {
                this.teamBScoreView.setVisibility(0);
            }
        }
        this.teamANameView.setText(detail.teamA);
        this.teamBNameView.setText(detail.teamB);
        // Score text is blanked for empty or "null" values; the switch below may still hide these
        // views.
        if (TextUtils.isEmpty(detail.scoreA) || TextUtils.equals("null", detail.scoreA)) {
            this.teamAScoreView.setText("");
        } else {
            this.teamAScoreView.setText("" + detail.scoreA);
        }
        if (TextUtils.isEmpty(detail.scoreB) || TextUtils.equals("null", detail.scoreB)) {
            this.teamBScoreView.setText("");
        } else {
            this.teamBScoreView.setText("" + detail.scoreB);
        }
        // If either score is missing, both names are black. Otherwise the team equal to
        // winningteam stays black and the other takes match_lose_color, and with no matching
        // winner both stay black. For example, scores "120" and "98" with winningteam equal to
        // teamB give teamA's name match_lose_color.
        if (TextUtils.isEmpty(detail.scoreB) || TextUtils.equals("null", detail.scoreB) || TextUtils.isEmpty(detail.scoreA) || TextUtils.equals("null", detail.scoreA)) {
            this.teamANameView.setTextColor(Color.parseColor("#FF000000"));
            this.teamBNameView.setTextColor(Color.parseColor("#FF000000"));
        } else if (TextUtils.equals(detail.teamA, detail.winningteam)) {
            this.teamANameView.setTextColor(Color.parseColor("#FF000000"));
            this.teamBNameView.setTextColor(this.context.getResources().getColor(R.color.match_lose_color));
        } else if (TextUtils.equals(detail.teamB, detail.winningteam)) {
            this.teamBNameView.setTextColor(Color.parseColor("#FF000000"));
            this.teamANameView.setTextColor(this.context.getResources().getColor(R.color.match_lose_color));
        } else {
            this.teamANameView.setTextColor(Color.parseColor("#FF000000"));
            this.teamBNameView.setTextColor(Color.parseColor("#FF000000"));
        }
        this.teamAScoreView.setTextColor(Color.parseColor("#FF000000"));
        this.teamBScoreView.setTextColor(Color.parseColor("#FF000000"));
        // The switch runs after the score steps and overrides them: status 9 and any unlisted
        // status clear and hide both scores whatever was decided above.
        switch (detail.status) {
            case 1:
                // Status 1 shows blank status text in translucent black.
                this.statusView.setText("  ");
                this.statusView.setTextColor(Color.parseColor("#66000000"));
                this.statusView.setVisibility(4);
                break;
            case 8:
                this.statusView.setText(this.context.getString(R.string.match_finish));
                this.statusView.setTextColor(Color.parseColor("#D24949"));
                break;
            case 9:
                // Only status 9 refreshes the alarm icon during a bind; for other statuses the
                // icon keeps whatever it last showed.
                updateAlarmIcon(detail, this.alarmView);
                this.statusView.setText(this.context.getString(R.string.match_no_start));
                this.teamAScoreView.setText("");
                this.teamBScoreView.setText("");
                this.teamAScoreView.setVisibility(8);
                this.teamBScoreView.setVisibility(8);
                this.statusView.setTextColor(Color.parseColor("#66000000"));
                break;
            case 10:
                this.statusView.setText(this.context.getString(R.string.match_processing));
                this.statusView.setTextColor(Color.parseColor("#08A360"));
                break;
            default:
                this.statusView.setTextColor(Color.parseColor("#66000000"));
                this.statusView.setText(this.context.getString(R.string.match_no_start));
                this.teamAScoreView.setText("");
                this.teamBScoreView.setText("");
                this.teamAScoreView.setVisibility(8);
                this.teamBScoreView.setVisibility(8);
                this.alarmView.setVisibility(8);
                break;
        }
        // Runs last so it sets the alarm visibility after the switch. It shows the alarm for an
        // upcoming status-9 match, so a hidden alarm from an earlier bind does not stay hidden.
        updateAlarmVisibility(detail, this.alarmView);
    }

    /**
     * Shows the alarm only for status 9 while startTime is still in the future; every other case
     * hides it. A status-9 match whose startTime is 0 (its time taken from startDate) gives a
     * negative difference, so its alarm is hidden too.
     */
    private void updateAlarmVisibility(Detail eventData, View view) {
        LogUtils.debug("MatchCricketView", "initAlarmView " + eventData.startTime + " currentTime " + System.currentTimeMillis() + " status " + eventData.status);
        long total = eventData.startTime - System.currentTimeMillis();
        if (eventData.status == 9) {
            if (total <= 0) {
                view.setVisibility(8);
            } else {
                view.setVisibility(0);
            }
        } else {
            view.setVisibility(8);
        }
    }

    /**
     * Chooses the icon from two id strings held by EventRegistry. A match whose id is found in the
     * alarm string gets the cancel icon. Otherwise a hot match (hot == 1) not found in the
     * cancelled-hot string also gets the cancel icon, and every other match gets the add icon. An
     * empty alarm string skips the first test.
     */
    private void updateAlarmIcon(Detail eventData, ImageView view) {
        String onTeamListStr = EventRegistry.getInstance().getAlarmMatchIds();
        String hotTeamStr = EventRegistry.getInstance().getCancelledHotMatchIds();
        Drawable drawable;
        if (!(TextUtils.isEmpty(onTeamListStr) || !onTeamListStr.contains(eventData.matchId))) {
            drawable = getResources().getDrawable(R.drawable.match_cancel_alarm, null);
            view.setImageDrawable(drawable);
        } else if (eventData.hot != 1 || (!TextUtils.isEmpty(hotTeamStr) && hotTeamStr.contains(eventData.matchId))) {
            drawable = getResources().getDrawable(R.drawable.match_add_alarm, null);
            view.setImageDrawable(drawable);
        } else {
            drawable = getResources().getDrawable(R.drawable.match_cancel_alarm, null);
            view.setImageDrawable(drawable);
        }
    }
}
