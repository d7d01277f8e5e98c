/*
 * A TextView that can rebuild its own text so the URL spans already in it respond to taps.
 * makeUrlSpansClickable reads the current text and installs link movement handling. When the text
 * is spannable, it copies the text into a new SpannableString with a fresh URLSpan over each
 * original span's range, then sets that copy back as the text.
 */
package com.vivo.assistant.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import org.brivirel.card.sdk.utils.LogUtils;

public class LinkedTextView extends TextView {
    public LinkedTextView(Context context) {
        this(context, null);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void makeUrlSpansClickable() {
        CharSequence text = getText();
        if (text == null) {
            LogUtils.warn("LinkTextView", "[textHtmlClick] text is null");
            return;
        }
        // Link movement is installed even when the text is not spannable; in that case it is the
        // only change made.
        setMovementMethod(LinkMovementMethod.getInstance());
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) text;
            URLSpan[] urls = (URLSpan[]) spannable.getSpans(0, end, URLSpan.class);
            if (urls != null) {
                SpannableString clickable = new SpannableString(text);
                for (URLSpan urlSpan : urls) {
                    int start = spannable.getSpanStart(urlSpan);
                    // end is reused for each span; its first value, the full text length, only
                    // bounds the span search.
                    end = spannable.getSpanEnd(urlSpan);
                    URLSpan link = new URLSpan(urlSpan.getURL());
                    clickable.setSpan(link, start, end, 34);
                }
                setText(clickable);
            }
        }
    }
}
