/*
 * Shows recent movies for the current city in a three-column grid, split into language tabs. Data
 * comes from the movie card manager: the update callback and the city-change broadcast trigger
 * updateLocation, while the connectivity broadcast and pull-to-refresh only ask the manager for
 * movies. updateLocation reads the city and its stored movies on a background task and posts them
 * to the main-thread handler as message 1. The handler rebuilds the language map and tab list,
 * keeps the previously selected language when it still exists, and gives that language's list to
 * the adapter. Receivers and the manager callback are registered in onCreate and released in
 * onDestroy.
 */
package com.vivo.assistant.ui.movie.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vivo.VivoAssistantApplication
import com.vivo.assistant.R
import com.vivo.assistant.controller.movie.MovieCardManager
import com.vivo.assistant.controller.movie.listener.MovieInfoCallback
import com.vivo.assistant.controller.notification.NotificationCard
import com.vivo.assistant.entity.MovieRecentInfo
import com.vivo.assistant.permission.FeatureFlags
import com.vivo.assistant.permission.PermissionManager
import com.vivo.assistant.permission.callback.PermissionCallback
import com.vivo.assistant.thread.BackgroundTask
import com.vivo.assistant.thread.ThreadManager
import com.vivo.assistant.ui.GridSpacingDecoration
import com.vivo.assistant.ui.movie.adapter.MovieAdapter
import com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout
import com.vivo.assistant.utils.FeatureConfig
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.MovieUtils
import com.vivo.assistant.utils.NetworkUtils
import com.vivo.assistant.widget.CommonTabIndicator
import com.vivo.os.mvp.KBaseActivity
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Stack

class MovieListActivity : KBaseActivity() {

    private var locationView: TextView? = null
    private var noDataTip: TextView? = null
    private var tabIndicator: CommonTabIndicator? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: PullRefreshLayout? = null
    private var context: Context? = null
    private var adapter: MovieAdapter? = null
    /**
     * City last seen by updateLocation; written on the background thread, shown by the handler,
     * and compared with the manager's city to decide whether a fresh request is needed.
     */
    private var city: String? = null
    /**
     * Current background query; updateLocation cancels any earlier one before creating the next.
     */
    private var locationTask: BackgroundTask<Void, List<MovieRecentInfo>>? = null
    /**
     * Localised label of the first tab, whose list is always the full input list, unfiltered.
     */
    private var allLabel: String? = null
    private var resumeTime: Long = 0
    /**
     * Rebuilt on every message 1: maps each language to its movies, and maps allLabel to the whole
     * list.
     */
    private val moviesByLanguage: MutableMap<String, MutableList<MovieRecentInfo>> = HashMap<String, MutableList<MovieRecentInfo>>()
    /**
     * Tab labels in tab order; after a rebuild index 0 is always allLabel, and tab positions index
     * straight into this list.
     */
    private val languages: MutableList<String> = ArrayList<String>()
    /**
     * Holds at most one city whose request could not be sent while offline; being non-empty is
     * what lets the connectivity receiver retry.
     */
    private val cityStack: Stack<String?> = Stack()

    /**
     * Bound to the main looper so view updates run on the UI thread; messages arriving after
     * finish or destroy are dropped.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (isDestroyed() || isFinishing()) {
                return
            }
            when (msg.what) {
                // Message 1 has the same value as MOVIE_UPDATE_SUCESS and carries the task result
                // in obj.
                1 -> {
                    locationView?.setText(city)
                    val movies = msg.obj as ArrayList<MovieRecentInfo>
                    // Snapshot taken before clearing, so the selected tab index can be turned back
                    // into a language name. Example: old tabs [all, A, B] at index 2 give
                    // currentLanguage B.
                    val presetLanguage = ArrayList<String>(languages)
                    val currentIndex = tabIndicator?.getCurrentIndex()!!
                    var currentLanguage = allLabel
                    // An out-of-range index, such as on the first load when languages is still
                    // empty, keeps allLabel.
                    if (presetLanguage.size > currentIndex) {
                        currentLanguage = presetLanguage.get(currentIndex)
                    }
                    moviesByLanguage.clear()
                    languages.clear()
                    languages.add(allLabel!!)
                    moviesByLanguage.put(allLabel!!, movies)
                    // Languages are added in first-seen order. Null entries and movies with an
                    // empty language are skipped here but still appear under allLabel, because
                    // that list is the raw input.
                    for (m in movies) {
                        if (m == null) {
                            continue
                        }
                        if (TextUtils.isEmpty(m.language)) {
                            LogUtils.w(TAG, "movie is invalid " + m.toString())
                            continue
                        }
                        var infos: MutableList<MovieRecentInfo>?
                        if (moviesByLanguage.containsKey(m.language)) {
                            infos = moviesByLanguage.get(m.language)
                        } else {
                            languages.add(m.language as String)
                            infos = ArrayList<MovieRecentInfo>()
                            moviesByLanguage.put(m.language as String, infos!!)
                        }
                        infos?.add(m)
                    }
                    // If the old language is gone from the new data, selection falls back to tab
                    // 0. Example: B selected before, new data has only A, so the all tab is
                    // chosen.
                    var languageIndex = languages.indexOf(currentLanguage)
                    if (languageIndex < 0) {
                        languageIndex = 0
                    }
                    val selectedLanguage = languages[languageIndex]
                    tabIndicator?.setFixedWidth(true)
                    tabIndicator?.setWidth(getResources()?.getDimension(R.dimen.match_viewpager_width)!!.toInt())
                    tabIndicator?.setTabItems(languages, languageIndex)
                    // The tip shows when the selected list is missing or empty; an empty input
                    // leaves only the all tab with an empty list, so the tip shows.
                    if (moviesByLanguage[selectedLanguage] != null) {
                        if (!moviesByLanguage[selectedLanguage]!!.isEmpty()) {
                            noDataTip!!.setVisibility(View.GONE)
                        } else {
                            noDataTip!!.setVisibility(View.VISIBLE)
                        }
                    } else {
                        noDataTip!!.setVisibility(View.VISIBLE)
                    }
                    adapter?.setData(moviesByLanguage.get(selectedLanguage))
                }
                MOVIE_UPDATE_REFRESH_STOP -> refreshLayout?.stopRefresh()
                else -> {
                }
            }
        }
    }

    /**
     * Only the success status reloads stored data through updateLocation; every status ends the
     * pull-refresh spinner.
     */
    private val movieInfoListener = object : MovieInfoCallback {
        override fun onMovieInfoUpdate(city: String?, status: Int) {
            LogUtils.i(TAG, "[onMovieInfoUpdate] " + status)
            if (isFinishing() || isDestroyed()) {
                LogUtils.i(TAG, "current is destory or isfinishing")
                return
            }
            when (status) {
                MOVIE_UPDATE_SUCESS -> {
                    updateLocation()
                    postStopRefresh()
                }
                else -> {
                    postStopRefresh()
                }
            }
        }
    }

    /**
     * One receiver registered twice: locally for the city-change action and globally for
     * connectivity changes, so the action decides the branch.
     */
    private val cityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (this@MovieListActivity.isFinishing() || this@MovieListActivity.isDestroyed) {
                return
            }
            if (TextUtils.equals(intent?.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                // A pending offline city triggers a request for the current city field once the
                // network is available again.
                if (!FeatureConfig.OFFLINE_MODE && !cityStack.empty() && NetworkUtils.isNetworkAvailable()) {
                    MovieCardManager.getInstance().requestMovies(city, 1)
                }
                refreshMovieCards()
            } else {
                updateLocation()
            }
        }
    }

    /**
     * Asks for movies for the manager's current city; the spinner stops when the manager callback
     * arrives.
     */
    private val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            LogUtils.d(TAG, "Start Refresh")
            MovieCardManager.getInstance().requestMovies(MovieCardManager.getInstance().getCity(), 1)
        }
    }

    /**
     * Switches the adapter to the stored list of the tapped language without rebuilding tabs; an
     * out-of-range position or unknown language only logs.
     */
    private val tabClickListener = object : CommonTabIndicator.OnTabClickListener {
        override fun onItemClick(position: Int) {
            if (this@MovieListActivity.isFinishing() || this@MovieListActivity.isDestroyed) {
                LogUtils.i(TAG, "page is finishing or destroyed")
                return
            }
            var language: String? = null
            if (languages.size > position) {
                language = languages.get(position)
            }
            if (!TextUtils.isEmpty(language)) {
                if (moviesByLanguage.containsKey(language)) {
                    adapter?.setData(moviesByLanguage[language])
                } else {
                    LogUtils.w(TAG, "movies no click language")
                }
            } else {
                LogUtils.w(TAG, "[onSelected] city is null")
            }
        }
    }

    private val taskCallback = object : BackgroundTask.TaskCallback<List<MovieRecentInfo>> {
        override fun onCall(result: List<MovieRecentInfo>, tag: String) {
            LogUtils.i(TAG, "taskCallBack onCall result :" + result + " tag:" + tag)
            // Drops any queued, unhandled result so only the newest list is applied.
            handler.removeMessages(MOVIE_UPDATE_SUCESS)
            handler.sendMessage(handler.obtainMessage(MOVIE_UPDATE_SUCESS, result))
        }

        override fun onCancel(tag: String) {
            LogUtils.i(TAG, "taskCallBack cancel tag :" + tag)
        }
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_list)
        // The application context is used for resources and for the local broadcast registration,
        // so the same instance must unregister in onDestroy.
        context = VivoAssistantApplication.getInstance()
        setNavigationListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        allLabel = context?.getResources()?.getString(R.string.all)
        initViews()
        initListeners()
        LocalBroadcastManager.getInstance(context!!).registerReceiver(cityReceiver, IntentFilter("com.vivo.assistant.lbs.city_change"))
        this.registerReceiver(cityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        if (FeatureFlags.getInstance().isStoragePermissionCheckEnabled()) {
            // Posted, so the permission check runs after onCreate has returned.
            handler.post {
                if (!PermissionManager.getInstance().hasPermission("external_storage_select")) {
                    LogUtils.i(TAG, "movielist has not store permission")
                    val lastTime: Long = MovieCardManager.getInstance().getPermissionRequestTime()
                    val calendar = Calendar.getInstance()
                    // Day stamp as year * 1000 + day of year
                    val currentTime: Long = calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR).toLong()
                    // Only the sign is checked, so any stored stamp blocks further requests, not
                    // just one from the same day; in practice the request is made at most once
                    // while the stored value stays.
                    if (lastTime > 0) {
                        LogUtils.i(TAG, "movielist time is not change lastTime is over zero")
                        return@post
                    }
                    MovieCardManager.getInstance().setPermissionRequestTime(currentTime)
                    LogUtils.i(TAG, "movielist time is change lastTime is $lastTime currentTime is $currentTime")
                    PermissionManager.getInstance().requestPermission(this@MovieListActivity, object : PermissionCallback {
                        override fun onSuccess() {
                            LogUtils.i(TAG, "PermissionSucess pageViewSaveToImage succ")
                        }
                    }, NotificationCard.DEFAULT_TYPE, "external_storage_select", null)
                } else {
                    LogUtils.i(TAG, "movielist has store permission")
                }
            }
        }
        // Only starts a manager refresh; data reaches the screen through the callback or through
        // onResume calling updateLocation.
        refreshMovieCards()
    }

    /**
     * Removing before sending merges repeated stop requests into one queued message.
     */
    private fun postStopRefresh() {
        try {
            handler.removeMessages(MOVIE_UPDATE_REFRESH_STOP)
            handler.sendEmptyMessage(MOVIE_UPDATE_REFRESH_STOP)
        } catch (e: Exception) {
            LogUtils.w(TAG, "[onMovieInfoUpdate] default " + e.message)
        }
    }

    private fun refreshMovieCards() {
        // Offline mode or no network means no request; the screen relies on data already stored.
        if (!FeatureConfig.OFFLINE_MODE && NetworkUtils.isNetworkAvailable()) {
            MovieCardManager.getInstance().refreshMovies()
        }
    }

    private fun initViews() {
        locationView = findViewById<TextView>(R.id.location)
        noDataTip = findViewById<TextView>(R.id.no_data_tip)
        tabIndicator = findViewById<CommonTabIndicator>(R.id.movie_indicator)
        recyclerView = findViewById<RecyclerView>(R.id.list)
        recyclerView?.setNestedScrollingEnabled(true)
        recyclerView?.setLayoutManager(GridLayoutManager(this, 3))
        recyclerView?.setItemAnimator(DefaultItemAnimator())
        recyclerView?.addItemDecoration(GridSpacingDecoration(this, 0))
        // Zero durations together with disabled change animations make tab switches replace the
        // grid at once.
        recyclerView?.getItemAnimator()?.setAddDuration(0)
        recyclerView?.getItemAnimator()?.setChangeDuration(0)
        recyclerView?.getItemAnimator()?.setMoveDuration(0)
        recyclerView?.getItemAnimator()?.setRemoveDuration(0)
        (recyclerView?.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        adapter = MovieAdapter(this)
        recyclerView?.setAdapter(adapter)
        refreshLayout = findViewById<PullRefreshLayout>(R.id.refreshLayout)
        // Lets the pull layout track the list's scroll position for pull gestures.
        refreshLayout?.setTargetView(recyclerView)
    }

    private fun initListeners() {
        // Pull gestures reuse refreshListener; onLoading only logs.
        refreshLayout?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                LogUtils.i(TAG, "onRefresh start")
                refreshListener.onRefresh()
            }

            override fun onLoading() {
                LogUtils.i(TAG, "onLoading start")
            }
        })
        MovieCardManager.getInstance().registerMovieInfoCallback(movieInfoListener)
        tabIndicator?.setItemClickListener(tabClickListener)
        // A city picked on the selection screen comes back through the local city-change
        // broadcast.
        locationView?.setOnClickListener { MovieUtils.startCitySelect(this@MovieListActivity) }
    }

    /**
     * Cancels only a task that exists and is not already cancelled.
     */
    private fun cancelLocationTask() {
        if (locationTask != null) {
            if (!locationTask!!.isCancelled()) {
                locationTask?.cancel()
            }
        }
    }

    private fun updateLocation() {
        cancelLocationTask()
        locationTask = object : BackgroundTask<Void, List<MovieRecentInfo>>(taskCallback) {
            override fun runBackThread(v: Void?, tag: String?): List<MovieRecentInfo> {
                try {
                    LogUtils.i(TAG, "runBackThread updateLocation tag :" + tag)
                    val currentCity = MovieCardManager.getInstance().getCity()
                    val infos = MovieCardManager.getInstance().queryMovies(currentCity)
                    // Requests are considered only when the city changed. Example: city null and
                    // manager city X with no stored movies: online sends a request, offline
                    // records X in cityStack.
                    if (!TextUtils.equals(currentCity, city)) {
                        city = currentCity
                        if (!FeatureConfig.OFFLINE_MODE && infos.isEmpty()) {
                            if (NetworkUtils.isNetworkAvailable()) {
                                MovieCardManager.getInstance().requestMovies(city, 1)
                            } else {
                                // Remember the city so the request can be retried once the network is back
                                cityStack.clear()
                                cityStack.add(city)
                            }
                        }
                    } else {
                        LogUtils.d(TAG, "MSG_UPDATE_LOCATION city is not change")
                    }
                    // Returned even right after a request was sent, so the list may be empty until
                    // the manager callback runs updateLocation again.
                    return infos
                } catch (e: Exception) {
                    LogUtils.e(TAG, "runBackThread " + e.message)
                }

                // On an exception an empty list is still posted, so the handler shows only the all
                // tab and the no-data tip.
                return ArrayList()
            }
        }
        ThreadManager.getInstance().execute(locationTask)
    }

    override protected fun onDestroy() {
        super.onDestroy()
        // Cancelling the task and clearing the handler queue first keeps late results from
        // reaching the released adapter.
        cancelLocationTask()
        handler.removeCallbacksAndMessages(null)
        adapter?.release()
        cityStack.clear()
        if (moviesByLanguage.size > 0) {
            for (key in moviesByLanguage.keys) {
                moviesByLanguage[key]?.clear()
            }
            moviesByLanguage.clear()
        }
        // Both registrations of cityReceiver are removed, local and global.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(cityReceiver)
        MovieCardManager.getInstance().unregisterMovieInfoCallback(movieInfoListener)
        tabIndicator?.setItemClickListener(null)
        this@MovieListActivity.unregisterReceiver(cityReceiver)
    }

    override protected fun onResume() {
        super.onResume()
        // resumeTime is not read anywhere in the code shown.
        resumeTime = System.currentTimeMillis()
        // Reloads stored data each time the screen becomes visible.
        updateLocation()
    }

    override protected fun onPause() {
        super.onPause()
    }

    override protected fun onStop() {
        super.onStop()
    }

    companion object {
        private val TAG = "MovieListActivity"
        /**
         * Used both as the manager's success status and as the handler's message code; the
         * handler's literal 1 is this value.
         */
        private const val MOVIE_UPDATE_SUCESS = 1
        private const val MOVIE_UPDATE_REFRESH_STOP = 2
    }
}
