package train.sdk.api;

import com.dorrelix.trainsdk.common.BusinessType;

/**
 * content is passed through as is; type tells how to read it.
 */
public interface BusinessCallback {
    /**
     * 业务事件回调<br/>
     *
     * @param type    类型<code>{@link BusinessType}</code>
     * @param content 透传数据
     */
    void onBusinessEvent(BusinessType type, String content);
}
