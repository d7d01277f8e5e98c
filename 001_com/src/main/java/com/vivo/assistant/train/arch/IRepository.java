package com.vivo.assistant.train.arch;

/**
 * 统一数据仓库接口，具体的数据仓库接口应该基于此接口继续扩展。
 */
public interface IRepository {
}
