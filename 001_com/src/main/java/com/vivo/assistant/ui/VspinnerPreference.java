/*
 * A preference row holding a VSpinner of display-mode options and a VButton that is shown only
 * while the selected position is 1. Each bind rebuilds the option list from string resources,
 * drops one item when the version check fails and another when island support is off, restores the
 * stored selection, and wires the listeners. On a pick, the listener stores the shown-list
 * position, maps it back to the full eight-item position to choose a label for the click report,
 * toggles the button, and forwards the mapped position. The setters store state and call
 * notifyChanged, so the next bind applies it.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.torviria.widget.button.VButton;
import com.torviria.widget.spinner.VSpinner;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import app.log3.ObriVikSwitchSupportUtils;
import app.util3.Logger;
import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;
import spinner.popup.OnSpinnerItemSelectedListener;

import java.util.Arrays;
import java.util.List;

public class VspinnerPreference extends Preference {
    public VButton button;
    public View.OnClickListener clickListener;
    public OnSpinnerItemSelectedListener itemSelectedListener;
    /**
     * Position in the list as shown, which may be filtered; it is not remapped to the full list.
     */
    public int selectedIndex = 0;
    /**
     * Recomputed on every bind and read by the selection listener to undo the filtering.
     */
    public boolean showAllOptions = true;
    public String selectedText;
    public Context context;
    public VSpinner spinner;

    public VspinnerPreference(@NonNull Context context) {
        super(context);
        this.context = context;
        // The layout must contain views with ids vsp_island_disp_mode and island_button, which
        // onBindViewHolder looks up and casts.
        setLayoutResource(2130903628);
    }
    public VspinnerPreference(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(2130903628);
    }
    public VspinnerPreference(Context context,  AttributeSet attrs , int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setLayoutResource(2130903628);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setBackground(null);
        // Full list, positions 0 to 7: position 4 is the item isNotCustomItem removes, and
        // position 6 is islandCustom.
        String[] operationOptions = new String[8];
        List<String> labelOptions;
        List<String> values;
        String islandCustom = context.getString(2131236616);
        operationOptions[0] = context.getString(2131233275);
        operationOptions[1] = context.getString(2131235309);
        operationOptions[2] = context.getString(2131235314);
        operationOptions[3] = context.getString(2131233651);
        operationOptions[4] = context.getString(2131231014);
        operationOptions[5] = context.getString(2131236390);
        String islandPill = context.getString(2131232704);
        operationOptions[6] = islandCustom;
        operationOptions[7] = islandPill;
        // Drops position 6 when the version is unsupported; the filter removes every string equal
        // to islandCustom, so duplicate text would remove more than one item.
        if (!VersionSupportUtils.isVersionSupported(context)) {
            operationOptions = Arrays.stream(operationOptions)
                .filter((s) -> notEquals(islandCustom, s))
                .toArray((x) -> createStringArray(x));
        }
        showAllOptions = ObriVikSwitchSupportUtils.getInstance().isIslandSupported();
        // Drops the full-list position 4 item when island support is off.
        if (!showAllOptions) {
            operationOptions = Arrays.stream(operationOptions)
                .filter((s) -> isNotCustomItem(s))
                .toArray((x) -> createItemArray(x));
        }
        labelOptions = Arrays.asList(operationOptions);
        values = Arrays.asList(operationOptions);
        this.spinner = (VSpinner) holder.itemView.findViewById(R.id.vsp_island_disp_mode);
        VButton button = (VButton) holder.itemView.findViewById(R.id.island_button);
        this.button = button;
        // Filtering only affects positions 4 and above, so shown position 1 is always full
        // position 1.
        if (selectedIndex == 1) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        spinner.setUseFullTextSpace(true);
        spinner.A(labelOptions, values);
        spinner.setSelectedIndex(selectedIndex);
        spinner.setHighlightStyle(2);
        spinner.setNightMode(0);
        spinner.setPopupStateListener(new VSpinner.k_2() {
            @Override
            public void a(int state) {
                if (state == 1) {
                    PageClickHelper.reportClickInfo(ResourceUtils.getString(2131233287), ResourceUtils.getString(2131235342), null);
                }
            }
        });
        // clickListener is read at click time, so a listener passed to setSelectedIndexAndListener
        // later takes effect.
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        this.spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(VSpinner vSpinner, View view, int i, long l) {
                // The shown-list position is stored before remapping, because setSelectedIndex on
                // the next bind works on the shown list.
                selectedIndex = i;
                // Without the custom option the remaining items shift down by one
                if (!showAllOptions && i >= 4) {
                    i += 1;
                }
                // Example with both filters active: the shown positions 0 to 5 are full positions
                // 0, 1, 2, 3, 5 and 7. Shown 4 becomes 5 in the first step and stays 5 here; shown
                // 5 becomes 6 and then 7.
                if (!VersionSupportUtils.isVersionSupported(context) && i >= 6) {
                    i += 1;
                }
                // Full positions 1 to 7 each select their own label; position 0 falls to the
                // default label.
                switch (i) {
                    case 1:
                        selectedText = ResourceUtils.getString(2131235344);
                        break;
                    case 2:
                        selectedText = ResourceUtils.getString(2131235346);
                        break;
                    case 3:
                        selectedText = ResourceUtils.getString(2131235349);
                        break;
                    case 4:
                        selectedText = ResourceUtils.getString(2131235347);
                        break;
                    case 5:
                        selectedText = ResourceUtils.getString(2131235348);
                        break;
                    case 6:
                        selectedText = ResourceUtils.getString(2131236661);
                        break;
                    case 7:
                        selectedText = ResourceUtils.getString(2131235345);
                        break;
                    default:
                        selectedText = ResourceUtils.getString(2131235343);
                        break;
                }
                if (selectedIndex == 1) {
                    VspinnerPreference.this.button.setVisibility(View.VISIBLE);
                } else {
                    VspinnerPreference.this.button.setVisibility(View.GONE);
                }
                // Fills the chosen label into the formatted report text.
                PageClickHelper.reportClickInfo(ResourceUtils.getString(2131233287), String.format(ResourceUtils.getString(2131235350), selectedText), null);
                if (itemSelectedListener != null) {
                    // The listener receives the mapped full-list position, while getSelectedIndex
                    // returns the shown-list position.
                    itemSelectedListener.onItemSelected(vSpinner, view, i, l);
                }
            }
        });
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Matches the string placed at full-list position 4 in onBindViewHolder.
     */
    public final boolean isNotCustomItem(String s) {
        return !s.equals(context.getString(2131231014));
    }

    public void setItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.itemSelectedListener = listener;
        // Triggers a rebind, which reattaches the spinner listeners.
        notifyChanged();
    }

    public void setSelectedIndexAndListener(int selectIndex, View.OnClickListener listener) {
        Logger.debug("VspinnerPreference", "setSelectIndex has run");
        selectedIndex = selectIndex;
        // A null listener keeps the previous one instead of clearing it.
        if (listener != null) {
            clickListener = listener;
        }
        notifyChanged();
    }

    public static boolean notEquals(String islandCustom, String s) {
        return !s.equals(islandCustom);
    }

    /**
     * Array generator for the stream's toArray, sized to the filtered count.
     */
    public static String[] createStringArray(int x) {
        return new String[x];
    }

    public static String[] createItemArray(int x) {
        return new String[x];
    }
}
