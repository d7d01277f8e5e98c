/*
 * Opens a hotel card's target from a deep link by matching the card id in the link against the
 * HOTEL cards returned by getSceneCards(1). The matching card's UI data JSON supplies an app link,
 * used when a fixed third-party package is installed, and a quick link opened in the hybrid
 * package otherwise. The host activity is finished whatever the outcome.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.bean.BaseCardBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.pkg.PackageUtils2;
import telvavia.CardManagerImpl;

public class HotelDeepLinkHandler extends BaseDeepLink {

    /**
     * Always returns true. A missing match, bad JSON or a failed start only logs, and the activity
     * is still finished.
     */
    public static boolean jumpToHotelApp(Context context, String param) {
        JoviLog.debug("DeepLinkForHotelJumpThirdApp", param);
        List<SceneCardBean> topKnowledgeCard = CardManagerImpl.getInstance().getSceneCards(1);
        List<BaseCardBean> list = new ArrayList<BaseCardBean>();
        // Collects every card whose type key is HOTEL, across all returned scene cards, keeping
        // their order.
        for (SceneCardBean card : topKnowledgeCard) {
            for (ICardBean iCardBean : card.getSortICardBeans()) {
                BaseCardBean baseCardBean = (BaseCardBean) iCardBean;
                String typeKey = baseCardBean.getTypeKey();

                if (TextUtils.equals(typeKey, "HOTEL")) {
                    list.add(baseCardBean);
                }

            }
        }
        String hostParam2 = "";
        for (BaseCardBean baseCardBean : list) {
            // The card id is the last "_" separated part of the parameter
            String[] split = param.split("_");

            // Example: "hotel_42" yields "42", and a param without "_" is used whole because split
            // returns it as the only element.
            if (split.length > 0) {
                hostParam2 = split[split.length - 1];
            }

            try {
                if (TextUtils.equals(hostParam2, String.valueOf(baseCardBean.getCardId()))) {
                    String uiData = ((ICardBean) baseCardBean).getString("key_string_module_ui_data");
                    JSONObject jSONObject = new JSONObject(uiData);
                    // getString throws when a key is missing, which lands in the catch and moves
                    // on to the next hotel card. A JSON null comes back as the text "null", which
                    // is why that text is treated like an empty link.
                    String appUrl = jSONObject.getString("appUrl");
                    String quickUrl = jSONObject.getString("quickUrl");
                    if (!TextUtils.isEmpty(appUrl) && !appUrl.equals("null") && PackageUtils2.isAppInstalled(context, "com.tongcheng.android")) {
                        Intent intent = Intent.parseUri(appUrl, 0);
                        intent.setPackage("com.tongcheng.android");
                        intent.setFlags(268468224);
                        context.startActivity(intent);
                    } else if (!TextUtils.isEmpty(quickUrl) && !quickUrl.equals("null")) {
                        Intent intent = Intent.parseUri(quickUrl, 0);
                        intent.setPackage("com.vivo.hybrid");
                        intent.setFlags(268468224);
                        context.startActivity(intent);
                    }
                    // Stops at the first card whose id matches, whether or not a link was opened.
                    break;
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("DeepLinkForHotelJumpThirdApp", "wrapperSuggestionTemp", e);
            }

        }
        ((Activity) context).finish();
        return true;
    }
}
