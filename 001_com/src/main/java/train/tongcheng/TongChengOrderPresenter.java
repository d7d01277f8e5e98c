/*
 * Turns batches of TongCheng train orders into train cards. processOrders splits a batch: orders
 * with status 2003 remove the card of the ticket already stored under the same order id, and the
 * rest are converted to TrainTicket objects and passed one by one through createOrder to
 * createBrasaVik. createBrasaVik drops expired tickets and fills missing cities from station
 * names. It then shows a refund card for operateType 1, and otherwise sends a new card only when
 * none is already showing.
 */
package train.tongcheng;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import train.TrainTicketDao;

import app.train.TrainTicketKeys;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.controller.train.order.tongcheng.ITongChengTrainOrder;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengTrainOrderTicket;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import com.vivo.analytics.util.LogUtil;

import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;

import data.LocationInfo;

import train.report.TrainDataReport;

import tongcheng.TongChengOrderProcessor;

/**
 * 功能说明：同程订单逻辑
 */
public class TongChengOrderPresenter implements ITongChengTrainOrder {
    private static final String TAG = "TongChengOrder--TongChengOrderPresenter";

    public Context context;

    public TongChengOrderPresenter() {
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    public void processOrders(@NonNull List<TongChengTrainOrderTicket> tongChengTrainOrderTickets, String tag) {
        LogUtil.debug(TAG, "process src: " + tag + ",size = " + tongChengTrainOrderTickets.size());
        // An empty list does nothing, not even the "no available tickets" log.
        if(tongChengTrainOrderTickets.size() > 0) {
            List<TongChengTrainOrderTicket> unProcessedTickets = new ArrayList<>();
            for(TongChengTrainOrderTicket tongChengTrainOrderTicket : tongChengTrainOrderTickets) {
                //状态为2003的车票删除已有卡片
                if(tongChengTrainOrderTicket.statusCN == 2003) {
                    LogUtil.debug(TAG, "status change ticket: " + tongChengTrainOrderTicket);
                    TrainTicket oldTicket = TrainTicketDao.queryTicketByOrderId(tongChengTrainOrderTicket.serialId);
                    if(oldTicket != null) {
                        LogUtil.debug(TAG, "delete ticket: " + oldTicket);
                        //先删除卡片
                        TrainDataManager.getInstance().notifyRefundTicket(oldTicket);
                        TrainDataManager.getInstance().handleDeleteBrasaVik(oldTicket, false);
                    }
                } else {
                    unProcessedTickets.add(tongChengTrainOrderTicket);
                }
            }
            if(unProcessedTickets.size() > 0) {
                // Conversion runs once for the whole batch, and a null or empty result creates
                // nothing.
                List<TrainTicket> trainTickets = TongChengOrderProcessor.convertTickets(unProcessedTickets);
                if(trainTickets != null && trainTickets.size() > 0) {
                    for(TrainTicket trainTicket : trainTickets) {
                        createOrder(trainTicket);
                    }
                }
            }else{
                LogUtil.debug(TAG, "no available tickets");
            }
        }
    }

    @Override
    public void createOrder(@NonNull TrainTicket ticket) {
        LogUtil.debug(TAG, "createOrder: " + ticket);
        createBrasaVik(ticket);
    }

    /**
     * 功能：通过订单创建卡片
     *
     * @param tongChengTicket 同程车票实体
     */
    public final void createBrasaVik(TrainTicket tongChengTicket) {
        if(null == tongChengTicket) {
            LogUtil.verbose(TAG, "createBrasaVikFromTongCheng, ticket is null");
            return;
        }
        //校验车票过期
        long brasaVikRemoveTime = TrainTicketHelper.getBrasaVikRemoveTime(tongChengTicket);
        // A ticket whose card removal time is already earlier than the current standard time is
        // dropped before any field is changed.
        if(brasaVikRemoveTime < TimeManager.getStandardCurrentTime()){
            LogUtil.verbose(TAG, "tongcheng train overdue");
            return;
        }

        // Missing city names are written into the passed ticket itself, so the caller's object is
        // modified; a lookup returning an empty name leaves the field empty.
        if (TextUtils.isEmpty(tongChengTicket.trainEndCity)){
            LocationInfo locationInfo = TrainTicketHelper.stationToCity(tongChengTicket.endCity);
            if(!TextUtils.isEmpty(locationInfo.name)){
                tongChengTicket.trainEndCity = locationInfo.name;
            }
        }
        if (TextUtils.isEmpty(tongChengTicket.trainStartCity)){
            LocationInfo locationInfo = TrainTicketHelper.stationToCity(tongChengTicket.startCity);
            if(!TextUtils.isEmpty(locationInfo.name)){
                tongChengTicket.trainStartCity = locationInfo.name;
            }
        }

        LogUtil.debug(TAG, "createBrasaVikFromTongCheng, orderTicketFlag = " + TrainTicketKeys.buildTicketKey(tongChengTicket));

        // operateType 1 goes to the refund card and returns before the showing check, so the
        // refund update is sent even when a card is already showing.
        if(tongChengTicket.operateType == 1){
            //显示退票卡片
            updateRefundCard(tongChengTicket);
            return;
        }
        // An already-showing ticket returns here, so a repeated order is not sent, reported or
        // stored a second time.
        boolean isShowing = TrainDataManager.getInstance().checkBrasaVikShow(tongChengTicket);
        if(isShowing){
            return;
        }

        // Send, creation report and stored order update run only together, in this order, for a
        // new card.
        TrainDataManager.getInstance().sendBrasaVikInfo(tongChengTicket, true, "1_train_createBrasaVikFromTongCheng");
        TrainDataReport.reportBrasaVikCreate(tongChengTicket, "5", true);
        TrainDataManager.getInstance().updateTrainInfoSpOrder(tongChengTicket);
    }

    /**
     * 功能：退票卡片
     * @param tongchengTicket 同程车票对象
     */
    public final void updateRefundCard(@NonNull TrainTicket tongchengTicket) {
        LogUtil.debug(TAG, "updateRefundCardFromTongCheng,id = " + tongchengTicket.ticketId);
        //显示退票
        TrainDataManager.getInstance().updateRefundTicketCardFromOrder(tongchengTicket, "2_train_updateRefundTicketCardFromTongChengOrder");
    }
}
