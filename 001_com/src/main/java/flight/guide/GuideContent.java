/*
 * Holds one guide's state; sceneType -1 matches any scene in
 * NorsabexGuideServiceImpl.getGuideContent, and dismissed stops it being returned there.
 */
package flight.guide;

import java.util.ArrayList;

public class GuideContent {

    public int sceneType = -1;

    public int priority = -1;

    public ArrayList<Integer> history = new ArrayList<>();

    public boolean dismissed = false;

    public int getSceneType() {
        return sceneType;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
