package com.vivo.drinkwater.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vivo.assistant.ui.util.ViewUtils;
import app.log3.DateFormatUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkWaterConstants;
import com.vivo.drinkwater.data.DrinkRecord;
import com.vivo.drinkwater.data.DrinkRecordStore;
import com.vivo.drinkwater.manager.DrinkWaterManager;
import com.vivo.drinkwater.model.DrinkWaterGuideModel;
import com.vivo.drinkwater.util.DrinkWaterHelper;

import java.util.Calendar;

/**
 * Guide screen where the user reviews and edits a daily drink-water target before being sent to
 * the main drink-water page. setDrinkTarget must be called first. It stores the guide model, shows
 * its target in the chooser row, sets min and max bounds for the unit, and refreshes the plan
 * through DrinkWaterManager. Tapping the row opens a dialog with a numeric field whose TextWatcher
 * localises each typed digit. Confirming validates the value, submits a DrinkRecord and updates
 * the model. The main button then saves the model's target and finishes the hosting Activity.
 */
public class DrinkGuideMakeView extends BaseDrinkGuideView implements View.OnClickListener {
    private LinearLayout targetLayout;
    private DrinkGuideChooseWidght targetChooser;
    private TextView normalButton;
    private TextView hintView;
    private AlertDialog targetDialog = null;
    /**
     * Index into DrinkWaterConstants.DEFAULT_VALUES used by initDefaultValue.
     */
    private int selectedIndex = 1;
    private String defaultValue;
    private EditText inputView = null;
    private DrinkWaterGuideModel guideModel = null;
    /**
     * Placeholder bounds until setDrinkTarget replaces them with the limits for the model's unit.
     */
    private int maxTarget = 9999;
    private int minTarget = 1;
    private boolean targetChanged = false;
    private String src;
    private String pushType;
    private String currentValue;
    /**
     * Length of the field's text as last seen by the watcher. Only growth past this value counts
     * as a newly typed character.
     */
    int inputLength;
    /**
     * Rewrites the one character just typed at position start through localizeNumber. The text
     * before and after it is left as is. inputLength is then updated to the new length.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        String textBuffer;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (!TextUtils.isEmpty(s)) {
                    // Detached while rewriting so that setText does not call back into this
                    // watcher; it is attached again after inputLength is updated.
                    inputView.removeTextChangedListener(textWatcher);
                    // Deletions skip the rewrite and only refresh inputLength. Example: the field
                    // holds "12" and inputLength is 2; typing "3" at the end gives start=2 and
                    // selectionEnd=3, which equals the length 3. The text becomes "12" plus
                    // localizeNumber("3").
                    if (inputLength < s.length()) {
                        int selectionIndex = inputView.getSelectionStart();
                        int selectionEnd = start + 1;
                        // When the typed character is last there is no tail to keep; otherwise the
                        // text after it is appended unchanged.
                        if (selectionEnd == s.length()) {
                            inputView.setText(s.subSequence(0, start) + DrinkWaterHelper.localizeNumber(s.subSequence(start, selectionEnd).toString()));
                        } else {
                            inputView.setText(s.subSequence(0, start) + DrinkWaterHelper.localizeNumber(s.subSequence(start, selectionEnd).toString())
                                    + s.subSequence(selectionEnd, s.length()));
                        }
                        // Puts back the caret position captured before setText, which replaces the
                        // whole text.
                        inputView.setSelection(selectionIndex);
                    }
                    textBuffer = inputView.getText().toString();
                    if (TextUtils.isEmpty(textBuffer)) {
                        inputLength = 0;
                    } else {
                        inputLength = textBuffer.length();
                    }
                    inputView.addTextChangedListener(textWatcher);
                } else {
                    inputLength = 0;
                }
            } catch (Exception e) {
                LogUtils.e("DrinkGuideMakeView", "onTextChanged happen error:" + e.getMessage());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public DrinkGuideMakeView(Context context) {
        this(context, null);
    }

    public DrinkGuideMakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkGuideMakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.drink_plan_person_make, this);
        hintView = (TextView) findViewById(R.id.icon_succ);
        // The hint text has the home label string put into its placeholder.
        String hint = context.getString(R.string.jovi_drink_generate_water_plan_hint, context.getString(R.string.jovi_home));
        hintView.setText(hint);
        targetLayout = findViewById(R.id.drink_target_layout);
        targetChooser = (DrinkGuideChooseWidght) findViewById(R.id.drink_water_make_target);
        normalButton = (TextView) findViewById(R.id.drink_guide_normal_btn);
        // MonsterUi builds use their own background drawables for the button and the target row.
        if (ViewUtils.isMonsterUi()){
            normalButton.setBackgroundResource(R.drawable.selector_drink_water_bg_monsterui);
            targetLayout.setBackgroundResource(R.drawable.drink_guide_person_normal_monsterui);
        }
        // On Android 12 and later with system colours on, the main button is tinted with the
        // accent colour when that colour id resolves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ViewUtils.isSystemColorEnabled() && ViewUtils.getSystemColorId("system_accent1_600") != 0) {
                ViewUtils.tintButton(normalButton, true, ViewUtils.getSystemColorId("system_accent1_600"));
            }
        }
        targetChooser.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        initDefaultValue();

        ViewUtils.setMargins(normalButton, -1, -1, -1, ViewUtils.getBottomMargin(context));
        ViewUtils.adaptLayout(targetLayout);
    }

    private void initDefaultValue() {
        // Takes entry 1 of the defaults table because selectedIndex starts at 1.
        defaultValue = DrinkWaterConstants.DEFAULT_VALUES[selectedIndex];

        currentValue = defaultValue;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * Must run before the dialog confirm can store a target, since that handler reads guideModel's
     * unit. The plan is loaded, then the records are loaded, and only then is the plan updated
     * with the saved target.
     */
    public void setDrinkTarget(DrinkWaterGuideModel item) {
        this.guideModel = item;
        // Formats the stored target for the model's unit, then localises its digits for display.
        targetChooser.setValue(DrinkWaterHelper.localizeNumber(DrinkWaterHelper.formatTarget(item.getDailytarget(), item.getUnit())));
        targetChooser.setLabel(getResources().getString(R.string.drink_daily_water_target) + " (" + DrinkWaterHelper.getUnitName() + ")");
        DrinkWaterHelper.saveDailyTarget(item.getDailytarget(), false);
        // Bounds depend on the unit, so they are reset each time a model is set.
        maxTarget = DrinkWaterHelper.getMaxTarget(item.getUnit());
        minTarget = DrinkWaterHelper.getMinTarget(item.getUnit());
        DrinkWaterManager.getInstance().loadPlan();

        DrinkWaterManager.getInstance().loadRecords();
        DrinkWaterManager.getInstance().updatePlan();
    }

    @Override
    public void onClick(View v) {
        // Clicks inside the 500 ms throttle window are ignored entirely. Any open target dialog is
        // dismissed before the click is handled.
        if (!isClickAllowed())return;
        DialogUtils.dismiss(targetDialog);
        int id = v.getId();
        if (id == R.id.drink_guide_normal_btn) {
            saveData();
            DrinkWaterManager.getInstance().reportEvent("dw_gd", "记录我的第一杯水");
            // Passes 3 as the intent source only when src is "st", and -1 otherwise.
            int intentFrom = TextUtils.equals(src, "st") ? 3 : -1;
            DrinkWaterHelper.startDrinkWaterPage(getContext(), "dw_gd", intentFrom);
            ((Activity) getContext()).finish();
        } else if (id == R.id.drink_water_make_target) {
            showTargetDialog();
        }
    }

    /**
     * A target confirmed in the dialog reaches saveDailyTarget only here, when the main button is
     * pressed. If no model is set, for example after dismissTargetDialog, nothing is saved.
     */
    public void saveData() {
        if (guideModel == null) {
            LogUtils.e("DrinkGuideMakeView", "saveData guide model is null");
            return;
        }
        DrinkWaterHelper.saveDailyTarget(guideModel.getDailytarget(), false);
        DrinkWaterManager.getInstance().updatePlan();
    }

    /**
     * Builds a fresh dialog and input field on every call. The watcher is moved from the previous
     * field to the new one, so only one field at a time ever receives localisation.
     */
    private void showTargetDialog() {
        DialogUtils.dismiss(targetDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.drink_guide_make_target_input, null);
        if (inputView != null) {
            inputView.removeTextChangedListener(textWatcher);
        }
        inputView = (EditText) view.findViewById(R.id.input_target);
        if (ViewUtils.isMonsterUi()) {
            inputView.setBackgroundResource(R.drawable.movie_location_edit_bg_monsterui);
        }
        TextView unitView = (TextView) view.findViewById(R.id.unit);
        if (guideModel != null) {
            // Pre-fills the field with the current target for the unit. inputLength takes the
            // unlocalised length, and the caret is placed at the end.
            String value = DrinkWaterHelper.formatTarget(guideModel.getDailytarget(), guideModel.getUnit());

            inputView.setText(DrinkWaterHelper.localizeNumber(value));
            inputLength = value.length();
            inputView.setSelection(value.length());
            unitView.setText(DrinkWaterHelper.getUnitName());
        }
        // Dismissing the dialog detaches the watcher from the field.
        targetDialog = new AlertDialog.Builder(getContext()).setView(view).setNegativeButton(R.string.dialog_cancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                inputView.removeTextChangedListener(textWatcher);
            }
        }).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!TextUtils.isEmpty(inputView.getText().toString())) {
                    try {
                        // Spaces are removed before parsing. Non-numeric text throws, and the
                        // catch below shows the same range hint toast.
                        int target = Integer.parseInt(inputView.getText().toString().trim().replace(" ", ""));
                        // A value outside [minTarget, maxTarget] only shows the range hint and
                        // returns. Nothing is submitted and the model is unchanged.
                        if (target < minTarget) {
                            Toast.makeText(getContext(), getResources().getString(R.string.drink_target_hint, NumberFormatUtils.format(minTarget), NumberFormatUtils.format(maxTarget)), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (target > maxTarget) {
                            Toast.makeText(getContext(), getResources().getString(R.string.drink_target_hint, NumberFormatUtils.format(minTarget), NumberFormatUtils.format(maxTarget)), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //更改了目标
                        DrinkRecord record = new DrinkRecord();
                        record.date = DateFormatUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd");
                        // Example for a unit other than 1: typing 68 gives 68 / 0.0351989 ≈
                        // 1931.88, which rounds to a stored target of 1932.
                        if (guideModel.getUnit() == 1) {
                            record.target = target;
                        } else {
                            record.target = Math.round(target / 0.0351989f);
                        }
                        // The record is submitted before the model changes, so guideModel is
                        // updated only after the submit call returns without throwing.
                        DrinkRecordStore.submit(6, record);
                        guideModel.setDailytarget(record.target);
                        // The row shows the typed number, while the model keeps the possibly
                        // converted stored value.
                        targetChooser.setValue(NumberFormatUtils.format(target));
                    } catch (Exception e) {
                        LogUtils.e("DrinkGuideMakeView", "showDailyTarget " + e.getMessage());
                        Toast.makeText(getContext(), getResources().getString(R.string.drink_target_hint, NumberFormatUtils.format(minTarget), NumberFormatUtils.format(maxTarget)), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.drink_target_hint, NumberFormatUtils.format(minTarget), NumberFormatUtils.format(maxTarget)), Toast.LENGTH_SHORT).show();
                }
            }
        }).setTitle(getResources().getString(R.string.drink_daily_water_target)).create();

        // Reset each time the dialog opens.
        targetChanged = false;
        // Attached after the pre-fill, so the initial text is not rewritten by the watcher.
        inputView.addTextChangedListener(textWatcher);
        //弹窗显示时让输入框获取焦点
        targetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                inputView.setClickable(true);
                inputView.setFocusable(true);
                inputView.setFocusableInTouchMode(true);
                inputView.requestFocus();
            }
        });
        // The soft keyboard is forced visible only when DialogUtils reports that the dialog was
        // shown.
        if (DialogUtils.show(getContext(), targetDialog)){
            targetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//弹出键盘
        }
    }

    /**
     * Releases the dialog, detaches the watcher and clears the model. After this, saveData does
     * nothing and a new dialog opens without a pre-filled value.
     */
    public void dismissTargetDialog() {
        DialogUtils.release(targetDialog);

        if (inputView != null) {
            inputView.removeTextChangedListener(textWatcher);
        }

        guideModel = null;
    }
}
