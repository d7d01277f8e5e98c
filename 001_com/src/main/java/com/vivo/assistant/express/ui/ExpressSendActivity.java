/*
 * Shows a list of three courier-sending services and sends a tap on each to its matching
 * destination. onCreate takes the application context and the express context interface, reads the
 * optional enter_from extra, reports the page visit, then builds the toolbar and list. The adapter
 * reports clicks by position, which indexes iconIds and titleIds together. Position 0 opens a
 * quick app. Position 1 opens a WeChat mini program, or a web page if that fails. Position 2 tries
 * an app deep link, then a quick app, then a web page, in that order.
 */
package com.vivo.assistant.express.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.express.ExpressTrackHelper;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.service2.SdkServiceRegistry;

import app.log3.EdgeToEdgeUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

import app.resource.ResourceUtils;

import app.express4.ExpressDataReport;
import app.express.ExpressUtils;

public class ExpressSendActivity extends BaseRecyclerviewBlurActivity {

    /**
     * Looked up in onCreate and may be null, so openKuaidi100OrWeb checks it before reporting a
     * quick app failure.
     */
    public IExpressContextInterface expressContextInterface;
    public ExpressSendAdapter adapter;
    /**
     * Holds the enter_from extra, or null if it is absent or could not be read; it is passed to
     * the page-visit report.
     */
    public String enterFrom;
    /**
     * Holds the application context rather than this activity; the adapter and the launch helpers
     * use it.
     */
    public Context context;
    public VToolbar toolbar;

    /**
     * Runs parallel to titleIds: row i shows iconIds[i] with titleIds[i]. The adapter sizes the
     * list from iconIds alone, so both arrays need the same length.
     */
    public int[] iconIds = {R.drawable.shunfengsuyun, R.drawable.cainiao_guoguo_logo,
            R.drawable.express_100};

    public int[] titleIds = {R.string.express_bottom_sf, R.string.express_bottom_cn, R.string.express_bottom_100};

    /**
     * Builds the toolbar first so the toolbar field is set before it is passed to initBlur at the
     * end.
     */
    private void initRecyclerView() {
        initToolbar();
        VRecyclerView recyclerView = findViewById(R.id.recyclerview);
        NestedScrollLayout layout = findViewById(R.id.nested_layout);
        adapter = new ExpressSendAdapter(context, iconIds, titleIds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ExpressSendAdapter.ItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // positions follow the order of iconIds / titleIds
                switch (position) {
                    // The first row reports the click, then opens a quick app page tagged with the
                    // assistant-card source.
                    case 0:
                        ExpressDataReport.reportPageClick("exp", ResourceUtils.getString(R.string.notranslate_express_send_pkg),
                                ResourceUtils.getString(R.string.notranslate_cpcode_sfsy), "3#sf.express", "");
                        QuickAppsHelper.startQuickAppWithSource(context, "sf.express", "hap://app/sf.express/pages/order/sending/order-home", "assistant_card_services");
                        break;
                    // The second row reports before launching. The launch then runs as an IO task,
                    // so the report does not wait for the install check.
                    case 1:
                        ExpressDataReport.reportPageClick("exp", ResourceUtils.getString(R.string.notranslate_express_send_pkg),
                                ResourceUtils.getString(R.string.notranslate_cpcode_cngg), "2#https://page.cainiao.com/mcn/quickapp-new-post/index.html#/?from=vivo", "");
                        openWeChatMiniProgram(context);
                        break;
                    // The third row reports inside openKuaidi100OrWeb, because the report tag
                    // depends on which route succeeded.
                    case 2:
                        openKuaidi100OrWeb(context);
                        break;
                    default:break;
                }


            }
        });

        initBlur(toolbar, recyclerView, layout);
    }



    /**
     * Returns true when the package manager has info for the package. A null or empty name returns
     * false without a lookup. Any lookup exception, such as for an unknown package, also returns
     * false.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the close animation replaces the default exit transition.
        ActivityTransitions.overrideCloseAnimation(this);
    }

    public final void openWeChatMiniProgram(Context context) {
        // Runs the install check and the SDK call as an IO task instead of on the calling thread.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                // Falls through to the web page when the app is missing or the SDK call throws; a
                // send that completes returns early, so the web page is not opened as well.
                if (isPackageInstalled(context, "com.tencent.mm")) {
                    JoviLog.debug("ExpressSendActivity", "VCHAT_APP is installed");
                    try {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");//appId 填写自己申请的key
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填写微信小程序原始id
                        req.path = "pages/consumer/home/index?source=vivo"; // 填写微信小程序路径
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        return;
                    } catch (Exception e) {
                        JoviLog.error("ExpressSendActivity", "exception= " + e);
                    }
                }
                H5ExpressWebActivity.start(ExpressSendActivity.this, "https://page.cainiao.com/mcn/scan-return-post/index.html?thirdapp=true&source=vivo#/");
            }
        });
    }

    /**
     * Tries three routes in order and stops at the first that works: an app deep link, then a
     * quick app when ExpressTrackHelper.isFeatureSupported allows it, then a web page. Each route
     * reports the click with its own prefix: 1# for the deep link, 3# for the quick app and 2# for
     * the web page.
     */
    public final void openKuaidi100OrWeb(Context context) {
        if (ExpressUtils.startActivityIfResolvable(context, "kuaidi100://ilovegirl/near?source=vivo_rec")) {
            JoviLog.debug("ExpressSendActivity", "jump to E100 success");
            ExpressDataReport.reportPageClick("exp", ResourceUtils.getString(R.string.notranslate_express_send_pkg),
                    ResourceUtils.getString(R.string.notranslate_express_100), "1#com.Kingdee.Express", "");
            return;
        }
        if (ExpressTrackHelper.isFeatureSupported(this.context)) {
            try {
                QuickAppsHelper.startQuickAppWithSource(this.context, "com.application.kuaidi100", "hap://app/com.application.kuaidi100/orderindex/best?orderSource=vivo_rec", "assistant_card_services");
                ExpressDataReport.reportPageClick("exp", ResourceUtils.getString(R.string.notranslate_express_send_pkg),
                        ResourceUtils.getString(R.string.notranslate_express_100), "3#com.application.kuaidi100", "");
                return;
            } catch (Exception e) {
                // Reports a quick app launch failure with code 10004_44 only when the context
                // interface was found; control then falls through to the web page.
                if (expressContextInterface != null) {
                    expressContextInterface.reportFFPM("10004_44", 2, 1, "10004_44_1", e.getMessage());
                }
                JoviLog.getStackTraceString(e);
            }
        }
        // Reached when no app resolves the deep link, quick apps are not supported, or the quick
        // app launch threw.
        H5ExpressWebActivity.start(this, "https://m.kuaidi100.com/mexpress/?coname=vivo_rec");
        ExpressDataReport.reportPageClick("exp", ResourceUtils.getString(R.string.notranslate_express_send_pkg),
                ResourceUtils.getString(R.string.notranslate_express_100), "2#https://m.kuaidi100.com/mexpress/?coname=vivo_rec", "");

    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.vtoolbar_express_send);
        toolbar.setTitle(getString(R.string.express_send));
        toolbar.setNavigationIcon(3859);
        // Toolbar back goes through finish(), so the close animation override applies here too.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_send);
        EdgeToEdgeUtils.makeNavigationBarTransparent(this);
        context = ExpressApplication.getAppContext();
        expressContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        // A failure reading the extra is logged and leaves enterFrom null, so the report below
        // still runs.
        try {
            enterFrom = getIntent().getStringExtra("enter_from");
        } catch (Exception e) {
            JoviLog.warn("ExpressSendActivity", "mEnterFrom get error:" + e);
        }

        ExpressDataReport.reportDeeplinkPage("exp", ResourceUtils.getString(R.string.notranslate_express_send_pkg), "", enterFrom);

        // Runs after setContentView because it looks up the toolbar, list and scroll layout by id.
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the activity is destroyed.
        adapter = null;
    }
}
