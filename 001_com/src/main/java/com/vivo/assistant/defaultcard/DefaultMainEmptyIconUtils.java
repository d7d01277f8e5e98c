/*
 * Static helpers for the main screen's empty state. They query the card manager for scene 1 cards,
 * check single guide cards by key, and show or collapse a RecyclerView item.
 */
package com.vivo.assistant.defaultcard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import telvavia.CardManagerImpl;

import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.List;

public class DefaultMainEmptyIconUtils {

    /**
     * Flattens the sorted cards of every scene-1 scene card and keeps only the six listed type
     * keys, in sort order; an empty scene list gives an empty list, never null.
     */
    public static ArrayList<ICardBean> getAllCardBeanList() {

        List<SceneCardBean> sceneCardBeanList = CardManagerImpl.getInstance().getSceneCards(1);
        ArrayList<ICardBean> list = new ArrayList<>();
        if (sceneCardBeanList.size() <= 0) {
            JoviLog.debug("DefaultMainEmptyIconUtils", "getAllCardBeanList,sceneCardBeanList size is 0,return");
            return list;
        }

        for (SceneCardBean sceneCardBean : sceneCardBeanList) {
            List<ICardBean> sortICardBeans = sceneCardBean.getSortICardBeans();
            for (ICardBean cardBean : sortICardBeans) {
                String typeKey = cardBean.getTypeKey();
                // Any other type key falls through to default and is dropped.
                switch (typeKey) {
                    case "EXPRESS":
                    case "FILM":
                    case "HOTEL":
                    case "TRAIN":
                    case "MEETING":
                    case "FLIGHT":
                        list.add(cardBean);
                        break;
                    default:
                }
            }
        }
        JoviLog.debug("DefaultMainEmptyIconUtils", "getAllCardBeanList,size = " + list.size());

        return list;
    }

    /**
     * 国内粗担绑卡引导卡片单独查询存在性，而不是一个循环走所有卡片
     */
    public static boolean judgeChinaTrainGuideBindCardExist() {
        boolean isCardExist = true;
        // A direct keyed lookup; a null result means the card is absent.
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 1,
                "TRAIN_12306_GUIDE_71");
        if (card == null) {
            isCardExist = false;
        }
        JoviLog.debug("DefaultMainEmptyIconUtils", "judgeChinaTrainGuideBindCardExist,result = " + isCardExist);
        return isCardExist;
    }

    /**
     * 国内粗担绑卡引导卡片单独查询存在性，而不是一个循环走所有卡片
     */
    public static boolean judgeTrainGuideBindCardExist() {
        boolean isCardExist = true;
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 1,
                "TRAIN_CRGECENT_GUIDE_68");
        if (card == null) {
            isCardExist = false;
        }
        JoviLog.debug("DefaultMainEmptyIconUtils", "judgeTrainGuideBindCardExist,result = " + isCardExist);
        return isCardExist;
    }

    /**
     * 快递引导卡片单独查询存在性，而不是一个循环走所有卡片
     */
    public static boolean judgeJalreRioCardExist() {
        boolean isCardExist = true;
        // Unlike the two train lookups, this one passes 7 as the second argument.
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 7,
                "EXPRESS_MAIN_2");
        if (card == null) {
            isCardExist = false;
        }
        JoviLog.debug("DefaultMainEmptyIconUtils", "judgeJalreRioCardExist,result = " + isCardExist);
        return isCardExist;
    }

    /**
     * 显示或隐藏条目，隐藏时宽高置为0
     */
    public static void applyViewVisibility(boolean visible, View view) {
        // New layout params replace whatever the view had, so any margins set earlier are lost.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (visible) {
            // Visible items get full width and content height; these match the constructor values
            // but are set explicitly.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            // Zero width and height together with GONE keep the hidden item from taking up space
            // in the list.
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setVisibility(View.GONE);
        }
        view.setLayoutParams(layoutParams);
    }
}
