/*
 * Turns a deep link naming a railway card into a navigation request toward that card's station.
 * handleNavigation decodes the id, then applies the feature and AI-card gates, except that action
 * "activate" activates and navigates at once without a dialog. jumpNavigationActivity finds the
 * card through getRailwayCardBean, which scans the railway cards from CardManagerImpl for a
 * matching "railway_card_id". It then builds the destination from the uri's address and city query
 * parameters and sends a start_navigation action intent restricted to the app's own package. A
 * missing id or an unmatched card ends the jump with only a log entry, yet the callers still
 * finish the host Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.travel2.MapAppStateManager;
import telvavia.CardManagerImpl;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.ui.ICardBean;

import java.util.List;

public class DeepLinkForNavigation extends BaseDeepLink {
    private static final String TAG = "DeepLinkForCrgecentNavigation";

    /**
     * The id arrives URI-encoded and is decoded once here, and the decoded name is used for both
     * activation and card lookup, so "a%20b" matches a card whose id is "a b". Returns true on
     * every path.
     */
    public static boolean handleNavigation(final Context context, final String from, final String caller, final String action, String id, final Uri uri) {
        final String name = Uri.decode(id);
        if (!isAppFeatureEnabled()) {
            // An "activate" action counts as consent on its own, so the permission dialog is
            // skipped.
            if ("activate".equals(action)) {
                activateDeepLink(context, from, name, action);
                jumpNavigationActivity(context, name,uri);
                ((Activity) context).finish();
            } else {

                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug(TAG,"DeepLinkForNavigation hasPermission = BUTTON_POSITIVE");
                                // Acceptance activates, navigates, closes the host and reports the
                                // accept label, in that order.
                                activateDeepLink(context, from, name, action);
                                jumpNavigationActivity(context, name,uri);
                                ((Activity) context).finish();
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_card_accept),"");
                                break;
                            // Declining closes the host without activating or navigating.
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug(TAG,"DeepLinkForNavigation hasPermission = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                break;
                            default:
                                break;
                        }
                    }
                }), from);
            }
        } else if (!isAiCardEnabled()) {
            // The same "activate" shortcut as above, for the case where the feature is on but the
            // AI card is off.
            if ("activate".equals(action)) {
                activateDeepLink(context, from, name, action);
                jumpNavigationActivity(context, name,uri);
                ((Activity) context).finish();
            } else {
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug(TAG,"DeepLinkForNavigation hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, from, name, action);
                                jumpNavigationActivity(context, name,uri);
                                ((Activity) context).finish();
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),ResourceUtils.getString(R.string.deeplink_has_accept),"");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug(TAG,"DeepLinkForNavigation hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                break;
                            default:
                                break;
                        }
                    }
                }), String.format(context.getString(R.string.deeplink_permission_must_open), context.getString(R.string.deeplink_feature_name)));
            }
        } else {
            // Both checks passed, so navigation starts directly.
            jumpNavigationActivity(context, name,uri);
            ((Activity) context).finish();
        }
        return true;
    }

    /**
     * uri must be non-null here because its query parameters are read directly; id is the already
     * decoded card id.
     */
    public static void jumpNavigationActivity(Context context, String id,Uri uri) {
        // An empty id returns before any card lookup or intent is built.
        if (TextUtils.isEmpty(id)) {
            JoviLog.debug(TAG, "parseDeepLink, jumpNavigationActivity failed, id is null");
            return;
        }
        ICardBean iCardBean = getRailwayCardBean(id);
        String address = uri.getQueryParameter("address");
        String city = uri.getQueryParameter("city");

        Intent navigationIntent = new Intent("com.vivo.assistant.start_navigation");
        navigationIntent.setPackage("com.vivo.assistant");
        // Without a matching card, the intent built above is dropped and nothing starts.
        if (iCardBean == null) {
            JoviLog.debug(TAG, "parseDeepLink,jumpNavigationActivity failed, iCardBean  is null");
            return;
        }else {
            // Append the station suffix unless the address already names the central station or a station
            if (!TextUtils.isEmpty(address)) {
                // For example, address "Foo" becomes "Foo" followed by the station suffix, while
                // an address that contains the central string or already ends with the suffix is
                // kept unchanged.
                if (!address.contains(ResourceUtils.getString(R.string.central)) && !address.endsWith(ResourceUtils.getString(R.string.station))) {
                    address = address + ResourceUtils.getString(R.string.station);
                }
            } else {
                // With no address, the destination is the central string alone; city may still be
                // null and is passed through unchanged.
                address = ResourceUtils.getString(R.string.central);
            }
            navigationIntent.putExtra("destination_address",address);
            navigationIntent.putExtra("destination_city",city);
            navigationIntent.putExtra("is_polymeric_card", false);
            navigationIntent.putExtra("navigation_type", 3);
            // The map-app state is read at launch time, when this intent is built.
            navigationIntent.putExtra("navigation_app_state", MapAppStateManager.getInstance().getAppState());
            navigationIntent.putExtra("click_from_mirafen", false);
            navigationIntent.putExtra("in_polymeric_mode", false);
            // setFlags replaces the whole flag set on the intent instead of adding to it.
            navigationIntent.setFlags(268435456);
            JoviLog.debug(TAG, "parseDeepLink = " + navigationIntent.getExtras());
            context.startActivity(navigationIntent);
        }
    }

    /**
     * Returns the first card whose "railway_card_id" equals cardId, where TextUtils.equals also
     * treats two nulls as equal, or null when the list is empty or no card matches.
     */
    public static ICardBean getRailwayCardBean(String cardId) {
        JoviLog.debug(TAG, "getRailwayCardBean");
        List<ICardBean> iCardBeans = CardManagerImpl.getInstance().getCards(1, 2, "RAILWAY");
        if (iCardBeans.size() > 0) {
            for (ICardBean iCardBean : iCardBeans) {
                JoviLog.debug(TAG, "getRailwayCardBean cardId :" + cardId + "iCardBean.cardId :" + iCardBean.getString("railway_card_id"));
                if (TextUtils.equals(iCardBean.getString("railway_card_id"), cardId)) {
                    JoviLog.debug(TAG, "getRailwayCardBean cardId:" + cardId);
                    return iCardBean;
                }
            }
        }
        return null;
    }
}
