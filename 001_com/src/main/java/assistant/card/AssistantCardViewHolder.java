/*
 * Fills a railway train card for the normal assistant style, using views, style and context
 * inherited from BaseTrainCardViewHolder. inflateLayout picks one of two layouts by style, and
 * findViews looks up the station, time and guide views inside it. bindNormalStationTime writes the
 * bean's stations, times, day offset and running time into those views. applyTextStyle resizes,
 * reweights and recolours the text only for large-text versions, and setDescription sets the
 * accessibility text.
 */
package assistant.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util5.Logger;
import app.util5.ResourceUtil;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.Locale;

import train.CrgTrainParser;
import utils.TypefaceUtil;
import util.LanguageUtils;
import utils.LocaleUtils;
import app.train.TrainBeanUtils;
import utils.ViewHelper;
import com.vivo.assistant.ui.util.ViewUtils;

public class AssistantCardViewHolder extends BaseTrainCardViewHolder {

    @Override
    public void applyTextStyle(int version) {
        // Nothing changes for versions that TrainBeanUtils.isLargeTextVersion rejects, so the
        // layout's own sizes, fonts and colours stay. Unit 2 is TypedValue.COMPLEX_UNIT_SP and
        // unit 1 is COMPLEX_UNIT_DIP. Station names therefore scale with the user's font setting,
        // while the two times stay at a fixed 14dp.
        if (TrainBeanUtils.isLargeTextVersion(version)) {
            float abilityVersion = AssistantCardUtils2.getAssistantAbilityVersion();
            departureStationView.setTextSize(2,
                    22.0F);
            destinationView.setTextSize(2,
                    22.0F);
            departureTimeView.setTextSize(1,
                    14.0F);
            arrivalTimeView.setTextSize(1,
                    14.0F);

            // Both station names are capped with the same limit of 5 after their size is set.
            ViewUtils.limitTextLength(context, departureStationView, 5);
            ViewUtils.limitTextLength(context, destinationView, 5);

            // The ability version is read once above and passed to every typeface lookup; the
            // station names get a different weight value from the title and times.
            titleView.setTypeface(TypefaceUtil.getTypeface(
                context, 60, abilityVersion));
            departureStationView.setTypeface(TypefaceUtil.getTypeface(
                context, 70, abilityVersion));
            destinationView.setTypeface(TypefaceUtil.getTypeface(
                context, 70, abilityVersion));
            departureTimeView.setTypeface(TypefaceUtil.getTypeface(
                context, 60, abilityVersion));
            arrivalTimeView.setTypeface(TypefaceUtil.getTypeface(
                context, 60, abilityVersion));
            runningTimeView.setTypeface(TypefaceUtil.getTypeface(
                context, 50, abilityVersion));
            subtitleView.setTypeface(TypefaceUtil.getTypeface(
                context, 50, abilityVersion));

            titleView.setTextColor(context.getColor(ResourceUtil.getColorId(context,
                "travel_font_new_text_color")));
            offsetTimeView.setTextColor(context.getColor(ResourceUtil.getColorId(context,
                "travel_font_new_text_color")));
            departureStationView.setTextColor(context.getColor(ResourceUtil.getColorId(context,
                "train_time_color")));
            destinationView.setTextColor(context.getColor(ResourceUtil.getColorId(context,
                "train_time_color")));
            departureTimeView.setTextColor(context.getColor(ResourceUtil.getColorId(context,
                "travel_font_new_text_color")));
            arrivalTimeView.setTextColor(context.getColor(ResourceUtil.getColorId(context,
                "travel_font_new_text_color")));
        }
    }

    @Override
    public void bindNormalStationTime(String trainId, CrgecentTrainBean trainBean) {
        Logger.logDebug("AssistantCardViewHolder", "setNormalStationTimeLayout,orderId = "
            + trainBean.recognizeId);
        // The time and direction layouts are hidden so that only the content layout with stations
        // and times shows.
        contentView.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        directionLayout.setVisibility(View.GONE);
        // Style 0 keeps the original progress icon; any other style uses the new icon and also
        // resets its alignment through ViewHelper.
        if (style == 0) {
            progressIcon.setImageResource(ResourceUtil.getDrawableId(
                context, "ic_svg_train_card_progress_icon"));
        } else {
            progressIcon.setImageResource(ResourceUtil.getDrawableId(
                context, "ic_svg_train_card_progress_icon_new"));
            ViewHelper.setAlignment(progressIcon, 0);
        }

        // Each missing station name or time falls back to the placeholder "- -" rather than
        // leaving the view empty.
        departureStationView.setText(TextUtils.isEmpty(trainBean.departureStationName)
            ? "- -" : trainBean.departureStationName);

        // Both times are formatted for the fixed GMT+08:00 zone, independent of the device's time
        // zone.
        String departureTime = CrgTrainParser.formatDepartureTime(
            trainBean, "GMT+08:00");
        departureTimeView.setText(TextUtils.isEmpty(departureTime) ? "- -" : departureTime);

        destinationView.setVisibility(View.VISIBLE);
        destinationView.setText(TextUtils.isEmpty(trainBean.arrivalStationName)
            ? "- -" : trainBean.arrivalStationName);

        String arrivalTime = CrgTrainParser.formatArrivalTime(
            trainBean, "GMT+08:00");
        arrivalTimeView.setText(TextUtils.isEmpty(arrivalTime) ? "- -" : arrivalTime);

        // A positive day offset shows as "+N", so 1 becomes "+1". Zero or a negative offset hides
        // the view with INVISIBLE, so it still takes its space in the layout. When the simple
        // format is not selected, the number is formatted with Locale.getDefault, so its digits
        // follow the default locale.
        int offsetDay = TrainBeanUtils.getOffsetDays(trainBean);
        if (offsetDay > 0) {
            String suffix;
            if (LanguageUtils.useSimpleFormat()) {
                suffix = "+" + offsetDay;
            } else {
                suffix = String.format(Locale.getDefault(), "+%d", offsetDay);
            }
            offsetTimeView.setText(suffix);
            offsetTimeView.setVisibility(View.VISIBLE);
        } else {
            offsetTimeView.setVisibility(View.INVISIBLE);
        }

        if (style == 0) {
            runningTimeView.setVisibility(View.GONE);
        } else {
            // The running time is shown only for a non-zero style and when both timestamps are
            // non-zero; formatDuration receives arrival minus departure. For languages that need
            // localized units, each "h" and then each "m" in the result is replaced with the
            // matching string resource.
            if (trainBean.arrivalTime != 0 && trainBean.departureTime != 0) {
                long during = trainBean.arrivalTime - trainBean.departureTime;
                String timeString = CrgTrainParser.formatDuration(during);
                if (LocaleUtils.needsLocalizedUnits(LocaleUtils.getLanguage())) {
                    timeString = timeString.replace("h",
                        context.getString(ResourceUtil.getStringId(
                            context, "hour")));
                    timeString = timeString.replace("m",
                        context.getString(ResourceUtil.getStringId(
                            context, "voice_sport_time_minute")));
                }
                runningTimeView.setText(timeString);
                // The running time gets its typeface here at bind time, separately from the one
                // set in applyTextStyle.
                runningTimeView.setTypeface(TypefaceUtil.getTypeface(
                    context, 40,
                    AssistantCardUtils2.getAssistantAbilityVersion()));
                runningTimeView.setVisibility(View.VISIBLE);
            } else {
                runningTimeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public View inflateLayout(String scene) {
        // The scene argument does not affect the choice, only style does, and the layout is
        // inflated without a parent.
        if (style == 0) {
            return LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context,
                    "railway_assistant_card_layout"), null);
        } else {
            return LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context,
                    "railway_assistant_card_optimize_layout"), null);
        }
    }

    @Override
    public void findViews(CrgecentTrainBean bean) {
        // The base lookup runs first, because the lookups below search inside contentView and
        // guideLayout, which this method does not assign.
        super.findViews(bean);
        departureStationView = contentView.findViewById(ResourceUtil.getViewId(
            context, "departure_station"));
        destinationView = contentView.findViewById(ResourceUtil.getViewId(
            context, "destination"));
        offsetTimeView = contentView.findViewById(ResourceUtil.getViewId(
            context, "offset_time"));
        runningTimeView = contentView.findViewById(ResourceUtil.getViewId(
            context, "train_running_time"));
        selectStationView = contentView.findViewById(ResourceUtil.getViewId(
            context, "select_station"));
        directionLayout = contentView.findViewById(ResourceUtil.getViewId(
            context, "direction_layout"));

        ImageView guideIcon = guideLayout.findViewById(ResourceUtil.getViewId(
            context, "railway_guide_icon"));
        TextView guideTitle = guideLayout.findViewById(ResourceUtil.getViewId(
            context, "railway_guide_title"));
        TextView guideSummary = guideLayout.findViewById(ResourceUtil.getViewId(
            context, "railway_guide_summary"));
        // With offline support, the guide's icon is hidden and both texts are replaced; otherwise
        // the guide keeps the layout's own icon and texts.
        if (AssistantCardUtils2.isOfflineSupported(context)) {
            guideIcon.setVisibility(View.GONE);
            guideTitle.setText(context.getString(ResourceUtil.getStringId(
                context, "railway_offline_notification_title")));
            guideSummary.setText(context.getString(ResourceUtil.getStringId(
                context, "railway_suspended_card_banner_content_old_version")));
        }
    }

    @Override
    public void setDescription(String description) {
        // The description is set on contentView only, the same view the station and time views are
        // looked up in.
        contentView.setContentDescription(description);
    }
}
