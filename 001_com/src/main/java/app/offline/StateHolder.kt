/*
 * Holds one process-wide mutable integer that starts at zero and can be read or written from
 * anywhere.
 */
package app.offline

object StateHolder {
    // 离线状态标记
    var flag: Int = 0
}
