/*
 * Lists the command types sent as a request's own cmd code, with active commands from 1 and
 * passive ones from 1001.
 */
package com.vivo.assistant.datachannel.suggest;

public enum Cmd {
    //主动处理意图
    CMD_ACTIVE_PROCESS_INTENTION(1),
    //智能建议推送用户指示到用户态
    CMD_ACTIVE_PUSH(2),
    //主动获取智能建议数据
    CMD_ACTIVE_FETCH(3),

    //被动处理外部意图
    CMD_PASSIVE_OUTER_PROCESS_INTENTION(1001),
    //用户态反馈意图的可用状态以及开关状态的变化
    CMD_PASSIVE_FEEDBACK(1002),
    //土豆
    CMD_AIE_PASSIVE_RECEIVE(1003);

    private int value;

    Cmd(int value) {
        this.value = value;
    }

    /**
     * An unmatched code gives null; produce then answers with error code -5 and "unKnow cmd".
     */
    public static Cmd get(int value) {
        for (Cmd cmd : values()) {
            if (cmd.value() == value) {
                return cmd;
            }
        }
        return null;
    }

    public int value() {
        return value;
    }
}
