/*
 * Base for MVP screens with an action bar. onCreate inflates the subclass layout, creates the
 * presenter, then calls initView and initData in that order, so both can use the presenter and the
 * inflated views. onDestroy detaches the presenter's view when one was created.
 */
package com.vivo.os.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * 应用于mvp结构的基类activity
 *
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    public P presenter;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /***
     * 创建presenter
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showRightTitle(String title, View.OnClickListener listener) {

    }

    /**
     * Returns null here, so callers must handle having no button.
     */
    public Button getActionButton() {
        return null;
    }
}
