/*
 * Fetches a game's video list as a raw reply string, sending the game flag as the request
 * parameter. The game id is not sent; it rides along so GameVideoListResult can stamp it on the
 * parsed info.
 */
package com.vivo.assistant.services.scene.game.videos;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

public class GameVideoListRequest extends BaseRequest<String> {
    private static final String TAG = "GameVideoListRequest";
    private int mGameId;
    private String mGameFlag;

    public GameVideoListRequest(Context context, int gameId) {
        super(context);
        this.mGameId = gameId;
    }

    public GameVideoListRequest(Context context, String gameFlag, int gameId) {
        super(context);
        this.mGameFlag = gameFlag;
        this.mGameId = gameId;
    }

    @Override
    public String BuildRequest() {
        // Without a flag, as after the id-only constructor, no fetch is made and null is returned,
        // which the result treats as no data.
        if (TextUtils.isEmpty(mGameFlag)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(mGameFlag);
        String netString = NetRequestHelper.getInstance(getContext(), 2).fetch(NetRequestHelper.GAME_VIDEO_LIST_PATH, builder);
        CommonLogger.d(TAG, "netString=" + netString);
        return netString;
    }

    public void setId(int gameId) {
        this.mGameId = gameId;
    }

    public int getId() {
        return this.mGameId;
    }
}
