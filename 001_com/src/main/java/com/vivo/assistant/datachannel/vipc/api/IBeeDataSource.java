/*
 * Converts a value of type EDTO into IDTO, taking a Class as extra input.
 */
package com.vivo.assistant.datachannel.vipc.api;

/**
 * 数据转换。
 */
public interface IBeeDataSource<EDTO, IDTO> {

    IDTO adapt(EDTO dto, Class<?> cls);

}
