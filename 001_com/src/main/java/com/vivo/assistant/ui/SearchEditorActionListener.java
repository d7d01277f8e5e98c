/*
 * Reacts to one editor action on the address field: a search, a done action or an Enter key starts
 * a geocode request on the activity's coder, then hides the keyboard.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeOption;

/**
 * The keyboard's search key looks the typed address up in the current city and closes the
 * keyboard. The answer arrives in LocationActivity.onGetGeoCodeResult.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final LocationActivity activity;

    SearchEditorActionListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, so the field's default handling runs. A null event
        // passes only with the search or done action.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String address = view.getText().toString();
        // An empty field sends no request but still hides the keyboard and consumes the action.
        if (!TextUtils.isEmpty(address)) {
            activity.geoCoder.geocode(new GeoCodeOption().city(activity.currentCityName).address(address));
        }
        // hideSoftInputFromWindow with flags 0 closes the keyboard attached to this field's
        // window.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
