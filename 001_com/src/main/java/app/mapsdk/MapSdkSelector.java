/*
 * Chooses one of two map SDKs, coded 1 or 2, and caches the choice in the static mapSdk field for
 * the life of the process. chooseMapSdk decides from the installed map packages. It stores the
 * code in default SharedPreferences under "map_sdk" when it differs from the stored one, and
 * publishes it as a system property. getPreference and putPreference are typed wrappers around the
 * default SharedPreferences that pick the getter or putter from the runtime type of the value
 * passed in.
 */
package app.mapsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.R;

import app.calendar2.ComponentUtils;
import app.resource.ResourceUtils;
import app.sysprop.SystemPropertyUtils;

import java.util.HashMap;
import java.util.Map;

public class MapSdkSelector {
  /**
   * -1 means no choice has been made yet; any other value makes chooseMapSdk return it at once.
   */
  public static int mapSdk = -1;

  /**
   * The default's type picks the getter, and the default is returned when the key is absent; null
   * or an unlisted type reads a String with a null default. If the stored value has a different
   * type than the default, SharedPreferences throws ClassCastException.
   */
  public static Object getPreference(Context context, String key, Object object) {
    SharedPreferences sharedPreferences = PreferenceManager
        .getDefaultSharedPreferences(context);
    if (object instanceof String) {
      return sharedPreferences.getString(key, (String) object);
    } else if (object instanceof Integer) {
      return sharedPreferences.getInt(key, (Integer) object);
    } else if (object instanceof Boolean) {
      return sharedPreferences.getBoolean(key, (Boolean) object);
    } else if (object instanceof Float) {
      return sharedPreferences.getFloat(key, (Float) object);
    } else if (object instanceof Long) {
      return sharedPreferences.getLong(key, (Long) object);
    }
    return sharedPreferences.getString(key, null);
  }

  /**
   * Synchronized on the class, so concurrent first callers run the detection only once; every
   * later call returns the cached code.
   */
  public static synchronized int chooseMapSdk(Context context) {
    int result;
    if (mapSdk == -1) {
      // With both packages installed, 2 is chosen only if ComponentUtils.hasFileContaining reports
      // com.baidu.BaiduMap under either of the two app folders below; otherwise 1.
      if (PackageRecord
          .isPackageInstalled(context, "com.baidu.BaiduMap")&& PackageRecord
          .isPackageInstalled(context, "com.autonavi.minimap")) {
        boolean b_install = ComponentUtils
            .hasFileContaining(Environment.getDataDirectory() + "/vivo-apps",
                "com.baidu.BaiduMap");
        if (!b_install) {
          b_install = ComponentUtils
              .hasFileContaining(Environment.getRootDirectory().getParent() + "apps",
                  "com.baidu.BaiduMap");
        }
        mapSdk = b_install ? 2 : 1;
      } else if (PackageRecord
          .isPackageInstalled(context, "com.baidu.BaiduMap")) {
        mapSdk = 2;
      } else if (PackageRecord
          .isPackageInstalled(context, "com.autonavi.minimap")) {
        mapSdk = 1;
      } else {
        // With neither package installed, the default is 2.
        mapSdk = 2;
      }

      // The code is persisted only when it differs from the stored one, which reads as -1 when
      // absent.
      if (((Integer) getPreference(context, "map_sdk", Integer.valueOf(-1))).intValue() != mapSdk) {
        Map<String, String> map = new HashMap<>();
        if (2 == mapSdk) {
          map.put("map_sdk", ResourceUtils.getString(R.string.notranslate_bd));
        }
        if (1 == mapSdk) {
          map.put("map_sdk", ResourceUtils.getString(R.string.notranslate_gd));
        }
        putPreference(context, "map_sdk", Integer.valueOf(mapSdk));
      }
      String sdk = Integer.toString(mapSdk);
      // The property is written on every first detection, even when the preference already held
      // the same code.
      SystemPropertyUtils.setSystemProperty("persist.vivo.assistant.map_choose", sdk);
      result = mapSdk;
    } else {
      result = mapSdk;
    }
    return result;
  }

  /**
   * Uses the same type dispatch as getPreference. Any other non-null type is stored as its
   * toString(), and a null value throws NullPointerException at object.toString(). apply() commits
   * asynchronously.
   */
  public static void putPreference(Context context, String key, Object object) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    if (object instanceof String) {
      editor.putString(key, (String) object);
    } else if (object instanceof Integer) {
      editor.putInt(key, (Integer) object);
    } else if (object instanceof Boolean) {
      editor.putBoolean(key, (Boolean) object);
    } else if (object instanceof Float) {
      editor.putFloat(key, (Float) object);
    } else if (object instanceof Long) {
      editor.putLong(key, (Long) object);
    } else {
      editor.putString(key, object.toString());
    }
    editor.apply();
  }
}
