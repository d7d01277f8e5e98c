/*
 * Contract that returns spoken text for a card from its id and data, with a business callback.
 */
package com.vivo.assistant.recservice.headset.inter

import com.vivo.assistant.datachannel.donate.IBusinessCallback

interface IHeadSetWrapper {
    fun obtainSpeekContent(cardId: String, data: String, callback: IBusinessCallback): String
}
