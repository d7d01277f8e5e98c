/*
 * Stores the game flags as b, gives GameSettingActivity the games a, b and c, and checks that
 * sortGameLists splits them into the added and not-added adapters. After game c is added through
 * onItemAction and the activity is paused, the stored flags must read b,c, with the new game after
 * the existing one.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Game card settings (job D10): the games already on the card are listed as shown; a game added is stored after them on leaving. */
@RunWith(RobolectricTestRunner.class)
public class GameSettingActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Builds a game whose flag is the given letter and whose name is Game followed by that letter.
     * The flag is what gets matched against the stored string.
     */
    private static GameListItemInfo game(String flag) {
        GameListItemInfo info = new GameListItemInfo();
        info.setFlags(flag);
        info.setName("Game " + flag);
        return info;
    }

    @Test
    public void addedGameIsStoredAfterTheShownOnes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit()
                .putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // Each flag ends with a comma, so b, means only game b is on the card.
        GameCardManager.getInstance().saveData("game_add_flag", "b,");
        ActivityController<GameSettingActivity> controller = Robolectric.buildActivity(GameSettingActivity.class).setup();
        GameSettingActivity activity = controller.get();
        // the supported games as the game service answers them
        List<GameListItemInfo> games = new ArrayList<>(List.of(game("a"), game("b"), game("c")));
        activity.gameList = games;
        activity.sortGameLists();
        // Idling lets any adapter updates posted by the sort reach the adapters before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only b counts as added, which leaves a and c in the not-added adapter and gives its
        // count of 2.
        assertEquals(List.of(games.get(1)), activity.addedAdapter.getList());
        assertEquals(2, activity.unaddedAdapter.getCount());

        // Game c, at index 2 of the list, is the item acted on here.
        activity.onItemAction(1, games.get(2), 1);
        // The flags are read back only after pause, which is when the added game is expected to be
        // written.
        controller.pause();
        // The new flag is appended after b with its own trailing comma, which gives b,c,.
        assertEquals("b,c,", GameCardManager.getInstance().getData("game_add_flag", ""));
    }
}
