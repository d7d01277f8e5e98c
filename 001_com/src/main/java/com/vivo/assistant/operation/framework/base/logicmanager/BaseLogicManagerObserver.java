/*
 * Wraps one observer in a weak reference so the pool never keeps it alive. getObserver returns
 * null once the object has been collected.
 */
package com.vivo.assistant.operation.framework.base.logicmanager;

import java.lang.ref.WeakReference;

class BaseLogicManagerObserver {

    private WeakReference<Object> mReferenceObserver = null;

    public BaseLogicManagerObserver(Object observer) {
        mReferenceObserver = new WeakReference<>(observer);
    }

    public Object getObserver() {
        if (mReferenceObserver != null) {
            return mReferenceObserver.get();
        }
        return null;
    }
}
