/*
 * Shows the noise tracks held by NoiseManager in a two-column grid and keeps the grid in step with
 * playback. A tap on an item is serialized with Gson into a NoiseOperationBean and sent as a local
 * broadcast, and the id is remembered for the back-button report. The MusicPlayCallback methods
 * redraw the adapter, but only between onResume, which reloads the list and registers the
 * callback, and onPause, which unregisters it. The time from the last onResume to onStop is
 * reported as the screen's visible duration.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.adapter.NoiseAdapter;
import com.vivo.assistant.whitenoise.manager.NoiseManager;
import com.vivo.assistant.whitenoise.db.bean.NoiseOperationBean;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;
import com.vivo.assistant.whitenoise.statistics.NoiseStatistics;
import com.vivo.os.util.BBkTitleHelper;
import com.vivo.os.mvp.BaseActivity;

import java.util.List;

public class NoiseListActivity extends BaseActivity implements NoiseManager.MusicPlayCallback {
    /**
     * Reloaded from NoiseManager on every onResume and may be null or empty, which the back
     * handler checks before looking up a name.
     */
    List<WhiteNoiseMusicInfoBean> beanList;
    private RecyclerView recyclerView;
    private NoiseAdapter adapter;
    /**
     * Id of the track the adapter highlights; set from NoiseManager on resume and overwritten by
     * each play tap.
     */
    private String curMusicId;
    /**
     * Taken from elapsedRealtime, which is not moved by wall-clock changes, so the onStop
     * difference stays a true duration.
     */
    private long recordTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noise_list);
        initView();
        initListener();
    }

    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_noise);
        // Two columns, matching NoiseItemDecoration, which treats even positions as the left
        // column.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        adapter = new NoiseAdapter(this);
        // 16dp is converted to pixels; each column gets half, so the gap between the two columns
        // totals 16dp.
        recyclerView.addItemDecoration(new NoiseItemDecoration(BBkTitleHelper.dp2px(this, 16.0f)));
        recyclerView.setAdapter(adapter);

        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beanList == null || beanList.size() == 0) {
                    onBackPressed();
                    return;
                }
                // Reports the name of the track whose id equals curMusicId; if none matches,
                // nothing is reported and the screen still goes back.
                for (WhiteNoiseMusicInfoBean bean : beanList) {
                    if (TextUtils.equals(bean.getMusicId(), curMusicId)) {
                        NoiseStatistics.reportClick("\u573a\u666f\u9009\u62e9\u9875", "\u540e\u9000", "\u60c5\u7eea\u5065\u5eb7\u4e3b\u9875", bean.getMusicName());
                        break;
                    }
                }
                onBackPressed();
            }
        });
    }

    protected void initListener() {
        adapter.setListener(new NoiseAdapter.NoiseAdapterListener() {
            @Override
            public void onPlayClick(String musicId, boolean isPause) {
                // Stored before sending, so the back report names this track even if no playback
                // callback has arrived yet.
                curMusicId = musicId;
                NoiseOperationBean operationBean = new NoiseOperationBean();
                operationBean.musicId = musicId;
                operationBean.msgCode = 139;
                // The JSON goes through LocalBroadcastManager, so only receivers registered in
                // this process for the same action get it.
                String data = new Gson().toJson(operationBean);
                Intent mIntent = new Intent("com.vivo.assistant.action.noise.handle");
                mIntent.putExtra("data", data);
                //发送广播
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
                // The broadcast is the same for play and pause; isPause only picks which click is
                // reported.
                if (isPause) {
                    NoiseStatistics.reportClick("\u573a\u666f\u9009\u62e9\u9875", "\u6682\u505c", "", "");
                } else {
                    NoiseStatistics.reportClick("\u573a\u666f\u9009\u62e9\u9875", "\u64ad\u653e", "", "");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        beanList = NoiseManager.getInstance().getMusicList();
        curMusicId = NoiseManager.getInstance().getCurrentMusicId();
        adapter.setData(curMusicId, beanList);
        adapter.notifyDataSetChanged();
        recordTime = SystemClock.elapsedRealtime();
        // Registered after the fresh list is handed to the adapter, so callbacks always redraw
        // current data; onPause unregisters it, so no updates arrive while paused.
        NoiseManager.getInstance().registerCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NoiseManager.getInstance().unregisterCallback(this);
    }

    @Override
    protected void onStop() {
        // Measures only from the latest onResume; for example, resumed at 10,000 ms and stopped at
        // 25,000 ms reports 15,000 ms.
        long l = SystemClock.elapsedRealtime() - recordTime;
        NoiseStatistics.reportDuration("\u573a\u666f\u9009\u62e9\u9875", l);
        super.onStop();
    }

    @Override
    public void onMusicLoading(String musicId) {
        // Loading and play pass the new id so the highlight moves; pause and stop keep the last id
        // and only redraw.
        adapter.setData(musicId, beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicPlay(String musicId, long countdown, int progress) {
        adapter.setData(musicId, beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicPause(String musicId) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicStop() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMusicSlide(String musicId, int progress) {

    }

    @Override
    public void onCountDownStart(long countdown) {

    }

    @Override
    public boolean onMuiscPre(NoiseOperationBean operationBean) {
        // Returns true without looking at the operation.
        return true;
    }

    public class NoiseItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public NoiseItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For example, position 3 is odd, so it is in the right column and gets space/2 on its
            // left in LTR, or on its right when the layout is mirrored for RTL.
            int position = parent.getChildLayoutPosition(view);
            //确定item所在列
            if (position % 2 == 0) {//左边
                if (ViewUtils.isRtl()) {
                    outRect.left = space / 2;
                } else {
                    outRect.right = space / 2;
                }
            } else {//右边
                if (ViewUtils.isRtl()) {
                    outRect.right = space / 2;
                } else {
                    outRect.left = space / 2;
                }
            }
            // Every item, including the first row, gets the full space above it.
            outRect.top = space;//每个都默认添加垂直间距
        }
    }

    @Override
    public void onLabelUpdate(String label) {

    }
}
