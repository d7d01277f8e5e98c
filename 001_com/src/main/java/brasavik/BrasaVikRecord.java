/*
 * Widget card built from one train bean. Its card id is the bean's recognizeId, it starts at
 * construction time and it expires at the time TrainBeanUtils derives from the bean.
 */
package brasavik;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.HashMap;

import app.railway.widget.RailwayWidgetCard;
import app.train.TrainBeanUtils;

public class BrasaVikRecord extends RailwayWidgetCard {

    public HashMap<String, String> reportParams = new HashMap<>();

    public CrgecentTrainBean trainBean;

    public BrasaVikRecord(CrgecentTrainBean trainBean) {
        this.trainBean = trainBean;
        setCardId(trainBean.recognizeId);
        setStartTime(System.currentTimeMillis());
        setExpireTime(TrainBeanUtils.getExpireTime(trainBean));
        setTitle(this.trainBean.dataReport);
    }
}
