package cardlistener;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import java.util.List;

/**
 * Told by the card store when cards change: one card of a scene changed, cards of a scene were
 * removed, or the whole list was loaded.
 */
public interface CardDataListener {
    void onICardDataChannged(SceneCardBean sceneCardBean, ICardBean iCardBean);

    void onICardDataRemove(SceneCardBean sceneCardBean, List<ICardBean> list);

    void onAllData(List<SceneCardBean> list);
}
