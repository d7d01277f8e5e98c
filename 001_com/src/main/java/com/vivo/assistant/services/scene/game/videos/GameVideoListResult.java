/*
 * Runs a GameVideoListRequest and turns its JSON reply into a GameVideoListInfo. On retcode 0 the
 * data object is mapped, then tagged with the code and the request's game id, and its current
 * videos are marked live; retcode 30 yields an object holding only the code. Missing fields, empty
 * replies and exceptions give null.
 */
package com.vivo.assistant.services.scene.game.videos;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseResult;
import com.vivo.assistant.util.CollectionUtils;

import org.json.JSONObject;

public class GameVideoListResult extends BaseResult<GameVideoListInfo, GameVideoListRequest> {
    private static final String TAG = "GameVideoListResult";

    public GameVideoListResult(Context context) {
        super(context);
    }

    @Override
    public GameVideoListInfo revertToInfoStruct(@NonNull GameVideoListRequest request) {
        GameVideoListInfo gameVideoListInfo = null;
        String netInfo = request.BuildRequest();
        if (TextUtils.isEmpty(netInfo)) {
            CommonLogger.d(TAG, "revertToInfoStruct netInfo null");
            return null;
        }
        try {
            // Created up front, so a reply whose retcode is neither 0 nor 30 returns this empty
            // object with a null retcode rather than null.
            gameVideoListInfo = new GameVideoListInfo();
            JSONObject jsonObject = new JSONObject(netInfo);
            if (!jsonObject.has("retcode")) {
                return null;
            }
            String retcode = jsonObject.getString("retcode");
            if (TextUtils.equals(retcode, "0")) {
                if (!jsonObject.has("data")) {
                    CommonLogger.d(TAG, "revertToInfoStruct no data");
                    return null;
                }
                String dataInfo = jsonObject.getString("data");
                if (TextUtils.isEmpty(dataInfo)) {
                    CommonLogger.d(TAG, "revertToInfoStruct data null");
                    return null;
                }
                // Only the data payload is mapped here, so the top-level retcode is copied in
                // below and gameId comes from the request.
                gameVideoListInfo = JsonUtils.fromJson(dataInfo, GameVideoListInfo.class);
                if (gameVideoListInfo != null) {
                    CommonLogger.d(TAG, "gameVideoListInfo =" + gameVideoListInfo.toString());
                    gameVideoListInfo.setRetcode(retcode);
                    gameVideoListInfo.setGameId(request.getId());
                    // Entries in the current list become live broadcasts; early videos are not
                    // touched.
                    if (!CollectionUtils.isEmpty(gameVideoListInfo.getCurrentVideos())){
                        for (int i = 0; i < gameVideoListInfo.getCurrentVideos().size(); i++){
                            GameVideoItemInfo video = gameVideoListInfo.getCurrentVideos().get(i);
                            if (video != null){
                                video.setLiveBroadcast(true);
                            }
                        }
                    }
                }
            }else if(TextUtils.equals(retcode, "30")){
                gameVideoListInfo = new GameVideoListInfo();
                gameVideoListInfo.setRetcode(retcode);
            }
        } catch (Throwable t) {
            // Any JSON or mapping error is logged and reported as null.
            CommonLogger.d(TAG, "revertToInfoStruct, t = ", t);
            gameVideoListInfo = null;
        }
        return gameVideoListInfo;
    }
}
