package scenecard;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import java.util.List;

import cardlistener.CardDataListener;

/**
 * A CardDataListener that cares about scenes rather than single cards: every change, removal and
 * loaded scene is passed on to onDataChannged. Subclasses override what they need.
 */
public abstract class SceneCardListener implements CardDataListener {
    /** One scene changed; ignored unless overridden. */
    public void onDataChannged(SceneCardBean bean) {
        // A listener that overrides only the card callbacks has nothing to do here.
    }

    @Override
    public void onICardDataChannged(SceneCardBean sceneCardBean, ICardBean iCardBean) {
        onDataChannged(sceneCardBean);
    }

    @Override
    public void onICardDataRemove(SceneCardBean sceneCardBean, List<ICardBean> list) {
        onDataChannged(sceneCardBean);
    }

    @Override
    public void onAllData(List<SceneCardBean> list) {
        if (list == null) {
            return;
        }
        for (SceneCardBean bean : list) {
            onDataChannged(bean);
        }
    }
}
