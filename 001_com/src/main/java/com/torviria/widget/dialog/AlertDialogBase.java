/*
 * Builds an alert dialog's whole layout in code on first need. ensureViews creates the panel,
 * title row, scrolling body and button bar once, and each setter and getter that touches a view
 * calls it first, so content can be set before the dialog is shown. Button texts and listeners are
 * kept in sparse arrays keyed by the DialogInterface button constants, so a setButton call made
 * before the views exist is applied when they are built. onCreate installs the panel as the
 * content view and sizes the window. A button click calls its listener and then dismisses unless
 * auto-dismiss is off.
 */
package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.widget.button.VButton;
import com.torviria.widget.selection.VCheckBox;

/**
 * The alert dialog of the widget library: icon and title, a scrolling body (message, description,
 * list, custom views, check box) and a row of VButtons (negative, neutral, positive). A button
 * click tells its listener and, while auto-dismiss is on, dismisses the dialog.
 */
public class AlertDialogBase extends Dialog implements DialogInterface {

    /**
     * The buttons are added to the bar in this order, from start to end.
     */
    private static final int[] BUTTON_ORDER = {BUTTON_NEGATIVE, BUTTON_NEUTRAL, BUTTON_POSITIVE};

    private LinearLayout dialogPanel;
    private ImageView iconView;
    private TextView titleView;
    private VCustomScrollView scrollView;
    private LinearLayout bodyView;
    private TextView messageView;
    private TextView descriptionView;
    private LinearLayout customContainer;
    private ListView listView;
    private VCheckBox checkBox;
    private LinearLayout buttonBar;
    /**
     * Filled in ensureViews, while buttonTexts and buttonListeners hold what setButton was given,
     * even before the buttons exist.
     */
    private final SparseArray<VButton> buttons = new SparseArray<>();
    private final SparseArray<CharSequence> buttonTexts = new SparseArray<>();
    private final SparseArray<OnClickListener> buttonListeners = new SparseArray<>();
    private boolean autoDismiss = true;
    private boolean fullScreen;
    private int dialogType;

    public AlertDialogBase(Context context) {
        super(context);
        // Requested in the constructor because window features must be set before any content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public AlertDialogBase(Context context, int theme) {
        super(context, theme);
        // The dialog draws its own title row.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void ensureViews() {
        // Every later call returns here, so the views, and any content already set on them, are
        // built only once.
        if (dialogPanel != null) {
            return;
        }
        Context context = getContext();
        int padding = VPixelUtils.dp2Px(context, 24);
        dialogPanel = new LinearLayout(context);
        dialogPanel.setOrientation(LinearLayout.VERTICAL);
        dialogPanel.setPadding(0, padding, 0, VPixelUtils.dp2Px(context, 16));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER);
        titleRow.setPadding(padding, 0, padding, 0);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        int iconSize = VPixelUtils.dp2Px(context, 24);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(VPixelUtils.dp2Px(context, 8));
        titleRow.addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        titleView.setAccessibilityHeading(true);
        VTextWeightUtils.setTextWeight70(titleView);
        titleRow.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogPanel.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        scrollView = new VCustomScrollView(context);
        bodyView = new LinearLayout(context);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        bodyView.setPadding(padding, VPixelUtils.dp2Px(context, 12), padding, 0);
        messageView = createText(context, 16);
        descriptionView = createText(context, 13);
        customContainer = new LinearLayout(context);
        customContainer.setOrientation(LinearLayout.VERTICAL);
        bodyView.addView(messageView);
        bodyView.addView(descriptionView);
        bodyView.addView(customContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(bodyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the scroll view the height left over after the title row
        // and button bar, so a long body scrolls while the buttons stay visible.
        dialogPanel.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setPadding(padding, VPixelUtils.dp2Px(context, 16), padding, 0);
        for (int which : BUTTON_ORDER) {
            VButton button = new VButton(context);
            // Each button starts hidden and appears once given non-empty text; weight 1 shares the
            // bar's width equally among the visible buttons.
            button.setVisibility(View.GONE);
            final int buttonWhich = which;
            button.setOnClickListener(v -> onButtonClick(buttonWhich));
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            buttons.put(which, button);
        }
        dialogPanel.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies texts stored by setButton calls made before the views existed.
        for (int i = 0; i < buttonTexts.size(); i++) {
            applyButton(buttonTexts.keyAt(i));
        }
    }

    private static TextView createText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextSize(sizeSp);
        text.setVisibility(View.GONE);
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureViews();
        // setContentView runs only while the panel has no parent, since a view can have only one
        // parent.
        if (dialogPanel.getParent() == null) {
            setContentView(dialogPanel);
        }
        applyWindowSize();
    }

    private void applyWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The width always matches the parent; full screen also fills the height instead of
        // wrapping the content.
        if (fullScreen) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // ---- content ----

    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle also sets the window's title. The visible title is the dialog's own text
        // view, which is hidden while the title is empty.
        super.setTitle(title);
        ensureViews();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(VResUtils.getString(getContext(), titleId));
    }

    public void setMessage(CharSequence message) {
        ensureViews();
        messageView.setText(message);
        // An empty or null message hides its view, so it takes no space.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** A second, smaller text under the message. */
    public void setDescription(CharSequence description) {
        ensureViews();
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    public void setIcon(int iconId) {
        setIcon(VResUtils.getDrawable(getContext(), iconId));
    }

    public void setIcon(Drawable icon) {
        ensureViews();
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    /** Replaces the custom views of the body with the view. */
    public void setView(View view) {
        ensureViews();
        // Clearing the container also removes the list, so the list is added back first. It stays
        // above the new view, and a null view leaves only the list.
        customContainer.removeAllViews();
        if (listView != null) {
            customContainer.addView(listView);
        }
        addCustomView(view);
    }

    /** Adds a view under the custom views already in the body. */
    public void addCustomView(View view) {
        ensureViews();
        if (view == null) {
            return;
        }
        // A view can have only one parent, so it is detached from any old parent before being
        // added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The check box under the body with its label, made on first use. */
    public VCheckBox getCheckBox() {
        ensureViews();
        if (checkBox == null) {
            checkBox = new VCheckBox(getContext());
            // Made once and added to the body after the custom container, so views added later
            // through addCustomView still appear above it.
            bodyView.addView(checkBox);
        }
        return checkBox;
    }

    /** A list of the adapter's rows in the body; a row click tells the listener with the row index. */
    public ListView setListAdapter(ListAdapter adapter, int checkedItem, final OnClickListener listener) {
        ensureViews();
        // The list is created once and reused; later calls replace only its adapter and click
        // listener.
        if (listView == null) {
            listView = new RecycleListView(getContext());
            customContainer.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        listView.setAdapter(adapter);
        // A negative checkedItem leaves the choice mode and checked rows as they are.
        if (checkedItem >= 0) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(checkedItem, true);
        }
        // A row click passes the row position as the which argument and does not dismiss the
        // dialog.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onClick(AlertDialogBase.this, position);
            }
        });
        return listView;
    }

    public ListView getListView() {
        return listView;
    }

    // ---- buttons ----

    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        // Stored first, so a call made before the views exist is applied later by ensureViews;
        // empty or null text hides the button.
        buttonTexts.put(whichButton, text);
        buttonListeners.put(whichButton, listener);
        if (dialogPanel != null) {
            applyButton(whichButton);
        }
    }

    private void applyButton(int whichButton) {
        VButton button = buttons.get(whichButton);
        // A whichButton outside BUTTON_ORDER has no button, so it is only stored.
        if (button == null) {
            return;
        }
        CharSequence text = buttonTexts.get(whichButton);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The button of that kind (BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL). */
    public VButton getButton(int whichButton) {
        ensureViews();
        // Returns null for any whichButton other than the three button constants.
        return buttons.get(whichButton);
    }

    private void onButtonClick(int whichButton) {
        OnClickListener listener = buttonListeners.get(whichButton);
        // The listener runs before the dismiss, and with a null listener the click still
        // dismisses.
        if (listener != null) {
            listener.onClick(this, whichButton);
        }
        if (autoDismiss) {
            dismiss();
        }
    }

    /** With auto-dismiss off, a button click leaves the dialog open. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** The window fills the screen instead of wrapping its content. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Applied to the window at once, and also kept for onCreate.
        applyWindowSize();
    }

    /**
     * Kind of dialog: 0 a picker or form, whose content fills the width; other kinds a message,
     * whose content keeps the side padding.
     */
    public void setDialogType(int type) {
        dialogType = type;
        ensureViews();
        // Type 0 drops the side padding so the content spans the full width; any other type uses
        // 24 dp. Top and bottom padding are kept, and relative padding places the sides at start
        // and end.
        int side = type == 0 ? 0 : VPixelUtils.dp2Px(getContext(), 24);
        bodyView.setPaddingRelative(side, bodyView.getPaddingTop(), side, bodyView.getPaddingBottom());
    }

    public int getDialogType() {
        return dialogType;
    }

    // ---- parts ----

    /** Applies the window size and the padding of the dialog type again, after a change of either. */
    public void updateDialogStyle() {
        setDialogType(dialogType);
        applyWindowSize();
    }

    /** The panel holding the custom views (setView, addCustomView). */
    public ViewGroup getCustomPanel() {
        ensureViews();
        // Views placed here share this container with the list from setListAdapter.
        return customContainer;
    }

    /** The body of the dialog: message, description, custom views and list. */
    public View getContentView() {
        ensureViews();
        return bodyView;
    }

    public TextView getTitleView() {
        ensureViews();
        return titleView;
    }

    /** The panel holding the whole dialog. */
    public View getDialogPanel() {
        ensureViews();
        return dialogPanel;
    }

    public VCustomScrollView getScrollView() {
        ensureViews();
        return scrollView;
    }
}
