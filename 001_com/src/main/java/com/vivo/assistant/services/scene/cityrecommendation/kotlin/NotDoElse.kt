/*
 * Else implementation whose elseLet ignores the block, never invoking it.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

//不执行else
class NotDoElse constructor(private val conditon: Boolean):Else{
    override fun elseLet(elseBlock: (Boolean) -> Unit) {
    }
}
