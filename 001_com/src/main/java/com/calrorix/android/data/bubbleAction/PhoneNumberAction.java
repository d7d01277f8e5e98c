package com.calrorix.android.data.bubbleAction;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;

import org.json.JSONException;

/**
 * A phone number found in a message (action 22): its button dials it. Without a number of its own
 * the matched words of the bubble are dialled.
 */
public class PhoneNumberAction extends CommonAction {

    public PhoneNumberAction(BubbleEntity entity) {
        super(entity);
        action = 22;
    }

    public PhoneNumberAction(BubbleEntity entity, String data) throws JSONException {
        super(entity, data);
        action = 22;
        if (TextUtils.isEmpty(number) && entity != null) {
            number = entity.getMatchedWords();
        }
    }

    public static PhoneNumberAction fromJSON(BubbleEntity entity, String data) throws JSONException {
        return new PhoneNumberAction(entity, data);
    }
}
