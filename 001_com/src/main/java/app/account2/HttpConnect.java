/*
 * Sends one HTTPS request per connect call and reports the outcome through a ConnectCallback as a
 * result code with an optional body. connect stores the URL, headers, params and type, optionally
 * merges device and app fields into the params through addCommonParams, and then dispatches to
 * doGet, doMultipartPost or doPost for type 2, 3 or 4. The three senders read the params, headers,
 * callback and tag stored on the instance and do their network I/O on the calling thread. They
 * answer 300 with the body on HTTP 200, 202 on any other status or an I/O failure, and 201 when
 * the request could not be prepared. doGet appends a query signature, doMultipartPost sends
 * URL-encoded form-data parts, and doPost sends a body that is encrypted and a reply that is
 * decrypted through SecurityWrapper.
 */
package app.account2;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import b0.SdkVersion;
import com.vivo.md5.Wave;
import j0.AccountFeatures;
import device.identifier.DeviceIdentifier;
import j0.SecurityWrapper;
import app.util4.DeviceInfo2;
import app.util3.Logger;
import pu.StreamUtils;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnect {
    /**
     * Sent as the User-Agent header by doGet and doPost; the multipart path sets no User-Agent.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
    /**
     * Opaque object taken from connect and handed back unchanged as the second argument of each
     * callback invocation.
     */
    public Object callbackTag = null;
    /**
     * Replaced on each connect and set to null after a 200 or non-200 status has been reported, so
     * the null checks before each onResult skip any later report on that path.
     */
    public ConnectCallback callback = null;
    public String url = null;
    /**
     * This is the same map the caller passed to connect, or a new one if that was null, so
     * addCommonParams writes its fields into the caller's own map.
     */
    public HashMap<String, String> params = null;
    /**
     * Stays -1 until connect runs; addCommonParams reads it to decide whether to add the "s"
     * value, so it must be set before that call.
     */
    public int connectType = -1;
    public Context context = null;
    /**
     * Set true at the end of connect for every type, unsupported ones included, but not when
     * connect returns early on the security check.
     */
    public boolean requested = false;
    public boolean callbackDone = false;
    /**
     * Captured once in the constructor; addCommonParams reads its locale field to fill the locale
     * parameter.
     */
    public Configuration configuration = null;
    /**
     * Extra request headers from connect. Only doPost applies them, and it does so after its
     * defaults, so a caller header with the same name replaces the default.
     */
    public HashMap<String, String> headers = null;
    /**
     * When false, connect skips addCommonParams, so no device fields are added and no "s" value is
     * added for posts.
     */
    public boolean useCommonParams = true;
    /**
     * Static and shared by every instance. It is applied separately as the connect timeout and the
     * read timeout, so a request can wait about 20 s to connect and another 20 s for each read.
     */
    public static int timeoutMillis = 20000;

    /**
     * Reads the resource configuration and initialises SecurityWrapper with the application
     * context on every construction; a null context throws on the first line.
     */
    public HttpConnect(Context context, String str, String str2) {
        this.context = context;
        this.configuration = this.context.getResources().getConfiguration();
        SecurityWrapper.init(this.context.getApplicationContext());
    }

    /**
     * Never overwrites: an existing key keeps its value, so parameters supplied by the caller win
     * over the common ones added later. Nothing happens for a null map or for an empty key or
     * value; for example, an empty IMEI leaves "imei" out rather than sending an empty field.
     */
    public static void putIfNotEmpty(HashMap<String, String> hashMap, String str, String str2) {
        if (hashMap == null || TextUtils.isEmpty(str) || hashMap.containsKey(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        hashMap.put(str, str2);
    }

    /**
     * Collects the values in the map's iteration order and maps null to an empty string; because
     * the map is a HashMap, that order depends on the keys, not on insertion.
     */
    public static ArrayList<String> getValues(HashMap<String, String> hashMap) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            arrayList.add(value);
        }
        return arrayList;
    }

    /**
     * Adds device, app and locale fields to the given map without replacing entries that are
     * already present. For types 3 and 4 it then adds an "s" value that Wave.signValues computes
     * from the values present at that moment.
     */
    public final void addCommonParams(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            return;
        }
        putIfNotEmpty(hashMap, "imei", DeviceIdentifier.getInstance().getImei());
        putIfNotEmpty(hashMap, "vaid", DeviceIdentifier.getInstance().getVaid());
        putIfNotEmpty(hashMap, "model", DeviceInfo2.getModel());
        putIfNotEmpty(hashMap, "from", getPackageName() + "_SysAccountSDK");
        putIfNotEmpty(hashMap, "locale", this.configuration.locale.toString());
        putIfNotEmpty(hashMap, "verCode", "SysAccountSDK_2.0.6.0");
        // The same SdkVersion.code string fills both verCodeInt and sdkVerCodeInt.
        String str = SdkVersion.code;
        putIfNotEmpty(hashMap, "verCodeInt", str);
        putIfNotEmpty(hashMap, "countryCode", "CN");
        putIfNotEmpty(hashMap, "apkVerCode", AccountFeatures.getVersionName());
        putIfNotEmpty(hashMap, "apkVerCodeInt", String.valueOf(AccountFeatures.getVersionCode()));
        putIfNotEmpty(hashMap, "sdkVerCode", "2.0.6.0");
        putIfNotEmpty(hashMap, "sdkVerCodeInt", str);
        putIfNotEmpty(hashMap, "cs", String.valueOf(0));
        // Any exception from the region lookup is swallowed, so the request still goes out, just
        // without regionCode; the code is fetched twice, once for the check and once for the
        // value.
        try {
            if (!TextUtils.isEmpty(AccountBase.getInstance().getRegionCode())) {
                putIfNotEmpty(hashMap, "regionCode", AccountBase.getInstance().getRegionCode());
            }
        } catch (Exception e) {
        }
        // multipart and post requests carry an extra "s" parameter computed from the values
        if (this.connectType == 3 || this.connectType == 4) {
            // Must run after every other put, because its input is every value already in the map.
            // The URL-decoded result is stored; any failure is logged and leaves "s" out, and a
            // caller-supplied "s" is never replaced.
            try {
                putIfNotEmpty(hashMap, "s", URLDecoder.decode(Wave.signValues(this.context, getValues(hashMap)), "utf-8"));
            } catch (Throwable th) {
                Logger.error("HttpConnect", "", th);
            }
        }
    }

    /**
     * Blocks until the chosen sender finishes, because the senders perform the network I/O
     * directly. The type selects the sender: 2 is GET, 3 is multipart POST and 4 is form POST.
     */
    public void connect(String str, HashMap<String, String> hashMap, HashMap<String, String> hashMap2, int i, int i2, Object obj, ConnectCallback connectCallback) {
        this.callback = connectCallback;
        // When SecurityWrapper is enabled but not working, the request is dropped with code 201
        // before the tag, URL or params are stored, so the callback receives the tag left by an
        // earlier connect, or null on a new instance.
        if (SecurityWrapper.isEnabled() && !SecurityWrapper.isWorking()) {
            if (this.callback == null || this.callbackDone) {
                return;
            }
            Logger.warn("HttpConnect", "SecurityWrap is not work");
            this.callback.onResult(this, this.callbackTag, 201, null);
            return;
        }
        this.callbackTag = obj;
        this.url = str;
        // A null params map is replaced so that addCommonParams and the senders always have a map
        // to fill and iterate.
        if (hashMap2 == null) {
            hashMap2 = new HashMap<>();
        }
        this.params = hashMap2;
        this.headers = hashMap;
        // Stored before addCommonParams because that method reads connectType to decide whether to
        // add the "s" value.
        this.connectType = i;
        if (this.useCommonParams) {
            addCommonParams(hashMap2);
        }
        switch (i) {
            // Type 1 falls through to default and is treated as unsupported; for these types only
            // a warning is logged and no callback is made.
            case 1:
            default:
                Logger.warn("HttpConnect", "connect, unsupport connect type: " + i);
                break;
            case 2:
                Logger.debug("HttpConnect", "connect get");
                doGet(this.url, i);
                break;
            case 3:
                Logger.debug("HttpConnect", "connect post multipart");
                doMultipartPost(this.url, i);
                break;
            case 4:
                Logger.debug("HttpConnect", "connect post param");
                doPost(this.url);
                break;
        }
        this.requested = true;
    }

    public void cancel() {
    }

    /**
     * Puts the params in the URL as a query string, appends an "s" value that Wave.signQuery
     * computes over that full URL, and then reports the status through the callback.
     */
    public final void doGet(String str, int i) {
        HashMap<String, String> hashMap = this.params;
        String str2;
        try {
            str2 = "";
            // Each pair is prefixed with "&"; for example, {a=1, b=x y} yields "&a=1&b=x+y", in
            // HashMap order. A null value makes URLEncoder.encode throw, which ends the request
            // here with code 201.
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                str2 = (str2 + "&") + URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
            }
        } catch (Exception e5) {
            Logger.error("HttpConnect", "", e5);
            if (this.callback != null && !this.callbackDone) {
                this.callback.onResult(this, this.callbackTag, 201, null);
            }
            return;
        }
        if (!str2.equals("")) {
            str = str + str2.replaceFirst("&", "?");
        }
        // Computed over the URL with its query and then appended as one more parameter, so
        // Wave.signQuery never sees the "s" value itself.
        String str3 = "&s=" + Wave.signQuery(this.context, str);
        String str5 = str + str3;
        HttpsURLConnection httpsURLConnection = null;
        try {
            try {
                // The cast requires an https URL; a plain http URL throws ClassCastException here,
                // which the catch below reports as 202.
                httpsURLConnection = (HttpsURLConnection) new URL(str5).openConnection();
                httpsURLConnection.setReadTimeout(timeoutMillis);
                httpsURLConnection.setConnectTimeout(timeoutMillis);
                httpsURLConnection.setRequestMethod("GET");
                httpsURLConnection.setUseCaches(false);
                httpsURLConnection.setRequestProperty("Charset", "UTF-8");
                httpsURLConnection.setRequestProperty("accept", "text/html");
                httpsURLConnection.setRequestProperty("Accept-Encoding", "identity");
                httpsURLConnection.setRequestProperty("accept-charset", "UTF-8");
                httpsURLConnection.setRequestProperty("connection", "Keep-Alive");
                httpsURLConnection.setRequestProperty("User-Agent", USER_AGENT);
                // This is a static setting: it changes redirect following for every
                // HttpURLConnection created afterwards in the process, not only for this one.
                HttpURLConnection.setFollowRedirects(true);
                int responseCode = httpsURLConnection.getResponseCode();
                if (httpsURLConnection.getResponseCode() == 200) {
                    String readStream = StreamUtils.readStream(httpsURLConnection.getInputStream());
                    // Only a 200 counts as success. The body is read in full and passed with code
                    // 300, then callback is cleared so the shared catch cannot report again for
                    // this request.
                    if (this.callback != null && !this.callbackDone) {
                        this.callback.onResult(this, this.callbackTag, 300, readStream);
                        this.callback = null;
                    }
                } else {
                    Logger.warn("HttpConnect", "doHttpClientConnect, status code error, status code is " + responseCode);
                    if (this.callback != null && !this.callbackDone) {
                        this.callback.onResult(this, this.callbackTag, 202, null);
                        this.callback = null;
                    }
                }
                // A disconnect error is only logged, so it never changes the result that was
                // already reported.
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception e) {
                        Logger.error("HttpConnect", "", e);
                    }
                }
            } catch (Exception e2) {
                Logger.error("HttpConnect", "", e2);
                if (this.callback != null && !this.callbackDone) {
                    this.callback.onResult(this, this.callbackTag, 202, null);
                }
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception e3) {
                        Logger.error("HttpConnect", "", e3);
                    }
                }
            }
        } catch (Throwable th) {
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (Exception e4) {
                    Logger.error("HttpConnect", "", e4);
                }
            }
            throw th;
        }
    }

    /**
     * Sends each non-empty parameter as a text/plain part of a multipart/form-data body, using a
     * random UUID as the boundary, and reports the status the same way doGet does. The params,
     * including the "s" value from addCommonParams, travel in the body rather than in the URL.
     */
    public final void doMultipartPost(String str, int i) {
        HashMap<String, String> hashMap = this.params;
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        HashMap<String, String> hashMap2 = new HashMap<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Empty keys and values are dropped, and both keys and values are URL-encoded, so a
            // value "a b" arrives in its part as "a+b" rather than as raw text.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                try {
                    hashMap2.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value, "UTF-8"));
                } catch (Exception e) {
                    Logger.error("HttpConnect", "", e);
                    if (this.callback == null || this.callbackDone) {
                        return;
                    }
                    this.callback.onResult(this, this.callbackTag, 201, null);
                    return;
                }
            }
        }
        HttpsURLConnection httpsURLConnection = null;
        try {
            try {
                // A fresh random UUID is generated for each request. It is declared as the
                // boundary in Content-Type and must match every delimiter written below.
                String uuid = UUID.randomUUID().toString();
                httpsURLConnection = (HttpsURLConnection) new URL(str).openConnection();
                httpsURLConnection.setConnectTimeout(timeoutMillis);
                httpsURLConnection.setReadTimeout(timeoutMillis);
                httpsURLConnection.setUseCaches(false);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setRequestProperty("Charset", "UTF-8");
                httpsURLConnection.setRequestProperty("accept", "text/html");
                httpsURLConnection.setRequestProperty("accept-charset", "UTF-8");
                httpsURLConnection.setRequestProperty("Accept-Encoding", "identity");
                httpsURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + uuid);
                DataOutputStream dataOutputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                // The closing delimiter "--boundary--\r\n" is written after all the parts;
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] bytes = ("--" + uuid + "--\r\n").getBytes();
                if (!hashMap2.isEmpty()) {
                    for (Map.Entry<String, String> entry2 : hashMap2.entrySet()) {
                        String key2 = entry2.getKey();
                        String value2 = entry2.getValue();
                        String str2 = "Content-Disposition: form-data; name=\"" + key2 + "\"";
                        // Writes one part per entry: the opening delimiter, a Content-Disposition
                        // line naming the field, the two part headers, a blank line, and then the
                        // value followed by CRLF. With no parameters, only the closing delimiter
                        // is sent.
                        dataOutputStream.write(("--" + uuid + "\r\n" + str2 + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: 8bit\r\n\r\n" + value2 + "\r\n").getBytes());
                    }
                }
                dataOutputStream.write(bytes);
                dataOutputStream.flush();
                // The stream is closed before the status is read, which completes the request
                // body.
                dataOutputStream.close();
                int responseCode = httpsURLConnection.getResponseCode();
                if (httpsURLConnection.getResponseCode() == 200) {
                    String readStream = StreamUtils.readStream(httpsURLConnection.getInputStream());
                    if (this.callback != null && !this.callbackDone) {
                        this.callback.onResult(this, this.callbackTag, 300, readStream);
                        this.callback = null;
                    }
                } else {
                    Logger.warn("HttpConnect", "doHttpClientConnect, status code error, status code is " + responseCode);
                    if (this.callback != null && !this.callbackDone) {
                        this.callback.onResult(this, this.callbackTag, 202, null);
                        this.callback = null;
                    }
                }
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception e2) {
                        Logger.error("HttpConnect", "", e2);
                    }
                }
            } catch (Exception e4) {
                Logger.error("HttpConnect", "", e4);
                if (this.callback != null && !this.callbackDone) {
                    this.callback.onResult(this, this.callbackTag, 202, null);
                }
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception e5) {
                        Logger.error("HttpConnect", "", e5);
                    }
                }
            }
        } catch (Throwable th) {
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (Exception e3) {
                    Logger.error("HttpConnect", "", e3);
                }
            }
            throw th;
        }
    }

    /**
     * Encrypts the non-empty parameters through SecurityWrapper, sends them as a key=value&...
     * body, and decrypts a 200 response before handing it to the callback.
     */
    public final void doPost(String str) {
        HashMap<String, String> hashMap = this.params;
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // Entries with an empty key or value are left out of both the encryption input and the
        // body.
        HashMap<String, String> hashMap2 = new HashMap<>();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                try {
                    hashMap2.put(key, value);
                } catch (Exception e) {
                    Logger.error("HttpConnect", "", e);
                    if (this.callback == null || this.callbackDone) {
                        return;
                    }
                    this.callback.onResult(this, this.callbackTag, 201, null);
                    return;
                }
            }
        }
        Uri.Builder builder = new Uri.Builder();
        try {
            // The map returned by SecurityWrapper.encrypt is what actually gets sent. Its empty
            // entries are skipped as well, and Uri.Builder percent-encodes each key and value it
            // appends.
            for (Map.Entry<String, String> entry2 : SecurityWrapper.encrypt(hashMap2).entrySet()) {
                String key2 = entry2.getKey();
                String value2 = entry2.getValue();
                if (!TextUtils.isEmpty(key2) && !TextUtils.isEmpty(value2)) {
                    builder.appendQueryParameter(key2, value2);
                }
            }
        } catch (Throwable th3) {
            Logger.error("HttpConnect", "", th3);
            if (this.callback != null && !this.callbackDone) {
                Logger.warn("HttpConnect", "SecurityWrap error");
                this.callback.onResult(this, this.callbackTag, 201, null);
            }
            return;
        }
        String encodedQuery = builder.build().getEncodedQuery();
        HttpsURLConnection httpsURLConnection = null;
        try {
            try {
                httpsURLConnection = (HttpsURLConnection) new URL(str).openConnection();
                httpsURLConnection.setConnectTimeout(timeoutMillis);
                httpsURLConnection.setReadTimeout(timeoutMillis);
                httpsURLConnection.setUseCaches(false);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setRequestProperty("Charset", "UTF-8");
                httpsURLConnection.setRequestProperty("accept-charset", "UTF-8");
                httpsURLConnection.setRequestProperty("connection", "Keep-Alive");
                httpsURLConnection.setRequestProperty("User-Agent", USER_AGENT);
                // Caller headers are applied after the defaults, so a header with the same name,
                // such as User-Agent, replaces the default value; empty names and values are
                // skipped.
                HashMap<String, String> hashMap3 = this.headers;
                if (hashMap3 != null) {
                    for (Map.Entry<String, String> entry3 : hashMap3.entrySet()) {
                        String key3 = entry3.getKey();
                        String value3 = entry3.getValue();
                        if (!TextUtils.isEmpty(key3) && !TextUtils.isEmpty(value3)) {
                            httpsURLConnection.setRequestProperty(key3, value3);
                        }
                    }
                }
                DataOutputStream dataOutputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                // The body is written only when there were plain parameters and
                // AccountFeatures.isQueryValid accepts the encoded query; otherwise the POST goes
                // out with an empty body.
                if (!hashMap2.isEmpty() && AccountFeatures.isQueryValid(encodedQuery)) {
                    dataOutputStream.write(encodedQuery.getBytes(Charset.forName("UTF-8")));
                }
                dataOutputStream.flush();
                dataOutputStream.close();
                int responseCode = httpsURLConnection.getResponseCode();
                if (httpsURLConnection.getResponseCode() == 200) {
                    // Unlike the other senders, this one passes the 200 body through
                    // SecurityWrapper.decrypt, and the callback receives the decrypted text with
                    // code 300.
                    String decrypt = SecurityWrapper.decrypt(StreamUtils.readStream(httpsURLConnection.getInputStream()));
                    if (this.callback != null && !this.callbackDone) {
                        this.callback.onResult(this, this.callbackTag, 300, decrypt);
                        this.callback = null;
                    }
                } else {
                    Logger.warn("HttpConnect", "doHttpClientConnect, status code error, status code is " + responseCode);
                    if (this.callback != null && !this.callbackDone) {
                        this.callback.onResult(this, this.callbackTag, 202, null);
                        this.callback = null;
                    }
                }
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception e2) {
                        Logger.error("HttpConnect", "", e2);
                    }
                }
            } catch (Throwable th) {
                Logger.error("HttpConnect", "", th);
                if (this.callback != null && !this.callbackDone) {
                    this.callback.onResult(this, this.callbackTag, 202, null);
                }
                if (httpsURLConnection != null) {
                    try {
                        httpsURLConnection.disconnect();
                    } catch (Exception e3) {
                        Logger.error("HttpConnect", "", e3);
                    }
                }
            }
        } catch (Throwable th2) {
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (Exception e4) {
                    Logger.error("HttpConnect", "", e4);
                }
            }
            throw th2;
        }
    }

    /**
     * Supplies the app package name for the "from" parameter, which becomes
     * "<package>_SysAccountSDK".
     */
    public final String getPackageName() {
        String packageName = this.context.getPackageName();
        Logger.debug("HttpConnect", "packageNames=" + packageName);
        return packageName;
    }
}
