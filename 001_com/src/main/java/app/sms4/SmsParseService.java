/*
 * Routes incoming messages to SMS parsers, one per supported type, held in a type-keyed map. The
 * constructor asks a ParserManager for the type 2 and type 4 parsers and selects type 2 as the
 * current one. handle passes each message to that current parser. release releases and removes
 * every registered parser. create keeps a single process-wide instance.
 */
package app.sms4;

import android.content.Context;
import android.util.ArrayMap;

import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.services.info.sms.parse.parser.ParserManager;

import java.util.Iterator;
import java.util.Map;

import app.log3.JoviLog;

import app.sms.base.SmsService;

public class SmsParseService extends SmsService implements ManagerService {

    public Context context;
    public ParserManager parserFactory;
    /**
     * Maps a message type to its parser. Writers in registerService and unregisterService lock on
     * this map.
     */
    public ArrayMap<Integer, SmsParser> services = new ArrayMap<>();
    public int currentType;
    public SmsParser currentParser;
    public int type;
    public static volatile SmsService instance;

    public SmsParseService(Context context, int type) {
        this.context = context;
        this.type = type;
        registerAllService();
        currentType = 2;
        // Becomes null if the factory gave no parser for type 2, and handle then returns false for
        // every message.
        currentParser = services.get(2);
    }

    /**
     * Only the first call builds the instance; the context and type of any later call are ignored.
     */
    public static SmsService create(Context context, int type) {
        if (instance == null) {
            synchronized (SmsParseService.class) {
                if (instance == null) {
                    instance = new SmsParseService(context, type);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean handle(Object param) {
        if (param == null) {
            return false;
        }
        if (currentParser != null) {
            return currentParser.accepts(param);
        }
        return false;
    }

    @Override
    public void release() {
        unregisterAllService();
    }

    @Override
    public void registerAllService() {
        // The factory has to exist before registerService runs, because registerService reads
        // parserFactory.
        parserFactory = new ParserManager(context);
        registerService(2);
        registerService(4);
    }

    @Override
    public void registerService(int type) {

        // Types other than 2 and 4 are dropped without logging. Registering a type again replaces
        // its earlier parser.
        if (!SmsParser.isSupportedType(type)) {
            return;
        }

        SmsParser parser = parserFactory.getParser(type);
        if (parser != null) {
            synchronized (services) {
                services.put(type, parser);
            }
        }
    }

    @Override
    public void unregisterAllService() {
        try {
            Iterator<Map.Entry<Integer, SmsParser>> iterator = services.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, SmsParser> entry = iterator.next();
                int key = entry.getKey();
                JoviLog.debug("SmsParseService", "unregisterService:" + key);
                // Returns at the first key that isSupportedType rejects, leaving that entry and
                // any later ones in the map.
                if (!SmsParser.isSupportedType(key)) {
                    return;
                }
                SmsParser parser = entry.getValue();
                if (parser != null) {
                    parser.release();
                }
                // Removing through the iterator allows the map to be changed while it is being
                // traversed.
                iterator.remove();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SmsParseService", "unregisterAllService", e);
        }
    }

    @Override
    public void unregisterService(int type) {
        if (!SmsParser.isSupportedType(type)) {
            return;
        }

        SmsParser parser = services.get(type);
        if (parser != null) {
            // The parser is released before it is taken out of the map.
            parser.release();
            synchronized (services) {
                services.remove(type);
            }
        }
    }
}
