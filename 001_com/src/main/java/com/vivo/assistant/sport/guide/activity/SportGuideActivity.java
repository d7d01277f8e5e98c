/*
 * Runs a two-panel sport goal guide: a person widget shown first, and a target widget that
 * replaces it when the person widget signals next. Back navigation slides the person widget in
 * again, but only once the target widget agrees to go back. Setup runs views, then listeners, then
 * intent data, because the listeners and initData both use the widgets found in initViews. The
 * guide key, operation key and source come from the launch intent and are forwarded to the target
 * widget. When a source is present, page switches, back steps and onStop report the time since
 * pageStartTime under a page label and then restart that clock.
 */
package com.vivo.assistant.sport.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.listener.SportGuideListener;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.guide.view.SportGuidePersonWidget;
import com.vivo.assistant.sport.guide.view.SportGuideTargetWidget;
import com.vivo.assistant.thread.ThreadManager;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.os.mvp.BaseActivity;

public class SportGuideActivity
  extends BaseActivity
{
  private SportGuidePersonWidget personWidget;
  private Animation hideAnim;
  private Animation showAnim;
  private SportGuideTargetWidget targetWidget;
  /**
   * Chooses between the walking and running labels; any value other than "sport_guide_walk" counts
   * as running.
   */
  private String guideKey = "sport_guide_walk";
  private String operationKey;
  /**
   * Source taken from the "src" extra; while it is null or empty, no page durations are reported
   * anywhere.
   */
  private String source;
  private long createTime = 0L;
  /**
   * The elapsedRealtime stamp taken when the current page began. Every report subtracts it and
   * then resets it, so consecutive durations do not overlap. For example, onResume at 10000 ms
   * followed by a switch at 14500 ms reports 4500 ms.
   */
  private long pageStartTime = 0L;

  private void bindListeners()
  {
    this.personWidget.setSportGuideListener(new SportGuideListener()
    {
      @Override
      public void onNext()
      {
        // Any running transition is cancelled before fresh ones are loaded, so the two fields
        // always hold the animations attached to the widgets.
        SportFormatter.cancelAnimation(SportGuideActivity.this.hideAnim);
        SportFormatter.cancelAnimation(SportGuideActivity.this.showAnim);
        SportGuideActivity.this.hideAnim = AnimationUtils.loadAnimation(SportGuideActivity.this, R.anim.right_left_exit);
        SportGuideActivity.this.showAnim = AnimationUtils.loadAnimation(SportGuideActivity.this, R.anim.right_left_enter);
        SportGuideActivity.this.personWidget.setAnimation(SportGuideActivity.this.hideAnim);
        // 8 and 0 are View.GONE and View.VISIBLE, so the person panel is hidden and the target
        // panel is shown.
        SportGuideActivity.this.personWidget.setVisibility(8);
        SportGuideActivity.this.targetWidget.setVisibility(0);
        SportGuideActivity.this.targetWidget.setAnimation(SportGuideActivity.this.showAnim);
        // The target panel is filled from what was entered on the person panel.
        SportGuideActivity.this.targetWidget.setData(SportGuideActivity.this.personWidget.getSportGuideInfo());
        if (!TextUtils.isEmpty(SportGuideActivity.this.source))
        {
          if (SportGuideActivity.this.personWidget.getVisibility() == 0)
          {
            if (TextUtils.equals(SportGuideActivity.this.guideKey, "sport_guide_walk"))
            {
              SportFormatter.reportPageDuration(SportGuideActivity.this.source, "步行目标页", SystemClock.elapsedRealtime() - SportGuideActivity.this.pageStartTime);
              SportGuideActivity.this.pageStartTime = SystemClock.elapsedRealtime();
              return;
            }
            SportFormatter.reportPageDuration(SportGuideActivity.this.source, "跑步目标页", SystemClock.elapsedRealtime() - SportGuideActivity.this.pageStartTime);
            SportGuideActivity.this.pageStartTime = SystemClock.elapsedRealtime();
            return;
          }
          SportFormatter.reportPageDuration(SportGuideActivity.this.source, "个人设置页", SystemClock.elapsedRealtime() - SportGuideActivity.this.pageStartTime);
          SportGuideActivity.this.pageStartTime = SystemClock.elapsedRealtime();
        }
      }
    });
    this.targetWidget.setSportGuideListener(new SportGuideListener()
    {
      @Override
      public void onNext()
      {
        // Only the target widget's first step is reported here; later steps produce no report from
        // this listener.
        if ((!TextUtils.isEmpty(SportGuideActivity.this.source)) && (SportGuideActivity.this.targetWidget.isFirstStep()))
        {
          if (TextUtils.equals(SportGuideActivity.this.guideKey, "sport_guide_walk"))
          {
            SportFormatter.reportPageDuration(SportGuideActivity.this.source, "步行目标页", SystemClock.elapsedRealtime() - SportGuideActivity.this.pageStartTime);
            SportGuideActivity.this.pageStartTime = SystemClock.elapsedRealtime();
            return;
          }
          SportFormatter.reportPageDuration(SportGuideActivity.this.source, "跑步目标页", SystemClock.elapsedRealtime() - SportGuideActivity.this.pageStartTime);
          SportGuideActivity.this.pageStartTime = SystemClock.elapsedRealtime();
        }
      }
    });
  }

  private void initData()
  {
    this.guideKey = getIntent().getStringExtra("sport_guide_key");
    this.operationKey = getIntent().getStringExtra("sport_guide_operation_key");
    LogUtils.d("SportGuideActivity", "initData " + this.guideKey);
    // A missing or empty extra falls back to walking, replacing the null that getStringExtra
    // returned.
    if (TextUtils.isEmpty(this.guideKey)) {
      this.guideKey = "sport_guide_walk";
    }
    this.source = getIntent().getStringExtra("src");
    // initData must run after initViews because it writes into targetWidget.
    this.targetWidget.setSourceArgs(this.source, this.guideKey, this.operationKey);
  }

  private void initViews()
  {
    this.personWidget = ((SportGuidePersonWidget)findViewById(R.id.guide_person));
    this.targetWidget = ((SportGuideTargetWidget)findViewById(R.id.guide_target));
    // Sends the toolbar back button through onBackPressed, so it follows the same panel logic as
    // the system back key.
    showBackBtn(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        SportGuideActivity.this.onBackPressed();
      }
    });
  }

  @Override
  public void onBackPressed()
  {
    // While the target panel is visible, back never leaves the activity: it either returns to the
    // person panel or stays put. The default back behaviour runs only when the target panel is not
    // visible.
    if (this.targetWidget.getVisibility() == 0)
    {
      // handleBack decides whether the target widget hands control back to the person panel. When
      // it returns true, the panels swap using the left-to-right animations, the reverse of the
      // forward transition.
      if (this.targetWidget.handleBack())
      {
        SportFormatter.cancelAnimation(this.hideAnim);
        SportFormatter.cancelAnimation(this.showAnim);
        this.hideAnim = AnimationUtils.loadAnimation(this, R.anim.left_right_enter);
        this.showAnim = AnimationUtils.loadAnimation(this, R.anim.left_right_exit);
        this.personWidget.setVisibility(0);
        this.personWidget.setAnimation(this.hideAnim);
        this.targetWidget.setAnimation(this.showAnim);
        this.targetWidget.setVisibility(8);
        if (!TextUtils.isEmpty(this.source)) {
          if (TextUtils.equals(this.guideKey, "sport_guide_walk"))
          {
            SportFormatter.reportPageDuration(this.source, "步行目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
            this.pageStartTime = SystemClock.elapsedRealtime();
          }
          else
          {
            SportFormatter.reportPageDuration(this.source, "跑步目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
            this.pageStartTime = SystemClock.elapsedRealtime();
          }
        }
      }
      else
      {
        LogUtils.d("SportGuideActivity", "onBackPressed target cannot back");
        if (!TextUtils.isEmpty(this.source)) {
          if (TextUtils.equals(this.guideKey, "sport_guide_walk"))
          {
            SportFormatter.reportPageDuration(this.source, "跑步目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
            this.pageStartTime = SystemClock.elapsedRealtime();
          }
          else
          {
            SportFormatter.reportPageDuration(this.source, "步行目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
            this.pageStartTime = SystemClock.elapsedRealtime();
          }
        }
      }
    }
    else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_sport_guide);
    initViews();
    bindListeners();
    initData();
    // The broadcast is sent through ThreadManager rather than inline, and it reaches only
    // receivers registered with LocalBroadcastManager in this process.
    ThreadManager.getInstance().execute(new Runnable()
    {
      @Override
      public void run()
      {
        LocalBroadcastManager.getInstance(SportGuideActivity.this).sendBroadcast(new Intent("com.vivo.assistant.action.upgrade.cancel.notify"));
      }
    }, 1);
    this.createTime = SystemClock.elapsedRealtime();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The widgets are released and reset after the superclass call, then any leftover transitions
    // are cancelled.
    this.personWidget.release();
    this.targetWidget.reset();
    SportFormatter.cancelAnimation(this.hideAnim);
    SportFormatter.cancelAnimation(this.showAnim);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Restarts the clock on every return to the foreground, so the time spent away, already closed
    // off by onStop, is not counted toward the next report.
    this.pageStartTime = SystemClock.elapsedRealtime();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    // Closes the timing of the page being left. The label depends on which panel is visible and,
    // for the target panel, on whether it is at its first step and which guide key is active.
    if (!TextUtils.isEmpty(this.source))
    {
      if (this.targetWidget.getVisibility() == 0)
      {
        if (this.targetWidget.isFirstStep())
        {
          if (TextUtils.equals(this.guideKey, "sport_guide_walk"))
          {
            SportFormatter.reportPageDuration(this.source, "步行目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
            this.pageStartTime = SystemClock.elapsedRealtime();
          }
          else
          {
            SportFormatter.reportPageDuration(this.source, "跑步目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
            this.pageStartTime = SystemClock.elapsedRealtime();
          }
        }
        else if (TextUtils.equals(this.guideKey, "sport_guide_walk"))
        {
          SportFormatter.reportPageDuration(this.source, "跑步目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
          this.pageStartTime = SystemClock.elapsedRealtime();
        }
        else
        {
          SportFormatter.reportPageDuration(this.source, "步行目标页", SystemClock.elapsedRealtime() - this.pageStartTime);
          this.pageStartTime = SystemClock.elapsedRealtime();
        }
        return;
      }
      // With the target panel hidden, the person panel is the page being left.
      SportFormatter.reportPageDuration(this.source, "个人设置页", SystemClock.elapsedRealtime() - this.pageStartTime);
      this.pageStartTime = SystemClock.elapsedRealtime();
    }
  }
}
