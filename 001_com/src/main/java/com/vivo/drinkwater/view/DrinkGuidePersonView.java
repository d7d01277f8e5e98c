/*
 * Shows the person-information step of the drink plan guide and turns its input into a saved plan.
 * The embedded normalView supplies age, weight and unit. Pressing chooseButton plays an exit
 * animation on normalView, hides it, computes and stores the plan through saveDrinkPlan, and then
 * calls the NextClickListener and DrinkWaterManager.onPlanCreated, in that order. The resulting
 * model is kept for getDrinkWaterModel, and show brings normalView back with the opposite
 * animation. release cancels both animations, releases the child views and clears the listeners.
 */
package com.vivo.drinkwater.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.assistant.sp.SpCommitter;
import com.vivo.assistant.ui.util.ViewUtils;
import utils.LocaleUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.manager.DrinkWaterManager;
import com.vivo.drinkwater.model.DrinkWaterGuideModel;
import com.vivo.drinkwater.util.DrinkWaterHelper;

import java.util.Calendar;

public class DrinkGuidePersonView extends FrameLayout {

    private DrinkGuidePersonNormalView normalView;
    private DrinkGuidePersonRestView restView;
    private TextView chooseButton;
    TextView hintView;
    private NextClickListener nextClickListener;
    private PersonNextClickListener personNextClickListener;


    boolean enabled = true;

    /**
     * The animation most recently started on normalView. It is cancelled before a new one is
     * loaded so two never run on it at once.
     */
    private Animation animation;
    private Animation exitAnimation;
    /**
     * Null until the button is first pressed; saveDrinkPlan replaces it with a new model on each
     * press.
     */
    private DrinkWaterGuideModel drinkPlanModel;

    public DrinkGuidePersonView(Context context) {
        this(context, null);
    }

    public DrinkGuidePersonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkGuidePersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.drink_plan_person, this);
        hintView = (TextView) findViewById(R.id.drink_plan_hint);
        normalView = (DrinkGuidePersonNormalView) findViewById(R.id.drink_guide_normal);
        chooseButton = (TextView) findViewById(R.id.drink_guide_normal_btn);
        if(ViewUtils.isMonsterUi()) {
            chooseButton.setBackgroundResource(R.drawable.selector_drink_water_bg_monsterui);
        }
        // On API 31 and later, the button is tinted with the system accent color, but only when
        // system colors are enabled and that accent resolves to something other than transparent.
        if (Build.VERSION.SDK_INT >= 31 && ViewUtils.isSystemColorEnabled() && ViewUtils.getSystemColor("system_accent1_600") != Color.TRANSPARENT) {
            ViewUtils.setTintColor(chooseButton, true, ViewUtils.getSystemColor("system_accent1_600"));
        }
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrinkWaterManager.getInstance().trackEvent("dw_gd", "生成喝水计划");
                // Both animations are cancelled before the exit animation starts, so an enter
                // animation still pending from show cannot overlap it.
                DrinkWaterHelper.cancelAnimation(animation);
                DrinkWaterHelper.cancelAnimation(exitAnimation);
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.drinkwater_right_left_exit);
                normalView.setAnimation(animation);
                normalView.setVisibility(GONE);
                // The plan is saved before the listener runs, so a listener that reads
                // getDrinkWaterModel already sees the new model.
                saveDrinkPlan();
                if( nextClickListener != null) {
                    nextClickListener.onNextClick();
                }
                DrinkWaterManager.getInstance().onPlanCreated();
            }
        });

        ViewUtils.setMargins(chooseButton, -1, -1, -1, ViewUtils.getBottomMargin(context));
        // Languages containing "zh" get the full-width exclamation mark. Empty or other languages
        // get the ASCII one.
        final String language = LocaleUtils.getLanguage();
        if (TextUtils.isEmpty(language)) {
            hintView.setText(ResourceUtils.getString(R.string.drink_plan_hint) + "!");
        } else {
            if (language.contains("zh")) {
                hintView.setText(ResourceUtils.getString(R.string.drink_plan_hint) + "！");
            }
            else{
                hintView.setText(ResourceUtils.getString(R.string.drink_plan_hint) + "!");
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Copies age, unit and weight from normalView into a new model and derives the daily target
     * from them. Age, weight and the time the plan was opened go to the "drink_water" preferences,
     * and the unit is saved separately through DrinkWaterHelper.
     */
    private void saveDrinkPlan () {
        final DrinkWaterGuideModel personModel2 = normalView.getDrinkWaterPerson();
        drinkPlanModel = new DrinkWaterGuideModel();
        drinkPlanModel.setAge(personModel2.getAge());
        drinkPlanModel.setUnit(personModel2.getUnit());
        drinkPlanModel.setWeight(personModel2.getWeight());
        int dailyEvery;
        // daily target derived from weight and age, clamped to 1..9999
        dailyEvery = Math.round(drinkPlanModel.getWeight() * drinkPlanModel.getAge() / 28.3f / 2.2f / 0.0351989f);
        // Example: weight 60 and age 30 give 1800 / 28.3 / 2.2 / 0.0351989 ≈ 821.4, which rounds
        // to 821. A zero weight or age gives 0, which is raised to 1.
        if (dailyEvery > 9999) {
            dailyEvery = 9999;
        } else if (dailyEvery < 1) {
            dailyEvery = 1;
        }
        drinkPlanModel.setDailytarget(dailyEvery);

        LogUtils.debug("DrinkGuidePersonView", "setDrinkPlan " + drinkPlanModel.toString());
        final Calendar instance = Calendar.getInstance();
        // Mode 0 is Context.MODE_PRIVATE.
        final SharedPreferences.Editor editor = getContext().getSharedPreferences("drink_water", 0).edit();
        editor.putInt("drink_daily_water_age", personModel2.getAge())
                .putInt("drink_daily_water_weight", personModel2.getWeight())
                .putLong("drink_water_plan_open_time", instance.getTimeInMillis());
        final SpCommitter spCommitter = new SpCommitter(getContext());
        // The commit is handed to SpCommitter as a Runnable instead of running here, so the editor
        // must be fully filled before this call.
        spCommitter.commit(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
        DrinkWaterHelper.saveUnit(personModel2.getUnit());
    }

    public DrinkWaterGuideModel getDrinkWaterModel() {
        return drinkPlanModel;
    }

    /**
     * Reverses the button's exit. It loads the left-to-right enter animation and makes normalView
     * visible again.
     */
    public void show() {
        DrinkWaterHelper.cancelAnimation(animation);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.drinkwater_left_right_enter);
        normalView.setVisibility(VISIBLE);
        normalView.setAnimation(animation);
    }

    /**
     * Each child view is null-checked before it is released, and both listeners are cleared
     * afterwards.
     */
    public void release() {
        DrinkWaterHelper.cancelAnimation(animation);
        DrinkWaterHelper.cancelAnimation(exitAnimation);
        if( normalView != null) {
            normalView.release();
        }
        if( restView != null) {
            restView.release();
        }
        nextClickListener = null;
        personNextClickListener = null;
    }

    public void setNextClickListener(NextClickListener nextClickListener){
        this.nextClickListener = nextClickListener;
    }

    public void setPersonNextClickListener(PersonNextClickListener personNextClickListener){
        this.personNextClickListener = personNextClickListener;
    }

    public interface PersonNextClickListener {
    }

    /**
     * Called by the button handler after the plan has been saved and before DrinkWaterManager is
     * told the plan exists.
     */
    public interface NextClickListener {
        void onNextClick();
    }
}
