/*
 * Subclass of BaseTipsPopup that only supplies the tip's text view: white 13sp text, padded and
 * width-capped, on a rounded dark drawable.
 */
package tips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import popup.BaseTipsPopup;

/** Tip bubble with light text on a dark rounded background. */
public class TipsPopup extends BaseTipsPopup {

    public TipsPopup(Context context) {
        super(context);
    }

    @Override
    protected TextView createTipView(Context context) {
        // Sizes are given in dp times density and cut to whole pixels by the int cast. At density
        // 2.75, the 12 dp padding gives 33 px and the 280 dp maximum width gives 770 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int horizontal = (int) (12 * density);
        int vertical = (int) (8 * density);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setMaxWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        return view;
    }
}
