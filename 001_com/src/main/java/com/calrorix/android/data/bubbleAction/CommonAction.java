package com.calrorix.android.data.bubbleAction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;

import org.json.JSONException;

/**
 * An action done by a plain intent: open a url (3), call a number (8) or look up an address on a
 * map (10). Other codes do nothing here.
 */
public class CommonAction extends ActionBase {

    public CommonAction(BubbleEntity entity) {
        super(entity);
    }

    public CommonAction(BubbleEntity entity, String data) throws JSONException {
        super(entity, data);
    }

    public static CommonAction fromJSON(BubbleEntity entity, String data) throws JSONException {
        return new CommonAction(entity, data);
    }

    @Override
    public boolean doAction(Context context) {
        Intent intent = null;
        switch (action) {
            case 3:
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                break;
            case 8:
            case 22:
                if (!TextUtils.isEmpty(number)) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                }
                break;
            case 10:
                String place = !TextUtils.isEmpty(address) ? address
                        : (parent != null ? parent.getMatchedWords() : null);
                if (!TextUtils.isEmpty(place)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place)));
                }
                break;
            default:
                break;
        }
        return start(context, intent);
    }

    /**
     * Starts the screen of the intent in a new task; false when there is nothing to start or no
     * app handles it.
     */
    protected static boolean start(Context context, Intent intent) {
        if (intent == null || context == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
