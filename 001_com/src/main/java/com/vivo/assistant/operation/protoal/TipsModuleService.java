/*
 * Registers the tips module by building a TipsCardWrapManager in the constructor, and that
 * manager's own constructor asks TipsCardManager to refresh the card. Creating this service is
 * therefore what brings up the tips card.
 */
package com.vivo.assistant.operation.protoal;

import android.content.Context;

import com.vivo.assistant.busapi.operation.ITipsModuleService;
import com.vivo.assistant.operation.protoal.cardinterface.TipsCardWrapManager;

import app.log3.JoviLog;

public class TipsModuleService implements ITipsModuleService {
    private static final String TAG = "Operation-TipsModuleService";
    public static final String TYPE_KEY_TIPS = "TIPS";
    private Context mContext;
    private TipsCardWrapManager tipsCardWrapManager;

    public String packageName() {
        return "com.vivo.assistant.operation.tips";
    }

    public TipsModuleService(Context context) {
        this.mContext = context;
        JoviLog.debug(TAG, "TipsModuleService mContext init");
        this.tipsCardWrapManager = new TipsCardWrapManager(this.mContext);
    }

    /**
     * Start and stop are no-ops that return false; card setup happens only in the constructor.
     */
    public boolean startModuleWork(Context context) {
        return false;
    }

    public boolean stopModuleWork(Context context) {
        return false;
    }
}
