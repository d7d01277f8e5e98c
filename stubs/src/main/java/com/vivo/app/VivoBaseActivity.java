// Stand-in for com.vivo.app.VivoBaseActivity: the phone maker's framework base activity (com.vivo.app, on the phone only).
// A plain android.app.Activity with the phone's title bar (left button, title, right button) above its content.
package com.vivo.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VivoBaseActivity extends android.app.Activity {

    private TitleBar titleBar;

    /** Click listener of the title's left button. */
    public abstract static class TitleViewLeftButtonClickListener implements View.OnClickListener {
        public abstract void onLeftButtonClick(View view);

        @Override
        public void onClick(View view) {
            onLeftButtonClick(view);
        }
    }

    /** Click listener of the title's right button. */
    public abstract static class TitleViewRightButtonClickListener implements View.OnClickListener {
        public abstract void onRightButtonClick(View view);

        @Override
        public void onClick(View view) {
            onRightButtonClick(view);
        }
    }

    private TitleBar titleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(this);
            titleBar.getCenterView().setText(getTitle());
        }
        return titleBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout holder = new FrameLayout(this);
        LayoutInflater.from(this).inflate(layoutResID, holder, true);
        setContentView(holder);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(titleBar().wrap(view));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        titleBar().getCenterView().setText(title);
    }

    public TextView getTitleCenterView() {
        return titleBar().getCenterView();
    }

    public Button getTitleLeftButton() {
        return titleBar().getLeftButton();
    }

    public Button getTitleRightButton() {
        return titleBar().getRightButton();
    }

    public void showTitleLeftButton() {
        titleBar().getLeftButton().setVisibility(View.VISIBLE);
    }

    public void hideTitleLeftButton() {
        titleBar().getLeftButton().setVisibility(View.GONE);
    }

    public void showTitleRightButton() {
        titleBar().getRightButton().setVisibility(View.VISIBLE);
    }

    public void hideTitleRightButton() {
        titleBar().getRightButton().setVisibility(View.GONE);
    }

    public void setTitleLeftButtonIcon(int style) {
        titleBar().setLeftIconStyle(style);
    }

    public void setTitleCenterText(CharSequence text) {
        titleBar().getCenterView().setText(text);
    }

    /** Shows the right button with the drawable (an icon selector) as its face, in place of text. */
    public void setTitleRightButtonIcon(int resId) {
        Button button = titleBar().getRightButton();
        button.setText(null);
        button.setBackgroundResource(resId);
        button.setVisibility(View.VISIBLE);
    }

    public void setTitleLeftButtonText(CharSequence text) {
        titleBar().getLeftButton().setText(text);
    }

    public void setTitleRightButtonText(CharSequence text) {
        titleBar().getRightButton().setText(text);
    }

    public void setTitleLeftButtonEnable(boolean enable) {
        titleBar().getLeftButton().setEnabled(enable);
    }

    public void setTitleRightButtonEnable(boolean enable) {
        titleBar().getRightButton().setEnabled(enable);
    }

    public void setTitleLeftButtonClickListener(View.OnClickListener listener) {
        titleBar().getLeftButton().setOnClickListener(listener);
    }

    public void setTitleRightButtonClickListener(View.OnClickListener listener) {
        titleBar().getRightButton().setOnClickListener(listener);
    }
}
