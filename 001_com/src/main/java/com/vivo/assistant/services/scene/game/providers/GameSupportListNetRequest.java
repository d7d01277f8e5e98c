/*
 * Builds the supported-game list request by fetching that path through the network helper and
 * handing back the raw reply string, which SupportGameListResult then parses.
 */
package com.vivo.assistant.services.scene.game.providers;

import android.content.Context;

import com.vivo.assistant.base.BaseRequest;
import com.vivo.assistant.services.net.NetRequestHelper;

public class GameSupportListNetRequest extends BaseRequest<String> {

    public GameSupportListNetRequest(Context context) {
        super(context);
    }

    @Override
    public String BuildRequest() {
        // Left empty: unlike the video list request, nothing is appended before the fetch.
        StringBuilder builder = new StringBuilder();
        String netString = NetRequestHelper.getInstance(getContext(), 2).fetch(NetRequestHelper.SUPPORT_GAME_LIST_PATH, builder);
        return netString;
    }
}
