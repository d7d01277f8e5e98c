/*
 * Decides whether the railway binding guide shows for a layout, and records its dismissal.
 * getGuideContent loads the guide from IRailwayStorage once and caches it in guideContent.
 * cancelGuide and updateGuide change the cached guide and write it back through save, while
 * setGuideContent only replaces the cache. Storage and auth come from ServiceRegistry, and a
 * missing auth service counts as not authorised.
 */
package railwayguide;

import com.vivo.assistant.train.railway.auth.IRailwayAuthService;
import com.vivo.assistant.train.railway.guide.IGuideCallback;
import com.vivo.assistant.train.railway.guide.IRailwayGuideService;
import com.vivo.assistant.train.railway.storage.IRailwayStorage;

import java.util.concurrent.CopyOnWriteArrayList;

import account.AccountManager2;
import flight.guide.GuideContent;
import railway.service.ServiceRegistry;

/**
 * Binding guide of the railway card: the guide shown until the user authorises the railway
 * account or dismisses it, kept in the railway storage.
 */
public class RailwayGuideImpl implements IRailwayGuideService {

    public GuideContent guideContent;
    public final CopyOnWriteArrayList<IGuideCallback> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addGuideListener(IGuideCallback callback) {
        // Null and already-registered callbacks are dropped, so each callback is held once;
        // CopyOnWriteArrayList allows iteration while another thread changes the list.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    @Override
    public void removeGuideListener(IGuideCallback callback) {
        listeners.remove(callback);
    }

    @Override
    public GuideContent getGuideContent(int layoutId) {
        // Logged-out users never get the guide, and storage is not read for them.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            return null;
        }
        // An authorised account needs no binding guide.
        IRailwayAuthService authService = ServiceRegistry.getInstance().get(IRailwayAuthService.class);
        if (authService != null && authService.isAuthSuccess(null)) {
            return null;
        }
        // Storage is read only while the cache is empty; after that, changes arrive through the
        // setters.
        if (guideContent == null) {
            IRailwayStorage storage = ServiceRegistry.getInstance().get(IRailwayStorage.class);
            if (storage != null) {
                guideContent = storage.getGuideContent();
            }
        }
        // A fresh guide has sceneType -1 and matches every layout.
        if (guideContent == null) {
            guideContent = new GuideContent();
        }
        // 已取消过的引导不再展示
        if (guideContent.isDismissed()) {
            return null;
        }
        // Example: a guide stored with sceneType 3 is returned for layoutId 3 and gives null for
        // layoutId 5.
        if (guideContent.getSceneType() == -1 || guideContent.getSceneType() == layoutId) {
            return guideContent;
        }
        return null;
    }

    @Override
    public void setGuideContent(GuideContent content) {
        this.guideContent = content;
    }

    @Override
    public void updateGuide(GuideContent content) {
        this.guideContent = content;
        save();
    }

    @Override
    public void cancelGuide(int cmd) {
        // With nothing cached yet, a fresh guide is made so that the dismissal is still stored.
        if (guideContent == null) {
            guideContent = new GuideContent();
        }
        guideContent.setDismissed(true);
        // Each cancellation appends its cmd, so history keeps every reason in call order.
        guideContent.history.add(cmd);
        save();
    }

    @Override
    public void clickGuide() {
        // A click leads to the authorisation, after which the guide is not shown again.
        cancelGuide(REASON_AUTH_SUCCESS);
    }

    private void save() {
        IRailwayStorage storage = ServiceRegistry.getInstance().get(IRailwayStorage.class);
        // Without a storage service the change stays in memory only and is lost with this object.
        if (storage != null && guideContent != null) {
            storage.saveGuideContent(guideContent);
        }
    }
}
