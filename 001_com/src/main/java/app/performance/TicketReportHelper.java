/*
 * Maps page numbers to report page names, gives a fixed report path, and turns a ticket bean into
 * one report string of key:value pairs joined with "&".
 */
package app.performance;

import com.vivo.assistant.performance.bean.TicketingBean;

import app.log3.JoviLog;

/**
 * 页面级别相关Helper
 *
 */
public class TicketReportHelper {

    public static String getPageName(int mCurrentPageValue) {
        // Only 1, 2 and 4 have names; 3, 0 and any other value give an empty string.
        switch (mCurrentPageValue) {
            case 1:
                return "main";
            case 2://行程
                return "schedule_all";
            case 4://会聚
                return "polymeric";
            default:
                break;
        }
        return "";
    }

    public static String getPfPath() {
        return "tofu/pf";
    }

    /**
     * 获取上报的卡片信息
     */
    public static String buildCardInfoReport(TicketingBean bean) {
        if (bean == null) {
            JoviLog.debug("PageLevelHelper", "getReportCardInfo getCardInfoSerializable null");
            return "";
        }
        // Gives "poster:P&projectName:N&venue:V&seat:S&ticketCode:C&createTime:T", with no
        // trailing "&". Values are not escaped, and a null field is written as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("poster").append(":").append(bean.getPoster()).append("&");
        sb.append("projectName").append(":").append(bean.getProjectName()).append("&");
        sb.append("venue").append(":").append(bean.getVenue()).append("&");
        sb.append("seat").append(":").append(bean.getSeat()).append("&");
        sb.append("ticketCode").append(":").append(bean.getTicketCode()).append("&");
        sb.append("createTime").append(":").append(bean.getCreateTime());
        return sb.toString();
    }
}
