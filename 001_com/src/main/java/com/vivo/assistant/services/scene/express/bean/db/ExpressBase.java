/*
 * Holds the base record for one shipment: the waybill number, item title, picture and count,
 * carrier code, sender, receiver and cabinet ids, plus source, brand and flag fields. When
 * BeanTransfer builds the table, writes values or reads a row, each public field maps to one
 * column of the same name. The boolean flags become INTEGER columns holding 0 or 1, and id is the
 * autoincrement primary key.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import com.vivo.assistant.services.scene.express.bean.annotation.Column;
import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.util.CollectionUtils;

/**
 * 快递物流基本信息
 *
 */
public class ExpressBase {

    /**
     * Starts true and is set by neither constructor.
     */
    public boolean isfirstsendcard = true;
    /**
     * Defaults to -1 until a value is assigned or read back from a row.
     */
    @Primary
    public long id = -1;
    @Column(name = "subphone")
    public String subphone;
    @Column(name = "mailno")
    public String mailno;
    @Column(name = "itemtitle")
    public String itemtitle;
    @Column(name = "itempic")
    public String itempic;
    @Column(name = "itemnum")
    public int itemnum;
    @Column(name = "cpcode")
    public String cpcode;
    @Column(name = "senderid")
    public long senderid;
    @Column(name = "receiverid")
    public long receiverid;
    @Column(name = "cabinetid")
    public long cabinetid;
    public String ccode;
    public String platform; //具体的品牌
    public String dataSource; //数据来源
    public boolean isdeleted = false;//用户是否已删除
    public boolean hasproductdetails = false;//是否有商品详情
    public String dynJson; //JSON字符串

    public ExpressBase() {
    }

    /**
     * The int ids widen to the long fields; ccode, platform, dataSource and dynJson stay null, and
     * the flags keep their defaults.
     */
    public ExpressBase(String subphone, String mailno, String itemtitle, String itempic, int itemnum, String cpcode, int senderid, int receiverid, int cabinetid) {
        this.subphone = subphone;
        this.mailno = mailno;
        this.itemtitle = itemtitle;
        this.itempic = itempic;
        this.itemnum = itemnum;
        this.cpcode = cpcode;
        this.senderid = senderid;
        this.receiverid = receiverid;
        this.cabinetid = cabinetid;
    }

    /**
     * Also sets the source fields, hasproductdetails and dynJson; id, isfirstsendcard and
     * isdeleted keep their defaults.
     */
    public ExpressBase(String subphone, String mailno, String itemtitle, String itempic, int itemnum, String cpcode, int senderid, int receiverid, int cabinetid, String ccode, String platform, String dataSource, boolean hasproductdetails,String dynJson) {
        this.subphone = subphone;
        this.mailno = mailno;
        this.itemtitle = itemtitle;
        this.itempic = itempic;
        this.itemnum = itemnum;
        this.cpcode = cpcode;
        this.senderid = senderid;
        this.receiverid = receiverid;
        this.cabinetid = cabinetid;
        this.ccode = ccode;
        this.platform = platform;
        this.dataSource = dataSource;
        this.hasproductdetails = hasproductdetails;
        this.dynJson = dynJson;
    }

    /**
     * Puts each field on its own line and leaves out isdeleted and dynJson.
     */
    @Override
    public String toString() {
        return "ExpressBase{" +
            " id=" + id +
            "\n subphone='" + subphone + '\'' +
            "\n mailno='" + mailno + '\'' +
            "\n itemtitle='" + itemtitle + '\'' +
            "\n itempic='" + itempic + '\'' +
            "\n itemnum=" + itemnum +
            "\n cpcode='" + cpcode + '\'' +
            "\n senderid=" + senderid +
            "\n receiverid=" + receiverid +
            "\n cabinetid=" + cabinetid +
            "\n ccode='" + ccode + '\'' +
            "\n platform='" + platform + '\'' +
            "\n dataSource='" + dataSource + '\'' +
            "\n isfirstsendcard=" + isfirstsendcard +
            "\n hasproductdetails=" + hasproductdetails +
            "\n}";
    }

    /**
     * Passes seven text fields through CollectionUtils.filterSqlInjection; ccode, dynJson and the
     * numeric fields stay as they are.
     */
    public void transactSQLInjection(){
        subphone = CollectionUtils.filterSqlInjection(subphone);
        mailno = CollectionUtils.filterSqlInjection(mailno);
        itemtitle = CollectionUtils.filterSqlInjection(itemtitle);
        itempic = CollectionUtils.filterSqlInjection(itempic);
        cpcode = CollectionUtils.filterSqlInjection(cpcode);
        platform = CollectionUtils.filterSqlInjection(platform);
        dataSource = CollectionUtils.filterSqlInjection(dataSource);
    }
}
