/*
 * Holds a phone registration record, with registerId as the Primary key and phoneNum mapped to the
 * phonenum column. The four-argument constructor fills every field except registerId, and the
 * empty one leaves all strings null. toString prints all five fields for logging.
 */
package scene.beans;

import com.vivo.assistant.vbs.beans.scene.express.annotation.Column;
import com.vivo.assistant.vbs.beans.scene.express.annotation.Primary;

/**
 * Neither constructor assigns registerId, so it stays 0 until set elsewhere.
 */
public class PhoneRegister {
    @Primary
    public long registerId;
    @Column(name = "phonenum")
    public String phoneNum;
    public String subKey;
    public String subscribe;
    public String time;

    public PhoneRegister() {
    }

    public String toString() {
        return "PhoneRegister{id=" + this.registerId + ", phonenum='" + this.phoneNum + "', time='" + this.time + "', subscrible='" + this.subscribe + "', subKey='" + this.subKey + "'}";
    }

    /**
     * Arguments come in the order phone number, subscribe value, subKey, then time, which differs
     * from the order toString prints them in.
     */
    public PhoneRegister(String phonenum, String subscrible, String subKey, String time) {
        this.phoneNum = phonenum;
        this.subscribe = subscrible;
        this.subKey = subKey;
        this.time = time;
    }
}
