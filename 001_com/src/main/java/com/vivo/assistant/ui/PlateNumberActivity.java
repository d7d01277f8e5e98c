package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.vivo.assistant.R;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Entry of the car's plate number for the commute settings. Saving returns the plate to the caller
 * with result code 102 in the "home" extra, the way the commute address screens return theirs.
 */
public class PlateNumberActivity extends VivoBaseActivity {
    private static final int RESULT_PLATE = 102;
    /**
     * A province character, the issuing office letter, then five characters (six for new energy
     * cars); the last may be one of the special-use characters.
     */
    private static final Pattern PLATE_PATTERN = Pattern.compile(
            "^[\u4eac\u6d25\u6caa\u6e1d\u5180\u8c6b\u4e91\u8fbd\u9ed1\u6e58\u7696\u9c81\u65b0\u82cf\u6d59\u8d63\u9102\u6842\u7518\u664b\u8499\u9655\u5409\u95fd\u8d35\u7ca4\u9752\u85cf\u5ddd\u5b81\u743c]"
                    + "[A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9\u6302\u5b66\u8b66\u6e2f\u6fb3]$");

    private EditText plateInput;

    public static boolean isValidPlateNumber(String plate) {
        return plate != null && PLATE_PATTERN.matcher(plate.trim().toUpperCase(Locale.ROOT)).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plateInput = new EditText(this);
        plateInput.setSingleLine(true);
        plateInput.setHint(R.string.plate_number_hint);
        plateInput.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
        plateInput.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("plate_number_string", ""));
        FrameLayout content = new FrameLayout(this);
        content.addView(plateInput, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        getTitleCenterView().setText(R.string.plate_number);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        showTitleRightButton();
        setTitleRightButtonText(getString(R.string.finish));
        setTitleRightButtonClickListener(v -> savePlate());
        plateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty plate may be saved: it clears the stored one.
                setTitleRightButtonEnable(s.length() == 0 || isValidPlateNumber(s.toString()));
            }
        });
        setTitleRightButtonEnable(plateInput.length() == 0 || isValidPlateNumber(plateInput.getText().toString()));
    }

    private void savePlate() {
        String plate = plateInput.getText().toString().trim().toUpperCase(Locale.ROOT);
        Intent data = new Intent();
        data.putExtra("home", plate);
        setResult(RESULT_PLATE, data);
        finish();
    }
}
