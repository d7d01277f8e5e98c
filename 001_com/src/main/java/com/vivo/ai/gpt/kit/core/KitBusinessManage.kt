/*
 * Picks the protocol version for the current business from the parameter map, or from registered
 * business versions.
 */
package com.vivo.ai.gpt.kit.core

import com.vivo.ai.gpt.kit.core.version.IBusinessProtocolVersion

import java.util.HashMap

object KitBusinessManage {

    private var currentMap = hashMapOf<String, String>()
    private val businessNameList = hashMapOf<String, IBusinessProtocolVersion>()

    fun addBusiness(business:IBusinessProtocolVersion):KitBusinessManage{
        businessNameList[business.businessName()] = business
        return this
    }

    fun getProtocolVersion():String{
        // An explicit, non-empty protocolVersion in the map wins over any registered business.
        currentMap[KitConst.KitParamsKey.PROTOCOL_VERSION]?.let {
            if(it.isNotEmpty()){
                return it
            }
        }
        // Falls back to the registered business's version, else "2.0"; for example, with no
        // protocolVersion and an unregistered businessName, the result is "2.0".
        return businessNameList[currentMap[KitConst.KitParamsKey.BUSINESS_NAME] ?: ""]?.protocolVersion()?:"2.0"
    }

    /**
     * Keeps the caller's map itself, so later edits to it change the result.
     */
    fun initBusiness(currentMap: HashMap<String, String>):KitBusinessManage{
        this.currentMap = currentMap
        return this
    }
}
