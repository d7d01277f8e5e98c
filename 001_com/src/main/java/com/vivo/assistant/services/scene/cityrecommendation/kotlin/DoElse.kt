/*
 * Else implementation that always runs the block with the stored condition.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

//执行else
class DoElse constructor (private val conditon: Boolean):Else{
    override fun elseLet(elseBlock: (Boolean) -> Unit) {
        elseBlock(conditon)
    }
}
