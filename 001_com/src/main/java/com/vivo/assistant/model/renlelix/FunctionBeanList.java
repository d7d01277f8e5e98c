/*
 * Response holder that extends SceneInfo with a return code, a version, an index string and a list
 * of FunctionJumpBean entries, all set through plain setters. toString renders each scalar field
 * as a "name:value" line, then appends every non-null entry of data.
 */
package com.vivo.assistant.model.renlelix;

import com.vivo.assistant.services.scene.SceneInfo;

import java.util.List;

public class FunctionBeanList extends SceneInfo {
    private String retcode;

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Stays 0 until setVersion is called.
     */
    private int version;
    private String indexArray;
    private List<FunctionJumpBean> data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public List<FunctionJumpBean> getData() {
        return data;
    }

    public void setData(List<FunctionJumpBean> data) {
        this.data = data;
    }

    public String getIndexArray() {
        return indexArray;
    }

    public void setIndexArray(String indexArray) {
        this.indexArray = indexArray;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("retcode");
        sb.append(":");
        sb.append(retcode);
        sb.append("\n");
        sb.append("version");
        sb.append(":");
        sb.append(version);
        sb.append("\n");
        sb.append("indexArray");
        sb.append(":");
        sb.append(indexArray);
        sb.append("\n");
        sb.append("data");
        sb.append(":");
        sb.append("\n");

        // A null list prints only the "data:" header. Entries are joined with no separator, and
        // null entries are skipped.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null)
                    sb.append(data.get(i).toString());
            }
        }
        return sb.toString();
    }
}
