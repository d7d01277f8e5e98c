/*
 * Maps string keys for settings switches, spinner entries and cards to user-visible text from
 * string resources. getSwitchTitle checks once whether the default locale's language is English.
 * It passes that flag, with an English and a non-English resource id, to chooseLocalizedString,
 * which looks the string up through ResourceUtils. getSpinnerItemName also uses ResourceUtils,
 * while getCardTitle resolves through the Context it is given. All three lookup methods return an
 * empty string for keys they do not recognise, and the two boolean helpers encode flags as 1 or 0.
 */
package app.train.card;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.R;

import java.util.Locale;

import app.resource.ResourceUtils;

public class CardStringHelper {
  /**
   * The argument is unboxed, so callers must pass a non-null Boolean; true gives 1 and false gives
   * 0.
   */
  public static int booleanToInt(Boolean value) {
    return value ? 1 : 0;
  }

  /**
   * Same 1/0 encoding as booleanToInt but as text, for fields stored or sent as strings; a null
   * argument also fails on unboxing.
   */
  public static String booleanToString(Boolean value) {
    return value ? "1" : "0";
  }

  /**
   * Returns an empty string for null or empty keys and for keys no case matches.
   */
  public static String getSwitchTitle(String type) {
    String result = "";
    if(type==null||TextUtils.isEmpty(type)){
      return result;
    }
    // Compares only language codes, so English variants such as en_US and en_GB all count as
    // English; the check runs once, before the switch.
    boolean isEnglishLocal = TextUtils.equals(Locale.getDefault().getLanguage(), Locale.ENGLISH.getLanguage());
    switch (type) {
      case "flight_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.flight_service, R.string.flight_service_report);
        break;
      case "didicar_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.taxi_service_title, R.string.taxi_service_title_report);
        break;
      case "train_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.train_service, R.string.train_service_report);
        break;
      case "course_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.course_reminder, R.string.course_reminder_report);
        break;
      case "hotel_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.hotel_service, R.string.hotel_service_report);
        break;
      case "express_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.express_service, R.string.express_service_report);
        break;
      case "sports_health_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.sport_health_service, R.string.sport_health_service_report);
        break;
      case "flow_service_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.flow_service_title, R.string.no_translate_flow_service_title);
        break;
      case "self_driving_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.self_driving_service, R.string.self_driving_service_report);
        break;
      case "space_cleaning_select":
        // Each case pairs an English resource with the one shown in every other language, so
        // adding a key means supplying both ids in that order.
        result = chooseLocalizedString(isEnglishLocal, R.string.space_cleaning, R.string.butler_main_content);
        break;
      case "performance_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.notranslate_performance_service, R.string.performance_service);
        break;
      case "intelligent_dialogue_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.intelligent_dialogue, R.string.intelligent_dialogue_report);
        break;
      case "weather_alert_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.v_weather_reminder, R.string.v_weather_reminder_report);
        break;
      case "application_authorization":
        result = chooseLocalizedString(isEnglishLocal, R.string.application_authorization, R.string.application_authorization_report);
        break;
      case "application_suggestion_module":
        result = chooseLocalizedString(isEnglishLocal, R.string.application_suggestion_module, R.string.app_suggest_widget_title);
        break;
      case "calculation_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.easy_calculation_title, R.string.no_translate_easy_calculation_title);
        break;
      case "film_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.film_service, R.string.film_service_report);
        break;
      // This key resolves to one resource whatever the locale, unlike most cases, which choose
      // between two.
      case "fast_switch_select":
        result = ResourceUtils.getString(R.string.setting_switch_title);
        break;
      case "charge_pal_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.nearby_power_bank_tips, R.string.nearby_power_bank_tips_report);
        break;
      case "bus_subway_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.bus_subway_service, R.string.bus_subway_service_report);
        break;
      case "translation_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.smart_translation_title, R.string.no_translate_smart_translation_title);
        break;
      case "parking_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.parking_assistant_widget, R.string.notranslate_parking_assistant_widget);
        break;
      case "copy_direct_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.copy_direct, R.string.copy_direct_report);
        break;
      case "more_settings":
        result = chooseLocalizedString(isEnglishLocal, R.string.more_settings, R.string.notranslate_more_settings);
        break;
      case "alipay_charity_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.educational_public_welfare, R.string.educational_public_welfare_report);
        break;
      case "vhome_switch_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.equipment_power, R.string.equipment_power_report);
        break;
      case "envelope_main":
        result = chooseLocalizedString(isEnglishLocal, R.string.envelope_main, R.string.notranslate_envelope);
        break;
      case "use_skill_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.operating_instruction, R.string.operating_instruction_report);
        break;
      // Also locale-independent, like the fast switch case.
      case "app_recommend_select":
        result = ResourceUtils.getString(R.string.app_recommend);
        break;
      case "schedule_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.schedule_reminder, R.string.schedule_reminder_report);
        break;
      case "jovi_advice_city_switch_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.city_strategy_services, R.string.city_strategy_services_report);
        break;
      case "attendance_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.time_clock_reminder, R.string.time_clock_reminder_report);
        break;
      case "convenient_payment_select":
        result = chooseLocalizedString(isEnglishLocal, R.string.convenient_payment, R.string.convenient_payment_report);
        break;
      // Unmatched keys leave result as the empty string it started with.
      default:
        break;
    }
    return result;
  }

  /**
   * Any non-English language, not only Chinese, gets nonEnglishResId.
   */
  public static String chooseLocalizedString(boolean isEn, int englishResId, int nonEnglishResId) {
    // The caller computes the flag, so this method takes no locale test of its own; the chosen id
    // is resolved through ResourceUtils rather than a Context.
    if (isEn) {
      return ResourceUtils.getString(englishResId);
    } else {
      return ResourceUtils.getString(nonEnglishResId);
    }
  }

  /**
   * Returns the short spinner label for a card platform key. Null or empty input returns an empty
   * string before the switch, and with no default branch, unmatched keys return empty as well.
   */
  public static String getSpinnerItemName(String spinnerType) {
    String result = "";
    if (TextUtils.isEmpty(spinnerType)) {
      return result;
    }
    switch (spinnerType) {
      case "_cp_smart_desktop_card":
        result = ResourceUtils.getString(R.string.spinner_item_mirafen);
        break;
      case "_cp_general_notice":
        result = ResourceUtils.getString(R.string.spinner_item_notify);
        break;
      case "_cp_atomic_island":
        result = ResourceUtils.getString(R.string.spinner_item_island);
        break;
      case "_cp_earphone":
        result = ResourceUtils.getString(R.string.spinner_item_headset);
        break;
      case "_cp_watch":
        result = ResourceUtils.getString(R.string.watch);
        break;
      case "_cp_component_suggestion":
        result = ResourceUtils.getString(R.string.spinner_item_component);
        break;
      case "_cp_vehicle_mounted":
        result = ResourceUtils.getString(R.string.spinner_item_mounted);
        break;
    }
    return result;
  }

  /**
   * Accepts the same keys as getSpinnerItemName but uses different resources, resolved through the
   * supplied Context, so a spinner label and its card title can differ. The key must be non-null,
   * because a switch on a null String throws NullPointerException; unmatched keys give an empty
   * string.
   */
  public static String getCardTitle(Context context, String spinnerItemType) {
    String title = "";
    switch (spinnerItemType) {
      case "_cp_smart_desktop_card":
        title = context.getString(R.string.smart_desktop_card);
        break;
      case "_cp_general_notice":
        title = context.getString(R.string.notification);
        break;
      case "_cp_atomic_island":
        title = context.getString(R.string.atomic_island);
        break;
      case "_cp_earphone":
        title = context.getString(R.string.headset_core);
        break;
      case "_cp_watch":
        title = context.getString(R.string.vivo_watch_text);
        break;
      case "_cp_component_suggestion":
        title = context.getString(R.string.small_v_suggested_components);
        break;
      case "_cp_vehicle_mounted":
        title = context.getString(R.string.vehicle_mounted);
        break;
      default:
        break;
    }
    return title;
  }
}
