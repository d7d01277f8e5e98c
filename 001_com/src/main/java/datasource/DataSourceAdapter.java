/*
 * Turns an incoming DTO into the target type. A String is parsed as JSON into targetClass, and a
 * Parcelable is returned unchanged. Any other input, or an exception while parsing, is logged and
 * yields null.
 */
package datasource;

import android.os.Parcelable;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.vipc.api.IBeeDataSource;

import app.log3.JoviLog;

public class DataSourceAdapter<EDTO, IDTO> implements IBeeDataSource<EDTO, IDTO> {
    @Override
    public IDTO adapt(EDTO dto, Class<?> targetClass) {
        try{
            if (dto instanceof String) {
                return (IDTO) GsonTool.fromJson((String)dto,targetClass);
            }else if (dto instanceof Parcelable) {
                return (IDTO) dto;
            }
        }catch (Exception exception){
            JoviLog.error("DataSourceImpl", "adapt:" + exception.getMessage());
        }
        return null;
    }
}
