package com.vivo.assistant.performance.manager

/**
 * 数据卡片操作
 */
enum class TableOp {
    /**
     * An INSERT may be turned into an UPDATE when the same id already exists.
     */
    INSERT, // 插入卡片
    UPDATE, // 更新卡片
    DELETE  // 删除卡片
}
