/*
 * Event value carrying a changeName; two events are equal when their names match.
 */
package com.vivo.assistant.datachannel.switchstate

data class Railway12306SwitchChangeEvent(
    //12306标识
    val changeName: String
) {
    companion object
}
