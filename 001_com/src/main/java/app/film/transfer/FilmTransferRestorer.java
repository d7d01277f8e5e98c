/*
 * Restores film records from a transfer table into the current film table. It gives the base
 * transfer class the source and target URIs, the primary key _id and a unique key on the content
 * column. isDuplicate starts from the base class answer, parses the row's JSON content into a
 * FilmInfo and compares its parser data with every row already in the target table. When the
 * target table is empty, or when no existing row matches, the row gets a card id from a counter
 * kept in default shared preferences. That id is written into both the row and its JSON, and the
 * counter is advanced.
 */
package app.film.transfer;

import app.restore.base.FullDatabaseTransfer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import app.transit.ZipUtil2;

import db.tables.FilmTable;

import java.util.ArrayList;

import app.util3.Logger;

public class FilmTransferRestorer extends FullDatabaseTransfer {
    /**
     * The name handed to the base class is the same string used as the log tag in isDuplicate.
     */
    public FilmTransferRestorer(Context context) {
        super(context);
        setName("FilmsTransferRestore");
    }

    @Override
    @NonNull
    public Uri getOldUri() {
        // The transfer table is the old side of the copy, and FilmTable.contentUri is the new
        // side.
        return FilmTable.transferContentUri;
    }

    @Override
    @NonNull
    public Uri getNewUri() {
        return FilmTable.contentUri;
    }

    @Override
    public boolean isDuplicate(@NonNull ContentValues newValues) {
        boolean result = super.isDuplicate(newValues);
        String cardContent = (String) newValues.get("content");
        FilmParserData oFilmParserData;
        if (cardContent != null) {
            FilmInfo newInfo = GsonTool.fromJson(cardContent, FilmInfo.class);
            if (newInfo != null) {
                oFilmParserData = newInfo.getmFilmParserData();
                if (oFilmParserData == null) {
                    return result;
                } else {
                    Cursor cursor = null;
                    try {
                        // Reads every target row with all columns, because the comparison happens
                        // on parsed JSON and not in SQL.
                        cursor = getContext().getContentResolver().query(getNewUri(),
                                null, null, null, null);
                        // A null or empty cursor goes to the else branch, where there is nothing
                        // to compare against.
                        if (cursor != null && cursor.getCount() != 0) {
                            int colIndex = cursor.getColumnIndex("content");
                            if (cursor.moveToFirst()) {
                                do {
                                    String value = cursor.getString(colIndex);
                                    if (value != null) {
                                        FilmInfo cursorInfo = GsonTool.fromJson(value, FilmInfo.class);
                                        if (cursorInfo != null && cursorInfo.getmFilmParserData() != null &&
                                                isSameFilm(cursorInfo.getmFilmParserData(), oFilmParserData)) {
                                            // The cursor is still closed by the finally block on
                                            // this early return.
                                            return true;
                                        }
                                    }
                                } while (cursor.moveToNext());
                            }
                            // Reached only after no row matched, and the counter starts at 0 if it
                            // was never stored. For example, a stored value of 7 gives the row
                            // card_id 7 and stores 8.
                            int id = PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getInt("movie_card_id", 0);
                            newValues.put("card_id", id);
                            newInfo.setMovieId(id);
                            // Rewriting the content keeps the movie id inside the JSON equal to
                            // card_id.
                            newValues.put("content", GsonTool.toJson(newInfo));
                            // commit() writes synchronously, so the next call reads the advanced
                            // counter.
                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().
                                    putInt("movie_card_id", id + 1).commit();
                        } else {
                            // With an empty target table the row is numbered the same way and
                            // reported as new, whatever the base class said.
                            int id = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("movie_card_id", 0);
                            newValues.put("card_id", id);
                            newInfo.setMovieId(id);
                            newValues.put("content", GsonTool.toJson(newInfo));
                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().
                                    putInt("movie_card_id", id + 1).commit();
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("FilmsTransferRestore", e.getMessage());
                    } finally {
                        ZipUtil2.closeQuietly(cursor);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("_id");
        return arrayList;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<String> singleColumn = new ArrayList<>();
        singleColumn.add("content");
        ArrayList<ArrayList<String>> allColumns = new ArrayList<>(1);
        allColumns.add(singleColumn);
        return allColumns;
    }

    @Override
    public String getKeyColumn() {
        // No single key column is given to the base class.
        return null;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a field that is missing on both sides counts
     * as matching.
     */
    public final boolean isSameFilm(@NonNull FilmParserData f1, @NonNull FilmParserData f2) {
        return TextUtils.equals(f1.getmSeatNumber(), f2.getmSeatNumber()) &&
                TextUtils.equals(f1.getmHall(), f2.getmHall()) &&
                TextUtils.equals(f1.getmViewMovieTime(), f2.getmViewMovieTime());
    }
}
