/*
 * Turns an Android XML layout resource into a JSON tree of widgets, then lets callers attach view
 * content and method calls to that tree. parseLayout walks the parser recursively. Each element
 * becomes an object with "widget", "properties" (attribute values mapped to XML keyword names)
 * and, when it has children, "views". The setImageView methods later fill the src, srcNight and
 * srcMin slots that the parser creates inside a view's properties. setViewContent maintains a
 * "dataProtocol" array and applyClassMethod a "functionProtocol" array on the same object, each
 * keyed by a view's R.id field name. Every method is static, and most failures are logged and
 * swallowed rather than thrown.
 */
package com.vivo.assistant.recservice.inflater;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.vivo.assistant.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.stream.IntStream;

import log.AppLog;
import app.log3.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 模板内容填充类
 */
public class VCardInflater {
    private static final String TAG = "VCardInflater";

    /**
     * @param totalLayout    模板总json
     * @param id             View ID name
     * @param functionName   View function
     * @param functionValues function values
     */
    public static void applyClassMethod(@NotNull JSONObject totalLayout, String functionName, int id, Object... functionValues) {
        // Resolves the numeric ID to its R.id field name before any check. It yields null when no
        // field matches and "" when reflection fails, and the isEmpty check below rejects both.
        String idName = VCardInflater.idToString(id);
        if (totalLayout == null) {
            AppLog.warn(TAG, "applyClassMethod totalLayout is null");
            return;
        }
        if (TextUtils.isEmpty(idName)) {
            AppLog.warn(TAG, "applyClassMethod id isEmpty");
            return;
        }
        if (TextUtils.isEmpty(functionName)) {
            AppLog.warn(TAG, "applyClassMethod fucMethod isEmpty");
            return;
        }
        // A call with no trailing arguments passes an empty array, so an entry with no args is
        // never recorded.
        if (functionValues == null || functionValues.length <= 0) {
            AppLog.warn(TAG, "applyClassMethod value isEmpty");
            return;
        }
        try {
            // A missing array is created here but only reaches the layout through the putOpt calls
            // below.
            JSONArray functionalProtocol = totalLayout.optJSONArray("functionProtocol");
            if (functionalProtocol == null) {
                functionalProtocol = new JSONArray();
            }
            // An entry matches on both id and function name, so one view can carry several
            // functions, and one function can be recorded for several views.
            boolean isExist = checkSameKeys(functionalProtocol, functionName, idName);
            AppLog.debug(TAG, "applyClassMethod id:" + idName + ", isExist:" + isExist);
            if (isExist) {
                // A match means the array was read from the layout, so putOpt stores back the same
                // instance that updateFucArgs just changed in place.
                updateFucArgs(functionalProtocol, functionName, idName, functionValues);
                totalLayout.putOpt("functionProtocol", functionalProtocol);
            } else {
                // Example: a function name "setVisibility" with R.id.title and 8 appends
                // {"id":"title","function":"setVisibility","args":[{"primitive":"java.lang.Integer","value":8}]}.
                JSONObject jsonObject01 = createFucArgs(functionName, idName, functionValues);
                // JSONArray.put returns the same array, so this appends the entry and stores the
                // array in one step.
                totalLayout.putOpt("functionProtocol", functionalProtocol.put(jsonObject01));
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "applyClassMethod error:", e);
        }
    }

    /**
     * Matches on "id" alone, unlike checkSameKeys. An element that is not an object becomes an
     * empty JSONObject, whose optString("id") is "", so it never matches the non-empty id the
     * callers pass.
     */
    private static boolean checkSameKey(@NotNull JSONArray protocols, @NotNull String id) {
        return IntStream.range(0, protocols.length()).mapToObj(i -> {
            try {
                return protocols.getJSONObject(i);
            } catch (JSONException e1) {
                AppLog.error(TAG, "checkSameKey error:" + e1.getMessage());
            }
            return new JSONObject();
        }).anyMatch(jsonObject -> TextUtils.equals(jsonObject.optString("id"), id));
    }

    /**
     * Same scan as checkSameKey, but both "id" and "function" must be equal.
     */
    private static boolean checkSameKeys(@NotNull JSONArray functionalProtocol, String functionName, @NotNull String id) {
        return IntStream.range(0, functionalProtocol.length()).mapToObj(i -> {
            try {
                return functionalProtocol.getJSONObject(i);
            } catch (JSONException e1) {
                AppLog.error(TAG, "checkSameKey error:" + e1.getMessage());
            }
            return new JSONObject();
        }).anyMatch(jsonObject -> {
            String functionId = jsonObject.optString("id");
            String functionName01 = jsonObject.optString("function");
            return TextUtils.equals(functionId, id) && TextUtils.equals(functionName01, functionName);
        });
    }

    /**
     * Each value is stored with its runtime class name, under the key "primitive" for boxed
     * primitives and "class" otherwise. For example, "abc" becomes
     * {"class":"java.lang.String","value":"abc"}. A null element makes getClass throw
     * NullPointerException, which this catch does not handle, so it reaches the caller's catch.
     */
    private static JSONObject createFucArgs(@NotNull String functionName, @NotNull String id, @NotNull Object... values) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("function", functionName);
            JSONArray args = new JSONArray();
            for (Object value : values) {
                JSONObject itemArgs = new JSONObject();
                String type = isPrimitiveWrapper(value) ? "primitive" : "class";
                itemArgs.putOpt(type, value.getClass().getName());
                itemArgs.putOpt("value", value);
                args.put(itemArgs);
            }
            jsonObject.put("args", args);
        } catch (JSONException e) {
            AppLog.errorWithThrowable(TAG, "create fuc args error", e);
        }
        AppLog.debug(TAG, "create fuc args:" + jsonObject);
        return jsonObject;
    }

    /**
     * Fills an existing slot object in place instead of building a new one. The package is written
     * under both "pkgName" and "pkgname". Keys from an earlier type are kept, so switching a slot
     * from local_image to online_image leaves resPath and pkgName next to the new url. An unknown
     * dataType sets only "type".
     */
    private static void createImageViewContent(JSONObject properties, @NotNull String dataType, @NotNull Object value) {
        try {
            properties.put("type", dataType);
            switch (dataType) {
                case "app_icon":
                    properties.put("pkgName", value);
                    properties.put("pkgname", value);
                    break;
                case "online_image":
                case "online_background_image":
                    properties.put("url", value);
                    break;
                case "local_icon":
                case "local_image":
                case "local_background_image":
                    properties.put("pkgName", "com.vivo.assistant");
                    properties.put("pkgname", "com.vivo.assistant");
                    properties.put("resPath", value);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            AppLog.error(TAG, "createTextContent e:" + e.getMessage());
        }
    }

    /**
     * Builds a new dataProtocol entry, with the package under "pkgname" only. If put fails, an
     * empty object is returned and the caller still appends it.
     */
    private static JSONObject createViewContent(@NotNull String id, @NotNull String dataType, @NotNull Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("type", dataType);
            switch (dataType) {
                case "text":
                    jsonObject.put("textValue", value);
                    break;
                case "app_icon":
                    jsonObject.put("pkgname", value);
                    break;
                case "online_image":
                case "online_background_image":
                    jsonObject.put("url", value);
                    break;
                case "local_icon":
                case "local_image":
                case "local_background_image":
                    jsonObject.put("pkgname", "com.vivo.assistant");
                    jsonObject.put("resPath", value);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            AppLog.error(TAG, "createTextContent e:" + e.getMessage());
            return new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Returns only the entry name of the resource, without its type or package, which is the form
     * the ids and resPath values in the JSON use.
     */
    private static String getIdName(Context context, int i) {
        return context.getResources().getResourceEntryName(i);
    }

    /**
     * Scans the public fields of R.id on every call and returns the name of the first field whose
     * int value equals id.
     */
    private static String idToString(int id) {
        try {
            Field[] fields = R.id.class.getFields();
            for (Field field : fields) {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, "idToString: " + e.getMessage());
            return "";
        }
        return null;
    }

    /**
     * 是否为基本类型
     */
    public static boolean isPrimitiveWrapper(Object obj) {
        // Compares classes exactly, so String and other non-wrapper objects return false and
        // callers label them "class".
        if (obj == null) {
            return false;
        }
        Class<?> klass = obj.getClass();
        if (klass.equals(Boolean.class) ||
                klass.equals(Integer.class) ||
                klass.equals(Character.class) ||
                klass.equals(Byte.class) ||
                klass.equals(Double.class) ||
                klass.equals(Float.class) ||
                klass.equals(Long.class) ||
                klass.equals(Short.class)) {
            return true;
        }
        return false;
    }

    /**
     * Converts a compiled attribute value string back to its XML spelling. "dip" is replaced
     * anywhere in the value, so "16.0dip" becomes "16.0dp". Attributes not named in the switch
     * keep that result unchanged.
     */
    private static String mappingToXmlValue(Context context, String name, String value) {
        if (value.contains("dip")) {
            value = value.replace("dip", "dp");
        }
        // Resource references arrive as "@" followed by a decimal resource ID, which parseInt
        // expects here. This check runs before the name switch, so it applies to every attribute.
        // An "id" attribute therefore becomes the same entry name that idToString produces, and
        // the id lookups in the update methods rely on that.
        if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
            return getIdName(context, Integer.parseInt(value.substring(1)));
        }
        String mappingValue = value;
        switch (name) {
            // Values "0" to "4" map to names, and any other value becomes "none".
            case "ellipsize":
                if (TextUtils.equals(value, "0")) {
                    mappingValue = "none";
                } else if (TextUtils.equals(value, "1")) {
                    mappingValue = "start";
                } else if (TextUtils.equals(value, "2")) {
                    mappingValue = "middle";
                } else if (TextUtils.equals(value, "3")) {
                    mappingValue = "end";
                } else if (TextUtils.equals(value, "4")) {
                    mappingValue = "marquee";
                } else {
                    mappingValue = "none";
                }
                break;
            // Only "-1" and "-2" are renamed. Sizes such as "48.0dp" pass through unchanged.
            case "layout_width":
            case "layout_height":
                if (TextUtils.equals(value, "-1")) {
                    mappingValue = "match_parent";
                } else if (TextUtils.equals(value, "-2")) {
                    mappingValue = "wrap_content";
                }
                break;
            // Values "0" to "7" map to names, and every other value falls through to
            // "contentCrop".
            case "scaleType":
                if (TextUtils.equals(value, "0")) {
                    mappingValue = "matrix";
                } else if (TextUtils.equals(value, "1")) {
                    mappingValue = "fitXY";
                } else if (TextUtils.equals(value, "2")) {
                    mappingValue = "fitStart";
                } else if (TextUtils.equals(value, "3")) {
                    mappingValue = "fitCenter";
                } else if (TextUtils.equals(value, "4")) {
                    mappingValue = "fitEnd";
                } else if (TextUtils.equals(value, "5")) {
                    mappingValue = "center";
                } else if (TextUtils.equals(value, "6")) {
                    mappingValue = "center_crop";
                } else if (TextUtils.equals(value, "7")) {
                    mappingValue = "centerInside";
                } else {
                    mappingValue = "contentCrop";
                }
                break;
            case "textColor":
            case "fillColor":
                // The hex digits after '#' are passed to StringUtils.padLeft: 5 or fewer
                // digits are padded to 6, and 6 or 7 digits to 8. So "#fff" is padded to 6 and
                // "#1234567" to 8. Values with 8 or more digits, and values without '#', pass
                // unchanged.
                if (value.startsWith("#")) {
                    String subString = value.substring(1);
                    if (subString.length() <= 5) {
                        mappingValue = "#" + StringUtils.padLeft(subString, 6);
                    } else if (subString.length() <= 7) {
                        mappingValue = "#" + StringUtils.padLeft(subString, 8);
                    }
                }
                break;
            // Only "1" gives "vertical". Every other value, including an unexpected one, gives
            // "horizontal".
            case "orientation":
                if (TextUtils.equals(value, "1")) {
                    mappingValue = "vertical";
                } else {
                    mappingValue = "horizontal";
                }
                break;
            // The match is an exact string comparison, so "0x20" and "0x11" both give "center",
            // and any unlisted string such as "0x13" falls back to "top".
            case "layout_gravity":
            case "gravity":
                if (TextUtils.equals(value, "0x30")) {
                    mappingValue = "top";
                } else if (TextUtils.equals(value, "0x50")) {
                    mappingValue = "bottom";
                } else if (TextUtils.equals(value, "0x3")) {
                    mappingValue = "left";
                } else if (TextUtils.equals(value, "0x5")) {
                    mappingValue = "right";
                } else if (TextUtils.equals(value, "0x8")) {
                    mappingValue = "clip_horizontal";
                } else if (TextUtils.equals(value, "0x10")) {
                    mappingValue = "center_vertical";
                } else if (TextUtils.equals(value, "0x20")) {
                    mappingValue = "center";
                } else if (TextUtils.equals(value, "0x70")) {
                    mappingValue = "fill_vertical";
                } else if (TextUtils.equals(value, "0x1")) {
                    mappingValue = "center_horizontal";
                } else if (TextUtils.equals(value, "0x7")) {
                    mappingValue = "fill_horizontal";
                } else if (TextUtils.equals(value, "0x11")) {
                    mappingValue = "center";
                } else if (TextUtils.equals(value, "0x40")) {
                    mappingValue = "fill";
                } else if (TextUtils.equals(value, "0x80")) {
                    mappingValue = "clip_vertical";
                } else if (TextUtils.equals(value, "0x800003")) {
                    mappingValue = "start";
                } else if (TextUtils.equals(value, "0x800005")) {
                    mappingValue = "end";
                } else {
                    mappingValue = "top";
                }
                break;
            default:
                break;
        }
        return mappingValue;
    }

    /**
     * Loops until END_DOCUMENT. At the root START_TAG it records the widget and properties, then
     * its inner loop takes the root's children until the root's END_TAG. Text and other events are
     * skipped.
     */
    private static JSONObject parse(Context context, XmlResourceParser xml) {
        JSONObject jObject;
        try {
            jObject = new JSONObject();
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    jObject.put("widget", xml.getName());
                    JSONObject properties = new JSONObject();
                    for (int i = 0; i < xml.getAttributeCount(); i++) {
                        String name = xml.getAttributeName(i);
                        String value = xml.getAttributeValue(i);
                        // Builds three image slots from one src reference, appending "_night" and
                        // "_min" to the entry name. An entry "ic_card" gives resPath values
                        // "ic_card", "ic_card_night" and "ic_card_min". The setImageView methods
                        // later overwrite these slots.
                        if ("src".equals(name)) {
                            // A src value without the "@" form throws NumberFormatException here.
                            // The outer catch then returns an empty object for the whole layout.
                            String idName = getIdName(context, Integer.parseInt(value.substring(1)));
                            try {
                                JSONObject src = new JSONObject();
                                src.putOpt("type", "local_image");
                                src.putOpt("pkgName", "com.vivo.assistant");
                                src.putOpt("resPath", idName);

                                JSONObject srcNight = new JSONObject();
                                srcNight.putOpt("type", "local_image");
                                srcNight.putOpt("pkgName", "com.vivo.assistant");
                                srcNight.putOpt("resPath", idName + "_night");
                                properties.put("srcNight", srcNight);

                                JSONObject srcMin = new JSONObject();
                                srcMin.putOpt("type", "local_image");
                                srcMin.putOpt("pkgName", "com.vivo.assistant");
                                srcMin.putOpt("resPath", idName + "_min");
                                properties.put("srcMin", srcMin);
                                properties.put("src", src);
                            } catch (JSONException e) {
                                AppLog.error(TAG, "mappingToXmlValue e:" + e.getMessage());
                            }
                        } else {
                            properties.put(name, mappingToXmlValue(context, name, value));
                        }
                    }
                    jObject.put("properties", properties);
                    JSONArray jArr = new JSONArray();
                    // Each parseChild call consumes its child through that child's own END_TAG.
                    // The first END_TAG this loop sees is therefore the root's, and the loop stops
                    // there.
                    while (true) {
                        int evt = xml.next();
                        if (evt == XmlPullParser.END_TAG) {
                            break;
                        } else if (evt == XmlPullParser.START_TAG) {
                            JSONObject item = parseChild(context, xml);
                            jArr.put(item);
                        }
                    }
                    // Leaf elements get no "views" key, and the update methods test for it with
                    // has("views").
                    if (jArr.length() > 0) {
                        jObject.put("views", jArr);
                    }
                }
                eventType = xml.next();
            }
        } catch (Exception e) {
            // Any failure discards the partial tree, so callers receive {} instead of half a
            // layout.
            AppLog.errorWithThrowable(TAG, "Error parsing XML", e);
            return new JSONObject();
        }
        return jObject;
    }

    /**
     * Expects the parser to be on the child's START_TAG. It reads the attributes the same way
     * parse does, then recurses through nested tags. It returns with the parser on this element's
     * END_TAG, so the caller's loop continues with the next sibling. Exceptions go up to parse.
     */
    private static JSONObject parseChild(Context context, XmlResourceParser xml) throws IOException, JSONException, XmlPullParserException {
        JSONObject jObject = new JSONObject();
        jObject.put("widget", xml.getName());
        JSONObject properties = new JSONObject();
        for (int i = 0; i < xml.getAttributeCount(); i++) {
            String name = xml.getAttributeName(i);
            String value = xml.getAttributeValue(i);
            if ("src".equals(name)) {
                String idName = getIdName(context, Integer.parseInt(value.substring(1)));
                try {
                    JSONObject src = new JSONObject();
                    src.putOpt("type", "local_image");
                    src.putOpt("pkgName", "com.vivo.assistant");
                    src.putOpt("resPath", idName);
                    properties.put("src", src);

                    src = new JSONObject();
                    src.putOpt("type", "local_image");
                    src.putOpt("pkgName", "com.vivo.assistant");
                    src.putOpt("resPath", idName + "_night");
                    properties.put("srcNight", src);

                    src = new JSONObject();
                    src.putOpt("type", "local_image");
                    src.putOpt("pkgName", "com.vivo.assistant");
                    src.putOpt("resPath", idName + "_min");
                    properties.put("srcMin", src);
                } catch (JSONException e) {
                    AppLog.error(TAG, "mappingToXmlValue e:" + e.getMessage());
                }
            } else {
                properties.put(name, mappingToXmlValue(context, name, value));
            }
        }
        jObject.put("properties", properties);
        JSONArray jArr = new JSONArray();
        while (true) {
            int evt = xml.next();
            if (evt == XmlPullParser.END_TAG) {
                break;
            } else if (evt == XmlPullParser.START_TAG) {
                JSONObject item = parseChild(context, xml);
                jArr.put(item);
            }
        }
        if (jArr.length() > 0) {
            jObject.put("views", jArr);
        }
        return jObject;
    }

    /**
     * i is a layout resource ID. getXml throws Resources.NotFoundException for an unknown ID, and
     * nothing here catches it.
     */
    public static JSONObject parseLayout(Context context, int i) {
        XmlResourceParser xml = context.getResources().getXml(i);
        JSONObject jsonObject = parse(context, xml);
        AppLog.infoLong(TAG, "parse: " + jsonObject);
        return jsonObject;
    }

    /**
     * Fills the "src" slot of every descendant whose properties "id" equals the R.id field name.
     * For example, dataType "online_image" with a URL string sets the slot's type and url. An
     * unresolved ID returns without changing anything.
     */
    public static void setImageView(@NotNull JSONObject jsonObject, String dataType, int id, Object value) {
        String idName = VCardInflater.idToString(id);
        if (TextUtils.isEmpty(idName)) {
            return;
        }
        try {
            updateImageViewData(jsonObject, dataType, value, idName, "src");
        } catch (Exception e) {
            AppLog.error(TAG, "setImageViewNight e:" + e.getMessage());
        }
    }

    /**
     * Same as setImageView, but fills the "srcMin" slot that the parser built with the "_min"
     * suffix.
     */
    public static void setImageViewMin(@NotNull JSONObject jsonObject, String dataType, int id, Object value) {
        String idName = VCardInflater.idToString(id);
        if (TextUtils.isEmpty(idName)) {
            return;
        }
        try {
            updateImageViewData(jsonObject, dataType, value, idName, "srcMin");
        } catch (Exception e) {
            AppLog.error(TAG, "setImageViewNight e:" + e.getMessage());
        }
    }

    /**
     * Same as setImageView, but fills the "srcNight" slot that the parser built with the "_night"
     * suffix.
     */
    public static void setImageViewNight(@NotNull JSONObject jsonObject, String dataType, int id, Object value) {
        String idName = VCardInflater.idToString(id);
        if (TextUtils.isEmpty(idName)) {
            return;
        }
        try {
            updateImageViewData(jsonObject, dataType, value, idName, "srcNight");
        } catch (Exception e) {
            AppLog.error(TAG, "setImageViewNight e:" + e.getMessage());
        }
    }

    /**
     * Resolves the field name and delegates. A null or "" name from idToString is rejected by the
     * string overload's empty check.
     */
    public static void setViewContent(@NotNull JSONObject content, String dataType, int id, Object value) {
        String idName = VCardInflater.idToString(id);
        setViewContent(content, dataType, idName, value);
    }

    /**
     * Overwrites arguments position by position, up to the shorter of the stored args and the new
     * values. Extra new values are dropped and extra old args are kept. If a position changes from
     * a wrapper to a String, both the "primitive" and the "class" keys remain on that item.
     */
    private static void updateFucArgs(@NotNull JSONArray functionalProtocol, String functionName, String id, Object... functionParams) {
        if (functionParams == null) return;
        try {
            for (int i = 0; i < functionalProtocol.length(); i++) {
                JSONObject fucArg = functionalProtocol.getJSONObject(i);
                if (fucArg != null) {
                    String functionId = fucArg.optString("id");
                    String functionName01 = fucArg.optString("function");
                    if (TextUtils.equals(functionId, id) && TextUtils.equals(functionName01, functionName)) {
                        JSONArray args = fucArg.optJSONArray("args");
                        for (int j = 0; j < args.length() && j < functionParams.length; j++) {
                            JSONObject itemArgs = args.getJSONObject(j);
                            Object param = functionParams[j];
                            String type = isPrimitiveWrapper(param) ? "primitive" : "class";
                            itemArgs.putOpt(type, param.getClass().getName());
                            itemArgs.putOpt("value", param);
                        }
                        AppLog.debug(TAG, "updateFucArgs fucArg:" + fucArg);
                    }
                }
            }
        } catch (JSONException e) {
            AppLog.errorWithThrowable(TAG, "update fuc args error", e);
        }
    }

    /**
     * Walks "views" from last to first and recurses into nested "views" when a node does not
     * match. The break stops only the current level, so matching ids in other branches are also
     * filled. The properties of the object passed in are never checked, only those of its
     * descendants.
     */
    private static void updateImageViewData(JSONObject totalLayout, @NotNull String dataType, @NotNull Object value, @NotNull String idName, @NotNull String subKey) throws JSONException {
        if (totalLayout.has("views")) {
            JSONArray views = totalLayout.getJSONArray("views");
            for (int i = views.length() - 1; i >= 0; i--) {
                JSONObject jsonObject = views.getJSONObject(i);
                if (jsonObject.has("properties")) {
                    JSONObject properties = jsonObject.getJSONObject("properties");
                    String id = properties.optString("id");
                    if (TextUtils.equals(id, idName)) {
                        // optJSONObject returns null when the view had no src attribute at parse
                        // time. createImageViewContent then throws NullPointerException, which the
                        // calling setImageView method catches and logs.
                        JSONObject src = properties.optJSONObject(subKey);
                        VCardInflater.createImageViewContent(src, dataType, value);
                        break;
                    }
                }
                if (jsonObject.has("views")) {
                    updateImageViewData(jsonObject, dataType, value, idName, subKey);
                }
            }
        }
    }

    /**
     * Updates every entry whose id and type both match. checkSameKey only matched id, so calling
     * again with a new type for an id already present changes nothing and adds no entry.
     */
    private static void updateViewContent(@NotNull JSONArray dataProtocols, String dataType, @NotNull String id, @NotNull Object value) {
        IntStream.range(0, dataProtocols.length()).mapToObj(i -> {
            try {
                return dataProtocols.getJSONObject(i);
            } catch (JSONException e1) {
                AppLog.error(TAG, "updateViewContent error:" + e1.getMessage());
            }
            return new JSONObject();
        }).filter(jsonObject -> TextUtils.equals(jsonObject.optString("id"), id) && TextUtils.equals(jsonObject.optString("type"), dataType)).forEach(jsonObject -> updateViewContent(jsonObject, dataType, value));
    }

    /**
     * Resolves the field name and delegates to the subKey overload.
     */
    public static void setViewContent(@NotNull JSONObject content, String dataType, int id, String subKey, Object value) {
        String idName = VCardInflater.idToString(id);
        setViewContent(content, dataType, idName, subKey, value);
    }

    /**
     * The first call for an id appends an entry. For example, "text" with "title" and "Hello"
     * appends {"id":"title","type":"text","textValue":"Hello"}, and a later call with "Bye"
     * replaces textValue in place.
     */
    public static void setViewContent(@NotNull JSONObject totalLayout, String dataType, String id, Object value) {
        if (totalLayout == null) {
            AppLog.warn(TAG, "setViewContent totalLayout is null");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            AppLog.warn(TAG, "setViewContent id isEmpty");
            return;
        }
        if (TextUtils.isEmpty(dataType)) {
            AppLog.warn(TAG, "setViewContent type isEmpty");
            return;
        }
        if (value == null) {
            AppLog.warn(TAG, "setViewContent value isEmpty");
            return;
        }
        try {
            JSONArray dataProtocols = totalLayout.optJSONArray("dataProtocol");
            if (dataProtocols == null) {
                dataProtocols = new JSONArray();
            }
            boolean isExist = checkSameKey(dataProtocols, id);
            if (isExist) {
                updateViewContent(dataProtocols, dataType, id, value);
                // The array came from the layout here, so this stores back the same instance that
                // was just updated.
                totalLayout.put("dataProtocol", dataProtocols);
            } else {
                JSONObject jsonObject = createViewContent(id, dataType, value);
                totalLayout.put("dataProtocol", dataProtocols.put(jsonObject));
            }
        } catch (JSONException e) {
            AppLog.errorWithThrowable(TAG, "setViewContent error:", e);
        }
    }

    /**
     * Writes the value under the caller's key on each entry with a matching id and type. Any
     * existing value under that key is replaced.
     */
    private static void updateViewContent(@NotNull JSONArray dataProtocols, String dataType, @NotNull String id, @NotNull String subKey, @NotNull Object value) {
        IntStream.range(0, dataProtocols.length()).mapToObj(i -> {
            try {
                return dataProtocols.getJSONObject(i);
            } catch (JSONException e1) {
                AppLog.error(TAG, "updateViewContent error:" + e1.getMessage());
            }
            return new JSONObject();
        }).filter(jsonObject -> TextUtils.equals(jsonObject.optString("id"), id) && TextUtils.equals(jsonObject.optString("type"), dataType)).forEach(jsonObject -> {
            try {
                jsonObject.put(subKey, value);
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, "updateViewContent key value error is:", e);
            }
        });
    }

    /**
     * For local image types only resPath is replaced, and the pkgname written by createViewContent
     * stays. An unknown type changes nothing.
     */
    private static void updateViewContent(@NotNull JSONObject jsonObject, @NotNull String dataType, @NotNull Object value) {
        try {
            switch (dataType) {
                case "text":
                    jsonObject.put("textValue", value);
                    break;
                case "app_icon":
                    jsonObject.put("pkgname", value);
                    break;
                case "online_image":
                case "online_background_image":
                    jsonObject.put("url", value);
                    break;
                case "local_icon":
                case "local_image":
                case "local_background_image":
                    jsonObject.put("resPath", value);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            AppLog.error(TAG, "createTextContent e:" + e.getMessage());
        }
    }

    /**
     * Changes existing entries only. When no entry has this id, nothing is added, so the
     * four-argument setViewContent must create the entry first.
     */
    public static void setViewContent(@NotNull JSONObject totalLayout, String dataType, String id, String subKey, Object value) {
        if (totalLayout == null) {
            AppLog.warn(TAG, "setKeyValueViewContent totalLayout is null");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            AppLog.warn(TAG, "setKeyValueViewContent id isEmpty");
            return;
        }
        if (TextUtils.isEmpty(dataType)) {
            AppLog.warn(TAG, "setKeyValueViewContent type isEmpty");
            return;
        }
        if (value == null) {
            AppLog.warn(TAG, "setKeyValueViewContent value isEmpty");
            return;
        }
        try {
            JSONArray dataProtocols = totalLayout.optJSONArray("dataProtocol");
            if (dataProtocols == null) {
                dataProtocols = new JSONArray();
            }
            // The id match alone decides this branch. The type is then checked inside
            // updateViewContent, so an id stored under another type is left unchanged.
            boolean isExist = checkSameKey(dataProtocols, id);
            if (isExist) {
                updateViewContent(dataProtocols, dataType, id, subKey, value);
                totalLayout.put("dataProtocol", dataProtocols);
            } else {
                AppLog.debug(TAG, "setKeyValueViewContent not exist data protocol");
            }
        } catch (JSONException e) {
            AppLog.errorWithThrowable(TAG, "setKeyValueViewContent error:", e);
        }
    }
}
