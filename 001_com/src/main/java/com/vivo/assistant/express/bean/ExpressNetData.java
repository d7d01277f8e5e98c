/*
 * Payload of an express query: waybill number, courier codes, the virtual phone number and the
 * list of LogisticsDetail records. Fields are set through setters and read back unchanged, and
 * middle is the only instance field with a default. toString prints every instance field, with the
 * detail list shown through each LogisticsDetail.toString.
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressNetData implements Serializable {

    private static final String TAG = "ExpressNetData";
    /**
     * express_no and courier are package-private, unlike the private fields below, so classes in
     * this package can read them directly as well as through the getters.
     */
    String express_no;//"test004",
    String courier;//SF
    private String subPhone;//：手机号验证码验证成功后的虚拟号, 主动查询是提供该参数
    private String mailNo;//物流单号
    private String cpCode;//快递编码
    /**
     * Starts as "00", so an object filled without a server value reads as normal; setMiddle(null)
     * replaces it with null and the default is not restored.
     */
    private String middle = "00";//物流单号 00：正常；10：物流单号解析失败
    /**
     * Typed as ArrayList rather than List, so the stored list is serializable along with the
     * class; it is null until set.
     */
    private ArrayList<LogisticsDetail> pkgStatusInfos;//物流信息
    private String realWaybillCode;//物流单号该参数在用户提供的mailno识别出其他物流单号时候赋值，提供理由的mailno和返回的不一致，给出提示，该返回值为真实的物流单号


    public String getCourier() {
        return courier;
    }

    public String getCpCode() {
        return cpCode;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getMiddle() {
        return middle;
    }

    public ArrayList<LogisticsDetail> getPkgStatusInfos() {
        return pkgStatusInfos;
    }

    public String getRealWaybillCode() {
        return realWaybillCode;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void setPkgStatusInfos(ArrayList<LogisticsDetail> pkgStatusInfos) {
        this.pkgStatusInfos = pkgStatusInfos;
    }

    public void setRealWaybillCode(String realWaybillCode) {
        this.realWaybillCode = realWaybillCode;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    @Override
    public String toString() {
        return "ExpressNetData{" +
                "express_no='" + express_no + '\'' +
                ", courier='" + courier + '\'' +
                ", subPhone='" + subPhone + '\'' +
                ", mailNo='" + mailNo + '\'' +
                ", cpCode='" + cpCode + '\'' +
                ", middle='" + middle + '\'' +
                ", pkgStatusInfos=" + pkgStatusInfos +
                ", realWaybillCode='" + realWaybillCode + '\'' +
                '}';
    }
}
