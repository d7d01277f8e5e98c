/*
 * Base activity for screens that fill in a card with a date and time. It makes the window
 * transparent and edge-to-edge, sets the status bar color and icon shade from the theme and night
 * mode, builds a cancel/finish toolbar and keeps the chosen moment in a shared Calendar. On start
 * it fills the subclass's time row with the next half-hour slot. prepareCard opens a picker whose
 * result is written back into that Calendar, the row summary and selectedTimeMillis. Subclasses
 * supply the time row and onSubmit, which the finish button calls; helpers show toasts and check
 * whether a ticket's arrival has passed.
 */
package com.vivo.assistant.flight.fillcard.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.views.calendarpick.OnTimeSetListener;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerDialogFactory;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import app.log3.CutoutUtil;
import app.log3.DateFormatUtils;
import app.log3.EdgeToEdgeUtils;

import app.timepicker.DetachableOnTimeSetListener;

public abstract class FillCardBaseActivity extends Activity {

  /**
   * Set in onCreate only after the window setup, so the toast helpers and the date formatting must
   * run after onCreate.
   */
  public Context appContext;
  /**
   * Night-mode bits of the configuration's uiMode; stays 0 until setUiMode first runs.
   */
  public int nightMode;
  public boolean applyGlobalTheme;

  public DateFormat timeFormat;
  public Calendar calendar;
  public long selectedTimeMillis = 0;
  /**
   * Time of the last default-time fill; because it starts at 0, the first onStart without saved
   * state always fills.
   */
  public long lastRefreshTime;

  public DatePickerDialogFactory timePicker;

  public Bundle savedState;

  public VToolbar toolbar;

  public boolean showDateOnly = false;


  /**
   * Called by the toolbar's right button, which initToolbar leaves disabled, so a subclass must
   * enable it.
   */
  public abstract void onSubmit();

  /**
   * onStart reads this row, so it must exist by then.
   */
  public abstract VListContent getTimeListItem();

  public static void setActivityTime(FillCardBaseActivity activity, Calendar calendar, int year, int monthOfYear,
      int dayOfMonth, int hourOfDay, int minute) {
    activity.setCalendarFields(calendar, year, monthOfYear, dayOfMonth, hourOfDay, minute);
  }

  /**
   * True when the weighted brightness (0.299 R + 0.587 G + 0.114 B, over 255) is at most 0.4, that
   * is, for dark colors. Black gives 1 - 0 = 1 ≥ 0.6, so true; white gives 1 - 1 = 0, so false.
   */
  public static boolean isLightColor(int color) {
    return 1.0d - (((Color.red(color) * 0.299d) + (Color.green(color) * 0.587d))
        + (0.114d * Color.blue(color))) /
        255.0d >= 0.6d;
  }

  /**
   * Lets content draw behind the status bar and paints the bar fully transparent.
   */
  public static void makeStatusBarTransparent(Window window) {
    WindowCompat.setDecorFitsSystemWindows(window, false);
    window.clearFlags(67108864);
    window.addFlags(Integer.MIN_VALUE);
    window.setStatusBarColor(0);
  }

  public boolean isBlurSupported() {
    return VBlurUtils.isTorviRiaSupportBlur(this);
  }

  public void initPickerTime(int dialogType, int day, int year) {
    if (timePicker == null) {
      timePicker = new DatePickerDialogFactory();
    }
    // Each wheel change goes through onDateSelected, which re-checks whether confirm is allowed.
    timePicker.setWheelListener((year1, month, dayOfMonth) -> FillCardBaseActivity.this.onDateSelected(year1, month, dayOfMonth));
    timePicker.setDate(dialogType, day, year);
  }

  // Only allows confirming dates from today onwards.
  public final void onDateSelected(int year, int month, int dayOfMonth) {
    Calendar instance = Calendar.getInstance();
    instance.set(11, 0);
    instance.set(12, 0);
    instance.set(13, 0);
    instance.set(14, 0);
    // The clone keeps the reference's time-of-day fields and only swaps the date, so the
    // comparison is by date alone; a picked date before the reference disables confirm.
    Calendar instance2 = (Calendar) instance.clone();
    instance2.set(year, month, dayOfMonth);
    timePicker.setConfirmEnabled(instance2.compareTo(instance) >= 0);
  }

  public String formatTimeText(Calendar calendar) {
    Date date = calendar.getTime();
    StringBuilder sb = new StringBuilder();
    // The date part comes from the platform formatter with fixed flags. The time part is added
    // only when showDateOnly is false, and it needs timeFormat, which initDefaultTime sets.
    String dateText = DateUtils.formatDateTime(this.appContext, date.getTime(), 20);
    sb.append(dateText);
    if (!this.showDateOnly) {
      sb.append(" ");
      sb.append(this.timeFormat.format(calendar.getTime()));
    }
    return sb.toString();
  }

  public void initDefaultTime() {
    this.timeFormat = android.text.format.DateFormat.getTimeFormat(this.appContext);
    Calendar defaultCalendar = Calendar.getInstance();
    // Rounds up to the next half hour: 14:10 becomes 14:30 and 14:45 becomes 15:00. At 23:45,
    // add() carries over to 00:00 the next day. Seconds are left unchanged.
    if (defaultCalendar.get(Calendar.MINUTE) < 30) {
      defaultCalendar.set(Calendar.MINUTE, 30);
    } else {
      defaultCalendar.set(Calendar.MINUTE, 0);
      defaultCalendar.add(Calendar.HOUR_OF_DAY, 1);
    }
    getTimeListItem().setSummary(formatTimeText(defaultCalendar));
    this.calendar = defaultCalendar;
  }


  public DetachableOnTimeSetListener dialog;
  public DetachableOnTimeSetListener timePickerDialog;

  public final void createTimePickerDialog() {
    // Built once; onStop clears it, so the next prepareCard builds it again.
    if (this.timePickerDialog == null) {
      this.timePickerDialog = DetachableOnTimeSetListener
          .wrap(new OnTimeSetListener() {
            @Override
            public void onTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
              setActivityTime(FillCardBaseActivity.this, FillCardBaseActivity.this.calendar, year, monthOfYear, dayOfMonth, hourOfDay, minute);
              getTimeListItem().setSummary(formatTimeText(FillCardBaseActivity.this.calendar));
              selectedTimeMillis = FillCardBaseActivity.this.calendar.getTimeInMillis();
              if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                getTimeListItem().setSummaryColorResId(R.color.white);
              } else {
                getTimeListItem().setSummaryColorResId(R.color.black);
              }
            }
          });
    }
  }

  /**
   * Picks the bar color, and whether its icons are dark (light-status-bar flag set), from
   * getStatusBarColor and the night mode.
   */
  public void updateStatusBarStyle() {
    Window window = getWindow();
    window.clearFlags(67108864);
    window.addFlags(Integer.MIN_VALUE);
    int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
    int statusBarColor = getStatusBarColor();
    // -1 is Color.WHITE. In night mode the bar becomes black with light icons; otherwise it is
    // white with dark icons.
    if (statusBarColor == -1) {
      if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        statusBarColor = Color.BLACK;
      } else {
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        statusBarColor = Color.WHITE;
      }
    } else if (statusBarColor != Color.BLACK) {
      // Transparent (0) gets light icons only in night mode; any other color gets light icons when
      // isLightColor reports it as dark.
      if (statusBarColor == 0 ? nightMode == Configuration.UI_MODE_NIGHT_YES
          : isLightColor(statusBarColor)) {
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      } else {
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }
    } else if (nightMode != Configuration.UI_MODE_NIGHT_YES) {
      systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      statusBarColor = Color.BLACK;
    } else {
      systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      statusBarColor = Color.WHITE;
    }
    getWindow().setStatusBarColor(statusBarColor);
    getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
  }


  public final void setUiMode(int uiMode) {
    // Acts only when no mode has been stored yet (0) or the mode has changed, so repeated calls
    // with the same mode skip the update.
    if (this.nightMode == 0 || this.nightMode != uiMode) {
      this.nightMode = uiMode;
      updateStatusBarStyle();
    }
  }

  /**
   * applyGlobalTheme must be set before setUiMode, because the status bar color chosen there
   * depends on it.
   */
  public void setupWindow(Window window) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      window.setStatusBarContrastEnforced(false);
      window.setNavigationBarContrastEnforced(false);
    }

    this.applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(this);
    makeStatusBarTransparent(window);
    applyCutoutMode(getWindow());
    setUiMode(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
  }

  public final void applyCutoutMode(Window window) {
    // Before Android P nothing changes. Portrait lets content draw into short-edge cutouts, while
    // landscape keeps the default.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return;
    }
    WindowManager.LayoutParams lp = window.getAttributes();
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      CutoutUtil.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
    } else {
      CutoutUtil.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
    }
    window.setAttributes(lp);
  }

  /**
   * Returns 0 (transparent) when blur is supported. Otherwise it returns white, unless the global
   * theme is applied and provides an available status bar color resource.
   */
  public int getStatusBarColor() {
    if (isBlurSupported()) {
      return 0;
    }
    if (!this.applyGlobalTheme) {
      return Color.WHITE;
    }
    int identifier = VGlobalThemeUtils.getGlobalIdentifier(this,
        "vivo_window_statusbar_bg_color", "color", "vivo");
    if (VResUtils.isAvailableResId(identifier)) {
      return VResUtils.getColor(this, identifier);
    }
    return Color.WHITE;
  }

  public void initToolbar(int i) {
    // Expects a view with id vtoolbar in the current layout, so call it after setContentView; i is
    // the title's string resource.
    this.toolbar = (VToolbar) findViewById(R.id.vtoolbar);
    this.toolbar.setEditMode(true);
    this.toolbar.setLeftButtonText(getString(R.string.dialog_cancel));
    this.toolbar.setLeftButtonEnable(true);
    this.toolbar.setLeftButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    this.toolbar.setCenterTitleText(getString(i));
    this.toolbar.setRightButtonText(getString(R.string.finish));
    this.toolbar.setRightButtonEnable(false);
    this.toolbar.setBackgroundColor(getColor(R.color.preference_card_background_rom15_0));
    this.toolbar.setRightButtonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onSubmit();
      }
    });
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    // Window setup runs before super.onCreate, while appContext is still null.
    setupWindow(getWindow());
    super.onCreate(bundle);
    this.savedState = bundle;
    EdgeToEdgeUtils.resetEdgeToEdge(this);
    this.appContext = getApplicationContext();
  }

  /**
   * A null ticket or an unset (non-positive) arrival time counts as not overdue. Example: with
   * arrival at 10:00, the ticket is overdue from just after 11:00.
   */
  public boolean isTicketOverdue(FlightTicket flightTicket) {
    return flightTicket == null ? false
        : (flightTicket.getTicketArrivalTimeMillis() > 0L
            && System.currentTimeMillis() > flightTicket.getTicketArrivalTimeMillis()
                + DateUtils.HOUR_IN_MILLIS);
  }

  @Override
  public void onStart() {
    super.onStart();
    long currentTimeMillis = System.currentTimeMillis();
    // No refresh happens when restoring from saved state or within 30 minutes of the last fill, so
    // a recent choice is kept. Math.abs also triggers a refresh if the clock moved back more than
    // 30 minutes.
    if (this.savedState == null && Math.abs(currentTimeMillis - this.lastRefreshTime) > 30 * 60 * 1000) {
      initDefaultTime();
      this.lastRefreshTime = currentTimeMillis;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (this.timePicker != null) {
      this.timePicker.dismissDialog();
    }
    if (this.dialog != null) {
      this.dialog = null;
    }
    if (this.timePickerDialog != null) {
      this.timePickerDialog = null;
    }
  }

  public void prepareCard(int dialogType, int day, int year) {
    if (this.timePicker == null) {
      this.timePicker = new DatePickerDialogFactory();
    }
    createTimePickerDialog();
    // calendar must already be set by initDefaultTime, since its millis seed the dialog. The wheel
    // listener and date values are applied after the dialog is shown.
    this.timePicker.showDialog(this, this.calendar.getTimeInMillis(), DateFormatUtils.formatWeekDate(this.appContext, this.calendar), this.timePickerDialog);
    initPickerTime(dialogType, day, year);
  }

  public final void setCalendarFields(Calendar calendar, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, monthOfYear);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);
  }

  public long getCalendarTimeMillis() {
    if (this.calendar != null) {
      return this.calendar.getTimeInMillis();
    }
    return 0;
  }

  public void showCardDisabledToast(String type) {
    String typeName = "";
    // Only "FLIGHT" gets a type name; any other value puts an empty string into the message.
    if (TextUtils.equals(type, "FLIGHT")) {
      typeName = getString(R.string.schedule_popup_item_flight);
    }
    Toast.makeText(this.appContext, getString(R.string.add_card_disabled_type, typeName), Toast.LENGTH_SHORT).show();
  }

  public void showAddSuccessToast() {
    Toast.makeText(this.appContext, getString(R.string.add_card_success), Toast.LENGTH_SHORT).show();
  }

  public void showOverdueToast() {
    Toast.makeText(this.appContext, getString(R.string.add_card_overdue), Toast.LENGTH_SHORT).show();
  }
}
