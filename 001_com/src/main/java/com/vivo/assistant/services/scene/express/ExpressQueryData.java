/*
 * Body of an ExpressQuery reply: waybill number, company code, status code and description, pickup
 * details, and a list of ExpressTraceDetailDO trace entries. The pickup details use the
 * ExpressPackageDyn type imported from another package, not the same-named class in this package,
 * so an instance of one cannot be passed where the other is expected.
 */
package com.vivo.assistant.services.scene.express;

import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressQueryData implements Serializable {

    private String mailNo;//运单号
    private String cpCode;
    private String logisticsStatus;//运单状态
    private String logisticsStatusDesc;//运单状态描述
    private ExpressPackageDyn packageDyn;//取件相关信息
    /**
     * Null until set, so code that walks the trace must check for null first.
     */
    private ArrayList<ExpressTraceDetailDO> fullTraceDetail;//返回包裹轨迹详细信息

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

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public void setLogisticsStatus(String logisticsStatus) {
        this.logisticsStatus = logisticsStatus;
    }

    public String getLogisticsStatusDesc() {
        return logisticsStatusDesc;
    }

    public void setLogisticsStatusDesc(String logisticsStatusDesc) {
        this.logisticsStatusDesc = logisticsStatusDesc;
    }

    public ExpressPackageDyn getPackageDyn() {
        return packageDyn;
    }

    public void setPackageDyn(ExpressPackageDyn packageDyn) {
        this.packageDyn = packageDyn;
    }

    public ArrayList<ExpressTraceDetailDO> getFullTraceDetail() {
        return fullTraceDetail;
    }

    public void setFullTraceDetail(ArrayList<ExpressTraceDetailDO> fullTraceDetail) {
        this.fullTraceDetail = fullTraceDetail;
    }

    /**
     * Leaves out mailNo and cpCode. The trace list prints through ArrayList.toString, which shows
     * each entry's own toString, or "null" when the list is unset.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ExpressQueryData{");
        sb.append("logisticsStatus='").append(logisticsStatus).append('\'');
        sb.append(", logisticsStatusDesc='").append(logisticsStatusDesc).append('\'');
        sb.append(", packageDyn=").append(packageDyn);
        sb.append(", fullTraceDetail=").append(fullTraceDetail);
        sb.append('}');
        return sb.toString();
    }
}
