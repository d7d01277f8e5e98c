/*
 * Removes Ctrip-derived state after Ctrip data must be dropped, such as on account logout.
 * clearOrderData first updates or deletes train cards that are shown in memory. It then rewrites
 * ticket_source values in the travel ticket table, then lets TongChengDbCleaner refresh its
 * sources. Card updates toggle source bits with XOR. The database passes map exact combined values
 * back to single values.
 */
package train.ctrip;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.Iterator;

import app.log3.JoviLog;

import app.provider.TravelTicketTable;

import app.service2.SdkServiceRegistry;

import app.train.ticket.TrainDataManager;

import ticket.TrainTicketSourceUtils;

import tongcheng.TongChengDbCleaner;

public class CtripOrderCleaner {
    private static final String tag = "TrainModule--CtripOrderCleaner";

    // 删除或更新已展示的火车卡片,通过异或翻转ticket_source中的来源位
    public static void cancelOrUpdateShownCards() {
        // An empty list returns early; the loop also skips null beans and beans without a
        // TrainTicket payload.
        ArrayList brasaVikList = TrainDataManager.getInstance().getBrasaVikList();
        if (brasaVikList.isEmpty()) {
            return;
        }
        JoviLog.debug(tag, "cancelOrUpdateShownCard,brasaVikList.size = " + brasaVikList.size());
        for (Iterator iterator = brasaVikList.iterator(); iterator.hasNext(); ) {
            ICardBean brasaVik = (ICardBean) iterator.next();
            if (brasaVik == null) {
                continue;
            }
            if (brasaVik.getCardInfoSerializable() == null) {
                continue;
            }
            TrainTicket ticket = (TrainTicket) brasaVik.getCardInfoSerializable();
            JoviLog.debug(tag, "cancelOrUpdateShownCard,ticketId = " + ticket.ticketId + ",ticket.source = " + TrainTicketSourceUtils.getSourceLabels(ticket));
            // Cards for which checkBrasaVikShow returns true are left untouched.
            if (TrainDataManager.getInstance().checkBrasaVikShow(ticket)) {
                continue;
            }
            // If the ticket has only one source, no other source remains to back the card, so the
            // card is deleted instead of updated.
            if (TrainTicketSourceUtils.isOnlyOrderSource(ticket)||TrainTicketSourceUtils.isOnlyTongcheng(ticket)) {
                TrainDataManager.getInstance().handleDeleteBrasaVik(ticket, false);
            } else if (TrainTicketSourceUtils.isFromOrder(ticket)) {
                // The ticket has several sources, so the card is kept and only the source bit is
                // cleared before resending. For example, 0x11 ^ 0x10 gives 0x01.
                toggleTicketSourceBit(ticket);
                TrainDataManager.getInstance().sendBrasaVikInfo(ticket, false, "2_train_vivo_account_login_off");
            } else if (TrainTicketSourceUtils.isFromTongcheng(ticket)) {
                JoviLog.debug(tag,"cancelOrUpdateShownCard from tong cheng");
                // Same idea for the other source bit. For example, 0x41 ^ 0x40 gives 0x01.
                ticket.ticketSource ^= 0x40;
                TrainDataManager.getInstance().sendBrasaVikInfo(ticket, false, "2_train_vivo_account_login_off");
            }
        }
    }

    /**
     * 功能：清除或更新数据库里的携程数据
     */
    public static void clearOrderData() {
        // The shown cards are handled first, while their tickets still carry the combined source
        // values. The database passes for the 0x10 and 0x20 values follow, then the TongCheng
        // refresh.
        JoviLog.info(tag, "clearCtripOrderData");
        // 删除或更新内存卡片
        cancelOrUpdateShownCards();
        // 清除或更新数据库记录
        migrateTicketSourcesLow();
        migrateTicketSourcesHigh();
        TongChengDbCleaner.refreshTicketSources();
    }

    /**
     * XOR clears the bit only when it is set; on a ticket without 0x10 it would set the bit
     * instead, so callers check isFromOrder first.
     */
    public static void toggleTicketSourceBit(@NonNull TrainTicket ticket) {
        // 异或翻转0x10来源位
        ticket.ticketSource ^= 0x10;
    }

    /**
     * Each update matches ticket_source exactly, so only the four listed values change. A row
     * holding 0x23 (35) matches none of them and keeps its value.
     */
    public static void migrateTicketSourcesHigh() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            JoviLog.debug(tag, "updateDbDataIfNeeded, context is null");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // 33 -> 1
        try {
            ContentValues values = new ContentValues();
            values.put("ticket_source", 1);
            // Four separate updates share one try block, so an exception in an early update skips
            // the later ones.
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x21)});
            // 34 -> 2
            values = new ContentValues();
            values.put("ticket_source", 2);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x22)});
            // 36 -> 4
            values = new ContentValues();
            values.put("ticket_source", 4);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x24)});
            // 40 -> 8
            values = new ContentValues();
            values.put("ticket_source", 8);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x28)});
            JoviLog.debug(tag, "updateDbDataIfNeeded success");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(tag, "updateDbDataIfNeeded error", e);
        }
    }

    /**
     * Same pattern as migrateTicketSourcesHigh, but it matches values that carry 0x10 with one low
     * bit, such as 0x11 (17), and writes back the low bit alone.
     */
    public static void migrateTicketSourcesLow() {
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            JoviLog.debug(tag, "updateDbDataIfNeeded, context is null");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // 17 -> 1
        try {
            ContentValues values = new ContentValues();
            values.put("ticket_source", 1);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x11)});
            // 18 -> 2
            values = new ContentValues();
            values.put("ticket_source", 2);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x12)});
            // 20 -> 4
            values = new ContentValues();
            values.put("ticket_source", 4);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x14)});
            // 24 -> 8
            values = new ContentValues();
            values.put("ticket_source", 8);
            resolver.update(TravelTicketTable.CONTENT_URI, values, "ticket_source=?", new String[]{String.valueOf(0x18)});
            JoviLog.debug(tag, "updateDbDataIfNeeded success");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(tag, "updateDbDataIfNeeded error", e);
        }
    }


}
