/*
 * Handles park data strings for one source: it decrypts them, applies create, update and delete
 * steps, and assembles a ParkingDTO.
 */
package com.vivo.assistant.park.data.api

import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO

interface IParkStrategy {

    /**
     * 内容解密
     */
    fun decryptParkData(data: String?): String?

    fun createParkData(data: String?)

    /***
     * 更新信息
     */
    fun updateParkData(data: String?)

    /**
     * 处理移除逻辑
     */
    fun deleteParkData(data: String?)

    /**
     * 数据组装方法
     */
    fun wrapperParkData(data: String?): ParkingDTO?
}
