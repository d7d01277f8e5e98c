/*
 * Answers live-data requests for film tickets that the film table stores as JSON in its content
 * column. produce dispatches on the command code: 103000 builds a display card from the first
 * ticket read, using the layout file chosen in getNuwaViewMeta, and 103001 wraps every stored
 * ticket in a JSON reply carrying a retcode. Both paths read rows through queryFilmInformation,
 * which parses each row with Gson and returns an empty list when nothing can be read. The schema
 * name and version identify this producer to the manager that registered it.
 */
package film.vipc;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.log3.JoviLog;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.film.FilmApplication;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;
import com.vivo.vipc.livedata.NuwaViewMeta;
import com.vivo.vipc.producer.api.NuwaJsonContent;

import db.tables.FilmTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilmVipcProducer extends LiveDataProducer {

    private static final String TAG = "FilmVipcProducer";

    /**
     * Command for a display card of the first ticket the provider returns; the same code is what
     * selects the card layout in getNuwaViewMeta.
     */
    private static final int CMD_GET_LATEST_FILM_INFO = 103000;

    /**
     * Command for all tickets as JSON; the code is also written into the reply under cmd_type.
     */
    private static final int CMD_GET_ALL_FILM_INFO = 103001;

    @Override
    public LiveData produce(Context context, int cmd, ContentValues contentValues) {
        JoviLog.debug(TAG, "produce E cmd=" + cmd);
        // isAvailable returns true unconditionally here, so as written this check never stops a
        // request.
        if (!isAvailable(context)) {
            return null;
        }
        LiveData liveData = null;
        // Unknown command codes fall through with liveData still null, so the caller receives
        // null.
        switch (cmd) {
            case CMD_GET_LATEST_FILM_INFO:
                liveData = generateMovieCard();
                break;
            case CMD_GET_ALL_FILM_INFO:
                liveData = queryAllMovieData();
                break;
            default:
                break;
        }
        return liveData;
    }

    /**
     * Produces {cmd_type: 103001, film_parser_data: [...]} with one object per ticket in list
     * order; if a put throws, the error is logged and the partly filled object is returned.
     */
    public final JSONObject buildDataContent(final ArrayList<FilmInfo> list) {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("cmd_type", CMD_GET_ALL_FILM_INFO);
            JSONArray arr = new JSONArray();
            for (FilmInfo film : list) {
                arr.put(buildFilmJsonData(film));
            }
            dataObj.put("film_parser_data", arr);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildDataContent Exception:", e);
        }
        return dataObj;
    }

    /**
     * Copies the parsed ticket fields plus the row key under film_key; if getmFilmParserData
     * returns null, the exception is caught and the object comes back holding only the fields put
     * before the failure.
     */
    public final JSONObject buildFilmJsonData(FilmInfo film) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cinema_name", film.getmFilmParserData().getmCinemaName());
            obj.put("hall", film.getmFilmParserData().getmHall());
            obj.put("coupon_number", film.getmFilmParserData().getmCouponNumber());
            obj.put("seat_number", film.getmFilmParserData().getmSeatNumber());
            obj.put("coupon_order", film.getmFilmParserData().getmCouponOrder());
            obj.put("view_movie_time", film.getmFilmParserData().getmViewMovieTime());
            obj.put("sign", film.getmFilmParserData().getmSeatNumber());
            obj.put("film_key", film.getKey());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildFilmJsonData Exception:", e);
        }
        return obj;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getSchema() {
        return "biz_film";
    }

    /**
     * 进一步检测其可用性
     *
     * @param context Context
     * @return true 不做检查
     */
    public final boolean isAvailable(Context context) {
        return true;
    }

    /**
     * 此方法可以获取不同的卡片结构路径。
     * 即android的layout文件路径
     *
     * @param context Context
     * @param cmd     cmd
     * @return NuwaViewMeta
     */
    @Override
    public NuwaViewMeta getNuwaViewMeta(Context context, int cmd) {
        JoviLog.debug(TAG, "getNuwaLayoutPath E cmd=" + cmd);
        // Every other command gets the base class's default view meta; 103000 is the one with its
        // own layout.
        if (cmd != CMD_GET_LATEST_FILM_INFO) {
            return super.getNuwaViewMeta(context, cmd);
        }
        String path = "assistant.nuwa.movie.v1.zip"; // 获取卡片layout文件路径
        return NuwaViewMeta.newBuilder()
                .nuwaLayoutPath(path).build();
    }

    /**
     * Uses list element 0 only, in the provider's default row order; an empty query yields null,
     * so no card is produced. address_and_hall joins cinema name and hall with one space, e.g.
     * "Star Cinema" and "Hall 3" give "Star Cinema Hall 3".
     */
    public final LiveData generateMovieCard() {
        JoviLog.debug(TAG, "generateMovieCard E");
        final ArrayList<FilmInfo> list = queryFilmInformation();
        if (list !=null && list.size()>0){
            FilmInfo fi = list.get(0);
            NuwaJsonContent data = NuwaJsonContent.newBuilder()
                    .setText("title_film_name", fi.getKey())
                    .setText("address_and_hall", fi.getmFilmParserData().getmCinemaName()+" "+fi.getmFilmParserData().getmHall())
                    .setText("coupon_number", fi.getmFilmParserData().getmCouponNumber())
                    .setText("flim_seats", fi.getmFilmParserData().getmSeatNumber())
                    .setText("coupon_order", fi.getmFilmParserData().getmCouponOrder())
                    .build();
            LiveData liveData = LiveData.obtain();
            liveData.setData(data);
            JoviLog.debug(TAG, "generateMovieCard X");
            return liveData;
        }
        return null;
    }


    /**
     * Returns a LiveData in every case: retcode 400 when no rows were read, else 200 with
     * buildDataContent's object under data.
     */
    public final LiveData queryAllMovieData() {
        JoviLog.debug(TAG, "queryAllMovieData E");
        final ArrayList<FilmInfo> list = queryFilmInformation();
        JSONObject filmObject = new JSONObject();
        try {
            if (list == null || list.size() <= 0) {
                filmObject.put("retcode", 400);
                // With org.json, putting null removes the key, so the 400 reply has no data field
                // and no reply has an extradata field.
                filmObject.put("data", null);
            } else {
                filmObject.put("retcode",200);
                filmObject.put("data", buildDataContent(list));
            }
            filmObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "queryAllMovieData Exception:", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(filmObject);
        JoviLog.debug(TAG, "queryAllMovieData X filmObject=" + filmObject.toString());
        return liveData;
    }

    /**
     * Reads every row of the film table with no filter or sort order, deserializing the content
     * column into FilmInfo. A provider or parse error ends the loop but keeps rows already added,
     * so the result can be partial; it is never null.
     */
    public final ArrayList<FilmInfo> queryFilmInformation() {
        ArrayList<FilmInfo> dateList = new ArrayList<>();
        ContentResolver contentResolver = FilmApplication.getAppContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(FilmTable.contentUri, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    FilmInfo filmInfo = GsonTool.fromJson(cursor.getString(cursor.getColumnIndex("content")), FilmInfo.class);
                    dateList.add(filmInfo);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "queryFilmInformation Exception:", e);
        } finally {
            // Closing has its own try inside finally, so a failing close is logged without
            // discarding the rows already collected.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "queryFilmInformation Exception:", e);
            }
        }
        return dateList;
    }

}
