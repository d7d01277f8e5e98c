package com.vivo.os.mvp;

/**
 * The presenter of an MVP page: holds its view until the page is destroyed.
 */
public abstract class BasePresenter {
    protected BaseView mView;

    public BasePresenter(BaseView view) {
        this.mView = view;
    }

    public BaseView getView() {
        return mView;
    }

    /** Drops the view; called when the page is destroyed. */
    public void detachView() {
        mView = null;
    }
}
