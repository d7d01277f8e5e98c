/*
 * Holds the parsed sport ranking response: a return code, an ad name and description, the
 * top-ranked users, the current user's entry and the total user count. getRankingRatio turns the
 * user's rank into the percentage of users they rank at or above, or a sentinel when that can't be
 * worked out.
 */
package com.vivo.assistant.services.scene.sport.simpleranklist;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.services.scene.sport.SportUtils;

import java.util.ArrayList;

public class SimpleRankListBean extends SceneInfo {
    private String retcode;
    private String adDesc;
    private String adName;
    private ArrayList<SimpleUserRankBean> top;
    private SimpleUserRankBean user;

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public SimpleUserRankBean getUser() {
        return user;
    }

    public void setUser(SimpleUserRankBean user) {
        this.user = user;
    }

    public ArrayList<SimpleUserRankBean> getTop() {
        return top;
    }

    public void setTop(ArrayList<SimpleUserRankBean> top) {
        this.top = top;
    }

    private int userNum;

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    /**
     * Passes this bean to SportUtils.sortSimpleRankData before any check, so that call runs even
     * when the result is a sentinel. Returns 100 when userNum is zero or negative, and -1 when the
     * user, their rank or their steps are missing. It also returns -1 when the rank can't be
     * parsed or any other exception occurs.
     */
    public double getRankingRatio() {
        SportUtils.sortSimpleRankData(this);
        if (userNum <= 0) {
            return 100;
        }
        if (user == null) {
            return -1;
        }
        try {
            if (TextUtils.isEmpty(user.getRank())) {
                return -1;
            }
            // A rank equal to userNum (last place) or 0 gives -1, as does a zero step count.
            if (user.getStepNum() == 0 || Long.parseLong(user.getRank()) == userNum || Long.parseLong(user.getRank()) == 0) {
                return -1;
            }
            // Example: userNum 200 and rank 51 give (200 - 51 + 1) / 200 * 100 = 75; rank 1 of 200
            // gives 100, which is then capped.
            double ratio = ((userNum - Double.parseDouble(user.getRank())) + 1) / userNum * 100;
            // Keeps the result within 1 to 99, so a valid rank never reads as 0 or 100.
            if (ratio >= 99) {
                ratio = 99;
            }
            if (ratio < 1) {
                ratio = 1;
            }
            return ratio;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
}
