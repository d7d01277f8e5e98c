/*
 * Shows a three-level province, city and area picker backed by a region tree parsed from a bundled
 * JSON asset, and reports the choice as a LocationBean. show loads and parses the asset, resolves
 * the starting location by name against the tree, calls initCity to fill in city and area, and
 * then opens the dialog. getContentView builds three pickers whose listeners keep
 * mCurrentProvince, mCurrentCity, mCurrentArea and currentLocation in step as the user scrolls.
 * onClick hands currentLocation to the listener, and onDestory detaches the picker listeners.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.assistant.ui.OnScrollSelectChangedListener;
import com.vivo.assistant.ui.ScrollNumberPicker;
import com.vivo.assistant.util.IoUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class PersonalInfoLocationDialog extends PersonalInfoBaseDialog {
    /**
     * The pickers reference one another from their listeners: a province change refills city and
     * area, and a city change refills area.
     */
    ScrollNumberPicker areaPicker;
    ScrollNumberPicker cityPicker;
    /**
     * The selection that onClick reports; when the caller passes a bean to show, that same bean is
     * modified in place.
     */
    LocationBean currentLocation;
    /**
     * Tree nodes matching the current selection; when a level has no children, an empty-named
     * placeholder stands in so that name lookups still work.
     */
    Regions.RegionEntity mCurrentArea;
    Regions.RegionEntity mCurrentCity;
    Regions.RegionEntity mCurrentProvince;
    Regions mRegions;
    private ScrollNumberPicker provincePicker;

    /**
     * Plain holder for the three names; toString joins them with single spaces.
     */
    public static class LocationBean {
        private String area = "怀柔区";
        private String city = "北京城区";
        private String province = "北京市";

        public String getArea() {
            return this.area;
        }

        public String getCity() {
            return this.city;
        }

        public String getProvince() {
            return this.province;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        @Override
        public String toString() {
            return this.province + " " + this.city + " " + this.area;
        }
    }

    public PersonalInfoLocationDialog(OnPersonalInfoChange onPersonalInfoChange) {
        super(onPersonalInfoChange);
    }


    /**
     * Reads the location.json asset line by line into one string without line breaks, which is
     * harmless for JSON. On an IOException it returns whatever was read so far, possibly an empty
     * string, and the reader is closed either way.
     */
    public String getJson(Context context) {
        BufferedReader bufferedReader =null;
        StringBuilder stringBuilder = new StringBuilder();
        try{
            AssetManager assets = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assets.open("location.json")));
            String readLine ;
            while ((readLine = bufferedReader.readLine()) != null){
                stringBuilder.append(readLine);
            }
        }catch (IOException e) {
            e.printStackTrace();
        } finally{
            IoUtils.close(bufferedReader);
        }
        return stringBuilder.toString();
    }


    public void show(Context context, LocationBean locationBean) {
        try {
            // The asset is parsed again on every show; if reading or parsing fails, the dialog is
            // not shown at all.
            this.mRegions = Regions.parserData((JSONObject) new JSONObject(getJson(context).toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // With no bean passed, the LocationBean defaults become the starting selection.
        if (locationBean != null) {
            this.currentLocation = locationBean;
        } else {
            this.currentLocation = new LocationBean();
        }
        // getRegionPositon returns 0 for an unknown or empty name, so an unmatched province falls
        // back to the first province in the tree.
        this.mCurrentProvince = (Regions.RegionEntity) this.mRegions.getRegionList().get(this.mRegions.getRegionPositon(this.currentLocation.getProvince()));
        if (this.mCurrentProvince == null) {
            LogUtils.d("mCurrentProvince==null");
            return;
        }
        // Rewrites the province name from the tree, so currentLocation matches the selected node
        // even after that fallback.
        this.currentLocation.setProvince(this.mCurrentProvince.getRegionName());
        initCity();
        show(context);
    }

    /**
     * Resolves mCurrentCity and mCurrentArea from the names in currentLocation under
     * mCurrentProvince, then writes the resolved names back. Unknown or empty names resolve to
     * index 0, so clearing city and area first selects the first city and its first area. A level
     * without children gets an empty-named placeholder and an empty name in currentLocation.
     * mCurrentProvince must be set before this runs.
     */
    public void initCity() {
        if (this.mCurrentProvince.getChildRegion().size() > 0) {
            this.mCurrentCity = (Regions.RegionEntity) this.mCurrentProvince.getChildRegion().get(this.mCurrentProvince.getChildRegionPosition(this.currentLocation.getCity()));
            if (this.mCurrentCity.getChildRegion().size() > 0) {
                this.mCurrentArea = (Regions.RegionEntity) this.mCurrentCity.getChildRegion().get(this.mCurrentCity.getChildRegionPosition(this.currentLocation.getArea()));
            } else {
                this.mCurrentArea = new Regions.RegionEntity("");
            }
        } else {
            this.mCurrentCity = new Regions.RegionEntity("");
            this.mCurrentArea = new Regions.RegionEntity("");
        }
        this.currentLocation.setCity(this.mCurrentCity.getRegionName());
        this.currentLocation.setArea(this.mCurrentArea.getRegionName());
    }

    @Override
    public int getTitleStringId() {
        return R.string.location;
    }

    @Override
    public View getContentView(Context context) {
        // Reads mRegions, mCurrentProvince and mCurrentCity, so it depends on show having resolved
        // them first.
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.personal_info_location_dialog, null);
        this.provincePicker = (ScrollNumberPicker) view.findViewById(R.id.person_province_scroll_number_picker);
        this.provincePicker.setRange(this.mRegions.getRegionsNames(), 5, false);
        this.provincePicker.setItemHeight(34);
        this.provincePicker.setSelectedItemTextSize(17.0f);
        this.provincePicker.setScrollItemTextSize(14.0f);
        this.provincePicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldItem, String item) {
                // A province change clears city and area, so initCity picks the first city and its
                // first area. For example, a province with cities [A, B] selects A and A's first
                // area. Both dependent pickers are then refilled and repositioned.
                mCurrentProvince = (Regions.RegionEntity) mRegions.getRegionList().get(mRegions.getRegionPositon(item));
                currentLocation.setProvince(item);
                currentLocation.setCity("");
                currentLocation.setArea("");
                initCity();
                cityPicker.setRange(mCurrentProvince.getChildRegionNames(), 5, false);
                cityPicker.setScrollItemPositionByRange(currentLocation.getCity());
                areaPicker.setRange(mCurrentCity.getChildRegionNames(), 5, false);
                areaPicker.setScrollItemPositionByRange(currentLocation.getArea());
            }
        });
        this.cityPicker = (ScrollNumberPicker) view.findViewById(R.id.person_city_scroll_number_picker);
        this.cityPicker.setRange(this.mCurrentProvince.getChildRegionNames(), 5, false);
        this.cityPicker.setItemHeight(34);
        this.cityPicker.setSelectedItemTextSize(17.0f);
        this.cityPicker.setScrollItemTextSize(14.0f);
        this.cityPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldItem, String item) {
                // The area resets to the new city's first child rather than going through a name
                // lookup, since the old area name belongs to a different city.
                if (mCurrentProvince.getChildRegion().size() > 0) {
                    mCurrentCity = (Regions.RegionEntity) mCurrentProvince.getChildRegion().get(mCurrentProvince.getChildRegionPosition(item));
                    if (mCurrentCity.getChildRegion().size() > 0) {
                        mCurrentArea = (Regions.RegionEntity) mCurrentCity.getChildRegion().get(0);
                    } else {
                        mCurrentArea = new Regions.RegionEntity("");
                    }
                    areaPicker.setRange(mCurrentCity.getChildRegionNames(), 5, false);
                    currentLocation.setCity(mCurrentCity.getRegionName());
                    currentLocation.setArea(mCurrentArea.getRegionName());
                } else {
                    currentLocation.setCity("");
                    currentLocation.setArea("");
                }
                areaPicker.setScrollItemPositionByRange(currentLocation.getArea());
            }
        });
        this.areaPicker = (ScrollNumberPicker) view.findViewById(R.id.person_area_scroll_number_picker);
        this.areaPicker.setRange(this.mCurrentCity.getChildRegionNames(), 5, false);
        this.areaPicker.setItemHeight(34);
        this.areaPicker.setSelectedItemTextSize(17.0f);
        this.areaPicker.setScrollItemTextSize(14.0f);
        this.areaPicker.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String oldItem, String item) {
                // With no areas under the current city, the area stays empty.
                if (mCurrentCity.getChildRegion().size() > 0) {
                    mCurrentArea = (Regions.RegionEntity) mCurrentCity.getChildRegion().get(mCurrentCity.getChildRegionPosition(item));
                    currentLocation.setArea(mCurrentArea.getRegionName());
                    return;
                }
                currentLocation.setArea("");
            }
        });
        // Initial positions are applied only after all three pickers are assigned, so any listener
        // run by these calls finds cityPicker and areaPicker set.
        this.provincePicker.setScrollItemPositionByRange(this.mCurrentProvince.getRegionName());
        this.cityPicker.setScrollItemPositionByRange(this.mCurrentCity.getRegionName());
        this.areaPicker.setScrollItemPositionByRange(this.mCurrentArea.getRegionName());
        return view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.onPersonalInfoChange != null) {
            this.onPersonalInfoChange.onChanged(this.currentLocation);
        }
    }

    @Override
    public void onDestory() {
        // Detaches the listeners and drops the picker references before the base cleanup; the null
        // checks cover a view that was never built.
        if (this.provincePicker != null) {
            this.provincePicker.setOnSelectChangedListener(null);
            this.provincePicker = null;
        }
        if (this.cityPicker != null) {
            this.cityPicker.setOnSelectChangedListener(null);
            this.cityPicker = null;
        }
        if (this.areaPicker != null) {
            this.areaPicker.setOnSelectChangedListener(null);
            this.areaPicker = null;
        }
        super.onDestory();
    }
}
