/*
 * Service interface that supplies comparators for ordering card beans, plus shared comparator
 * constants that implementations can return. Most bean comparators first apply mTopComparator,
 * which moves beans with sort type 1 to the head. They then apply mBottomComparator, which moves
 * sort type 2 to the tail. Only after both do they compare weight, triggered time, sort time or
 * schedule times. Each comparator returns 0 when either bean is null, treating it as equal to any
 * bean.
 */
package com.vivo.ui.api;

import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import java.util.Comparator;

import app.log3.JoviLog;

public interface ICardSort extends ISDKService {
    String TAG = "ICardSort";
    /**
     * Interface fields are implicitly public static final, so these comparators are shared
     * constants. Top beans (int.key_sort_type 1) sort before all others and, among themselves, by
     * weight with the highest first: weights 3 and 5 give Double.compare(5, 3) = 1, so the
     * weight-5 bean comes first. Pairs with no top bean return 0, leaving them to the next
     * comparator.
     */
    Comparator<ICardBean> mTopComparator = new Comparator<ICardBean>() {
        @Override
        public int compare(ICardBean lhs, ICardBean rhs) {
            if (null == lhs || null == rhs) {
                return 0;
            }
            // put top module to the head
            if (lhs.getInt("int.key_sort_type") == 1) {
                // weight comparator between top modules
                return rhs.getInt("int.key_sort_type") == 1 ? Double.compare
                        (rhs.getWeight(), lhs.getWeight()) : -1;
            } else if (rhs.getInt("int.key_sort_type") == 1) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Mirrors mTopComparator for sort type 2: such beans sort after all others, and among
     * themselves by descending weight.
     */
    Comparator<ICardBean> mBottomComparator = new Comparator<ICardBean>() {
        @Override
        public int compare(ICardBean lhs, ICardBean rhs) {
            if (null == lhs || null == rhs) {
                return 0;
            }
            // put bottom module to the tail
            if (lhs.getInt("int.key_sort_type") == 2) {
                // weight comparator between bottom modules
                return rhs.getInt("int.key_sort_type") == 2 ? Double.compare
                        (rhs.getWeight(), lhs.getWeight()) : 1;
            } else if (rhs.getInt("int.key_sort_type") == 2) {
                return -1;
            }
            return 0;
        }
    };
    /**
     * Ties left by the top and bottom rules fall to descending weight.
     */
    Comparator<ICardBean> mWeightComparator = new Comparator<ICardBean>() {
        @Override
        public int compare(ICardBean lhs, ICardBean rhs) {
            if (null == lhs || null == rhs) {
                return 0;
            }
            // put top module to the head
            int result = 0;
            result = mTopComparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            result = mBottomComparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            return Double.compare(rhs.getWeight(), lhs.getWeight());
        }
    };
    /**
     * After the top and bottom rules, a newer triggered time comes first, and higher weight breaks
     * ties between equal times.
     */
    Comparator<ICardBean> mTriggeredTimeComparator = new Comparator<ICardBean>() {
        @Override
        public Comparator<ICardBean> thenComparing(Comparator<? super ICardBean> other) {
            return null;
        }

        @Override
        public int compare(ICardBean lhs, ICardBean rhs) {
            if (null == lhs || null == rhs) {
                return 0;
            }
            // put top module to the head
            int result = 0;
            result = mTopComparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            result = mBottomComparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            result = Long.compare(rhs.getTriggeredTime(), lhs.getTriggeredTime());
            if (result != 0) {
                return result;
            }
            return Double.compare(rhs.getWeight(), lhs.getWeight());
        }
    };
    /**
     * Scene type 8 beans come first, then scene type 1, then the rest, and within each group
     * higher weight comes first. For example, beans of types 1, 8 and 3 sort as 8, 1, 3 whatever
     * their weights.
     */
    Comparator<SceneCardBean> mSceneCardBeanComparator = new
            Comparator<SceneCardBean>() {
                @Override
                public int compare(SceneCardBean lhs, SceneCardBean rhs) {
                    if (null == lhs || null == rhs) {
                        return 0;
                    }
                    if (lhs.getSceneType() == 8) {
                        return rhs.getSceneType() == 8
                                ? Long.compare(rhs.getWeight(), lhs.getWeight()) : -1;
                    } else if (rhs.getSceneType() == 8) {
                        return 1;
                    }

                    if (lhs.getSceneType() == 1) {
                        return rhs.getSceneType() == 1
                                ? Long.compare(rhs.getWeight(), lhs.getWeight()) : -1;
                    } else if (rhs.getSceneType() == 1) {
                        return 1;
                    }

                    return Long.compare(rhs.getWeight(), lhs.getWeight());
                }
            };

    /**
     * Unlike the other tie-breakers, sort time is compared in ascending order, so the earliest
     * sort time comes first.
     */
    Comparator<ICardBean> mSortTimeComparator = new Comparator<ICardBean>() {
        @Override
        public int compare(ICardBean lhs, ICardBean rhs) {
            if (null == lhs || null == rhs) {
                return 0;
            }
            // put top module to the head
            int result = 0;
            result = mTopComparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            result = mBottomComparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
            return Long.compare(lhs.getSortTime(), rhs.getSortTime());
        }
    };

    /**
     * After the top and bottom rules, beans are ordered by start time ascending and then by create
     * time ascending.
     */
    Comparator<ICardBean> scheduleSortComparator = (lhs, rhs) -> {
        if (null == lhs || null == rhs) {
            return 0;
        }
        int sortResult = mTopComparator.compare(lhs, rhs);
        if (0 != sortResult) {
            return sortResult;
        }
        sortResult = mBottomComparator.compare(lhs, rhs);
        if (0 != sortResult) {
            return sortResult;
        }
        long startTimeL = 0;
        long startTimeR = 0;
        // If a read throws, any value not yet read stays 0. A bean without a start time therefore
        // sorts as time 0, ahead of beans with any positive time.
        try {
            startTimeL = lhs.getLong("key_sort_start_time");
            startTimeR = rhs.getLong("key_sort_start_time");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "scheduleSortComparator  KEY_SORT_START_TIME ", e);
        }
        sortResult = Long.compare(startTimeL, startTimeR);
        if (0 != sortResult) {
            return sortResult;
        }
        long createTimeL = 0;
        long createTimeR = 0;

        try {
            createTimeL = lhs.getLong("key_sort_create_time");
            createTimeR = rhs.getLong("key_sort_create_time");

        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "scheduleSortComparator  KEY_SORT_START_TIME ", e);
        }
        return Long.compare(createTimeL, createTimeR);
    };


    /**
     * get scene card bean comparator
     *
     * @return
     */
    Comparator<SceneCardBean> getSceneCardBeanSortComparator();

    /**
     * get card bean comparator
     *
     * @param position
     * @return
     */
    Comparator<ICardBean> getCardBeanSortComparator(int position);

    /**
     * get OS card bean comparator
     *
     * @param position
     */
    Comparator<ICardBean> getOSCardBeanSortComparator(int position);

    Comparator<ICardBean> getScheduleSortComparator(int position);
}
