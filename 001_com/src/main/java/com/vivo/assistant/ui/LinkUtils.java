package com.vivo.assistant.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Turns the link words inside a text into clickable links.
 */
final class LinkUtils {

    /** A link inside a text: the words shown as the link and what a click on them does. */
    interface LinkClickListener {
        CharSequence getLinkText();

        void onLinkClick(View view);
    }

    private LinkUtils() {
    }

    /**
     * Shows text in textView with every occurrence of the listener's link words clickable. A text
     * without the link words is shown unchanged.
     */
    static void applyLinks(TextView textView, CharSequence text, final LinkClickListener listener) {
        CharSequence link = listener.getLinkText();
        String plain = text.toString();
        if (TextUtils.isEmpty(link) || !plain.contains(link)) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String linkText = link.toString();
        int start = plain.indexOf(linkText);
        while (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(widget);
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = plain.indexOf(linkText, start + linkText.length());
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
