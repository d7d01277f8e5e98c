/*
 * One selectable card entry, with its name, code, selection and full-width display flag.
 */
package com.vivo.assistant.recservice.suggestion.utils

data class ItemModel(
    val name:String,//卡片名称
    val code:String,//卡片code
    var isSelected:Boolean=false, //选中状态
    var isFullWidth:Boolean = false //item展示形式
)
