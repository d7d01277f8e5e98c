package train.obrivik;

import static org.junit.Assert.assertTrue;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The train super cards kept across a restart, when what was stored last does not read back. */
@RunWith(RobolectricTestRunner.class)
public class TrainObriVikManagerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void anUnreadableStoreKeepsTheCardsUsable() {
        TrainObriVikManager manager = new TrainObriVikManager();
        // a write cut off half way
        manager.mmkvStore.putString("mmkv_train_key", "{\"TRAIN_7\":");
        try {
            manager.checkObriVikDataOnRestart();
            TrainTicket ticket = new TrainTicket();
            ticket.ticketId = 7;
            // the ticket's cards are cleared as when its card is deleted
            manager.deleteSuperXMMKV(ticket);
            assertTrue(manager.obriVikMap.isEmpty());
        } finally {
            manager.mmkvStore.remove("mmkv_train_key");
        }
    }
}
