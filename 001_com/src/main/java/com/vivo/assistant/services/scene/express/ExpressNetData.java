/*
 * Server tracking data for one waybill: the number, company code, subscribed phone and a list of
 * LogisticsDetail trace entries. isAvailable is the check ExpressInfo applies to package cards.
 * toString keeps log lines short by printing only the size of the trace list.
 */
package com.vivo.assistant.services.scene.express;

import android.text.TextUtils;

import com.vivo.assistant.express.bean.LogisticsDetail;

import com.vivo.common.log.CommonLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressNetData implements Serializable{

    /**
     * 服务商名称
     */
    String courier;
    /**
     * 单号
     */
    String express_no;

    private String subPhone;

    /**
     * 企业名称
     */
    private String cpCode;
    /**
     * Starts as "00" in each new instance until setMiddle changes it.
     */
    private String middle="00";

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    /**
     * Has only a getter and is separate from pkgStatusInfos, which is the list isAvailable checks.
     */
    private ArrayList<LogisticsDetail> logistics_status;

    public ArrayList<LogisticsDetail> getLogistics_status() {
        return logistics_status;
    }

    private static final String TAG = ExpressNetData.class.getSimpleName();

    public boolean isAvailable() {
        // result becomes true only when mailNo is non-empty and the trace list has at least one
        // entry. Any entry whose own isAvailable is false then turns it back to false. For
        // example, a set mailNo with three entries, the second unavailable, gives false, and the
        // loop stops at the second.
        boolean result = false;
        if (!TextUtils.isEmpty(mailNo)&&pkgStatusInfos!=null&&pkgStatusInfos.size() != 0) {
            result = true;
        }
        if(pkgStatusInfos != null && pkgStatusInfos.size() != 0) {
            for (LogisticsDetail detail : pkgStatusInfos) {
                if(!detail.isAvailable()){
                    result = false;
                    break;
                }
            }
        }
        // Rejections are logged through toString, which shows the list size but not the entries.
        if (!result) {
            CommonLogger.i(TAG, "ExpressNetData is not a available info: " + "\n" + this);
        }
        return result;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public ArrayList<LogisticsDetail> getPkgStatusInfos() {
        return pkgStatusInfos;
    }

    public void setPkgStatusInfos(ArrayList<LogisticsDetail> pkgStatusInfos) {
        this.pkgStatusInfos = pkgStatusInfos;
    }

    private String mailNo;//运单号
    private ArrayList<LogisticsDetail> pkgStatusInfos;//返回包裹轨迹详细信息

    @Override
    public String toString() {
        return "ExpressNetData{" +
                "subPhone='" + subPhone + '\'' +
                ", mailNo='" + mailNo + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", pkgStatusInfosSize='" + (pkgStatusInfos == null ? 0 : pkgStatusInfos.size()) + '\''+
                '}';
    }
}
