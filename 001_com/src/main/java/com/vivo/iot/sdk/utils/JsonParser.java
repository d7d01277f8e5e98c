/*
 * Parses server JSON responses that carry a numeric "code", where 200 means success, and a
 * payload. Category responses are merged and written to the database through DbUtils. The
 * image-URL response fills a DeviceCategoryInfo supplied by the caller, and the product-code
 * response is flattened into a list supplied by the caller. The config response is mapped onto a
 * JsonConfigBean with Gson. The int-returning parsers return the server code, and they return 9999
 * as their own failure value.
 */
package com.vivo.iot.sdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.DeviceCategoryInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.iot.sdk.devicescan.bean.JsonConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import vivo.util.VLog;

public class JsonParser {

    private static final String TAG = "JsonParser";

    /**
     * These are the keys of the category entries read by parseProducts; the vendor of each entry
     * is read with K_PCODE_VENDOR_CODE.
     */
    private static final String K_CATEGORY_CLASSID = "typeRefId";
    private static final String K_CATEGORY_CLASSNAME = "typeName";
    private static final String K_CATEGORY_URL = "typeImageUrl";
    private static final String K_CATEGORY_DATA = "otherData";
    private static final String K_IMAGE_URL = "imageUrl";

    private static final String K_CODE = "code";
    private static final String K_DATA = "data";
    public static final String K_MANUFACTURERID = "manufacturerId";


    /**
     * These are the keys of the product-code response read by parseProductCodes;
     * K_PCODE_VENDOR_CODE holds the same key as K_MANUFACTURERID.
     */
    public static final String K_PCODE_SUBTYPES = "subType";
    public static final String K_PCODE_VENDOR_ID = "vendorId";
    public static final String K_PCODE_VENDOR_CODE = "manufacturerId";
    public static final String K_PCODE_PRODUCTS = "products";
    public static final String K_PCODE_VENDOR_NAME = "manufacturerName";
    public static final String K_PCODE_PRODUCT_CODE = "productCode";
    public static final String K_PCODE_MAIN_CODE = "mainCode";
    public static final String K_PCODE_MAIN_NAME = "mainName";
    public static final String K_PCODE_SUB_CODE = "subCode";
    public static final String K_PCODE_SUB_NAME = "subName";
    public static final String K_PCODE_VERSION = "version";


    /**
     * 解析products接口的应答，结合otherData组合最终的品类信息并写入数据库
     * @return 返回错误码
     */
    public static int parseProducts(String rsp) {
        // The result stays 9999 only when rsp is empty or the JSON object cannot be built. Once
        // the code has been read, an exception later in the parse returns that code instead.
        int error = 9999;
        boolean hasContent = !TextUtils.isEmpty(rsp);

        if (hasContent) {
            try {
                JSONObject json = new JSONObject(rsp);
                error = json.optInt(K_CODE);
                if (error != 200) {
                    return error;
                }

                JSONObject data = json.getJSONObject(K_DATA);
                // Each key of data maps to an array of products. Their typeRefId and
                // manufacturerId are gathered into a map from class id to a comma-joined list of
                // distinct vendor ids. Entries with a missing or non-positive class id, or an
                // empty vendor, are skipped.
                Iterator<String> vendors = data.keys();
                Map<Integer, String> productInfos = new HashMap<>();
                if (vendors != null) {
                    while (vendors.hasNext()) {
                        String key = vendors.next();
                        // getJSONArray throws when a value is not an array, which abandons the
                        // whole parse through the catch.
                        JSONArray productIds = data.getJSONArray(key);
                        if (productIds == null) {
                            continue;
                        }
                        for (int i = 0; i < productIds.length(); i++) {
                            JSONObject productInfo = productIds.getJSONObject(i);
                            if (productInfo == null) {
                                continue;
                            }
                            int classId = productInfo.optInt(K_CATEGORY_CLASSID);
                            String vendorId = productInfo.optString(K_PCODE_VENDOR_CODE);
                            if (classId <= 0 || TextUtils.isEmpty(vendorId)) {
                                continue;
                            }
                            if (!productInfos.containsKey(classId)) {
                                productInfos.put(classId, vendorId);
                            } else {
                                String ids = productInfos.get(classId);
                                // Wrapping both sides in commas matches whole ids only. With ids
                                // "12,34", vendor "3" is not found in ",12,34," and is appended,
                                // while a plain contains would have matched inside "34".
                                if (!("," + ids + ",").contains("," + vendorId + ",")) {
                                    ids += ("," + vendorId);
                                    productInfos.put(classId, ids);
                                }
                            }
                        }
                    }
                }

                // otherData sits at the top level beside data and supplies the names and image
                // URLs. Only classes that collected at least one vendor above become categories,
                // and the database is updated only when one or more categories result.
                JSONArray otherDatas = json.optJSONArray(K_CATEGORY_DATA);
                if (otherDatas != null) {
                    ArrayList<DeviceCategoryInfo> categories = new ArrayList<>();
                    for (int i = 0; i < otherDatas.length(); i++) {
                        JSONObject product = otherDatas.getJSONObject(i);
                        if (product == null) {
                            continue;
                        }
                        int classId = product.optInt(K_CATEGORY_CLASSID);
                        if (productInfos.containsKey(classId)) {
                            String ids = productInfos.get(classId);
                            DeviceCategoryInfo categoryInfo = new DeviceCategoryInfo();
                            categoryInfo.setClassId(classId);
                            categoryInfo.setClassName(product.optString(K_CATEGORY_CLASSNAME));
                            categoryInfo.setUrl(product.optString(K_CATEGORY_URL));
                            categoryInfo.setVendorIds(ids);

                            categories.add(categoryInfo);
                        }
                    }
                    if (categories.size() > 0) {
                        DbUtils.updateDeviceCategorys(categories);
                    }
                }

                return error;
            } catch (Exception e) {
                VLog.v(TAG, "[parseProducts] ex:" + e.getMessage());
            }
        }
        return error;
    }

    /**
     * 解析product接口的应答，得到品类的图片路径信息
     */
    public static int parseProductType(String rsp, DeviceCategoryInfo deviceCategoryInfo) {
        // Only the URL of the given category is set, and the category is left unchanged on any
        // failure. Non-200 codes are passed back as they are, while a missing or empty imageUrl
        // yields 9999.
        if (TextUtils.isEmpty(rsp) || deviceCategoryInfo == null) {
            return 9999;
        }

        String url = null;
        try {
            JSONObject json = new JSONObject(rsp);
            if (json == null) {
                return 9999;
            }
            int error = json.optInt(K_CODE);
            if (error != 200) {
                return error;
            }
            JSONObject data = json.getJSONObject(K_DATA);
            if (data == null) {
                return error;
            }
            url = data.optString(K_IMAGE_URL);
            if (TextUtils.isEmpty(url)) {
                return 9999;
            }

            deviceCategoryInfo.setUrl(url);
            return error;
        } catch (Exception e) {
            VLog.v(TAG, "[parseProductType] ex:" + e.getMessage());
        }

        return 9999;
    }

    /**
     * 解析product_codes接口的应答，得到品名对应的编码信息列表
     */
    public static int parseProductCodes(String rsp, ArrayList<ProductCodeInfo> codeInfos) {
        if (TextUtils.isEmpty(rsp) || codeInfos == null) {
            return 9999;
        }

        int error = 9999;
        try {
            JSONObject json = new JSONObject(rsp);
            // Strict getters are used throughout, so any missing or mistyped field throws
            // JSONException. Entries already added to codeInfos stay there, and the method returns
            // the code read so far, which is 200 if it was parsed already.
            error = json.getInt(K_CODE);
            if (error != 200) {
                return error;
            }
            // The version applies to the whole response and is copied into every entry produced.
            String version = json.getString(K_PCODE_VERSION);
            JSONArray vendors = json.getJSONArray(K_DATA);
            if (vendors == null || vendors.length() == 0) {
                return error;
            }

            int length = vendors.length();
            for (int i = 0; i < length; i++) {
                JSONObject v = vendors.getJSONObject(i);
                String vendorId = v.getString(K_PCODE_VENDOR_ID);
                String vendorCode = v.getString(K_PCODE_VENDOR_CODE);
                String vendorName = v.getString(K_PCODE_VENDOR_NAME);
                // products and subType must be present even when empty, because getJSONArray
                // throws on a missing key.
                JSONArray products = v.getJSONArray(K_PCODE_PRODUCTS);
                if (products == null || products.length() == 0) {
                    continue;
                }
                for (int j = 0; j < products.length(); j++) {
                    JSONObject product = products.getJSONObject(j);
                    String productCode = product.getString(K_PCODE_PRODUCT_CODE);
                    long code = product.getLong(K_PCODE_MAIN_CODE);
                    String name = product.getString(K_PCODE_MAIN_NAME);

                    // A product with no subtypes yields one entry; otherwise it yields one entry
                    // per subtype, each carrying the vendor and main-product fields plus its own
                    // sub code and name. For example, a vendor with one plain product and one
                    // product of three subtypes adds four entries.
                    JSONArray subTypes = product.getJSONArray(K_PCODE_SUBTYPES);
                    if (subTypes == null || subTypes.length() <= 0) {
                        ProductCodeInfo codeInfo = new ProductCodeInfo();
                        codeInfo.setProtocolVersion(version);
                        codeInfo.setVendorId(vendorId);
                        codeInfo.setVendorCode(vendorCode);
                        codeInfo.setVendorName(vendorName);
                        codeInfo.setMainProductCode(productCode);
                        codeInfo.setMainCode(code);
                        codeInfo.setMainName(name);

                        codeInfos.add(codeInfo);
                    } else {
                        for (int k = 0; k < subTypes.length(); k++) {
                            JSONObject subType = subTypes.getJSONObject(k);
                            String subProductCode = subType.getString(K_PCODE_PRODUCT_CODE);
                            long subCode = subType.getLong(K_PCODE_SUB_CODE);
                            String subName = subType.getString(K_PCODE_SUB_NAME);
                            ProductCodeInfo subCodeInfo = new ProductCodeInfo();
                            subCodeInfo.setProtocolVersion(version);
                            subCodeInfo.setVendorId(vendorId);
                            subCodeInfo.setVendorCode(vendorCode);
                            subCodeInfo.setVendorName(vendorName);
                            subCodeInfo.setMainProductCode(productCode);
                            subCodeInfo.setMainCode(code);
                            subCodeInfo.setMainName(name);

                            subCodeInfo.setSubProductCode(subProductCode);
                            subCodeInfo.setSubCode(subCode);
                            subCodeInfo.setSubName(subName);
                            codeInfos.add(subCodeInfo);
                        }
                    }
                }
            }

            return error;
        } catch (JSONException e) {
            VLog.e(TAG, "[parseProductCodes] ex:" + e.getMessage());
        }
        return error;
    }

    /**
     * Returns null for empty input, a non-200 code or a JSONException; otherwise Gson maps the
     * data object onto JsonConfigBean.
     */
    public static JsonConfigBean parseConfigs(String rsp) {
        boolean hasContent = !TextUtils.isEmpty(rsp);
        if (hasContent) {
            try {
                JSONObject json = new JSONObject(rsp);
                if (json.getInt(K_CODE) != 200) {
                    return null;
                }
                JSONObject data = json.getJSONObject(K_DATA);
                if (data != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(data.toString(), JsonConfigBean.class);
                }
            } catch (JSONException e) {
                VLog.e(TAG, "[parseConfigs] ex:" + e.getMessage());
            }
        }
        return null;
    }
}
