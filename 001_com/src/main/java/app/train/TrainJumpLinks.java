/*
 * Builds the four quick-card jump buttons of a TrainTicket and picks which link variant the taxi
 * and details buttons use. getCpDataSourceCode classifies the ticket as 0, 1 or 2 from its URLs
 * and source checks. The three list builders pass 0, 1 or 2 respectively to getTaxiJumpLink and
 * getDetailsJumpLink. Each list builder clears the ticket's own jumpLinkList and refills it in the
 * order card, taxi, details, navigation, matching button types 1 to 4, then returns that same list
 * object. The taxi and details builders fall back to code 0 whenever the URL they need is empty.
 */
package app.train;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.jump.ButtonLinkBean;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.JumpLinkBean;

import java.util.List;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.train.ticket.TrainTicketHelper;
import ticket.TrainJumpUtils;
import ticket.TrainTicketSourceUtils;

/**
 * 火车卡片快速卡片跳转
 */
public class TrainJumpLinks {

    /**
     * 白卡、黑卡数据来源
     */
    public static int getCpDataSourceCode(@NonNull TrainTicket ticket) {
        // Result 0 means neither rule below applies; the order rule runs last and overrides, so a
        // ticket that satisfies both checks yields 2.
        int cpForm = 0;//1.同程白卡 2.同程黑卡
        if (!TextUtils.isEmpty(ticket.taxiUrl) && !TextUtils.isEmpty(ticket.detailUrl) && TrainTicketSourceUtils.isFromTongcheng(ticket)) {
            cpForm = 1;
        }
        if (TrainTicketSourceUtils.isFromOrder(ticket)) {
            cpForm = 2;
        }
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getCpDataSourceCode,ticketId = " + ticket.ticketId + ",code = " + cpForm);
        return cpForm;
    }

    /**
     * 获取快速卡片跳转 默认跳转
     */
    public static List<JumpLinkBean> getDefaultButtonLink(@NonNull TrainTicket ticket) {
        // Mutates the ticket in place: any list previously returned for this ticket changes too,
        // and earlier buttons are discarded rather than duplicated.
        ticket.jumpLinkList.clear();
        ticket.jumpLinkList.add(getCardJumpLink(ticket));
        ticket.jumpLinkList.add(getTaxiJumpLink(ticket, 0));
        ticket.jumpLinkList.add(getDetailsJumpLink(ticket, 0));
        ticket.jumpLinkList.add(getNavigationJumpLink(ticket));
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getDefaultButtonLink ticketId = " + ticket.ticketId + ",jumpLinkList = " + ticket.jumpLinkList);
        return ticket.jumpLinkList;
    }

    /**
     * 获取快速卡片跳转，同程跳转
     */
    public static List<JumpLinkBean> getTongChengButtonLink(@NonNull TrainTicket ticket) {
        ticket.jumpLinkList.clear();
        ticket.jumpLinkList.add(getCardJumpLink(ticket));
        // Code 1 makes the taxi button carry ticket.taxiUrl as an H5 link and the details button
        // carry ticket.detailUrl, provided those URLs are non-empty.
        ticket.jumpLinkList.add(getTaxiJumpLink(ticket, 1));
        ticket.jumpLinkList.add(getDetailsJumpLink(ticket, 1));
        ticket.jumpLinkList.add(getNavigationJumpLink(ticket));
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getTongChengButtonLink ticketId = " + ticket.ticketId + ",jumpLinkList = " + ticket.jumpLinkList);
        return ticket.jumpLinkList;
    }

    /**
     * 获取快速卡片跳转，携程跳转
     */
    public static List<JumpLinkBean> getCtripButtonLinkList(@NonNull TrainTicket ticket) {
        ticket.jumpLinkList.clear();
        ticket.jumpLinkList.add(getCardJumpLink(ticket));
        // Code 2 differs from the default only in the details button's log line; getTaxiJumpLink
        // and getDetailsJumpLink build the same links for 2 as for 0.
        ticket.jumpLinkList.add(getTaxiJumpLink(ticket, 2));
        ticket.jumpLinkList.add(getDetailsJumpLink(ticket, 2));
        ticket.jumpLinkList.add(getNavigationJumpLink(ticket));
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getCtripButtonLinkList ticketId = " + ticket.ticketId + ",jumpLinkList = " + ticket.jumpLinkList);
        return ticket.jumpLinkList;
    }

    /**
     * 快速卡片-跳转行程卡片
     */
    public static JumpLinkBean getCardJumpLink(@NonNull TrainTicket ticket) {
        JumpLinkBean jumpCardLink = new JumpLinkBean();
        jumpCardLink.setButtonType(1);
        String buttonName = ResourceUtils.getString(R.string.notranslate_card);
        jumpCardLink.setButtonName(buttonName);
        ButtonLinkBean buttonCardLink = new ButtonLinkBean();
        buttonCardLink.setLinkType(2);//跳转卡片
        buttonCardLink.setAppPackageName("com.vivo.assistant");
        buttonCardLink.setAction(Intent.ACTION_VIEW);
        String key1 = TrainTicketHelper.getBrasaVikKey(ticket.ticketId);
        // String.format inserts the key and trainEndCity as-is; a null trainEndCity appears as the
        // text "null".
        String url = String.format("assistant://assistant.example/guide?to=polymeric&from=mirafen&parm=key:%s,descity:%s&json=", key1,ticket.trainEndCity);
        buttonCardLink.setUrl(url);

        jumpCardLink.setButtonLink(buttonCardLink);
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getCardJumpLink,id = " + ticket.ticketId + ",jumpCardLink = " + jumpCardLink);
        return jumpCardLink;
    }

    /**
     * 快速卡片-跳转用车(CP的H5、快应用)
     *
     * @param cpDataSourceCode 1：CP的H5，其余走默认快应用
     */
    public static JumpLinkBean getTaxiJumpLink(@NonNull TrainTicket ticket, int cpDataSourceCode) {
        // An empty taxiUrl forces the default quick-app link even when the caller passed 1, so
        // linkType 3 never carries an empty H5 link.
        if (TextUtils.isEmpty(ticket.taxiUrl)) {//如果taxiUrl不存在，直接走默认跳转
            cpDataSourceCode = 0;
            JoviLog.debug("TrainModule--HbTrainVipcHelper", "taxiUrl is empty,use default taxiUrl");
        }
        JumpLinkBean jumpTaxiLink = new JumpLinkBean();
        jumpTaxiLink.setButtonType(2);
        String buttonName = ResourceUtils.getString(R.string.travel_taxi_maidian_str);
        jumpTaxiLink.setButtonName(buttonName);
        ButtonLinkBean linkBean = new ButtonLinkBean();
        // Type 1 is the default; the code-1 branch overwrites it with 3 and sets only the H5 link,
        // leaving the quick-app fields unset.
        linkBean.setLinkType(1);
        if (cpDataSourceCode == 1) {//CP的H5
            linkBean.setLinkType(3);
            linkBean.setCpH5Link(ticket.taxiUrl);
        } else {
            linkBean.setCpFastLink("hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true");
            linkBean.setCpFastPackageName("com.baidumapyongche.quick");
        }

        jumpTaxiLink.setButtonLink(linkBean);
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getTaxiJumpLink" + ",id = " + ticket.ticketId + ",jumpTaxiLink = " + jumpTaxiLink);
        return jumpTaxiLink;
    }

    /**
     * 快速卡片-跳转详情(CP快应用、App)
     *
     * @param cpDataSourceCode 1: 同程的快应用及App  2及其余: 按车票来源的快应用
     */
    public static JumpLinkBean getDetailsJumpLink(@NonNull TrainTicket ticket, int cpDataSourceCode) {
        // An empty detailUrl forces code 0, so getTongChengButtonLink on a ticket with no
        // detailUrl still gets the link built by TrainJumpUtils.
        if (TextUtils.isEmpty(ticket.detailUrl)) {//如果detailUrl不存在，直接走默认跳转
            cpDataSourceCode = 0;
            JoviLog.debug("TrainModule--HbTrainVipcHelper", "detailUrl is empty,use default detailUrl");
        }
        JumpLinkBean jumpDetailsLink = new JumpLinkBean();
        jumpDetailsLink.setButtonType(3);
        String buttonName = ResourceUtils.getString(R.string.notranslate_detail);
        jumpDetailsLink.setButtonName(buttonName);
        ButtonLinkBean linkBean = new ButtonLinkBean();
        linkBean.setLinkType(1);
        // Code 1 fills both a quick-app target and an app target: detailUrl with a fixed quick-app
        // package, and tongchengAppOrderDetails with a fixed app package.
        if (cpDataSourceCode == 1) {
            linkBean.setCpFastLink(ticket.detailUrl);
            linkBean.setCpFastPackageName("com.tongcheng.quickapp");
            linkBean.setAppPackageName("com.tongcheng.android");
            linkBean.setUrl(ticket.tongchengAppOrderDetails);
        } else if (cpDataSourceCode == 2) {//2: 同程的快应用或者携程的快应用
            linkBean.setCpFastLink(TrainJumpUtils.buildDetailsUrl(ticket));
            linkBean.setCpFastPackageName(TrainJumpUtils.getDetailsPackageName(ticket));
        } else {
            linkBean.setCpFastLink(TrainJumpUtils.buildDetailsUrl(ticket));
            linkBean.setCpFastPackageName(TrainJumpUtils.getDetailsPackageName(ticket));
        }
        jumpDetailsLink.setButtonLink(linkBean);
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getDetailsJumpLink" + ",ticketId = " + ticket.ticketId + ",key = " + cpDataSourceCode + ",jumpDetailsLink = " + jumpDetailsLink);
        return jumpDetailsLink;
    }

    /**
     * 快速卡片-跳转地图导航
     */
    public static JumpLinkBean getNavigationJumpLink(@NonNull TrainTicket ticket) {
        JumpLinkBean jumpNavigationLink = new JumpLinkBean();
        jumpNavigationLink.setButtonType(4);
        String buttonName = ResourceUtils.getString(R.string.notranslate_navigation);
        jumpNavigationLink.setButtonName(buttonName);
        ButtonLinkBean buttonNavigationLink = new ButtonLinkBean();
        buttonNavigationLink.setLinkType(2);
        buttonNavigationLink.setAppPackageName("com.vivo.assistant");
        buttonNavigationLink.setAction(Intent.ACTION_VIEW);
        // Fills type with the literal "3", id with ticketId converted to text, address with
        // startCity and city with trainStartCity, all inserted as-is by String.format.
        String navigationLink = String.format("assistant://assistant.example/guide?to=navigation&from=mirafen&type=%s&id=%s&address=%s&city=%s", "3", ticket.ticketId + "", ticket.startCity, ticket.trainStartCity);
        buttonNavigationLink.setUrl(navigationLink);
        jumpNavigationLink.setButtonLink(buttonNavigationLink);
        JoviLog.debug("TrainModule--HbTrainVipcHelper", "getNavigationJumpLink,ticketId = " + ticket.ticketId + ",jumpNavigationLink = " + jumpNavigationLink);
        return jumpNavigationLink;
    }

}
