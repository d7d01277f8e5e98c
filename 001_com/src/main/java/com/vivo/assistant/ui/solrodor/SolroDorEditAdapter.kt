/*
 * Adapter for the favorites edit list. Position 0 is a header row, and positions 1 to n map to
 * addressList[position - 1]. Item rows show the name, the detail text and a mark when commonUse is
 * 1. Tapping the icon opens a two-entry popup: rename, or toggle common use. Rename opens a dialog
 * that fills in the current name after it shows, and its confirm button follows whether the text
 * is blank. Both actions change the in-memory FavoritesAddressInfo, refresh the whole list, and
 * post a CPU task that writes it through FavoritesAddressDbHelper.updateAddress. The activity
 * supplies rows through setData and calls dismissPopups in onStop.
 */
package com.vivo.assistant.ui.solrodor

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.R
import app.service2.SdkServiceRegistry
import com.torviria.core.utils.VCollectionUtils
import com.torviria.core.utils.VResUtils
import com.torviria.core.utils.VViewUtils
import com.torviria.widget.dialog.VDialog
import com.torviria.widget.popup.VListPopupWindow
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.assistant.services.scene.sport.DetachableClickListener
import appcontext.AppContextHolder
import dialog.AlertDialogBuilder
import listpopup.ListPopupItem
import java.util.Arrays
import ui.StatisticsReporter

class SolroDorEditAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "SolroDorEditAdapter"
    private val itemViewType = 1
    private val headerViewType = 0
    /**
     * The adapter's own copy, filled only through setData.
     */
    private var addressList: MutableList<FavoritesAddressInfo> = mutableListOf()
    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * Each showEditDialog or showPopupMenu call replaces these references, so dismissPopups closes
     * only the most recent dialog and popup.
     */
    private var dialog: Dialog? = null
    private var popupWindow: VListPopupWindow? = null

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return addressList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else itemViewType
    }

    fun dismissPopups() {
        popupWindow?.dismiss()
        dialog?.dismiss()
    }

    fun getInfo(position: Int): FavoritesAddressInfo? {
        // Subtracts one for the header. Position 0 or a position past the end returns null: with 2
        // addresses, position 2 gives index 1 and position 3 gives null.
        return if (position > 0 && addressList.size > position - 1) {
            addressList[position - 1]
        } else null
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Header holders have nothing to bind.
        when (viewHolder) {
            is SolroDorViewHolder -> viewHolder.bind(getInfo(position))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == headerViewType) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.address_favorites_header_layout, viewGroup, false)
            viewHolder = HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.address_favorites_item_layout, viewGroup, false)
            viewHolder = SolroDorViewHolder(view)
        }
        return viewHolder
    }

    private fun showPopupMenu(itemView: View, position: Int) {
        popupWindow = VListPopupWindow(context)
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }

        // isCommonUse is captured here and passed to the click handler, so the toggle flips the
        // state that was current when the popup opened.
        val addressInfo = getInfo(position)
        val isCommonUse = addressInfo != null && addressInfo.commonUse == 1
        // Keeps the first two menu strings. Entry 1 is replaced by the label for the opposite
        // state, "uncommon" when the item is already marked.
        val stringArray = Arrays.copyOfRange(
            VResUtils.getStringArray(context, R.array.address_favoriate_menu_text), 0, 2)

        stringArray[1] = context.getString(if (isCommonUse) R.string.address_favoriate_uncommon_used else R.string.address_favoriate_common_use)

        val actions = mutableListOf<ListPopupItem>()
        val entryCount = VCollectionUtils.size(stringArray)
        for (index in 0 until entryCount) {
            val menuText = VCollectionUtils.getItem(stringArray, index)
            actions.add(ListPopupItem(menuText))
        }

        popupWindow?.J0(actions)
        popupWindow?.B0(0)
        popupWindow?.anchorView = itemView
        popupWindow?.C0()
        popupWindow?.setOnItemClickListener { parent, view, pos, id -> onPopupItemSelected(position, isCommonUse, parent, view, pos, id) }

        // The popup is shown only while the host Activity is not finishing; a non-Activity context
        // never shows it.
        if (context is Activity && !context.isFinishing) {
            popupWindow?.show()
        }
    }

    private fun onPopupItemSelected(position: Int, isCommonUse: Boolean, parent: AdapterView<*>, view: View, pos: Int, id: Long) {
        // Entry 0 renames and entry 1 toggles. The popup is dismissed after any entry.
        when (pos) {
            0 -> showEditDialog(position)
            1 -> toggleCommonUse(position, isCommonUse)
        }
        popupWindow?.dismiss()
    }

    fun toggleCommonUse(position: Int, isCommonUse: Boolean) {
        val addressInfo = getInfo(position)
        // Flips 1 to 0 and 0 to 1. Any value other than 1 counts as not marked, so it becomes 1.
        addressInfo?.commonUse = if (!isCommonUse) 1 else 0

        // Redraws the change at once; the database write runs afterwards on a CPU task.
        notifyDataSetChanged()

        SdkServiceRegistry.getService(IThread::class.java)
            .postCpuTask { saveAddressInfo(addressInfo) }
    }

    private fun saveAddressInfo(addressInfo: FavoritesAddressInfo?) {
        FavoritesAddressDbHelper.updateAddress(addressInfo)
    }

    private fun saveAddressInfoAsync(addressInfo: FavoritesAddressInfo?) {
        FavoritesAddressDbHelper.updateAddress(addressInfo)
    }

    fun setData(list: List<FavoritesAddressInfo>?) {
        addressList.clear()
        // With null or an empty list, only the header row remains.
        if (!list.isNullOrEmpty()) {
            addressList.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SolroDorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var nameView: TextView? = null
        private var infoView: TextView? = null
        private var commonUseIcon: ImageView? = null
        private var commonUseMark: ImageView? = null

        init {
            nameView = itemView.requireViewById<TextView>(R.id.name)
            infoView = itemView.requireViewById<TextView>(androidx.room.R.id.info)
            commonUseIcon = itemView.requireViewById<ImageView>(R.id.common_use_icon)
            NightModeSettings.setNightMode(commonUseIcon, 0)

            // Tints the icon with a state list built from the press color.
            val colors = VViewUtils.generateStateListColorsByColor(itemView.resources.getColor(R.color.minelin_list_activit_press_color))
            VViewUtils.setImageTintList(commonUseIcon, colors)
            commonUseIcon?.setOnClickListener { onCommonUseClick(it) }

            commonUseMark = itemView.requireViewById<ImageView>(R.id.common_use_mark)
        }

        private fun onCommonUseClick(view: View) {
            // The holder's position includes the header, and getInfo subtracts one for it.
            showPopupMenu(view, position)
            StatisticsReporter.reportClickLevelTwo(context.resources.getString(R.string.address_favorites_position),
                context.resources.getString(R.string.favorites_address_setting), null)
        }

        fun bind(addressInfo: FavoritesAddressInfo?) {
            // For a null item, the row's views are left as they were.
            if (addressInfo == null) return
            nameView?.text = addressInfo.addressName
            infoView?.text = addressInfo.addressInfo
            // Only commonUse == 1 shows the mark; other values hide it.
            commonUseMark?.visibility = if (addressInfo.commonUse == 1) View.VISIBLE else View.GONE
        }
    }

    private fun showEditDialog(position: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.address_favorites_dialog_input_layout, null)
        val editText = view.requireViewById<EditText>(R.id.edit_address)
        val imageView = view.requireViewById<Button>(R.id.clear_editext)

        NightModeSettings.setNightMode(imageView, 0)

        // Reads the text when confirm is clicked, not when the dialog is built.
        val dialogInterfaceOnClickListener = DetachableClickListener.wrap { _, _ -> onEditDialogConfirm(editText, position) }
        val builder = AlertDialogBuilder(context, -2)
        builder.setTitle(AppContextHolder.getAppContext().resources.getString(R.string.address_favorites_popup_edit_title))
        builder.setView(view)
        builder.setNegativeButton(R.string.address_favorites_name_edit_cancel, null)
        builder.setPositiveButton(R.string.address_favorites_name_edit_confirm, dialogInterfaceOnClickListener)
        this.dialog = builder.create()
        // Touches outside do not close the dialog; only its buttons do.
        dialog?.setCanceledOnTouchOutside(false)
        // Filling the text and opening the keyboard wait until the dialog is shown.
        dialog?.setOnShowListener { onEditDialogShow(editText, position) }

        if (context is Activity && !context.isFinishing) {
            dialog?.show()
        }

        // Added after show but before the delayed prefill, so the prefill's setText also runs this
        // watcher. A prefilled name therefore shows the clear button and enables confirm.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                charSequence?.let {
                    val isEmpty = it.isEmpty()
                    imageView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    // Confirm is enabled only for text that is not blank, so "   " disables it.
                    // The button is looked up through whichever dialog type create returned.
                    dialog?.let { dialogInterface ->
                        if (dialogInterface is VDialog) {
                            dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!isEmpty && it.isNotBlank())
                        } else if (dialogInterface is AlertDialog) {
                            dialogInterface.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!isEmpty && it.isNotBlank())
                        }
                    }
                }
            }
        })

        imageView.setOnClickListener { clearEditText(editText, it) }
    }

    private fun onEditDialogConfirm(editText: EditText, position: Int) {
        val editable = editText.text
        // Only emptiness is checked here; blank text is kept out by the disabled confirm button.
        if (editable != null && editable.isNotEmpty()) {
            val addressInfo = getInfo(position)
            addressInfo?.apply {
                addressName = editable.toString()
            }
            notifyDataSetChanged()

            SdkServiceRegistry.getService(IThread::class.java)
                .postCpuTask { saveAddressInfoAsync(addressInfo) }
        }
    }

    private fun onEditDialogShow(editText: EditText, position: Int) {
        // Waits 100 ms after the dialog shows before filling the text and showing the keyboard.
        editText.postDelayed({ fillEditText(position, editText) }, 100)
    }

    private fun fillEditText(position: Int, editText: EditText) {
        val name = getInfo(position)?.addressName
        // Puts the cursor after the last character, so "Home" puts it at index 4. An empty or
        // missing name leaves the field empty.
        if (!name.isNullOrEmpty()) {
            editText.setText(name)
            editText.setSelection(name.length)
        }
        showKeyboard(editText)
    }

    private fun clearEditText(editText: EditText, view: View) {
        // Clearing runs the watcher with empty text, which hides the clear button and disables
        // confirm.
        editText.setText(null as CharSequence?)
    }

    private fun showKeyboard(editText: EditText) {
        // Makes the field focusable and focuses it before asking for the keyboard.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
