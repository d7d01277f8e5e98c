package com.torviria.resmap.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.SparseIntArray;

import com.torviria.core.utils.VLogUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A context that maps the widget library's resources to the variant for a ROM version or device
 * type. Variants are resources of the same name with another suffix: "_rom13_5", "_rom15_0",
 * "_vos6_0" ... for versions, "_pad" or "_fold" for device types. A resource maps to the variant
 * of the highest version not above the target version, or to the device variant; an isolate
 * resource map (XML entries &lt;map from="name" to="name"/&gt;) maps names directly.
 */
public class ContextBridge extends ContextWrapper {

    private static final String TAG = "ContextBridge";
    private static final Pattern VERSION_SUFFIX = Pattern.compile("^(.*)_(rom|vos)(\\d+)_(\\d+)$");

    private final float targetVersion;
    private final String versionPrefix;
    private final String deviceSuffix;
    private final SparseIntArray mappedIds = new SparseIntArray();
    private final Map<String, String> isolateNames = new HashMap<>();

    /**
     * @param versionPrefix "rom" or "vos": the family of version suffixes to map between, null for none
     * @param deviceSuffix  suffix of the device variant ("pad", "fold"), null for none
     */
    public ContextBridge(Context base, float targetVersion, String versionPrefix, String deviceSuffix) {
        super(base);
        this.targetVersion = targetVersion;
        this.versionPrefix = versionPrefix;
        this.deviceSuffix = deviceSuffix;
    }

    /**
     * Reads an isolate resource map, an XML resource of &lt;map from="name" to="name"/&gt;
     * entries; the names it lists map as it says. Returns this context.
     */
    public ContextBridge loadIsolateResourceXml(int xmlResId) {
        if (xmlResId == 0) {
            return this;
        }
        try (XmlResourceParser parser = getResources().getXml(xmlResId)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "map".equals(parser.getName())) {
                    String from = parser.getAttributeValue(null, "from");
                    String to = parser.getAttributeValue(null, "to");
                    if (from != null && to != null) {
                        isolateNames.put(from, to);
                    }
                }
                event = parser.next();
            }
            mappedIds.clear();
        } catch (Exception e) {
            VLogUtils.e(TAG, "loadIsolateResourceXml: " + e);
        }
        return this;
    }

    /** The id of the resource's variant for this context, or the id itself when there is none. */
    public int getResMapId(int resId) {
        if (resId == 0) {
            return resId;
        }
        int index = mappedIds.indexOfKey(resId);
        if (index >= 0) {
            return mappedIds.valueAt(index);
        }
        int mapped = resolve(resId);
        mappedIds.put(resId, mapped);
        return mapped;
    }

    private int resolve(int resId) {
        Resources res = getResources();
        String name;
        String type;
        String pkg;
        try {
            name = res.getResourceEntryName(resId);
            type = res.getResourceTypeName(resId);
            pkg = res.getResourcePackageName(resId);
        } catch (Resources.NotFoundException e) {
            return resId;
        }
        String isolate = isolateNames.get(name);
        if (isolate != null) {
            int id = res.getIdentifier(isolate, type, pkg);
            return id != 0 ? id : resId;
        }
        int result = resId;
        Matcher matcher = VERSION_SUFFIX.matcher(name);
        if (versionPrefix != null && matcher.matches()) {
            String base = matcher.group(1);
            float best = -1f;
            // Versions are tried from the target down in steps of a half version.
            for (float v = targetVersion; v >= 1.0f; v -= 0.5f) {
                int major = (int) v;
                int minor = Math.round((v - major) * 10);
                int id = res.getIdentifier(base + "_" + versionPrefix + major + "_" + minor, type, pkg);
                if (id != 0) {
                    best = v;
                    result = id;
                    break;
                }
            }
            if (best < 0) {
                result = resId;
            }
        }
        if (deviceSuffix != null) {
            String resultName = res.getResourceEntryName(result);
            int id = res.getIdentifier(resultName + "_" + deviceSuffix, type, pkg);
            if (id != 0) {
                result = id;
            }
        }
        return result;
    }
}
