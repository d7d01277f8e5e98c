/*
 * Lets the user add, rename and delete labels shown in a two-column grid. The list is loaded by
 * sending request 10 to NoiseDataManager; the answer arrives in onResponse, which appends a blank
 * trailing LabelBean, builds the adapter and wires the add, edit and delete clicks to dialogs.
 * Changes are made on labelList directly. A label added outside edit mode is sent at once with
 * request 6, while renames, deletions and additions in edit mode are sent together with request 20
 * when the user taps the menu item to leave edit mode. Renames keep the pre-rename name in
 * oldName, and deletions collect names in markDelName, so NoiseManager's current label can follow
 * a rename or fall back after a delete.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.adapter.LabelItemAnimator;
import com.vivo.assistant.whitenoise.db.NoiseDataManager;
import com.vivo.assistant.whitenoise.db.bean.LabelBean;
import com.vivo.assistant.whitenoise.db.bean.LabelRequestBean;
import com.vivo.assistant.whitenoise.db.bean.NoiseResponseBean;
import com.vivo.assistant.whitenoise.manager.NoiseManager;
import com.vivo.assistant.whitenoise.statistics.NoiseStatistics;
import com.vivo.os.mvp.BaseActivity;
import com.vivo.os.util.BBkTitleHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WhiteNoiseLabelActivity extends BaseActivity implements NoiseDataManager.NoiseDataListener {
    private static final String TAG = "WhiteNoiseLableActivity";
    private RecyclerView labelRecyclerView;
    private LabelAdapter labelAdapter;
    /**
     * Label last renamed, added or picked for deletion.
     */
    private LabelBean currentLabel;
    /**
     * The adapter's data; after loading, its last element is the blank trailing entry, which new
     * labels are inserted before and saves leave out.
     */
    private List<LabelBean> labelList = new ArrayList<>();
    /**
     * Names deleted during the current edit session, both current and pre-rename names; copied
     * into the save request and then cleared.
     */
    private List<String> markDelName = new ArrayList<>();
    private int clickedPosition;
    private boolean isEditLabe = false;
    /**
     * The most recently created dialog, either edit or delete; onPause and onDestroy dismiss
     * whichever it is.
     */
    private AlertDialog dialog;
    private LinearLayoutManager layoutManager;
    private boolean isEditMode = false;
    private Context context;
    /**
     * Kept so a new message can cancel the one still showing.
     */
    private Toast toast;
    private long recordTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_white_noise_label);

        // Must happen before initView, because initView sends the load request whose answer comes
        // back through onResponse.
        NoiseDataManager.getInstance().registerListener(this);
        initBackButton();
        initView();
    }

    private void initView() {
        labelRecyclerView = (RecyclerView) findViewById(R.id.lable_recyclerview);
        LabelItemAnimator labelItemAnimator = new LabelItemAnimator();
        labelRecyclerView.setItemAnimator(labelItemAnimator);
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        labelRecyclerView.setLayoutManager(layoutManager);
        // The adapter is only created when this answer arrives, so until then labelAdapter is
        // null.
        NoiseDataManager.getInstance().sendRequest(10, new LabelRequestBean());
    }

    @Override
    protected void onResume() {
        recordTime = SystemClock.elapsedRealtime();
        super.onResume();
    }

    /**
     * position -1 means add a new label; any other value is the index in labelList of the label to
     * rename.
     */
    private void showEditDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.view_label_edit, null);
        final EditText labelEdit = (EditText) dialogView.findViewById(R.id.lable_edit);
        if (position != -1) {
            labelEdit.setText(labelList.get(position).getName());
            labelEdit.setSelectAllOnFocus(true);
        }
        builder.setTitle(R.string.noise_customize_label).setView(dialogView);
        // The OK listener is left null here and set on the button after the dialog is shown, so
        // tapping OK does not close the dialog by itself and it stays open when validation fails.
        builder.setPositiveButton(R.string.dialog_ok, null).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WhiteNoiseLabelActivity.this.dialog.dismiss();
                if (position == -1) {
                    NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u81ea\u5b9a\u4e49\u6807\u7b7e", "\u53d6\u6d88", "");
                } else {
                    NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u4fee\u6539\u6807\u7b7e", "\u53d6\u6d88", "");
                }
            }
        });
        dialog = builder.create();
        // Once shown, the text field takes focus and the soft keyboard is forced visible.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                labelEdit.requestFocus();//获取焦点
                Window window = WhiteNoiseLabelActivity.this.dialog.getWindow();
                if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        DialogUtils.showDialog(this, dialog);
        Button btOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                EditText labelEdit = (EditText) dialogView.findViewById(R.id.lable_edit);
                final String labelName = labelEdit.getText().toString();

                if (position == -1) {
                    NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u81ea\u5b9a\u4e49\u6807\u7b7e", "\u786e\u5b9a", labelName);
                } else {
                    NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u4fee\u6539\u6807\u7b7e", "\u786e\u5b9a", labelName);
                }

                // An empty name only shows a toast; the dialog stays open for another try.
                if (TextUtils.isEmpty(labelName)) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    LogUtils.log(TAG, "EditLabel labelname is null");
                    toast = Toast.makeText(WhiteNoiseLabelActivity.this, getString(R.string.noise_label_empty_tips), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                try {
                    // Keeping the same name on rename skips the duplicate check; for example,
                    // renaming "Work" to "Sleep" while "Sleep" exists is refused. An exception
                    // here is logged and the save goes ahead.
                    if (position == -1 || !TextUtils.equals(labelName, labelList.get(position).getName())) {
                        if (isLabelExist(labelName)) {
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = Toast.makeText(WhiteNoiseLabelActivity.this, getString(R.string.noise_label_duplicate_name), Toast.LENGTH_SHORT);
                            toast.show();

                            return;
                        }
                    }

                } catch (Exception e) {
                    LogUtils.log(TAG, "EditLabel check labelName isExist error =" + e);
                }
                int count = labelList.size();
                if (position != -1) {
                    // The label is changed in place. oldName is set only if empty, so a chain A to
                    // B to C in one session still stores A, which the save step and the delete
                    // dialog rely on.
                    currentLabel = labelList.get(position);
                    String oldName = currentLabel.getName();
                    currentLabel.setName(labelName);
                    // Keep the name from before the first rename in this session.
                    if (TextUtils.isEmpty(currentLabel.getOldName())) {
                        currentLabel.setOldName(oldName);
                    }
                    labelList.set(position, currentLabel);
                    labelAdapter.setData(labelList, isEditMode);
                    LogUtils.log(TAG, "EditLabel labelname=" + oldName + ",newName=" + labelName);
                    dialog.dismiss();
                } else {
                    currentLabel = new LabelBean();
                    currentLabel.setName(labelName);
                    Random random = new Random();
                    int[] array = getResources().getIntArray(R.array.lableColor);
                    if (array == null || (array.length == 0)) {
                        LogUtils.log(TAG, "AddLabel colorArray failed");
                        return;
                    }
                    int length = array.length;
                    LogUtils.log(TAG, "colorArray length=" + length);
                    // Picks a color index in [0, length); with 8 colors this is 0 to 7.
                    currentLabel.setColorIndex(random.nextInt(length));
                    // For example, [A, B, blank] has size 3, so the new label goes to index 2,
                    // giving [A, B, New, blank].
                    int index = labelList.size() - 1;//新增加的标签放置在指定标签之前
                    labelList.add(index, currentLabel);
                    labelAdapter.setData(labelList, isEditMode);
                    LogUtils.log(TAG, "AddLabel labelname=" + labelName);
                    dialog.dismiss();
                    // In edit mode the new label waits for the batch save sent when edit mode
                    // ends.
                    if (!isEditMode) {
                        LabelRequestBean labelRequestBean = new LabelRequestBean();
                        labelRequestBean.setLabel(currentLabel);
                        NoiseDataManager.getInstance().sendRequest(6, labelRequestBean);
                    }
                }
            }
        });
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (position < 0) {
            return;
        }
        // Only negative positions are refused; the label at position is read for the message.
        currentLabel = labelList.get(position);
        String labelName = currentLabel.getName();
        builder.setTitle(R.string.dialog_title_tips).setMessage(ResourceUtils.formatString(R.string.noise_delete_label, labelName));
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (labelList != null) {
                    // The label is read again by position when OK is tapped.
                    LabelBean labelBean = labelList.get(position);
                    LogUtils.log(TAG, "onDeleteClick labelname=" + labelBean.getName() + ",position=" + position + ",oldname=" + labelBean.getOldName());
                    removeLabel(labelBean.getName());
                    // Both the current name and any pre-rename name are marked, so the save
                    // request covers the label whichever name it was stored under.
                    markDelName.add(labelBean.getName());
                    if (!TextUtils.isEmpty(labelBean.getOldName()))
                        markDelName.add(labelBean.getOldName());
                    labelAdapter.removeItem(position, labelBean.getName());
                    NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u5220\u9664\u6807\u7b7e\u63d0\u793a", "\u786e\u5b9a", labelBean.getName());
                } else {
                    LogUtils.log(TAG, "onDeleteClick mWhiteNoiseLableBeans is null");
                }
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes through the field, which holds this dialog since it was the last one
                // created.
                WhiteNoiseLabelActivity.this.dialog.dismiss();
                NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u5220\u9664\u6807\u7b7e\u63d0\u793a", "\u53d6\u6d88", "");
            }
        });
        dialog = builder.create();
        DialogUtils.showDialog(this, dialog);
    }

    /**
     * Stops at the first label whose name matches, since add and rename refuse duplicate names.
     */
    private void removeLabel(String name) {
        for (Iterator<LabelBean> labelBeanIterator = labelList.iterator(); labelBeanIterator.hasNext(); ) {
            LabelBean bean = labelBeanIterator.next();
            if (TextUtils.equals(bean.getName(), name)) {
                labelBeanIterator.remove();
                break;
            }
        }
    }

    /**
     * TextUtils.equals handles null and compares case-sensitively, so "Work" and "work" count as
     * different.
     */
    private boolean isLabelExist(String labelNmae) {
        for (LabelBean bean : labelList) {
            if (TextUtils.equals(bean.getName(), labelNmae)) {
                LogUtils.log(TAG, "labelname is exist");
                return true;
            }
        }
        return false;
    }

    private void initBackButton() {
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoiseStatistics.reportClick("\u7edf\u8ba1\u9875", "\u540e\u9000", "\u60c5\u7eea\u5065\u5eb7\u4e3b\u9875", "");
                onBackPressed();
            }
        });
    }

    /**
     * Adds only horizontal spacing, with no RTL mirroring and no top inset; 12dp gives 6dp on each
     * side of the column gap.
     */
    public class LabelItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public LabelItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            //确定item所在列
            if (position % 2 == 0) {//左边
                outRect.right = space / 2;
            } else {//右边
                outRect.left = space / 2;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lable_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int il = item.getItemId();
        if (il == R.id.action_edit) {
            // Leaving edit mode builds one save request with the deleted names, the labels and the
            // current-label fix-ups.
            if (isEditMode) {
                item.setIcon(R.drawable.icon_edit);
                isEditMode = false;
                NoiseStatistics.reportClick("\u7edf\u8ba1\u9875", "\u5b8c\u6210", "", "");
                LabelRequestBean requestBean = new LabelRequestBean();
                // A copy is passed because markDelName is cleared below, which would otherwise
                // empty the request's list.
                requestBean.setDeleteNames(new ArrayList<>(markDelName));
                // Read before any rename fix-up, so the delete check below compares against the
                // name the current label had when this step began.
                String labelName = NoiseManager.getInstance().getCurrentLabel();
                if (labelList.size() > 0) {
                    // The sublist leaves out the blank trailing entry; with size 4 it holds items
                    // 0 to 2.
                    List<LabelBean> labels = labelList.subList(0, labelList.size() - 1);
                    requestBean.setLabelList(labels);
                    // If the current label was renamed in this session, NoiseManager follows it;
                    // for example, current "Focus" renamed to "Study" keeps oldName "Focus", so
                    // the current label becomes "Study".
                    for (LabelBean l : labelList) {
                        if (TextUtils.equals(l.getOldName(), labelName)) {
                            NoiseManager.getInstance().setCurrentLabel(l.getName());
                            break;
                        }
                    }
                }
                NoiseDataManager.getInstance().sendRequest(20, requestBean);
                // If the current label was deleted, under its current or pre-rename name,
                // NoiseManager falls back to the noise_label_relax string.
                if (markDelName.size() != 0) {
                    for (String m : markDelName) {
                        if (TextUtils.equals(m, labelName)) {
                            NoiseManager.getInstance().setCurrentLabel(ResourceUtils.getString(R.string.noise_label_relax));
                            break;
                        }
                    }
                }
                markDelName.clear();
            } else {
                item.setIcon(R.drawable.icon_finish);
                isEditMode = true;
                // Entering edit mode clears every oldName, so rename tracking starts fresh for
                // each session.
                for (LabelBean l : labelList) {
                    l.setOldName(null);
                }
                NoiseStatistics.reportClick("\u7edf\u8ba1\u9875", "\u7f16\u8f91", "", "");
            }
            // The adapter may still be null if the load response has not arrived.
            if (labelAdapter != null) {
                labelAdapter.setData(labelList, isEditMode);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(int requestid, NoiseResponseBean response) {
        LogUtils.log(TAG, "requestCode = " + requestid);
        // A null response is ignored for every request except 10, which still builds the screen.
        if (response == null && requestid != 10) {
            LogUtils.log(TAG, "response is null ");
            return;
        }
        switch (requestid) {
            case 10:
                if (response != null) {
                    if (response.getLabelList() != null) {
                        List<LabelBean> list = response.getLabelList();
                        // Copied so later edits do not change the response's own list.
                        labelList = new ArrayList<>(list);
                        LogUtils.log(TAG, "response getLableList size = " + labelList.size());
                    }
                }
                // Appended even when the response or its list is null, so the screen then shows
                // only the trailing entry.
                labelList.add(new LabelBean());
                labelAdapter = new LabelAdapter(this, labelList);
                labelRecyclerView.addItemDecoration(new LabelItemDecoration(BBkTitleHelper.dp2px(this, 12.0f)));
                labelRecyclerView.setAdapter(labelAdapter);
                labelAdapter.setLabelClickListener(new LabelAdapter.LabelClickListener() {
                    @Override
                    public void onEditClick(int position) {
                        // Renaming only works in edit mode, and never for the first label.
                        if (isEditMode && (position != 0)) {
                            isEditLabe = true;//编辑
                            LogUtils.log(TAG, "onEditClick position=" + position);
                            NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u4fee\u6539\u4fbf\u7b7e");
                            showEditDialog(position);
                            clickedPosition = position;
                        }
                    }

                    @Override
                    public void onAddClick() {
                        // The count includes the trailing entry, so adding is refused once there
                        // are 50 real labels: 50 real plus blank is 51.
                        if (labelList.size() > 50) {
                            if (toast != null) {
                                toast.cancel();
                                toast = null;
                            }
                            toast = Toast.makeText(WhiteNoiseLabelActivity.this, getString(R.string.noise_label_max_limit), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        isEditLabe = false;//添加
                        showEditDialog(-1);
                        NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u81ea\u5b9a\u4e49\u6807\u7b7e");
                    }

                    // Delete is offered whether or not edit mode is on.
                    @Override
                    public void onDeleteClick(int position) {
                        showDeleteDialog(position);
                        NoiseStatistics.reportEvent("EMOTIONAL_WELLBEING", "\u7edf\u8ba1\u9875", "\u5220\u9664\u6807\u7b7e\u63d0\u793a");
                        clickedPosition = position;
                    }
                });
                break;
            case 20:
                // Code 0 is logged as success; on any other code the failure is only logged, and
                // the local list keeps its changes.
                if (response.getCode() == 0) {
                    LogUtils.log(TAG, "onResponse REQUEST_SAVE_ALL_LABEL success");

                } else {
                    LogUtils.log(TAG, "onResponse REQUEST_SAVE_ALL_LABEL failed");
                }
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        // Closes any open dialog so it does not stay up over a screen that is no longer in front.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Time since the latest onResume is reported as this screen's duration.
        long l = SystemClock.elapsedRealtime() - recordTime;
        NoiseStatistics.reportDuration("\u7edf\u8ba1\u9875", l);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and local state reset; edit-mode changes not yet saved are not
        // sent.
        NoiseDataManager.getInstance().unregisterListener(this);
        isEditMode = false;
        labelList.clear();
        DialogUtils.dismissDialog(dialog);
    }
}
