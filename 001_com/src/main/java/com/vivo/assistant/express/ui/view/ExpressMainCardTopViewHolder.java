/*
 * Binds the header row of the express main card. The constructor looks up the title, count and
 * layout views, caps their font sizes and sets system typeface weights. It then picks the header
 * background drawable from the system corner-rounding level. After that, setTopItemInfo passes the
 * card count to updateNumView, which hides the count at zero and otherwise shows a pluralized
 * count string.
 */
package com.vivo.assistant.express.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;

import com.vivo.assistant.express.R;

import java.util.ArrayList;
import java.util.List;

public class ExpressMainCardTopViewHolder extends RecyclerView.ViewHolder{
    public TextView titleView;
    public TextView numView;
    public LinearLayout titleLayout;
    public Context context;
    public ExpressMainCardTopViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.titleView = itemView.findViewById(R.id.tv_exp_main_title);
        this.numView = itemView.findViewById(R.id.tv_exp_num);
        this.titleLayout = itemView.findViewById(R.id.express_main_title_layout);
        adaptTextColor();
        setTypefaces();
        int filter = ThemeIconUtils.getSystemFilletLevel();
        // Level 0 selects the _6 background, 2 the _24 one and 3 the _34 one. Any other value,
        // including 1, falls to the default drawable, even though the default label sits in the
        // middle of the switch.
        switch (filter){
            case 0:
                titleLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_top_bg_6));
                break;
            default:
                titleLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_top_bg));
                break;
            case 2:
                titleLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_top_bg_24));
                break;
            case 3:
                titleLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_top_bg_34));
                break;
        }
    }

    private void adaptTextColor() {
        List<TextView> texts = new ArrayList<>();
        texts.add(titleView);
        texts.add(numView);
        // Both views go into one list so the font-size cap is applied in a single call. The
        // constructor calls this only after the findViewById lines, so neither entry is an
        // unassigned field.
        DensityUtils2.limitFontSizes(context, texts);
    }

    private void setTypefaces() {
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(85));
        numView.setTypeface(TypefaceUtils.getSystemTypeface(75));
    }

    /**
     * Zero hides the count and sets no text. A value of 3 makes the view visible and formats the
     * plural resource with 3 as both the quantity and the argument. A negative value also takes
     * the visible path.
     */
    public final void updateNumView(int i) {
        JoviLog.debug("ExpressMainCardTopViewHolder", "setTitleRightNumInfo numForCardShow");
        if (i == 0) {
            numView.setVisibility(View.GONE);
            return;
        }
        numView.setVisibility(View.VISIBLE);
        String string = this.context.getResources().getQuantityString(R.plurals.express_card_number_title, i, Integer.valueOf(i));
        numView.setText(string);
    }

    /**
     * 首页ITEM头部信息
     */
    public void setTopItemInfo(int position, int numFoeCardShow) {
        JoviLog.debug("ExpressMainCardTopViewHolder", "setTopItemInfo");
        // Only the count reaches the view; the header text itself is left as the layout set it.
        updateNumView(numFoeCardShow);
    }
}
