/*
 * Posts a shopping card holding two orders through the card manager, then opens the all-orders
 * screen and checks its rows and the intent a tapped row starts. The order helper builds each
 * record with a shared update time and wraps it in card data. The post runs on the notification
 * manager's handler thread, so that looper is drained before the activity is built, leaving the
 * card in place when the screen reads it. The RecyclerView is measured and laid out by hand so
 * that bound view holders exist to look up.
 */
package com.vivo.assistant.ui.ebusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.EBusinessCardInfo;
import com.vivo.assistant.entity.EBusinessCardData;
import com.vivo.assistant.entity.EBusinessData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All shopping orders (job D07): each order of the shopping card is listed with its shop and status, and opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class EBusinessAllActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Sets only id, product, shop, status and one fixed update time; every other field of the
     * record keeps its default.
     */
    private static EBusinessCardData order(String id, String product, String shop, String status) {
        EBusinessData data = new EBusinessData();
        data.setOrderId(id);
        data.setProduct(product);
        data.setShoppingCompany(shop);
        data.setStatus(status);
        data.setUpdateTime(1_800_000_000_000L);
        return new EBusinessCardData(data);
    }

    @Test
    public void listsTheCardsOrdersAndOpensOne() {
        EBusinessCardInfo info = new EBusinessCardInfo();
        info.cardDataList.add(order("A1", "Desk lamp", "Lamp Shop", "Shipped"));
        info.cardDataList.add(order("B2", "Tea set", "Tea House", "Delivered"));
        // The number 1 is used both as the key passed to postCard and as the card's own id;
        // EBUSINESS_TYPE marks it as the shopping card.
        NotificationCardManager.getInstance().postCard(1, new NotificationCard.NotificationCardBuilder()
                .setType(NotificationCard.EBUSINESS_TYPE).setId(1).setCardInfo(info).build());
        // the card list posts on its own thread
        shadowOf(AINotificationManager.getInstance().handler.getLooper()).idle();

        EBusinessAllActivity activity = Robolectric.buildActivity(EBusinessAllActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // A RecyclerView binds no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null before that.
        list.measure(1080, 2000);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second order added, B2, so the list is expected to keep the order in
        // which the card data was added.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("Tea set", ((TextView) second.itemView.findViewById(android.R.id.text1)).getText().toString());
        // The second text line joins shop and status with one space: "Tea House" and "Delivered"
        // give "Tea House Delivered".
        assertEquals("Tea House Delivered", ((TextView) second.itemView.findViewById(android.R.id.text2)).getText().toString());

        second.itemView.performClick();
        // Robolectric records the started intent instead of launching it; the tapped order's id
        // travels under the extra key eb_orderid.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EBusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B2", detail.getStringExtra("eb_orderid"));
    }
}
