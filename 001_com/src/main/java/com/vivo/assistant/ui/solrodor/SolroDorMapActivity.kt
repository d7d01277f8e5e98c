/*
 * Shows a map screen whose POI search results each carry a favourite toggle, and keeps the
 * favourites in a database through FavoritesAddressDbHelper. onCreate builds the map fragment from
 * a MapConfig, warns when there is no network and reports the visit source. onStart reloads all
 * favourites on a CPU task and swaps them into favoritesMap on the UI thread. Rows bound through
 * the delegate from getPoiSearchListView look themselves up in favoritesMap to pick their icon. A
 * tap copies the map, changes the copy and installs it, then hands the change to favoriteListener,
 * which writes it to the database in the background and shows a toast.
 */
package com.vivo.assistant.ui.solrodor

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.services.geocoder.RegeocodeResult
import com.torviria.vbaseres.token.SymbolType
import com.torviria.vmapview.gaode.MapPresenter
import com.torviria.vmapview.gaode.VAMapFragment
import com.torviria.vmapview.gaode.infowindow.VInfoWindowInfo
import com.torviria.vmapview.gaode.poisearchlistview.VMapLocationAdapter
import com.torviria.vmapview.gaode.poisearchlistview.VMapPoiBlankViewInfo
import com.torviria.vmapview.gaode.poisearchlistview.VMapPoiItemDelegate
import com.torviria.vmapview.gaode.tools.VMapControlItem
import com.torviria.vmapview.gaode.tools.VMapToolItem
import com.torviria.widget.listitem.VListContent
import com.vivo.assistant.R
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity
import com.vivo.assistant.location.utils.LocationNetworkUtils
import symbol.SymbolManager
import app.transit.AppUtils
import app.service2.SdkServiceRegistry
import app.log3.ActivityTransitions
import log.AppLog
import app.log3.ThemeIconUtils
import app.calendar2.ComponentUtils as MaskUtils
import map.config.MapConfig
import map.location.MarkerInfo
import map.location.VLocationInfo
import map.ui.MapEventListener
import ui.StatisticsReporter
import java.util.regex.Pattern

/**
 * Passed to the fragment as its map callback in setupMapFragment; only tool clicks, view creation
 * and the row delegate do any work here.
 */
class SolroDorMapActivity : BaseFixMemFragmentActivity(), MapEventListener {

    private val logTag = "SolroDorMapActivity"

    private val fragmentTag = "tag_fragment_vgaodemap"

    private val fragmentManagerLazy by lazy { supportFragmentManager }

    private val mapConfigLazy by lazy { MapConfig() }

    private var mapFragment: VAMapFragment? = null

    private var isLocationEnabled = false

    /**
     * Keyed by a Location built from latitude, longitude, name, info and transfer. The reference
     * is always swapped for a new map rather than changed in place. It is volatile because
     * syncFavorite reads it on a CPU thread while the UI thread installs new instances.
     */
    @Volatile
    private var favoritesMap: LinkedHashMap<Location, FavoritesAddressInfo> = LinkedHashMap()

    /**
     * Stays null until highlightMatch first fetches it from the fragment's RecyclerView, so the
     * notifyDataSetChanged in updateFavoritesMap has no effect before then.
     */
    private var locationAdapter: VMapLocationAdapter? = null

    class ItemViewHolder(itemView: View) : VMapLocationAdapter.ItemViewHolder(itemView)

    interface OnFavoriteListener {

        fun onFavoriteListener(info: FavoritesAddressInfo?, isCollected: Boolean)
    }

    private val favoriteListener = object : OnFavoriteListener {
        // The toast is shown at once on the calling thread and does not wait for the posted
        // database task to finish.
        override fun onFavoriteListener(info: FavoritesAddressInfo?, isCollected: Boolean) {
            if (info == null) {
                AppLog.error(logTag, "info is null")
                return
            }
            SdkServiceRegistry.getService(IThread::class.java).postCpuTask { syncFavorite(isCollected, this@SolroDorMapActivity, info) }
            if (isCollected) {
                Toast.makeText(applicationContext, getString(R.string.favorites_add), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(applicationContext, getString(R.string.favorites_delete), Toast.LENGTH_SHORT).show()
            }
        }

        // Saved entries with the same name are removed before the new one is stored
        private fun syncFavorite(isCollected: Boolean, activity: SolroDorMapActivity, info: FavoritesAddressInfo) {
            // Matching compares only the key's name with info.addressName, so a saved entry
            // elsewhere with the same name is deleted too. All deletes run before saveAddress, so
            // the entry just saved cannot be removed by them.
            if (isCollected) {
                val duplicateFilterList = activity.favoritesMap.filterKeys { it.name == info.addressName }
                if (duplicateFilterList.isNotEmpty()) {
                    for (data in duplicateFilterList) {
                        AppLog.debug(logTag, "delete data ${MaskUtils.maskString(data.value.addressName, 1, 1, "*")}")
                        FavoritesAddressDbHelper.deleteAddress(data.value)
                    }
                }
                // A millisecond timestamp, so an address saved later gets a larger order than one
                // saved earlier.
                info.order = System.currentTimeMillis()
                FavoritesAddressDbHelper.saveAddress(info)
            } else {
                // Deletes using the info object built during binding, not the instance held in
                // favoritesMap.
                FavoritesAddressDbHelper.deleteAddress(info)
            }
        }

    }

    private fun loadFavorites() {
        // Runs the database query off the main thread; the result comes back through runOnUiThread
        // in updateFavoritesMap.
        SdkServiceRegistry.getService(IThread::class.java).postCpuTask { updateFavoritesMap() }
    }

    private fun updateFavoritesMap() {
        // Runs on the CPU task thread. Copying into a LinkedHashMap keeps the iteration order of
        // the query result.
        val arrays = FavoritesAddressDbHelper.queryAllData()
        // The map is replaced with a new instance on the UI thread rather than changed in place,
        // so a save task still reading the previous instance is not disturbed.
        runOnUiThread {
            favoritesMap = LinkedHashMap(arrays)
            locationAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every MapConfig setter runs before getBundle is taken as the fragment's arguments, so later
     * settings would not reach the fragment through that bundle.
     */
    private fun setupMapFragment() {
        val fragment = VAMapFragment()
        mapFragment = fragment
        fragment.setMapCallback(this)
        getMapConfig().setTitle(R.string.address_favorites_map_activity_title)
        getMapConfig().setShowArrow(true)
        getMapConfig().setControlEnabled(true)
        getMapConfig().setFunContent(false)
        getMapConfig().setSearchEnabled(true)
        getMapConfig().setSearchHint(R.string.favorites_search_hint)

        val controlItems = ArrayList<VMapControlItem>()
        // Control items get ids 0, 1 and 2, each with three display strings from resources.
        controlItems.add(VMapControlItem(0, resources.getString(R.string.favorites_used_name), resources.getString(R.string.favorites_used_name_desc), resources.getString(R.string.favorites_arrive)))
        controlItems.add(VMapControlItem(1, resources.getString(R.string.favorites_company_name), resources.getString(R.string.favorites_company_name_desc), resources.getString(R.string.favorites_arrive_company)))
        controlItems.add(VMapControlItem(2, resources.getString(R.string.favorites_map_close), resources.getString(R.string.favorites_map_confirm), resources.getString(R.string.favorites_map_name)))
        getMapConfig().setControlItems(controlItems)

        getMapConfig().setToolEnabled(true)
        val toolItems = ArrayList<VMapToolItem>()
        toolItems.add(VMapToolItem(R.drawable.map_item_collection_unselected, getString(R.string.favorites_map_house), 1044481))
        getMapConfig().setToolItems(toolItems)

        val blankBuild = createBlankViewInfo()

        getMapConfig().setPoiBlankViewInfo(blankBuild)
        fragment.arguments = getMapConfig().getBundle()

        // commit is asynchronous, so the fragment's views may not exist yet when onCreate returns;
        // mapFragment is set earlier, at the start of this method.
        fragment.let {
            val fragmentTransaction = getLazyFragmentManager().beginTransaction()
            fragmentTransaction.add(R.id.map_frame, it, fragmentTag)
            fragmentTransaction.commit()
        }
    }

    /**
     * A missing, "glb_srch" or "st" enter_from is derived again from the come_from extra. For
     * example, enter_from "glb_srch" without come_from "globalsearch" becomes "st", while any
     * other value passes through unchanged. A null intent throws at the !! check; the exception is
     * logged and null is returned.
     */
    fun resolveEnterFrom(intent: Intent?): String? {
        var enterFrom: String? = null
        try {
            val si = intent!!
            enterFrom = si.getStringExtra("enter_from")
            val bundle: Bundle? = si.extras
            if (TextUtils.isEmpty(enterFrom) || "glb_srch" == enterFrom || "st" == enterFrom) {
                enterFrom = if (bundle != null && "globalsearch" == bundle.getString("come_from")) {
                    "glb_srch"
                } else {
                    "st"
                }
            }
            if (si.getBooleanExtra("isFromDeepLink", false) && TextUtils.isEmpty(enterFrom)) {
                enterFrom = "deeplink"
            }
        } catch (th: Exception) {
            AppLog.error(logTag, th.message)
        }
        AppLog.debug(logTag, "enterFrom:" + enterFrom)
        return enterFrom as String?
    }

    fun getMapConfig(): MapConfig {
        return mapConfigLazy
    }

    fun getLazyFragmentManager(): FragmentManager {
        return fragmentManagerLazy
    }

    /**
     * Favourites are reloaded every time the activity becomes visible, so changes stored while it
     * was stopped show up in the list.
     */
    override fun onStart() {
        super.onStart()
        loadFavorites()
        mapFragment?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapFragment?.onStop()
    }

    /**
     * Sets the icons and texts for the loading, network error, empty result and network
     * unavailable states of the POI list.
     */
    fun createBlankViewInfo(): VMapPoiBlankViewInfo {
        val blankBuild = VMapPoiBlankViewInfo()
        blankBuild.setLoadingIconSvg(R.drawable.loading_svg)
        blankBuild.setNetErrorIconSvg(R.drawable.no_net_err_svg)
        blankBuild.setNetErrorTitleResId(R.string.map_load_fail_msg)
        blankBuild.setNetErrorRetryBtnTxtResId(R.string.result_clickable_refresh)
        blankBuild.setEmptyIconLottiePath(R.raw.no_result_lottie)
        blankBuild.setEmptyTitleResId(R.string.favorites_map_empty_msg)
        blankBuild.setNetUnableIconSvg(R.drawable.map_unable_svg)
        blankBuild.setNetUnableTitleResId(R.string.map_load_fail_msg)
        blankBuild.setNetErrorRetryBtnTxtResId(R.string.dialog_open_btn)
        return blankBuild
    }

    /**
     * Any tool item opens SolroDorEditActivity, whatever item was tapped. A failure to start it is
     * logged and the screen stays open.
     */
    override fun onToolItemClick(toolItem: VMapToolItem?) {
        AppLog.debug(logTag, "onMapFragmentToolsItemClick: " + toolItem)
        try {
            startActivity(Intent(this, SolroDorEditActivity::class.java))
        } catch (e: Exception) {
            AppLog.error(logTag, "onMapFragmentToolsItemClick, ${e.message}")
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        AppLog.debug(logTag, "onMapFragmentViewCreated")
    }

    /**
     * These map callbacks are required by MapEventListener and do nothing on this screen.
     */
    override fun onLocationChanged(location: AMapLocation?) {
    }

    override fun onMapEvent(locationInfo: VLocationInfo?) {
    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, resultId: Int) {
    }

    override fun onMarkerInfoWindow(markerInfo: Marker?, windowInfo: VInfoWindowInfo?) {
    }

    override fun onCameraChange(position: CameraPosition?) {
    }

    override fun onMapLoaded() {
    }

    /**
     * Colours the first case-insensitive match of the adapter's keyword in the title. With title
     * "West Gate" and keyword "gate", the span covers indices 5 to 9. If the title, keyword or
     * adapter is missing or empty, the text view is left as it was.
     */
    fun highlightMatch(title: String?, titleTv: TextView?) {
        if (title != null && title.isNotEmpty()) {
            if (locationAdapter == null) {
                val mapPresenter: MapPresenter? = (mapFragment as VAMapFragment?)?.getMapPresenter()
                val recyclerView: RecyclerView? = mapPresenter?.getRecyclerView()
                // The adapter is fetched once through the fragment's presenter and cached for
                // later rows.
                locationAdapter = recyclerView?.adapter as VMapLocationAdapter?
            }
            if (locationAdapter?.isKeywordEmpty == true) {
                return
            }
            val query: String? = locationAdapter?.keyword
            if (query != null && query.isNotEmpty()) {
                // Pattern.quote makes regex characters in the keyword match literally, and (?i)
                // ignores case.
                val pattern = Pattern.compile("(?i)" + Pattern.quote(query))
                val matcher = pattern.matcher(title)
                // Only the first occurrence is highlighted, because find is called a single time.
                if (matcher.find()) {
                    val sb = SpannableString(title)
                    val color = ThemeIconUtils.getButtonColor(applicationContext)
                    val colorSpan = ForegroundColorSpan(color)
                    sb.setSpan(colorSpan, matcher.start(), matcher.end(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titleTv?.text = sb
                } else {
                    titleTv?.text = title
                }
            }
        }
    }

    /**
     * Builds a tinted, animated icon with a 16dp margin and defaultResId as its default resource.
     * Any exception from SymbolManager is logged and the image view is left as it was.
     */
    fun setConnectSymbol(imageView: ImageView?, unicode: Int, defaultResId: Int) {
        try {
            SymbolManager.getInstance().show(imageView, SymbolManager.SymbolOptions()
                    .setAnimated(true).setDuration(400).setMargin(AppUtils.dpToPx(this, 16f))
                    .setType(SymbolType.VLISTITEM_ICON)
                    .setUnicode(unicode).setTinted(true).setDefaultRes(defaultResId))
        } catch (ex: Exception) {
            AppLog.error(logTag, "setConnectSymbolToImg e:" + ex.message)
        }
    }

    override fun getPoiSearchListView(): VMapPoiItemDelegate {
        return object : VMapPoiItemDelegate {
            override fun createItemViewHolder(parent: ViewGroup, viewType: Int): VMapLocationAdapter.ItemViewHolder {
                AppLog.debug(logTag, "onCreateViewHolder viewType=$viewType")
                // Each row is a VListContent that fills the parent's width and wraps its content
                // in height.
                val itemContent = VListContent(applicationContext)
                itemContent.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return ItemViewHolder(itemContent)
            }

            override fun bindItem(viewHolder: VMapLocationAdapter.ItemViewHolder, adapterPosition: Int, item: MarkerInfo?) {
                if (item == null) {
                    return
                }
                val address = this@SolroDorMapActivity
                val itemView = viewHolder.itemView as VListContent
                AppLog.debug(logTag, "onBindViewHolder $adapterPosition, name:${MaskUtils.maskString(item.title, 1, 1, "*")}, info:${MaskUtils.maskString(item.subtitle, 1, 1, "*")}, latLng:${MaskUtils.maskString(item.position?.latitude?.toString(), 1, 1, "*")},${MaskUtils.maskString(item.position?.longitude?.toString(), 1, 1, "*")}")
                // Missing coordinates become 0.0, which the validity check below treats as
                // invalid.
                val favoritesAddress = FavoritesAddressInfo(2, item.title, item.subtitle, item.position?.latitude ?: 0.0, item.position?.longitude ?: 0.0, -1, 0, 0)
                var isVaildData = true
                // A row counts as valid only with a non-empty name and both coordinates non-zero,
                // so a point exactly on the equator or prime meridian is treated as invalid.
                // Invalid rows get an empty icon, and tapping it does nothing.
                if (favoritesAddress.addressName.isNullOrEmpty() || favoritesAddress.latitude == 0.0 || favoritesAddress.longitude == 0.0) {
                    isVaildData = false
                }
                itemView.setTitle(favoritesAddress.addressName)
                itemView.setSubtitle(favoritesAddress.addressInfo)
                itemView.setBadgeVisible(false)

                val ivIcon = ImageView(applicationContext)
                if (isVaildData) {
                    // The key is built the same way in the click handler, so lookups at bind time
                    // and at tap time compare the same fields.
                    val location = Location(favoritesAddress.latitude, favoritesAddress.longitude, favoritesAddress.addressName, favoritesAddress.addressInfo, favoritesAddress.transfer)
                    if (favoritesMap.containsKey(location)) {
                        // For a favourite, the title shown and highlighted is the stored name, not
                        // the search result's title.
                        itemView.setTitle(favoritesMap[location]?.addressName)
                        address.highlightMatch(favoritesMap[location]?.addressName, itemView.titleView)
                        setConnectSymbol(ivIcon, 1060879, R.drawable.map_item_collection_selected)
                    } else {
                        highlightMatch(favoritesAddress.addressName, itemView.titleView)
                        setConnectSymbol(ivIcon, 1061030, R.drawable.map_item_collection_unselected)
                    }
                } else {
                    ivIcon.setImageResource(0)
                }
                // The item count is taken at bind time, and the click check uses this snapshot
                // rather than the adapter's count at the moment of the tap.
                val itemCount = locationAdapter?.itemCount
                ivIcon.setOnClickListener {
                    if (adapterPosition >= 0 && (itemCount == null || adapterPosition < itemCount)) {
                        if (isVaildData) {
                            val location = Location(favoritesAddress.latitude, favoritesAddress.longitude, favoritesAddress.addressName, favoritesAddress.addressInfo, favoritesAddress.transfer)
                            if (address.favoritesMap.containsKey(location)) {
                                setConnectSymbol(ivIcon, 1061030, R.drawable.map_item_collection_unselected)
                                // The change goes into a fresh copy that then replaces the
                                // reference, so a syncFavorite task iterating the previous map
                                // never sees it modified.
                                address.favoritesMap = LinkedHashMap(address.favoritesMap).also { it.remove(location) }
                                favoriteListener.onFavoriteListener(favoritesAddress, false)
                            } else {
                                setConnectSymbol(ivIcon, 1060879, R.drawable.map_item_collection_selected)
                                // The entry is inserted before the listener posts the database
                                // save, so the icon and map update at once without waiting for the
                                // write.
                                address.favoritesMap = LinkedHashMap(address.favoritesMap).also { it[location] = favoritesAddress }
                                favoriteListener.onFavoriteListener(favoritesAddress, true)
                            }
                        }
                    }
                }
                itemView.setCustomWidgetView(ivIcon)

                // The last row hides its divider. This uses the same snapshot count, so rows bound
                // before the adapter was cached keep theirs.
                if (itemCount != null && adapterPosition == itemCount - 1) {
                    itemView.setDividerVisible(false, false)
                }
                // The holder is never recycled, so each bound row keeps its own icon and click
                // listener.
                viewHolder.setIsRecyclable(false)
                itemView.setItemEffectEnabled(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        enableFixMem = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address_favorites_map_activity)
        setupMapFragment()
        val isNet = LocationNetworkUtils.isNetworkConnected()
        if (isNet) {
            this.isLocationEnabled = true
        }
        // Without a network the map is still set up; only a short toast warns the user.
        if (!isNet) {
            Toast.makeText(this, R.string.favorites_network_permission, Toast.LENGTH_SHORT).show()
        }
        val intent = getIntent()
        var enterFrom = resolveEnterFrom(intent)
        // The source may be null when resolveEnterFrom failed, and it is reported as it is.
        StatisticsReporter.reportVisitWithSrc(enterFrom, "car_addr_map")
    }

    override fun onDestroy() {
        // Replaced with an empty map rather than cleared, following the same rule of swapping the
        // reference used elsewhere.
        favoritesMap = LinkedHashMap()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // The close animation is applied after super.finish has run.
        ActivityTransitions.overrideCloseAnimation(this)
    }
}
