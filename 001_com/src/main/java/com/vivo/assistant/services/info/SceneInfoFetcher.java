/*
 * Fetches scene data for a subclass by posting its query to its URL through NetManager and turning
 * the response into a SceneInfo with initInfo, retrying once when the reply parses to null with
 * return code 24.
 */
package com.vivo.assistant.services.info;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;
import app.log3.JoviLog;
import city.net.NetManager;
import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;

public abstract class SceneInfoFetcher<T extends SceneInfo> {

    /**
     * Starts empty, so a retry happens only if initInfo sets it to BAD_RETCODE before returning
     * null.
     */
    protected String mRetCode = "";

    public String getRetCode() {
        return mRetCode;
    }
    public static final String BAD_RETCODE = "24";
    private static final String TAG = "InitSceneInfo";
    private Context mContext;

    public abstract T initInfo(String responseStr);

    /**
     * Blocks the calling thread for the network calls and, on a retry, for a further 5 seconds. An
     * empty first response is reported and gives null; the result of the second response is
     * returned as is, even if null.
     */
    @Nullable
    public T getSceneInfo() {
        String netString = NetManager.getInstance().postRequest(getQueryUrl(), getBulidQueryString());
        JoviLog.debugPrivate(TAG, "netString=" + netString);
        if (!TextUtils.isEmpty(netString)) {
            T sceneInfo = initInfo(netString);
            //返回为空，且retcode=24，会进行第二次请求
            if (sceneInfo == null && TextUtils.equals(BAD_RETCODE,getRetCode())){
                JoviLog.debug(TAG,"it is bad request so do it second!!");
                try {
                    Thread.sleep(5000);//睡眠5s
                } catch (InterruptedException e) {
                    JoviLog.errorWithThrowable(TAG,"getSceneInfo InterruptedException:",e);
                }
                netString = NetManager.getInstance().postRequest(getQueryUrl(), getBulidQueryString());
                JoviLog.debugPrivate(TAG, "it is bad request so do it second 5s later,netString=" + netString);
                if (TextUtils.isEmpty(netString)){
                    return null;
                }
                sceneInfo = initInfo(netString);
            }
            return sceneInfo;
        } else {
            ErrorBuryingPoint.reportError("city_strategy",ResourceUtils.getString(
                2131234202),"client","result = null");
            return null;
        }
    }

    public SceneInfoFetcher(Context context) {
        mContext = context;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @NonNull
    public abstract StringBuilder getBulidQueryString();

    @NonNull
    public abstract String getQueryUrl();


}
