/*
 * Lazily creates one shared manager that takes the application context, gets the producer manager
 * for it and registers a film live-data producer with it, so film data can be served when asked
 * for.
 */
package film.vipc;

import android.content.Context;

import app.log3.JoviLog;
import com.vivo.assistant.film.FilmApplication;
import com.vivo.vipc.producer.api.ProducerManager;

/**
 * @desc : vipc管理类
 */
public class FilmVipcManager {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    public volatile static FilmVipcManager instance;
    public ProducerManager producer;
    public Context context = null;

    public FilmVipcManager() {
        JoviLog.info("FilmVipcManager", "FilmVipcManager init");
        context = FilmApplication.getAppContext();
        producer = ProducerManager.getInstance(context);
        producer.registerLiveDataProducer(new FilmVipcProducer());
    }

    public static FilmVipcManager getInstance() {
        if (instance == null) {
            synchronized (FilmVipcManager.class) {
                if (instance == null) {
                    instance = new FilmVipcManager();
                }
            }
        }
        return instance;
    }
}
