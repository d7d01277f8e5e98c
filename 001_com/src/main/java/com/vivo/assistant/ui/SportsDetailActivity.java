/*
 * Shows the details of one run or ride. onCreate sets up a full-screen window with no title,
 * creates a SportsDetailController with a callback and starts the map view's lifecycle. It then
 * binds the views, configures the action buttons and asks the controller for the detail bean. The
 * controller's jump bean decides which buttons appear and whether run or riding labels are used.
 * showDetail fills the bound views from a detail bean, and the lifecycle methods forward resume,
 * pause and destroy to the map view and the controller.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.services.scene.sport.SportsDetailController;
import com.vivo.assistant.share.ShareActivity;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.ImageLoader;

/**
 * 运动详情，显示图标
 */

public class SportsDetailActivity extends ShareActivity{
    SportsDetailController controller;
    SportDetailMapView mapView;
    private ImageView userIconView;
    private TextView userNameText;
    private TextView kilometersText;
    private TextView timeText;
    private TextView fastSpeedText;
    private TextView slowSpeedText;
    private TextView middleSpeedText;
    private TextView durationText;
    private TextView middleSpeedTitleText;
    private TextView energyText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_sports_detail_layout);
        controller=new SportsDetailController(this,new SportsDetailControllerCallback(this));
        mapView=(SportDetailMapView)findViewById(R.id.sport_detail_map_view);
        // The map view needs the activity's lifecycle calls, starting here with the saved state;
        // onResume, onPause and onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);
        mapView.setOnMapListener(new MapListener(this));
        // Views are bound and listeners attached before the detail request below, so the fields
        // that showDetail writes are already set.
        bindViews();
        initActionViews();
        controller.getSportsDetailBean();
        setSportType(controller.getJumpBean().getSportType());
    }
    /**
     * 初始化当前页面的控件
     */
    private void initActionViews(){
        // Activity type 0 shows the end-of-sport page with done, share and stretch actions. Any
        // other type shows the record page with back and share icons in the title bar.
        if(controller.getJumpBean().getActivtyType()==0){
            ((TextView)findViewById(R.id.sport_detail_title)).setText(R.string.sport_detail_title);
            setPage("运动结束");
            TextView doneText=(TextView)findViewById(R.id.sport_detail_done);
            doneText.setVisibility(View.VISIBLE);
            doneText.setOnClickListener(new DoneClickListener(this));
            findViewById(R.id.sport_end_action_view).setVisibility(View.VISIBLE);
            findViewById(R.id.sport_share).setOnClickListener(new ShareClickListener(this));
            // The stretch action depends on another app's installed version code; the action gets
            // a listener only when that version is new enough.
            int yuedongVersion=CollectionUtils.getAppVersionCode("com.yuedong.sport");
            if(yuedongVersion<399320){//小于399320 版本，sport_stretch不显示
                findViewById(R.id.sport_stretch).setVisibility(View.GONE);
            }else {
                findViewById(R.id.sport_stretch).setOnClickListener(new StretchClickListener(this));
            }
        }else{
            setPage("运动记录详情");

            ImageView detailBackView=(ImageView)findViewById(R.id.sport_detail_back);
            detailBackView.setVisibility(View.VISIBLE);
            detailBackView.setOnClickListener(new TitleBackListener(this));
            ImageView detailShareView=(ImageView)findViewById(R.id.sport_detail_share);
            detailShareView.setVisibility(View.VISIBLE);
            detailShareView.setOnClickListener(new DetailShareClickListener(this));
        }
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        userIconView=(ImageView)findViewById(R.id.sport_user_icon);
        userNameText=(TextView)findViewById(R.id.sport_user_name);
        kilometersText=(TextView)findViewById(R.id.sport_kilometers);
        timeText=(TextView)findViewById(R.id.sport_time);
        fastSpeedText=(TextView)findViewById(R.id.sport_fast_speed);
        slowSpeedText=(TextView)findViewById(R.id.sport_slow_speed);
        middleSpeedText=(TextView)findViewById(R.id.sport_middle_speed);
        durationText=(TextView)findViewById(R.id.sport_duration);
        middleSpeedTitleText=(TextView)findViewById(R.id.sport_middle_speed_title);
        energyText=(TextView)findViewById(R.id.sport_consumable_energy);
    }

    /**
     * 显示各view内容
     * @param bean
     */
    final void showDetail(SportsDetailController.SportsDetailBean bean){
        if(bean==null)return;
        // Record pages (activity type 1) take their title from the bean. The end-of-sport page
        // keeps the fixed title set in initActionViews.
        if(controller.getJumpBean().getActivtyType()==1)
            ((TextView)findViewById(R.id.sport_detail_title)).setText(bean.getSportTimeTitle());
        ImageLoader.getInstance().loadImage(getApplicationContext(),bean.getUserIcon(),R.drawable.sport_head_portrait_bigger,userIconView);
        userNameText.setText(bean.getUserName());
        // The distance is shown with two decimals in the default locale, e.g. 3.14159 shows as
        // 3.14.
        kilometersText.setText(String.format("%.2f",bean.getSportKilometers()));
        timeText.setText(bean.getSportTime());
        // Sport type 0 selects the running strings; every other type uses the riding strings.
        if(controller.getJumpBean().getSportType()==0){
            slowSpeedText.setText(getString(R.string.sport_run_detail_slow_speed,bean.getSportSlowSpeedString()));
            fastSpeedText.setText(getString(R.string.sport_run_detail_fast_speed,bean.getSportFastSpeedString()));
            middleSpeedTitleText.setText(R.string.sport_middle_run_speed_title);
        }else{
            slowSpeedText.setText(getString(R.string.sport_riding_detail_slow_speed,bean.getSportSlowSpeedString()));
            fastSpeedText.setText(getString(R.string.sport_riding_detail_fast_speed,bean.getSportFastSpeedString()));
            middleSpeedTitleText.setText(R.string.sport_middle_riding_speed_title);
        }
        middleSpeedText.setText(bean.getSportMiddleSpeedString());
        durationText.setText(bean.getSportDurationString());
        // Appending an empty string turns the calorie value into text for setText.
        energyText.setText(bean.getCalorie()+"");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller is resumed before the map view, while onPause forwards only to the map
        // view.
        controller.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        controller.onDestory();
    }

}
