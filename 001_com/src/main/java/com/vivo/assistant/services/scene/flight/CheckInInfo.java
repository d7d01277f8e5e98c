/*
 * Holds one flight check-in record as fifteen unvalidated strings with get/set pairs, extending
 * TransferInfo. CheckInSceneInfo keeps one of these as its data field and prints it through this
 * class's toString, which lays the fields out as labelled pairs.
 */
package com.vivo.assistant.services.scene.flight;

import com.vivo.assistant.services.scene.transfer.TransferInfo;

public class CheckInInfo extends TransferInfo {
    private String fdate;
    private String fno;
    private String dep;
    private String arr;
    private String depn;
    private String arrn;
    private String pname;
    private String ptype;
    private String cno;
    private String ctype;
    private String tno;
    private String phone;
    private String cabin;
    private String seatid;
    /**
     * The accessors for this field are named getQRCode and setQRCode, with a capital Q, unlike the
     * field itself.
     */
    private String qRCode;

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getFno() {
        return fno;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public String getDep() {
        return dep;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

    public String getArr() {
        return arr;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public String getDepn() {
        return depn;
    }

    public void setDepn(String depn) {
        this.depn = depn;
    }

    public String getArrn() {
        return arrn;
    }

    public void setArrn(String arrn) {
        this.arrn = arrn;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getSeatid() {
        return seatid;
    }

    public void setSeatid(String seatid) {
        this.seatid = seatid;
    }

    public String getQRCode() {
        return qRCode;
    }

    public void setQRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    /**
     * Writes seven lines, each with two name:value pairs, so an empty object gives lines like
     * "fdate:null, fno:null" and any null field prints as null. qRCode is not written, and no
     * TransferInfo fields appear because super.toString() is not called.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("fdate:").append(this.fdate).append(", fno:").append(this.fno).append("\n");
        builder.append("dep:").append(this.dep).append(", arr:").append(this.arr).append("\n");
        builder.append("depn:").append(this.depn).append(", arrn:").append(this.arrn).append("\n");
        builder.append("pname:").append(this.pname).append(", ptype:").append(this.ptype).append("\n");
        builder.append("cno:").append(this.cno).append(", ctype:").append(this.ctype).append("\n");
        builder.append("tno:").append(this.tno).append(", phone:").append(this.phone).append("\n");
        // The last line also ends with "\n", so the result always finishes with a line break.
        builder.append("cabin:").append(this.cabin).append(", seatid:").append(this.seatid).append("\n");
        return builder.toString();
    }
}
