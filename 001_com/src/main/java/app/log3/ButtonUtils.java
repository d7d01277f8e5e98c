/*
 * Appends to the given JSON array one command object that asks the element with this id to run
 * setFontWeight with a single java.lang.Integer argument holding the weight. Any JSON error is
 * only logged, and the array is left unchanged.
 */
package app.log3;

import org.json.JSONArray;
import org.json.JSONObject;

public class ButtonUtils {

    public static void addFontWeightArg(JSONArray args, String id, int weight) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("function", "setFontWeight");
            JSONArray jsonArray = new JSONArray();
            JSONObject weightObj = new JSONObject();
            weightObj.put("primitive", "java.lang.Integer");
            weightObj.put("value", weight);
            jsonArray.put(weightObj);
            jsonObject.put("args", jsonArray);
            args.put(jsonObject);
        } catch (Exception e) {
            JoviLog.error("VBtuttonUtils","set weight error");
        }
    }
}
