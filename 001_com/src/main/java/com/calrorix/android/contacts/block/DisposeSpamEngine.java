/*
 * Decides whether an SMS is spam, first from a local model score and then, for scores in a middle
 * band, from a cloud lookup. dispose gets the score from SpamMsgEngine and compares it with the
 * scaleMax, start and end thresholds that initConf loads from spam_scale.cfg. It runs a URL
 * whitelist check keyed by the message's sender signature and, when the query switch is on, posts
 * the request to queryUrl. The single instance registers with FileUpdateHelper while it is built,
 * so downloaded files re-run initConf and then notify an optional OnUpdateListener. enableQuery
 * and initConf write the query switch to spam_upload_switch.cfg.
 */
package com.calrorix.android.contacts.block;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.common.HeaderParam;
import com.calrorix.android.contacts.common.config.AppConfig;
import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.utils.SignUtils;
import com.calrorix.android.contacts.utils.TedWhiteBusinessDic;
import com.calrorix.android.core.UrlParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信的判断结果
 */
public class DisposeSpamEngine implements FileUpdateHelper.OnFileUpdateListener {

    private static final String TAG = "DisposeSpamEngine";
    /**
     * 短信云端请求超时时间
     */
    private static final long TIME_OUT = 10 * 1000;

    /**
     * 返回值类型
     */
    public static final int MANUALLY_MOVE_IN = 0;
    public static final int MANUALLY_MOVE_OUT = 1;
    private static final int AUTO_IN = 2;

    // 比例配置文件内容
    private String resultJson;

    /**
     * Score from the most recent dispose call. The cloud failure handlers read this field when
     * they run, so they see the last stored score, not a copy taken when the request was made.
     */
    private double spamScale;
    // 是否查询云端
    private boolean query = true;
    /**
     * Endpoint for both cloud requests, read once in init from AppConfig section "spam", key
     * "url". It stays null when init gets a null context.
     */
    private String queryUrl;

    /**
     * Defaults until spam_scale.cfg supplies max, start and end. With them, 0.95 is blocked
     * locally. A score of 0.91 goes to the cloud, or is blocked as over end when query is off. A
     * score of 0.5 goes to the cloud, or passes when query is off.
     */
    private double scaleMax = 0.92;
    private double start = 0.00;
    private double end = 0.9;

    private HeaderParam headerParam;

    private Context context;

    private static DisposeSpamEngine instance;

    /**
     * 业务白名单识别
     */
    private TedWhiteBusinessDic mWhiteDicHelper;

    /**
     * Lazily creates the one engine; only the context given on the first call is kept, and later
     * contexts are ignored.
     */
    public static DisposeSpamEngine getInstance(Context context) {
        if (null == instance) {
            synchronized (DisposeSpamEngine.class) {
                if (null == instance) {
                    instance = new DisposeSpamEngine(context);
                }
            }
        }
        return instance;
    }

    private DisposeSpamEngine(Context context) {
        // init runs before this.context is assigned, so it works on the caller's context. The
        // update listener it registers already exists while the field is still null, and
        // onFileDownloadCompleted skips the reload in that case.
        init(context);
        this.context = context.getApplicationContext();
        if (null == this.context) {
            this.context = context;
        }
        mWhiteDicHelper = new TedWhiteBusinessDic();
        mWhiteDicHelper.init(context);
    }

    /**
     * 只取UTF8格式的值
     *
     * @param data 网络返回数据
     * @return 转换后的字符串
     */
    private static String byteToString(byte[] data) {
        // Decodes the body as UTF-8 and drops a leading byte order mark. Null input gives null and
        // an encoding error gives an empty string; the response handlers treat both as no answer.
        try {
            String result;
            if (null == data) {
                result = null;
            } else {
                result = new String(data, "utf-8");
            }
            if (result != null) {
                if (result.startsWith("\uFEFF")) {
                    result = result.substring(1);
                }
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 判断短信里解析出的域名是否都在白名单中，有不在白名单中的域名返回false
     *
     * @param hostUrlList 从短信里面解析出来的域名
     * @param removeDuplicatesUrlList 请求白名单
     * @return false表示存在非法访问请求
     */
    private boolean compareUrl(List<String> hostUrlList, List<String> removeDuplicatesUrlList) {
        // Either list being null counts as a failed check.
        if (null == hostUrlList || null == removeDuplicatesUrlList) {
            return false;
        }
        // Every non-empty host must exactly match some whitelist entry, and the first host without
        // a match returns false. An empty host list passes. For hosts h1 and h2 with whitelist h1,
        // h2 finds no match and the result is false.
        boolean result = false;
        for (String url : hostUrlList) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            for (String whiteUrl : removeDuplicatesUrlList) {
                result = TextUtils.equals(whiteUrl, url);
                if (result) {
                    break;
                }
            }
            if (!result) {
                return false;
            }
        }
        return true;
    }

    private void init(Context context) {
        headerParam = HeaderParam.getHeaderParam(context);
        //在构造方法里面加入更新监听
        FileUpdateHelper.getInstance().register(this);
        if (null != context) {
            AppConfig appConfig = new AppConfig(context);
            queryUrl = appConfig.get("spam", "url");
        }
        initConf(context);
    }

    /**
     * 初始化配置文件
     */
    private void initConf(Context context) {
        InputStream inputStream = null;
        InputStream cfgInputStream = null;
        try {
            // The switch file is read before the scale file because the scale file can only keep
            // query on or turn it off. Its flag is consulted only while query is still true, and a
            // missing "query" key in either file reads as false.
            cfgInputStream = NovoFileUtil.openLatestInputFile(context, "spam_upload_switch.cfg");
            if (null != cfgInputStream) {
                byte[] switchBytes = new byte[cfgInputStream.available()];
                cfgInputStream.read(switchBytes);
                String switchContent = new String(switchBytes);
                JSONObject jsonObject = new JSONObject(switchContent);
                query = jsonObject.optBoolean("query");
            }

            inputStream = NovoFileUtil.openLatestInputFile(context, "spam_scale.cfg");
            if (null != inputStream) {
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                resultJson = new String(bytes);
                JSONObject jsonObject = new JSONObject(resultJson);
                // getDouble throws when a key is missing or not numeric. The catch then keeps the
                // remaining thresholds and skips the query step, so a file with max but no start
                // updates only scaleMax.
                scaleMax = jsonObject.getDouble("max");
                start = jsonObject.getDouble("start");
                end = jsonObject.getDouble("end");
                if (query) {
                    query = jsonObject.optBoolean("query");
                    write(query, context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != cfgInputStream) {
                try {
                    cfgInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 本地短信url白名单校验
     *
     * @param body 短信的内容
     * @param rsult 返回结果
     * @return true白名单校验通过，false白名单校验失败
     */
    private boolean localTripUrlWhiteListCheck(String body, DisposedResult rsult) {

        // 根据短信内容获得签名
        String smsSign = SignUtils.getMessageSign(body);
        // The check passes unless the content yields a sender signature, contains URLs, and has a
        // whitelist entry for that signature.
        if (!TextUtils.isEmpty(smsSign)) {

            // 解析短信url
            List<String> parseMsgUrls = UrlParser.getInstance()
                    .parseMessageUrl(body);
            if (parseMsgUrls != null && parseMsgUrls.size() > 0) {
                // 保存本地解析出来的域名
                List<String> hostUrlList = UrlParser.getInstance().convertUrlToHostUrl(
                        parseMsgUrls);

                // 查询业务签名字典
                String urlStrings = mWhiteDicHelper
                        .queryWhiteUrl(smsSign);
                if (!TextUtils.isEmpty(urlStrings)) {

                    // 取出域名集合
                    String[] whiteUrlsArray = urlStrings.split(",");
                    // Entries are split on commas without trimming. A value "h1,h2" allows exactly
                    // those two hosts, but a listed host written with surrounding spaces never
                    // matches.
                    if (whiteUrlsArray != null && whiteUrlsArray.length > 0) {
                        if (!compareUrl(hostUrlList,
                                Arrays.asList(whiteUrlsArray))) {

                            // Type 0 differs from NO_BLOCKED, so isSpam reports a message with an
                            // unlisted host as spam.
                            rsult.setResultType(MANUALLY_MOVE_IN);
                            rsult.setReason("trip url is fake.");

                            return false;
                        }

                    }
                }
            }
        }

        return true;
    }

    private void  write(boolean data , Context context) {
        BufferedWriter bufferedWriter = null;
        try {
            // Creates the file in the app files directory if needed; FileWriter with append false
            // replaces any earlier content with {"query": value}.
            File file = new File(context.getFilesDir().getAbsolutePath(), "spam_upload_switch.cfg");
            if(!file.exists()){
                file.createNewFile();
            }
            String step = "query";
            JSONObject obj = new JSONObject();
            obj.put(step,data);

            bufferedWriter = new BufferedWriter(new FileWriter(file, false));
            bufferedWriter.write(obj.toString());
            bufferedWriter.flush();
        } catch (IOException e) {
            // A failed write is only printed; the in-memory query value has already been set by
            // the caller and stays.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if(bufferedWriter != null){
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 判断短信
     *
     * @param context 上下文环境
     * @param spamRequestData 短信内容
     * @return 返回一个DisposedResult，包含BLOCK结果、原因
     */
    public DisposedResult dispose(final Context context, SpamRequestData spamRequestData) {
        return dispose(context, spamRequestData, TIME_OUT);

    }

    /**
     * Sets the switch in memory and writes it using the context kept by the constructor.
     */
    public void enableQuery(boolean query) {
        this.query = query;
        write(query,context);
    }

    @Override
    public List<String> getUpdateFileList() {
        // FileUpdateHelper.register hands these names to Updater, and downloaded batches then
        // reach onFileDownloadCompleted.
        return Arrays.asList("spam_scale.cfg", "sms.model", "b.dat", "w.dat", "insensitive_info.regex", "config.ini");
    }

    public boolean isQuery() {
        return query;
    }

    @Override
    public void onFileDownloadCompleted(List<UpdateFileItem> items) {
        // Re-reads the switch and scale configs first, which can change the thresholds or turn
        // query off, so the listener is notified only after the new values are in place.
        if (null != context) {
            initConf(context);
        }

        if (null != listener) {
            listener.onDataUpdated();
        }
    }

    private OnUpdateListener listener;

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onDataUpdated();
    }

    /**
     * 判断本地短信
     * @param context 上下文环境
     * @param spamRequestData 短信内容
     * @param timeout 等待超时
     * @return 判断结果
     */
    public DisposedResult dispose(final Context context ,final SpamRequestData spamRequestData, long timeout) {
        // Null input yields a null result rather than a DisposedResult.
        if (null == spamRequestData) {
            return null;
        }
        // Null or empty content becomes an empty string before scoring and masking.
        if (TextUtils.isEmpty(spamRequestData.getSmsContent())) {
            spamRequestData.setSmsContent("");
        }
        DisposedResult result = new DisposedResult();
        
        spamScale = SpamMsgEngine.getSpamScale(context,spamRequestData.getSendNumber(),spamRequestData.getSmsContent());

        // A score of exactly -1 passes with no further checks and no reason set.
        if (spamScale == -1) {
            result.setResultType(DisposedResult.NO_BLOCKED);
        } else if (spamScale >= scaleMax) {
            result.setResultType(DisposedResult.BLOCKED_BY_LOCAL_MAX);
            result.setReason("detect by local model max");
        } else {
            //进入模型检测的短信进行本地url白名单检测
            if (mWhiteDicHelper != null) {
                // Only scores below scaleMax reach the whitelist check. A failed check returns at
                // once with type 0 and sends no cloud request.
                boolean retWhiteCheck = localTripUrlWhiteListCheck(
                        spamRequestData.getSmsContent(), result);
                if (!retWhiteCheck) {
                    return result;
                }
            }

            // Scores from start up to, but not including, scaleMax are in range. A score below
            // start, for example -0.5 with the default start of 0, passes as out of scale.
            if (start <= spamScale && spamScale < scaleMax) {
                if (query) {
                    // The cloud call returns a new object that replaces the one built here. A
                    // failed whitelist check has already returned, so nothing set on the local
                    // object is lost.
                    result = cloudQueryKeyWords(context, spamRequestData, timeout);
                } else {
                    // With query off, only scores above end are blocked. A score equal to end
                    // keeps the default NO_BLOCKED with a null reason.
                    if (spamScale > end) {
                        result.setResultType(DisposedResult.BLOCKED_BY_LOCAL_END);
                        result.setReason("detect by local model end");
                    }
                }
            } else {
                result.setResultType(DisposedResult.NO_BLOCKED);
                result.setReason("out of scale");
            }
        }

        return result;
    }

    /**
     * 云端查询结果
     *
     * @param context 上下文环境
     * @param spamRequestData 短信内容
     * @param timeout 等待超时
     * @return 判断结果
     */
    private DisposedResult cloudQueryContent(Context context, final SpamRequestData spamRequestData, long timeout) {
        if(null == spamRequestData){
            return null;
        }
        // Stores the text produced by ReplaceSensitiveMsg.replaceAll back into the caller's
        // request object; that masked text is what is sent as content.
        spamRequestData.setSmsContent(ReplaceSensitiveMsg.replaceAll(context,spamRequestData.getSmsContent()));
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", spamRequestData.getSendNumber());
        requestParams.put("content", spamRequestData.getSmsContent());
        requestParams.put("channel", "10000001");
        requestParams.put("header", headerParam.toJson().toString());
        final DisposedResult result = new DisposedResult();
        // The handler writes into the same object that is returned. Until one of its callbacks
        // runs, that object holds NO_BLOCKED with no reason.
        SpamRestClient.post(queryUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String json = byteToString(responseBody);
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing status counts as "0". Any other status, an empty body or bad JSON
                    // leaves the result at its default. Otherwise isSpam true blocks the message
                    // with the server's why text appended to "cloud", and false marks it
                    // cloudsafe.
                    String status = jsonObject.optString("status", "0");
                    if (!TextUtils.equals(status, "0")) {
                        return;
                    }
                    if (jsonObject.optBoolean("isSpam", false)) {
                        result.setResultType(DisposedResult.BLOCKED_BY_CLOUD);
                        result.setReason("cloud" + jsonObject.optString("why", ""));
                    } else {
                    	result.setResultType(DisposedResult.NO_BLOCKED);
                        result.setReason("cloudsafe");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable e) {
                // On failure the local score decides. With the default end of 0.9, a score of 0.91
                // is blocked and 0.9 passes.
                if (spamScale > end) {
                    result.setResultType(DisposedResult.BLOCKED_BY_LOCAL_END);
                    result.setReason("clouddetect by local model end after fail");
                } else {
                	result.setResultType(DisposedResult.NO_BLOCKED);
                    result.setReason("cloudsafe after fail");
                }
            }
        });
        return result;
    }
    
    /**
     * 请求云端的接口
     * @param context 上下文环境
     * @param spamRequestData 短信内容
     * @param timeout 等待超时
     * @return 判断结果
     */
    private DisposedResult cloudQueryKeyWords(Context context,final SpamRequestData spamRequestData, long timeout) {
        if(null == spamRequestData){
            return null;
        }
        // The masked text is stored back into the caller's request, but this request sends the URL
        // and flight JSON as content instead of the message text.
        spamRequestData.setSmsContent(ReplaceSensitiveMsg.replaceAll(context,spamRequestData.getSmsContent()));
        RequestParams requestParams = new RequestParams();
        requestParams.put("phone", spamRequestData.getSendNumber());
        requestParams.put("channel", "10000002");
        JSONObject jo = new JSONObject();
        // Keys are added only for non-empty lists, so a message with neither URLs nor flights
        // sends the content "{}".
        if(spamRequestData.getUrlList()!=null&&!spamRequestData.getUrlList().isEmpty()){
        	JSONArray ja = new JSONArray(spamRequestData.getUrlList());
        	try {
				jo.put("urls",ja);
			} catch (JSONException e) {
				Log.d(TAG, "JSON ERR1");
			}
        }
        if(spamRequestData.getFlightInfos()!=null&&!spamRequestData.getFlightInfos().isEmpty()){
        	JSONArray jfs = new JSONArray();
        	try {
        		// A JSON error on any flight ends the loop before "flightinfos" is added, so no
        		// flight data is sent.
        		for(SpamRequestData.FlightInfo fi:spamRequestData.getFlightInfos()){
        			JSONObject fiJo = new JSONObject();
        			fiJo.put("flightno",fi.flightNo);
        			fiJo.put("date",fi.date);
        			jfs.put(fiJo);
        		}
        		jo.put("flightinfos",jfs);
        	} catch (JSONException e) {
        		Log.d(TAG, "JSON ERR2");
        	}
    	}
        requestParams.put("content", jo.toString());
        requestParams.put("header", headerParam.toJson().toString());
        final DisposedResult result = new DisposedResult();
        // Responses and failures are handled exactly as in cloudQueryContent.
        SpamRestClient.post(queryUrl, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                String json = byteToString(responseBody);
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.optString("status", "0");
                    if (!TextUtils.equals(status, "0")) {
                        return;
                    }
                    if (jsonObject.optBoolean("isSpam", false)) {
                        result.setResultType(DisposedResult.BLOCKED_BY_CLOUD);
                        result.setReason("cloud" + jsonObject.optString("why", ""));
                    } else {
                    	result.setResultType(DisposedResult.NO_BLOCKED);
                        result.setReason("cloudsafe");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable e) {
                if (spamScale > end) {
                    result.setResultType(DisposedResult.BLOCKED_BY_LOCAL_END);
                    result.setReason("clouddetect by local model end after fail");
                } else {
                	result.setResultType(DisposedResult.NO_BLOCKED);
                    result.setReason("cloudsafe after fail");
                }
            }
        });
        return result;
    }

}
