/*
 * Lets the user pick the amount for one drink, either with minus/plus steps of 50 or by tapping
 * one of five preset cup sizes. The chosen amount lives in currentEvery, in the base amount that
 * DrinkWaterHelper.convertVolume takes, and every display converts it into the current unit and
 * formats it. setDrinkInfo supplies the daily target that caps the plus button, and it sets the
 * unit, which relabels the title, the number and the presets. After each click the number is
 * redrawn and the matching preset, if any, is marked selected.
 */
package com.vivo.drinkwater.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.drinkwater.R;
import com.vivo.drinkwater.model.DrinkWaterGuideModel;
import com.vivo.drinkwater.util.DrinkWaterHelper;

public class DrinkGuideWaterChooseWidght extends BaseDrinkGuideView implements View.OnClickListener {

    private ImageView subButton;
    private ImageView addButton;
    private TextView numView;
    private TextView titleView;
    private TextView cup50View;
    private TextView cup150View;
    private TextView cup250View;
    private TextView cup350View;
    private TextView cup500View;

    /**
     * Starts at 500, the largest preset; only clicks change it.
     */
    private int currentEvery = 500;

    /**
     * Unit code passed to convertVolume; setUnit replaces it.
     */
    private int unit = 1;

    /**
     * Upper bound for the plus button. It stays 500 until setDrinkInfo runs.
     */
    private int dailyTarget = 500;

    public DrinkGuideWaterChooseWidght(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkGuideWaterChooseWidght(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.drink_guide_make_water, this);
        titleView = (TextView) findViewById(R.id.tv_drink_title);
        subButton = (ImageView) findViewById(R.id.iv_sub);
        addButton = (ImageView) findViewById(R.id.iv_add);
        numView = (TextView) findViewById(R.id.tv_drink_num);
        cup50View = (TextView) findViewById(R.id.tv_cup_50);
        cup150View = (TextView) findViewById(R.id.tv_cup_150);
        cup250View = (TextView) findViewById(R.id.tv_cup_250);
        cup350View = (TextView) findViewById(R.id.tv_cup_350);
        cup500View = (TextView) findViewById(R.id.tv_cup_500);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cup50View.setOnClickListener(this);
        cup150View.setOnClickListener(this);
        cup250View.setOnClickListener(this);
        cup350View.setOnClickListener(this);
        cup500View.setOnClickListener(this);
    }

    /**
     * Redraws the title with the unit name and the converted amount, then refreshes the preset
     * highlight. The conversion reads the field unit.
     */
    private void setCurrentValue(int unit) {
        titleView.setText(getResources().getString(R.string.drink_water_num_once) + " (" + DrinkWaterHelper.getUnitName() + ")");
        numView.setText(formatCups(currentEvery));
        updateSelection();
    }

    /**
     * Until this or setUnit is called, the title, number and preset texts are not filled in from
     * code.
     */
    public void setDrinkInfo(DrinkWaterGuideModel model) {
        dailyTarget = model.getDailytarget();
        setUnit(model.getUnit());
    }

    /**
     * Preset labels are fixed stored amounts converted into the unit, so a unit switch relabels
     * them while currentEvery stays the same.
     */
    public void setUnit(int unit) {
        this.unit = unit;
        setCurrentValue(unit);

        cup50View.setText(formatCups(50));
        cup150View.setText(formatCups(150));
        cup250View.setText(formatCups(250));
        cup350View.setText(formatCups(350));
        cup500View.setText(formatCups(500));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sub) {
            // Minus steps down by 50 with a floor of 50, so 120 becomes 70, then 50, then stays
            // 50.
            currentEvery -= 50;
            if(currentEvery < 50) {
                currentEvery = 50;
            }
        } else if (id == R.id.iv_add) {
            if(!isClickAllowed()) {
                return;
            }
            // Plus steps up by 50 but never past dailyTarget. With a target of 821, 800 becomes
            // 821 rather than 850.
            currentEvery += 50;
            if(currentEvery >= dailyTarget) {
                currentEvery = dailyTarget;
            }
        } else if (id == R.id.tv_cup_50) {
            if(!isClickAllowed()) {
                return;
            }
            currentEvery = 50;
        } else if (id == R.id.tv_cup_150) {
            if(!isClickAllowed()) {
                return;
            }
            currentEvery = 150;
        } else if (id == R.id.tv_cup_250) {
            if(!isClickAllowed()) {
                return;
            }
            currentEvery = 250;
        } else if (id == R.id.tv_cup_350) {
            currentEvery = 350;
            updateSelection();
        } else if (id == R.id.tv_cup_500) {
            currentEvery = 500;
        }
        // Each handled branch ends here, so after a click the number and the highlight match
        // currentEvery.
        setCurrentValue(unit);
        updateSelection();
    }

    /**
     * Clears every highlight, then marks the preset equal to currentEvery. Amounts such as 100 or
     * a capped 821 leave none selected.
     */
    private void updateSelection() {
        cup50View.setSelected(false);
        cup150View.setSelected(false);
        cup250View.setSelected(false);
        cup350View.setSelected(false);
        cup500View.setSelected(false);
        switch(currentEvery) {
            case 50:
                cup50View.setSelected(true);
                break;
            case 150:
                cup150View.setSelected(true);
                break;
            case 250:
                cup250View.setSelected(true);
                break;
            case 350:
                cup350View.setSelected(true);
                break;
            case 500:
                cup500View.setSelected(true);
                break;
        }
    }


    public int getCurrentEvery() {
        return currentEvery;
    }

    /**
     * Converts the stored amount into the current unit before formatting it for display.
     */
    private String formatCups(int vol) {
        return DrinkWaterHelper.formatNumber(DrinkWaterHelper.convertVolume(vol, unit));
    }
}
