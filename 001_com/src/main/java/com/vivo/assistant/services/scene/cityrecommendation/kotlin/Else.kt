/*
 * Contract for running a block that receives a Boolean condition.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

interface Else{
    fun elseLet(elseBlock: (Boolean) -> Unit)
}
