/*
 * Lets the user edit the daily step goal and the weight goal, with pickers seeded from the cached
 * AccountBean. Save and the back key both call save. save writes only the values that changed,
 * stores the bean locally, and then, if the login is valid, pushes the goals to the server. The
 * activity closes right away without waiting for the server. When the upload succeeds, the
 * callback saves the bean again, refreshes the sport card and reports the changed goals.
 * lastGoalStep and lastGoalWeight, captured in onCreate, are the baseline for every change check.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.services.scene.sport.PersonalInfoUpdateUtil;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportPraiseUtils;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.ui.GoalPreferences;

public class GoalSettingActivity extends VivoBaseActivity {
    private static final String TAG = "GoalSettingActivity";
    private GoalPreferences mStepGoal;
    private GoalPreferences mWeightGoal;

    /**
     * Both defaults are overwritten in onCreate with the account's current targets before any
     * comparison uses them.
     */
    int lastGoalWeight = 50;
    int lastGoalStep = 8000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goal_setting_activity);
        showTitleLeftButton();
        setTitleLeftButtonText(getString(R.string.dialog_cancel));
        // This left-button listener is replaced by the identical one set later in onCreate, so
        // only the later one takes effect.
        setTitleLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showTitleRightButton();
        setTitleRightButtonText(getString(R.string.save));

        mStepGoal = (GoalPreferences) findViewById(R.id.key_step_goal);
        lastGoalStep = VivoAccountManager.getInstance().getAccountBean().getExerciseTarget();
        mStepGoal.setGoal(lastGoalStep);
        // The step picker is limited to 2000–20000 and the weight picker to 10–150. Setting the
        // goal before the bounds means a stored value outside these ranges reaches the picker as
        // it stands.
        mStepGoal.setMax(20000);
        mStepGoal.setMin(2000);
        mStepGoal.setIsStep(true);
        mStepGoal.setTitle(getString(R.string.sport_goal));
        mStepGoal.notifyDataChange();

        mWeightGoal = (GoalPreferences) findViewById(R.id.key_weight_goal);
        // The cast to int drops any fraction of the stored weight target.
        lastGoalWeight = (int)VivoAccountManager.getInstance().getAccountBean().getWeightTarget();
        mWeightGoal.setGoal(lastGoalWeight);
        mWeightGoal.setMax(150);
        mWeightGoal.setMin(10);
        mWeightGoal.setIsStep(false);
        mWeightGoal.setTitle(getString(R.string.weight_goal));
        mWeightGoal.notifyDataChange();

        // Cancel only finishes, so the picker values are dropped without saving.
        setTitleLeftButtonClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTitleRightButtonClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                save();
            }
        });

    }

    final void save() {
        int stepGoal = mStepGoal.getGoal();
        int weightGoal = mWeightGoal.getGoal();
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        // Only changed values are written into the shared AccountBean, which leaves unchanged
        // targets exactly as stored.
        if (stepGoal != lastGoalStep) {
            accountBean.setExerciseTarget(stepGoal);
        }

        if (weightGoal != lastGoalWeight) {
            accountBean.setWeightTarget(weightGoal);
        }

        // The bean is saved locally before and regardless of the login check, so offline edits
        // persist on the device.
        accountBean.saveAccountBeanToSp(VivoAssistantApplication.getInstance());

        // The server upload runs only when the user is logged in and the login is still valid.
        if (VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()) {
            PersonalInfoUpdateUtil.getInstance().updatePersonalSportInfo(new PersonalInfoUpdateUtil.onUpdateSportInfoCallBack() {
                @Override
                public void onSuccess() {
                    CommonLogger.d(TAG, "onSuccess");
                    // The callback may run after finish, so it reads the singleton bean again
                    // rather than any activity state.
                    AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                    accountBean.saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                    String goal = "";
                    String weightGoal = "";
                    // goal stays empty when the step target matches the onCreate value; for
                    // example, with a baseline of 8000 and a new target of 10000, goal becomes
                    // "10000".
                    if (accountBean.getExerciseTarget() != lastGoalStep) {
                        goal += accountBean.getExerciseTarget();
                    }
                    // The weight is compared by text form, and weightGoal receives the target only
                    // when that text differs from the baseline's text.
                    if (!TextUtils.equals(String.valueOf(accountBean.getWeightTarget()), String.valueOf(lastGoalWeight))) {
                        weightGoal += accountBean.getWeightTarget();
                    }
                    // The sport card is resent with the current praise count so that it shows the
                    // new goal.
                    SportSceneService.getInstance(VivoAssistantApplication.getInstance()).sendSportCard(SportPraiseUtils.getInstance().getPraiseCount());
                    SportDataReportUtil.reportPersonalGoal(accountBean.getOpenId(), goal, weightGoal);
                }

                @Override
                public void onError() {
                    CommonLogger.d(TAG, "onError");
                }
            });
        }
        // finish runs right after the upload starts, so a server failure in onError is only logged
        // and not shown to the user.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves instead of cancelling and consumes the key, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            save();
            return true;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode,event);//继续执行父类其他点击事件
    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
