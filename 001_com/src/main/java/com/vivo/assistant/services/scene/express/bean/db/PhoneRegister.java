/*
 * Records whether a phone number has been subscribed, with its subscription fields and time, as a
 * row keyed by an autoincrement id.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import com.vivo.assistant.services.scene.express.bean.annotation.Column;
import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.util.CollectionUtils;

/**
 * 订阅信息，记录手机号是否订阅过
 *
 */
public class PhoneRegister{
    @Primary
    public long id;
    @Column(name = "phonenum")
    public String phonenum;
    public String subscrible;
    public String subKey;
    public String time; //订阅时间

    public PhoneRegister() {
    }

    /**
     * Leaves subscrible and subKey null.
     */
    public PhoneRegister(String phonenum, String time) {
        this.phonenum = phonenum;
        this.time = time;
    }

    public PhoneRegister(String phonenum, String subscrible, String subKey, String time) {
        this.phonenum = phonenum;
        this.subscrible = subscrible;
        this.subKey = subKey;
        this.time = time;
    }


    /**
     * Leaves subscrible and subKey out of the output.
     */
    @Override
    public String toString() {
        return "PhoneRegister{" +
                "id=" + id +
                ", phonenum='" + phonenum + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Only phonenum goes through the filter; the subscription fields and time are stored as given.
     */
    public void transactSQLInjection(){
        phonenum = CollectionUtils.filterSqlInjection(phonenum);
    }
}
