package com.vivo.assistant.busapi.tongcheng

/**
 * Gets the partner binding state once it has been queried.
 */
fun interface BindStateCallback {
    fun onGetBindState(bindState: Int)
}

/**
 * Gets the orders of one type (hotel, train) fetched from the partner.
 */
fun interface OrderListener {
    fun onGetOrders(orderList: ArrayList<*>?)
}

/**
 * Gets an order pushed by the partner: its type and the raw message body.
 */
fun interface PushOrderListener {
    fun onGetOrderPush(type: String?, body: String?)
}

/**
 * Gets a change of the partner binding pushed to the phone.
 */
fun interface PushBindListener {
    fun onGetBindPush(source: String?, bindResult: Int)
}
