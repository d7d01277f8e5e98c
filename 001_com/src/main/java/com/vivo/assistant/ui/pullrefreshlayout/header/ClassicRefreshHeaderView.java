/*
 * Shows a pull-to-refresh header that swaps between an arrow with a status text and a progress
 * bar, driven by callbacks overridden from its adapter base class. The three child views are found
 * in onFinishInflate, so every callback needs inflation to have finished first. Two flags carry
 * state between calls: onRefresh sets refreshing, which stops d from replacing the refreshing
 * text, and b, f and e clear both flags and bring the arrow back.
 */
package com.vivo.assistant.ui.pullrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.assistant.R;
import com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter;

import app.util3.Logger;

public class ClassicRefreshHeaderView extends RefreshHeaderLayoutAdapter {
    public ImageView arrowImage;
    public VProgressBar progressBar;
    /**
     * Set only by onRefresh and cleared by b, f, e and the constructor; while it is true, d leaves
     * the progress bar and refreshing text in place.
     */
    public boolean refreshing;
    public boolean readyToRelease;
    public TextView statusText;

    @Override // com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter
    public void d(int i, boolean z, boolean z2, boolean z3) {
        // d acts only when z3 is true; i and z2 are never read, and z picks the state: false gives
        // the pull-down state, true the release state.
        if (z3) {
            if (!z) {
                this.arrowImage.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                if (this.readyToRelease) {
                    this.readyToRelease = false;
                }
                this.statusText.setText(R.string.vivo_upl_pull_down_to_refresh);
            } else if (!this.refreshing) {
                this.arrowImage.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.statusText.setText(R.string.vivo_upl_release_view);
                if (!this.readyToRelease) {
                    this.readyToRelease = true;
                }
            }
        }
    }

    @Override // com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter
    public void b() {
        Logger.debug("ClassicRefreshHeaderView", "---onPrepare");
        // Unlike f and e, b resets the flags and the views but keeps whatever status text was last
        // shown.
        this.readyToRelease = false;
        this.progressBar.setVisibility(View.GONE);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.refreshing = false;
    }

    @Override // com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter
    public void onRefresh() {
        Logger.debug("ClassicRefreshHeaderView", "---onRefresh");
        this.progressBar.setVisibility(View.VISIBLE);
        this.arrowImage.setVisibility(View.GONE);
        this.statusText.setText(R.string.vivo_upl_refreshing);
        // From here on d skips its release branch until b, f or e clears this flag.
        this.refreshing = true;
    }

    @Override // com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter
    public void f() {
        Logger.debug("ClassicRefreshHeaderView", "---onReset");
        this.readyToRelease = false;
        this.refreshing = false;
        this.progressBar.setVisibility(View.GONE);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.vivo_upl_pull_down_to_refresh);
    }

    @Override // com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter
    public void e() {
        Logger.debug("ClassicRefreshHeaderView", "---onReboundAnimationEnd");
        this.readyToRelease = false;
        this.refreshing = false;
        this.progressBar.setVisibility(View.GONE);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.vivo_upl_pull_down_to_refresh);
    }

    @Override // com.vivo.springkit.nestedScroll.nestedrefresh.RefreshHeaderLayoutAdapter
    public void c() {
        Logger.debug("ClassicRefreshHeaderView", "---onRelease");
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.refreshing = false;
        this.readyToRelease = false;
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups only work after inflation; a layout without one of these ids leaves that
        // field null, and the callbacks that touch it will then throw.
        this.statusText = (TextView) findViewById(R.id.upl_header_status_text);
        this.progressBar = (VProgressBar) findViewById(R.id.upl_header_status_progress);
        this.arrowImage = (ImageView) findViewById(R.id.upl_header_status_arrow);
    }
}
