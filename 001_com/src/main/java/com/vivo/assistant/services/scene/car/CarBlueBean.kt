package com.vivo.assistant.services.scene.car

/**
 * desc:车载蓝牙
 */
data class CarBlueBean(
    var time: Long,
    var blueName: String,
    var blueAddr: String,
    var userHavi: Int
);
