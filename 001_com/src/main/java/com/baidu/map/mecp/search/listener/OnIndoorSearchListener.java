package com.baidu.map.mecp.search.listener;

import com.baidu.map.mecp.search.model.IndoorSearchPoi;

import java.util.List;

/**
 * Answer of an indoor search: the places found (empty when the answer held none), or the error
 * code of a failed request (ParkDataHub.toErrorCode).
 */
public interface OnIndoorSearchListener {

    void onIndoorSearch(List<IndoorSearchPoi> pois);

    void onFailure(int errorCode);
}
