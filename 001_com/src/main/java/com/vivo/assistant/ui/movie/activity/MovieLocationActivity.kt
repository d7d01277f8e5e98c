/*
 * Lets the user choose the city used for movie cards, either by browsing a city list indexed by
 * letter or by typing a keyword into a search list. onCreate finds the views, binds the listeners,
 * then calls loadCities, which attaches both adapters and starts a background task. That task
 * fills pinyinIndexMap and letterList, which the side letter thumb later reads to scroll the city
 * list. The text watcher switches between the browse views and the search list, depending on
 * whether the field holds text. A tap in either list stores the city, saves it to history, sends a
 * local broadcast and finishes the activity.
 */
package com.vivo.assistant.ui.movie.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vivo.VivoAssistantApplication
import com.vivo.assistant.R
import com.vivo.assistant.controller.movie.MovieCardManager
import com.vivo.assistant.entity.MovieCityInfoModel
import com.vivo.assistant.thread.ThreadManager
import com.vivo.assistant.ui.UiUtils
import com.vivo.assistant.ui.util.ViewUtils
import com.vivo.assistant.ui.movie.adapter.MovieCityAdapter
import com.vivo.assistant.ui.movie.adapter.MovieSearchAdapter
import com.vivo.assistant.ui.movie.widget.CustomListView
import com.vivo.assistant.ui.movie.widget.MovieLocationHistoryWidget
import com.vivo.assistant.utils.FeatureConfig
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.os.mvp.KBaseActivity
import com.vivo.os.util.BBkTitleHelper
import com.vivo.toastthumb.ThumbSelector
import com.vivo.toastthumb.ToastThumb

class MovieLocationActivity : KBaseActivity() {
    private var editText: EditText? = null
    private var context: Context? = null
    /**
     * Runs on the main looper. Messages are acted on only while the activity is neither finishing
     * nor destroyed, and each is logged by its what code. closeRunnable is also posted here.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!this@MovieLocationActivity.isFinishing && !this@MovieLocationActivity.isDestroyed) {
                LogUtils.info("MovieLocationActivity", "[handleMessage] what " + msg.what)
                when (msg.what) {
                    0 -> {
                    }
                    1 -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /**
     * A non-empty keyword shows the delete button and the search list and hides the city layouts
     * and the current location. An empty keyword clears the search results and restores the browse
     * views.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(e: Editable?) {
            val keyword = e.toString()
            if (!TextUtils.isEmpty(keyword)) {
                deleteButton?.visibility = View.VISIBLE
                searchAdapter?.search(keyword)
                // If searchAdapter is null, the comparison null == 0 is false, so the no-result
                // text stays hidden.
                if (searchAdapter?.getCount() == 0) {
                    noResultText?.visibility = View.VISIBLE
                } else {
                    noResultText?.visibility = View.GONE
                }
                cityLayouts?.visibility = View.GONE
                locationText?.visibility = View.GONE
                searchListView?.visibility = View.VISIBLE
                return
            }
            noResultText?.visibility = View.GONE
            deleteButton?.visibility = View.GONE
            searchAdapter?.clear()
            cityLayouts?.visibility = View.VISIBLE
            searchListView?.visibility = View.GONE
            locationText?.visibility = View.VISIBLE
        }
    }
    private var cityListView: CustomListView? = null
    private var letterText: TextView? = null
    /**
     * Kept so onDestroy can cancel it if it is still running.
     */
    private var loadTask: AsyncTask<Any, Any, List<MovieCityInfoModel>?>? = null
    // Index letter -> position of the city in the city list
    private var pinyinIndexMap: MutableMap<String, Int>? = null
    private var searchListView: ListView? = null
    private var searchAdapter: MovieSearchAdapter? = null
    private var cityAdapter: MovieCityAdapter? = null
    private var historyWidget: MovieLocationHistoryWidget? = null
    private var cityLayouts: LinearLayout? = null
    private var locationText: TextView? = null
    private var deleteButton: ImageView? = null
    private var toastThumb: ToastThumb? = null
    private var noResultText: TextView? = null
    private var letterList: MutableList<String>? = null
    private var inputLayout: RelativeLayout? = null
    /**
     * Wall-clock milliseconds, set on each onResume.
     */
    private var lastResumeTime: Long = 0
    /**
     * The thumb reports an index into letterList. That letter is looked up in pinyinIndexMap, and
     * the city list jumps to the mapped row.
     */
    private val slideListener: ThumbSelector.a = object : ThumbSelector.a {
        override fun a(view: View?) {}
        override fun a(view: View?, position: Int) {
            // Bounds the position to letterList's last index before reading it, since the list may
            // be null or shorter than the thumb's alphabet.
            if (letterList != null && position <= letterList!!.size - 1) {
                val key = letterList!![position]
                LogUtils.info("MovieLocationActivity", "onSlideStart $key")
                if (pinyinIndexMap != null && pinyinIndexMap!!.get(key) != null) {
                    val index = pinyinIndexMap!!.get(key) ?: return
                    cityListView!!.setSelection(index)
                }
            }
        }

        // Does the same lookup and jump as the two-argument a, but without logging.
        override fun b(view: View?, position: Int) {
            if (letterList != null && position <= letterList!!.size - 1) {
                val key = letterList!![position]
                if (pinyinIndexMap != null && pinyinIndexMap!!.get(key) != null) {
                    val index = pinyinIndexMap!!.get(key) ?: return
                    cityListView?.setSelection(index)
                }
            }
        }
    }
    /**
     * A history entry's tag holds a city name. Putting it in the field fires textWatcher, which
     * runs a search for that name.
     */
    private val historyClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // A visibility of 0 is View.VISIBLE, so hidden views ignore clicks.
            if (v.visibility == 0) {
                editText?.setText(v.tag as String)
            }
        }
    }
    private val clearClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.visibility == 0) {
                // Setting null empties the field, so textWatcher hides the delete button and
                // brings back the browse views.
                editText?.setText(null)
            }
        }
    }
    /**
     * Posted from onCreate, so the title style is applied after onCreate returns rather than
     * during it.
     */
    private val closeRunnable: Runnable = object : Runnable {
        override fun run() {
            BBkTitleHelper.applyTitleStyle(this@MovieLocationActivity as Activity)
        }
    }
    /**
     * Both lists share this listener and are told apart by the parent's view id. A blank or
     * missing name is ignored and the activity stays open.
     */
    private val itemClickListener: AdapterView.OnItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            when (parent?.id) {
                R.id.citys -> {
                    val cityName = cityAdapter?.getCityInfo(position)
                    if (cityName != null && !TextUtils.isEmpty(cityName.getName())) {
                        MovieCardManager.getInstance().setUserCity(cityName.getName())
                        historyWidget?.saveHistory(cityName.getName())
                        // context is the application instance set in onCreate, so this listener
                        // relies on onCreate having run.
                        LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("com.vivo.assistant.action.user.setcity.change"))
                        finish()
                    }
                }
                R.id.search_citys -> {
                    val city = searchAdapter?.getCityName(position)
                    if (city != null && !TextUtils.isEmpty(city)) {
                        MovieCardManager.getInstance().setUserCity(city)
                        historyWidget?.saveHistory(city)
                        LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("com.vivo.assistant.action.user.setcity.change"))
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_location)
        // The application context is used for local broadcasts.
        context = VivoAssistantApplication.getInstance()
        setNavigationListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MovieLocationActivity.finish()
            }
        })
        initViews()
        bindListeners()
        loadCities()
        handler.post(closeRunnable)
    }

    private fun initViews() {
        editText = findViewById(R.id.editText)
        historyWidget = findViewById(R.id.history)
        locationText = findViewById(R.id.location)
        cityLayouts = findViewById(R.id.city_layouts)
        cityListView = findViewById(R.id.citys)
        toastThumb = findViewById(R.id.letter)
        searchListView = findViewById(R.id.search_citys)
        letterText = findViewById(R.id.letter_text)
        noResultText = findViewById(R.id.movie_no_result)
        deleteButton = findViewById(R.id.del)
        inputLayout = findViewById(R.id.input_layout)
        // Under that UI variant, the search box gets its own background drawable.
        if (ViewUtils.isMonsterUi()) {
            inputLayout?.setBackgroundResource(R.drawable.movie_location_edit_bg_monsterui)
        }
        ViewUtils.adaptListView(searchListView)
        ViewUtils.adaptListView(cityListView as ListView?)
        ViewUtils.adaptView(inputLayout)
    }

    private fun bindListeners() {
        toastThumb?.setSlideListener(slideListener)
        editText?.addTextChangedListener(textWatcher)
        historyWidget?.clickListener = historyClickListener
        cityListView?.setOnItemClickListener(itemClickListener)
        searchListView?.setOnItemClickListener(itemClickListener)
        deleteButton?.setOnClickListener(clearClickListener)
    }

    /**
     * The adapters are attached to their lists before the task starts, so onPostExecute only needs
     * to hand data to cityAdapter.
     */
    private fun loadCities() {
        historyWidget?.loadHistory()
        pinyinIndexMap = HashMap()
        cityAdapter = MovieCityAdapter(this)
        searchAdapter = MovieSearchAdapter(this)
        cityListView?.setAdapter(cityAdapter)
        searchListView?.setAdapter(searchAdapter)
        locationText?.text = MovieCardManager.getInstance().getCurrentCity()
        try {
            loadTask = object : AsyncTask<Any, Any, List<MovieCityInfoModel>?>() {
                override fun onPreExecute() {
                    super.onPreExecute()
                    LogUtils.info("MovieLocationActivity", "movieSelect " + FeatureConfig.movieSelect)
                    // When movieSelect is false, the request state is set to 1 here.
                    // doInBackground then refreshes the cities before querying them.
                    if (!FeatureConfig.movieSelect) {
                        MovieCardManager.getInstance().setRequestState(1)
                    }
                }

                override fun doInBackground(vararg params: Any): List<MovieCityInfoModel>? {
                    if (!FeatureConfig.movieSelect) {
                        MovieCardManager.getInstance().updateCitys()
                    }
                    val list = MovieCardManager.getInstance().queryCitys()
                    // This runs on the executor thread and rewrites pinyinIndexMap and letterList,
                    // which the slide listener reads on the main thread.
                    pinyinIndexMap?.clear()
                    val letters = ArrayList<String>()
                    if (list != null) {
                        // Each city with a letter puts that letter in the map, so a repeated
                        // letter keeps the index of its last city. The letter is also appended
                        // once per city. For example, letters A, A, B at rows 0 to 2 give the map
                        // A→1, B→2 and the list [A, A, B].
                        for (i in 0..list.size - 1) {
                            if (!TextUtils.isEmpty(list.get(i).getLetter())) {
                                pinyinIndexMap!!.put(list.get(i).getLetter(), i)
                                letters.add(list.get(i).getLetter())
                            }
                        }
                        if (letters.size > 0) {
                            // The capacity is the map's size, but addAll adds every collected
                            // letter, so the list can grow past it.
                            letterList = ArrayList(pinyinIndexMap!!.size)
                            letterList!!.addAll(letters)
                            letters.clear()
                        } else {
                            // With no lettered cities, the thumb is given a null alphabet.
                            letterList = null
                        }
                    } else {
                        letterList = null
                    }
                    return list
                }

                override fun onPostExecute(result: List<MovieCityInfoModel>?) {
                    super.onPostExecute(result)
                    // Skips touching the views once the activity is finishing or destroyed.
                    if (!this@MovieLocationActivity.isFinishing && !this@MovieLocationActivity.isDestroyed) {
                        toastThumb?.setAlphabet(letterList)
                        cityAdapter?.setData(result)
                    }
                }
            }
            loadTask?.executeOnExecutor(ThreadManager.getInstance().getTaskExecutor())
        } catch (t: Throwable) {
            LogUtils.error("MovieLocationActivity", "AsyncTask execute error:" + t.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rerunning the watcher with the current text makes the view state match the field again.
        // This redoes the search that onStop cleared.
        textWatcher.afterTextChanged(editText?.getText())
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Relies on loadCities having created searchAdapter.
        searchAdapter!!.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages, including closeRunnable if it has not run yet.
        handler.removeCallbacksAndMessages(null)
        // cancel(true) may interrupt doInBackground. onPostExecute is then not called, so
        // cityAdapter gets no data.
        if (loadTask != null && !loadTask!!.isCancelled()) {
            loadTask!!.cancel(true)
        }
        pinyinIndexMap?.clear()
        pinyinIndexMap = null
        editText?.removeTextChangedListener(textWatcher)
        toastThumb?.setSlideListener(null)
        // Both adapters are released after the listeners that feed them have been detached.
        cityAdapter?.release()
        searchAdapter?.release()
    }

    companion object
}
