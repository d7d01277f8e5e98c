/*
 * Uploads locally stored report events to a server and checks the reply. requestData appends the
 * URL-encoded request parameters to the server URL as a query string. It then asks
 * getExtraParamsEntity for a body made of the stored events of each enabled event ID, serialized
 * as a protobuf request and encrypted with an embedded RSA public key. It POSTs that body and
 * returns the response text on HTTP 200. getExtraParamsEntity also saves the map from
 * LocalDataHelper.getmIncreDataMap in mIncreDataMap, and parseBackJson returns that map alongside
 * the checked reply, so parseBackJson pairs with a preceding requestData on the same instance.
 */
package com.vivo.assistant.controller.transfer;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.vivo.report.net.JsonTransfer;
import com.vivo.base.net.ReportRequester;
import com.vivo.report.net.ServerTimeOffset;
import com.vivo.report.util.EventSwitch;
import com.vivo.common.log.CommonLogger;
import com.vivo.report.crypto.EncryptResult;
import com.vivo.report.crypto.RsaEncryptor;
import com.vivo.report.crypto.RsaHelper;
import com.vivo.assistant.util.CollectionUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class ReportBackJsonImpl implements JsonTransfer{
	/**
	 * Canned success reply, returned without any network call when there is no body to send.
	 */
	private static String jsonSucc = "{\"retcode\":0}";
    /**
     * Set by getExtraParamsEntity only after a body is fully built, and handed back as the second
     * element of parseBackJson's result; when no body is built it is not reset and keeps the map
     * from an earlier call.
     */
    private Map<String, List<String>> mIncreDataMap;
    /**
     * Longest reply, in characters, that parseBackJson keeps before blanking it.
     */
    private final int JSON_MAX = 1000;

    @Override
	public String requestData(Map<String, String> requestParams) throws Exception {
        // The return value tells outcomes apart. The empty string means missing parameters, a
        // non-http URL, a failed connection open, a non-200 status or most exceptions. Null means
        // only a socket timeout. The canned success reply means there was no body. Anything else
        // is the response body.
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        Map<String, String> encodedParamsMap;
        byte[] entityData = null;
        String returnString = "";
        try {
            encodedParamsMap = getEncodedParamsMap(requestParams);
            if (encodedParamsMap == null) {
                return returnString;
            }
            String strUrl = ServerTimeOffset.getServerUrl();
            // Values are already encoded here, so {b=x y} contributes b=x+y; the pair order
            // follows HashMap iteration, not the caller's order.
            String strParams = concatParams(encodedParamsMap);
            if (strParams == null) {
                return returnString;
            }
            String httpServer = strUrl + "?" + strParams;
            CommonLogger.debug(" httpServer = " + httpServer);
            print(" request data ...");

            if (httpServer == null || !httpServer.toLowerCase().startsWith("http")) {
                print("return json:" + returnString);
                return returnString;
            }
            // The body is built only after the URL checks pass, so an unusable server URL leaves
            // stored events and mIncreDataMap untouched.
            entityData = getExtraParamsEntity();
            if (entityData == null) {
                print("no data params, return");
                // Also reached when building the body threw, because getExtraParamsEntity returns
                // null in that case too.
                return jsonSucc;
            }
            print(" request data ...");
            conn = ReportRequester.openConnection(httpServer, "POST");
            if (conn == null) {
                print("return json:" + returnString);
                return returnString;
            }
            conn.setRequestProperty("Content-Type", "application/octet-stream;charset=utf-8");

            // 实例化流对象
            dos = new DataOutputStream(conn.getOutputStream());
            if (dos != null) {
                dos.write(entityData);
                dos.flush();
                // 获取返回状态码
                int statusCode = conn.getResponseCode();
                print(" statusCode = " + statusCode);
                // Only a 200 response has its body read; any other status leaves returnString as
                // the empty string.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        //成功处理
                        returnString = inputStreamToString(conn);
                    } catch (Exception e) {
                        print(e.toString());
                    }
                }
            }

        } catch (Exception e) {
            print(e.toString());
            // A timeout yields null while every other exception yields the empty string, so
            // callers can treat the two differently.
            if ((e instanceof SocketTimeoutException)) {
                returnString = null;
            } else {
                returnString = "";
            }
        } finally {
            // The output stream is closed before the connection is disconnected.
            if (dos != null) {
                // 输出流关闭
                dos.close();
            }
            if (conn != null) {
                // 断开连接
                conn.disconnect();
            }
        }
        print("return json:" + returnString);
        return returnString;
	}

    /**
     * Copies every entry with the key unchanged and the value URL-encoded as UTF-8, so a space
     * becomes + and an ampersand becomes %26 and cannot split the query string.
     */
    private Map<String, String> getEncodedParamsMap(Map<String, String> requestParam) {
        Map<String, String> encodedMap = null;
        try {
            encodedMap = new HashMap<String, String>();
            for (Map.Entry<String, String> currentEntry : requestParam.entrySet()) {
                //作空指针判断
                if (currentEntry != null) {
                    CommonLogger.debug("key:" + currentEntry.getKey() + " value:" + currentEntry.getValue());
                    if (encodedMap != null) {
                        encodedMap.put(currentEntry.getKey(), URLEncoder.encode(currentEntry.getValue(), "UTF-8"));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedMap;
    }

    /**
     * Joins entries as key=value pairs separated by ampersands and drops the trailing one. An
     * empty map gives the empty string rather than null, so requestData still goes on with a URL
     * that ends in a question mark.
     */
    private String concatParams(Map<String, String> map) {
        String result = null;
        StringBuffer buf = null;
        if (map == null) {
            return null;
        }
        buf = new StringBuffer();
        for (Map.Entry<String, String> currentEntry : map.entrySet()) {
            //作空指针判断
            if (currentEntry != null) {
            	buf.append(currentEntry.getKey() + "=" + currentEntry.getValue() + "&");
            }
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        if (buf != null)
            result = buf.toString();
        return result;
    }

    /**
     * 为数据上报后的解析独立生成的方法
     *
     * @param jsonstr 为服务器返回数据
     */
    @Override
    public Object[] parseBackJson(String jsonstr) {
        // A null reply passes through unchanged. A reply longer than JSON_MAX, or one that is not
        // a JSON object, becomes the empty string. The retcode value is fetched but not compared,
        // so any parsable object of allowed length is kept as it is.
        if (jsonstr != null) {
            try {
                if (jsonstr.length() > JSON_MAX) {
                    // Throwing here reuses the catch below to blank out an oversize reply.
                    throw new Exception();
                }
                JSONObject jsObj = new JSONObject(jsonstr);
                //校验retcode字段
                if (jsObj.has("retcode")) {
                    jsObj.getString("retcode");
                }
            } catch (Exception e) {
                print(e.toString());
                jsonstr = "";
            }
        }
        // The result always has two elements: the reply text, which may be null or empty, and
        // mIncreDataMap.
        return new Object[]{jsonstr, mIncreDataMap};
    }

    /**
     * 生成上报数据的方法，如无数据需要上传，则返回null
     */
    private byte[] getExtraParamsEntity() {
        // Returns null when no enabled event has stored data or when any step throws. Otherwise it
        // returns the bytes of an EnReportRequest whose D field holds the encrypted ReportRequest
        // and whose K field holds the encrypted key, both produced by RsaEncryptor.
        print("getExtraParamsEntity()");
        byte[] data = null;
        List<ReportRequestPb.EventData.Builder> dataList = new ArrayList<>();
        try {
            //生成公钥
            String publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyIOJDkxy3VgcU8Mjfb/CpEI0kRGN/WBmNPVzrbFDQSZq91AdqjEGyweTA05g+IyE7G09wCbczKQmiOV32+IPb4pK7BlzFe/g2cLWSNEVFTV/YRc7Xms/UZjRFzU2nXTOYHFu2A5fp4Yv8dVOSc4CW02MSXpKkbxMBZcPPgHZ2CwIDAQAB";
            // The embedded Base64 key is decoded without line wrapping and converted to a
            // PublicKey before any event is read, so a bad key aborts the upload before local
            // records are touched.
            byte[] keyBt = Base64.decode(publickey, Base64.NO_WRAP);
            PublicKey RSAPublickey = RsaHelper.generatePublicKey(keyBt);

            //按照eventID分别读取对应eventID的数据
            LocalDataHelper lDHelper = new LocalDataHelper();
            // Event IDs are visited in this fixed order and dataList keeps that order, so the
            // request groups events by ID in this sequence; a disabled ID has its stored records
            // cleared instead of sent.
            extractData(lDHelper, dataList, "10000");
            extractData(lDHelper, dataList, "19000");
            extractData(lDHelper, dataList, "20001");
            extractData(lDHelper, dataList, "20002");
            extractData(lDHelper, dataList, "20004");
            extractData(lDHelper, dataList, "20005");
            extractData(lDHelper, dataList, "20008");
            extractData(lDHelper, dataList, "21002");
            extractData(lDHelper, dataList, "21003");
            extractData(lDHelper, dataList, "21005");
            extractData(lDHelper, dataList, "21006");
            extractData(lDHelper, dataList, "30001");
            extractData(lDHelper, dataList, "30010");
            extractData(lDHelper, dataList, "31001");
            extractData(lDHelper, dataList, "40001");
            extractData(lDHelper, dataList, "41001");
            extractData(lDHelper, dataList, "20009");
            extractData(lDHelper, dataList, "20010");
            extractData(lDHelper, dataList, "20012");
            extractData(lDHelper, dataList, "20011");

            //生成实体的builder对象，openid和vid先使用""代替
            ReportRequestPb.ReportRequest.Builder mReportRequest = ReportRequestPb.ReportRequest.newBuilder()
                    .setImei(ReportRequester.getImei())
                    .setOpenId("")
                    .setVid("");

            // This check runs after every extractData call, so records of disabled IDs are already
            // cleared even when nothing is sent.
            if (dataList.size() == 0) {
                print("dataList size = 0");
                return null;
            }
            for (ReportRequestPb.EventData.Builder mEventdata : dataList) {
                if (mReportRequest != null) {
                    mReportRequest.addEvents(mEventdata);
                }
            }
            byte[] RsaEntity = new byte[0];
            //加密
            if (mReportRequest != null && mReportRequest.build() != null) {
                RsaEntity = mReportRequest.build().toByteArray();
            }
            // RsaEncryptor returns both the encrypted payload and an encrypted key, and each is
            // copied into the outer message as a ByteString.
            EncryptResult enResult = RsaEncryptor.encrypt(RsaEntity, RSAPublickey);
            EnReportRequestPb.EnReportRequest mEnReportRequest = EnReportRequestPb.EnReportRequest.newBuilder()
                    .setD(ByteString.copyFrom(enResult.getEncryptedData()))
                    .setK(ByteString.copyFrom(enResult.getEncryptedKey()))
                    .build();

            data = mEnReportRequest.toByteArray();
            // Captured only after encryption succeeds, so an exception earlier in the method
            // leaves mIncreDataMap as it was.
            mIncreDataMap = lDHelper.getmIncreDataMap();
        } catch (Exception e) {
            print(e.toString());
        }
        return data;
    }

    /**
     * Adds this ID's stored events to dataList only when EventSwitch enables the ID and the helper
     * returns a non-empty list; a disabled ID instead has its local records cleared.
     */
    private void extractData(LocalDataHelper lDHelper, List<ReportRequestPb.EventData.Builder> dataList, String eventID) {
        boolean isOpenEvent = EventSwitch.isEnabled(eventID);
        if (isOpenEvent) {
            List<ReportRequestPb.EventData.Builder> data = lDHelper.extractData(eventID);
            if (!isDataListEmpty(data)) {
                dataList.addAll(data);
            }
        } else {
            // 事件开关关闭时清除该事件的本地记录
            lDHelper.clearRecordsByEventId(eventID);
        }
    }

    private boolean isDataListEmpty(List<ReportRequestPb.EventData.Builder> data) {
        return data == null || data.size() <= 0;
    }

    /**
     * 将流返回数据解析成字符串
     */
    private String inputStreamToString(HttpURLConnection conn) throws Exception {
        InputStream is = null;
        // 定义输入流来读取URL的响应
        BufferedReader in = null;
        StringBuffer returnString = new StringBuffer();
        // The Content-Encoding header is read first, and a gzip response is unwrapped before being
        // decoded as UTF-8. Lines are joined with no separator, so lines a and b come back as ab.
        String contentEncoding = conn.getContentEncoding();
        try {
            is = conn.getInputStream();

            if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                print("unzipping data from response");
                is = new GZIPInputStream(is);
            }
            if (is != null) {
                in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String str;
                // 循环读取流
                while ((str = in.readLine()) != null) {
                    returnString.append(str);
                }
                return returnString.toString();
            }
        } finally {
            // The raw or gzip stream is closed quietly, and the reader is then closed through
            // CollectionUtils.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            CollectionUtils.close(in);
        }
        return "";
    }

    private void print(String str) {
        // Every progress and error message of this class goes through CommonLogger.d.
        CommonLogger.d(str);
    }
}
