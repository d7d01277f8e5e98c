/*
 * Message codes that the cache's handler switches on; each code selects one database or setup
 * step.
 */
package com.vivo.assistant.datasync.cache;

public interface DataEventID {
    int EVENT_ID_INIT = 0x01;      //初始化缓存数据集

    int EVENT_ID_SINGLE_ADD = 0x02;  //新增单个数据

    int EVENT_ID_SINGLE_UPDATE = 0x03; //更新单个数据

    int EVENT_ID_BATCH_UPDATE = 0x04;  //批量更新
    
    int EVENT_ID_BATCH_CLEAR = 0x05;   //批量清除数据
    
    int EVENT_ID_EXPIRE_CLEAN = 0x06;
    
    int EVENT_ID_BATCH_DELETE = 0x07;
}
