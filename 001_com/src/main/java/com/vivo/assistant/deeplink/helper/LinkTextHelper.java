package com.vivo.assistant.deeplink.helper;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.assistant.R;
import com.vivo.assistant.settings.VivoPrivacyActivity;

/**
 * The consent line of a permission dialog: the permit text followed by the privacy policy in
 * brackets, which opens the policy screen when tapped.
 */
public final class LinkTextHelper {

    private LinkTextHelper() {
    }

    /** The text needs LinkMovementMethod on its TextView for the link to take taps. */
    public static CharSequence getLinkText(final Context context) {
        String permit = context.getString(R.string.minelin_auth_permit);
        String link = "《" + context.getString(R.string.minelin_privacy) + "》";
        SpannableString text = new SpannableString(permit + link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, VivoPrivacyActivity.class);
                // The context may be the application's, which starts activities only in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, permit.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
