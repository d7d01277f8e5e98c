/*
 * Posts a JSON body to the server, gzip-compressed and then encrypted: AES with a shared token,
 * key and IV for normal calls, or RSA with a private key for login calls. It then turns the reply
 * into a status code and a JSONObject for a XyCallBack. run() checks a process-wide back-off time
 * and loads cached token and keys when any is missing. It then opens the connection, writes the
 * encrypted content and decodes the reply according to its nz and crypt headers. setHttpHeader
 * adds the request headers and rewrites content with device fields and, for token calls, a
 * signature built by getSI. The token, AES key, AES IV and next-request time are static, so every
 * instance shares them.
 */
package cn.com.xy.sms.sdk.net;

import android.text.TextUtils;
import android.util.Log;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;
import cn.com.xy.sms.sdk.dex.DexUtil;
import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.net.util.AESUtils;
import cn.com.xy.sms.sdk.net.util.Base64;
import cn.com.xy.sms.sdk.net.util.RSAUtils;
import cn.com.xy.sms.sdk.util.DuoquUtils;
import cn.com.xy.sms.sdk.util.FileUtils;
import cn.com.xy.sms.sdk.util.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	新加密接口版本2
 */
public class NewXyHttpRunnableV2 extends BaseHttpRunnable {
	
	public static final String SDK_API_VERSION = "2";
	
	/**
	 * Keys for SysParamEntityManager; run reads the first three to restore the token, AES key and
	 * AES IV after they were lost from memory.
	 */
	public static final String V2_TOKEN = "token_v2";
	public static final String V2_AESKEY = "aesKey_v2"; 
	public static final String V2_AESIV = "aesIv_v2";
	public static final String V2_RESPONSE_URL =  "responseUrl_v2";
	
	// 密文类型
	private static final String CRYPT_TYPE_AES = "3";
	private static final String CRYPT_TYPE_RSA_PRI = "2";
	
	/**
	 * setHttpHeader sends "1" as the nz header on every request; a response is un-gzipped only
	 * when its nz header equals "1".
	 */
	private static final String NZ_TYPE_YES = "1";
	/**
	 * A response crypt header of "0", or no crypt header, means the reply body is not encrypted.
	 */
	private static final String CRYPT_TYPE_NULL = "0";
	private static final String CRYPT_TYPE_RSA_PUB = "1";
	private static final String NZ_TYPE_NO = "0";
	
	
	private static final String KEY_X = "x";
	private static final String KEY_API_VER = "apiver";
	private static final String KEY_SDK_VER = "sdkver";
	private static final String KEY_UI_VER = "uiver";
	private static final String KEY_AI = "ai";
	private static final String KEY_CHAN = "chan";
	private static final String KEY_P = "p";
	private static final String KEY_DP = "dp";
	private static final String KEY_NZ = "nz";
	private static final String KEY_CRYPT = "crypt";
	private static final String KEY_TOKEN = "tk";
	private static final String KEY_SI = "si";
	private static final String KEY_NET = "net"; 
	
	public static final String REQUEST_SIGNKEY_STR = "&signKey=";
	public static final String REQUEST_EQUALS_CHAR ="=";
	public static final String REQUEST_AND_CHAR ="&";
	public static final String REQUEST_EMPTY_CHAR ="";
	
	
	/**
	 * Set only by updateTokenAndKeys; shared by all requests, so replacing them affects every
	 * later non-login request.
	 */
	private static String mNewToken = null;
	private static byte[] mNewAESKey = null;
	private static byte[] mNewAESIv = null;
	
	public static String getmNewToken() {
		return mNewToken;
	}

	/**
	 * Written by callBack when the server answers 2002; run refuses to send until the clock
	 * reaches this value.
	 */
	private static synchronized void setsNextRequestTime(
			long sNextRequestTime) {
		NewXyHttpRunnableV2.sNextRequestTime = sNextRequestTime;
	}

	private static long sNextRequestTime = 0;
	
	
	public NewXyHttpRunnableV2(String content, String url, XyCallBack callBack,
			boolean isLogin, Map<String, String> head) {
		super(content, null, url, isLogin, "", callBack, true);
	}
	


	/**
	 * 加密请求数据
	 */
	private static byte[] genRequestByteArray(boolean isLogin, String content){
		// Null or empty content yields null, and run then sends an empty body.
		byte[] data = null;
		try
		{
			if (StringUtils.isNull(content))
			{
				return data;
			}
			// Compression happens before encryption, which matches the nz value of "1" sent in the
			// headers.
			data =  StringUtils.compressGZip(content.getBytes("UTF-8"));
			if (!isLogin) {
				data = AESUtils.encrypt(data, mNewAESKey, mNewAESIv);
			} else {
				 data = RSAUtils.encryptByPrivateKey(data, NewXyHttpRunnable.getRsaPrvKey());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * 解析解压后的返回结果
	 */
	private static String genResponse(boolean isLogin, byte[] data, String nz, String crypt){
		// The value returned is null on any failure, and run reports that as -7 "other exception".
		String content = null;
		LogManager.e("v2_update", "nz : " + nz + " crypt :" + crypt);
		try
		{
			byte[] result  = null;
			// 1.解密
			if(crypt == null || CRYPT_TYPE_NULL.equals(crypt)) {
				result = data;
			}else if(!isLogin){
				result = AESUtils.decrypt(data, mNewAESKey, mNewAESIv);
			}else{
				result = RSAUtils.decryptByPrivateKey2048(data, NewXyHttpRunnable.getRsaPrvKey());
			} 
						
			// A missing nz header also means plain UTF-8, with no gunzip.
			if(!NZ_TYPE_YES.equals(nz))
			{
				content = new String(result, "UTF-8");
			}else{
				byte[] end = StringUtils.uncompressGZip(result);
				content = new String(end,"UTF-8");
			}	
			
		}catch(Throwable e){
			LogManager.e("zhao", "getResponse error:" + e.toString());	
		}
		return content;
	}
	   
	
	/**
	 * Replaces all three values together; the key and IV are given as Base64 text.
	 */
	public static void updateTokenAndKeys(String newToken, String aesKeyBase64,String aesIvBase64) {
		mNewToken = newToken;
		mNewAESKey = Base64.decode(aesKeyBase64);
		mNewAESIv = Base64.decode(aesIvBase64);
	}
	
	
	@Override
	public void callBack(int status, String body) {
		logInfo(mUrlTag, false);
		if (callBack == null) {
			return;
		}
		JSONObject destBody = null;
		try {
			// A non-zero status here is a local code from run, and body is only a text message, so
			// it is wrapped as {"desc": body}; an empty message gives {}.
			if(status != 0) {
			    destBody = new JSONObject();
                if(!TextUtils.isEmpty(body)) {
                	destBody.put("desc", body);
                	LogManager.e(
        					"v2_update",
        					"desc : " + body);
                }
			} else {
				// Status 0 means body is the server's JSON, and its "status" field replaces the
				// local status; unparsable JSON is caught and reported as -7 with an empty object.
				destBody = new JSONObject(body);
				status = destBody.optInt("status");
				// A server status of 1 to 999 counts as success: 200 becomes 0, while 1000 or
				// above is passed on unchanged.
				if (status > 0 && status < 1000) {
					status = 0;
				} else if (status == 3012 || status == 3013) {
	    			// For non-login calls, a token error starts a new token request, but the
	    			// caller still receives 3012 or 3013.
	    			if (!isLogin) {
                    	NetUtilV2
						.queryNewTokenRequest(true,
								null);
                    }
				} else if (status == 2002) {
					destBody = new JSONObject(body);
					if (destBody != null) {
						JSONObject errorBody = destBody.optJSONObject("body");
						// 通知接口的下次请求时间
						if (errorBody == null) {
							// With no "body" object the back-off is 15000 ms; otherwise it uses
							// "delaytime" in ms, and a missing delaytime gives 0, so there is no
							// wait.
							setsNextRequestTime(System
									.currentTimeMillis()
									+ 15000L);
						} else {
							setsNextRequestTime(System
									.currentTimeMillis()
									+ errorBody.optInt("delaytime"));
						}
					}
				}
			}
		} catch (Exception e) {
			LogManager.e("v2_update", "callBack error:" + e.toString());
			status = -7;
			destBody = new JSONObject();
		}
		callBack.execute(status, destBody);
	}
	

	@Override
	public void run() {
		mUrlTag = getRequestUrlTagV2(url);
        logInfo(mUrlTag, true);
		// The back-off is checked before any network work; a blocked call reports -7 "system is
		// busy".
		boolean canSendRequest = System.currentTimeMillis() >= sNextRequestTime;
		if (!canSendRequest) {
			callBack(-7, "system is busy");
			LogManager.e("XIAOYUAN",
					("System is very busy !!!!!!!! Next request time must be in later "
							+ (sNextRequestTime - System.currentTimeMillis())
							/ 1000 + ""));
			return;				
		}
		HttpURLConnection conn = null;
		InputStream inStream = null;
		OutputStream outStream = null;
		
		// Token calls need all three values, so the cached ones are restored when any is missing;
		// they may still be empty if nothing was ever cached.
		if (!isLogin && (StringUtils.isNull(mNewToken) || mNewAESKey == null || mNewAESIv == null)) {
			String tk = SysParamEntityManager.getStringParam(Constant.getContext(), V2_TOKEN);
			String aesKey = SysParamEntityManager.getStringParam(Constant.getContext(), V2_AESKEY);
			String aesIv = SysParamEntityManager.getStringParam(Constant.getContext(), V2_AESIV);
			LogManager.e("v2_update", "get token from cache");

			updateTokenAndKeys(tk , aesKey, aesIv);
		}

		
		try {
			conn = getHttpURLConnection();
			if (conn != null) {
				conn.connect();
				outStream = conn.getOutputStream();
				// content is read only now, so any rewrite setHttpHeader made to it before this
				// point is what gets encrypted and sent.
				byte[] post_data = genRequestByteArray(isLogin,content);
				if (post_data != null) {
					outStream.write(post_data, 0, post_data.length);
				}
				outStream.flush();
				int responseCode = conn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// On a 200 reply, an XY-ERR-CODE header wins over the body and its integer
					// value becomes the status; a non-numeric value ends in the catch as -7.
					String errCode = conn.getHeaderField("XY-ERR-CODE");
					if (!StringUtils.isNull(errCode)) {
						callBack(Integer.parseInt(errCode), "");
						return;
					}

					inStream = conn.getInputStream();
					byte[] inputData = FileUtils.getInputStream(inStream);
					int dataLength = inputData.length;
					logNetInfo(content, dataLength);
					// 26214400 bytes is 25 × 1024 × 1024; a larger reply, already read in full, is
					// reported as -9.
					if (dataLength > 26214400L) {
						callBack(-9, "");
						return;
					}
					if (dataLength != 0) {
						String nz = conn.getHeaderField(KEY_NZ);
						String crypt = conn.getHeaderField("crypt");
						String body = genResponse(isLogin, inputData, nz, crypt);
						LogManager.e("v2_update", "response url:" + url);
						LogManager.e("v2_update", "response data:" + body);
						LogManager.e("v2_update", "--------------------------------------------------");
						if (body == null) {
							callBack(-7, "other exception");
							return;
						}
						callBack(0, body);
					} else {
						// A 200 reply with an empty body is reported as -5.
						callBack(-5, "");
						return;
					}
				} else if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
					// On 204, only an XY-ERR-CODE header produces a callback; without one, run
					// returns and the caller's callback is not invoked.
					String errCode = conn.getHeaderField("XY-ERR-CODE");
					if (!StringUtils.isNull(errCode)) {
						callBack(Integer.parseInt(errCode),
								"token refresh");
					} else {
						return;
					}
				} else {
					// Any other HTTP code is reported as -8, with the code as text, for example
					// "500".
					callBack(-8, responseCode + "");
					return;
				}
			} else {
				callBack(-7, "http null");
			}
		} catch (Throwable e) {
			LogManager.w("NewHttpRunnable", "run ", e);
			// The classes are compared exactly, so subclasses of these exceptions fall through to
			// -7.
			if (e.getClass() == SocketTimeoutException.class) {
				callBack(-6, "time out!");
			} else if (e.getClass() == SSLHandshakeException.class) {
				callBack(-12, "ssl error");
			} else {
				callBack(-7, "other exception");
			}
		} finally {
			// Streams are closed and the connection is dropped on every path, and errors during
			// cleanup are ignored.
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (outStream != null) {
					outStream.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Throwable ex) {

			}
		}
	}


	@Override
	public void setHttpHeader(HttpHeaderDto httpHeader, boolean isLogin,
			String url, HttpURLConnection conn) throws Exception {
		// The same map feeds both the request properties and the signature input to getSI, so
		// every header value here is also signed.
		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put(KEY_CHAN, XyHttpRunnable.getAppKey());
		headMap.put(KEY_SDK_VER, NetUtil.APPVERSION);
		headMap.put(KEY_UI_VER, DexUtil.getUIVersion());
		headMap.put(KEY_API_VER, SDK_API_VERSION);
		String pn = DuoquUtils.getPid();
		// dp is the MD5 of the pid, or empty when there is no pid, and in that case getSI returns
		// "".
		String dp = !StringUtils.isNull(pn) ? StringUtils.getMD5(pn) : "";
		headMap.put(KEY_DP, dp);
		
		headMap.put(KEY_NZ, NZ_TYPE_YES);
		if (!isLogin) {
				headMap.put(KEY_TOKEN, mNewToken);
        		headMap.put(KEY_CRYPT, CRYPT_TYPE_AES);
        } else {
        		headMap.put(KEY_CRYPT, CRYPT_TYPE_RSA_PRI);
        }
		conn.addRequestProperty("Content-Type", "application/octet-stream");
		
		conn.addRequestProperty(KEY_API_VER, headMap.get(KEY_API_VER));
		conn.addRequestProperty(KEY_NZ, headMap.get(KEY_NZ));
		conn.addRequestProperty(KEY_UI_VER, headMap.get(KEY_UI_VER));
		conn.addRequestProperty(KEY_SDK_VER, headMap.get(KEY_SDK_VER));
		conn.addRequestProperty(KEY_CHAN, headMap.get(KEY_CHAN));
		conn.addRequestProperty(KEY_DP, headMap.get(KEY_DP));
		if (!isLogin) {
			conn.addRequestProperty(KEY_TOKEN, headMap.get(KEY_TOKEN));
			conn.addRequestProperty(KEY_CRYPT, headMap.get(KEY_CRYPT));
		} else {
			conn.addRequestProperty(KEY_CRYPT, headMap.get(KEY_CRYPT));
		}
		// Replaces the request body with the enriched JSON that run will encrypt.
		this.content = addBodyProperty(content,headMap, isLogin);
	}


	/**
	 * Adds the ai, x and p fields; for non-login calls it also adds net and then si. If content is
	 * not valid JSON, it is returned unchanged.
	 */
	private String addBodyProperty(String content, Map<String, String> head, boolean isLogin) {
		JSONObject bodyJson;
		try {
			bodyJson = new JSONObject(content);
			bodyJson.put(KEY_AI, DuoquUtils.getAI());
			bodyJson.put(KEY_X, DuoquUtils.getXid());
			bodyJson.put(KEY_P, DuoquUtils.getPid());
			if(!isLogin){
				int nt = getCurrentNetType();
				bodyJson.put(KEY_NET, String.valueOf(nt));
				// si is computed after net is added, so net is signed, but si itself is not part
				// of the signed string.
				String signInfo = getSI(bodyJson, head);
				bodyJson.put(KEY_SI, signInfo);
			}
			content = bodyJson.toString();
		} catch (JSONException e) {
			Log.i("NewXyHttpRunnable", e.toString());
		}
	
		return content;
	}
	
	/**
	 * Merges non-empty header values and body values into a TreeMap, sorted by key, with body
	 * values overwriting headers on equal keys; JSONArray values are skipped. It joins them as
	 * "k=v&k=v", appends "&signKey=" plus the last 10 characters of dp and of the RSA key, and
	 * returns the MD5. For example, headers {apiver=2} and body {ai=A} give
	 * "ai=A&apiver=2&signKey=…".
	 */
	private String getSI(JSONObject body, Map<String, String> destHead) {
		try {
			if (null != body) {
				Map<String, String> destMap = new TreeMap<String, String>();
				List<String> destHeadKey = new ArrayList<String>(
						destHead.keySet());
				String temp = null;
				for (String key : destHeadKey) {
					temp = destHead.get(key);
					if (!StringUtils.isNull(temp)) {
						destMap.put(key, temp);
					}
				}
				Iterator<String> keys = body.keys();
				if (keys != null) {
					while (keys.hasNext()) {
						String key = keys.next();
						Object o = body.opt(key);
						if (o instanceof JSONArray) {
							continue;
						}
						// A nested JSONObject is signed as its JSON text.
						String obj = o.toString();
						if (StringUtils.isNull(obj)) {
							continue;
						}
						destMap.put(key, obj);
					}
				}

				List<String> keyList = new ArrayList<String>(destMap.keySet());
				StringBuffer destStr = new StringBuffer();
				if (keyList != null) {
					for (int keyIndex = 0; keyIndex < keyList.size(); keyIndex++) {
						String key = keyList.get(keyIndex);
						destStr.append(key);
						destStr.append(REQUEST_EQUALS_CHAR);
						destStr.append(destMap.get(key));
						if (keyIndex != keyList.size() - 1) {
							destStr.append(REQUEST_AND_CHAR);
						}
					}
				}
				String dp = destHead.get("dp");
				String key = NewXyHttpRunnable.getRsaPrvKey();
				// If dp or the key has 10 characters or fewer, or is missing, no signature is made
				// and "" is returned.
				if (dp != null && dp.length() > 10 && key != null
						&& key.length() > 10) {
					StringBuffer buff = new StringBuffer();
					buff.append(destStr.toString());
					buff.append(REQUEST_SIGNKEY_STR);
					String tmpDp = dp.substring(dp.length() - 10, dp.length());
					buff.append(tmpDp);
					String tmpKey = key.substring(key.length() - 10, key.length());
					buff.append(tmpKey);
					String md5Str = StringUtils.getMD5(buff.toString());
					return md5Str;
				}
			}
		} catch (Throwable e) {
			LogManager.e("zhao", "getSI:" + e.toString());
		}
		return "";
		
	}

}
