/*
 * Records a waybill number with its carrier code and subscription fields, so whether that number
 * has been subscribed can be stored as a row with an autoincrement id.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import com.vivo.assistant.services.scene.express.bean.annotation.Column;
import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.util.CollectionUtils;

/**
 * 订阅信息，记录运单号是否订阅过
 *
 */
public class MailNoRegister {
    @Primary
    public long id;
    @Column(name = "phonenum")
    public String mailno;
    public String cpcode;
    public String subscrible;
    public String subKey;
    public String time; //订阅时间

    public MailNoRegister() {
    }

    /**
     * time is not set here and stays null.
     */
    public MailNoRegister(String mailno, String cpcode, String subscrible, String subKey) {
        this.mailno = mailno;
        this.subscrible = subscrible;
        this.cpcode = cpcode;
        this.subKey = subKey;
    }

    @Override
    public String toString() {
        return "MailNoRegister{" +
                "id=" + id +
                ", phonenum='" + mailno + '\'' +
                ", phonenum='" + cpcode + '\'' +
                ", subscrible='" + subscrible + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Filters mailno and cpcode only; subscrible, subKey and time are stored as given.
     */
    public void transactSQLInjection(){
        mailno = CollectionUtils.filterSqlInjection(mailno);
        cpcode = CollectionUtils.filterSqlInjection(cpcode);
    }
}
