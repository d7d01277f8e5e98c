/*
 * MVP base built on an immersive activity rather than BaseActivity, so the action-bar helpers of
 * BaseActivity are not available here. onCreate sets the subclass layout, creates the presenter,
 * then runs initView and initData in that order. onDestroy detaches the presenter's view if a
 * presenter exists.
 */
package com.vivo.os.mvp;

import android.os.Bundle;

import com.vivo.os.ui.BaseImmersiveActivity;
import com.vivo.os.util.BBkTitleHelper;

/***
 *  无actionbar标题的activity，可以再非该标题下使用沉浸式状态栏
 *
 */
public abstract class BaseMvpNoTitleActivity<P extends BasePresenter> extends BaseImmersiveActivity implements BaseView {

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
        BBkTitleHelper.isDynamicColorEnabled(this);
        setContentView(getLayoutId());
        presenter = createPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null) {
            presenter.detachView();
        }
    }
}
