/*
 * Supplies card configuration through ICardConfig: a fixed card type, plus the context, image
 * loader and environment config handed in at construction. The refresh policy passed in later is
 * only recorded, and server callback registration is accepted but ignored.
 */
package com.vivo.card.engine.sdk.tempcard.normal.config

import android.content.Context

import androidx.annotation.Keep

import com.vivo.card.engine.core.ICardConfig
import com.vivo.card.engine.core.IEngineServerCallback
import com.vivo.card.engine.core.RefreshCategory

import app.card.layout.ImageLoader2

import environment.EnvironmentConfig

@Keep
class TemplateCardConfig constructor(
    val context: Context,
    imageLoader: ImageLoader2,
    val environmentConfig: EnvironmentConfig = EnvironmentConfig()
) :
    ICardConfig {
    /**
     * Stays null until refreshPolicy is called; it is the only state that changes after
     * construction.
     */
    var mRefreshPolicy: RefreshCategory? = null

    /**
     * 加载图片的方式
     */
    lateinit var imageLoader: ImageLoader2
        private set

    init {
        // 保存构造时传入的图片加载器
        this.imageLoader = imageLoader
    }

    /**
     * 获取卡片的类型
     * @return Int
     */
    override fun getCardType(): Int {
        return 50
    }

    /**
     * 设置卡片刷新方式
     * @param refreshPolicy RefreshCategory
     */
    override fun refreshPolicy(refreshPolicy: RefreshCategory?) {
        mRefreshPolicy = refreshPolicy
    }

    /**
     * 注册 Server 端回调
     * @param callback IEngineServerCallback
     */
    override fun registerServerCallback(callback: IEngineServerCallback?) {}
}
