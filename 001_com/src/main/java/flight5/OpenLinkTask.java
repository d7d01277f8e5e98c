/*
 * Runs on the main thread after FetchLinkTask finishes. A non-empty link is opened through
 * FlightDockClickLogic and reported with "2#" plus the URL; otherwise the network-error toast is
 * shown.
 */
package flight5;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.flight.R;
import flight6.FlightDataReport;

public class OpenLinkTask implements Runnable {
    public final FetchLinkTask task;
    public final String url;

    public OpenLinkTask(FetchLinkTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(url)) {
            FlightDockClickLogic logic = task.logic;
            FlightDockClickLogic.startNorsabexH5(logic, FlightDockClickLogic.contextForH5(logic), url, task.useDefaultTransition);
            FlightDataReport.reportFlightCardClickEvent(task.ticket, task.cardId, task.cardType, "2#" + url);
        } else {
            // A null or empty link from the repository ends here, so an empty lookup result is
            // shown to the user as a network problem.
            Toast.makeText(FlightDockClickLogic.contextForToast(task.logic), R.string.network_exception_hint_toast, Toast.LENGTH_SHORT).show();
        }
    }
}
