package com.vivo.digitalwellbeing.business.db;

import com.vivo.digitalwellbeing.business.bean.DbRequestBean;

/**
 * The screens' way to the screen-use records: hands requests and listeners to DbRequestManager,
 * which keeps the records and answers on the main thread.
 */
public final class DbDataManager {

    /** Told the answer to a request, on the main thread. */
    public interface DbResponseListener extends DbRequestManager.ResponseListener {
    }

    private static volatile DbDataManager sInstance;

    private DbDataManager() {
    }

    public static DbDataManager getInstance() {
        if (sInstance == null) {
            synchronized (DbDataManager.class) {
                if (sInstance == null) {
                    sInstance = new DbDataManager();
                }
            }
        }
        return sInstance;
    }

    public void addListener(DbResponseListener listener) {
        DbRequestManager.getInstance().registerListener(listener);
    }

    public void addResponseListener(DbResponseListener listener) {
        addListener(listener);
    }

    public void removeListener(DbResponseListener listener) {
        DbRequestManager.getInstance().unregisterListener(listener);
    }

    public void requestData(int requestCode, DbRequestBean bean) {
        DbRequestManager.getInstance().request(requestCode, bean);
    }

    public void sendRequest(int requestCode, DbRequestBean bean) {
        requestData(requestCode, bean);
    }
}
