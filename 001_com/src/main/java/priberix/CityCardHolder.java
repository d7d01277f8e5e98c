/*
 * Holds the views of a city guide card and fills them from a CityHbInfo. bindViews looks every
 * view up, caps font sizes, resizes some views on smaller layouts and attaches the listeners.
 * bindData reads those fields, so it must come after bindViews. showSection and applyNightMode are
 * helpers for those two: one shows or hides a section and loads its picture, the other sets night
 * mode on four text views. One click listener serves the card and all three sections.
 */
package priberix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.ui.priberix.CityHbInfo;
import com.vivo.assistant.vbs.views.CustomTitleBar;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import app.log3.DensityUtils;
import app.log3.DensityUtils2;

import app.util4.DeviceTypeUtil;

public class CityCardHolder {
    public CustomTitleBar titleBar;
    public ImageView cityPicView;
    public LinearLayout enterLayout;
    public LinearLayout sceneryLayout;
    public LinearLayout hotelLayout;
    public LinearLayout foodLayout;
    public TextView cityNameView;
    public TextView logoTextView = null;
    public ImageView sceneryImage;
    public ImageView hotelImage;
    public ImageView foodImage;
    public CardView cityCard;
    public TextView foodNameView;
    public TextView sceneryNameView;
    public TextView hotelNameView;

    /**
     * Must run on the inflated card layout before bindData, because the public fields stay null
     * until the lookups below assign them. The same clickListener is set on the card and on the
     * three section layouts, so the listener itself has to tell them apart, for example by view
     * id.
     */
    public void bindViews(View view, CustomTitleBar.TitleBarActionListener listener, View.OnClickListener clickListener) {
        titleBar = view.findViewById(R.id.custom_title_bar);
        cityPicView = view.findViewById(R.id.city_guide_pic);
        enterLayout = view.findViewById(R.id.city_guide_enter_layout);
        sceneryLayout = view.findViewById(R.id.city_guide_scenery_layout);
        hotelLayout = view.findViewById(R.id.city_guide_hotel_layout);
        foodLayout = view.findViewById(R.id.city_guide_food_layout);
        cityNameView = view.findViewById(R.id.city_guide_name);
        logoTextView = view.findViewById(R.id.city_recommend_tip);
        sceneryImage = view.findViewById(R.id.city_guide_scenery_pic);
        hotelImage = view.findViewById(R.id.city_guide_hotel_pic);
        foodImage = view.findViewById(R.id.city_guide_food_pic);
        cityCard = view.findViewById(R.id.city_card);
        foodNameView = view.findViewById(R.id.city_guide_food_name);
        sceneryNameView = view.findViewById(R.id.city_guide_scenery_name);
        hotelNameView = view.findViewById(R.id.city_guide_hotel_name);
        // All five text views, including the city name, get their font size capped by
        // limitFontSizes, while cityNameView is left out of the night-mode step.
        List<TextView> dpTextViews = new ArrayList<>();
        dpTextViews.add(cityNameView);
        dpTextViews.add(logoTextView);
        dpTextViews.add(foodNameView);
        dpTextViews.add(sceneryNameView);
        dpTextViews.add(hotelNameView);
        // Reads the fields assigned above, so it has to stay after the lookups.
        applyNightMode();
        DensityUtils2.limitFontSizes(view.getContext(), dpTextViews);
        // On layouts that isLargeScreenLayout rejects, fixed sizes replace the layout's own: card
        // height 170dp, each section picture 110dp high, and the city name 83dp from the top. Each
        // cast assumes a parent type in the layout (RelativeLayout for the card and the name,
        // LinearLayout for the pictures), so changing a parent there throws ClassCastException
        // here.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(cityNameView.getContext())) {
            RelativeLayout.LayoutParams cardCityLp = (RelativeLayout.LayoutParams) cityCard.getLayoutParams();
            cardCityLp.height = DensityUtils.dpToPx(cityNameView.getContext(), 170f);
            cityCard.setLayoutParams(cardCityLp);
            LinearLayout.LayoutParams hotelImageLp = (LinearLayout.LayoutParams) hotelImage.getLayoutParams();
            hotelImageLp.height = DensityUtils.dpToPx(cityNameView.getContext(), 110f);
            hotelImage.setLayoutParams(hotelImageLp);
            LinearLayout.LayoutParams foodImageLp = (LinearLayout.LayoutParams) foodImage.getLayoutParams();
            foodImageLp.height = DensityUtils.dpToPx(cityNameView.getContext(), 110f);
            foodImage.setLayoutParams(foodImageLp);
            LinearLayout.LayoutParams sceneryImageLp = (LinearLayout.LayoutParams) sceneryImage.getLayoutParams();
            sceneryImageLp.height = DensityUtils.dpToPx(cityNameView.getContext(), 110f);
            sceneryImage.setLayoutParams(sceneryImageLp);
            RelativeLayout.LayoutParams cityLp = (RelativeLayout.LayoutParams) cityNameView.getLayoutParams();
            cityLp.topMargin = DensityUtils.dpToPx(cityNameView.getContext(), 83f);
            cityNameView.setLayoutParams(cityLp);
        }
        titleBar.setTitleBarActionListener(listener);
        cityCard.setOnClickListener(clickListener);
        sceneryLayout.setOnClickListener(clickListener);
        hotelLayout.setOnClickListener(clickListener);
        foodLayout.setOnClickListener(clickListener);
    }

    /**
     * A hidden section uses GONE rather than INVISIBLE, so it gives up its space in the row. Its
     * picture is requested only when the section is shown, with the same default drawable and
     * arguments as the main city picture.
     */
    public final void showSection(boolean visible, LinearLayout layout, ImageView imageView, String imageUrl) {
        if (!visible) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        SdkServiceRegistry.getService(IImageLoader.class).loadRimageWithDp(imageView.getContext(), imageUrl, imageView, R.drawable.city_guide_default, 10);
    }

    /**
     * The content description joins showCity, scenery1 and scenery2 with no separator, so city "A"
     * with sights "B" and "C" reads "ABC".
     */
    public void bindData(CityHbInfo cityHbInfo) {
        cityNameView.setText(cityHbInfo.showCity);
        cityCard.setContentDescription(cityHbInfo.showCity + cityHbInfo.scenery1 + cityHbInfo.scenery2);
        // The title bar's content description is the card title and the button text joined by ';'.
        String detailTitle = VivoAssistantApplication.appContext.getString(R.string.mirafen_card_city_title) + ";" + VivoAssistantApplication.appContext.getString(R.string.mirafen_card_city_button);
        titleBar.setContentDescription(detailTitle);
        // cityPicUrl must be non-null, because contains would throw NullPointerException on null.
        // A URL holding this marker is never fetched; the bundled default picture is shown
        // instead.
        if (cityHbInfo.cityPicUrl.contains("10060s000000hz12x512A_R")) {
            cityPicView.setImageResource(R.drawable.city_guide_default);
        } else {
            SdkServiceRegistry.getService(IImageLoader.class).loadRimageWithDp(cityPicView.getContext(), cityHbInfo.cityPicUrl, cityPicView, R.drawable.city_guide_default, 10);
        }
        // A value of 0 or 1 hides the whole section row and skips the three showSection calls, so
        // those sections keep whatever visibility an earlier bind gave them. Above 1, each section
        // is shown or hidden by its own has flag.
        if (cityHbInfo.isUseEnter() <= 1) {
            enterLayout.setVisibility(View.GONE);
        } else {
            enterLayout.setVisibility(View.VISIBLE);
            showSection(cityHbInfo.hasHotel, hotelLayout, hotelImage, cityHbInfo.hotelImage);
            showSection(cityHbInfo.hasScenery, sceneryLayout, sceneryImage, cityHbInfo.sceneryImage);
            showSection(cityHbInfo.hasFood, foodLayout, foodImage, cityHbInfo.foodImage);
        }
        // Set in both branches, so the logo text appears whatever isUseEnter returns.
        logoTextView.setText(cityHbInfo.logoText);
    }

    /**
     * Passes 0 for the three section names and the logo tip; the city name is not included.
     */
    public final void applyNightMode() {
        NightModeSettings.setNightMode(foodNameView, 0);
        NightModeSettings.setNightMode(hotelNameView, 0);
        NightModeSettings.setNightMode(sceneryNameView, 0);
        NightModeSettings.setNightMode(logoTextView, 0);
    }
}
