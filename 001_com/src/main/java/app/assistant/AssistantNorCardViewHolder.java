/*
 * Fills the assistant ticket card for the normal device type. inflateCardView loads the layout,
 * initCardViews looks up the extra views on rootView, and bindCardData writes the bean's stations,
 * times, gate, seat and day offset into them. bindCardData relies on fields such as
 * departureStationText that initCardViews assigns, so initCardViews has to run before it.
 */
package app.assistant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import app.util.ResourceTool;

import utils.CommonUtils2;
import utils.SydeToParser;
import utils.RailwayBeanUtil;
import com.vivo.assistant.ui.utils.NightModeUtils;

import java.util.Locale;

/**
 * 助手入口卡片
 */
public class AssistantNorCardViewHolder extends CardViewHolderBase {

    @Override
    public void bindCardData(String  deviceType, ChinaRailwayBean bean) {
        // The content view and direction layout are hidden, leaving only the ticket summary
        // visible. Every empty text value is replaced with the placeholder "- -".
        rootView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        directionLayout.setVisibility(View.GONE);
        progressImage.setImageResource(ResourceTool.getDrawableId(context,"ic_svg_train_card_progress_icon_new"));
        departureStationText.setText(
            (TextUtils.isEmpty(bean.depStation)) ? "- -" : bean.depStation);
        // Departure and arrival times are formatted for the GMT+08:00 zone regardless of the
        // device's zone.
        String depTime = SydeToParser.getDepartureTime(bean, "GMT+08:00");
        departureTimeText.setText((TextUtils.isEmpty(depTime)) ? "- -" : depTime);
        destinationText.setVisibility(View.VISIBLE);
        destinationText.setText(
            (TextUtils.isEmpty(bean.arrStation)) ? "- -" : bean.arrStation);
        gateText.setText(TextUtils.isEmpty(bean.gate) ? "- -" : bean.gate);
        seatText.setText(TextUtils.isEmpty(bean.seatNumber) ?
            "- -" :
            bean.seatNumber);
        String arrTime = SydeToParser.getArrivalTime(bean, "GMT+08:00");
        arrivalTimeText.setText((TextUtils.isEmpty(arrTime)) ? "- -" : arrTime);

        // INVISIBLE rather than GONE keeps the offset slot's space when there is no positive
        // offset, so zero or negative days leave the layout unchanged. Example: arrival two days
        // after departure gives days 2 and the text +2.
        int days = RailwayBeanUtil.getDayOffset(bean);
        if (days > 0) {
            // String.format with the default locale may render digits in the locale's own script.
            // In a right-to-left locale the text is built by concatenation instead, so 1 becomes
            // "+1".
            String time = String.format(Locale.getDefault(), "+%d", days);
            if (CommonUtils2.isRtlLayout()) {
                time = "+" + days;
            }
            offsetTimeText.setText(time);
            offsetTimeText.setVisibility(View.VISIBLE);
        } else {
            offsetTimeText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View inflateCardView(String  deviceType) {
        // With a null parent, the layout's root layout parameters are not applied until the view
        // is attached elsewhere.
        return LayoutInflater.from(context).inflate(ResourceTool.getLayoutId(context,"railway_12306_assistant_card_optimize_layout"), null);
    }

    @Override
    public void initCardViews(ChinaRailwayBean bean) {
        // The base setup runs first, and every lookup below searches rootView.
        super.initCardViews(bean);
        departureStationText = (TextView) rootView.findViewById(ResourceTool.getViewId(context,"departure_station"));
        destinationText = (TextView) rootView.findViewById(ResourceTool.getViewId(context,"destination"));
        offsetTimeText = (TextView) rootView.findViewById(ResourceTool.getViewId(context,"offset_time"));
        selectStationText = (TextView) rootView.findViewById(ResourceTool.getViewId(context,"select_station"));
        directionLayout = (RelativeLayout)  rootView.findViewById(ResourceTool.getViewId(context,"direction_layout"));
        departureDateText = (TextView) rootView.findViewById(ResourceTool.getViewId(context,"tv_train_departure_date"));
        progressImage = (ImageView)  rootView.findViewById(ResourceTool.getViewId(context,"train_progress_bar"));
        NightModeUtils.setNightMode(progressImage, 0);
    }

    @Override
    public void setCardDescription(String totalDescr) {
        // The full description goes on the root view, not on individual child views.
        rootView.setContentDescription(totalDescr);
    }
}
