/*
 * Holds one widget bean together with its execution result and the callback that reports the
 * outcome of an operation on it.
 */
package donate;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.suggestion.component.widget.CombWdBean;

public class DonateCardData {

    public CombWdBean widget; //原始数据
    public LvExecuteResult donate; //结果数据
    public IBusinessCallback callback; //操作结果回调

    /**
     * Takes its arguments in the order widget, callback, result, which differs from the field
     * order above.
     */
    public DonateCardData(CombWdBean widget, IBusinessCallback callback, LvExecuteResult donate) {
        this.widget = widget;
        this.callback = callback;
        this.donate = donate;
    }

    public CombWdBean getWidget() {
        return widget;
    }

    public LvExecuteResult getDonate() {
        return donate;
    }

    public IBusinessCallback getCallback() {
        return callback;
    }
}
