/*
 * Preference that shows a help header with a title and a content text. It inflates its own
 * white-background layout and turns the content text into clickable links the first time it is
 * bound.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import com.vivo.assistant.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.util.DisplayUtils;

public class HelpHeadTitle extends Preference {

    private LinearLayout parentLayout;
    private static final String TAG = HelpHeadTitle.class.getSimpleName();
    private View mContentView;
    private TextView titleText;
    private TextView contentText;
    boolean bound = false;
    Context mContext;


    public HelpHeadTitle(Context context) {
        super(context);
        this.mContext = context;
    }

    public HelpHeadTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public HelpHeadTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public HelpHeadTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        mContentView = LayoutInflater.from(this.getContext()).inflate(R.layout.help_head, parent, false);
        mContentView.setBackgroundColor(Color.WHITE);
        parentLayout = (LinearLayout) mContentView.findViewById(R.id.parent_title);
        titleText = (TextView) mContentView.findViewById(R.id.head_content_title);
        contentText = (TextView) mContentView.findViewById(R.id.head_content);
        // On Nex devices the header gets 22 px of side padding, because setPaddingRelative takes
        // pixels, and text sizes of 16 sp for the title and 15 sp for the content.
        if (DisplayUtils.isNexDevice()){
            parentLayout.setPaddingRelative(22, 0, 22, 0);
            titleText.setTextSize(16);
            contentText.setTextSize(15);
        }

        return mContentView;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // bound is set after the first bind and never cleared, so links are applied once per
        // preference. A view created later by onCreateView is bound without them.
        if (bound) {
            return;
        }
        TextView contentText = (TextView) view.findViewById(R.id.head_content);

        // The current text is copied into a StringBuilder and handed to LinkUtils together with a
        // HeadLinkClickListener for this preference.
        LinkUtils.applyLinks(contentText, new StringBuilder().append(contentText.getText()),
                new HeadLinkClickListener(this));

        bound = true;
    }
}
