package nlp;

import com.vivo.assistant.services.info.daltetra.bean.AiNlp;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpFilmBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpFlightBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpHotelBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpMeetBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpTrainBean;

/**
 * Builds the NLP result bean of an SMS scene from the engine's "nlp" JSON. The scenes are those
 * the SMS converter handles: 1 train, 2 flight, 3 hotel, 4 film, 5 meeting; any other scene gets
 * a plain bean with the shared fields only.
 */
public final class ExpressData {

    private ExpressData() {
    }

    public static AiNlpBaseBean createNlpBean(String nlp, int scene) {
        AiNlpBaseBean bean;
        switch (scene) {
            case 1:
                bean = new AiNlpTrainBean(nlp);
                break;
            case 2:
                bean = new AiNlpFlightBean(nlp);
                break;
            case 3:
                bean = new AiNlpHotelBean(nlp);
                break;
            case 4:
                bean = new AiNlpFilmBean(nlp);
                break;
            case 5:
                bean = new AiNlpMeetBean(nlp);
                break;
            default:
                bean = new AiNlp();
                break;
        }
        bean.setScene(scene);
        return bean;
    }
}
