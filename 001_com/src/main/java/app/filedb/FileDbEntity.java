/*
 * Record type for file entries handled by FileDao. It carries a file id, a retry count, a url and
 * a string parameter map alongside the id, rid, moduleId, eventId and eventTime fields it inherits
 * from b_2, and it reports the fixed type "file".
 */
package app.filedb;

import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodeimpl.db.interf.b_2;

import java.util.Map;

/**
 * 文件数据表Entity
 */
public class FileDbEntity extends b_2 {
    public String fileId;
    /**
     * Starts at 0 for a new entity and changes only through setRetryTimes.
     */
    public int retryTimes;
    public String url;
    public Map<String,String> params;

    public String getFileId() {
        return fileId;
    }

    public FileDbEntity() {
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * Sets only the inherited rid; every other field keeps its default, for example retryTimes 0
     * and a null url and params.
     */
    public FileDbEntity(String rid) {
        this.rid = rid;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getRetryTimes() {
        return retryTimes;
    }
    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

    public Map<String,String> getParams(){
        return params;
    }

    @Override
    public String getType() {
        return "file";
    }

    public void setParams(Map<String,String> params){
        this.params = params;
    }

    @Override
    public String toString() {
        // The output labels eventTime as startTime and prints params under the name mParams, so
        // read log lines with those labels in mind.
        return StringUtil.concat("FileDbEntity{",
                "id=", id,
                ", moduleId='", moduleId,
                ", eventId='", eventId,
                ", startTime='", eventTime,
                ", fileId=", fileId,
                ", retryTimes=",retryTimes,
                ", url=",url,
                ", mParams =",params,
                '}');
    }
}
