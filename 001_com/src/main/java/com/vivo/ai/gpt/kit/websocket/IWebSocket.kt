package com.vivo.ai.gpt.kit.websocket

import com.vivo.ai.gpt.kit.core.IChatListener
import com.vivo.ai.gpt.kit.core.IKitInit
import com.vivo.ai.gpt.kit.websocket.bean.BaseRequestParams
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseGptParams
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseMessageExtents
import com.vivo.ai.gpt.kit.websocket.bean.constant.EventConstant
import com.vivo.ai.gpt.kit.websocket.bean.intention.BaseIntentionRequest
import com.vivo.ai.gpt.kit.websocket.bean.recommend.BaseRecommendRequest
import com.vivo.ai.gpt.kit.websocket.bean.recommend.pre.PreRecommendRequest
import org.json.JSONException

interface IWebSocket : IKitInit {


    /**
     * 注册监听
     */
    fun registerListener(chatListener: IChatListener)

    /**
     * 解绑监听
     */
    fun unregisterListener()

    /**
     * 开启会话
     *
     * @param baseRequest
     */
    @Throws(JSONException::class)
    fun sendChat(baseRequest: BaseRequestParams)


    /**
     * 开启会话
     *
     * @param requestJson requestJson
     */
    @Throws(JSONException::class)
    fun sendChat(requestJson: String)

    /**
     * 开启会话
     *
     * @param baseRequest
     */
    @Throws(JSONException::class)
    fun sendChat(baseRequest: BaseMessageExtents)

    /**
     * 发送事件
     * @param clientToServer 事件类型
     * @param filed 事件中携带的内容载体
     */
    fun sendEvent(clientToServer: EventConstant.ClientToServer, filed: String)


    fun resetChat()

    /**
     * Unlike resetChat, this can raise JSONException, so callers must handle it.
     */
    @Throws(JSONException::class)
    fun cancelChat()

    /**
     * 添加数据类型
     */
    fun addFlowSubTypes(list: ArrayList<String>)

    /**
     * 建立话题推荐请求
     * @param baseRecommendRequest request实体
     */
    @Throws(JSONException::class)
    fun sendRecommend(baseRecommendRequest: BaseRecommendRequest)

    /**
     * 建立话题推荐请求
     * @param baseRecommendRequest request实体
     * @param baseGptParams request实体
     */
    @Throws(JSONException::class)
    fun sendRecommend(baseRecommendRequest: BaseRecommendRequest, baseGptParams: BaseGptParams)


    /**
     * 发送意图请求
     * @param baseRecommendRequest request实体
     */
    @Throws(JSONException::class)
    fun sendIntention(baseRecommendRequest: BaseIntentionRequest)

    /**
     * 发送意图请求
     * @param baseRecommendRequest request实体
     * @param baseGptParams request实体
     */
    @Throws(JSONException::class)
    fun sendIntention(baseRecommendRequest: BaseIntentionRequest, baseGptParams: BaseGptParams)

    /**
     * 建立预测推荐请求
     * @param preRecommendRequest request实体
     */
    @Throws(JSONException::class)
    fun requestPreRecommend(preRecommendRequest: PreRecommendRequest)

    /**
     * 建立预测推荐请求
     * @param preRecommendRequest request实体
     * @param baseGptParams request实体
     */
    @Throws(JSONException::class)
    fun requestPreRecommend(preRecommendRequest: PreRecommendRequest, baseGptParams: BaseGptParams)

    /**
     * 重置连接封装
     */
    fun resetConnect()
}
