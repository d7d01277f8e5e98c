/*
 * Builds statistics events for the game card and game management screens and sends them through
 * StatisticsUtils. Each method fills a string map, stamps the event with the current time in
 * milliseconds, and reports it as a SingleEvent under its own event id. Game names are joined with
 * "#" and the trailing "#" is removed.
 */
package com.vivo.assistant.services.scene.game;

import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 游戏模块数据上报帮助类
 */

public class GameReportHelper {

    public static final String GAME_CP_VALUE = "斗鱼";
    public static final String TAG = "GameReportHelper";
    public static final String GAME_SC_LAYER = "hobby_amuse/game_sqr";
    public static final String GAME_VISIT_NAME = "game_sqr";
    private static final String GAME_CP = "cp";
    private static final String GAME_LAYER = "sc_layer";

    /**
     * 游戏管理 —— 自动添加
     *
     * @param games 自动关注的游戏名字，多个以 # 号分隔
     */
    public static void reportAutoAttention(String games) {
        // A null or empty string sends no event.
        if (TextUtils.isEmpty(games)) {
            return;
        }

        // Only one trailing "#" is removed: "A#B#" becomes "A#B", while "A##" becomes "A#".
        if (games.endsWith("#")) {
            games = games.substring(0, games.length() - 1);
        }

        HashMap<String, String> paramsKey = new HashMap<>();
        paramsKey.put("tag", games);
        String s = String.valueOf(System.currentTimeMillis());
        SingleEvent event = new SingleEvent(
                "00102|053", s, null, paramsKey);
        StatisticsUtils.reportSingleEvent(event);

    }

    /**
     * 游戏卡片 —— 打开
     *
     * @param tab 游戏 tag 名称
     */
    public static void dataReportGameCard(String tab) {
        // The tab value goes in unchecked, together with the fixed layer and cp values.
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", tab);
        params.put(GAME_LAYER, GAME_SC_LAYER);
        params.put(GAME_CP, GAME_CP_VALUE);
        String s = String.valueOf(System.currentTimeMillis());
        SingleEvent event = new SingleEvent(
                "00100|053", s, null, params);
        StatisticsUtils.reportSingleEvent(event);
    }


    /**
     * 游戏管理 —— 添加删除游戏数据上报
     *
     * @param addGameList    新增的游戏
     * @param deleteGameList 删除的游戏
     * @param preGameList    游戏列表 , 未修改之前
     * @param curGameList    游戏列表 , 修改 （添加、删除 )之后
     * @param addInner       是否从 “ 游戏管理 ” 的 + 按钮进入
     * @param src            来源，为空时使用默认来源
     */
    public static void reportGameChanged(List<GameListItemInfo> addGameList,
            List<GameListItemInfo> deleteGameList,
            List<GameListItemInfo> preGameList,
            List<GameListItemInfo> curGameList,
            boolean addInner,
            String src) {

        // An event is sent only when at least one game was added or deleted.
        if (CollectionUtils.isEmpty(deleteGameList) &&
                CollectionUtils.isEmpty(addGameList)) {
            CommonLogger.d(TAG, "no add and no delete");
            return;
        }

        StringBuilder delBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(deleteGameList)) {
            for (int i = 0; i < deleteGameList.size(); i++) {
                GameListItemInfo bean = deleteGameList.get(i);
                // The last name gets no separator, so deleted games A and B give "A#B".
                if (i == deleteGameList.size() - 1) {
                    delBuilder.append(bean.getName());
                } else {
                    delBuilder.append(bean.getName()).append("#");
                }
            }
        }

        StringBuilder addBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(addGameList)) {
            for (int i = 0; i < addGameList.size(); i++) {
                GameListItemInfo bean = addGameList.get(i);
                if (i == addGameList.size() - 1) {
                    addBuilder.append(bean.getName());
                } else {
                    addBuilder.append(bean.getName()).append("#");
                }
            }
        }

        StringBuilder gameBuilder = new StringBuilder();
        // The games list is the earlier list minus added games, followed by the current list minus
        // deleted games; contains depends on how GameListItemInfo defines equality.
        if (!CollectionUtils.isEmpty(preGameList)) {
            for (int i = 0; i < preGameList.size(); i++) {
                GameListItemInfo bean = preGameList.get(i);
                if (addGameList != null && addGameList.contains(bean)) {
                    continue;
                }
                gameBuilder.append(bean.getName()).append("#");
            }
        }

        // Names present in both lists are written twice: earlier [A, B] and current [A, B, C] with
        // C added give "A#B#A#B#C".
        if (!CollectionUtils.isEmpty(curGameList)) {
            for (int i = 0; i < curGameList.size(); i++) {
                GameListItemInfo bean = curGameList.get(i);
                if (deleteGameList != null && deleteGameList.contains(bean)) {
                    continue;
                }
                gameBuilder.append(bean.getName()).append("#");
            }
        }

        String userGameStr = gameBuilder.toString();
        // Only the last separator added by the loops is removed.
        if (userGameStr.endsWith("#")) {
            userGameStr = userGameStr.substring(0, userGameStr.length() - 1);
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("del_games", delBuilder.toString());
        hashMap.put("add_games", addBuilder.toString());
        // The add-button flag takes priority over src, and src takes priority over the default
        // source.
        if (addInner) {
            hashMap.put("src", "add_btn");
        } else if (!TextUtils.isEmpty(src)) {
            hashMap.put("src", src);
        } else {
            hashMap.put("src", StatisticsUtils.defaultSource);
        }
        hashMap.put("games", userGameStr);

        CommonLogger.d(TAG, "hashMap = " + hashMap);
        String s = String.valueOf(System.currentTimeMillis());
        SingleEvent event = new SingleEvent("00101|053", s,
                null, hashMap);
        StatisticsUtils.reportSingleEvent(event);
    }

}
