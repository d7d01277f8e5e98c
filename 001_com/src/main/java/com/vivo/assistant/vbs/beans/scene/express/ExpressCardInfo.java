/*
 * Holds one parcel card's fields and turns its dataSource code into a source label and into
 * FengChao flags. getDataSource maps a code to a label, and the ZERO_MIDDLE, LAST_FC_MIDDLE and
 * EMPTY_MIDDLE codes also need cpCode to pick between two labels. isContainFengChao,
 * isOnlyFengChao and lastStatusFengChao test the code against fixed sets, and lastStatusFengChao
 * may also read fcExpress from the attached ExpressPackageDyn. Each static helper has an instance
 * twin that passes this card's own fields, so callers that hold only raw values get the same
 * answer.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressCardInfo implements Serializable {
    /**
     * Every constant with _FC_ in its name, together with the bare literals "111" and "211" used
     * below, makes lastStatusFengChao return true.
     */
    public static final String CN_FC_MIDDLE = "50";
    public static final String CN_MIDDLE = "20";
    public static final String DY_MIDDLE = "11";
    public static final String EMPTY_MIDDLE = "";
    public static final String FENGCHAO_FC_MIDDLE = "210";
    public static final String JD_FC_MIDDLE = "40";
    public static final String JD_MIDDLE = "10";
    public static final String LAST_FC_MIDDLE = "110";
    public static final String SF_FC_MIDDLE = "60";
    public static final String SF_MIDDLE = "30";
    public static final String ZERO_MIDDLE = "00";
    public String address;
    /**
     * toString prints neither card timestamp, only updateTime and receiveTime.
     */
    public long cardDisappearTime;
    public long cardUpdateTime;
    public String cabinetName;
    public String company;
    public String cpCode;
    public String currentCity;
    /**
     * May be null, and lastStatusFengChao checks for that before it reads fcExpress.
     */
    public ExpressPackageDyn expressPackageDyn;
    public String mailNo;
    public String mobile;
    public String status;
    public String statusCode;
    public String fetchCode;
    public String platform;
    public String dataSource;
    public boolean hasProductDetails;
    public long updateTime;
    public int expType = 0;
    /**
     * Starts as an empty list, so getLogisticsList returns null only if the field is reassigned.
     */
    public ArrayList<ExpressHistory> logisticsList = new ArrayList();
    public String realWaybillCode;

    public boolean isFirstSendCard;

    public boolean isFirstStatus;

    public long receiveTime;

    public String expressName;

    public boolean isMailSubscribe = false;

    public boolean isFirstCard = false;
    public boolean isManualSign;

    public String getMailNo() {
        return mailNo;
    }

    public int getExpType() {
        return expType;
    }

    public ExpressPackageDyn getExpressPackageDyn() {
        return expressPackageDyn;
    }

    public ArrayList<ExpressHistory> getLogisticsList() {
        return logisticsList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCpCode() {
        return cpCode;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public long getCardUpdateTime() {
        return cardUpdateTime;
    }

    public String getCompany() {
        return company;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Passes this card's dataSource and cpCode to the static form, so the result is a label and
     * not the raw code stored in the field.
     */
    public String getDataSource() {
        return getDataSource(dataSource, this.cpCode);
    }

    /**
     * Cases that share a label are grouped: JD_FC_MIDDLE with JD_MIDDLE, CN_FC_MIDDLE with
     * CN_MIDDLE, and SF_FC_MIDDLE with SF_MIDDLE. Any code not listed, such as "111", returns the
     * empty string held in result.
     */
    public static String getDataSource( String dataSource, String cpCode) {
        String result = "";
        switch (dataSource) {
            case DY_MIDDLE:
                return "DY";
            case JD_FC_MIDDLE:
            case JD_MIDDLE:
                return "VIVO_JD";
            // These three codes give JD_MIDDLE's label only when cpCode already equals that label,
            // and CN_MIDDLE's label otherwise. For example, "00" with a null cpCode gives
            // CN_MIDDLE's label.
            case ZERO_MIDDLE:
            case LAST_FC_MIDDLE:
            case EMPTY_MIDDLE:
                result = "VIVO_JD";
                if ("VIVO_JD".equals(cpCode)) {
                    return result;
                }
                return "VIVO_CN";
            case SF_MIDDLE:
                return "VIVO_SF";
            case SF_FC_MIDDLE:
                return "VIVO_SF";
            case CN_FC_MIDDLE:
            case CN_MIDDLE:
                return "VIVO_CN";
            case FENGCHAO_FC_MIDDLE:
                return "VIVO_HB";
            default:
                return result;
        }
    }

    /**
     * Accepts LAST_FC_MIDDLE or "111", which is a subset of what lastStatusFengChao accepts.
     */
    public boolean isContainFengChao() {
        return LAST_FC_MIDDLE.equals(dataSource) || "111".equals(dataSource);
    }

    public static boolean isOnlyFengChao(String dataSource) {
        return FENGCHAO_FC_MIDDLE.equals(dataSource) || "211".equals(dataSource);
    }

    public boolean isOnlyFengChao() {
        return isOnlyFengChao(this.dataSource);
    }

    /**
     * Example: "11" with fcExpress true gives true, "11" with fcExpress false gives false, and
     * "30" gives false whatever packageDyn holds.
     */
    public static boolean lastStatusFengChao(String dataSource, ExpressPackageDyn packageDyn) {
        if (!(LAST_FC_MIDDLE.equals(dataSource) || "111".equals(dataSource))) {
            if (!(FENGCHAO_FC_MIDDLE.equals(dataSource) || "211".equals(dataSource))) {
                // packageDyn is tested for null before fcExpress is read, so a DY_MIDDLE card with
                // no package details just gives false.
                if ((!JD_FC_MIDDLE.equals(dataSource) && !CN_FC_MIDDLE.equals(dataSource) && !SF_FC_MIDDLE.equals(dataSource)) && (!DY_MIDDLE.equals(dataSource) || packageDyn == null || !packageDyn.fcExpress)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean lastStatusFengChao() {
        return lastStatusFengChao(this.dataSource, this.expressPackageDyn);
    }

    public String toString() {
        // Keeps only the last four characters, so "1234567890" prints as "7890", and a number of
        // four or fewer characters prints whole.
        String min4Str = "";
        if (mailNo.length() >= 4) {
            min4Str = this.mailNo.substring(this.mailNo.length() - 4);
        } else {
            min4Str = mailNo;
        }

        // logisticsList prints each ExpressHistory through its own toString, which shows the full
        // mailno, so the shortening above does not reach the history entries.
        return "*****************************************************************" +
                "\nExpressCardInfo{" +
                "  mailNo='" + min4Str + '\'' +
                "  company='" + company + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", cabinetName='" + cabinetName + '\'' +
                ", fetchCode='" + fetchCode + '\'' +
                ", platform='" + platform + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", currentCity='" + currentCity + '\'' +
                ", status='" + status + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", hasProductDetails=" + hasProductDetails +
                ", updateTime=" + updateTime +
                ", receiveTime=" + receiveTime +
                ", expType=" + expType +
                ", expressPackageDyn=" + expressPackageDyn +
                ", isFirstSendCard=" + isFirstSendCard +
                ", isFirstStatus=" + isFirstStatus +
                ", isMailSubscribe=" + isMailSubscribe +
                ", isFirstCard=" + isFirstCard +
                ", isManualSign=" + isManualSign +
                ", logisticsList=" + logisticsList +
                ", realWaybillCode='" + realWaybillCode +
                '}' + "\n" +
                "-----------------------------------------------------------------";
    }
}
