/*
 * Orders express-id/notification map entries by their notification's expire time, earliest first,
 * so a sorted list starts with the next entry to expire.
 */
package app.express3;

import com.vivo.assistant.express.bean.ExpressSuperNotification;

import java.util.Comparator;
import java.util.Map;

public class ExpireTimeComparator implements Comparator<Map.Entry<Long,ExpressSuperNotification>> {
   @Override
   public int compare(
       Map.Entry<Long,ExpressSuperNotification> _this,
       Map.Entry<Long,ExpressSuperNotification> other) {
       return Long.compare(_this.getValue().getExpireTime(), other.getValue().getExpireTime());
   }
}
