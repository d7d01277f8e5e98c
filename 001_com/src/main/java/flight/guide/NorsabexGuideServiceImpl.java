/*
 * Decides which guide, if any, to show for a scene, caching it in guideContent and persisting
 * changes through the INorsabexStorage service. getGuideContent checks login and authorization,
 * loads the cached or stored guide, then filters by dismissal and scene type. updateGuide and
 * cancelGuide write the cached object back to storage.
 */
package flight.guide;

import com.vivo.assistant.flight.norsabex.auth.INorsabexAuthService;
import com.vivo.assistant.flight.norsabex.guide.IGuideCallback;
import com.vivo.assistant.flight.norsabex.guide.INorsabexGuideService;
import com.vivo.assistant.flight.norsabex.storage.INorsabexStorage;

import account.AccountManager2;
import app.service4.NorsabexServiceManager;

public class NorsabexGuideServiceImpl implements INorsabexGuideService {

    public GuideContent guideContent;

    @Override
    public void addGuideListener(IGuideCallback listener) {

    }

    @Override
    public void removeGuideListener(IGuideCallback listener) {

    }

    @Override
    public GuideContent getGuideContent(int sceneType) {

        if (!AccountManager2.getInstance().isLoggedIn()) {
            return null;
        }

        INorsabexAuthService iNorsabexAuthService = (INorsabexAuthService) NorsabexServiceManager.getInstance().getService(INorsabexAuthService.class);
        // A missing auth service does not block the guide; only an auth service that reports
        // failure does.
        if (iNorsabexAuthService != null && !iNorsabexAuthService.isAuthSuccess(null)) {
            return null;
        }
        // Storage is read only while nothing is cached. When storage has nothing either, a fresh
        // GuideContent with sceneType -1 is used, which matches every scene.
        if (guideContent == null) {
            INorsabexStorage iNorsabexStorage = (INorsabexStorage) NorsabexServiceManager.getInstance().getService(
                    INorsabexStorage.class);
            if (iNorsabexStorage != null) {
                guideContent = iNorsabexStorage.getGuideContent();
            }
        }
        if (guideContent == null) {
            guideContent = new GuideContent();
        }

        // 已取消过的引导不再展示
        if (guideContent.isDismissed()) {
            return null;
        }

        // Example: a cached sceneType of 3 with a request for 5 returns null, while a cached -1
        // returns the guide for any request.
        if (guideContent.getSceneType() == -1 || guideContent.getSceneType() == sceneType) {
            return guideContent;
        }

        return null;
    }

    @Override
    public void setGuideContent(GuideContent guideContent) {

    }

    @Override
    public void updateGuide(GuideContent guideContent) {
        this.guideContent = guideContent;
        INorsabexStorage iNorsabexStorage =
                (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
        iNorsabexStorage.saveGuideContent(this.guideContent);
    }

    @Override
    public void clickGuide() {

    }

    @Override
    public void cancelGuide(int sceneType) {
        // Expects guideContent to have been set by getGuideContent or updateGuide; the sceneType
        // argument is not used.
        guideContent.setDismissed(true);
        INorsabexStorage iNorsabexStorage =
                (INorsabexStorage) NorsabexServiceManager.getInstance().getService(INorsabexStorage.class);
        iNorsabexStorage.saveGuideContent(guideContent);
    }
}
