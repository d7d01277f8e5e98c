/*
 * Shows a clickable tips row with left and right texts and forwards taps to a single registered
 * TipsClickListener. The text and visibility setters check their child view for null first and do
 * nothing if it is missing.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;

/**
 * Tips 入口view
 */
public class SportCardTipsEntraceView extends FrameLayout {

    private LinearLayout tipsLayout;
    private TextView leftText;
    private TextView rightText;
    private ImageView rightIcon;
    private TipsClickListener tipsClickListener;

    public SportCardTipsEntraceView(Context context) {
        this(context, null);
    }

    public SportCardTipsEntraceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportCardTipsEntraceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.sport_card_tips, this);
        tipsLayout = (LinearLayout) findViewById(R.id.sport_tips);
        leftText = (TextView) findViewById(R.id.left_text);
        rightText = (TextView) findViewById(R.id.right_text);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        tipsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes to the listener stored by setTipsClick, so a listener has to be set
                // before the row can be tapped.
                tipsClickListener.onTipsClick();
            }
        });
    }

    public interface TipsClickListener{
        void onTipsClick();
    }

    /**
     * A new listener replaces the previous one; only one is kept.
     */
    public void setTipsClick(TipsClickListener clickListener){
        tipsClickListener = clickListener;
    }

    public void setTipsVisible(int visibility){
        if(null != tipsLayout){
            // Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole
            // row.
            tipsLayout.setVisibility(visibility);
        }
    }

    public void setLeftText(String text){
        if(null != leftText){
            leftText.setText(text);
        }
    }

    public void setRightText(String text){
        if(null != rightText){
            rightText.setText(text);
        }
    }
}
