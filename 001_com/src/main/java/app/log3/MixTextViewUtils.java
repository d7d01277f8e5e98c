/*
 * Builds JSON descriptions of method calls on a view identified by id. Each object holds the id, a
 * function name, and an args array whose entries pair a value with a type name under "primitive"
 * or "class". The build methods return a new object, while addTypefaceOp appends one to an array
 * the caller supplies. When a put fails, the error is logged and the partly built object is
 * returned as it stands.
 */
package app.log3;

import android.util.TypedValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class MixTextViewUtils {
    /**
     * JSONObject rejects NaN and infinite numbers, so such a mult or add stops the build and
     * returns an object with id and function but no args.
     */
    public static JSONObject buildLineSpacingOp(String id, float mult, float add) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("function", "setMixLineSpacing");

            JSONArray jarray = new JSONArray();
            // mult
            JSONObject jobj1 = new JSONObject();
            jobj1.put("primitive", "java.lang.Float");
            jobj1.put("value", mult);
            // add
            JSONObject jobj2 = new JSONObject();
            jobj2.put("primitive", "java.lang.Float");
            jobj2.put("value", add);

            jarray.put(jobj1);
            jarray.put(jobj2);

            json.put("args", jarray);
        } catch (Exception e){
            JoviLog.error("MixTextViewUtils", "set mixLineSpacing error");
        }

        return json;
    }

    /**
     * The unit comes first and the size second, with the unit fixed to density-independent pixels;
     * the int size is labelled java.lang.Float. Example: size 14 gives args [{Integer,
     * COMPLEX_UNIT_DIP}, {Float, 14}].
     */
    public static JSONObject buildTextSizeOp(String id, int size) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("function", "setMixTextSize");

            JSONArray jarray = new JSONArray();
            // size
            JSONObject jobj1 = new JSONObject();
            jobj1.put("primitive", "java.lang.Float");
            jobj1.put("value", size);
            // unit
            int unit = TypedValue.COMPLEX_UNIT_DIP;
            JSONObject jobj2 = new JSONObject();
            jobj2.put("primitive", "java.lang.Integer");
            jobj2.put("value", unit);

            jarray.put(jobj2);
            jarray.put(jobj1);

            json.put("args", jarray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MixTextViewUtils", "setMixTextSize error", e);
        }

        return json;
    }

    /**
     * The String value is labelled under "class", not "primitive".
     */
    public static JSONObject buildTypefaceOp(String id, String weight) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("function", "setMixTypeface");

            JSONArray jarray = new JSONArray();
            // family
            JSONObject jobj1 = new JSONObject();
            jobj1.put("class", "java.lang.String");
            jobj1.put("value", weight);

            jarray.put(jobj1);

            json.put("args", jarray);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MixTextViewUtils", "setMixTypeface error", e);
        }

        return json;
    }

    public static JSONObject buildVisibilityOp(String id, int visibility) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("function", "setVisibility");

            JSONArray jarray = new JSONArray();
            // visibility
            JSONObject jobj1 = new JSONObject();
            jobj1.put("primitive", "java.lang.Integer");
            jobj1.put("value", visibility);

            jarray.put(jobj1);
            json.put("args", jarray);
        } catch (Exception e) {
            JoviLog.error("MixTextViewUtils", "set visibility error");
        }

        return json;
    }

    /**
     * Builds the same shape as buildTypefaceOp and appends it to oparray only as the last step, so
     * a failure leaves oparray unchanged; a null oparray is caught and logged.
     */
    public static void addTypefaceOp(JSONArray oparray,String id,String fontPrefix){
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("function", "setMixTypeface");

            JSONArray jsonArray = new JSONArray();
            // family
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("class", "java.lang.String");
            jsonObj.put("value", fontPrefix);
            jsonArray.put(jsonObj);

            json.put("args", jsonArray);
            oparray.put(json);
        } catch (Exception e){
            JoviLog.error("MixTextViewUtils", "set weight error");
        }

    }
}
