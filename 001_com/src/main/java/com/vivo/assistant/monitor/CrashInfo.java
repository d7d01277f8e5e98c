/*
 * Serializable holder for a list of crash detail records, which starts out empty.
 */
package com.vivo.assistant.monitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashInfo implements Serializable{
    public List<CrashDetailInfo> crashDetailInfoList = new ArrayList();
}
