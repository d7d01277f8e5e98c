/*
 * Handles clicks on the default movie card by flag. Two flags open the movie home and the movie
 * list, and another opens one movie named by the movie_default_movie key of the click's JSON data.
 * Two more send app-local broadcasts that carry the click's type key as card_key, one asking for
 * data and one asking for a pull refresh. Other flags and a null click do nothing, and moveIn and
 * moveOut are empty.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MovieUtils;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

import org.json.JSONObject;

public class MovieDefaultImpl implements IRemoteResponseInterface {
    private static final String TAG = "MovieDefaultImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.info(TAG, "executeResponse viewClick:" + viewClick.toString());
        int type = viewClick.getFlag();
        JSONObject jsonObj = null;
        // Data is parsed before the flag is checked, so data that is not valid JSON throws even
        // for flags that do not use it.
        if (!TextUtils.isEmpty(viewClick.getData())) {
            jsonObj = new JSONObject(viewClick.getData());
        }
        if (type == 102) {
            MovieUtils.openMovieHome(context);
        } else if (type == 103) {
            MovieUtils.openMovieList(context);
        } else if (type == 107) {
            if (jsonObj != null) {
                // getString throws if the key is absent, so a click with this flag but without
                // that key fails and does not open a movie.
                MovieUtils.openMovie(context, jsonObj.getString("movie_default_movie"));
            } else {
                LogUtils.warn(TAG, "BTN_MOVIE_DEFAULT_MOVIE data is null");
            }
        } else if (type == 999) {
            Intent responseClickI = new Intent("com.vivo.assistant.action.noise.request.data");
            responseClickI.putExtra("card_key", viewClick.getTypeKey());
            // LocalBroadcastManager delivers only to receivers registered inside this app's
            // process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(responseClickI);
        } else if (type == 144) {
            Intent responseClickI2 = new Intent("com.vivo.assistant.action.pull.refresh.data");
            responseClickI2.putExtra("card_key", viewClick.getTypeKey());
            LocalBroadcastManager.getInstance(context).sendBroadcast(responseClickI2);
        }
    }

    @Override
    public void moveIn(int from, NotificationCard notificationCard) throws Exception {
    }

    @Override
    public void moveOut(int from, NotificationCard notificationCard) throws Exception {
    }
}
