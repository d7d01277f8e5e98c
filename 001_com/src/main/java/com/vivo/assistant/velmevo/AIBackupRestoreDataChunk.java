/*
 * Moves the assistant's data through the easytransfer chunk protocol. onInit picks a stream by
 * mode: mode 4 reads the compressed archive, mode 5 writes it, and every other mode succeeds with
 * no stream. On the sending side, onBackup builds the archive, onRead streams it out, and
 * onReadFinish closes it and deletes it. On the receiving side, onWrite appends bytes,
 * onWriteFinish flushes and closes, and onRestore unzips the archive and runs the restore
 * commands. onRestore then removes the temporary files and databases and registers an observer.
 * The stream fields and restoringDevice are shared across these callbacks, so the protocol's call
 * order matters.
 */
package com.vivo.assistant.velmevo;

import app.restore.base.GuideSettingsTransfer;
import app.restore.base.SettingsTransfer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.services.InternalModuleService;
import com.vivo.easytransfer.chunk.DataBackupRestore;
import com.vivo.easytransfer.chunk.ProgressCallBack;

import com.vivo.assistant.util.IoUtils;

import transfer.restore.ExpressRegisterTransferRestore;
import transfer.restore.TravelTicketInfoTransferRestore;

import app.calendar2.PrefsUtils;
import app.calendar2.ComponentUtils;

import log.AppLog;

import app.brilaro.DbSplitUtils;

import app.velmevo.CompressTransferCommand;
import app.velmevo.EasyShareStateObserver;
import app.velmevo.VelmeVoHelper;
import app.velmevo.UnCompressTransferZipCommand;

import transfer.settings.SystemSettingsMigrator;
import app.film.transfer.FilmTransferRestorer;
import hotel.misc.HotelCardProvider;
import meeting.restore.MeetingRestoreProvider;
import sport.restore.SportRestoreTable;
import provider.query.IdQueryProvider;
import app.weather.WeatherTransferCard;
import history.transfer.HistoryTicketTransfer;
import history.transfer.HistoryHotelTransfer;
import history.transfer.HistoryFlightTransfer;
import history.transfer.HistoryTravelTransfer;
import app.car.restore.ParkCarRestore;
import app.car.restore.CarBlueInfoRestore;
import app.travel.FlightSubscribeStore;
import transfer.favorites.SolroDorRestore;
import parking.ParkWdTransfer;
import performance.restore.PerformanceRestoreProvider;

import velrerio.InformationDatabaseHelper;

import app.service2.SdkServiceRegistry;

import calendar2.CalendarManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Velmevo chunk. Backup compresses data into the CompressTransferCommand destination file and
 * streams it out through onRead. Restore writes incoming bytes to that same file through onWrite,
 * then onRestore unpacks it and runs each restore command.
 */
public class AIBackupRestoreDataChunk extends DataBackupRestore {
    /**
     * Static, so other code can see it. It is true only while onBackup is running and is reset
     * just before onBackup returns.
     */
    public static boolean backingUp = false;
    /**
     * Holds the CompressTransferCommand singleton used by the last onBackup.
     */
    public Command backupCommand;
    public ArrayList<Command> commands;
    public Context context;
    /**
     * Set to false at the start of each onInit and returned by it. It is only true once the mode's
     * stream has opened, or for modes that need no stream.
     */
    public boolean initSucceeded;
    public InputStream inputStream;
    public VelmeVoHelper manager;
    public OutputStream outputStream;
    /**
     * Set to true by both onWriteFinish and onRestore. At the end of onRestore it decides whether
     * the EasyShareStateObserver is registered.
     */
    public boolean restoringDevice;
    public Command restoreCommand;
    /**
     * The three status codes (0, -1, -2) are compared with the status passed to onWriteFinish.
     */
    public int statusAborted;
    public int statusFailed;
    public int statusOk;

    /**
     * commands stays null until loadCommands runs, and onRestore calls loadCommands only after the
     * archive has been unpacked.
     */
    public AIBackupRestoreDataChunk() {
        this.statusOk = 0;
        this.statusFailed = -1;
        this.statusAborted = -2;
        this.manager = null;
        this.backupCommand = null;
        this.restoreCommand = null;
        this.restoringDevice = false;
        this.commands = null;
    }

    /**
     * List order is execution order in onRestore. Internal module commands run between
     * FlightSubscribeStore and SolroDorRestore. Meeting restore is left out when the
     * calendar already carries meetings across.
     */
    public static ArrayList<Command> createRestoreCommands(Context context) {
        ArrayList<Command> arrayList = new ArrayList<>();
        arrayList.add(new ExpressRegisterTransferRestore(context));
        arrayList.add(new GuideSettingsTransfer(context));
        arrayList.add(new SettingsTransfer(context));
        arrayList.add(new SystemSettingsMigrator(context));
        arrayList.add(new TravelTicketInfoTransferRestore(context));
        arrayList.add(new FilmTransferRestorer(context));
        arrayList.add(new HotelCardProvider(context));
        if (!isCalendarMeetingTransferred(context)) {
            arrayList.add(new MeetingRestoreProvider(context));
        }
        arrayList.add(new SportRestoreTable(context));
        arrayList.add(new IdQueryProvider(context, true));
        arrayList.add(new WeatherTransferCard(context));
        arrayList.add(new HistoryTicketTransfer(context));
        arrayList.add(new HistoryHotelTransfer(context));
        arrayList.add(new HistoryFlightTransfer(context));
        arrayList.add(new HistoryTravelTransfer(context));
        arrayList.add(new ParkCarRestore(context));
        arrayList.add(new CarBlueInfoRestore(context));
        arrayList.add(new FlightSubscribeStore(context));
        // Restore commands from other modules are appended in the order the service returns them,
        // at this fixed place in the list.
        arrayList.addAll(InternalModuleService.getService().getRestoreCommandList());
        arrayList.add(new SolroDorRestore(context));
        arrayList.add(new ParkWdTransfer(context));
        arrayList.add(new PerformanceRestoreProvider(context));
        return arrayList;
    }

    public static boolean isCalendarMeetingTransferred(Context context) {
        // Separate prefs file named after the default prefs plus "_velmevo". Mode 0 is
        // MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context) + "_velmevo", 0);
        // The two version codes only feed the log line below. For example, if the calendar
        // supports the assistant but the flag was never stored, the default of false gives false,
        // and meeting restore stays in the list.
        int versionCode = ComponentUtils.getVersionCode(context, "com.evmerel.calendar");
        int i = sharedPreferences.getInt("old_calendar_version", -1);
        boolean isAssistantSupport = CalendarManager.isAssistantSupport(context);
        boolean z = sharedPreferences.getBoolean("old_calendar_support_transfer_meeting", false);
        AppLog.debug("AIBackupRestoreDataChunk", "currentVersionCode：" + versionCode + ",oldVersionCode:" + i + ",currentCalendarTransfer:" + isAssistantSupport + ",oldCalendarTransfer:" + z);
        return isAssistantSupport && z;
    }

    /**
     * Builds a new list on each call. The command objects are created only when this runs, which
     * happens after the archive has been unpacked.
     */
    public final void loadCommands() {
        this.commands = createRestoreCommands(this.context);
    }

    /**
     * Passes straight through to the base class, as setInfo does.
     */
    @Override
    public String getInfo(int i) {
        return super.getInfo(i);
    }

    @Override
    public boolean onBackup(ProgressCallBack progressCallBack) {
        AppLog.info("AIBackupRestoreDataChunk", "onBackup() !!!");
        boolean z = true;
        backingUp = true;
        if (progressCallBack != null) {
            progressCallBack.onStart(0);
        }
        CompressTransferCommand instance = CompressTransferCommand.getInstance(this.context);
        this.backupCommand = instance;
        int execute = instance.execute();
        if (execute != 2) {
            z = false;
        }
        if (progressCallBack != null) {
            if (z) {
                progressCallBack.onFinish(0);
            } else {
                progressCallBack.onFinish(-1);
            }
        }
        AppLog.info("AIBackupRestoreDataChunk", "onBackup() result : " + execute);
        backingUp = false;
        return z;
    }

    @Override
    public void onClose() {
        super.onClose();
        IoUtils.closeInputStreamQuietly(this.inputStream);
        IoUtils.closeOutputStreamQuietly(this.outputStream);
        AppLog.info("AIBackupRestoreDataChunk", "onClose ");
    }

    @Override
    public boolean onInit(Context context, int i) {
        AppLog.debug("AIBackupRestoreDataChunk", "calling on onInit !!!!! " + i);
        this.context = context;
        if (context == null) {
            return false;
        }
        this.manager = VelmeVoHelper.getInstance();
        this.initSucceeded = false;
        switch (i) {
            case 4:
                // If VelmeVoHelper.getInstance() returns null, mode 4 skips opening the file and
                // initSucceeded stays false.
                if (this.manager != null) {
                    try {
                        this.inputStream = new FileInputStream(CompressTransferCommand.getInstance(this.context).getDestFile());
                    } catch (Exception e) {
                        AppLog.error("AIBackupRestoreDataChunk", "MODE_GET_DATA : " + e.getMessage());
                        if (this.inputStream != null) {
                            IoUtils.closeInputStreamQuietly(this.inputStream);
                        }
                    }
                    this.initSucceeded = this.inputStream != null;
                }
                break;
            case 5:
                try {
                    // Mode 5 opens the same archive path that mode 4 reads, so the incoming bytes
                    // land where UnCompressTransferZipCommand expects them. FileOutputStream
                    // truncates any existing file.
                    this.outputStream = new FileOutputStream(CompressTransferCommand.getInstance(this.context).getDestFile());
                } catch (Exception e2) {
                    AppLog.error("AIBackupRestoreDataChunk", "get restore exception is : " + e2.getMessage());
                    if (this.outputStream != null) {
                        IoUtils.closeOutputStreamQuietly(this.outputStream);
                    }
                }
                this.initSucceeded = this.outputStream != null;
                break;
            default:
                // other modes need no stream
                this.initSucceeded = true;
                break;
        }
        return this.initSucceeded;
    }

    @Override
    public int onRead(byte[] bArr) {
        AppLog.info("AIBackupRestoreDataChunk", "calling on read !!!!! ");
        int i = -1;
        if (!(this.inputStream == null || bArr == null)) {
            try {
                i = this.inputStream.read(bArr);
            } catch (Exception e) {
                AppLog.errorWithThrowable("AIBackupRestoreDataChunk", "onRead Exception: ", e);
            }
            AppLog.info("AIBackupRestoreDataChunk", "onread length : " + i);
        }
        return i;
    }

    @Override
    public void onReadFinish(int i) {
        super.onReadFinish(i);
        IoUtils.closeInputStreamQuietly(this.inputStream);
        File destFile = CompressTransferCommand.getInstance(this.context).getDestFile();
        if (destFile.exists()) {
            destFile.delete();
        }
    }

    @Override
    public boolean onRestore(ProgressCallBack progressCallBack) {
        AppLog.info("AIBackupRestoreDataChunk", "onRestore() !!!");
        boolean z = true;
        this.restoringDevice = true;
        if (progressCallBack != null) {
            progressCallBack.onStart(0);
        }
        try {
            this.restoreCommand = new UnCompressTransferZipCommand(this.context);
            int execute = this.restoreCommand.execute();
            AppLog.info("AIBackupRestoreDataChunk", "onRestore() result mUnCompressCommand : " + execute);
            // An unzip result other than 2 returns at once. That skips the file and database
            // cleanup and the observer registration.
            if (execute != 2) {
                if (progressCallBack != null) {
                    progressCallBack.onFinish(-1);
                }
                return false;
            }
            // The restored information database is opened with the temporary password kept by
            // CompressTransferCommand. Failures while opening or splitting it are only logged, and
            // the commands still run.
            String tempPassword = CompressTransferCommand.getTempPassword(VivoAssistantApplication.appContext);
            try {
                SQLiteDatabase readableDatabase = InformationDatabaseHelper.getInstance(VivoAssistantApplication.appContext).getReadableDatabase(tempPassword);
                AppLog.debug("AIBackupRestoreDataChunk", "onRestore sqlcipher getReadableDatabase " + readableDatabase);
                DbSplitUtils.splitInformationDatabase(VivoAssistantApplication.appContext, readableDatabase, tempPassword);
            } catch (Throwable th) {
                AppLog.errorWithThrowable("AIBackupRestoreDataChunk", "onRestore splitInformationDatabase,Throwable:", th);
            }
            loadCommands();
            // counts the commands that failed
            execute = 0;
            // Every command runs even after an earlier one has failed, and null entries are
            // skipped. A Throwable from any command ends the loop, and the catch below turns the
            // result into false.
            for (Command command : this.commands) {
                if (command != null) {
                    int execute2 = command.execute();
                    AppLog.info("AIBackupRestoreDataChunk", "onRestore() result  : " + command.getModule() + ",  result code=" + execute2);
                    // Only EXECUTE_DATA_FAIL (0) is counted. For example, with one command
                    // returning 0 and the rest returning 1 or 2, the count is 1 and the restore
                    // reports false.
                    if (execute2 == 0) {
                        execute++;
                    }
                }
            }
            if (execute > 0) {
                z = false;
            }
        } catch (Throwable th2) {
            AppLog.errorWithThrowable("AIBackupRestoreDataChunk", "onRestore Throwable: ", th2);
            z = false;
        }
        // This runs after both a normal finish and a caught Throwable. The cast holds because
        // restoreCommand is assigned an UnCompressTransferZipCommand at the start of the try
        // block.
        Command command2 = this.restoreCommand;
        if (command2 != null) {
            ArrayList<String> fileNames = ((UnCompressTransferZipCommand) command2).getFileNames();
            if (fileNames != null) {
                for (String str : fileNames) {
                    if (str != null) {
                        new File(str).delete();
                    }
                }
            }
        }
        // Temporary velmevo databases and the calendar guide prefs are dropped after every
        // restore that gets past the unzip. An error here is only logged.
        try {
            this.context.deleteDatabase("parking_commute_velmevo.db");
            this.context.deleteDatabase("sport_velmevo.db");
            this.context.deleteDatabase("travel_velmevo.db");
            this.context.deleteDatabase("misc2_velmevo.db");
            this.context.deleteDatabase("misc_velmevo.db");
            this.context.deleteDatabase("meeting_velmevo.db");
            this.context.deleteDatabase("express_velmevo.db");
            this.context.deleteDatabase("SolroDor_velmevo.db");
            PrefsUtils.removeValue("Calendar_guide");
            PrefsUtils.removeValue("Calendar_guide_time");
            AppLog.debug("AIBackupRestoreDataChunk", "db deleted");
        } catch (Exception e) {
            AppLog.error("AIBackupRestoreDataChunk", e.getMessage());
        }
        // The callback's finish code mirrors z: 0 on success, -1 otherwise.
        if (progressCallBack != null) {
            if (z) {
                progressCallBack.onFinish(0);
            } else {
                progressCallBack.onFinish(-1);
            }
        }
        AppLog.info("AIBackupRestoreDataChunk", "onRestore() result : " + z + " mIsRestoreDevice:" + this.restoringDevice);
        // restoringDevice was set to true on entry, so the observer is registered on every run
        // that gets past the unzip. It uses a Handler on the shared global HandlerThread's looper.
        if (this.restoringDevice) {
            HandlerThread globalHandlerThread = SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread();
            new EasyShareStateObserver(new Handler(globalHandlerThread.getLooper()), this.context).register();
        }
        return z;
    }

    @Override
    public void onWrite(byte[] bArr, int i, int i2) {
        AppLog.info("AIBackupRestoreDataChunk", "onWrite() called with: bytes = [" + bArr + "], off = [" + i + "], len = [" + i2 + "]");
        if (this.outputStream != null) {
            try {
                this.outputStream.write(bArr, i, i2);
            } catch (Exception e) {
                AppLog.errorWithThrowable("AIBackupRestoreDataChunk", "onWrite Exception: ", e);
            }
        }
    }

    @Override
    public void onWriteFinish(int i) {
        AppLog.info("AIBackupRestoreDataChunk", "onWriteFinish ! " + i);
        if (i == this.statusFailed || i == this.statusAborted) {
            AppLog.info("AIBackupRestoreDataChunk", "finished not normally, return !");
        }
        this.restoringDevice = true;
        if (this.outputStream != null) {
            try {
                this.outputStream.flush();
            } catch (Exception e2) {
                AppLog.errorWithThrowable("AIBackupRestoreDataChunk", "onWriteFinish Exception: ", e2);
            } finally {
                // Close runs even if flush threw. The field still refers to the closed stream,
                // which onClose closes again quietly.
                try {
                    this.outputStream.close();
                } catch (Exception e) {
                    AppLog.error("AIBackupRestoreDataChunk", " close output stream error : " + e.getMessage());
                }
            }
        }
    }

    @Override
    public boolean setInfo(int i, String str) {
        return super.setInfo(i, str);
    }
}
