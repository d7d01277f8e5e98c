/*
 * Recognizes SMS messages and checks types and sign words against cached online configuration.
 * isRecognizedSms runs the recognizer, writes the business name and the comma-joined sign words
 * back onto the message, and schedules a retry alarm for some error codes while the message's
 * check count is below 3. The two config checks read the response map from OnlineTipsParse and
 * match its values with containsWord against "、"-separated word lists.
 */
package app.sms5;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.util3.Logger;
import app.navigation.model.RecognitionResult;
import app.resource.ResourceUtils;
import app.service.RetryAlarmManager;
import app.transit.SmsRecognizer;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import org.jetbrains.annotations.NotNull;

public class SmsIdentifyHelper {
    private static final String APP_TAG = "SmsIdentifyHelper";

    /**
     * Parses recognitionResult.text as a JSON array of strings and joins the items with commas,
     * e.g. ["a","b"] gives "a,b". Any failure, including a null result, is logged and whatever was
     * appended so far is returned, so the result is never null but may be empty or partial.
     */
    @NotNull
    public static String joinSignWords(RecognitionResult recognitionResult) {
        StringBuilder result = new StringBuilder();
        try {
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = jsonParser.parse(recognitionResult.text).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                result.append(jsonArray.get(i).getAsString());
                if (i != jsonArray.size() - 1) {
                    result.append(",");
                }
            }
        } catch (Exception e) {
            Logger.debug(APP_TAG, "e:" +e.getMessage());
        }
        Logger.debug(APP_TAG, "result:" + result);
        return result.toString();
    }

    /**
     * Returns true only when the online map has a non-empty ted_train_create_card_type value whose
     * list contains localType exactly. A missing or empty map, a missing entry or an empty value
     * all give false.
     */
    public static boolean isOnlineChangeType(String localType) {
        ArrayMap<String, ConfigModel> onlineTipsResponse = OnlineTipsParse.getInstance().getOnlineResponse();
        Logger.debug(APP_TAG, "onLineChangeType,localType:" + localType + ",onlineTipsResponse:" + onlineTipsResponse);
        if (onlineTipsResponse != null && !onlineTipsResponse.isEmpty()) {
            ConfigModel cardTypeModel = onlineTipsResponse.get("ted_train_create_card_type");
            if (cardTypeModel != null) {
                String value = cardTypeModel.getValue();
                if (!TextUtils.isEmpty(value)) {
                    return containsWord(value, localType);
                }
            }
        }
        return false;
    }

    /**
     * Checks whether the "、"-separated word list contains the given word.
     */
    public static boolean containsWord(String words, String word) {
        // Both arguments must be non-empty, and each item must match exactly: "A、B" contains "B"
        // but not "b" or "A、B".
        if (!TextUtils.isEmpty(words) && !TextUtils.isEmpty(word)) {
            for (String item : words.split("\u3001")) {
                if (item != null && item.equals(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs both the ted_train_reminder_support and the ted_train_sign_words entries, or it
     * returns false.
     */
    public static boolean isSupportTrainReminder(String sign) {
        ArrayMap<String, ConfigModel> onlineTipsResponse = OnlineTipsParse.getInstance().getOnlineResponse();
        Logger.debug(APP_TAG, "isSupportTrainReminder,Sign:" + sign + ",onlineTipsResponse:" + onlineTipsResponse);
        if (onlineTipsResponse == null || onlineTipsResponse.isEmpty()) {
            return false;
        }
        ConfigModel supportModel = onlineTipsResponse.get("ted_train_reminder_support");
        ConfigModel signWordsModel = onlineTipsResponse.get("ted_train_sign_words");
        if (supportModel == null || signWordsModel == null ) {
            Logger.debug(APP_TAG, "Config missing,supportConfig:" + supportModel +
                    ",signConfig:" + signWordsModel);
            return false;
        }
        Logger.debug(APP_TAG,  supportModel.getValue() + ":" + supportModel.getValue() + "," +
                signWordsModel.getValue()+":" + signWordsModel.getValue());
        // String.valueOf(true) is "true", so values such as "TRUE" or "1" do not enable support.
        if (String.valueOf(true).equals(supportModel.getValue()) && containsWord(signWordsModel.getValue(), sign)) {
            return true;
        }
        return false;
    }





    /**
     * 短信识别
     */
    public static boolean isRecognizedSms(SmsInfoEntity message) {
        Context applicationContext = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        RecognitionResult result = SmsRecognizer.recognizeSms(applicationContext, message);
        // The message is changed before the result is judged: its business name and joined sign
        // words are set even when recognition fails.
        message.setBusinessName(result.recognitionName);
        message.sign = joinSignWords(result);
        Logger.debug(APP_TAG,"startRecognition:" + message.classify_big_type
                + "," + message.classify_small_type + "," + message.getBusinressName());
        // A message counts as recognized when the recognizer returned a non-empty name.
        boolean isRecognition = !TextUtils.isEmpty(result.recognitionName);
        if (!isRecognition) {
            // Error codes 0 and -1001 never retry. Any other code increments the check counter
            // while it is below 3, so counts 0, 1 and 2 retry and 3 stops.
            if (result.errorCode != 0 && result.errorCode != -1001) {
                int checkTime = message.getNumberCheck();
                if (checkTime < 3) {
                    message.setNumberCheck(checkTime + 1);
                    // A body containing the flight_sms_test string still has its counter
                    // incremented, but no alarm is set.
                    if (!message.getBody().contains(ResourceUtils.getString(R.string.flight_sms_test))) {
                        RetryAlarmManager.getInstance().setAlarmForRetry(message);
                    }
                }
                Logger.d(APP_TAG, "recognitionData with retry == " + result);
            }
            Logger.d(APP_TAG, "recognitionData no retry == " + result);
        }

        // With identification_switch off, which is its default, the result is forced to true
        // unless the error code is -1003, which forces false. So the recognizer's outcome decides
        // the return value only when the switch is on.
        boolean isIndentify = PreferenceManager.getDefaultSharedPreferences(
                applicationContext).getBoolean(
                "identification_switch", false);
        if (!isIndentify) {
            if (result.errorCode == -1003) {
                isRecognition = false;
                Logger.d(APP_TAG, "isIndentify:" + isIndentify + "(if false go to parse)");
            } else {
                isRecognition = true;
            }
        }
        Logger.d(APP_TAG, "recognitionData is recognition == " + result);
        return isRecognition;
    }
}
