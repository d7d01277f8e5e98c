/*
 * Shows five tappable cup buttons in a settings row and reports which slot was tapped to one
 * registered listener. Each button's label and top icon come from the stored cup for its slot. The
 * constructors only pick the row layout. The child views exist only after onBindViewHolder looks
 * them up; that method then sets the hint margin, wires the clicks and fills the title and cups.
 * refreshCupViews can be called again later to show changed cups, and onClick turns the tapped
 * view's id into a slot key for CupClickListener.
 */
package com.vivo.drinkwater.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkCup;
import com.vivo.drinkwater.utils.DrinkWaterUtils;

public class DrinkWaterCupPreference extends Preference implements View.OnClickListener {

    /**
     * Bound child views are null until the first onBindViewHolder and are looked up again on every
     * bind, because the holder can carry a recycled row.
     */
    TextView titleView;
    TextView hintView;

    LinearLayout bottomContainer;

    TextView cup50View;
    TextView cup150View;
    TextView cup250View;
    TextView cup350View;
    TextView cup500View;

    /**
     * The single receiver of cup taps; while it is null, taps are ignored.
     */
    CupClickListener cupClickListener;

    private int volume50 = 50;
    private int volume150 = 150;
    private int volume250 = 250;
    private int volume350 = 350;
    private int volume500 = 500;


    public DrinkWaterCupPreference(Context context) {
        super(context);
        initLayout();
    }

    public DrinkWaterCupPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DrinkWaterCupPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public DrinkWaterCupPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    /**
     * The child fields must be assigned before the three helpers run, because each helper
     * dereferences them without a null check.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        titleView = (TextView) holder.findViewById(R.id.tv_cup_title);
        hintView = (TextView) holder.findViewById(R.id.tv_cup_hint);

        bottomContainer = (LinearLayout) holder.findViewById(R.id.ll_bottom_container);

        cup50View = (TextView) holder.findViewById(R.id.tv_cup_50);
        cup150View = (TextView) holder.findViewById(R.id.tv_cup_150);
        cup250View = (TextView) holder.findViewById(R.id.tv_cup_250);
        cup350View = (TextView) holder.findViewById(R.id.tv_cup_350);
        cup500View = (TextView) holder.findViewById(R.id.tv_cup_500);

        adjustHintMargin();
        bindCupClicks();
        refreshTitle();
    }

    /**
     * Called from every constructor, so the custom row layout is set before the preference is ever
     * bound.
     */
    private void initLayout() {
        setLayoutResource(R.layout.preference_drink_water_num);
    }

    /**
     * Replaces only the end margin of the hint and keeps its other layout params, so the hint
     * lines up with the shared preference end inset.
     */
    private void adjustHintMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hintView.getLayoutParams();
        layoutParams.setMarginEnd(ViewUtils.getPreferenceMarginEnd());
        hintView.setLayoutParams(layoutParams);
    }

    private void bindCupClicks() {
        cup50View.setOnClickListener(this);
        cup150View.setOnClickListener(this);
        cup250View.setOnClickListener(this);
        cup350View.setOnClickListener(this);
        cup500View.setOnClickListener(this);
    }

    private void refreshTitle() {
        titleView.setText(getTitle());
        refreshCupViews();
    }

    /**
     * Can be called before binding: a null view or a missing stored cup skips that slot and leaves
     * its previous text and icon. Slot n shows drink_cup_n, so the view named tv_cup_50 shows
     * whatever capacity cup 1 holds, not necessarily 50.
     */
    public void refreshCupViews() {
        DrinkCup cup1 = DrinkWaterUtils.getCup("drink_cup_1");
        DrinkCup cup2 = DrinkWaterUtils.getCup("drink_cup_2");
        DrinkCup cup3 = DrinkWaterUtils.getCup("drink_cup_3");
        DrinkCup cup4 = DrinkWaterUtils.getCup("drink_cup_4");
        DrinkCup cup5 = DrinkWaterUtils.getCup("drink_cup_5");

        if (cup50View != null && cup1 != null) {
            cup50View.setText(DrinkWaterUtils.formatCapacity(cup1.capacity));
            cup50View.setCompoundDrawablesRelative(null, DrinkWaterUtils.getCupDrawable(cup1.cupType, 2), null, null);
        }

        if (cup150View != null && cup2 != null) {
            cup150View.setText(DrinkWaterUtils.formatCapacity(cup2.capacity));
            cup150View.setCompoundDrawablesRelative(null, DrinkWaterUtils.getCupDrawable(cup2.cupType, 2), null, null);
        }

        if (cup250View != null && cup3 != null) {
            cup250View.setText(DrinkWaterUtils.formatCapacity(cup3.capacity));
            cup250View.setCompoundDrawablesRelative(null, DrinkWaterUtils.getCupDrawable(cup3.cupType, 2), null, null);
        }

        if (cup350View != null && cup4 != null) {
            cup350View.setText(DrinkWaterUtils.formatCapacity(cup4.capacity));
            cup350View.setCompoundDrawablesRelative(null, DrinkWaterUtils.getCupDrawable(cup4.cupType, 2), null, null);
        }

        if (cup500View != null && cup5 != null) {
            cup500View.setText(DrinkWaterUtils.formatCapacity(cup5.capacity));
            cup500View.setCompoundDrawablesRelative(null, DrinkWaterUtils.getCupDrawable(cup5.cupType, 2), null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view to its slot key in the same order refreshCupViews uses. An id
        // outside the five leaves key null, so nothing is reported.
        int id = v.getId();
        String key = null;
        if (id == R.id.tv_cup_50) {
            key = "drink_cup_1";
        } else if (id == R.id.tv_cup_150) {
            key = "drink_cup_2";
        } else if (id == R.id.tv_cup_250) {
            key = "drink_cup_3";
        } else if (id == R.id.tv_cup_350) {
            key = "drink_cup_4";
        } else if (id == R.id.tv_cup_500) {
            key = "drink_cup_5";
        }

        if (!TextUtils.isEmpty(key) && cupClickListener != null) {
            cupClickListener.onCupSelected(key);
        }
    }

    /**
     * Receives the slot key, drink_cup_1 through drink_cup_5, of the tapped cup.
     */
    public interface CupClickListener {
        void onCupSelected(String key);
    }

    /**
     * Keeps one listener: a new call replaces the old one, and null stops reporting.
     */
    public void setOnCupClickListener(CupClickListener cupClickListener) {
        this.cupClickListener = cupClickListener;
    }
}
