/*
 * Runs the icon-area card through a lazily created singleton. It posts and removes the card as a
 * notification, supplies the list of function icons, and routes an icon click to its screen with a
 * click report. showCard and cancelCard share the notification field and both use key ICON_AREA
 * with id 123, so the two must stay in step.
 */
package functionicon;

import android.content.Context;
import android.content.Intent;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import java.util.ArrayList;

import app.log3.ActivityTransitions;
import app.util3.Logger;
import app.resource.ResourceUtils;

public class FunctionIconManager {

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile FunctionIconManager instance;
    public ArrayList<FunctionIconItem> functionIcons;
    /**
     * Non-null only between showCard and cancelCard. It is the only state that records whether the
     * card is posted.
     */
    public AINotification notification;
    public Context context = VivoAssistantApplication.getAppFrameApplication();

    /**
     * Reads the field without locking on the fast path and checks again inside the class lock, so
     * concurrent first calls create exactly one instance.
     */
    public static FunctionIconManager getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (FunctionIconManager.class) {

            if (instance != null) {
                return instance;
            }

            instance = new FunctionIconManager();
        }

        return instance;
    }

    /**
     * Does nothing unless showCard posted a card. Otherwise it cancels the card and clears the
     * field, so a later showCard posts again.
     */
    public void cancelCard() {
        Logger.debug("FunctionIconManager", "cancelCard");
        if (notification != null) {
            AINotificationManager.getInstance().cancelCard("ICON_AREA", 123);
            notification = null;
        }
    }

    /**
     * Builds the list on the first call, under the instance lock, and returns the same list
     * afterwards. Types 0, 1, 3, 4 and 5 are always present; type 6 appears only if performance
     * support is reported at that first call. No type 2 entry is made.
     */
    public ArrayList<FunctionIconItem> getFunctionIcons() {
        ArrayList<FunctionIconItem> functionIconItemArrayList;
        synchronized (instance) {
            if (functionIcons == null) {
                functionIcons = new ArrayList<>();
                functionIcons.add(new FunctionIconItem(0, 2131235059, 2130839287));
                functionIcons.add(new FunctionIconItem(1, 2131235062, 2130839290));
                functionIcons.add(new FunctionIconItem(3, 2131232124, 2130839285));
                functionIcons.add(new FunctionIconItem(4, 2131233416, 2130839286));
                functionIcons.add(new FunctionIconItem(5, 2131232814, 2130839288));
                if (VersionSupportUtils.isPerformanceSupported() ) {
                    functionIcons.add(new FunctionIconItem(6, 2131234683, 2130839289));
                }
            }
            functionIconItemArrayList = functionIcons;
        }
        return functionIconItemArrayList;
    }


    /**
     * Returns early while a card is posted, so repeated calls post it only once. The trigger time
     * is the time of posting.
     */
    public void showCard() {
        if (notification != null) {
            return;
        }
        notification = new AINotification.AINotificationBuilder()
                .withTypeKey("ICON_AREA")
                .withType(context.getApplicationContext().getString(2131232607))
                .withShowInMirafen(false)
                .withCardCode("iconcard")
                .withSceneType(1)
                .withTriggerTime(System.currentTimeMillis())
                .build();
        AINotificationManager.getInstance().postNotification(123, notification);
    }

    /**
     * Every branch reports location clickRow * columns + clickColumn + 1, which turns zero-based
     * row and column into a one-based position. For example, row 1, column 2 in a four-column grid
     * gives 1 * 4 + 2 + 1 = 7.
     */
    public void onIconClicked(FunctionIconItem item,int clickRow,int clickColumn,int columns) {
        MainActivity.NotificationIntentData notificationIntentData = new MainActivity.NotificationIntentData();
        notificationIntentData.notificationKey = "";
        notificationIntentData.enterFrom = "mp";

        switch (item.getType()) {
            case 0:
                notificationIntentData.pushId = "FLIGHT";
                ScheduleAllActivity.launch(VivoAssistantApplication.appContext, notificationIntentData);
                IconAreaReporter.reportMainBtnClick(clickRow * columns + clickColumn + 1, ResourceUtils.getString(2131234012));
                break;
            case 1:
                notificationIntentData.pushId = "TRAIN";
                ScheduleAllActivity.launch(VivoAssistantApplication.appContext, notificationIntentData);
                IconAreaReporter.reportMainBtnClick(clickRow * columns + clickColumn + 1, ResourceUtils.getString(2131234351));
                break;
            // The express screen is started with its own Intent rather than ScheduleAllActivity.
            // FLAG_ACTIVITY_NEW_TASK is required because the context comes from the application,
            // not an activity.
            case 3:
                Intent intent = new Intent(context, ExpressActivity.class);
                intent.putExtra("enter_from", "mp");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ActivityTransitions.overrideOpenAnimation(context);
                IconAreaReporter.reportMainBtnClick(clickRow * columns + clickColumn + 1, ResourceUtils.getString(2131233975));
                break;
            case 4:
                notificationIntentData.pushId = "FILM";
                ScheduleAllActivity.launch(VivoAssistantApplication.appContext, notificationIntentData);
                IconAreaReporter.reportMainBtnClick(clickRow * columns + clickColumn + 1, ResourceUtils.getString(2131234006));
                break;
            case 5:
                notificationIntentData.pushId = "HOTEL";
                ScheduleAllActivity.launch(VivoAssistantApplication.appContext, notificationIntentData);
                IconAreaReporter.reportMainBtnClick(clickRow * columns + clickColumn + 1, ResourceUtils.getString(2131234068));
                break;
            case 6:
                notificationIntentData.pushId = "PERFORMANCE";
                ScheduleAllActivity.launch(VivoAssistantApplication.appContext, notificationIntentData);
                IconAreaReporter.reportMainBtnClick(clickRow * columns + clickColumn + 1, ResourceUtils.getString(2131233605));
                break;
            // Unknown types, including 2, open nothing and send no report.
            default:
                break;
        }

    }

}
