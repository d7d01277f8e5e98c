/*
 * Reads a destination from the launching intent and searches it by keyword through the map SDK's
 * request API. The results are shown as a bottom list dialog, and picking one opens an external
 * map app through a custom-scheme URI, then finishes this activity. Only navigation type 0 does
 * any work; types 1 and 2 do nothing. The ReqCallback methods receive the search result.
 * addressList and positionList are filled in step, so a dialog index selects matching entries in
 * both.
 */
package com.vivo.assistant.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.log3.JoviLog;
import app.mapsdk.GDMapSdkInit;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.ReqCallback;
import com.autonavi.its.protocol.RequestManager;
import com.autonavi.its.protocol.model.POI;
import com.autonavi.its.protocol.restapi.ReqKeywordSearch;
import com.vivo.assistant.location.model.AiePosition;

import java.util.ArrayList;
import java.util.List;

import dialog.AlertDialogBuilder;

public class NavigationActivityGD extends NavigationActivity implements ReqCallback {
    private static final String TAG = "NavigationActivityGD";
    public String destinationAddress;
    public String destinationCity;
    public ArrayList<String> addressList;
    public ArrayList<AiePosition> positionList;
    public String poiName;
    public AiePosition selectedPosition;
    /**
     * Stays -1 until onCreate reads the extra. That extra defaults to 0, so an intent without it
     * takes the keyword-search path.
     */
    public int navigationType2 = -1;
    public Dialog dialog = null;

    public final DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row index. The size check covers positionList, and addressList
            // is the same size because both are filled in one loop.
            if (positionList != null && positionList.size() > which) {
                selectedPosition = positionList.get(which);
                poiName = addressList.get(which);
                launchNavigationApp();
                finish();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            navigationType2 = getIntent().getIntExtra("navigation_type", 0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "[mNavigationType] e : ", e);
        }

        // The SDK is initialized before startNavigationByType, which issues the search request.
        GDMapSdkInit.initGDSdk(getApplicationContext(), "NavigationActivityGD");
        startNavigationByType();
    }

    private void startNavigationByType() {
        switch (navigationType2) {
            case 1:
                break;
            case 2:
                break;
            case 0:
                try {
                    destinationAddress = getIntent().getStringExtra("destination_address");
                    destinationCity = getIntent().getStringExtra("destination_city");
                    // A blank "destination_address" falls back to the "navigation_destination"
                    // extra.
                    if (TextUtils.isEmpty(destinationAddress)) {
                        destinationAddress = getIntent().getStringExtra("navigation_destination");
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "[setEnterFrom] e : ", e);
                }
                // A null or empty city becomes "", so the request never receives null for it.
                if (TextUtils.isEmpty(destinationCity)) {
                    destinationCity = "";
                }
                addressList = new ArrayList<>();
                positionList = new ArrayList<>();
                JoviLog.debug(TAG, "destaddress == " + destinationAddress);
                JoviLog.debug(TAG, "destcity == " + destinationCity);
                String key = RequestManager.getUserKey("lbs.amap.com.normal");
                ReqKeywordSearch reqKeywordSearch = new ReqKeywordSearch(key, destinationAddress, destinationCity, 1, 9);
                // The result comes back through the ReqCallback methods on this activity.
                reqKeywordSearch.doRequest(this, false);
                break;
            default:
                JoviLog.debug(TAG, "no match type");
        }
    }

    public final void launchNavigationApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // poiName is passed through Uri.encode, so spaces or ampersands in an address cannot break
        // the query string. Latitude and longitude are inserted as plain decimal strings.
        Uri uri_autonavi = Uri.parse(String.format("androidamap://navi?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=1&style=%d",
                getPackageName(), Uri.encode(poiName), String.valueOf(selectedPosition.getLatitude()),
                String.valueOf(selectedPosition.getLongitude()), Integer.valueOf(0)));
        intent.setData(uri_autonavi);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(BaseRequest request) {
        JoviLog.debug(TAG, "just for request, please wait~");
    }

    @Override
    public void onSuccess(BaseRequest request) {
        // Only keyword-search results are handled; any other request type is ignored.
        if ("ReqKeywordSearch".equals(request.getType())) {
            List<POI> pois = ((ReqKeywordSearch) request).getPoiList();
            // Each POI adds its coordinates and address at the same index; for example, the third
            // POI lands at index 2 in both lists.
            for (POI poi : pois) {
                positionList.add(new AiePosition(poi.getLatitude(), poi.getLongitude()));
                addressList.add(poi.getAddress());
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(this, -1);
            dialog = builder.setTitle(2131236259)
                    .setItems(addressList.toArray(new CharSequence[addressList.size()]), itemClickListener)
                    .setCancelable(true)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Any key event reaching the dialog finishes the activity. Returning
                            // false still lets the dialog handle the key itself.
                            finish();
                            return false;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    })
                    .create();

            // Window attributes are changed before show, placing the list at the bottom at full
            // width and content height.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Tapping outside cancels the dialog, which reaches onCancel and finishes the
            // activity.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void onFail(BaseRequest request) {
        // Failures are only logged; no dialog is shown and the activity stays open.
        if (request == null) {
            JoviLog.debug(TAG, "on fail request is null");
            return;
        }
        JoviLog.debug(TAG, request.getMsg());
    }

    @Override
    public void onNetError(BaseRequest request) {
        // Network errors are handled like failures: they are logged and no dialog appears.
        if (request == null) {
            JoviLog.debug(TAG, "on net error request is null");
            return;
        }
        JoviLog.debug(TAG, "" + request.getMsg());
    }
}
