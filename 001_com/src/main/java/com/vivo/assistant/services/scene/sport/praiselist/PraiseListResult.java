/*
 * Turns the reply of a PraiseListRequest into a PraiseListBean. revertToInfoStruct runs the
 * request itself by calling BuildRequest, then reads the JSON envelope and passes its data member
 * to JsonUtils.fromJson. A refused request, no_net, net_err, a parse failure and an empty data
 * string all give null. A missing or non-zero retcode gives an empty bean instead.
 */
package com.vivo.assistant.services.scene.sport.praiselist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;
import com.vivo.assistant.base.DataCallback;

import org.json.JSONObject;

public class PraiseListResult extends BaseResult<PraiseListBean, PraiseListRequest>{
    private static final String TAG = PraiseListResult.class.getSimpleName();

    public PraiseListResult(Context c, DataCallback<PraiseListBean> callback) {
        super(c, callback);
    }

    public PraiseListResult(Context c) {
        super(c);
    }

    @Override
    public PraiseListBean revertToInfoStruct(@NonNull PraiseListRequest request) {
        String netInfo = request.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        } else if (TextUtils.equals("no_net", netInfo)) {
            return null;
        } else if (TextUtils.equals("net_err", netInfo)) {
            return null;
        } else {
            PraiseListBean array = new PraiseListBean();
            try {
                JSONObject info = new JSONObject(netInfo);
                // A missing retcode, or any retcode other than "0", falls through to the empty
                // bean returned at the end rather than null.
                if (info.has("retcode")) {
                    if (TextUtils.equals(info.getString("retcode"), "0")) {
                        // A successful reply with no data member gives an empty bean whose list is
                        // still null.
                        if (!info.has("data")) {
                            CommonLogger.d(TAG, "revertToInfoStruct no data");
                            return array;
                        }
                        String data = info.getString("data");
                        // A data member that is present but empty gives null, unlike the
                        // missing-data case above.
                        if (TextUtils.isEmpty(data)) {
                            CommonLogger.d(TAG, "revertToInfoStruct data null");
                            return null;
                        }
                        return JsonUtils.fromJson(data, PraiseListBean.class);
                    }
                }
            } catch (Throwable e) {
                CommonLogger.d(TAG, "revertToInfoStruct, t = ", e);
                return null;
            }
            return array;
        }
    }
}
