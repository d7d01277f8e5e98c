package com.vivo.assistant.db;

import android.net.Uri;

/**
 * URIs of the scene tables. No content provider serves the movie table: dao.MovieCardDao keeps
 * it in the app's own database.
 */
public class DatabaseUris {
    public static final String AUTHORITY = "com.vivo.assistant.movie";

    public static final Uri MOVIE_URI = Uri.parse("content://" + AUTHORITY + "/movie_card");
}
