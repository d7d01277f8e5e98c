/*
 * Shows the tracking details of one order, picked out by the eb_orderid or eb_product extras of
 * the launching intent. initData looks up the expanded info of an ebusiness NotificationCard and
 * finds the matching EBusinessCardData. It copies that item's company, last status and status map
 * into the labels and the StatusListView. The delete menu item opens a confirm dialog whose
 * positive button calls handleDelete, which hides the content, broadcasts a removal request and
 * finishes the activity. The dialog field is shared by showDeleteDialog, dismissDialog, the
 * listeners and the lifecycle callbacks, and the dismiss listener resets it to null.
 */
package com.vivo.assistant.ui.ebusiness

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vivo.assistant.R
import com.vivo.assistant.controller.notification.NotificationCard
import com.vivo.assistant.controller.notification.NotificationCardManager
import com.vivo.assistant.controller.notification.model.EBusinessCardInfo
import com.vivo.assistant.entity.EBusinessCardData
import com.vivo.assistant.ui.util.ViewUtils
import com.vivo.assistant.utils.DialogUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.os.mvp.KBaseActivity

class EBusinessDetailActivity : KBaseActivity() {

    private var context: Context? = null
    private var itemLayout: LinearLayout? = null
    private var orderIdText: TextView? = null
    private var shopCompanyText: TextView? = null
    private var productText: TextView? = null
    private var statusText: TextView? = null
    private var timeLineView: ImageView? = null
    private var statusListView: StatusListView? = null

    private var orderId: String? = null
    private var product: String? = null
    private var shoppingCompany: String? = null
    private var lastStatus: String? = null
    /**
     * Filled from the matched item's statusList; the LinkedHashMap keeps the order in which that
     * map yields its entries.
     */
    private val statusMap = LinkedHashMap<Long, String>()
    private var notification: NotificationCard? = null
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate start!")
        setContentView(R.layout.e_business_detail_activity)
        context = this@EBusinessDetailActivity
        initView()
        // initData must follow initView, since it writes into the views found there.
        initData(getIntent())
    }

    private fun initView() {
        setupTitleBar(getString(R.string.detail))
        itemLayout = findViewById(R.id.item_layout)
        orderIdText = findViewById(R.id.orderid_tv)
        shopCompanyText = findViewById(R.id.shopcomp_tv)
        productText = findViewById(R.id.product_tv)
        statusText = findViewById(R.id.curstatus_tv)
        // The current-status row and its divider start hidden; initData shows the row only when a
        // last status exists.
        statusText?.visibility = View.GONE
        findViewById<View>(R.id.line)!!.visibility = View.GONE
        timeLineView = findViewById(R.id.time_line)
        statusListView = findViewById(R.id.status_list_view)

        if (ViewUtils.isDarkMode()) {
            timeLineView?.setBackgroundResource(R.drawable.ebusiness_time_line_dark)
        } else {
            timeLineView?.setBackgroundResource(R.drawable.ebusiness_time_line)
        }
    }

    /**
     * Matching rules, where the first hit wins. With orderId "A1", the item whose orderId is "A1"
     * is used. With no orderId but product "P", the first item that has an empty orderId and
     * product "P" is used. Items that have an order id never match by product.
     */
    private fun initData(intent: Intent) {
        val bundle = intent.getExtras()
        if (bundle != null) {
            orderId = bundle.getString("eb_orderid")
            product = bundle.getString("eb_product")
            val hasOrderId = !orderId.isNullOrEmpty()
            val hasProduct = !product.isNullOrEmpty()
            // When there is no card or no expanded info, statusMap stays empty and the size check
            // below hides the list.
            notification = NotificationCardManager.getInstance().getCard(NotificationCard.EBUSINESS_TYPE, 1)
            if (notification?.expandedCardInfo != null) {
                // Iterates a copy of cardDataList rather than the card's own list.
                val itemList = ArrayList<EBusinessCardData>()
                val info = notification?.expandedCardInfo as EBusinessCardInfo
                itemList.addAll(info.cardDataList)

                for (item: EBusinessCardData in itemList) {
                    if (hasOrderId && (orderId == item.orderId)) {
                        shoppingCompany = item.shoppingCompany
                        lastStatus = item.lastStatus
                        statusMap.putAll(item.statusList)
                        break
                    }
                    if (!hasOrderId
                            && item.orderId.isNullOrEmpty()
                            && hasProduct && (product == item.product)) {
                        shoppingCompany = item.shoppingCompany
                        lastStatus = item.lastStatus
                        statusMap.putAll(item.statusList)
                        break
                    }
                }
            }
            // An empty status map ends the setup here and leaves the labels as the layout defines
            // them. orderId and product keep their extras, so the delete action still works.
            if (statusMap.size < 1) {
                LogUtils.w(TAG, "initData: There is not valid cardData! eBAINotification == null ? ${notification == null}")
                statusListView?.visibility = View.GONE
                return
            }
            statusListView?.setStatusMap(statusMap)
            if (hasOrderId) {
                orderIdText?.text = orderId
                orderIdText?.visibility = View.VISIBLE
            } else {
                orderIdText?.visibility = View.GONE
            }
            if (hasProduct) {
                productText?.text = product
                productText?.visibility = View.VISIBLE
            } else {
                productText?.visibility = View.GONE
            }
            if (!shoppingCompany.isNullOrEmpty()) {
                shopCompanyText?.text = shoppingCompany
                shopCompanyText?.visibility = View.VISIBLE
            } else {
                shopCompanyText?.visibility = View.GONE
            }
            if (!lastStatus.isNullOrEmpty()) {
                // The label is the e_business_cur_status string directly followed by lastStatus,
                // with no separator added.
                statusText?.text = context?.getString(R.string.e_business_cur_status) + lastStatus
                statusText?.visibility = View.VISIBLE
            } else {
                statusText?.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusListView?.clearAdapter()
        statusListView = null
        // DialogUtils.dismiss handles a dialog still held when the activity is destroyed.
        DialogUtils.dismiss(dialog)
    }


    override fun onStop() {
        super.onStop()
        // Closes the dialog whenever the activity stops, and the dismiss listener then clears the
        // field.
        dismissDialog()
    }

    /**
     * Any dialog still showing is closed first, so at most one is on screen. If create throws, the
     * error is logged and DialogUtils.show is still called with whatever dialog then holds.
     */
    fun showDeleteDialog(orderId: String?, product: String? ) {
        LogUtils.i(TAG, "showDeleteDialog orderId:" + orderId +" product:" + product)
        dismissDialog()
        val builder = AlertDialog.Builder(context!!)
        builder.setCancelable(true)
        builder.setTitle(context!!.getResources().getString(R.string.dialog_title_tips))
        builder.setMessage(context!!.getResources().getString(R.string.ebusiness_detail_delete_order))
        builder.setPositiveButton(R.string.common_confirm,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                            LogUtils.i(TAG,"showDeleteDialog positive orderId:" + orderId +" product:" + product);
                            // handleDelete receives the keys captured when the dialog was built,
                            // not the fields at click time.
                            handleDelete(orderId, product)
                        }
                    })

        builder.setNegativeButton(R.string.common_cancel,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                            LogUtils.i(TAG,"showStayDialog negative orderId:" +orderId +" product:" + product);
                            // The null check skips dismissDialog when the dismiss listener has
                            // already cleared the field.
                            if (dialog == null) {
                                LogUtils.i(TAG,"mAlertDialog is null");
                                return;
                            }
                            dismissDialog()
                        }
                    })
        builder.setOnCancelListener(object: DialogInterface.OnCancelListener{
            override fun onCancel(p0: DialogInterface?) {
                if (dialog == null) {
                    LogUtils.i(TAG,"mAlertDialog is null");
                    return;
                }
                dismissDialog();
            }
        })

        // Runs however the dialog closes, whether by a button, a cancel or dismissDialog, and
        // resets the field so the next showDeleteDialog starts clean.
        builder.setOnDismissListener(object: DialogInterface.OnDismissListener{
            override fun onDismiss(p0: DialogInterface?) {
                dialog = null
            }
        })
        try {
            dialog = builder.create();
        } catch (e: Exception) {
            LogUtils.e(TAG, "showDeleteDialog", e);
        }

        DialogUtils.show(context, dialog);
    }


    /**
     * Only a showing dialog is dismissed and cleared, so a created but unshown dialog stays in the
     * field. Exceptions from dismiss are logged and swallowed.
     */
    private fun dismissDialog() {
        LogUtils.i(TAG, "dismissDialog start")
        try {
            dialog?. let {
                if (it.isShowing()) {
                    it.dismiss()
                    dialog = null
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "dismissDialog, e = ", e);
        }
    }


    /**
     * Needs at least one non-empty key and sends only one: the order id when present, otherwise
     * the product. For example, orderId "" and product "P" puts only eb_product "P", plus
     * delete_flag 1.
     */
    private fun handleDelete(orderId: String?, product: String?) {
        LogUtils.i(TAG, "handleDelete:start! orderId = $orderId; product = $product")
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(product)) {
            LogUtils.d(TAG, "handleDelete: There is not valid mOrderId or mProduct!")
            return
        }
        // Hides the content at once so nothing stale shows while the activity finishes.
        itemLayout?.visibility = View.GONE
        statusListView?.visibility = View.GONE
        timeLineView?.visibility = View.GONE
        val intent = Intent("com.vivo.assistant.e_business_notification_rm")
        val bundle = Bundle()
        // Setting the package limits the broadcast to receivers in that one app.
        intent.`package` = "com.vivo.assistant"
        if (!TextUtils.isEmpty(orderId)) {
            bundle.putString("eb_orderid", orderId)
        } else if (!TextUtils.isEmpty(product)) {
            bundle.putString("eb_product", product)
        }
        bundle.putInt("delete_flag", 1)
        intent.putExtras(bundle)
        context!!.sendBroadcast(intent)
        // Clearing both keys turns a later delete menu action into a no-op.
        this.orderId = ""
        this.product = ""
        finish()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.ebusiness_detail, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            LogUtils.i(TAG, "onOptionsItemSelected:action_delete! orderId = $orderId; product = $product")
            // The dialog opens only when orderId or product is non-empty, and the super result is
            // returned in every case.
            if(!(TextUtils.isEmpty(orderId) && TextUtils.isEmpty(product))) {
                showDeleteDialog(orderId, product)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "EBusinessDetailActivity"
    }

}
