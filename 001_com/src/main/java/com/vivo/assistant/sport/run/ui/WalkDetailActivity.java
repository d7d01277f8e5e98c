/*
 * Shows one day's walking detail: the scale, step counts, distance and calorie summaries, and the
 * share of the step goal done and remaining. During initView the presenter is given the launch
 * intent and fills the screen through the WalkDetailView setters. The title is then shown from the
 * date stored by setDate. Visible time is measured from each onResume to the next onStop and
 * reported as a duration event.
 */
package com.vivo.assistant.sport.run.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.main.view.FastPercentView;
import com.vivo.assistant.sport.main.view.SportWalkScaleView;
import com.vivo.assistant.sport.run.presenter.WalkDetailPresenter;
import com.vivo.assistant.sport.run.view.WalkDetailView;
import com.vivo.assistant.sport.view.GraphicalSummaryView;
import com.vivo.assistant.ui.util.ViewUtils;
import app.log3.DateFormatUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.os.mvp.BaseMvpActivity;
import com.vivo.os.mvp.BasePresenter;

public class WalkDetailActivity extends BaseMvpActivity implements WalkDetailView {
    private String title;
    /**
     * Elapsed-realtime timestamp of the last onResume; onStop subtracts it to get the visible
     * time.
     */
    private long resumeTime;

    private TextView distanceText;
    private TextView kcalText;
    private TextView stepsText;
    private TextView targetText;

    private SportWalkScaleView scaleView;
    private GraphicalSummaryView summaryView;

    private LinearLayout stepsLayout;
    private TextView fastStepText;
    private TextView slowStepText;
    private FastPercentView percentView;
    private LinearLayout labelsLayout;

    protected WalkDetailPresenter newPresenter() {
        return new WalkDetailPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walk_detail;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        scaleView = (SportWalkScaleView) findViewById(R.id.sport_walk_scale);
        stepsText = (TextView) findViewById(R.id.sport_today_steps);
        targetText = (TextView) findViewById(R.id.tv_target_value);
        distanceText = (TextView) findViewById(R.id.tv_distance_value);
        kcalText = (TextView) findViewById(R.id.tv_kcal_value);

        summaryView = (GraphicalSummaryView) findViewById(R.id.graphic_summary);

        stepsLayout = (LinearLayout) findViewById(R.id.steps);
        fastStepText = (TextView) findViewById(R.id.step_fast);
        slowStepText = (TextView) findViewById(R.id.step_slow);
        percentView = (FastPercentView) findViewById(R.id.fastprocess);
        labelsLayout = (LinearLayout) findViewById(R.id.labels);

        // Runs before setupTitle so that a title already stored by setDate during intent handling
        // is the one shown.
        loadIntent();
        setupTitle();

        ViewUtils.applyTheme(scaleView);
        ViewUtils.applyTheme(summaryView);
    }

    public void loadIntent() {
        Intent intent = getIntent();
        ((WalkDetailPresenter) presenter).handleIntent(intent);
    }

    private void setupTitle() {
        showBackAndTitle(title);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sport_week, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Falls back to the activity's own title when no date title was set or it is empty.
            String shareTitle = TextUtils.isEmpty(title) ? getTitle().toString() : title;
            LinearLayout container = ShareUtils.createShareCard(this, R.drawable.sport_title_bg, shareTitle);
            ((WalkDetailPresenter) presenter).share(container, (LinearLayout) findViewById(R.id.ll_root));
            SportFormatter.reportEvent("步行", "分享");
        }
        // Even after sharing, the result comes from the superclass; the share item is never
        // reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setDate(String date) {
        // Parses and re-formats the date with the same yyyy-MM-dd pattern, so the stored title
        // always follows that pattern.
        this.title = DateFormatUtils.format("yyyy-MM-dd", DateFormatUtils.parseDate(date, "yyyy-MM-dd"));
    }

    @Override
    public void setSteps(String steps) {
        // Each of these four setters ignores the call while its view has not been looked up yet.
        if (stepsText != null) {
            stepsText.setText(steps);
        }
    }

    @Override
    public void setTarget(String target) {
        if (targetText != null) {
            targetText.setText(target);
        }
    }

    @Override
    public void setDistance(SpannableString spannableString) {
        if (distanceText != null) {
            distanceText.setText(spannableString);
        }
    }

    @Override
    public void setKcal(SpannableString spannableString) {
        if (kcalText != null) {
            kcalText.setText(spannableString);
        }
    }

    @Override
    public void setSummaryDistance(SpannableString spannableString) {
        summaryView.setDistanceTotalDis(spannableString);
    }

    @Override
    public void setSummaryDistanceHint(String hint) {
        // Both hint setters prefix "≈" so the comparison text reads as an approximation.
        summaryView.setDistanceHint("≈" + hint);
    }

    @Override
    public void setSummaryDistanceIcon(Drawable drawable) {
        summaryView.setDistanceImg(drawable);
    }

    @Override
    public void setSummaryKcal(SpannableString spannableString) {
        summaryView.setKcalTotalKcal(spannableString);
    }

    @Override
    public void setSummaryKcalHint(String hint) {
        summaryView.setKcalHint("≈" + hint);
    }

    @Override
    public void setSummaryKcalIcon(Drawable drawable) {
        summaryView.setKcalImg(drawable);
    }

    @Override
    public void setKcalVisible(boolean visible) {
        // Hiding uses GONE, so the hidden part takes no space in the summary layout.
        int v = visible ? View.VISIBLE : View.GONE;
        summaryView.setKcalVisible(v);
    }

    @Override
    public void setDistanceVisible(boolean visible) {
        int v = visible ? View.VISIBLE : View.GONE;
        summaryView.setDistanceVisible(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports milliseconds since the last onResume; each resume and stop pair is reported
        // separately.
        long currentTime = SystemClock.elapsedRealtime();
        SportFormatter.reportDuration("步行", currentTime - resumeTime);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so callers do not hold the activity.
        return getApplicationContext();
    }

    @Override
    public void setPercentage(float percentage) {
        scaleView.setPercentage(percentage);
    }

    @Override // com.vivo.assistant.sport.run.view.WalkDetailView
    public void updateSteps(int targetSteps, int countSteps) {
        // A target of zero or less hides the three goal views and returns before any division by
        // the target.
        if (targetSteps > 0) {
            stepsLayout.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.VISIBLE);
            labelsLayout.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(NumberFormatUtils.formatInt(countSteps));
            sb.append(" · ");
            // The percentage is truncated and capped at 100. Example: target 8000 and count 6000
            // give 75, so the first label shows 6000 and 75%, and the second shows 2000 and 25%. A
            // count of 9000 gives 112, which is capped to 100; the remaining steps of -1000 are
            // clamped to 0 and shown as 0%.
            int percent = Math.min(100, (int) (((countSteps * 1.0f) / targetSteps) * 100));
            sb.append(NumberFormatUtils.formatPercent(((float) percent) / 100));
            fastStepText.setText(sb.toString());
            sb.setLength(0);
            int steps = targetSteps - countSteps;
            if (steps < 0) {
                steps = 0;
            }
            sb.append(NumberFormatUtils.formatInt(steps));
            sb.append(" · ");
            sb.append(NumberFormatUtils.formatPercent(((float) (100 - percent)) / 100));
            slowStepText.setText(sb.toString());
            sb.setLength(0);
            // The percent view receives the remaining fraction, 100 minus the done percentage, not
            // the completed part.
            percentView.setPercentage(((float) (100 - percent)) / 100);
            return;
        }
        stepsLayout.setVisibility(View.GONE);
        percentView.setVisibility(View.GONE);
        labelsLayout.setVisibility(View.GONE);
    }
}
