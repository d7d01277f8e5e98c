/*
 * Adds a flight card by hand from a typed flight number and a chosen departure date. A text
 * watcher checks the number and turns the toolbar submit button on or off. Submitting runs a
 * blocking query on a worker thread, which then posts the result handling to a main-looper
 * handler. A two-airport result is saved at once; three or more airports give three segment
 * choices in a bottom dialog. The chosen ticket goes through a duplicate and overdue check, and
 * the activity then finishes. The worker thread and the main thread share flightNumber,
 * flightInfo, cardInfos and the loading fields, and hand off between them only by posting to the
 * handler.
 */
package com.vivo.assistant.flight.fillcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.icu.text.DateFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.torviria.widget.dialog.AlertDialogBase;
import com.torviria.widget.dialog.AlertDialogBuilder;
import com.torviria.widget.edittext.VEditText;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.responsive.VGridLinearLayout;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.FlightInfoConverter;
import com.vivo.assistant.flight.fillcard.base.FillCardBaseActivity;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import flight.fillcard.FillFlightCardAdapter;
import app.log3.ActivityTransitions;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.card6.FlightRequestParams;
import app.card6.FlightUtils;
import app.calendar2.ComponentUtils;
import app.util4.DeviceTypeUtil;
import flight4.FlightDataManager;
import app.agreement.ErrorBuryingPoint;
import flight.repository.FlightRepository;
import app.resource.ResourceUtils;
import app.util2.DialogListenerHolder;
import app.util2.FillScheduleUtils;
import app.util2.ReportHelper;
import app.service2.SdkServiceRegistry;
import flight6.FlightDataReport;
import flight6.FlightReporter;
import app.mirafen.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FillFlightCardActivity extends FillCardBaseActivity implements android.view.View.OnClickListener {

    private final static String TAG = "FlightModule--FillFlightCardActivity";

    public VEditText flightNumberEdit; // 航班号输入框
    public Context context;
    /**
     * Time of the last submit tap that isFastClick let through; only accepted taps update it.
     */
    public long lastClickTime;
    public TextWatcher textWatcher = null;
    /**
     * Uppercased copy of the input, set by buildRequestParams on the worker thread and later read
     * when the segment cards are built.
     */
    public String flightNumber;
    public VListContent numberItem; // 航班号布局
    public TextView tipsView; // 提示view
    public VListContent startTimeItem; // 起飞时间布局
    /**
     * Main-looper handler created in onCreate. All UI changes made from the worker thread are
     * posted through it, and onDestroy clears its queue.
     */
    public Handler handler = null;
    public VGridLinearLayout gridLayout;
    /**
     * Compared with "sms": for a duplicate card it decides whether the existing card's schedule
     * page opens, and it picks the label sent with submit reports.
     */
    public String source;
    /**
     * Created by showLoadingDialog only when the query runs past one second; the result runnable
     * dismisses it only if loadingShown is set.
     */
    public AlertDialogBase loadingDialog;
    /**
     * Kept so a new segment dialog can dismiss an older one, and so a row tap can close the dialog
     * before saving.
     */
    public AlertDialogBase stationsDialog;

    /**
     * 基于航班起飞日期和航班号生成的可选航段列表
     */
    public ArrayList<FillFlightCardInfo> cardInfos = new ArrayList<>();

    public FlightRepository repository;
    public FlightInfo flightInfo;

    /**
     * Written on the worker thread after the query and read in the result runnable, which the
     * handler posts later.
     */
    public boolean loadingShown; // loading视图是否展示
    /**
     * Milliseconds the loading dialog had already been visible when the query returned; it is used
     * to keep the dialog up for 1500 ms in total.
     */
    public long loadingDuration; // loading视图展示时长
    public Runnable loadingRunnable;

    /**
     * Loaded from the default preference "flight_select". When it is false, only the success or
     * overdue toast is replaced; the ticket is still saved or handled as overdue.
     */
    public boolean flightSelected = true; // 航班卡片是否开启，默认开启
    /**
     * One toast is reused, so repeated invalid input updates a single message instead of stacking
     * new ones.
     */
    public Toast toast = null;
    public AtomicBoolean submitting = new AtomicBoolean(false);
    // 航班号是否已输入过
    public final AtomicBoolean numberTouched = new AtomicBoolean(false);

    /**
     * On SDK levels below this value, the segment dialog window gets private flags through
     * FillScheduleUtils.
     */
    public static int SDK_LEVEL_LIMIT = 28; // sdk版本限制

    /**
     * Treats a tap as a repeat if it falls within 800 ms of the last accepted tap. Example:
     * accepted at 1000, tap at 1500 gives a gap of 500, so it returns true and 1000 is kept; a tap
     * at 1900 gives 900, so it is accepted. Math.abs lets a clock that moved backwards still
     * produce a gap.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) > 800) {
            lastClickTime = time;
            return false;
        }
        JoviLog.debug(TAG, "isFastClick");
        return true;
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // Neither a back press nor an outside touch closes this dialog. It stays until the result
        // runnable dismisses it.
        AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.Minelin_VDialog_Alert);
        builder.setMessage(context.getString(R.string.loading));
        loadingDialog = builder.create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * 调整航班号输入框大小
     */
    public final void initNumberEditLayout() {
        // The minimum width is 122dp on normal layouts and 64dp on large-screen layouts.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            flightNumberEdit.setMinWidth(ComponentUtils.dpToPx(context, 122.0F));
        } else {
            flightNumberEdit.setMinWidth(ComponentUtils.dpToPx(context, 64.0F));
        }

        // Posting defers the measurement until the views have been laid out. Before layout,
        // getWidth returns 0 and the maximum width would come out negative.
        startTimeItem.post(new Runnable() {
            @Override
            public void run() {
                int paddingLeft = gridLayout.getPaddingLeft();
                int paddingRight = gridLayout.getPaddingRight();
                
                int startTimeWidth = startTimeItem.getWidth();
                int titleWidth = startTimeItem.getTitleView().getWidth();

                // The edit box may fill what is left of the row. Example: row 1000px, title 300px,
                // paddings 40px and 40px give a maximum of 620px.
                int etMaxWidth = startTimeWidth - titleWidth - paddingLeft - paddingRight;

                flightNumberEdit.setMaxWidth(etMaxWidth);

                toolbar.setBackgroundColor(getColor(R.color.preference_card_background_rom15_0));
            }
        });
    }

    /**
     * restoreState and the base class use this item to show the picked date.
     */
    @Override
    public VListContent getTimeListItem() {
        return startTimeItem;
    }

    /**
     * 构建航班查询请求参数
     *
     * @return 请求参数，异常时为null
     */
    public final Map<String, String> buildRequestParams() {
        // Reads the typed number and the picked date (date part only) and turns them into query
        // parameters. Any exception is logged and null is returned, and the caller treats null the
        // same as empty parameters.
        Map<String, String> params = null;
        try {
            // Uppercasing means "ca123" and "CA123" send the same query. The field keeps this form
            // for the segment cards.
            flightNumber = flightNumberEdit.getText().toString().toUpperCase();
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(getCalendarTimeMillis());
            String date = DateFormatUtils.formatDateOnly(calendarStart.getTimeInMillis());
            params = FlightRequestParams.getRequestParams(date, flightNumber);
            JoviLog.debug(TAG, "setRequestParams,params = " + params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "setRequestParams,Exception:", e);
        }
        return params;
    }

    /**
     * Runs on the worker thread from onSubmit and blocks while the query runs. It returns once the
     * result runnable is queued, not once the result has been handled.
     */
    public final void getFlightDetailInfo() {
        JoviLog.debug(TAG, "getFlightDetailInfo");
        // With no network, a tip is shown on the main thread and nothing is requested.
        if (!FillScheduleUtils.isNetworkConnected()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String noQueryDataTips = getResources().getString(R.string.add_schedule_no_query_data);
                    showTips(noQueryDataTips);
                }
            });
            JoviLog.debug(TAG, "no network,return");
            return;
        }
        Map<String, String> params = buildRequestParams();
        // Empty parameters are reported as a client-side failure, and the user sees no tip.
        if (params == null || params.isEmpty()) {
            JoviLog.debug(TAG, "getFlightDetailInfo,params is null or empty,return");
            ErrorBuryingPoint.reportError(
                    "trv",
                    ResourceUtils.getString(R.string.notranslate_flight_create_card_fail),
                    "client",
                    "manual create flight, request param empty"
            );
            return;
        }
        // 1. 开启延迟任务并记录开始时间
        loadingRunnable = new Runnable() {
            @Override
            public void run() {
                JoviLog.debug(TAG, "loadingDialog is show.");
                loadingShown = true;
                showLoadingDialog();
            }
        };
        handler.postDelayed(loadingRunnable, 1000);
        long requestStart = System.currentTimeMillis();
        // 2. 执行阻塞的网络请求（非主线程）
        FlightSceneInfo flightSceneInfo = repository.querySceneInfo(params, "manual_create_card");
        // 3. 检查请求期间用时
        if ((System.currentTimeMillis() - requestStart) <= 1000) {
            handler.removeCallbacks(loadingRunnable);
            loadingShown = false;
            JoviLog.debug(TAG, "loadingDialog is not show.");
        } else {
            // Example: a query of 1400 ms means the dialog has been visible for about 400 ms.
            loadingDuration = (System.currentTimeMillis() - requestStart) - 1000;
            JoviLog.debug(TAG, "loadingDialog is 1500.");
        }

        // Runs on the main thread. It dismisses the loading dialog, then sorts the response into
        // tips, a direct save, or the segment dialog.
        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (loadingShown) {
                    loadingDialog.dismiss();
                }
                // A null response means the query failed, and the user sees the network-exception
                // tip.
                if (flightSceneInfo == null) {
                    JoviLog.debug(TAG, "flightSceneInfo is null,return");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String networkExceptionTips = getResources().getString(R.string
                                    .add_schedule_network_exception);
                            showTips(networkExceptionTips);
                        }
                    });
                    return;
                }
                // Any return code other than "0" shows the no-flight-data tip.
                if (!TextUtils.equals(flightSceneInfo.getRetcode(), "0")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String noQueryFlightDataTips = getResources().getString(R.string
                                    .add_schedule_no_query_flight_data);
                            showTips(noQueryFlightDataTips);
                        }
                    });
                    JoviLog.debug(TAG, "getFlightDetailInfo,retcode = " + flightSceneInfo.getRetcode() +
                            ",return");
                    return;
                }
                FlightInfo data = flightSceneInfo.getData();
                // A missing data body is reported as a server-side failure, and the user sees no
                // tip.
                if (data == null) {
                    JoviLog.debug(TAG, "flightInfo is null,return");
                    ErrorBuryingPoint.reportError(
                            "trv",
                            ResourceUtils.getString(R.string.notranslate_flight_create_card_fail),
                            "server",
                            "manual create flight, return dara empty"
                    );
                    return;
                }
                // The list is cleared on each result so that the dialog row indices always match
                // the latest response. An empty airport list ends here without a tip.
                flightInfo = data;
                ArrayList<AirPortInfo> airportsList = data.getAirports();
                cardInfos.clear();
                if (airportsList == null || airportsList.size() <= 0) {
                    return;
                }
                // A single airport matches neither branch below, so nothing is saved and no
                // message appears.
                int stationsCount = airportsList.size();
                JoviLog.debug(TAG, "airportsList = " + airportsList.toString() + ",stations.size() = "
                        + stationsCount);
                // 直飞
                if (stationsCount == 2) {
                    // Two airports mean a direct flight: one card from the first airport to the
                    // second is saved with no dialog.
                    AirPortInfo startStation = airportsList.get(0);
                    AirPortInfo destinationStation = airportsList.get(1);
                    if (startStation == null || destinationStation == null) {
                        JoviLog.debug(TAG, "airportInfo is null");
                        return;
                    }
                    FillFlightCardInfo flightCardInfo = new FillFlightCardInfo(flightNumber, startStation,
                            destinationStation);
                    FlightTicket ticket = FlightInfoConverter.createTicketFromFillCard(2, flightCardInfo, data);
                    trySaveFilledTicket(ticket);
                } else if (stationsCount >= 3) { // 可选航段：起飞机场——目的地机场、起飞机场——经停机场、经停机场——目的地机场
                    AirPortInfo startStation = airportsList.get(0);
                    AirPortInfo passingStation = airportsList.get(1);
                    // Only the first, second and last airports are read. With four or more
                    // airports, the stops after the first one never appear as choices.
                    AirPortInfo arrivalStation = airportsList.get(stationsCount - 1);
                    if (startStation == null || passingStation == null || arrivalStation == null) {
                        JoviLog.warn(TAG, "airportInfo is null");
                        return;
                    }
                    FillFlightCardInfo cardInfo_1 = new FillFlightCardInfo(flightNumber,
                            startStation, arrivalStation);
                    FillFlightCardInfo cardInfo_2 = new FillFlightCardInfo(flightNumber,
                            startStation, passingStation);
                    FillFlightCardInfo cardInfo_3 = new FillFlightCardInfo(flightNumber,
                            passingStation, arrivalStation);
                    // This order fixes the dialog rows: 0 is the whole trip, 1 is the first leg
                    // and 2 is the last leg. The click handler maps the row index back through
                    // cardInfos.
                    cardInfos.add(cardInfo_1);
                    cardInfos.add(cardInfo_2);
                    cardInfos.add(cardInfo_3);
                    // 经停航班弹窗选择航段
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog receives the parsed data directly, so the click handler
                            // builds the ticket from this response.
                            showStationsDialog(data);
                        }
                    });
                }
            }
        };
        // 4. 如果显示了加载界面，则保持界面显示至少1500ms
        long delay = (loadingShown && loadingDuration < 1500) ? (1500 - loadingDuration) : 0;
        // Keeps a visible loading dialog up for at least 1500 ms. Example: shown after a 1400 ms
        // query, loadingDuration is 400, so the delay is 1100 ms. If the dialog never appeared,
        // the delay is 0.
        handler.postDelayed(refreshRunnable, delay);
    }

    /**
     * Builds a bottom-anchored, full-width list of the segments in cardInfos. It does nothing once
     * the activity is finishing, and it replaces any segment dialog already open.
     */
    public void showStationsDialog(FlightInfo flightInfo) {
        if (isFinishing()) {
            return;
        }
        if (stationsDialog != null && stationsDialog.isShowing()) {
            stationsDialog.dismiss();
        }
        JoviLog.info(TAG, "showStationsDialog");
        AlertDialogBuilder dialog = new AlertDialogBuilder(FillFlightCardActivity.this, -4);
        DialogListenerHolder listenerHolder = DialogListenerHolder.of(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoviLog.info(TAG, "showStationsDialog onClick,which = " + which);
                try {
                    if (stationsDialog != null && stationsDialog.isShowing()) {
                        stationsDialog.dismiss();
                    }
                    // The tapped row index selects the segment. Any failure here, such as a
                    // missing city name, is caught and logged, and nothing is saved.
                    FillFlightCardInfo flightCardInfo = cardInfos.get(which);
                    String title = flightCardInfo.getStartAirport().getCity_name()
                            + "-" + flightCardInfo.getEndAirport().getCity_name();
                    ReportHelper.reportPopupClick(title);
                    // This flightInfo is the method parameter, which hides the field of the same
                    // name.
                    if (flightInfo != null) {
                        FlightTicket ticket = FlightInfoConverter.createTicketFromFillCard(2, flightCardInfo,
                                flightInfo);
                        trySaveFilledTicket(ticket);
                    } else {
                        JoviLog.warn(TAG, "flightInfo is null");
                    }
                } catch (Exception exp) {
                    JoviLog.error(TAG, " which = " + which + ",error =  " + exp.getMessage());
                }
            }
        });
        // The adapter is given the cardInfos list, so the rows follow the order in which the
        // segments were added.
        FillFlightCardAdapter flightCardAdapter = new FillFlightCardAdapter(FillFlightCardActivity.this,
                R.layout.fill_flight_card_dialog_item_layout, cardInfos);
        dialog.setAdapter(flightCardAdapter, listenerHolder);
        String title = getString(R.string.add_flight_select);
        dialog.setTitle(title);
        dialog.setNegativeButton(R.string.card_install_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        stationsDialog = dialog.create();
        ListView listView = stationsDialog.getListView();
        if (listView != null) {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }

        // The window attributes are changed after create so that they apply to the created
        // dialog's window.
        WindowManager.LayoutParams layoutParams = stationsDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        stationsDialog.setCanceledOnTouchOutside(true);
        if (ComponentUtils.sdkVersion < SDK_LEVEL_LIMIT) {
            FillScheduleUtils.setPrivateFlags(stationsDialog.getWindow());
        }
        // The listener holder is attached only after create, because it works on the dialog
        // instance that exists from that point.
        listenerHolder.attachTo(stationsDialog);
        stationsDialog.show();
        ReportHelper.reportPopupShow();
    }

    /**
     * Called on the main thread, either directly or from a dialog tap. Both checks are done first,
     * and the work that follows is posted to the handler.
     */
    public final void trySaveFilledTicket(FlightTicket ticket) {
      boolean exist = FlightUtils.hasSameFlightCard(ticket);
      boolean overdue = isTicketOverdue(ticket);
      JoviLog.debug(TAG, "trySaveFilledTicket,isShow = " + !exist + ",isTicketTimeOverdue = " + overdue);
      if (!exist) { // 不存在航班卡片
        // For a new card, the toast shown depends on flightSelected and then on overdue, and the
        // activity finishes in every case. After that, overdue tickets go to the overdue handling
        // and the others are saved and announced.
        handler.post(new Runnable() {
        @Override
          public void run() {
              JoviLog.debug(TAG, "run");
              if (!flightSelected) {
                  showCardDisabledToast("FLIGHT");
              } else if (!overdue) {
                  FlightReporter.reportClick(
                          ResourceUtils.getString(R.string.notranslate_smart_schedule),
                          ResourceUtils.getString(R.string.notranslate_flight_sucess),
                          null
                  );
                  JoviLog.debug(TAG, "showSuccessToast");
                  showAddSuccessToast();
              } else {
                  showOverdueToast();
              }
              // Finishing happens before the save call, so the save does not wait for the screen
              // to close.
              finish();
              if (overdue) {
                  FlightDataManager.getInstance().doWhenManAddCardOverdue(ticket);
              } else {
                  FlightDataManager.getInstance().saveManAddTicketsInfo(ticket, "manual_card");
                  FlightDataManager.getInstance().notifyTicketManualAdd(ticket);
              }
          }
        });
      } else {
          // For a duplicate, the toast uses the application context, and the activity stays open
          // so the user can change the input.
          handler.post(new Runnable() {
              @Override
              public void run() {
                  Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
                  Toast.makeText(context,
                          context.getString(R.string.card_exists), Toast.LENGTH_SHORT).show();
                  // Coming from "sms", the existing card's schedule page opens, but only if a
                  // matching card id is found.
                  if (TextUtils.equals(source, "sms")) {
                      String cardId = FlightUtils.getSameFlightCardId(ticket);
                      if (!TextUtils.isEmpty(cardId)) {
                          IFlightContextInterface contextInterface =
                                  ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface
                                  .class);
                          contextInterface.startScheduleAllActivity(cardId, "FLIGHT", "fillFlight");
                      }
                  }
              }
          });
      }
  }

  @Override
    public void onClick(View view) {
        if (view == startTimeItem) {
            if (calendar != null) {
                prepareCard(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                JoviLog.debug(TAG, " calendar is Null");
            }
        } else if (view == numberItem) {
            flightNumberEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(flightNumberEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The application context is used for the loading message and for the dp-to-px sizing in
        // initNumberEditLayout.
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        boolean isAnimations = false;
        try {
            Intent intent = getIntent();
            // The extra defaults to true. If reading the intent throws, animations stay off.
            isAnimations = intent.getBooleanExtra("isAnimations", true);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "onCreate getIntent Exception", e);
        }
        if (isAnimations) {
            // The platform window animation style is looked up by name, and an id of 0 means it
            // was not found, so it is skipped.
            int id = getResources().getIdentifier("minelinNewBuildActivity", "style", "android");
            if (id != 0x0) {
                getWindow().setWindowAnimations(id);
            }
        }
        JoviLog.debug(TAG, "onCreate");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.fill_flight_card_layout);
        UiUtils.setTransparentNavigationBar(getWindow());
        // The views and the toolbar must exist before restoreState. Setting the saved text fires
        // the watcher, which then enables or disables the toolbar button.
        initViews();
        initToolbar(R.string.add_flight);
        restoreState(savedInstanceState);

      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
      flightSelected = sp.getBoolean("flight_select", true);
      handler = new Handler(Looper.getMainLooper());
      repository = new FlightRepository();
      // The base picker is limited to date only for this screen, and onDestroy resets the flag.
      showDateOnly = true;
      // Excludes this window and its child views from autofill.
      getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);

      // 上报手动添加航班卡点位
      FlightReporter.reportClick(
              ResourceUtils.getString(R.string.notranslate_smart_schedule),
              ResourceUtils.getString(R.string.notranslate_airplane),
              null
      );
      setTitle(",");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug(TAG, "onDestroy");
        showDateOnly = false; // 恢复时分选择
        if (flightNumberEdit != null) {
            flightNumberEdit.removeTextChangedListener(textWatcher);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 初始化view
     */
    public final void initViews() {
        gridLayout = findViewById(R.id.grid_layout_view);
        startTimeItem = findViewById(R.id.flight_ll_start_time);
        numberItem = findViewById(R.id.flight_ll_number);
        tipsView = findViewById(R.id.flight_tv_tips); // 错误提示文案
        startTimeItem.setOnClickListener(this);

        // The edit box is built in code and placed as the custom widget of the number row instead
        // of coming from the layout.
        flightNumberEdit = new VEditText(appContext); // 航班号输入框
        flightNumberEdit.setHint(getString(R.string.add_flight_hint_item_1));
        flightNumberEdit.setSingleLine(true);
        flightNumberEdit.setBackground(null); // 去除下划线
        // setFocusedByDefault needs API 26, the same level the annotation on onCreate declares.
        flightNumberEdit.setFocusedByDefault(false);
        flightNumberEdit.setTextSize(13);
        flightNumberEdit.setHintTextColor(getColor(R.color.schedule_black_35_color));
        flightNumberEdit.setGravity(Gravity.RIGHT);
        numberItem.setCustomWidgetView(flightNumberEdit);
        numberItem.setOnClickListener(this);
        initNumberEditLayout();
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the text is checked again.
                updateSubmitButton(); // 校验航班号并更新提交按钮
            }
        };
        flightNumberEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSubmit() {
        if (isFastClick()) { // 防止重复点击
            return;
        }
        toolbar.setRightButtonEnable(false);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                getFlightDetailInfo();
                // The report label is "sms" for that source and empty for any other.
                if (TextUtils.equals(source, "sms")) {
                    ReportHelper.reportClick(FlightDataReport.getFlightLayerTag(),
                            "fl", ResourceUtils.getString(R.string.notranslate_add_flight), "sms");
                } else {
                    ReportHelper.reportClick(FlightDataReport.getFlightLayerTag(),
                            "fl", ResourceUtils.getString(R.string.notranslate_add_flight), "");
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The button comes back once getFlightDetailInfo returns, which can be
                        // before its queued result has been handled.
                        toolbar.setRightButtonEnable(true);
                    }
                });
            }
        });
    }

    /**
     * 展示提示
     *
     * @param tips 提示内容
     */
    public final void showTips(String tips) {
        // Empty text is ignored. Otherwise the tip is shown and a task is queued to hide it after
        // two seconds.
        if (TextUtils.isEmpty(tips)) {
            JoviLog.debug(TAG, "tips is null");
            return;
        }
        JoviLog.debug(TAG, "showTips,tips = " + tips);
        if (tipsView != null) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTips();
            }
        }, 2 * 1000);
    }

    /**
     * 隐藏提示
     */
    public final void hideTips() {
        // Hides the tip view by setting it to GONE, not by clearing its text.
        JoviLog.debug(TAG, "hideTips");
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty text is accepted only if stripping it through
     * FillScheduleUtils.stripNonAlphanumeric leaves it unchanged. Otherwise a toast appears and
     * submit is disabled. Empty text also disables submit. numberTouched becomes true on the first
     * non-empty text and never goes back to false.
     */
    public final void updateSubmitButton() {
        if (!TextUtils.isEmpty(flightNumberEdit.getText())) {
            if (!numberTouched.get()) {
                numberTouched.set(true);
            }
            // 航班号用字母数字,防止输入一些字符
            String filterNumber = flightNumberEdit.getText().toString();
            if (!filterNumber.equals(FillScheduleUtils.stripNonAlphanumeric(filterNumber))) {
                // The existing toast is reused by updating its text and duration.
                if (toast != null) {
                    toast.setText(getString(R.string.error_flight_number));
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    toast = Toast.makeText(FillFlightCardActivity.this,
                            getString(R.string.error_flight_number), Toast.LENGTH_SHORT);
                    toast.show();
                }
                toolbar.setRightButtonEnable(false);
                return;
            }
        }

        if (TextUtils.isEmpty(flightNumberEdit.getText())) {
            toolbar.setRightButtonEnable(false);
        } else {
            toolbar.setRightButtonEnable(true);
        }
    }

    /**
     * 保存输入状态
     *
     * @param outState 保存bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A time of 0 and an empty number are not saved, so restoreState falls back to the current
        // time and an empty box.
        super.onSaveInstanceState(outState);
        if (selectedTimeMillis != 0) {
            outState.putLong("START_TIME_ON_SAVE", selectedTimeMillis);
        }
        if (!TextUtils.isEmpty(flightNumberEdit.getText().toString())) {
            outState.putString("FLIGHT_NUMBER_ON_SAVE", flightNumberEdit.getText().toString());
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Runs only when the activity is being recreated. A missing time key reads as 0 and is
        // replaced by the standard current time. The date summary is formatted at medium length
        // with no time part.
        if (savedInstanceState != null) {
            initDefaultTime();
            String originFlightNumber = savedInstanceState.getString("FLIGHT_NUMBER_ON_SAVE");
            long selectTimeMillisStart = savedInstanceState.getLong("START_TIME_ON_SAVE");
            if (selectTimeMillisStart == 0) {
                long currentTime = TimeManager.getStandardCurrentTime();
                selectTimeMillisStart = currentTime;
            }

            if (!TextUtils.isEmpty(originFlightNumber)) {
                // Setting the text fires the watcher, so the submit button state matches the
                // restored number.
                flightNumberEdit.setText(originFlightNumber);
            }
            selectedTimeMillis = selectTimeMillisStart;

            Date startDate = new Date(selectTimeMillisStart);
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.NONE);
            String formattedStartDate = format.format(startDate);
            getTimeListItem().setSummary(formattedStartDate);
            // The summary colour follows night mode: white when night mode is on, black otherwise.
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                getTimeListItem().setSummaryColorResId(R.color.white);
            } else {
                getTimeListItem().setSummaryColorResId(R.color.black);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectTimeMillisStart);
            // Both the field and the picker are updated, so a later tap on the start time opens
            // the picker at the restored day.
            this.calendar = calendar;
            initPickerTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    public void finish() {
        // The normal finish happens first. Only a "from" extra equal to the package string checked
        // below swaps in the custom close animation, and if reading the extra fails, the default
        // animation is kept.
        super.finish();
        String from = "";
        try {
            Intent intent = getIntent();
            from = (String) intent.getExtra("from");
            JoviLog.debug(TAG, "from " + from);
        } catch (Exception e) {
            JoviLog.error(TAG, "get from msg error");
        }
        if (TextUtils.equals(from, "com.vivo.ai.copilot")) {
            ActivityTransitions.overrideCloseAnimation(this);
        }
    }
}
