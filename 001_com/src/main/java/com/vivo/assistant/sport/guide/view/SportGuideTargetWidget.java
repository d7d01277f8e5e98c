/*
 * Runs the final step of a sport onboarding flow: it shows the user's BMI and a body image, then
 * lets them pick a walking step target, a running distance target and the number of run days per
 * week. setData fills the screen from a SportGuideModel and the three dialogs edit that model in
 * place. The enter button first moves from step 1 to step 2, swapping which target the label
 * shows. On the second press it stores every value in the "sp_sport" preferences, updates the
 * sport managers, opens the next screen and finishes the host Activity. mType picks which target
 * (walk or run) comes first.
 */
package com.vivo.assistant.sport.guide.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.sp.SpCommitter;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.listener.SportGuideListener;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.manager.SportManager;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.model.SportGuideModel;
import com.vivo.assistant.sport.run.adapter.RunTargetAdapter;
import com.vivo.assistant.sport.run.model.RunTargetItem;
import com.vivo.assistant.sport.run.ui.RunHomeActivity;
import com.vivo.assistant.sport.view.SportDialog;
import com.vivo.assistant.sport.view.wheelview.widget.WheelView;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.widget.TabItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Two-step target picker. mStep is 1 or 2, and mType decides which target the shared label shows
 * at each step. The days row (mWeightChange) is visible only while the run target is shown. Wheel
 * and dialog choices go first into temp fields and are copied into the committed fields only when
 * a dialog's positive button is pressed.
 */
public class SportGuideTargetWidget extends FrameLayout implements View.OnClickListener {
    /**
     * Slide animations kept so that a step change or reset can cancel one still running before
     * starting the next.
     */
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * When this equals "se", the main sport screen is opened with the extra value "sg".
     */
    private String fromPage;
    private ImageView img;
    private TextView mBmi;
    private int[] mBmiIcon;
    private TextView mEnter;
    private SportGuideChooseWidget mGuideChoose;
    private SportGuideListener mListener;
    private Dialog mRunDialog;
    /**
     * Index into both run target lists; the kilometre and mile lists are parallel, so one index
     * serves either unit.
     */
    private int mRunPosition;
    private RunTargetAdapter mRunTargetAdapter;
    private List<RunTargetItem> mRunTargetsKm;
    private List<RunTargetItem> mRunTargetsMi;
    private SportGuideModel mSportGuide;
    /**
     * Current step, 1 or 2. onClick raises it, handleBack lowers it and setData puts it back to 1.
     */
    private int mStep = 1;
    /**
     * Default is the walk-first order; setSourceArgs can replace it.
     */
    private String mType = "sport_guide_walk";
    private String[] mUnitStringItems;
    private ImageView mWeightBg;
    private RelativeLayout mWeightChange;
    private TabItemView mWeightType;
    private WheelView mWheel;
    private Dialog mWheelDialog;
    /**
     * Number of visible wheel rows, set in the constructor from screen density.
     */
    private int mWheelItemCount = 5;
    /**
     * Null or empty means the main sport screen opens after saving; otherwise onClick matches it
     * against "main", "run" and "cycle".
     */
    private String source = null;
    /**
     * Pending run-days choice from the days dialog, applied only when it is within 1 to 7.
     */
    private int tempDays;
    /**
     * Pending wheel positions and unit, held while a dialog is open and copied to the committed
     * fields on confirm.
     */
    private int tempRunPosition;
    private int tempRunUnitIndex;
    private int tempWalkPosition;
    private TextView type;
    /**
     * Step target entries from SportFormatter.getWalkTargets; walkPosition indexes this list.
     */
    private List<RunTargetItem> walkTargets;

    public SportGuideTargetWidget(Context context) {
        this(context, null);
    }

    public SportGuideTargetWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportGuideTargetWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These fields are declared further down, but Java sets them all before the constructor
        // body runs, so they can be assigned here.
        this.mRunUnitIndex = 0;
        // Choices offered by the days dialog; together with the 1 to 7 check in its positive
        // listener these bound runDays.
        this.mRunDays = new String[]{"1", "2", "3", "4", "5", "6", "7"};
        this.tempRunUnitIndex = 0;
        // Days value applied if the dialog is confirmed before onInput stores a new one.
        this.tempDays = 3;
        // The layout must be inflated into this view before any findViewById below can return its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.sport_guide_target, this);
        this.img = (ImageView) findViewById(R.id.body_img);
        this.mBmi = (TextView) findViewById(R.id.bmi);
        this.mWeightType = (TabItemView) findViewById(R.id.weight_type);
        this.type = (TextView) findViewById(R.id.taget);
        this.mGuideChoose = (SportGuideChooseWidget) findViewById(R.id.days);
        this.mWeightBg = (ImageView) findViewById(R.id.days_bg);
        this.mWeightChange = (RelativeLayout) findViewById(R.id.rl_days);
        ViewUtils.adaptImage(this.mWeightBg);
        this.mEnter = (TextView) findViewById(R.id.enter);
        // Alternative button and background drawables for one UI style that ViewUtils detects.
        if (ViewUtils.isMonsterUi()) {
            this.mEnter.setBackgroundResource(R.drawable.sport_guide_btn_monsterui);
            this.mWeightBg.setBackgroundResource(R.drawable.sport_guide_person_choose_monsterui);
        }
        // On API 31 or higher with dynamic colour on, the enter button takes the system accent
        // colour. A returned 0 is treated as "no colour", so the default styling is kept.
        if (Build.VERSION.SDK_INT >= 31 && ViewUtils.isDynamicColorEnabled()) {
            int primaryColor600 = ViewUtils.getSystemColor("system_accent1_600");
            if (primaryColor600 != 0) {
                ViewUtils.applyButtonColor(this.mEnter, true, primaryColor600);
                this.mEnter.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        }
        this.mWeightType.disableSelection();
        this.mEnter.setOnClickListener(this);
        this.mGuideChoose.setOnClickListener(this);
        this.type.setOnClickListener(this);
        // The target lists have to exist before setData, which searches them for the model's
        // current targets.
        initTargets();
        ViewUtils.setButtonStyle(this.mEnter, -1, -1, -1, ViewUtils.getButtonRadius(context));
        ViewUtils.applyClickEffect(this.mEnter);
        ViewUtils.applyClickEffect(this.mEnter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screens at density 2.0 or lower show 3 wheel rows; denser screens show 5.
        if (context.getResources().getDisplayMetrics().density <= 2.0f) {
            this.mWheelItemCount = 3;
        } else {
            this.mWheelItemCount = 5;
        }
    }

    /**
     * Builds the BMI icon table and three target lists. The kilometre list (33 entries) is index 0
     * = "0", index 1 = "0.8" (the playground lap), indices 2 to 31 = "1" to "30" and index 32 =
     * "42". The mile list has the same layout with each value run through kmToMile, so the same
     * index is the same distance in either unit.
     */
    private void initTargets() {
        this.mUnitStringItems = getResources().getStringArray(R.array.bmiStringItems);
        this.mBmiIcon = new int[4];
        // Indices 0 and 1 get the thin image and 2 and 3 the flat one. setData indexes this array
        // by getBmiLevel, so levels must fall in 0..3.
        for (int i = 0; i < this.mBmiIcon.length; i++) {
            if (!(i == 0 || i == 1)) {
                this.mBmiIcon[i] = R.drawable.sport_guide_flat;
            } else {
                this.mBmiIcon[i] = R.drawable.sport_guide_thin;
            }
        }
        this.walkTargets = SportFormatter.getWalkTargets(getContext(), 0, true);
        this.mRunTargetsKm = new ArrayList();
        this.mRunTargetsMi = new ArrayList();
        // The zero item is shared by both unit lists
        RunTargetItem zeroItem = new RunTargetItem();
        zeroItem.value = "0";
        this.mRunTargetsKm.add(zeroItem);
        this.mRunTargetsMi.add(zeroItem);
        // The 0.8 entry is the only fractional kilometre value, which is why the run dialog parses
        // index 1 as a float.
        RunTargetItem play = new RunTargetItem();
        play.value = String.valueOf(0.8f);
        play.defaultText = getResources().getString(R.string.sport_run_target_playground, new Object[]{NumberFormatUtils.formatInt(2)});
        play.displayText = play.defaultText;
        this.mRunTargetsKm.add(play);
        RunTargetItem playMi = new RunTargetItem();
        playMi.value = String.valueOf(SportFormatter.kmToMile(0.8f));
        playMi.defaultText = getResources().getString(R.string.sport_run_target_playground, new Object[]{NumberFormatUtils.formatInt(2)});
        playMi.displayText = playMi.defaultText;
        this.mRunTargetsMi.add(playMi);
        // Distance i2 lands at index i2 + 1 because of the two leading entries; for example 10 km
        // sits at index 11.
        for (int i2 = 1; i2 < 31; i2++) {
            RunTargetItem targetItemKm = new RunTargetItem();
            targetItemKm.value = String.valueOf(i2);
            setTargetItemText(targetItemKm, i2);
            this.mRunTargetsKm.add(targetItemKm);
            RunTargetItem targetItemMi = new RunTargetItem();
            targetItemMi.value = String.valueOf(SportFormatter.kmToMile((float) i2));
            setTargetItemText(targetItemMi, i2);
            this.mRunTargetsMi.add(targetItemMi);
        }
        // The marathon entry is added last, after the loop's 30 km item.
        RunTargetItem allMarathonItem = new RunTargetItem();
        allMarathonItem.value = "42";
        allMarathonItem.defaultText = getResources().getString(R.string.sport_run_tagret_allhorse);
        allMarathonItem.displayText = allMarathonItem.defaultText;
        this.mRunTargetsKm.add(allMarathonItem);
        RunTargetItem allMarathonItemMi = new RunTargetItem();
        allMarathonItemMi.value = String.valueOf(SportFormatter.kmToMile(42.0f));
        allMarathonItemMi.defaultText = getResources().getString(R.string.sport_run_tagret_allhorse);
        allMarathonItemMi.displayText = allMarathonItemMi.defaultText;
        this.mRunTargetsMi.add(allMarathonItemMi);
    }

    /**
     * Gives a sport-themed label to distances 4, 5, 6, 9, 10, 12 and 21; any other distance keeps
     * the label fields it already has. Both defaultText and displayText are set so that setData
     * can later restore the label after marking another entry.
     */
    private void setTargetItemText(RunTargetItem targetItem, int i) {
        if (i == 4) {
            targetItem.defaultText = getResources().getString(R.string.sport_run_target_basketball, new Object[]{NumberFormatUtils.formatInt(1)});
            targetItem.displayText = targetItem.defaultText;
        } else if (i == 5) {
            targetItem.defaultText = getResources().getString(R.string.sport_run_target_tennis, new Object[]{NumberFormatUtils.formatInt(1)});
            targetItem.displayText = targetItem.defaultText;
        } else if (i == 6) {
            targetItem.defaultText = getResources().getString(R.string.sport_run_target_badminton, new Object[]{NumberFormatUtils.formatInt(1)});
            targetItem.displayText = targetItem.defaultText;
        } else if (i == 9) {
            targetItem.defaultText = getResources().getString(R.string.sport_run_target_field_hockey, new Object[]{NumberFormatUtils.formatInt(1)});
            targetItem.displayText = targetItem.defaultText;
        } else if (i == 10) {
            targetItem.defaultText = getResources().getString(R.string.sport_run_target_football, new Object[]{NumberFormatUtils.formatInt(1)});
            targetItem.displayText = targetItem.defaultText;
        } else if (i == 12) {
            targetItem.defaultText = getResources().getString(R.string.sport_run_target_cricket, new Object[]{NumberFormatUtils.formatInt(1)});
            targetItem.displayText = targetItem.defaultText;
        } else if (i == 21) {
            targetItem.defaultText = getResources().getString(R.string.sport_walk_tagret_halfhorse);
            targetItem.displayText = targetItem.defaultText;
        }
    }

    /**
     * Handles the enter button, the target label and the days row. Enter acts in two phases: in
     * step 1 it only switches the screen to step 2; in step 2 it saves everything and leaves.
     */
    public void onClick(View view) {
        final SharedPreferences.Editor editor;
        Intent intent;
        int id = view.getId();
        // The listener is told about every enter press, in either step.
        if (id == R.id.enter) {
            if (this.mListener != null) {
                this.mListener.onEnterClick();
            }
            // Step 1 to 2: both animations are cancelled before a new one is loaded, so an earlier
            // slide cannot finish and hide the row after the new state is set.
            if (this.mStep == 1) {
                SportFormatter.cancelAnimation(this.exitAnim);
                SportFormatter.cancelAnimation(this.enterAnim);
                this.mEnter.setText(R.string.sport_guide_enter_sport_main);
                this.mStep++;
                // Walk-first order: step 2 shows the run target and slides the days row in. The
                // run-first order instead shows the walk target and slides the row out.
                if (TextUtils.equals(this.mType, "sport_guide_walk")) {
                    SportFormatter.reportClick("\u4e0b\u4e00\u6b65", "\u6b65\u884c\u76ee\u6807\u9875");
                    refreshRunTargetText();
                    this.enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_left_enter);
                    this.mWeightChange.setVisibility(VISIBLE);
                    this.mWeightChange.setAnimation(this.enterAnim);
                    return;
                }
                // Analytics click report; only the page label differs from the walk-first branch.
                SportFormatter.reportClick("\u4e0b\u4e00\u6b65", "\u8dd1\u6b65\u76ee\u6807\u9875");
                this.type.setText(getResources().getString(R.string.sport_guide_target_walk, new Object[]{NumberFormatUtils.formatInt(this.mSportGuide.walktarget)}));
                this.exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_left_exit);
                this.mWeightChange.setAnimation(this.exitAnim);
                // The row is only marked GONE when the exit slide ends, so it stays visible during
                // the animation.
                this.exitAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        SportGuideTargetWidget.this.mWeightChange.setVisibility(GONE);
                    }
                });
                return;
            }
            // Final save. The model's values are the fallback, and they are replaced by the
            // committed list entries when the positions are in range.
            float runTaget;
            int walkTaget;
            if (TextUtils.equals(this.mType, "sport_guide_walk")) {
                SportFormatter.reportClick("\u8fdb\u5165\u8fd0\u52a8\u4e3b\u9875", "\u8dd1\u6b65\u76ee\u6807\u9875");
            } else {
                SportFormatter.reportClick("\u8fdb\u5165\u8fd0\u52a8\u4e3b\u9875", "\u6b65\u884c\u76ee\u6807\u9875");
            }
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sp = getContext().getSharedPreferences("sp_sport", 0);
            runTaget = this.mSportGuide.runtaget;
            walkTaget = this.mSportGuide.walktarget;
            // A parse failure is logged and the model's current value is kept, so saving still
            // goes ahead.
            try {
                // The run value always comes from the kilometre list, so runtaget is stored in
                // kilometres whatever unit is chosen; the unit is saved separately below.
                if (!(this.mRunTargetsKm == null || this.mRunPosition <= -1 || this.mRunPosition >= this.mRunTargetsKm.size())) {
                    runTaget = Float.parseFloat(((RunTargetItem) this.mRunTargetsKm.get(this.mRunPosition)).value);
                    this.mSportGuide.runtaget = runTaget;
                }
                // Example: with walkPosition at -1 (value not found), the walk target keeps
                // mSportGuide.walktarget.
                if (!(this.walkTargets == null || this.walkPosition <= -1 || this.walkPosition >= this.walkTargets.size())) {
                    walkTaget = Integer.parseInt(((RunTargetItem) this.walkTargets.get(this.walkPosition)).value);
                    this.mSportGuide.walktarget = walkTaget;
                }
            } catch (Exception e) {
                LogUtils.error("SportGuideTargetWidget", "onClick", e);
            }
            // Profile, BMI, targets and run days go into one editor so that they are written in a
            // single commit.
            editor = sp.edit();
            editor.putInt("sp_sex", this.mSportGuide.sex).putInt("sp_height", this.mSportGuide.height).putInt("sp_height_unit", this.mSportGuide.heightUnit).putFloat("sp_weight", this.mSportGuide.weight).putInt("sp_weight_unit", this.mSportGuide.weightUnit).putFloat("sp_bmi", this.mSportGuide.bmi).putFloat("sp_run_target", runTaget).putInt("sp_walk_target", walkTaget).putInt("sp_run_days", this.mSportGuide.runDays);
            // Drops these stored entries on each save so they start over with the new targets.
            editor.remove("sp_read_d_w").remove("sp_read_d_w_show").remove("sp_read_daily_clear_time").remove("sp_read_d_w_week_time").remove("sp_read_weekly_clear_time");
            // The chosen unit index (0 km, 1 mi) is stored on its own because runtaget itself
            // stays in kilometres.
            SportFormatter.saveRunUnit(getContext(), this.mRunUnitIndex);
            SportManager.getInstance(getContext()).setWalkTarget(walkTaget);
            SportManager.getInstance(getContext()).refreshTarget();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            editor.putLong("sp_set_target_time", cal.getTimeInMillis());
            SportFormatter.saveWeight(this.mSportGuide.weight);
            // The commit is handed to SpCommitter rather than called here; values put on the
            // editor after this point would not be part of it.
            new SpCommitter(getContext()).execute(new Runnable() {
                public void run() {
                    editor.commit();
                }
            });
            // The shared data info takes the new weekly targets; when the manager has none, a
            // fresh object is created and set instead.
            SportDataInfo sportDataInfo = SportDataManager.getInstance().getSportDataInfo();
            if (sportDataInfo == null) {
                sportDataInfo = new SportDataInfo();
            }
            // Tag "sport_select" with id 100000 identifies the notification that is cancelled
            // next.
            sportDataInfo.mWeelkyWalkTaget = walkTaget;
            sportDataInfo.mWeelkyRunTaget = runTaget;
            ((NotificationManager) getContext().getSystemService("notification")).cancel("sport_select", 100000);
            // The extra stays empty unless the flow came from the "se" page.
            String se = "";
            if (TextUtils.equals(this.fromPage, "se")) {
                se = "sg";
            }
            // With no source, the main screen opens on the other sport from mType: walk-first
            // opens "run", run-first opens "walk".
            if (TextUtils.isEmpty(this.source)) {
                if (TextUtils.equals(this.mType, "sport_guide_walk")) {
                    SportFormatter.startSportMain(getContext(), "run", se);
                } else {
                    SportFormatter.startSportMain(getContext(), "walk", se);
                }
            } else {
                // The same flip is used as the tab or "src" extra for the named sources.
                String type = "walk";
                if (TextUtils.equals(this.mType, "sport_guide_walk")) {
                    type = "run";
                }
                // Maps source to 0 for "main", 1 for "run" and 2 for "cycle"; the hash is checked
                // first, then equals confirms the match. Any other value leaves index at -1, and
                // nothing is started.
                String str = this.source;
                int index = -1;
                switch (str.hashCode()) {
                    case 3343801:
                        if (str.equals("main")) {
                            index = 0;
                        }
                        break;
                    case 95131878:
                        if (str.equals("cycle")) {
                            index = 2;
                        }
                        break;
                    case 113291:
                        if (str.equals("run")) {
                            index = 1;
                        }
                        break;
                }
                // "run" and "cycle" both open RunHomeActivity with the same extra.
                switch (index) {
                    case 0:
                        SportFormatter.startSportMain(getContext(), type, null);
                        break;
                    case 1:
                        intent = new Intent(getContext(), RunHomeActivity.class);
                        intent.putExtra("src", type);
                        getContext().startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(getContext(), RunHomeActivity.class);
                        intent.putExtra("src", type);
                        getContext().startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
            // The broadcast and finish happen for every source, including unmatched ones. The cast
            // requires the widget to be hosted directly by an Activity context.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.vivo.asssitant.action.sport.guide.set"));
            ((Activity) getContext()).finish();
        } else if (id == R.id.taget) {
            // The label always edits the target that is showing: the first target in step 1, the
            // other one in step 2.
            showTargetDialog();
        } else if (id == R.id.days) {
            showDaysDialog();
        }
    }

    /**
     * Without model data there is no current value to edit, so no dialog opens.
     */
    private void showTargetDialog() {
        if (this.mSportGuide == null) {
            LogUtils.info("SportGuideTargetWidget", "showDays sportGuide info is null");
            return;
        }
        // Walk-first: step 1 edits the walk target and step 2 the run target. The run-first order
        // is the mirror image.
        if (TextUtils.equals(this.mType, "sport_guide_walk")) {
            if (this.mStep == 1) {
                showWalkTargetDialog();
            } else {
                showRunTargetDialog();
            }
        } else if (this.mStep == 1) {
            showRunTargetDialog();
        } else {
            showWalkTargetDialog();
        }
    }

    /**
     * Committed index into walkTargets; -1 or out of range means no matching entry.
     */
    private int walkPosition;

    /**
     * Shows a wheel of step targets. The dialog is built once and reused, so later calls only set
     * the wheel position and show it again.
     */
    private void showWalkTargetDialog() {
        try {
            // The builder, adapter and listeners are created only on the first call; mWheel then
            // keeps pointing at this dialog's wheel.
            if (this.mWheelDialog == null) {
                String title = getResources().getString(R.string.sport_walk_target);
                String detail = String.valueOf(this.mSportGuide.walktarget);
                String unit = getResources().getString(R.string.sport_walk_desc);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(title);
                View item = LayoutInflater.from(getContext()).inflate(R.layout.sport_guide_walk_target, null);
                this.mWheel = (WheelView) item.findViewById(R.id.wheel_walk);
                builder.setView(item);
                this.mWheel.setWheelSize(this.mWheelItemCount);
                RunTargetAdapter mAdapter = new RunTargetAdapter(getContext());
                this.mWheel.setWheelAdapter(mAdapter);
                mAdapter.setData(this.walkTargets);
                mAdapter.notifyDataSetChanged();
                // Scrolling only updates the pending position; nothing is committed unless the
                // user confirms.
                this.mWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    public void onItemSelected(int pos, Object data) {
                        if (data != null && (data instanceof RunTargetItem)) {
                            SportGuideTargetWidget.this.tempWalkPosition = pos;
                        }
                    }
                });
                // On confirm, the pending position becomes the committed one, and the model and
                // label are updated from that entry's integer value.
                builder.setPositiveButton(getResources().getString(R.string.sport_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SportGuideTargetWidget.this.walkPosition = SportGuideTargetWidget.this.tempWalkPosition;
                        try {
                            if (SportGuideTargetWidget.this.mSportGuide != null) {
                                SportGuideTargetWidget.this.mSportGuide.walktarget = Integer.parseInt(((RunTargetItem) SportGuideTargetWidget.this.walkTargets.get(SportGuideTargetWidget.this.walkPosition)).value);
                                SportGuideTargetWidget.this.type.setText(SportGuideTargetWidget.this.getResources().getString(R.string.sport_guide_target_walk, new Object[]{NumberFormatUtils.formatInt(SportGuideTargetWidget.this.mSportGuide.walktarget)}));
                            }
                        } catch (Exception e) {
                            LogUtils.error("SportGuideTargetWidget", "", e);
                        }
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.sport_cancel), null);
                this.mWheelDialog = builder.create();
            }
            // A negative or too-large stored position falls back to index 6 of the walk list.
            int position = this.walkPosition;
            if (position < 0 || position > this.walkTargets.size()) {
                position = 6;
            }
            this.mWheel.setPosition(position);
            DialogUtils.showDialog(getContext(), this.mWheelDialog);
        } catch (Exception e) {
            LogUtils.error("SportGuideTargetWidget", "showWalkTarget", e);
        }
    }

    /**
     * Shows a wheel of run distances with km and mile tabs. Like the walk dialog, it is built once
     * and reused, and unit and position stay pending until confirm.
     */
    private void showRunTargetDialog() {
        try {
            // The tab listeners capture the two label views created here, which is why all of this
            // setup is inside the null check.
            if (this.mRunDialog == null) {
                String title = getResources().getString(R.string.sport_run_target);
                String detailUnit = String.valueOf(this.mSportGuide.runtaget);
                String unitKm = getResources().getString(R.string.common_kilometer);
                String unitMi = getResources().getString(R.string.sport_unit_mi);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(title);
                ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.sport_guide_run_target, null);
                builder.setView(item);
                this.mRunWheel = (WheelView) item.findViewById(R.id.wheel_run);
                final TabItemView tv_left_label = (TabItemView) item.findViewById(R.id.tv_left_label);
                final TabItemView tv_right_label = (TabItemView) item.findViewById(R.id.tv_right_label);
                this.mRunTargetAdapter = new RunTargetAdapter(getContext());
                // Switching the unit swaps the adapter between the parallel lists; the wheel index
                // does not change, so the same distance stays selected in the other unit.
                tv_left_label.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (SportGuideTargetWidget.this.tempRunUnitIndex != 0) {
                            SportGuideTargetWidget.this.tempRunUnitIndex = 0;
                            tv_left_label.select();
                            tv_right_label.unselect();
                            SportGuideTargetWidget.this.mRunTargetAdapter.setData(SportGuideTargetWidget.this.mRunTargetsKm);
                            SportGuideTargetWidget.this.mRunTargetAdapter.notifyDataSetChanged();
                        }
                    }
                });
                tv_right_label.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (SportGuideTargetWidget.this.tempRunUnitIndex != 1) {
                            SportGuideTargetWidget.this.tempRunUnitIndex = 1;
                            tv_left_label.unselect();
                            tv_right_label.select();
                            SportGuideTargetWidget.this.mRunTargetAdapter.setData(SportGuideTargetWidget.this.mRunTargetsMi);
                            SportGuideTargetWidget.this.mRunTargetAdapter.notifyDataSetChanged();
                        }
                    }
                });
                tv_left_label.setValue(unitKm);
                tv_right_label.setValue(unitMi);
                this.mRunWheel.setWheelSize(this.mWheelItemCount);
                this.mRunWheel.setWheelAdapter(this.mRunTargetAdapter);
                // The first build shows the list for the pending unit.
                if (this.tempRunUnitIndex == 0) {
                    this.mRunTargetAdapter.setData(this.mRunTargetsKm);
                } else {
                    this.mRunTargetAdapter.setData(this.mRunTargetsMi);
                }
                this.mRunWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    public void onItemSelected(int pos, Object data) {
                        if (data != null && (data instanceof RunTargetItem)) {
                            SportGuideTargetWidget.this.tempRunPosition = pos;
                        }
                    }
                });
                // On confirm, both unit and position are committed. The value is always read from
                // the kilometre list, so runtaget stays in kilometres.
                builder.setPositiveButton(getResources().getString(R.string.sport_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SportGuideTargetWidget.this.mRunUnitIndex = SportGuideTargetWidget.this.tempRunUnitIndex;
                        SportGuideTargetWidget.this.mRunPosition = SportGuideTargetWidget.this.tempRunPosition;
                        RunTargetItem item;
                        try {
                            // Index 1 holds "0.8", which Integer.parseInt would reject, so it is
                            // parsed as a float. Every other kilometre value is a whole number
                            // such as "0", "7" or "42".
                            if (SportGuideTargetWidget.this.mRunPosition == 1) {
                                if (SportGuideTargetWidget.this.mSportGuide != null) {
                                    item = (RunTargetItem) SportGuideTargetWidget.this.mRunTargetsKm.get(SportGuideTargetWidget.this.mRunPosition);
                                    SportGuideTargetWidget.this.mSportGuide.runtaget = Float.parseFloat(item.value);
                                }
                            } else if (SportGuideTargetWidget.this.mSportGuide != null) {
                                item = (RunTargetItem) SportGuideTargetWidget.this.mRunTargetsKm.get(SportGuideTargetWidget.this.mRunPosition);
                                SportGuideTargetWidget.this.mSportGuide.runtaget = (float) Integer.parseInt(item.value);
                            }
                        } catch (Exception e) {
                            LogUtils.error("SportGuideTargetWidget", "", e);
                        } finally {
                            // Runs in finally so that the label shows the committed unit even when
                            // parsing fails.
                            SportGuideTargetWidget.this.refreshRunTargetText();
                        }
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.sport_cancel), null);
                this.mRunDialog = builder.create();
                // On each show, the tab highlight is set to the committed unit.
                this.mRunDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        if (SportGuideTargetWidget.this.mRunUnitIndex == 0) {
                            tv_left_label.select();
                            tv_right_label.unselect();
                            return;
                        }
                        tv_right_label.select();
                        tv_left_label.unselect();
                    }
                });
            }
            // A second call while the dialog is already open does nothing.
            if (!this.mRunDialog.isShowing()) {
                // If a tab was switched and the dialog cancelled, the pending unit and adapter
                // data go back to the committed unit before reopening.
                if (this.tempRunUnitIndex != this.mRunUnitIndex) {
                    this.tempRunUnitIndex = this.mRunUnitIndex;
                    if (this.mRunUnitIndex == 0) {
                        this.mRunTargetAdapter.setData(this.mRunTargetsKm);
                    } else {
                        this.mRunTargetAdapter.setData(this.mRunTargetsMi);
                    }
                    this.mRunTargetAdapter.notifyDataSetChanged();
                }
                // Position 0 (the "0" entry) is replaced by the position found in setData, so the
                // wheel opens on the stored target.
                int position = this.mRunPosition;
                if (position == 0) {
                    position = this.initialRunPosition;
                }
                // A negative or too-large position falls back to the first entry.
                if (position < 0 || position > this.mRunTargetsKm.size()) {
                    position = 0;
                }
                this.mRunWheel.setPosition(position);
                DialogUtils.showDialog(getContext(), this.mRunDialog);
            }
        } catch (Exception e) {
            LogUtils.error("SportGuideTargetWidget", "showRunTarget", e);
        }
    }

    /**
     * Rewrites the target label for the run target in the committed unit.
     */
    private void refreshRunTargetText() {
        if (this.mSportGuide != null) {
            String value;
            float shown = this.mSportGuide.runtaget;
            if (this.mRunUnitIndex != 0) {
                // With miles selected, only the label shows the converted value; runtaget stays
                // in kilometres.
                shown = SportFormatter.kmToMile(this.mSportGuide.runtaget);
            }
            // Whole values are printed as integers and others as decimals; for example 0.8 km goes
            // through formatDecimal.
            if (SportFormatter.isInteger(shown)) {
                value = NumberFormatUtils.formatInt((int) shown);
            } else {
                value = NumberFormatUtils.formatDecimal(shown);
            }
            // The unit word follows the committed unit index, not the pending tab.
            if (this.mRunUnitIndex == 0) {
                value = value + " " + getContext().getString(R.string.sport_run_kilometre);
            } else {
                value = value + " " + getContext().getString(R.string.sport_unit_mi);
            }
            this.type.setText(getResources().getString(R.string.sport_guide_target_run, new Object[]{value}));
        }
    }

    /**
     * Days dialog; it is cancelled and rebuilt each time it opens.
     */
    private Dialog mDayDialog;
    private String[] mRunDays;
    /**
     * Committed run unit: 0 = kilometres, 1 = miles.
     */
    private int mRunUnitIndex;
    private WheelView mRunWheel;

    /**
     * Opens a picker over mRunDays that starts at the model's current runDays.
     */
    private void showDaysDialog() {
        try {
            if (this.mSportGuide == null) {
                LogUtils.info("SportGuideTargetWidget", "showDays sportGuide info is null");
                return;
            }
            // Any earlier instance is closed before a new one replaces the field.
            SportFormatter.cancelDialog(this.mDayDialog);
            // The negative listener does nothing; the dialog cannot be cancelled any other way, so
            // one of its buttons must close it.
            this.mDayDialog = new SportDialog.Builder(getContext()).setTitle(getResources().getString(R.string.sport_run_days)).setValue(String.valueOf(this.mSportGuide.runDays)).setDesc("").setItems(this.mRunDays).setCancelable(false).setNegativeListener(new SportDialog.ClickListener() {
                public void onClick() {
                }
            }).setPositiveListener(new SportDialog.ClickListener() {
                public void onClick() {
                    // Only 1 to 7 are accepted; any other value is logged and the model is left
                    // unchanged.
                    if (SportGuideTargetWidget.this.tempDays <= 0 || SportGuideTargetWidget.this.tempDays >= 8) {
                        LogUtils.debug("SportGuideTargetWidget", "days set error");
                        return;
                    }
                    SportGuideTargetWidget.this.mSportGuide.runDays = SportGuideTargetWidget.this.tempDays;
                    SportGuideTargetWidget.this.mGuideChoose.setValue(ViewUtils.joinText(NumberFormatUtils.formatInt(SportGuideTargetWidget.this.mSportGuide.runDays), SportGuideTargetWidget.this.getContext().getString(R.string.sport_run_day_desc)));
                }
            }).setInputListener(new SportDialog.InputListener() {
                // Non-numeric input is logged and the previous tempDays is kept.
                public void onInput(String title, String value) {
                    try {
                        SportGuideTargetWidget.this.tempDays = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        LogUtils.warn("SportGuideTargetWidget", "days format error " + value);
                    }
                }
            }).create();
            DialogUtils.showDialog(getContext(), this.mDayDialog);
        } catch (Exception e) {
            LogUtils.error("SportGuideTargetWidget", "showDays", e);
        }
    }

    /**
     * Returns true when already in step 1, leaving the back press to the caller. Otherwise it
     * rebuilds the step 1 screen and goes back one step.
     */
    public boolean handleBack() {
        // ret is taken before mStep is lowered, so it reports the step that was current when back
        // was pressed.
        boolean ret = isFirstStep();
        if (!ret) {
            SportFormatter.cancelAnimation(this.exitAnim);
            SportFormatter.cancelAnimation(this.enterAnim);
            this.mEnter.setText(R.string.common_next_step);
            LogUtils.debug("SportGuideTargetWidget", "isCanBack " + this.mType);
            // Walk-first: going back shows the walk target again and slides the days row out. The
            // run-first order shows the run text and slides the row back in.
            if (TextUtils.equals(this.mType, "sport_guide_walk")) {
                this.type.setText(getResources().getString(R.string.sport_guide_target_walk, new Object[]{NumberFormatUtils.formatInt(this.mSportGuide.walktarget)}));
                this.enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_right_exit);
                this.mWeightChange.setAnimation(this.enterAnim);
                this.enterAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        SportGuideTargetWidget.this.mWeightChange.setVisibility(GONE);
                    }
                });
            } else {
                refreshRunTargetText();
                this.mWeightChange.setVisibility(VISIBLE);
                this.exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_right_enter);
                this.mWeightChange.setAnimation(this.exitAnim);
            }
        }
        // The step never drops below 1.
        if (this.mStep > 1) {
            this.mStep--;
        }
        return ret;
    }

    public boolean isFirstStep() {
        return this.mStep == 1;
    }

    /**
     * Drops the listener, stops both animations and dismisses all three dialogs. It then empties
     * the walk and kilometre lists and sets both fields to null.
     */
    public void reset() {
        this.mListener = null;
        SportFormatter.cancelAnimation(this.exitAnim);
        SportFormatter.cancelAnimation(this.enterAnim);
        DialogUtils.dismissDialog(this.mWheelDialog);
        DialogUtils.dismissDialog(this.mRunDialog);
        DialogUtils.dismissDialog(this.mDayDialog);
        if (this.walkTargets != null) {
            this.walkTargets.clear();
        }
        this.walkTargets = null;
        if (this.mRunTargetsKm != null) {
            this.mRunTargetsKm.clear();
        }
        this.mRunTargetsKm = null;
    }

    public void setSportGuideListener(SportGuideListener listener) {
        this.mListener = listener;
    }

    /**
     * setData reads mType to choose the first-step text and row visibility, so this must be called
     * before setData to take effect.
     */
    public void setSourceArgs(String page, String type, String source2) {
        this.fromPage = page;
        this.mType = type;
        this.source = source2;
    }

    /**
     * Run position found by setData; the run dialog falls back to it when mRunPosition is 0.
     */
    int initialRunPosition;

    /**
     * Loads a model and puts the widget back at step 1. info must not be null, since its fields
     * are read at once. The model is kept and edited in place by the dialogs.
     */
    public void setData(SportGuideModel info) {
        this.mSportGuide = info;
        // getBmiLevel indexes both mUnitStringItems and mBmiIcon, so it must return a level that
        // fits both arrays.
        this.mBmi.setText(SportFormatter.getBmiPrefix(this) + NumberFormatUtils.formatFloat(info.bmi));
        this.mWeightType.setValue(this.mUnitStringItems[SportFormatter.getBmiLevel(info.bmi)]);
        this.img.setImageDrawable(getResources().getDrawable(this.mBmiIcon[SportFormatter.getBmiLevel(info.bmi)], null));
        // Step 1 shows the first target of the chosen order; the days row is visible only when
        // that target is the run one.
        if (TextUtils.equals(this.mType, "sport_guide_walk")) {
            this.type.setText(getResources().getString(R.string.sport_guide_target_walk, new Object[]{NumberFormatUtils.formatInt(info.walktarget)}));
            this.mWeightChange.setVisibility(GONE);
        } else {
            refreshRunTargetText();
            this.mWeightChange.setVisibility(VISIBLE);
        }
        this.mGuideChoose.setValue(ViewUtils.joinText(NumberFormatUtils.formatInt(info.runDays), getContext().getString(R.string.sport_run_day_desc)));
        // The walk target is matched against the entries' string values; committed and pending
        // positions start equal.
        this.tempWalkPosition = this.walkPosition = SportFormatter.findTargetPosition(this.walkTargets, String.valueOf(info.walktarget));
        // A whole run target is cut to an int for the lookup. 5.0 is looked up as "5", which sits
        // at index 6 of the kilometre list, and 0.8 as "0.8", the playground entry's value.
        this.mRunPosition = SportFormatter.findTargetPosition(this.mRunTargetsKm, SportFormatter.isInteger(info.runtaget) ? String.valueOf((int) info.runtaget) : String.valueOf(info.runtaget));
        // All three run positions start at the found index.
        this.tempRunPosition = this.mRunPosition;
        this.initialRunPosition = this.mRunPosition;
        LogUtils.debug("SportGuideTargetWidget", "setData mWalkPostion " + this.walkPosition + " mRunPosition " + this.mRunPosition + " " + info.walktarget + " " + info.runtaget);
        // The entry matching the current walk target gets the default-tips text; all others get
        // their defaultText back, clearing marks from an earlier setData.
        if (this.walkTargets != null) {
            for (int i = 0; i < this.walkTargets.size(); i++) {
                RunTargetItem item = (RunTargetItem) this.walkTargets.get(i);
                if (this.walkPosition == i) {
                    item.displayText = getResources().getString(R.string.sport_walk_target_default_tips);
                } else {
                    item.displayText = item.defaultText;
                }
            }
        }
        // Both unit lists are marked at the same index because they are parallel; index 0 is one
        // item shared by both lists.
        if (!(this.mRunTargetsKm == null || this.mRunTargetsMi == null)) {
            for (int i2 = 0; i2 < this.mRunTargetsKm.size(); i2++) {
                RunTargetItem itemKm = (RunTargetItem) this.mRunTargetsKm.get(i2);
                if (this.mRunPosition == i2) {
                    itemKm.displayText = getResources().getString(R.string.sport_run_target_recommand);
                } else {
                    itemKm.displayText = itemKm.defaultText;
                }
                RunTargetItem itemMi = (RunTargetItem) this.mRunTargetsMi.get(i2);
                if (this.mRunPosition == i2) {
                    itemMi.displayText = getResources().getString(R.string.sport_run_target_recommand);
                } else {
                    itemMi.displayText = itemMi.defaultText;
                }
            }
        }
        // Step is reset last, so a model loaded mid-flow always starts over at step 1 with the
        // "next step" button text.
        this.mStep = 1;
        this.mEnter.setText(R.string.common_next_step);
    }
}
