package com.vivo.assistant.dbmanager.transfer;

/**
 * A module import step. execute() returns EXECUTE_NO_DATA, EXECUTE_DATA_FAIL or
 * EXECUTE_DATA_SUCCESS.
 */
public interface Command {
    /**
     * 未查询到数据
     */
    int EXECUTE_NO_DATA = 1;
    /**
     * 查询到数据但导入数据失败
     */
    int EXECUTE_DATA_FAIL = 0;
    /**
     * 查询到数据并导入成功
     */
    int EXECUTE_DATA_SUCCESS = 2;

    /**
     * @return 模块名称
     */
    String getModule();

    /**
     * 向对应的Module导入数据
     *
     * @return 执行结果
     */
    int execute();
}
