/*
 * Holds the views of the calendar guide card and sets all of them up once, when the holder is
 * built. It finds the title, content, action-text and icon views, and applies night mode to the
 * icon. It draws a colored line span across the whole action string and sets system typefaces. A
 * tap anywhere on the card root is sent through the IViewClick service.
 */
package com.vivo.assistant.defaultcard.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log3.LineHighlightSpan;
import app.log3.TypefaceUtils;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.defaultcard.R;
import com.vivo.ui.ViewClickBean;
import com.vivo.ui.api.IViewClick;

public class CalendarGuideViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView titleView;
    public TextView contentView;
    public TextView auView;
    public ImageView iconView;

    public CalendarGuideViewHolder(Context context, View root) {
        super(root);

        this.context = context;
        titleView = root.findViewById(R.id.tv_guide_title);
        contentView = root.findViewById(R.id.tv_guide_content);
        auView = root.findViewById(R.id.tv_guide_au);
        iconView = root.findViewById(R.id.iv_guide);
        NightModeSettings.setNightMode(iconView, 0);
        SpannableString auString = new SpannableString(context.getString(R.string.express_guide_btn));
        LineHighlightSpan underLineSpan = new LineHighlightSpan(context.getColor(R.color.color_guide_glide_line),
            0, 0);
        // The span runs from index 0 to the string's length, so the whole action text gets the
        // line; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
        auString.setSpan(underLineSpan, 0, auString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        auView.setText(auString);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service is looked up inside onClick on every tap rather than stored in a
                // field, so whatever implementation is registered at tap time handles it.
                SdkServiceRegistry.getService(IViewClick.class).onClick(new ViewClickBean("empty", 1003));
            }
        });

        titleView.setTypeface(TypefaceUtils.getSystemTypeface(80));
        contentView.setTypeface(TypefaceUtils.getSystemTypeface(65));
        auView.setTypeface(TypefaceUtils.getSystemTypeface(65));

    }
}
