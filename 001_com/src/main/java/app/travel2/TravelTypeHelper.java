/*
 * Maps a card type string to travel UI behavior. launchTravelPage opens the manual entry screen
 * for TRAIN or FLIGHT by package and action. updateMenuItemGrayed restores a menu item for TRAIN,
 * FLIGHT or MEETING and grays it with 0.0f for any other type.
 */
package app.travel2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torviria.widget.toolbar.VToolbar;

public class TravelTypeHelper {

    // 根据卡片类型，跳转到对应的手工录入页面。
    public static void launchTravelPage(String type, Context context) {

        // A null or empty type, or any type other than the two handled, starts nothing.
        if(TextUtils.isEmpty(type)) return;

        switch(type) {
            case "TRAIN": {
                Intent intent = new Intent();
                intent.setPackage("com.vivo.assistant");

                intent.setAction("com.vivo.motionrecognition.aiscence.eventadd.addtrain");

                context.startActivity(intent);
                break;
            }
            case "FLIGHT": {
                Intent intent = new Intent();
                intent.setPackage("com.vivo.assistant");

                intent.setAction("com.vivo.motionrecognition.aiscence.eventadd.addplane");

                context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    // 根据卡片类型，设置菜单项的可用性
    public static void updateMenuItemGrayed(String type, VToolbar toolbar, int menuItemId) {
        // A null or empty type leaves the menu item as it is, while an unknown non-empty type
        // grays it.
        if(TextUtils.isEmpty(type)) return;

        switch(type) {
            case "TRAIN":
            case "FLIGHT":
            case "MEETING":
                toolbar.resetMenuItemGrayed(menuItemId);
                break;
            default:
                toolbar.setMenuItemGrayed(menuItemId, 0.0f);
                break;
        }
    }
}
