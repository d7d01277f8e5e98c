/*
 * Handles the server's reply to an update check of the type given at construction. On status 0, it
 * parses the body, stores the offered items in the download and version tables, and stamps the
 * last update time on the rows the check covered. Nothing is downloaded here; the stored rows are
 * picked up by the queue's later download pass.
 */
package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.Iservice.XyCallBack;
import cn.com.xy.sms.sdk.db.entity.VersionInfoManager;

import java.util.List;

import org.json.JSONObject;

class UpdateCheckCallback implements XyCallBack {
    final  int type ;
    final  List pkgDataList;
    final  List needDataList;

    UpdateCheckCallback(int type,List pkgDataList,List needDataList) {
        this.type = type;
        this.pkgDataList = pkgDataList;
        this.needDataList = needDataList;
    }
    
    @Override
    public void execute(Object... objects) {
        if (objects != null && objects.length > 1) {
            int status = (Integer) objects[0];
                if (status == 0) {
                ResponseFileUpdate responseFileUpdate = FileUpdateDownloadQueue.handleUpdateCheckResponse((JSONObject)objects[1], type);
                if (responseFileUpdate.getDownloadInfoList() != null
                        && responseFileUpdate.getDownloadInfoList().size() > 0) {
                    FileUpdateDownloadQueue.updateDownloadInfoToDB(responseFileUpdate, type);
                } 
                // Type 1 (package) stamps the package rows and type 0 (data) stamps the data rows;
                // the stamp happens on status 0 even when nothing was offered.
                switch (type) {
				case 1:
					VersionInfoManager.updateLastUpdateTime(pkgDataList);
					break;
				case 0:
					VersionInfoManager.updateLastUpdateTime(needDataList);
					break;
				default:
					break;
				}   
            }
        }
    }
}
