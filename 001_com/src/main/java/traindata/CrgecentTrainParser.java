package traindata;

import app.util5.JsonUtil2;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBaseBean;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the tickets the server sends into the host's train beans.
 */
public class CrgecentTrainParser {

    /**
     * One host bean per ticket, carrying all its ticket fields; the local card state (version,
     * generateTime, notificationType) starts unset. Null entries are skipped; a null list gives an
     * empty one.
     */
    public static List<CrgecentTrainBean> toTrainBeans(List<CrgecentTrainBaseBean> baseBeans) {
        List<CrgecentTrainBean> result = new ArrayList<>();
        if (baseBeans == null) {
            return result;
        }
        for (CrgecentTrainBaseBean base : baseBeans) {
            if (base == null) {
                continue;
            }
            if (base instanceof CrgecentTrainBean) {
                result.add((CrgecentTrainBean) base);
                continue;
            }
            CrgecentTrainBean bean = JsonUtil2.fromJson(JsonUtil2.toJson(base), CrgecentTrainBean.class);
            if (bean != null) {
                result.add(bean);
            }
        }
        return result;
    }
}
