/*
 * Static wrappers that delegate to a single shared Gson instance with default settings, created
 * when GsonHolder is first loaded. Gson instances are thread-safe, so sharing one is fine. The
 * Type overloads handle generic targets such as List<Foo>, which a Class cannot express because of
 * erasure.
 */
package com.norsabex.android.sdk.net;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {
   public Convert() {
   }

   private static Gson create() {
      return Convert.GsonHolder.gson;
   }

   /**
    * Delegates to Gson's JsonElement overload, with no string parsing step.
    */
   public static <T> T fromJson(JsonObject jsonObject, Class<T> classOfT) {
      return create().fromJson(jsonObject, classOfT);
   }

   public static String toJson(Object obj) {
      return create().toJson(obj);
   }

   public static <T> T fromJson(JsonReader reader, Type typeOfT) {
      return create().fromJson(reader, typeOfT);
   }

   public static String toJson(Object src, Type typeOfSrc) {
      return create().toJson(src, typeOfSrc);
   }

   public static <T> T fromJson(Reader reader, Class<T> classOfT) {
      return create().fromJson(reader, classOfT);
   }

   public static <T> T fromJson(Reader reader, Type typeOfT) {
      return create().fromJson(reader, typeOfT);
   }

   public static <T> T fromJson(String json, Class<T> classOfT) {
      return create().fromJson(json, classOfT);
   }

   public static <T> T fromJson(String json, Type typeOfT) {
      return create().fromJson(json, typeOfT);
   }

   public static class GsonHolder {
      private static Gson gson = new Gson();

      private GsonHolder() {
      }
   }
}
