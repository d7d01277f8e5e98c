/*
 * Callback telling whether to show the map view, and its type.
 */
package com.vivo.carmode.view.floatwindowview

interface MapShowListener {

    /**
     * 通知地图显示变化
     */
    fun onMapShowChanged(show: Boolean, mapType: Int)
}
