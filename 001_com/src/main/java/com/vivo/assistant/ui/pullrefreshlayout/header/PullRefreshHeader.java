/*
 * Shows a pull-to-refresh status line with a progress bar beside it and follows the pull through
 * the callbacks of PullRefreshLayout.OnPullListener. The held flag ties the callbacks together:
 * onPullHoldTrigger and onPullReset set it and show the hold text, onPullChange shows the bar only
 * while it is set and the pull amount is not zero, and onPullFinish clears it, shows the refreshed
 * text and hides the bar. The bar can also come from progressStub, which is inflated only if
 * progressBar is still null.
 */
package com.vivo.assistant.ui.pullrefreshlayout.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.pullrefreshlayout.NestedRelativeLayout;
import com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout;

import app.util3.Logger;

public class PullRefreshHeader extends NestedRelativeLayout implements PullRefreshLayout.OnPullListener {
    public LinearLayout centerLayout;
    public ViewStub progressStub;
    public ProgressBar progressBar;
    public TextView statusText;
    /**
     * Read only by onPullChange, so after onPullFinish the bar stays hidden until a trigger or
     * reset sets it again.
     */
    public boolean held;

    public void setTextColor(int i) {
        this.statusText.setTextColor(i);
    }

    public void setLayoutCenter(boolean z) {
        if (z) {
            // Passing false leaves the gravity set in the constructor unchanged.
            this.centerLayout.setGravity(17);
        }
    }

    public void setProgressBarColor(int i) {
        inflateProgressBar();
        // i is read as a color resource id through getResources, unlike setTextColor, which takes
        // a color value directly.
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(i, null)));
    }

    // The progress bar lives in a ViewStub and is inflated on first use
    public final void inflateProgressBar() {
        if (this.progressBar == null) {
            this.progressBar = (ProgressBar) this.progressStub.inflate().findViewById(R.id.upl_header_progress_compat);
        }
    }

    private void setProgressBarVisibility(int i) {
        inflateProgressBar();
        // onPullChange calls this on every pull step, so the check skips setVisibility when the
        // bar is already in the wanted state.
        if (this.progressBar.getVisibility() != i) {
            this.progressBar.setVisibility(i);
        }
    }

    @Override // com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout.OnPullListener
    public void onPullHoldTrigger() {
        this.statusText.setText(R.string.fr_pull_refresh_hold);
        this.held = true;
    }

    @Override // com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout.OnPullListener
    public void onPullHolding() {
        Logger.debug("PullRefreshHeader", "onPullHolding");
    }

    @Override // com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout.OnPullListener
    public void onPullChange(float f) {
        boolean z = true;
        // For example, f = 0.4 after onPullHoldTrigger gives 0 (VISIBLE); f = 0.4 after
        // onPullFinish, or f = 0 at any time, gives 8 (GONE).
        if (f == 0.0F || !this.held) {
            z = false;
        }
        setProgressBarVisibility(z ? 0 : 8);
    }

    @Override // com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout.OnPullListener
    public void onPullHoldUnTrigger() {
    }

    @Override // com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout.OnPullListener
    public void onPullReset() {
        Logger.debug("PullRefreshHeader", "onPullReset");
        this.statusText.setText(R.string.fr_pull_refresh_hold);
        this.held = true;
    }

    @Override // com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout.OnPullListener
    public void onPullFinish(boolean z) {
        Logger.debug("PullRefreshHeader", "onPullFinish");
        // z is not read, so every finish shows the same refreshed text.
        this.statusText.setText(R.string.fr_pull_refreshed);
        setProgressBarVisibility(8);
        this.held = false;
    }

    public PullRefreshHeader(Context context) {
        super(context, null);
        // The views are built here: the status text with the progress bar beside it, so
        // inflateProgressBar finds the bar made and leaves progressStub alone.
        this.centerLayout = new LinearLayout(context);
        this.centerLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.progressBar = new ProgressBar(context);
        this.progressBar.setVisibility(View.GONE);
        this.statusText = new TextView(context);
        this.statusText.setText(R.string.fr_pull_refresh_hold);
        this.centerLayout.addView(this.progressBar);
        this.centerLayout.addView(this.statusText);
        addView(this.centerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
