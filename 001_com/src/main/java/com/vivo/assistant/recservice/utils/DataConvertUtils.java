/*
 * Converts data with Gson and reflection: a JSONArray becomes a typed List, and a bean's declared
 * fields, including those of every superclass below Object, are copied to or from a Bundle keyed
 * by field name. Both Bundle methods gather fields in the same order, subclass first and then each
 * superclass upward. Each method catches any Exception, logs it and returns a fallback instead of
 * throwing: an empty list for the JSON path, and null for the Bundle paths.
 */
package com.vivo.assistant.recservice.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log3.JoviLog;

import org.json.JSONArray;

public class DataConvertUtils {
    private static final String TAG = "DataConvertUtils";

    /**
     * json数组转成对象列表
     */
    public static <T> List<T> jsonArrayToList(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // Builds the runtime type List<clazz>; with a bare List.class, Gson would fill the
            // list with maps instead of clazz objects.
            Type myType = TypeToken.getParameterized(List.class, clazz).getType();
            list = gson.fromJson(array.toString(), myType);
        } catch (Exception e) {
            JoviLog.error(TAG, "jsonArray is error " + e.getMessage());
        }
        return list;
    }


    /**
     * 将JavaBean转化成Bundle
     *
     * @param obj Object
     * @return Bundle
     */
    public static <T> Bundle simpleConvertBeanToBundle(T obj) {
        Bundle result = null;
        try {
            result = new Bundle();
            result.setClassLoader(obj.getClass().getClassLoader());
            List<Field> fields = new ArrayList<Field>(Arrays.asList(obj.getClass().getDeclaredFields()));
            Class<?> superCls = obj.getClass().getSuperclass();
            while (superCls!=null&&superCls!=Object.class) {
                fields.addAll(Arrays.asList(superCls.getDeclaredFields()));
                superCls=superCls.getSuperclass();
            }
            for (Field f : fields) {
                // Needed for private fields; without it f.get throws and the whole conversion
                // returns null.
                f.setAccessible(true);
                result.putObject(f.getName(), f.get(obj));
            }
        } catch (Exception e) {
            JoviLog.debug(TAG, "simpleConvertBeanToBundle exception:" + e);
            result = null;
        }
        return result;
    }

    /**
     * 将Bundle转化成JavaBean
     *
     * @param bundle Bundle
     * @return Object
     */
    public static <T> T simpleConvertBundleToBean(Bundle bundle, Class<T> classes) {
        T result = null;
        try {
            bundle.setClassLoader(classes.getClassLoader());
            // Needs a no-argument constructor that reflection can invoke; otherwise the catch
            // returns null.
            result = classes.getDeclaredConstructor().newInstance();
            List<Field> fields = new ArrayList<Field>(Arrays.asList(classes.getDeclaredFields()));
            Class<?> superCls = classes.getSuperclass();
            while (superCls!=null&&superCls!=Object.class){
                fields.addAll(Arrays.asList(superCls.getDeclaredFields()));
                superCls=superCls.getSuperclass();
            }
            for (Field f : fields) {
                if (f==null)continue;
                f.setAccessible(true);
                // Fields without a matching key keep their constructed values; a key holding null
                // throws for a primitive field.
                if (bundle.containsKey(f.getName())){
                    f.set(result,bundle.get(f.getName()));
                }
            }
        } catch (Exception e) {
            JoviLog.debug(TAG, "simpleConvertBundleToBean exception:" + e);
            // One failed assignment, such as a value whose type does not match its field, discards
            // the whole bean.
            result = null;
        }
        return result;
    }
}
