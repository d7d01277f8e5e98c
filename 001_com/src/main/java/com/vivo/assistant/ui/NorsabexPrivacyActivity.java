/*
 * Shows a privacy page whose toolbar back arrow closes it. When system colour is enabled, the
 * splash image is tinted with the theme button colour. launch adds FLAG_ACTIVITY_NEW_TASK, so it
 * can start the page from a non-activity context, and setPackage limits the intent to this app.
 * finish also clears the page from ActivityTransitions.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity;

import app.log3.ActivityTransitions;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;

public class NorsabexPrivacyActivity extends BaseFixMemFragmentActivity {

    public VToolbar toolbar;

    public TextView titleView;

    private void initViews() {
        titleView = findViewById(R.id.title_text);
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        toolbar = findViewById(R.id.vtool_bar);

        toolbar.setNavigationIcon(3859);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setTitleDividerVisibility(false);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NorsabexPrivacyActivity.class);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void onNavigationClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every close path, both the back arrow and any other call to
        // finish.
        ActivityTransitions.clearCurrentActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.norsabex_privacy_layout);
        ImageView imageView = (ImageView) findViewById(R.id.splash);
        // When system colour is disabled, the image keeps whatever background its layout gives it.
        if (ThemeIconUtils.isSystemColorEnabled()) {
            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_splash_main);
            drawable.setColorFilter(ThemeIconUtils.getButtonColor(this), PorterDuff.Mode.SRC_IN);
            imageView.setBackground(drawable);
        }

        initViews();
    }

}
