/*
 * Builds the normal sport card from an inflated layout holding a run view, a walk view, a tips
 * entrance and a divider, and fills them from a SportDataInfo. setSportDataInfo picks at most one
 * tips entry by priority: the walk-goal completion flag first, then weekly, then daily, each
 * opening a different screen on tap. With none of these flags, the tips row is hidden and the
 * divider shown instead. It then shows either the run view or the walk view and passes the same
 * data to the visible one.
 */
package com.vivo.assistant.sport.view.card;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.ui.RunDailyActivity;
import com.vivo.assistant.sport.run.ui.RunWeeklyActivity;

public class SportCardNormalView extends FrameLayout {

    private SportCardRunView runView;
    private SportCardWalkView walkView;
    private SportDataInfo dataInfo;
    /**
     * Constructor context, used for string lookups; the click handlers use getContext() instead.
     */
    private Context context;

    private SportCardTipsEntraceView tipsView;
    private View divider;

    public SportCardNormalView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sport_card_normal, this);

        runView = (SportCardRunView) findViewById(R.id.sport_card_run);
        walkView = (SportCardWalkView) findViewById(R.id.sport_card_walk);
        tipsView = (SportCardTipsEntraceView) findViewById(R.id.tips_entrace);
        divider = findViewById(R.id.line);

        this.context = context;
    }

    public void setSportDataInfo(final SportDataInfo dataInfo) {
        this.dataInfo = dataInfo;

        // The branches are exclusive, so a set walk-goal flag hides the weekly and daily entries
        // even when their flags are also set.
        if (dataInfo.mWalkGoalCompletion) {
            tipsView.setTipsVisible(View.VISIBLE);
            divider.setVisibility(View.GONE);
            tipsView.setTipsClick(new SportCardTipsEntraceView.TipsClickListener() {
                @Override
                public void onTipsClick() {
                    // Targets the activity by explicit component, this app's package name with a
                    // fixed class name, and tags the launch source in an extra.
                    Intent intent = new Intent();
                    ComponentName componentName =new ComponentName(getContext().getPackageName(), "com.vivo.drinkwater.activity.DrinkWaterPlanActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("key_src","hb_sp_tips");
                    // NEW_TASK lets startActivity work when the view's context is not an Activity;
                    // CLEAR_TOP brings an existing instance forward by clearing activities above
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
            tipsView.setLeftText(context.getString(R.string.sport_drinkwater_plan_guide_new));
            // The right label is the localized text followed by a space and a '>'.
            tipsView.setRightText(context.getString(R.string.drinkwater_plan_text) + " " + ">");
        }else if(dataInfo.mHasWeekly){
            tipsView.setTipsVisible(View.VISIBLE);
            divider.setVisibility(View.GONE);
            tipsView.setTipsClick(new SportCardTipsEntraceView.TipsClickListener() {
                @Override
                public void onTipsClick() {
                    Intent intent = new Intent(getContext(), RunWeeklyActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
            tipsView.setLeftText(context.getString(R.string.sport_card_weekly_tips));
            tipsView.setRightText(context.getString(R.string.sport_card_weekly_record));
        }else if(dataInfo.mHasDaily){
            tipsView.setTipsVisible(View.VISIBLE);
            divider.setVisibility(View.GONE);
            tipsView.setTipsClick(new SportCardTipsEntraceView.TipsClickListener() {
                @Override
                public void onTipsClick() {
                    Intent intent = new Intent(getContext(), RunDailyActivity.class);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
            tipsView.setLeftText(context.getString(R.string.sport_card_daily_tips));
            tipsView.setRightText(context.getString(R.string.sport_card_daily_record));
        } else {
            // Each tips branch hides the divider; only this fallback shows it.
            tipsView.setTipsVisible(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }

        // The run view is chosen when either run or cycle distance is positive; only when both are
        // zero or negative does the walk view appear. E.g. run 0 and cycle 3.2 shows the run view,
        // which then takes its cycle-only branch.
        if(!(dataInfo.mRunDistances<=0&&dataInfo.mCycleDistances<=0)) {
            runView.setVisibility(View.VISIBLE);
            walkView.setVisibility(View.GONE);
            runView.setSportDataInfo(dataInfo);
        }
        else{
            runView.setVisibility(View.GONE);
            walkView.setVisibility(View.VISIBLE);
            walkView.setSportDataInfo(dataInfo);
        }

    }
}
