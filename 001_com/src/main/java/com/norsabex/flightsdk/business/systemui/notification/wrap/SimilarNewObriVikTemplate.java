/*
 * Fills one row template: a header with an icon, two texts and an optional support button, above
 * left, middle and right columns. initView looks up every view by resource name through ResTool
 * and must run before bindViewData. bindViewData then copies the matching fields of a
 * NewObriVikTemplateDisplay into those views. Any other display type is ignored, and the views
 * keep their layout defaults.
 */
package com.norsabex.flightsdk.business.systemui.notification.wrap;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.flightsdk.common.ResTool;

/**
 * Fills a header (icon, two texts, optional support button) and left, middle and right columns
 * from a NewObriVikTemplateDisplay.
 */
public class SimilarNewObriVikTemplate extends ObriVikContentViewWrapper {
    /**
     * Returned by getChildTagName, so it appears in the base-class constructor log.
     */
    private static final String TAG = "ComplexTemplateContentView01Wrapper";
    private ImageView iconMain;
    private TextView tvMain;
    private TextView tvSubMain;
    private TextView tvSubBtn;

    private TextView tvLeftTop;
    private TextView tvLeftMiddle;
    private TextView tvLeftBottom;

    private TextView tvMiddleTop;
    private ImageView imgMiddleMiddle;
    private TextView tvMiddleBottom;

    private TextView tvRightTop;
    private TextView tvRightMiddle;
    private TextView tvRightBottom;
    private TextView tvExtraRight;

    private FrameLayout subBtnLayout;

    public SimilarNewObriVikTemplate(View rootView, Context context, BaseDisplay baseDisplay) {
        super(rootView, context, baseDisplay);
    }

    @Override
    public String getChildTagName() {
        return TAG;
    }

    @Override
    public void initView() {
        // Calls super first so mExpanded is also resolved.
        super.initView();
        // Every id must exist in the inflated layout. A missing one leaves its field null, and
        // bindViewData then throws; setViewContent catches and logs that.
        iconMain = rootView.findViewById(ResTool.getId(context, "basic_info_icon"));
        tvMain = rootView.findViewById(ResTool.getId(context, "basic_info_content"));
        tvSubMain = rootView.findViewById(ResTool.getId(context, "basic_info_sub_content"));
        tvSubBtn = rootView.findViewById(ResTool.getId(context, "support_info_button"));

        tvLeftTop = rootView.findViewById(ResTool.getId(context, "left_main_content"));
        tvLeftMiddle = rootView.findViewById(ResTool.getId(context, "left_sub_content"));
        tvLeftBottom = rootView.findViewById(ResTool.getId(context, "left_bottom_content"));

        tvMiddleTop = rootView.findViewById(ResTool.getId(context, "mid_top_content"));
        imgMiddleMiddle = rootView.findViewById(ResTool.getId(context, "mid_main_img"));
        tvMiddleBottom = rootView.findViewById(ResTool.getId(context, "mid_sub_content"));

        tvRightTop = rootView.findViewById(ResTool.getId(context, "right_main_content"));
        tvRightMiddle = rootView.findViewById(ResTool.getId(context, "right_sub_content"));
        tvRightBottom = rootView.findViewById(ResTool.getId(context, "right_bottom_content"));
        tvExtraRight = rootView.findViewById(ResTool.getId(context, "right_main_extra"));

        subBtnLayout = rootView.findViewById(ResTool.getId(context, "support_info_button_container"));
    }

    @Override
    public void bindViewData() {
        // Only the template display is bound; a null or plain BaseDisplay returns without touching
        // the views.
        if (mDisplay == null || !(mDisplay instanceof NewObriVikTemplateDisplay)) {
            return;
        }
        iconMain.setImageIcon(((NewObriVikTemplateDisplay) mDisplay).mainTopIcon);
        tvMain.setText(((NewObriVikTemplateDisplay) mDisplay).mainTopContent);
        tvSubMain.setText(((NewObriVikTemplateDisplay) mDisplay).subMainTopContent);
        // The button text is set even when showSupportBtn later hides its container.
        tvSubBtn.setText(((NewObriVikTemplateDisplay) mDisplay).mainTopBtnText);

        tvLeftTop.setText(((NewObriVikTemplateDisplay) mDisplay).leftTopContent);
        tvLeftMiddle.setText(((NewObriVikTemplateDisplay) mDisplay).leftMiddleContent);
        tvLeftBottom.setText(((NewObriVikTemplateDisplay) mDisplay).leftBottomContent);

        tvMiddleTop.setText(((NewObriVikTemplateDisplay) mDisplay).middleTopContent);
        imgMiddleMiddle.setImageIcon(((NewObriVikTemplateDisplay) mDisplay).middleMiddleIcon);
        tvMiddleBottom.setText(((NewObriVikTemplateDisplay) mDisplay).middleBottomContent);

        tvRightTop.setText(((NewObriVikTemplateDisplay) mDisplay).rightTopContent);
        tvRightMiddle.setText(((NewObriVikTemplateDisplay) mDisplay).rightMiddleContent);
        tvRightBottom.setText(((NewObriVikTemplateDisplay) mDisplay).rightBottomContent);
        tvExtraRight.setText(((NewObriVikTemplateDisplay) mDisplay).rightExtraContent);

        // showSupportBtn defaults to false, so the button stays GONE unless the display enables
        // it. GONE also removes it from layout.
        subBtnLayout.setVisibility(((NewObriVikTemplateDisplay) mDisplay).showSupportBtn ? View.VISIBLE : View.GONE);
        // The fill colour is applied only when the container background is a GradientDrawable; the
        // colour is looked up by resource name.
        if (subBtnLayout.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) subBtnLayout.getBackground()).setColor(context.getResources().getColor(ResTool.getColorId(context, "vivo_new_norsabex_sub_btn_bkg_color")));
        }

    }

    /**
     * Plain data holder. Text fields left null show as empty text, because TextView treats null as
     * "".
     */
    public static class NewObriVikTemplateDisplay extends BaseDisplay {
        public String keyStatus;
        public Icon mainTopIcon;
        public CharSequence mainTopContent;
        public CharSequence subMainTopContent;
        public String mainTopBtnText;
        public boolean showSupportBtn = false;
        public String leftTopContent, leftMiddleContent, leftBottomContent;
        public String middleTopContent, middleBottomContent, rightTopContent, rightMiddleContent, rightBottomContent;
        public String rightExtraContent;
        public Icon middleMiddleIcon;

    }


}
