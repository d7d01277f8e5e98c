/*
 * Holds the list of users who liked a sport record; PraiseListResult fills it by deserializing the
 * server's data member, and getList and setList read and replace that one field.
 */
package com.vivo.assistant.services.scene.sport.praiselist;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.services.scene.sport.ranklist.UserRankBean;

import java.util.ArrayList;

/**
 * 点赞列表
 */
public class PraiseListBean extends SceneInfo{
    private ArrayList<UserRankBean> likeUsers; //点赞列表

    public ArrayList<UserRankBean> getList() {
        return likeUsers;
    }

    public void setList(ArrayList<UserRankBean> list) {
        this.likeUsers = list;
    }
}
