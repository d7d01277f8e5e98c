/*
 * Lets the user pick a distance or calorie target for a run or ride on a wheel and returns it to
 * the caller. initView reads sport_type from the Intent, sizes the wheel and asks
 * RunTargetSetPresenter for the target list. The RunTargetSetView callbacks (showTargets,
 * selectTab, showProgress, showTargetTime, showTargetDesc) fill the wheel, tabs and today's
 * progress. tabType is shared by the tab clicks, the wheel listener that saves positions, and the
 * stay-time reports. The start button writes the target type to preferences, puts set_target and
 * tab_type on the launching Intent and finishes with result code 1.
 */
package com.vivo.assistant.sport.run.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.vivo.assistant.sp.SharedPreferencesUtil;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.run.adapter.WheelTargetAdapter;
import com.vivo.assistant.sport.run.model.RunTargetItem;
import com.vivo.assistant.sport.run.presenter.RunTargetSetPresenter;
import com.vivo.assistant.sport.run.view.RunTargetSetView;
import com.vivo.assistant.sport.view.progressbar.SportProgressBar;
import com.vivo.assistant.sport.view.wheelview.widget.WheelView;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.os.mvp.BaseMvpActivity;
import com.vivo.os.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunTargetSetActivity extends BaseMvpActivity implements View.OnClickListener, RunTargetSetView {
    TextView targetValue;
    SportProgressBar progressBar;
    TextView targetDesc;
    TextView targetCurDesc;
    TextView targetDisplay;
    TextView kmTab;
    TextView kcalTab;
    WheelView wheelView;
    WheelTargetAdapter wheelAdapter;
    TextView runButton;
    TextView leftLine;
    TextView rightLine;

    /**
     * Current wheel entry. If showTargets or the wheel listener never sets it, the start button
     * falls back to default targets.
     */
    RunTargetItem selectedItem;
    private int sportType;
    /**
     * elapsedRealtime when timing of the current tab page began; reset in onResume and on each
     * real tab change.
     */
    private long startTime = 0;
    /**
     * 1 for the distance tab, 2 for calories. Set by selectTab and read by the wheel listener,
     * onStop and the start button.
     */
    private int tabType = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_target_set;
    }

    protected RunTargetSetPresenter newPresenter() {
        return new RunTargetSetPresenter(this);
    }

    @Override
    protected void initView() {

        targetValue = (TextView) findViewById(R.id.tv_target);
        progressBar = (SportProgressBar) findViewById(R.id.pro_target);
        progressBar.setImageDrawable(R.drawable.sport_progress_anim);
        targetDesc = (TextView) findViewById(R.id.tv_target_desc);
        targetCurDesc = (TextView) findViewById(R.id.tv_target_cur_desc);
        targetDisplay = (TextView) findViewById(R.id.tv_target_value);
        kmTab = (TextView) findViewById(R.id.tv_km_tab);
        kcalTab = (TextView) findViewById(R.id.tv_kcal_tab);
        wheelView = (WheelView) findViewById(R.id.wv_target);
        runButton = (TextView) findViewById(R.id.tv_run_btn);
        leftLine = (TextView) findViewById(R.id.left_line);
        rightLine = (TextView) findViewById(R.id.right_line);
        if(ViewUtils.isMonsterUi()) {
            runButton.setBackgroundResource(R.drawable.sport_selector_shape_yellow_btn_bg_monsterui);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, or without an Intent, the type defaults to 1 and the field's 0 is
            // replaced only here.
            sportType = intent.getIntExtra("sport_type", 1);
        }


        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        float pix = dm.density;
        // Density at most 2 gives a wheel size of 3 and higher densities 5; e.g. density 3.0 gives
        // 5.
        if (pix <= 2) {
            wheelView.setWheelSize(3);
        } else {
            wheelView.setWheelSize(5);
        }

        wheelAdapter = new WheelTargetAdapter(this);
        wheelView.setWheelAdapter(wheelAdapter);
        setupBackButton();
        // Runs after the adapter is attached so the presenter's callbacks have a wheel to fill.
        loadTargets();
        // Type 1 shows the today widgets and running texts. Other types keep layout visibility and
        // only get cycle texts.
        if (sportType == 1) {
            targetValue.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            targetDesc.setVisibility(View.VISIBLE);
            targetCurDesc.setText(R.string.sport_run_target_this_time);
            runButton.setText(R.string.sport_run_start);
        } else {
            targetCurDesc.setText(R.string.sport_cycle_target_this_time);
            runButton.setText(R.string.sport_cycle_start);
        }
        ViewUtils.applyStyle(runButton);
        ViewUtils.applyStyle(leftLine);
        ViewUtils.applyStyle(rightLine);
        // With a resolvable dynamic accent, tab text uses the accent when selected and grey
        // otherwise. The lines and start button take the accent too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ViewUtils.isDynamicColorEnabled()
                && ViewUtils.getSystemColorRes("system_accent1_600") != 0) {
            ViewUtils.setTabTextColors(kmTab, ResourceUtils.getColor(ViewUtils.getSystemColorRes("system_accent1_600")), ResourceUtils.getColor(R.color.color_B2B2B2));
            ViewUtils.setTabTextColors(kcalTab, ResourceUtils.getColor(ViewUtils.getSystemColorRes("system_accent1_600")), ResourceUtils.getColor(R.color.color_B2B2B2));
            leftLine.setBackgroundColor(ResourceUtils.getColor(ViewUtils.getSystemColorRes("system_accent1_600")));
            rightLine.setBackgroundColor(ResourceUtils.getColor(ViewUtils.getSystemColorRes("system_accent1_600")));
            ViewUtils.tintButton(runButton, true, ViewUtils.getSystemColorRes("system_accent1_600"));
            runButton.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }


    @Override
    protected void initData() {
        kmTab.setOnClickListener(this);
        kcalTab.setOnClickListener(this);
        // Each wheel stop updates the shown value and passes the position with the current
        // tabType, so the presenter can store it per tab.
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                if (item != null && item instanceof RunTargetItem) {
                    selectedItem = (RunTargetItem) item;
                    showTargetValue(selectedItem.value);
                    ((RunTargetSetPresenter) presenter).saveTargetPosition(tabType, position);
                }

            }
        });
        runButton.setOnClickListener(this);
    }

    public void setupBackButton() {

        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports time since the last resume or tab change under the label of the tab still
        // selected.
        if (tabType == 1) {
            SportFormatter.reportStayDuration("run_sp", "\u6309\u8ddd\u79bb\u9009\u62e9\u9875", SystemClock.elapsedRealtime() - startTime);
        } else {
            SportFormatter.reportStayDuration("run_sp", "\u6309\u70ed\u91cf\u9009\u62e9\u9875", SystemClock.elapsedRealtime() - startTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = SystemClock.elapsedRealtime();
    }

    public void loadTargets() {
        // Type 1 loads run targets; any other type loads cycle targets.
        if (sportType == 1) {
            ((RunTargetSetPresenter) presenter).loadRunTargets(sportType);
        } else {
            ((RunTargetSetPresenter) presenter).loadCycleTargets(sportType);
        }
    }

    @Override
    public void hideTodayRecord() {
        targetValue.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        targetDesc.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    public void closeSelf() {
        finish();
    }

    @Override
    public void showTargetTime(String formatTime) {
        targetValue.setText(formatTime);
        targetValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(float current, float target) {
        progressBar.setText(SportFormatter.formatDistanceValue(getApplicationContext(), current, true));
        // Values are scaled by 100 to keep two decimals in the integer progress; e.g. current 2.5
        // of target 5 gives 250 of 500.
        progressBar.setMaxProgress((int) (target * 100));
        progressBar.setProgress((int) (current * 100));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTargetDesc(String targetTitle) {
        // An empty or null title hides the description instead of showing blank text.
        if (!TextUtils.isEmpty(targetTitle)) {
            targetDesc.setText(targetTitle);
            targetDesc.setVisibility(View.VISIBLE);
        }else{
            targetDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTargetValue(String targetDislay) {
        // Empty input is ignored, so the previous text stays.
        if (TextUtils.isEmpty(targetDislay)) {
            return;
        }

        String target = SportFormatter.formatTarget(targetDislay);
        // Unit comes from which tab is selected. On the distance tab, unit type 0 shows kilometres
        // and any other unit type miles.
        if (kmTab.isSelected()) {
            if(SportFormatter.getUnitType(this)==0) {
                this.targetDisplay.setText(target+" "+getString(R.string.sport_run_kilometre));
            }else{
                this.targetDisplay.setText(target+" "+getString(R.string.sport_unit_mi));
            }
        } else {
            this.targetDisplay.setText(target+" "+ getString(R.string.sport_unit_kcal));
        }
    }

    @Override
    public void selectTab(int tab) {
        // tabType is updated even when the tab is already selected; the selected state and
        // underline drawable change only when it was not.
        Drawable tabImage = getResources().getDrawable(R.drawable.sport_shape_tab_bg, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ViewUtils.isDynamicColorEnabled()) {
            if (ViewUtils.getSystemColorRes("system_accent1_600") != 0) {
                tabImage = ViewUtils.tintDrawable(this, R.drawable.sport_shape_tab_bg, ResourceUtils.getColor(ViewUtils.getSystemColorRes("system_accent1_600")));
            }
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        tabImage.setBounds(0, 0, tabImage.getMinimumWidth(), tabImage.getMinimumHeight());
        if (tab == R.id.tv_km_tab) {
            tabType = 1;

            if (!kmTab.isSelected()) {
                kmTab.setSelected(true);
                kcalTab.setSelected(false);
                kmTab.setCompoundDrawables(null, null, null, tabImage);
                kcalTab.setCompoundDrawables(null, null, null, null);

            }
        } else if (tab == R.id.tv_kcal_tab) {
            tabType = 2;
            if (!kcalTab.isSelected()) {
                kcalTab.setSelected(true);
                kmTab.setSelected(false);
                kcalTab.setCompoundDrawables(null, null, null, tabImage);
                kmTab.setCompoundDrawables(null, null, null, null);

            }
        }
    }

    @Override
    public void showTargets(int position, List<RunTargetItem> entries) {
        // The adapter gets the list even when it is null or empty.
        wheelAdapter.setData(entries);
        wheelAdapter.notifyDataSetChanged();
        // An out-of-range position falls back to the first entry. A null or empty list leaves
        // selectedItem and the wheel position as they were.
        if (entries != null && entries.size() > 0) {
            if (position < entries.size()) {
                wheelView.setPosition(position);
                selectedItem = entries.get(position);
            } else {
                wheelView.setPosition(0);
                selectedItem = entries.get(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressBar != null) {
            // Stops the progress bar animation started by the drawable set in initView.
            progressBar.stopAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        float target = 1;
        if (v.getId() == R.id.tv_km_tab) {
            // The previous tab is kept so the stay time is reported only on a real change. The
            // label used matches the one onStop uses for the tab being left.
            int oldTab = tabType;
            selectTab(v.getId());
            ((RunTargetSetPresenter) presenter).switchTab(sportType, 1);
            // On a tab change, report the stay time of the page that was left
            if (tabType != oldTab) {
                SportFormatter.reportStayDuration("run_sp", "\u6309\u70ed\u91cf\u9009\u62e9\u9875", SystemClock.elapsedRealtime() - startTime);
                startTime = SystemClock.elapsedRealtime();
            }

        } else if (v.getId() == R.id.tv_kcal_tab) {
            int oldTab = tabType;
            selectTab(v.getId());
            ((RunTargetSetPresenter) presenter).switchTab(sportType, 2);
            if (tabType != oldTab) {
                SportFormatter.reportStayDuration("run_sp", "\u6309\u8ddd\u79bb\u9009\u62e9\u9875", SystemClock.elapsedRealtime() - startTime);
                startTime = SystemClock.elapsedRealtime();
            }

        } else if (v.getId() == R.id.tv_run_btn) {
            Intent data = getIntent();
            // Without a wheel selection, unit type 0 gives 0.8 for type 1 and 1 for other types;
            // any other unit type gives 0.5.
            if (selectedItem == null) {
                if (SportFormatter.getUnitType(this) == 0) {
                    if (sportType == 1) {
                        target=0.8f;
                    } else {
                        target=1;
                    }
                } else {
                    target=0.5f;
                }
            } else {
                // A non-numeric entry value makes parseFloat throw NumberFormatException out of
                // this handler.
                target = Float.parseFloat(selectedItem.value);
            }
            LogUtils.log("RunTargetSetActivity", "sportType:"+sportType + " type:"+tabType +" target:"+target);
            Map<String, Object> targetTypeMap = new HashMap<>();
            // Type 4 stores the tab type plus the value under a per-tab key; other types store
            // only run_target_type.
            if (sportType == 4) {
                targetTypeMap.put("cycle_target_type", tabType);
                if (tabType == 1) {
                    targetTypeMap.put("target_km_value", target);;
                } else {
                    targetTypeMap.put("target_kcal_value", target);
                }
            } else {
                targetTypeMap.put("run_target_type", tabType);;
            }
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil("sp_sport", this);
            sharedPreferencesUtil.putAll(targetTypeMap);
            // The launching Intent is reused as the result data, so its original extras travel
            // back alongside set_target.
            data.putExtra("set_target", target);

            // tab_type follows which tab is selected, not tabType; if neither tab is selected the
            // result carries 2.
            if (kmTab.isSelected()) {
                data.putExtra("tab_type", 1);
                if(sportType == 4) {
                    SportFormatter.reportTargetClick("\u6309\u8ddd\u79bb\u9009\u62e9\u9875", "\u5f00\u59cb\u9a91\u884c");
                }else{
                    SportFormatter.reportTargetClick("\u6309\u8ddd\u79bb\u9009\u62e9\u9875", "\u5f00\u59cb\u8dd1\u6b65");
                }
            } else {
                data.putExtra("tab_type", 2);
                if(sportType == 4) {
                    SportFormatter.reportTargetClick("\u6309\u70ed\u91cf\u9009\u62e9\u9875", "\u5f00\u59cb\u9a91\u884c");
                }else{
                    SportFormatter.reportTargetClick("\u6309\u70ed\u91cf\u9009\u62e9\u9875", "\u5f00\u59cb\u8dd1\u6b65");
                }
            }

            // Result code 1 tells the caller a target was chosen before this screen closes.
            setResult(1, data);
            closeSelf();

        }
    }
}
