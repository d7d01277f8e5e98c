/*
 * Runs the white noise home screen: a looping carousel of sounds with a play button, a countdown
 * timer panel, a row of scene, label and timer buttons, and several dialogs. Playback commands do
 * not call the player directly; they are serialized to JSON and sent as local broadcasts, and
 * NoiseManager reports the resulting state back through the MusicPlayCallback and
 * NoiseStateListener methods, which all end in refreshPlayState. Label lists and encourage records
 * arrive asynchronously from NoiseDataManager through onResponse. A Handler (MessageHandler) runs
 * the delayed work: hiding the sound name, dismissing the timer dialog after its exit animation,
 * hiding the carousel indicator and applying the blurred timer background that BlurTask produces
 * off the UI thread.
 */
package com.vivo.assistant.whitenoise.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.tmall.ultraviewpager.UltraViewPager;
import com.vivo.assistant.permission.FeatureFlags;
import com.vivo.assistant.permission.PermissionManager;
import com.vivo.assistant.permission.callback.PermissionCallback;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.BlurBackground;
import com.vivo.assistant.ui.NavigationBarHelper;
import com.vivo.assistant.ui.util.ViewUtils;
import app.log3.DateFormatUtils;
import app.log3.DensityUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.adapter.NoisePagerAdapter;
import com.vivo.assistant.whitenoise.dialog.NoisePickerDialog;
import com.vivo.assistant.whitenoise.manager.NoiseManager;
import com.vivo.assistant.whitenoise.db.NoiseDataManager;
import com.vivo.assistant.whitenoise.db.bean.LabelBean;
import com.vivo.assistant.whitenoise.db.bean.LabelRequestBean;
import com.vivo.assistant.whitenoise.db.bean.NoiseEncourageRecord;
import com.vivo.assistant.whitenoise.db.bean.NoiseOperationBean;
import com.vivo.assistant.whitenoise.db.bean.NoiseResponseBean;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;
import com.vivo.assistant.whitenoise.statistics.NoiseStatistics;
import com.vivo.assistant.whitenoise.ui.activity.NoiseCacheActivity;
import com.vivo.assistant.whitenoise.ui.activity.NoiseListActivity;
import com.vivo.assistant.whitenoise.ui.activity.WhiteNoiseLabelActivity;
import com.vivo.assistant.whitenoise.ui.view.PageTransformer;
import com.vivo.assistant.whitenoise.ui.view.UltraCustomViewPager;
import com.vivo.drinkwater.dialog.PickerDialog;
import com.vivo.os.ui.BaseImmersiveActivity;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click handler and as a listener for three sources; NoiseManager callbacks are
 * registered in onResume and unregistered in onPause, while the NoiseDataManager listener lives
 * from onCreate to onDestroy.
 */
public class WhiteNoiseMainActivity extends BaseImmersiveActivity
  implements View.OnClickListener, NoiseManager.MusicPlayCallback, NoiseManager.NoiseStateListener, NoiseDataManager.NoiseDataListener {
  private Dialog stopCountDownDialog; //结束定时确认弹框
  private String currentMusicId; //音乐id
  private String[] minuteOptionsNonZero; //二级音轮数据源
  private LinearLayout sceneLayout;//场景选择按钮
  private LinearLayout labelLayout;//标签按钮
  private LinearLayout countLayout;//定时按钮
  private LinearLayout countdownPauseLayout; //倒计时暂停布局

  private RelativeLayout countdownLayout; // 倒计时布局
  private ObjectAnimator pulseAnimator; //计时动画
  private NoisePagerAdapter pagerAdapter; //音乐轮播的适配器
  private String selectedLabel; //选择的标签名称
  private TextView labelText; //标签名称
  private long resumeTime; //上一次onResume的时间
  private TextView nameText; //界面音乐名称
  private FrameLayout mainFrame;//最外边的布局
  private TextView subtitleText; //标语文字
  private TextView countdownText; //倒计时文本 08:51:27
  private TextView countText; //定时文本
  private TextView sceneText; //场景名称
  private ImageView playButton; //声波中间的播放按钮
  private ImageView thirdPlayButton; //第三行的播放按钮
  private ImageView thirdPauseButton; //第三行的暂停按钮
  private ImageView thirdCancelButton; //第三行的停止按钮
  private String[] hourOptions; //一级音轮数据源
  private String[] minuteOptions; //二级音轮的一个数据源
  /**
   * Created in onCreate after initViews, so helpers that post to it check for null; message codes
   * used here are 0 (blur background), 2 (hide name), 4 (dismiss timer dialog), 6 (hide
   * indicator), and 1, which is only ever removed.
   */
  public Handler uiHandler;
  /**
   * Both values are written by the picker listeners and read only when the timer dialog's confirm
   * button builds countTime.
   */
  private int selectedHour = 0; //选择的小时（最后的）
  private int selectedMinute = 0;//选择的分钟（最后的）
  private BlurTask blurTask; //模糊处理的task
  private NoiseManager noiseManager;
  private RelativeLayout rippleLayout;//声波部分的布局
  private ImageView rippleImage1; //声波图片
  private ImageView rippleImage2;
  private ImageView rippleImage3;
  private UltraViewPager musicPager; //轮播布局
  /**
   * Kept in step with currentMusicId by the pager idle callback, onResume and onMusicSlide; the
   * label dialog reads its id.
   */
  private WhiteNoiseMusicInfoBean currentMusic; //当前选中的音频bean
  private NoisePickerDialog timeDialog;//定时弹框
  private AlertDialog encourageDialog; //鼓励弹框
  private AlertDialog labelDialog; //标签弹框
  private AlertDialog extraDialog;
  private AlertDialog autoStopDialog; //自动停止弹框
  private int maxLineCount = 0; //底部三个按钮文字的最大行数
  private LinearLayout tabLayout; //底部标签的布局（场景，标签，定时按钮的布局)

  private AnimatorSet rippleAnimatorOne = new AnimatorSet(); //声波的动画
  private AnimatorSet rippleAnimatorTwo = new AnimatorSet();
  private AnimatorSet rippleAnimatorThree = new AnimatorSet();
  /**
   * One AnimatorSet is reused for every show; each onShow adds a fresh play() chain to it before
   * starting.
   */
  private AnimatorSet timerShowAnimatorSet = new AnimatorSet(); //定时弹框的显示动画
  private AnimatorSet timerHideAnimatorSet = new AnimatorSet();
  private AnimatorSet playShowAnimatorSet = new AnimatorSet();
  private AnimatorSet unusedAnimatorSet = new AnimatorSet();

  /**
   * The call order matters: initViews must fill the view fields before setListeners attaches to
   * them, and initViews already calls refreshPlayState before uiHandler exists, which is why the
   * scheduling helpers tolerate a null handler.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_white_noise_main);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    // Value 1 is WindowManager's short-edges cutout mode, letting the layout extend into a display
    // cutout along the short edges.
    lp.layoutInDisplayCutoutMode = 1;
    getWindow().setAttributes(lp);
    // 状态栏设置
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // With LAYOUT_HIDE_NAVIGATION and a transparent navigation bar, content is drawn behind the
    // bar; initViews and updateIndicator compensate by adding the bar height to bottom margins.
    getWindow().setNavigationBarColor(0);
    noiseManager = NoiseManager.getInstance();
    initViews();//找控件
    setListeners(); //加监听器
    initContent(); //初始化数据
    initTimeOptions(); //定时弹框中的轮盘数据
    uiHandler = new MessageHandler();
    blurTask = new BlurTask(this);
    NoiseDataManager.getInstance().addListener(this);
    if (FeatureFlags.getInstance().isStoragePermissionCheckEnabled()) {
      // Posted rather than run inline, so the permission check happens after onCreate has returned
      // and the first layout pass is queued.
      uiHandler.post(new Runnable() {
        public void run() {
          if (!PermissionManager.getInstance().hasPermission("external_storage_select")) {
            LogUtils.info("WhiteNoiseMainActivity", "WhiteNoiseMainActivity has not store permission");
            long lastTime = NoiseManager.getInstance().getLastPermissionRequestTime();
            Calendar calendar = Calendar.getInstance();
            // 年份 * 1000 + 一年中的第几天
            long currentTime = calendar.get(1) * 1000L + calendar.get(6);
            // Any positive stored time ends the check here, so the request below is made only
            // while the stored value is zero or less; the new value is stored before requesting,
            // so a later launch returns at this line.
            if (lastTime > 0L) {
              LogUtils.info("WhiteNoiseMainActivity", "WhiteNoiseMainActivity time is not change lastTime is over zero");
              return;
            }
            NoiseManager.getInstance().setLastPermissionRequestTime(currentTime);
            LogUtils.info("WhiteNoiseMainActivity", "WhiteNoiseMainActivity time is change lastTime is " + lastTime + " currentTime is " + currentTime);
            //请求sd卡权限
            PermissionManager.getInstance().requestPermission(WhiteNoiseMainActivity.this, new PermissionCallback() {
              public void onGranted() {
                LogUtils.info("WhiteNoiseMainActivity", "PermissionSucess pageViewSaveToImage succ");
              }
            }, "EMOTIONAL_WELLBEING", "external_storage_select", null);
            return;
          }
          LogUtils.info("WhiteNoiseMainActivity", "WhiteNoiseMainActivity has store permission");
        }
      });
    }
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.whitenoise_home, menu);
    return true;
  }

  /**
   * Both items start their screen and still fall through to the superclass, whose result is
   * returned.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_set) {
      NoiseStatistics.reportPageClick("情绪健康主页", "设置", "设置页", "");
      startActivity(new Intent(this, NoiseCacheActivity.class));
    } else if (item.getItemId() == R.id.action_use) {
      NoiseStatistics.reportPageClick("情绪健康主页", "使用时长", "统计页", "");
      startActivity(new Intent(this, WhiteNoiseLabelActivity.class));
    }
    return super.onOptionsItemSelected(item);
  }

  public void initViews() {
    mainFrame = findViewById(R.id.fl_whitenoise_main);
    subtitleText = findViewById(R.id.tv_noise_subtitle);
    rippleLayout = findViewById(R.id.rl_whitenoise_ripple);
    rippleImage1 = findViewById(R.id.iv_whitenoise_ripple1);
    rippleImage2 = findViewById(R.id.iv_whitenoise_ripple2);
    rippleImage3 = findViewById(R.id.iv_whitenoise_ripple3);
    nameText = findViewById(R.id.tv_whitenoise_name);
    playButton = findViewById(R.id.iv_whitenoise_play);
    countdownText = findViewById(R.id.tv_whitenoise_countdown);
    countdownLayout = findViewById(R.id.ll_whitenoise_countdown);
    musicPager = (UltraCustomViewPager) findViewById(R.id.vp_white_noise);
    tabLayout = findViewById(R.id.ll_tab);
    sceneLayout = findViewById(R.id.ll_whitenoise_scene);
    labelLayout = findViewById(R.id.ll_whitenoise_lable);
    countLayout = findViewById(R.id.ll_whitenoise_count);
    countdownPauseLayout = findViewById(R.id.ll_whitenoise_countdown_pause);
    thirdPlayButton = findViewById(R.id.iv_whitenoise_play_thrid);
    thirdPauseButton = findViewById(R.id.iv_whitenoise_pause_thrid);
    thirdCancelButton = findViewById(R.id.iv_whitenoise_cancel_thrid);
    sceneText = findViewById(R.id.tv_whitenoise_scene);
    labelText = findViewById(R.id.tv_whitenoise_lable);
    countText = findViewById(R.id.tv_whitenoise_count);
    // 设置标语位置
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subtitleText.getLayoutParams();
    TypedValue typedValue = new TypedValue();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    int actionbarHeight = 0;
    if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
      actionbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
    }
    params.setMargins(DensityUtils.dpToPx(this, 26.0F), ResourceUtils.getStatusBarHeight(this) + actionbarHeight, DensityUtils.dpToPx(this, 26.0F), 0);
    subtitleText.setLayoutParams(params);
    ViewUtils.applyTouchEffect(playButton);
    ViewUtils.applyTouchEffect(thirdPlayButton);
    ViewUtils.applyTouchEffect(countdownPauseLayout);
    ViewUtils.applyTouchEffect(sceneLayout);
    ViewUtils.applyTouchEffect(labelLayout);
    ViewUtils.applyTouchEffect(countLayout);
    musicPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    // Infinite looping lets the user swipe past the last sound back to the first.
    musicPager.setInfiniteLoop(true);
    musicPager.setPageTransformer(true, new PageTransformer());
    currentMusicId = noiseManager.getCurrentMusicId(); //当前音乐id
    List<WhiteNoiseMusicInfoBean> items = noiseManager.getMusicList(); //音乐列表
    pagerAdapter = new NoisePagerAdapter(this);
    pagerAdapter.setData(items);
    musicPager.setAdapter(pagerAdapter); //设置音乐轮播adapter  以及数据
    // The pager starts on the sound whose id matches NoiseManager's current id; if none matches,
    // pos stays 0 and the first sound is selected. With an empty or null list, currentMusic stays
    // null and the play state is not refreshed here.
    if (items != null && items.size() > 0) {
      int pos = 0;
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i) != null && TextUtils.equals(items.get(i).getMusicId(), currentMusicId)) {
          pos = i;
          break;
        }
      }
      currentMusic = items.get(pos);//选择播放中的bean
      musicPager.setCurrentItem(pos); //选中的条目集合中的位置
      musicPager.refresh();
      refreshPlayState(); //根据 倒计时来选择界面 显示
    }
    // Each bottom-anchored control is raised by the navigation bar height, because the window
    // draws behind the bar (see onCreate).
    if (NavigationBarHelper.getInstance(this).isNavigationBarShown() == true) {
      int navigationbarheight = NavigationBarHelper.getInstance(this).getNavigationBarHeight();
      FrameLayout.LayoutParams tablayoutParams = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
      tablayoutParams.bottomMargin = tablayoutParams.bottomMargin + navigationbarheight;
      tabLayout.setLayoutParams(tablayoutParams);
      RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayButton.getLayoutParams();
      thirdLayoutParams.bottomMargin = thirdLayoutParams.bottomMargin + navigationbarheight;
      thirdPlayButton.setLayoutParams(thirdLayoutParams);
      RelativeLayout.LayoutParams countdownParams = (RelativeLayout.LayoutParams) countdownPauseLayout.getLayoutParams();
      countdownParams.bottomMargin = countdownParams.bottomMargin + navigationbarheight;
      countdownPauseLayout.setLayoutParams(countdownParams);
    }
  }

  /**
   * 刷新轮播指示器的样式和位置。
   */
  public void updateIndicator() {
    musicPager.initIndicator();
    com.tmall.ultraviewpager.IUltraIndicatorBuilder indicator = musicPager.getIndicator();
    indicator.setFocusColor(Color.parseColor("#E6FFFFFF")).setNormalColor(Color.parseColor("#66FFFFFF"))
        .setRadius((int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()))
        .setIndicatorPadding(DensityUtils.dpToPx(this, 10.0f));
    indicator.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); //设置指示器在屏幕中的位置
    // The indicator sits 115dp above the bottom plus one 12sp line for every label line beyond the
    // first; for example, when maxLineCount is 2 the indicator rises by one extra 12sp line,
    // keeping it clear of wrapped tab labels.
    int textHeight = DensityUtils.spToPx(this, 12) * (maxLineCount - 1);
    LogUtils.info("WhiteNoiseMainActivity", "maxLine=" + maxLineCount + ",textHeight=" + textHeight);
    // The navigation bar height is added again for the same reason as in initViews.
    if (NavigationBarHelper.getInstance(this).isNavigationBarShown()) {
      int navigationHeight = NavigationBarHelper.getInstance(this).getNavigationBarHeight();
      indicator.setMargin(0, 0, 0, DensityUtils.dpToPx(this, 115.0f) + navigationHeight + textHeight);
    } else {
      indicator.setMargin(0, 0, 0, DensityUtils.dpToPx(this, 115.0f) + textHeight);
    }
    indicator.build();
  }

  /**
   * Any touch other than a finger-up removes pending what=1 messages from uiHandler before the
   * event is dispatched normally.
   */
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      noiseManager.isPlaying();
    } else {
      cancelPendingUpdate();
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Chooses between two layouts from the remaining countdown: with time left, the large play
   * button and name are hidden and the countdown panel shows either the small play button (playing
   * or loading) or the pause panel; without time left, only the large button and the name are
   * shown. Any running loading spin is cleared first so a stale rotation never survives a state
   * change.
   */
  public void refreshPlayState() {
    long leftTime = noiseManager.getCountDownLeftTime();
    stopAnimation(playButton);
    stopAnimation(thirdPlayButton);
    if (leftTime > 0) {
      playButton.setVisibility(View.GONE);
      nameText.setVisibility(View.GONE);
      if (noiseManager.isPlaying() || noiseManager.isLoading()) {
        thirdPlayButton.setVisibility(View.VISIBLE);
        countdownPauseLayout.setVisibility(View.GONE);
      } else {
        thirdPlayButton.setVisibility(View.GONE);
        countdownPauseLayout.setVisibility(View.VISIBLE);
      }
      countdownLayout.setVisibility(View.VISIBLE);
      updateCountdownText(leftTime);
    } else {
      playButton.setVisibility(View.VISIBLE);
      nameText.setVisibility(View.VISIBLE);
      thirdPlayButton.setVisibility(View.GONE);
      countdownLayout.setVisibility(View.GONE);
      countdownPauseLayout.setVisibility(View.GONE);
    }
    // Icon choice is by state: playing shows the stop icon on both buttons; loading shows a
    // spinning loading icon on whichever button is visible; otherwise the large button shows the
    // start icon.
    if (noiseManager.isPlaying()) {
      playButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_noise_stop, null));
      thirdPlayButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_noise_stop, null));
    } else if (noiseManager.isLoading()) {
      if (playButton.getVisibility() == View.VISIBLE) {
        playButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.noise_loading, null));
        startLoadingAnimation(playButton);
      } else if (thirdPlayButton.getVisibility() == View.VISIBLE) {
        if (noiseManager.isLoading()) {
          thirdPlayButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.noise_loading, null));
          startLoadingAnimation(thirdPlayButton);
        } else {
          thirdPlayButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_noise_stop, null));
        }
      }
    } else {
      playButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.white_noise_start, null));
    }
  }

  /**
   * Loads the looping spin resource and forces a linear interpolator so the rotation speed stays
   * constant.
   */
  private void startLoadingAnimation(View v) {
    Animation anim = AnimationUtils.loadAnimation(this, R.anim.noise_loaing);
    anim.setInterpolator(new LinearInterpolator());
    if (anim != null) {
      v.startAnimation(anim);
    }
  }

  private void stopAnimation(View v) {
    v.clearAnimation();
  }

  /**
   * Splits milliseconds into hours, minutes and seconds by integer division, zero-pads each part
   * below 10 by prefixing a formatted 0, and drops the hour part when it is zero. For example,
   * 3,723,000 ms gives 1 h, 2 min, 3 s and shows as 01:02:03, while 125,000 ms gives 0 h, 2 min, 5
   * s and shows as 02:05.
   */
  public void updateCountdownText(long leftTimeMillis) {
    int left_hour = (int) (leftTimeMillis / 3600000L);
    int left_min = (int) ((leftTimeMillis - 3600000L * (long) left_hour) / 60000L);
    int left_sec = (int) ((leftTimeMillis - (long) left_hour * 60 * 60 * 1000 - (long) left_min * 60 * 1000) / 1000L);
    if (left_min == 60) {
      left_hour++;
      left_min = 0;
    }
    String left_hours = "";
    String left_mins = "";
    String left_secs = "";
    if (left_hour < 10) {
      left_hours = NumberFormatUtils.format(0) + NumberFormatUtils.format(left_hour);
    } else {
      left_hours = NumberFormatUtils.format(left_hour);
    }
    if (left_min < 10) {
      left_mins = NumberFormatUtils.format(0) + NumberFormatUtils.format(left_min);
    } else {
      left_mins = NumberFormatUtils.format(left_min);
    }
    if (left_sec < 10) {
      left_secs = NumberFormatUtils.format(0) + NumberFormatUtils.format(left_sec);
    } else {
      left_secs = NumberFormatUtils.format(left_sec);
    }
    String show_string = "";
    if (left_hour == 0) {
      show_string = left_mins + ":" + left_secs;
    } else {
      show_string = left_hours + ":" + left_mins + ":" + left_secs;
    }
    countdownText.setText(show_string);
  }

  /**
   * Only what=1 messages are removed here; the name, indicator and dialog messages keep their
   * schedules.
   */
  public void cancelPendingUpdate() {
    if (uiHandler != null) {
      uiHandler.removeMessages(1);
    }
  }

  /**
   * Removing any pending message first restarts the 3 second delay, so only the latest call hides
   * the name; the handler skips the hide animation while a countdown is running.
   */
  public void scheduleNameAnimation() {
    if (uiHandler != null) {
      uiHandler.removeMessages(2);
      uiHandler.sendEmptyMessageDelayed(2, 3000L); //3秒后隐藏音乐名称
    }
  }

  /**
   * Restarts the 10 second delay; when it expires the handler turns the carousel indicator off, so
   * it reappears only when updateIndicator builds it again.
   */
  public void scheduleAutoScroll() {
    if (uiHandler != null) {
      uiHandler.removeMessages(6);
      uiHandler.sendEmptyMessageDelayed(6, 10000L); //十秒后的回调
    }
  }

  public void setListeners() {
    sceneLayout.setOnClickListener(this);
    labelLayout.setOnClickListener(this);
    countLayout.setOnClickListener(this);
    playButton.setOnClickListener(this);
    countdownLayout.setOnClickListener(this);
    thirdPlayButton.setOnClickListener(this);
    thirdPauseButton.setOnClickListener(this);
    thirdCancelButton.setOnClickListener(this);
    // Only onPageScrollStateChanged does work; selection is read once the pager settles, so
    // intermediate pages passed during a fling are never sent.
    musicPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state: the settled page becomes the current sound and is
        // broadcast to the noise handler. currentMusicId keeps its old value if the adapter
        // returns null, so the broadcast then repeats the previous id.
        if (state == 0) {
          currentMusic = pagerAdapter.getMusicInfo(musicPager.getCurrentItem());
          if (currentMusic != null) {
            currentMusicId = currentMusic.getMusicId();
          }
          NoiseOperationBean noiseOperationBean = new NoiseOperationBean();
          noiseOperationBean.musicId = currentMusicId;
          noiseOperationBean.msgCode = 141;
          noiseOperationBean.msgFrom = 3;
          String operdatakey = new Gson().toJson(noiseOperationBean);
          Intent intent = new Intent("com.vivo.assistant.action.noise.handle");
          intent.putExtra("data", operdatakey);
          LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        } else if (state == 2) {
          NoiseStatistics.reportPageClick("情绪健康主页", "滑动", "", "");
        }
      }

      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      public void onPageSelected(int position) {
      }
    });
  }

  /**
   * Registering the state listener here, in onCreate, means label and countdown callbacks also
   * reach the activity while it is paused.
   */
  public void initContent() {
    //设置标签名称
    setTitle(noiseManager.getCurrentLabel());
    subtitleText.setText(NoiseStatistics.getSubtitle());
    noiseManager.setNoiseStateListener(this); //注册状态监听
  }

  /**
   * Builds 24 hour entries (0 to 23) and minutes in 5 minute steps: minuteOptions holds 0, 5, …,
   * 55 (12 entries) and minuteOptionsNonZero holds 5 to 55 (11 entries), because index j ≥ 1 is
   * copied to j − 1.
   */
  private void initTimeOptions() {
    hourOptions = new String[24];
    for (int i = 0; i < hourOptions.length; i++) {
      hourOptions[i] = NumberFormatUtils.format(i);
    }
    // 分钟按 5 分钟一档；不含 0 的一组用于小时为 0 的情况
    minuteOptions = new String[12];
    minuteOptionsNonZero = new String[11];
    for (int j = 0; j < minuteOptions.length; j++) {
      String min = NumberFormatUtils.format(j * 5);
      minuteOptions[j] = min;
      if (j != 0) {
        minuteOptionsNonZero[j - 1] = min;
      }
    }
  }

  /**
   * Resyncs everything that may have changed while another screen was on top: the sound name, the
   * carousel position, the play state, pending notices and the timer button's visibility.
   */
  protected void onResume() {
    super.onResume();
    LogUtils.info("WhiteNoiseMainActivity", "onResume");
    invalidateOptionsMenu();
    nameText.clearAnimation();
    WhiteNoiseMusicInfoBean musicInfo = noiseManager.getMusicInfo(noiseManager.getCurrentMusicId());
    if (musicInfo != null) {
      nameText.setText(musicInfo.getMusicName());
      scheduleNameAnimation();
    }
    // The tab labels' line counts are only known after layout, so the indicator is positioned from
    // this listener rather than directly; each layout change recomputes maxLineCount and restarts
    // the indicator hide timer.
    tabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LogUtils.info("WhiteNoiseMainActivity", "Count mScene=" + sceneText.getLineCount() + ",mLabel=" + labelText.getLineCount() + ",mTimer=" + countText.getLineCount());
        maxLineCount = Math.max(sceneText.getLineCount(), Math.max(labelText.getLineCount(), countText.getLineCount()));
        if (musicPager != null) {
          updateIndicator();
          scheduleAutoScroll();
        }
      }
    });
    noiseManager.isPlaying();
    // Pairs with onPause, which pauses pulseAnimator, so the animation continues from where it
    // stopped.
    if (null != pulseAnimator && pulseAnimator.isPaused()) {
      pulseAnimator.resume();
    }
    // Start of the visible period; onStop reports the elapsed time since this mark.
    resumeTime = SystemClock.elapsedRealtime();
    noiseManager.registerMusicPlayCallback(this);
    // If the current sound changed elsewhere, such as on the scene list, the adapter is rebuilt
    // from the fresh list and the pager jumps to the new sound, with the same fallback to index 0
    // as in initViews.
    if (!TextUtils.equals(currentMusicId, noiseManager.getCurrentMusicId())) {
      currentMusicId = noiseManager.getCurrentMusicId();
      List<WhiteNoiseMusicInfoBean> items = noiseManager.getMusicList();
      pagerAdapter = new NoisePagerAdapter(this);
      pagerAdapter.setData(items);
      musicPager.setAdapter(pagerAdapter);
      if (items != null && items.size() > 0) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
          if (items.get(i) != null && TextUtils.equals(items.get(i).getMusicId(), currentMusicId)) {
            pos = i;
            break;
          }
        }
        currentMusic = items.get(pos);
        musicPager.setCurrentItem(pos);
        musicPager.refresh();
        LogUtils.info("WhiteNoiseMainActivity", "initData setCurrentItem:" + pos);
      }
    }
    refreshPlayState(); //展示开始 还是停止按钮
    // Only one notice is handled per resume: a pending encourage record is requested (the answer
    // arrives in onResponse under code 18), and the auto stop notice is shown only when no
    // encourage card is pending.
    if (noiseManager.isShowEncourage()) {
      NoiseDataManager.getInstance().request(18, new LabelRequestBean());
    } else if (noiseManager.isShowAutoStopNotice()) {
      showAutoStopNotice();
    }
    // The timer button is hidden while a countdown is running, because the countdown panel then
    // offers the same dialog.
    if (noiseManager.getCountDownLeftTime() > 0) {
      countLayout.setVisibility(View.GONE);
      if (noiseManager.isPlaying()) {
        onCountDownActive();
      }
    } else {
      countLayout.setVisibility(View.VISIBLE);
      onCountDownInactive();
    }
    setTitle(noiseManager.getCurrentLabel());
  }

  /**
   * Unregistering here means playback callbacks stop while the screen is hidden; onResume
   * re-registers and refreshes the state, so nothing is lost.
   */
  protected void onPause() {
    super.onPause();
    onCountDownInactive();
    cancelPendingUpdate();
    if (null != pulseAnimator) {
      pulseAnimator.pause();
    }
    noiseManager.unregisterCallback(this);
  }

  protected void onStop() {
    // Visible duration is measured on the elapsedRealtime clock from the mark set in onResume, so
    // wall clock changes do not affect it.
    NoiseStatistics.reportPageDuration("情绪健康主页", SystemClock.elapsedRealtime() - resumeTime);
    DialogUtils.dismiss(encourageDialog);
    noiseManager.onPageStop();
    super.onStop();
  }

  /**
   * Clears every pending handler message so no delayed runnable touches views after destruction,
   * then detaches the data listener and releases every dialog this screen may have created.
   */
  public void onDestroy() {
    super.onDestroy();
    if (uiHandler != null) {
      uiHandler.removeCallbacksAndMessages(null);
    }
    NoiseDataManager.getInstance().removeListener(this);
    DialogUtils.release(autoStopDialog);
    DialogUtils.release(extraDialog);
    DialogUtils.release(encourageDialog);
    DialogUtils.release(timeDialog);
    DialogUtils.release(labelDialog);
    DialogUtils.release(stopCountDownDialog);
    cancelPendingUpdate();
  }

  /***
   * 点击事件
   * @param v
   */
  public void onClick(View v) {
    int id = v.getId();
    NoiseOperationBean noiseOperationBean;
    Intent intent;
    String operdatakey;
    if (id == R.id.ll_whitenoise_scene) { //选择场景
      intent = new Intent(this, NoiseListActivity.class);
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(268435456);
      startActivity(intent);
      //记录本次点击场景
      NoiseStatistics.reportPageClick("情绪健康主页", "场景", "场景选择页", "");
    } else if (id == R.id.ll_whitenoise_lable) {
      LabelRequestBean labelRequestBean = new LabelRequestBean();
      // The label list is fetched asynchronously; onResponse receives it under code 19 and opens
      // the label dialog.
      NoiseDataManager.getInstance().request(19, labelRequestBean);
      //记录此次标签点击情况
      NoiseStatistics.reportPageClick("情绪健康主页", "标签", "", "");
    } else if (id == R.id.ll_whitenoise_count) {//定时
      //加入模糊背景图片
      ThreadManager.getInstance().execute(blurTask, 1);
      //展示timeDialog
      showTimerDialog();
      //记录本次点击定时
      NoiseStatistics.reportPageClick("情绪健康主页", "定时", "", "");
    } else if (id == R.id.iv_whitenoise_play || id == R.id.iv_whitenoise_play_thrid || id == R.id.iv_whitenoise_pause_thrid) { //共用三个按钮
      noiseOperationBean = new NoiseOperationBean();
      noiseOperationBean.musicId = currentMusicId;
      noiseOperationBean.msgCode = 139;
      operdatakey = new Gson().toJson(noiseOperationBean);
      intent = new Intent("com.vivo.assistant.action.noise.handle");
      intent.putExtra("data", operdatakey);
      LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
      //记录本次点击 正在播放的情况是点击事件为暂停，未播放的情况点击为播放
      if (noiseManager.isPlaying()) {
        NoiseStatistics.reportPageClick("情绪健康主页", "暂停", "", "");
      } else {
        NoiseStatistics.reportPageClick("情绪健康主页", "播放", "", "");
      }
    } else if (id == R.id.ll_whitenoise_countdown) {
      // Tapping the running countdown opens the same timer dialog as the timer button, with the
      // same blurred background.
      ThreadManager.getInstance().execute(blurTask, 1);
      NoiseStatistics.reportPageClick("情绪健康主页", "定时", "", "");
      showTimerDialog();
    } else if (id == R.id.iv_whitenoise_cancel_thrid) {
      NoiseStatistics.reportPageClick("情绪健康主页", "关闭", "", "");
      showStopCountDownDialog();
    }
  }

  /**
   * Runs on the main looper, since it is created on the UI thread in onCreate, so every case may
   * touch views directly.
   */
  class MessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      Bundle bundle = msg.getData();
      LogUtils.info("WhiteNoiseMainActivity", "msg.what = " + msg.what);
      switch (msg.what) {
        case 0:
          // The blur can finish after the activity is closing; the guard keeps the bitmap away
          // from a dead window. If timeDialog has not been created yet, the bitmap is dropped.
          if ((!isDestroyed()) && !isFinishing()) {
            Bitmap bitmap = (Bitmap) bundle.getParcelable("bg_image");
            if (bitmap != null) {
              if (timeDialog != null) {
                Window window = timeDialog.getWindow();
                if (window != null) {
                  window.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                }
              }
              LogUtils.info("WhiteNoiseMainActivity", "MSG_UPDATE_BACKGROUND set bitmap");
            } else {
              LogUtils.info("WhiteNoiseMainActivity", "MSG_UPDATE_BACKGROUND set color");
            }
          }
          break;
        case 2: //音乐名称的隐藏
          // While a countdown is running the name is already hidden by refreshPlayState, so the
          // exit animation runs only without one.
          long leftTime = noiseManager.getCountDownLeftTime();
          if (leftTime <= 0) {
            Animation disAppearAnim = AnimationUtils.loadAnimation(WhiteNoiseMainActivity.this, R.anim.noisename_exit);
            nameText.startAnimation(disAppearAnim); //播放消失动画
          }
          break;
        case 4:  //关闭定时弹框
          // Sent by dismissTimerDialog 300 ms after its exit animation starts, so the window
          // closes only after the animation has finished.
          DialogUtils.dismiss(timeDialog);
          break;
        case 6: //轮播图十秒后的处理
          if (musicPager != null) {
            musicPager.disableIndicator();
          }
          break;
      }
    }

  }

  /**
   * Returns true once the dialog has been shown; any exception while building or showing it is
   * logged and yields false.
   */
  private boolean showTimerDialog() {
    if (hourOptions == null || hourOptions.length == 0) {
      initTimeOptions();
    }
    try {
      // The dialog is built once and reused; the hour and minute selection is reset only at that
      // first build, so later opens start from the last picked values.
      if (timeDialog == null) {
        selectedHour = 0;
        // The first build starts at hour 0 with the first non-zero minute, 5, matching the minute
        // wheel loaded with minuteOptionsNonZero below.
        selectedMinute = Integer.parseInt(minuteOptionsNonZero[0]);
        timeDialog = (NoisePickerDialog) new NoisePickerDialog.NoisePickerDialogBuilder(this)
            .setPositiveListener(new PickerDialog.DialogActionListener() { //确定按钮的点击监听
              public void onClick() {
                // The reported value is the chosen duration in milliseconds, the same figure as
                // countTime.
                NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "定时", "确定", String.valueOf((long) selectedHour * 3600000L + (long) selectedMinute * 60000L));
                NoiseOperationBean noiseOperationBean = new NoiseOperationBean();
                noiseOperationBean.musicId = currentMusicId;
                // For example, 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                noiseOperationBean.countTime = (1000L * 60 * (long) selectedMinute) + (1000L * 60 * 60 * (long) selectedHour);
                LogUtils.info("WhiteNoiseMainActivity", "noiseOperationBean.countTime = " + noiseOperationBean.countTime);
                noiseOperationBean.msgCode = 139;
                String operdatakey = new Gson().toJson(noiseOperationBean);
                Intent intent = new Intent("com.vivo.assistant.action.noise.handle");
                intent.putExtra("data", operdatakey);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                // The layout and menu are refreshed only when a duration was set; dismissal
                // happens in every case.
                if (noiseOperationBean.countTime > 0) { //显示定时情况  刷新下播放情况 以及menu
                  refreshPlayState();
                  invalidateOptionsMenu();
                }
                dismissTimerDialog();
              }
            }).setNegativeListener(new PickerDialog.DialogActionListener() { //取消按钮的点击监听
              public void onClick() {
                timeDialog.stopFling(); //停止轮盘滚动
                dismissTimerDialog();//隐藏Dialog
                NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "定时", "取消", "");
                LogUtils.info("WhiteNoiseMainActivity", "mTimeDialog stopFling");
              }
            }).setPickListener(new PickerDialog.DialogPickListener() { //轮盘选择监听 小时变化后要改变分钟轮盘的数据

              // Only a change on the first wheel swaps the minute list: moving from hour 0 to a
              // positive hour loads the list with 0 and selects 0; moving from a positive hour to
              // 0 loads the list without 0 and selects 5. This keeps hour 0 paired with the list
              // that has no 0 entry, and any other hour change leaves the minute wheel as it is.
              public void onPick(int whichWheel, String wheel1Value, String wheel2Value) {
                if (whichWheel == 1) {
                  selectedHour = Integer.parseInt(wheel2Value);
                  int wheel1s = Integer.parseInt(wheel1Value);
                  if (wheel1s == 0 && selectedHour > 0) {
                    //小时大于0 时分钟轮含0
                    timeDialog.setSecondWheelData(minuteOptions);
                    timeDialog.setSecondWheelSelection(minuteOptions[0]); //分钟轮 要显示0分
                    selectedMinute = Integer.parseInt(minuteOptions[0]);
                  } else if (wheel1s != 0 && selectedHour == 0) {
                    //小时为0 时分钟轮不含0
                    timeDialog.setSecondWheelData(minuteOptionsNonZero);
                    timeDialog.setSecondWheelSelection(minuteOptionsNonZero[0]);
                    selectedMinute = Integer.parseInt(minuteOptionsNonZero[0]);
                  }
                } else {
                  selectedMinute = Integer.parseInt(wheel2Value);
                }
              }
            }).setTitle("").setFirstWheelData(hourOptions).setFirstWheelUnit(getResources().getString(R.string.common_hour)).setSecondWheelData(minuteOptionsNonZero).setSecondWheelUnit(getResources().getString(R.string.common_minute)).setCyclic(false).setLayout(R.layout.wn_double_picker_dialog)
            .setStyle(R.style.dialog).setImmersive(true).build();

        // Whatever closes the dialog, the wheels stop flinging so no late pick event changes the
        // selection after it is gone.
        timeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          public void onDismiss(DialogInterface dialog) {
            if (timeDialog != null) {
              timeDialog.stopFling();
            }
          }
        });
        // Fades the mask and the content in over 300 ms while the content grows from half size to
        // full over 450 ms on an overshooting curve.
        timeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
          public void onShow(DialogInterface dialog) {
            View maskView = timeDialog.getMaskView();
            View contentPanelView = timeDialog.getContentPanel();
            if (maskView != null && contentPanelView != null) {
              ObjectAnimator maskAlphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", new float[]{0, 1});
              maskAlphaAnim.setDuration(300L);
              ObjectAnimator contentPanelAlphaAnim = ObjectAnimator.ofFloat(contentPanelView, "alpha", new float[]{0, 1});
              ObjectAnimator contentPanelScaleXAnim = ObjectAnimator.ofFloat(contentPanelView, "scaleX", new float[]{0.5f, 1.0f});
              ObjectAnimator contentPanelScaleYAnim = ObjectAnimator.ofFloat(contentPanelView, "scaleY", new float[]{0.5f, 1.0f});
              contentPanelAlphaAnim.setDuration(300L);
              contentPanelScaleXAnim.setDuration(450L);
              contentPanelScaleYAnim.setDuration(450L);
              contentPanelScaleXAnim.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.312f, 1.0f));
              contentPanelScaleYAnim.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.312f, 1.0f));
              timerShowAnimatorSet.play(maskAlphaAnim).with(contentPanelAlphaAnim).with(contentPanelScaleXAnim).with(contentPanelScaleYAnim);
              timerShowAnimatorSet.start();
            }
            NoiseStatistics.reportDialogShow("EMOTIONAL_WELLBEING", "情绪健康主页", "定时");
          }
        });
        // Outside taps are ignored so the dialog closes only through its buttons, which run the
        // exit animation.
        timeDialog.setCanceledOnTouchOutside(false);
      }
      DialogUtils.show(this, timeDialog);
      // The bottom margin is set after show, once the dialog's window and views exist.
      timeDialog.setBottomMargin(DensityUtils.dpToPx(this, 30.0f)); //设置盒子的 距离屏幕底部的边距
      NoiseStatistics.setupDialog(this, timeDialog);
      return true;
    } catch (Exception e) {
      LogUtils.exception("WhiteNoiseMainActivity", "showTimeDialog", e);
    }

    return false;
  }
  /**
   * Requires timeDialog to be non-null; it is only called from the dialog's own buttons. The mask
   * and content fade over 300 ms while the content shrinks to 75%; without those views the dialog
   * is dismissed at once.
   */
  private void dismissTimerDialog() {
    View maskView = timeDialog.getMaskView();
    View contentPanelView = timeDialog.getContentPanel();
    if (maskView != null && contentPanelView != null) {
      ObjectAnimator maskAlphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", new float[]{1, 0});
      maskAlphaAnim.setDuration(300L);
      ObjectAnimator contentPanelAlphaAnim = ObjectAnimator.ofFloat(contentPanelView, "alpha", new float[]{1, 0});
      ObjectAnimator contentPanelScaleXAnim = ObjectAnimator.ofFloat(contentPanelView, "scaleX", new float[]{1.0f, 0.75f});
      ObjectAnimator contentPanelScaleYAnim = ObjectAnimator.ofFloat(contentPanelView, "scaleY", new float[]{1.0f, 0.75f});
      contentPanelAlphaAnim.setDuration(300L);
      contentPanelScaleXAnim.setDuration(300L);
      contentPanelScaleYAnim.setDuration(300L);
      timerHideAnimatorSet.play(maskAlphaAnim).with(contentPanelAlphaAnim).with(contentPanelScaleXAnim).with(contentPanelScaleYAnim);
      timerHideAnimatorSet.start();
      if (uiHandler != null) {
        uiHandler.removeMessages(4);
        // Any earlier pending dismissal is dropped so one close always waits the full 300 ms.
        uiHandler.sendEmptyMessageDelayed(4, 300L);
      }
    } else {
      DialogUtils.dismiss(timeDialog);
    }
  }

  /**
   * Brings the large play button back from half size and transparent over 500 ms, used when the
   * countdown ends and the button reappears.
   */
  private void playShowAnimation() {
    if (playButton != null) {
      ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
          playButton, "alpha", new float[]{0.0f, 1.0f});
      ObjectAnimator scaleXAnimator =
          ObjectAnimator.ofFloat(playButton, "scaleX", new float[]{0.5f, 1.0f});
      ObjectAnimator scaleYAnimator =
          ObjectAnimator.ofFloat(playButton, "scaleY", new float[]{0.5f, 1.0f});
      scaleXAnimator.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.312F, 1.0F));
      scaleYAnimator.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.312F, 1.0F));
      alphaAnimator.setDuration(500L);
      scaleXAnimator.setDuration(500L);
      scaleYAnimator.setDuration(500L);
      playShowAnimatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator);
      playShowAnimatorSet.start();
    }

  }

  /**
   * Shows a single-choice list with the current label preselected; a missing list or an empty
   * current label only logs a warning and shows nothing.
   */
  private void showLabelDialog(List<LabelBean> items, String labelName) {
    if (items == null || items.size() == 0 || TextUtils.isEmpty(labelName)) {
      LogUtils.warn("WhiteNoiseMainActivity", "showLableDialog error items:" + items + ",currentLable:" + labelName);
    } else {
      final String[] labelNames = new String[items.size()];
      int idx = 0;
      // The preselected index is the last entry whose name matches; with no match it stays 0.
      for (int i = 0; i < items.size(); i++) {
        labelNames[i] = items.get(i).getName();
        if (TextUtils.equals(labelName, labelNames[i])) {
          idx = i;
        }
      }
      // A previous label dialog is released before building a new one, because each call creates a
      // fresh dialog from the latest list.
      DialogUtils.release(labelDialog);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setSingleChoiceItems(labelNames, idx, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          selectedLabel = labelNames[which];
        }
      });
      builder.setPositiveButton(ResourceUtils.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // Confirming applies the label only when a choice exists and differs from the label the
          // dialog opened with; confirming the same label does nothing.
          if (!TextUtils.isEmpty(selectedLabel) && !TextUtils.equals(labelName, selectedLabel)) {
            //设置新的标签
            setTitle(selectedLabel);
            noiseManager.setCurrentLabel(selectedLabel);
            LabelRequestBean labelRequestBean = new LabelRequestBean();
            if (currentMusic != null) {
              labelRequestBean.setMusicId(currentMusic.getMusicId());
            }
            labelRequestBean.setLabelName(selectedLabel);
            NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "标签", "确定", "");
          }
        }
      });
      builder.setNegativeButton(ResourceUtils.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "标签", "取消", "");
        }
      });
      labelDialog = builder.create();
      labelDialog.setTitle(ResourceUtils.getString(R.string.noise_label));
      labelDialog.setOnShowListener(new DialogInterface.OnShowListener() {
        public void onShow(DialogInterface dialog) {
          NoiseStatistics.reportDialogShow("EMOTIONAL_WELLBEING", "情绪健康主页", "标签");
        }
      });
      labelDialog.setCanceledOnTouchOutside(true);
      // selectedLabel is reset to the opening label so a choice left over from an earlier dialog
      // cannot be applied.
      selectedLabel = labelName;
      DialogUtils.show(this, labelDialog);
    }
  }

  /**
   * Asks before ending the countdown; the dialog is built on first use and then reused, and any
   * failure while building or showing it is only logged.
   */
  public void showStopCountDownDialog() {
    try {
      if (stopCountDownDialog == null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_tips);
        builder.setMessage(getApplicationContext().getResources().getString(R.string.noise_end_timing));
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            DialogUtils.dismiss(stopCountDownDialog);
            NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "结束定时模式", "取消", "");
          }
        });
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            DialogUtils.dismiss(stopCountDownDialog);
            NoiseOperationBean noiseOperationBean = new NoiseOperationBean();
            noiseOperationBean.msgCode = 142;
            String operdatakey = new Gson().toJson(noiseOperationBean);
            Intent intent = new Intent("com.vivo.assistant.action.noise.handle");
            intent.putExtra("data", operdatakey);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            // The local layout is switched back to the no-countdown state immediately rather than
            // waiting for a callback: the timer button returns, the pause panel hides and the play
            // button animates in.
            countLayout.setVisibility(View.VISIBLE);
            countdownPauseLayout.setVisibility(View.GONE);
            onCountDownInactive();
            playShowAnimation();
            musicPager.refresh();
            invalidateOptionsMenu();
            cancelPendingUpdate();
            nameText.clearAnimation();
            // The sound name is shown again and rescheduled to fade after 3 seconds, and the
            // indicator is rebuilt, as in onResume.
            WhiteNoiseMusicInfoBean musicInfo = noiseManager.getMusicInfo(noiseManager.getCurrentMusicId());
            if (musicInfo != null) {
              nameText.setText(musicInfo.getMusicName());
              scheduleNameAnimation();
            }
            if (musicPager != null) {
              updateIndicator();
              scheduleAutoScroll();
            }
            NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "结束定时模式", "确认", "");
          }
        });
        stopCountDownDialog = builder.create();
        stopCountDownDialog.setOnShowListener(new DialogInterface.OnShowListener() {
          public void onShow(DialogInterface dialog) {
            NoiseStatistics.reportDialogShow("EMOTIONAL_WELLBEING", "情绪健康主页", "结束定时模式");
          }
        });
      }
      DialogUtils.show(this, stopCountDownDialog);
    } catch (Exception e) {
      LogUtils.error("WhiteNoiseMainActivity", "showStopCountDownDialog happen error:" + e.getMessage());
    }
  }

  /**
   * Any playback start refreshes the buttons and menu; the timer button is hidden only when the
   * reported left time is positive and is never shown here.
   */
  public void onMusicPlay(String curMusicId, long leftTime, int type) {
    refreshPlayState();
    invalidateOptionsMenu();
    if (leftTime > 0) {
      countLayout.setVisibility(View.GONE);
    }
  }

  public void onMusicLoading(String musicId) {
    refreshPlayState();
  }

  /**
   * Ripple animations are paused only while a countdown is running; the pause panel replaces the
   * small play button in that case.
   */
  public void onMusicPause(String musicId) {
    LogUtils.error("WhiteNoiseMainActivity", "onMusicPause(String musicId)");
    refreshPlayState();
    cancelPendingUpdate();
    if (rippleLayout != null && rippleAnimatorOne != null && rippleAnimatorTwo != null && rippleAnimatorThree != null && noiseManager.getCountDownLeftTime() > 0) {
      rippleAnimatorOne.pause();
      rippleAnimatorTwo.pause();
      rippleAnimatorThree.pause();
    }
    thirdPlayButton.setVisibility(View.GONE);
    if (noiseManager.getCountDownLeftTime() > 0) {
      countdownPauseLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns the screen to the no-countdown layout; a pending encourage card is shown straight from
   * NoiseManager's record instead of requesting it as onResume does.
   */
  public void onMusicStop() {

    refreshPlayState();
    invalidateOptionsMenu();
    if (noiseManager.isShowEncourage()) {
      NoiseEncourageRecord mEncourageRecord = NoiseManager.getInstance().getEncourageRecord();
      showEncourageCard(mEncourageRecord.getLabelName(), mEncourageRecord.getStartTime(), mEncourageRecord.getEndTime(), mEncourageRecord.getUseTime());
    }
    countLayout.setVisibility(View.VISIBLE);
    onCountDownInactive();
    thirdPlayButton.setVisibility(View.GONE);
    countdownPauseLayout.setVisibility(View.GONE);
  }

  /**
   * For any type other than 3, the pager is moved to the reported sound (falling back to index 0
   * when no id matches); for every type, the current id, the sound name and the indicator are
   * refreshed.
   */
  public void onMusicSlide(String musicId, int type) {
    if (type != 3) {
      List<WhiteNoiseMusicInfoBean> items = noiseManager.getMusicList();
      if (items != null && items.size() > 0) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
          if (items.get(i) != null && TextUtils.equals(items.get(i).getMusicId(), musicId)) {
            pos = i;
            break;
          }
        }
        currentMusic = items.get(pos);
        musicPager.setCurrentItem(pos);
        musicPager.refresh();
      }
    }
    // The id is taken from NoiseManager rather than the musicId argument, so it matches the name
    // shown just below.
    currentMusicId = noiseManager.getCurrentMusicId();
    nameText.clearAnimation();
    WhiteNoiseMusicInfoBean musicInfo = noiseManager.getMusicInfo(noiseManager.getCurrentMusicId());
    if (musicInfo != null) {
      nameText.setText(musicInfo.getMusicName());
      scheduleNameAnimation();
    }
    if (musicPager != null) {
      updateIndicator();
      scheduleAutoScroll();
    }
  }

  @Override
  public boolean onMuiscPre(NoiseOperationBean bean) {
    return true;
  }

  public void onCountDownActive() {
  }

  public void onCountDownInactive() {
  }

  /**
   * Non-positive values leave the current countdown text unchanged.
   */
  public void onCountDownStart(long leftTime) {
    if (leftTime > 0) {
      updateCountdownText(leftTime);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }

  /**
   * Empty or null names are ignored so the title is never blanked.
   */
  public void onLabelUpdate(String labelName) {
    if (TextUtils.isEmpty(labelName)) {
      return;
    }
    setTitle(labelName);
  }

  /**
   * A null response is logged and ignored. Code 18 shows the encourage card only when the request
   * succeeded (code 0) and returned a record, and then clears the pending flag; code 19 opens the
   * label dialog with the returned list.
   */
  public void onResponse(int requestCode, NoiseResponseBean response) {
    LogUtils.info("WhiteNoiseMainActivity", "requestCode = " + requestCode);
    if (response == null) {
      LogUtils.info("WhiteNoiseMainActivity", "response is null ");
      return;
    }
    switch (requestCode) {
      case 18:
        if (response.getCode() == 0) {
          NoiseEncourageRecord encourageRecord;
          LabelRequestBean labelRequestBean = new LabelRequestBean();
          encourageRecord = response.getEncourageRecord();
          if (encourageRecord != null) {
            LogUtils.info("WhiteNoiseMainActivity", "mEncourageRecord= " + response.getEncourageRecord().getLabelName());
            showEncourageCard(encourageRecord.getLabelName(), encourageRecord.getStartTime(), encourageRecord.getEndTime(), encourageRecord.getUseTime());
            NoiseManager.getInstance().setShowEncourage(false);
          }
        }
        break;
      case 19:
        List<LabelBean> labelList = response.getLabelList();
        showLabelDialog(labelList, noiseManager.getCurrentLabel());
        break;
    }
  }

  /**
   * Builds a new card on every call with the session period, the total time and the label; the
   * card is sized to 80% of the screen width after it is shown, because the window layout takes
   * effect only once the dialog exists.
   */
  public void showEncourageCard(String labelName, long startTime, long endTime, long duration) {
    LogUtils.info("WhiteNoiseMainActivity", "showEncourageCard labelName = " + labelName + ", startDate = " + startTime + ",endDate=" + endTime + ",useTime=" + duration);
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ecouragedialogBg);
    LayoutInflater inflater = LayoutInflater.from(this);
    View encourageDialogView = inflater.inflate(R.layout.view_encourage_card, null);
    TextView timingText = encourageDialogView.findViewById(R.id.timing_time);
    TextView totalText = encourageDialogView.findViewById(R.id.totalTime);
    TextView labelText = encourageDialogView.findViewById(R.id.label_name);
    ImageView encompage_close = encourageDialogView.findViewById(R.id.encourage_close);
    if (encompage_close != null) {
      encompage_close.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (encourageDialog != null) {
            encourageDialog.dismiss();
          }
        }
      });
    }
    String time1 = DateFormatUtils.formatTime(startTime, "MM/dd");
    String startTimeFormat = DateFormatUtils.formatTime(startTime, "HH:mm");
    String time2 = DateFormatUtils.formatTime(endTime, "MM/dd");
    String endTimeFormat = DateFormatUtils.formatTime(endTime, "HH:mm");
    StringBuilder date = new StringBuilder();
    // Dates are compared as MM/dd strings: on the same day the period reads MM/dd HH:mm-HH:mm, and
    // across days both ends carry their date.
    if (TextUtils.equals(time1, time2)) {
      date.append(DateFormatUtils.formatByPattern("MM/dd HH:mm", startTime));
      date.append(String.format("%s", "-"));
      date.append(DateFormatUtils.formatByPattern("HH:mm", endTime));
    } else {
      date.append(DateFormatUtils.formatByPattern("MM/dd HH:mm", startTime));
      date.append(String.format("%s", "-"));
      date.append(DateFormatUtils.formatByPattern("MM/dd HH:mm", endTime));
    }
    timingText.setText(date.toString());
    date.setLength(0);
    // The duration is converted from milliseconds to whole seconds before formatting, for example
    // 5,400,000 ms becomes 5400 seconds.
    String totalFormat = DateFormatUtils.formatDuration((int) (duration / 1000));
    totalText.setText(totalFormat);
    labelText.setText(ResourceUtils.formatString(R.string.noise_complete, new StringBuilder().append("\"").append(labelName).append("\"").toString()));
    builder.setView(encourageDialogView);
    encourageDialog = builder.create();
    encourageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      public void onShow(DialogInterface dialogInterface) {
        // Clearing the flag on show means a later onResume or onMusicStop does not repeat a card
        // that was already displayed.
        NoiseManager.getInstance().setShowEncourage(false);
        NoiseStatistics.reportDialogShow("EMOTIONAL_WELLBEING", "情绪健康主页", "鼓励");
      }
    });
    encourageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      public void onDismiss(DialogInterface dialog) {

        NoiseStatistics.reportDialogClick("EMOTIONAL_WELLBEING", "情绪健康主页", "鼓励", "关闭", "");
      }
    });
    DialogUtils.show(this, encourageDialog);
    // For example, a 1080 px wide screen gives an 864 px card; the height wraps its content.
    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
    Window dialogWindow = encourageDialog.getWindow();
    dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

  }

  /**
   * Built once and reused; clearing the flag when it shows keeps onResume from showing it again on
   * the next visit.
   */
  public void showAutoStopNotice() {
    if (autoStopDialog == null) {
      autoStopDialog = new AlertDialog.Builder(this)
          .setNegativeButton(R.string.has_known, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
              DialogUtils.dismiss(autoStopDialog);
            }
          }).create();
      autoStopDialog.setOnShowListener(new DialogInterface.OnShowListener() {
        public void onShow(DialogInterface dialog) {
          NoiseManager.getInstance().setShowAutoStopNotice(false);
        }
      });

      autoStopDialog.setTitle(getString(R.string.dialog_title_tips));
      // The number 90, formatted through NumberFormatUtils, fills the placeholder in the notice
      // text.
      autoStopDialog.setMessage(getString(R.string.noise_auto_stop_notify, NumberFormatUtils.format(90)));
    }
    DialogUtils.show(this, autoStopDialog);
  }

  /**
   * Holds the activity only weakly, so a queued blur task does not keep a closed activity in
   * memory; it returns its result through the activity's uiHandler as a what=0 message.
   */
  public static class BlurTask implements Runnable {
    private WeakReference<WhiteNoiseMainActivity> activityRef;

    public BlurTask(WhiteNoiseMainActivity activity) {
      activityRef = new WeakReference<WhiteNoiseMainActivity>(activity);
    }

    @Override
    public void run() {
      try {
        Bitmap blurView = null;
        WhiteNoiseMainActivity activity = activityRef.get();
        if (activity != null && activity.getWindow() != null) {
          View decorView = activity.getWindow().getDecorView();
          // Destroying and rebuilding the drawing cache forces a capture of the current frame
          // instead of an older cached bitmap.
          decorView.setDrawingCacheEnabled(true);
          decorView.destroyDrawingCache();
          decorView.buildDrawingCache();
          Bitmap bitmap = decorView.getDrawingCache();
          if (bitmap != null) {
            blurView = BlurBackground.with(activity).source(bitmap).radius(20).blur();
          }
          // The message is sent even when no bitmap was captured or blurred; the handler then logs
          // it and leaves the dialog background unchanged.
          if (activity.uiHandler != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bg_image", blurView);
            message.what = 0;
            message.setData(bundle);
            activity.uiHandler.sendMessage(message);
          }
        }
      } catch (Exception e) {
        LogUtils.exception("WhiteNoiseMainActivity", "run ", e);
      }
    }
  }
}
