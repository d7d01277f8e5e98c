/*
 * Holds one rank-list reply: the user's own entry, the top entries, the participant count, a
 * retcode and ad text. RankListResult either fills it from JSON or sets only the retcode to mark a
 * failure. getRankingRatio turns the user's rank into the percentage of participants ranked at or
 * below the user, clamped to 1–99. It returns -1 when no meaningful ratio exists, and 100 when
 * there are no participants.
 */
package com.vivo.assistant.services.scene.sport.ranklist;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.services.scene.sport.SportUtils;

import java.util.ArrayList;

/**
 * 排行榜bean
 */
public class RankListBean extends SceneInfo{
    private String adDesc;
    /**
     * Set to RankListResult.NETWORK_ERR_CODE or NETWORK_NO_CODE on failed replies, and otherwise
     * taken from the parsed data.
     */
    private String retcode;
    private String adName;
    private UserRankBean user; //自己的排行信息
    private ArrayList<UserRankBean> top; //前面的排名
    private int userNum; //总数

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String mAdDesc) {
        adDesc = mAdDesc;
    }

    public UserRankBean getUser() {
        return user;
    }

    public void setUser(UserRankBean user) {
        this.user = user;
    }

    public ArrayList<UserRankBean> getTop() {
        return top;
    }

    public void setTop(ArrayList<UserRankBean> top) {
        this.top = top;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public double getRankingRatio() {
        // SportUtils.sortData runs on this bean before every ratio calculation, each time the
        // method is called.
        SportUtils.sortData(this);

        // A count of zero or less returns 100 before the user entry is checked, which also keeps
        // the division below from dividing by zero.
        if (userNum <= 0) {
            return 100;
        }

        if (user == null) {
            return -1;
        }
        try {
            if (TextUtils.isEmpty(user.getRank())) {
                return -1;
            } else if (user.getStepNum() == 0 || Long.parseLong(user.getRank()) == userNum
                    || Long.parseLong(user.getRank()) ==  0) {
                return -1;
            }


            // For example, rank 50 of 200 gives (200 - 50 + 1) / 200 * 100 = 75.5, and rank 1 of
            // 200 gives 100.5, which is then capped to 99.
            double ratio = (userNum - Double.parseDouble(user.getRank()) + 1) / userNum * 100f;

            // The result is clamped to between 1 and 99, so a valid ranking never reports 0 or
            // 100.
            if (ratio >= 99) {
                ratio = 99;
            }
            if (ratio < 1) {
                ratio = 1;
            }

            return ratio;
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String mAdName) {
        adName = mAdName;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String code) {
        retcode = code;
    }
}
