/*
 * Handles the server's reply to a data-download request. When the reply status is 0, it parses the
 * body as data-file (type 0) update info, stores any offered items, and then immediately downloads
 * and deploys them through FileUpdateDownloadQueue. It then stamps the last update time on the
 * version rows that were asked about.
 */
package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.db.entity.VersionInfoManager;

import java.util.List;

import org.json.JSONObject;

class DataDownloadCallback implements XyCallBack {
		final FileUpdateDownloadQueue queue;
		final List needDataList;
	DataDownloadCallback(FileUpdateDownloadQueue queue, List list){
					this.queue = queue;
					this.needDataList = list;
	}
    
    @Override
    public void execute(Object... objects) {
        // Expects objects[0] to be an Integer status and objects[1] the JSONObject reply; any
        // other status, or fewer than two arguments, does nothing, not even the time stamp.
        if (objects != null && objects.length > 1) { 
            int status = (Integer) objects[0]; 
                if (status == 0) {
                    ResponseFileUpdate responseFileUpdate = FileUpdateDownloadQueue
                            .handleUpdateCheckResponse((JSONObject) objects[1],
                                    0);
                    if (responseFileUpdate.getDownloadInfoList() != null
                            && responseFileUpdate.getDownloadInfoList().size() > 0) {
                        FileUpdateDownloadQueue.updateDownloadInfoToDB(responseFileUpdate,
                                0);
                        FileUpdateDownloadQueue.downLoadDataFiles(responseFileUpdate
                                .getDownloadInfoList());
                    }
                    VersionInfoManager.updateLastUpdateTime(needDataList) ;
                }
        }
    }
}
