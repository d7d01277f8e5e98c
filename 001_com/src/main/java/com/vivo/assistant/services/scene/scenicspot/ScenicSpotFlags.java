/*
 * Serializable identity of a scenic spot. Its type decides how isSameScenery matches two spots: by
 * id for TYPE_ALL and TYPE_ONLY_SANMAO, and by name for TYPE_ONLY_BAIDU. Only this object's type
 * is read, never the argument's.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.text.TextUtils;

import java.io.Serializable;

public class ScenicSpotFlags implements Serializable {


    public static final int TYPE_ALL = 0;/* 三懋游/百度地图 */
    public static final int TYPE_ONLY_SANMAO = 1;/* 三懋游 */
    public static final int TYPE_ONLY_BAIDU = 2;/* 百度地图 */


    public int id;
    public String name;
    public int type;
    public double longitude;
    public double latitude;

    public boolean isSameScenery(ScenicSpotFlags scenicSpotFlags) {
        switch (type) {
            case TYPE_ALL:
            case TYPE_ONLY_SANMAO:
                if (scenicSpotFlags.id == id) {
                    return true;
                }
                break;
            case TYPE_ONLY_BAIDU:
                // True when either name is null or empty, which keeps both contains calls below
                // from running on an empty or null name.
                boolean isNameEmpty = !TextUtils.isEmpty(scenicSpotFlags.name) ? TextUtils.isEmpty(name) : true;
                // Names match when equal, including both null, or when one contains the other,
                // e.g. "West Lake" and "West Lake Park".
                return TextUtils.equals(scenicSpotFlags.name, name) || (!isNameEmpty && scenicSpotFlags.name.contains(name))
                        || (!isNameEmpty && name.contains(scenicSpotFlags.name));
        }
        // Reached for an id mismatch, or for any type value other than the three constants.
        return false;
    }


    public String toString(){
        return "id:" + id  + "\n"
                + "type:" + type  + "\n"
                + "name:" + name + "\n";
    }

}
