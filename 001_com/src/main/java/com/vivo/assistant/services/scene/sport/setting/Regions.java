/*
 * Holds a province, city and area tree parsed from JSON and answers name-to-index lookups for the
 * location pickers. Regions keeps the top-level list, and each RegionEntity carries a name and a
 * list of children: provinces hold cities, cities hold areas, and areas have empty child lists.
 * Both position lookups scan in list order and return 0 when a name is empty or absent. Callers
 * therefore get index 0 rather than a "not found" value.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Regions {
    /**
     * Top-level provinces, in the order parserData adds them.
     */
    List<RegionEntity> mRegionList = new ArrayList();

    public static class RegionEntity {
        private List<RegionEntity> mChildRegion;
        private String mRegionName;

        public RegionEntity(String regionName) {
            this.mRegionName = regionName;
            this.mChildRegion = new ArrayList();
        }

        public String getRegionName() {
            return this.mRegionName;
        }

        public void setRegionName(String name) {
            this.mRegionName = name;
        }

        public List<RegionEntity> getChildRegion() {
            return this.mChildRegion;
        }

        /**
         * Copies child names into an array in list order for the pickers; an empty child list
         * yields an empty array.
         */
        public String[] getChildRegionNames() {
            List<String> childNames = new ArrayList();
            Iterator it = this.mChildRegion.iterator();
            while (it.hasNext()) {
                childNames.add(((RegionEntity) it.next()).getRegionName());
            }
            String[] strs = new String[childNames.size()];
            childNames.toArray(strs);
            return strs;
        }

        public void setChildRegion(List<RegionEntity> childRegion) {
            this.mChildRegion = childRegion;
        }

        public void addChildRegion(RegionEntity entity) {
            this.mChildRegion.add(entity);
        }

        /**
         * Returns the first index whose name equals the argument; empty or unmatched names give 0,
         * so "X" among [A, B] gives 0, the same result as A.
         */
        public int getChildRegionPosition(String name) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            for (int i = 0; i < this.mChildRegion.size(); i++) {
                if (name.equals(((RegionEntity) this.mChildRegion.get(i)).getRegionName())) {
                    return i;
                }
            }
            return 0;
        }
    }

    public void addRegionEntity(RegionEntity entity) {
        this.mRegionList.add(entity);
    }

    public String[] getRegionsNames() {
        List<String> childNames = new ArrayList();
        Iterator it = this.mRegionList.iterator();
        while (it.hasNext()) {
            childNames.add(((RegionEntity) it.next()).getRegionName());
        }
        String[] strs = new String[childNames.size()];
        childNames.toArray(strs);
        return strs;
    }

    /**
     * Same lookup as getChildRegionPosition, over the top-level list: the first match wins, and
     * empty or unmatched names give 0.
     */
    public int getRegionPositon(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        for (int i = 0; i < this.mRegionList.size(); i++) {
            if (name.equals(((RegionEntity) this.mRegionList.get(i)).getRegionName())) {
                return i;
            }
        }
        return 0;
    }

    public List<RegionEntity> getRegionList() {
        return this.mRegionList;
    }

    public void setRegionList(List<RegionEntity> regionList) {
        this.mRegionList = regionList;
    }

    // Expects province -> city -> list of area names.
    public static Regions parserData(JSONObject json) throws JSONException {
        // Each top-level key becomes a province, each key of its object becomes a city, and each
        // string in that city's list becomes an area. Entries are added in the order the key
        // iterators yield them. A province value that is not a JSON object throws JSONException.
        Regions regions = new Regions();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            RegionEntity province = new RegionEntity(key);
            JSONObject object = json.getJSONObject(key);
            Iterator<String> it2 = object.keys();
            while (it2.hasNext()) {
                String key2 = (String) it2.next();
                RegionEntity city = new RegionEntity(key2);
                List<String> areas = JsonUtils.getStringList(key2, object);
                for (int k = 0; k < areas.size(); k++) {
                    city.addChildRegion(new RegionEntity((String) areas.get(k)));
                }
                province.addChildRegion(city);
            }
            regions.addRegionEntity(province);
        }
        return regions;
    }
}
