/*
 * Asks for sex with a single-choice AlertDialog built directly in show, not through
 * getContentView, which returns null. show loads the choice array, preselects the entry matching
 * the current value, and wires the positive and negative buttons to the inherited success and fail
 * listeners. chooseListener tracks taps in currentChoice, and onClick reports that choice to the
 * change listener.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.compat.R;
import android.view.View;

public class PersonalInfoSexDialog extends PersonalInfoBaseDialog {
    private static final String TAG = "PersonalInfoSexDialog";
    private String[] array;
    private String currentChoice = "男";
    private DialogInterface.OnClickListener chooseListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // array is loaded in show, so this listener only works after show has run.
            // currentChoice is seeded from the preselected item in show and changes on a tap.
            currentChoice = array[which];
        }
    };

    public PersonalInfoSexDialog(OnPersonalInfoChange onPersonalInfoChange) {
        super(onPersonalInfoChange);
    }

    protected void show(Context context, String currentValue) {
        this.array = context.getResources().getStringArray(R.array.sport_sex);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 51314792);
        builder.setTitle(context.getString(R.string.sex));
        // Index into the sport_sex array: the male string maps to 0, the female string maps to 1,
        // and any other value keeps 0.
        int sex = 0;
        if (currentValue.equals(context.getString(R.string.male))) {
            sex = 0;
        } else if (currentValue.equals(context.getString(R.string.female))) {
            sex = 1;
        }
        // Seeding currentChoice here means that confirming without a tap reports the preselected
        // entry.
        this.currentChoice = this.array[sex];
        builder.setSingleChoiceItems((int) R.array.sport_sex, sex, this.chooseListener);
        this.mAlertDialog = builder.create();
        this.mAlertDialog.setButton(-1, context.getString(R.string.dialog_ok), this.successListener);
        this.mAlertDialog.setButton(-2, context.getString(R.string.dialog_cancel), this.failListener);
        // Touching outside the dialog does not dismiss it, but the back key can still cancel it.
        this.mAlertDialog.setCanceledOnTouchOutside(false);
        this.mAlertDialog.setCancelable(true);
        this.mAlertDialog.show();
        // Button colors are set after show(), because the dialog creates its buttons when it is
        // shown.
        this.mAlertDialog.getButton(-1).setTextColor(Color.parseColor("#7582FF"));
        this.mAlertDialog.getButton(-2).setTextColor(Color.parseColor("#7582FF"));
    }

    @Override
    public int getTitleStringId() {
        return R.string.sex;
    }

    @Override
    public View getContentView(Context context) {
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.onPersonalInfoChange != null) {
            this.onPersonalInfoChange.onChanged(this.currentChoice);
        }
    }

    @Override
    public void onDestory() {
        // Drops the listener reference before the base cleanup.
        this.chooseListener = null;
        super.onDestory();
    }
}
