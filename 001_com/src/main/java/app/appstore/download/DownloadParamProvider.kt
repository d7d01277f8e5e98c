/*
 * Forwards an app id to the remote source and returns its parsed download parameters.
 */
package app.appstore.download

import app.appstore.remote.AppStoreRemoteSource
import com.vivo.assistant.appstore.bean.DownloadParam

/**
 * 下载参数提供层：封装应用下载相关数据拉取。
 */
object DownloadParamProvider {
    fun getDownloadParam(appId: String?): DownloadParam? =
        AppStoreRemoteSource.fetchDownloadParam(appId)
}
