/*
 * Holds one express record: phone, waybill number, item title, picture and count, cp code, sender,
 * receiver and cabinet ids, plus source and state flags. Fields marked Column name their stored
 * column, and expressId is the Primary key. normalizeFields cleans the free-text fields in place,
 * and toString renders every field except expressName for logging. The no-argument constructor
 * leaves everything but the flags for the caller to fill, while the long constructor sets all
 * fields except expressId and expressName at once.
 */
package scene.beans;

import com.vivo.assistant.vbs.beans.scene.express.annotation.Column;
import com.vivo.assistant.vbs.beans.scene.express.annotation.Primary;

import app.calendar2.ComponentUtils;

public class ExpressBase {
    @Column(name = "cpcode")
    public String cpCode;
    public String dataSource;
    public boolean deleted;
    public String dynJson;
    public boolean isFirstSendCard;
    public boolean hasProductDetails;

    /**
     * Neither constructor assigns expressId, so it stays -1 until set elsewhere.
     */
    @Primary
    public long expressId = -1;
    @Column(name = "itemnum")
    public int itemNum;
    @Column(name = "itempic")
    public String itemPic;
    @Column(name = "itemtitle")
    public String itemTitle;
    @Column(name = "mailno")
    public String mailNo;
    public String platform;
    public String realWaybillCode;
    @Column(name = "subphone")
    public String subPhone;
    /** Name of the express company. */
    public String expressName;

    @Column(name = "cabinetid")
    public long cabinetId;

    @Column(name = "receiverid")
    public long receiverId;

    @Column(name = "senderid")
    public long senderId;
    public String ccCode;
    public int expType;

    /**
     * Each of these eight fields is replaced by sanitizeInput's result. expressName, ccCode and
     * dynJson are not touched, and a second call runs the sanitizer again on the already cleaned
     * values.
     */
    public void normalizeFields() {
        this.subPhone = ComponentUtils.sanitizeInput(this.subPhone);
        this.mailNo = ComponentUtils.sanitizeInput(this.mailNo);
        this.itemTitle = ComponentUtils.sanitizeInput(this.itemTitle);
        this.itemPic = ComponentUtils.sanitizeInput(this.itemPic);
        this.cpCode = ComponentUtils.sanitizeInput(this.cpCode);
        this.platform = ComponentUtils.sanitizeInput(this.platform);
        this.dataSource = ComponentUtils.sanitizeInput(this.dataSource);
        this.realWaybillCode = ComponentUtils.sanitizeInput(this.realWaybillCode);
    }

    public String toString() {
        // The labels use the column-style names such as subphone, mailno and ccode rather than the
        // field names, and deleted prints as isdeleted.
        return "ExpressBase{id=" + this.expressId + ", subphone='" + this.subPhone + "', mailno='" + this.mailNo + "', itemtitle='" + this.itemTitle + "', itempic='" + this.itemPic + "', itemnum=" + this.itemNum + ", cpcode='" + this.cpCode + "', senderid=" + this.senderId + ", receiverid=" + this.receiverId + ", cabinetid=" + this.cabinetId + ", ccode='" + this.ccCode + "', platform='" + this.platform + "', dataSource='" + this.dataSource + "', isfirstsendcard=" + this.isFirstSendCard + ", isdeleted=" + this.deleted + ", hasproductdetails=" + this.hasProductDetails + ", dynJson='" + this.dynJson + "', expType=" + this.expType + ", realWaybillCode='" + this.realWaybillCode + "'}";
    }

    /**
     * The three ids arrive as int and widen to the long fields, so they stay within int range.
     * isFirstSendCard starts true and deleted false, and hasProductDetails ends up with the
     * argument's value.
     */
    public ExpressBase(String subphone, String mailno, String itemTitle, String itemPic, int itemNum, String cpCode, int senderid, int receiverid, int cabinetid, String ccode, String platform, String dataSource, boolean hasproductdetails, String dynJson, int exptype, String waybillcode) {
        this.isFirstSendCard = true;
        this.deleted = false;
        this.hasProductDetails = false;
        this.subPhone = subphone;
        this.mailNo = mailno;
        this.itemTitle = itemTitle;
        this.itemPic = itemPic;
        this.itemNum = itemNum;
        this.cpCode = cpCode;
        this.senderId = senderid;
        this.receiverId = receiverid;
        this.cabinetId = cabinetid;
        this.ccCode = ccode;
        this.platform = platform;
        this.dataSource = dataSource;
        this.hasProductDetails = hasproductdetails;
        this.dynJson = dynJson;
        this.expType = exptype;
        this.realWaybillCode = waybillcode;
    }

    /**
     * Defaults are isFirstSendCard true, deleted and hasProductDetails false, and expType 0. String
     * fields stay null until assigned.
     */
    public ExpressBase() {
        this.isFirstSendCard = true;
        this.deleted = false;
        this.hasProductDetails = false;
        this.expType = 0;
    }
}
