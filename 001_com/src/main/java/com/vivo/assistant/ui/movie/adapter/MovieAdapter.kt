/*
 * Adapter for the poster list. setData copies the given movies into its own list and refreshes,
 * each row is a MovieDefaultWidegt filled by setValue, and a click opens the movie through
 * MovieUtils with that movie's code. release empties the list and drops the context.
 */
package com.vivo.assistant.ui.movie.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.entity.MovieRecentInfo
import com.vivo.assistant.ui.movie.widget.MovieDefaultWidegt
import com.vivo.assistant.utils.MovieUtils

/**
 * The movie posters of the movie list; a click books the movie.
 */
class MovieAdapter(private var context: Context?) : RecyclerView.Adapter<MovieAdapter.MovieHolder>() {

    private val movies = ArrayList<MovieRecentInfo>()

    class MovieHolder(val widget: MovieDefaultWidegt) : RecyclerView.ViewHolder(widget)

    /**
     * A null list just clears the adapter.
     */
    fun setData(data: List<MovieRecentInfo>?) {
        movies.clear()
        if (data != null) {
            movies.addAll(data)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieHolder {
        return MovieHolder(MovieDefaultWidegt(parent.context))
    }

    override fun onBindViewHolder(holder: MovieHolder, position: Int) {
        val movie = movies[position]
        holder.widget.setValue(movie)
        // The listener captures the movie bound here, so a recycled row opens the movie it
        // currently shows.
        holder.widget.setOnClickListener { v -> MovieUtils.openMovie(v.context, movie.code) }
    }

    override fun getItemCount(): Int = movies.size

    fun release() {
        movies.clear()
        context = null
    }
}
