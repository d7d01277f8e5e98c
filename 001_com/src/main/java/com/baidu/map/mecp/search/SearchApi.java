/*
 * Sends an indoor POI keyword search for one building to a remote endpoint as an encrypted POST
 * and reports the outcome to a single registered listener. Callers reach one shared instance
 * through getInstance(), so the listener field is shared by everyone who uses it. getIndoorSearch
 * builds the request and hands it off, and indoorSearchResponseHandler later reads whichever
 * listener is set when the response arrives.
 */
package com.baidu.map.mecp.search;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.map.mecp.config.ConfigStore;
import com.baidu.map.mecp.http.HttpClient;
import com.baidu.map.mecp.http.HttpClientManager;
import com.baidu.map.mecp.search.listener.OnIndoorSearchListener;
import com.baidu.map.mecp.search.model.IndoorSearchPoi;
import com.baidu.map.mecp.util.ChannelConfig;
import com.baidu.map.mecp.util.MecpResponseParser;
import com.baidu.map.mecp.util.ParkDataHub;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 搜索API功能接口
 */
public class SearchApi {

    /**
     * Setting a new listener replaces the earlier one for every caller; it can be set after the
     * request as long as it is set before the response returns.
     */
    OnIndoorSearchListener indoorSearchListener;

    private SearchApi(){
    }

    /**
     * The instance is created once, when the JVM first initializes HOLDER.
     */
    public static SearchApi getInstance() {
        return HOLDER.mInstance;
    }


    /**
     * 搜索室内POI
     * @param longitude 经度
     * @param latitude 纬度
     * @param bid 建筑ID，为空时不发起请求
     * @param kw 搜索关键词
     * @param floor 楼层
     * @return 请求已发出时返回true
     */
    public boolean getIndoorSearch(double longitude, double latitude, String bid, String kw, String floor) {
        // A null or empty bid returns false before any request, and no listener callback follows.
        if(TextUtils.isEmpty(bid)) {
            return false;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("oem", "exampleoem");
            params.put("mb", Build.PRODUCT);
            params.put("os", "android" + Build.VERSION.RELEASE);
            params.put("cuid", ConfigStore.getInstance().getCuid());
            params.put("sdkVer", "1.3.2");
            params.put("mpk", ChannelConfig.mpk);
            params.put("bid", bid);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("wd", kw);
            params.put("floor", floor);
            // Paging is fixed to the first page ("0") with up to 20 results; both go as strings,
            // while coordinates go as numbers.
            params.put("current", String.valueOf(0));
            params.put("pageSize", String.valueOf(20));

            HttpClientManager.encryptPost("https://newclient.map.baidu.com/client/infopass/infopass/mecp", "getIndoorSearch", params, indoorSearchResponseHandler);

            // True only means encryptPost returned without throwing; results come later through
            // indoorSearchResponseHandler.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private HttpClient.ProtoResultCallback indoorSearchResponseHandler = new HttpClient.ProtoResultCallback() {
        @Override
        public void onFailed(HttpClient.HttpStateError error) {
            if (indoorSearchListener != null) {
                // Transport errors become codes through ParkDataHub.toErrorCode before the
                // listener sees them.
                indoorSearchListener.onFailure(ParkDataHub.toErrorCode(error));
            }
        }

        @Override
        public void onSuccess(String response) {
            // A null response or no registered listener drops the result without notice; a body
            // that fails to parse gives an empty list.
            if (response != null && indoorSearchListener != null) {
                List<IndoorSearchPoi> resp = MecpResponseParser.parseIndoorSearchPois(response);
                // A null parse result is dropped without calling the listener.
                if (resp != null) {
                    indoorSearchListener.onIndoorSearch(resp);
                }
            }

        }
    };


    public void setIndoorSearchListener(OnIndoorSearchListener indoorSearchListener) {
        this.indoorSearchListener = indoorSearchListener;
    }


    public static class HOLDER {
        private static SearchApi mInstance = new SearchApi();

        private HOLDER() {
        }
    }
}
