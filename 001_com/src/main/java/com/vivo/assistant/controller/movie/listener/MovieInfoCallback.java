package com.vivo.assistant.controller.movie.listener;

/**
 * Told by MovieCardManager when a movie request for a city has finished; status is one of
 * MovieCardManager's MOVIE_UPDATE_* values.
 */
public interface MovieInfoCallback {
    void onMovieInfoUpdate(String city, int status);
}
