/*
 * Supplies the card-sorting comparators for an ICardSort host: each getter returns a comparator
 * field of this class, and only the card-bean getter chooses by module id, while the schedule,
 * OS-card and scene getters ignore their argument.
 */
package app.card3;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.api.ICardSort;

import java.util.Comparator;

/**
 * 卡片排序
 */
public class DefaultCardSort implements ICardSort {

    @Override
    public Comparator<ICardBean> getCardBeanSortComparator(int moduleId) {
        Comparator<ICardBean> comparator;
        // Module ids 1 and 2 share mWeightComparator; any other id, including 0 or a negative
        // value, falls to mTriggeredTimeComparator.
        switch (moduleId) {
            case 1:
            case 2: {
                //类型 1、2 按照权重排序。
                comparator = mWeightComparator;
                break;
            }
            default: {
                //默认按照时间排序
                comparator = mTriggeredTimeComparator;
                break;
            }
        }
        return comparator;
    }

    @Override
    public Comparator<ICardBean> getScheduleSortComparator(int moduleId) {
        return scheduleSortComparator;
    }

    @Override
    public Comparator<ICardBean> getOSCardBeanSortComparator(int moduleId) {
        return mSortTimeComparator;
    }

    @Override
    public Comparator<SceneCardBean> getSceneCardBeanSortComparator() {
        return mSceneCardBeanComparator;
    }
}
