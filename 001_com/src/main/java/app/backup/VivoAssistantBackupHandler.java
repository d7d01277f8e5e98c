/*
 * Connects a cloud backup SDK's handler callbacks to a single sub-module with id 121501, moving
 * its data as one zip file at the path that CompressTransferCommand.getInstance(context) reports.
 * On backup, onGetSummaryForBackup runs the compression and reports the zip's size.
 * onGetUploadAttachmentInBackup and onInitBackup then point at that same file, and onBackup
 * streams it out in chunks through inputStream. On restore, onInitRestore and onRestore write the
 * incoming chunks to the same path through outputStream. onDataWriteAfterRestore then unpacks the
 * zip, runs the restore commands, closes both streams and deletes the extracted files and a fixed
 * set of databases. The callbacks share the two stream fields and the two Command fields, so each
 * phase relies on the earlier one having run.
 */
package app.backup;

import app.restore.base.SettingsTransfer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evmerel.cloud.backupsdk.commondatabean.config.SubModuleBackupConfig;
import com.evmerel.cloud.backupsdk.commondatabean.config.SubModuleRestoreConfig;
import com.evmerel.cloud.backupsdk.commondatabean.data.AttachmentInfo;
import com.evmerel.cloud.backupsdk.commondatabean.data.DataCompatInfo;
import com.evmerel.cloud.backupsdk.commondatabean.data.DataSummaryInfo;
import com.evmerel.cloud.backupsdk.open.BackupAttachmentInfoCallback;
import com.evmerel.cloud.backupsdk.open.BackupConfigCallback;
import com.evmerel.cloud.backupsdk.open.BackupDataSummaryCallback;
import com.evmerel.cloud.backupsdk.open.IBackupRestoreHandler;
import com.evmerel.cloud.backupsdk.open.RestoreAttachmentInfoCallback;
import com.evmerel.cloud.backupsdk.open.RestoreConfigCallback;
import com.evmerel.cloud.backupsdk.open.ResultCallBack;
import com.vivo.assistant.velmevo.Command;

import app.transit.ZipUtil2;

import app.velmevo.CompressTransferCommand;
import app.velmevo.UnCompressTransferZipCommand;

import transfer.settings.SystemSettingsMigrator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.log3.JoviLog;

import org.jetbrains.annotations.NotNull;

/**
 * Function:
 * Vivo Assistant 的备份数据，IBackupRestoreHandler具体实现
 * Note:实现所有抽象接口，处理备份和还原逻辑
 */

public class VivoAssistantBackupHandler implements IBackupRestoreHandler {

    /**
     * 备份时数据流
     */
    public InputStream inputStream;

    /**
     * 还原时写入的数据流
     */
    public OutputStream outputStream;
    /**
     * Holds the application context, which is used to build commands, load the module name string
     * and delete databases.
     */
    public final Context context;
    /**
     * 版本解析
     */
    public int resolveVersion = 1000;

    /**
     * 最低支持解析的版本号
     */
    public int minRsvVerWhenRestore = 1000;


    /**
     * Set by onGetSummaryForBackup to the compression command whose result decides whether a
     * summary is reported.
     */
    public Command summaryCommand = null;
    /**
     * Set in onDataWriteAfterRestore; once restore finishes, its extracted file names are read
     * back through a cast to UnCompressTransferZipCommand so they can be deleted.
     */
    public Command unCompressCommand = null;



    public VivoAssistantBackupHandler(Context context) {
        // Keeps the application context rather than the caller's, so the handler does not hold a
        // shorter-lived context such as an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 模块入口
     */
    public final ArrayList<Command> getCommands() {
        // A new list is built on each call, and the commands run in this order after the zip has
        // been unpacked.
        ArrayList<Command> commands = new ArrayList<>();
        commands.add(new SettingsTransfer(context));
        commands.add(new SystemSettingsMigrator(context));
        return commands;
    }

    /**
     * onGetConfigForRestore runs its version check only while this value is 1.
     */
    public final int getSupportCode() {
        return 1;
    }



    /**
     * Reads the next chunk of the zip opened by onInitBackup into data and returns the byte count,
     * or -1 at end of stream as InputStream.read does; dLen is not used, so the chunk size is
     * data.length.
     */
    @Override
    public int onBackup(int dLen, byte[] data) throws IOException {
        JoviLog.debug("VivoAssitantBackupImpl","onBackup");
        // The field is null when onInitBackup has not run for module 121501.
        if (inputStream == null){
            JoviLog.warn("VivoAssitantBackupImpl","onBackup no data inputStream");
            throw new IOException("onBackup fail, no data inputStream");
        }
        try {
            return inputStream.read(data);
        } catch (IOException e) {
            JoviLog.error("VivoAssitantBackupImpl","onBackup error: "+e.getMessage());
            // The new exception carries no cause; only the original message reaches the log.
            throw new IOException("onBackup exception");
        }
    }

    /**
     * Runs only for module 121501: unpack, restore, close streams, delete temporary files and
     * databases, then report the result code.
     */
    @Override
    public void onDataWriteAfterRestore(int dataType, @NonNull @NotNull ResultCallBack resultCallBack) {
        JoviLog.debug("VivoAssitantBackupImpl","onDataWriteAfterRestore");

        if (dataType == 121501) {
            int code = 0;
            try {
                // The zip is unpacked first so the commands below can find the extracted data.
                unCompressCommand = new UnCompressTransferZipCommand(context);
                // This result is only logged and does not change the reported code.
                int resultCode = unCompressCommand.execute();
                JoviLog.info("VivoAssitantBackupImpl", "onRestore() result mUnCompressCommand : " + resultCode);

                List<Command> commands = getCommands();
                int successCount = 0;
                for (Command command : commands) {
                    if (command != null) {
                        int result = command.execute();
                        JoviLog.info("VivoAssitantBackupImpl", "onRestore() result  : " + command.getModule() + ",  result code=" + result);
                        if (result == 0) {
                            successCount++;
                        }
                    }
                }
                // Any single success counts as success: with two commands returning 0 and 3,
                // successCount is 1 and code is 0; if both return non-zero, code is 1.
                code = successCount > 0 ? 0 : 1;
            } catch (Throwable th) {
                JoviLog.errorWithThrowable("VivoAssitantBackupImpl", "onRestore Throwable: ", th);
                code = 1;
            } finally {
                // Both streams are closed here, including an inputStream still open from a backup
                // on the same handler.
                if (this.inputStream != null) {
                    try {
                        this.inputStream.close();
                    } catch (IOException e) {
                        JoviLog.errorWithThrowable("VivoAssitantBackupImpl", "onRestore IOException: ", e);
                    }
                }
                if (this.outputStream != null) {
                    try {
                        this.outputStream.close();
                    } catch (IOException e2) {
                        JoviLog.errorWithThrowable("VivoAssitantBackupImpl", "onRestore IOException: ", e2);
                    }
                }
            }
            // Cleanup starts only after the streams are closed; it deletes existing regular files
            // and leaves directories in place.
            if (this.unCompressCommand != null) {
                ArrayList<String> files = ((UnCompressTransferZipCommand) this.unCompressCommand).getFileNames();
                if (files != null) {
                    for (String filename : files) {
                        if (filename != null) {
                            File file = new File(filename);
                            if (file.exists() && !file.isDirectory()) {
                                file.delete();

                            }
                        }
                    }
                }
            }
            // Each database is deleted in its own try block, so a failure on one does not skip the
            // rest; the boolean returned by deleteDatabase is ignored.
            try {
                context.deleteDatabase("parking_commute_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "db deleted");
            } catch (Exception e3) {
                JoviLog.error("VivoAssitantBackupImpl", e3.getMessage());
            }

            try {
                context.deleteDatabase("sport_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferSportDatabase deleted");
            } catch (Exception e4) {
                JoviLog.error("VivoAssitantBackupImpl", e4.getMessage());
            }

            try {
                context.deleteDatabase("travel_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferTravelDatabase deleted");
            } catch (Exception e5) {
                JoviLog.error("VivoAssitantBackupImpl", e5.getMessage());
            }

            try {
                context.deleteDatabase("misc2_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferMisc2Database deleted");
            } catch (Exception e6) {
                JoviLog.error("VivoAssitantBackupImpl", e6.getMessage());
            }

            try {
                context.deleteDatabase("misc_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferMiscDatabase deleted");
            } catch (Exception e7) {
                JoviLog.error("VivoAssitantBackupImpl", e7.getMessage());
            }

            try {
                context.deleteDatabase("meeting_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferMeetingDatabase deleted");
            } catch (Exception e8) {
                JoviLog.error("VivoAssitantBackupImpl", e8.getMessage());
            }

            try {
                context.deleteDatabase("express_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferExpressDatabase deleted");
            } catch (Exception e9) {
                JoviLog.error("VivoAssitantBackupImpl", e9.getMessage());
            }

            try {
                context.deleteDatabase("SolroDor_velmevo.db");
                JoviLog.debug("VivoAssitantBackupImpl", "TransferSolroDorDatabase deleted");
            } catch (Exception e10) {
                JoviLog.error("VivoAssitantBackupImpl", e10.getMessage());
            }

            // The result is reported only after all cleanup has been attempted.
            resultCallBack.onFinish(code);
        }


    }

    /**
     * Reports a single backup sub-module with id 121501, using getSupportCode as its support code.
     */
    @Override
    public void onGetConfigForBackup(@NotNull BackupConfigCallback backupConfigCallback) {
        JoviLog.debug("VivoAssitantBackupImpl","onGetConfigForBackup");

        int supportCode = getSupportCode();
        ArrayList<SubModuleBackupConfig> list = new ArrayList<>();
        list.add(new SubModuleBackupConfig.Builder()
                .setModuleId(121501)
                .setBizTag("WP_ASSISTANT")
                .setModuleName(context.getString(R.string.transfer_vivo_assitant))
                .setSupportCode(supportCode)
                .setPkgName("com.vivo.assistant")
                .build());

        backupConfigCallback.onConfigFinish(list);
    }

    @Override
    public void onGetConfigForRestore(int dataType, @NonNull @NotNull DataSummaryInfo dataSummaryInfo, @NonNull @NotNull RestoreConfigCallback restoreConfigCallback) {
        JoviLog.debug("VivoAssitantBackupImpl","onGetConfigForRestore");
        int supportCode = getSupportCode();
        // Example: with resolveVersion 1000 and a backup whose minimum restore version is 1001,
        // supportCode becomes -1008; with a minimum of 1000 it stays 1.
        if (supportCode == 1 && resolveVersion < dataSummaryInfo.getDataCompatInfo().getMinRsvVerWhenRestore()){
            supportCode = -1008;
        }

        // Unlike the backup config, the restore config sets no biz tag or package name.
        SubModuleRestoreConfig restoreConfig = new SubModuleRestoreConfig.Builder()
                .setModuleId(121501)
                .setModuleName(context.getString(R.string.transfer_vivo_assitant))
                .setSupportCode(supportCode)
                .build();
        restoreConfigCallback.onConfigFinish(restoreConfig);
    }

    /**
     * For module 121501, asks the SDK to download only the attachments whose absolute path does
     * not already exist on disk; for other ids the callback is not invoked.
     */
    @Override
    public void onGetDownloadAttachmentInRestore(int i, List<AttachmentInfo> list, @NonNull @NotNull RestoreAttachmentInfoCallback restoreAttachmentInfoCallback) {
        JoviLog.debug("VivoAssitantBackupImpl","onGetDownloadAttachmentInRestore");

        if (i == 121501) {
            // The list is copied so that removing entries through the iterator leaves the caller's
            // list unchanged.
            List<AttachmentInfo> resultList = new ArrayList<>(list);
            Iterator<AttachmentInfo> iterator = resultList.iterator();
            while (iterator.hasNext()) {
                AttachmentInfo attachmentInfo = iterator.next();
                File file = new File(attachmentInfo.getAttachmentAbsPath());
                if (file.exists()){
                    iterator.remove();
                }
            }
            restoreAttachmentInfoCallback.onAttachmentInfoFinish(resultList);
        }
    }

    /**
     * Runs compression on every call, whatever the dataType, and builds a summary only when
     * execute returns 2 and the module is 121501; otherwise the callback receives null.
     */
    @Override
    public void onGetSummaryForBackup(int dataType, @NonNull @NotNull BackupDataSummaryCallback backupDataSummaryCallback) {
        JoviLog.debug("VivoAssitantBackupImpl","onGetSummaryForBackup");

        DataSummaryInfo dataSummaryInfo = null;
        summaryCommand = CompressTransferCommand.getInstance(context);
        int resultCode = summaryCommand.execute();
        if (resultCode == 2 && dataType == 121501){
            DataCompatInfo dataCompatInfo = new DataCompatInfo.Builder()
                    .setResolveVersion(resolveVersion)
                    .setMinRsvVerWhenRestore(minRsvVerWhenRestore)
                    .build();
            // The whole module is counted as one item, the zip file, whose size is read from the
            // compression command.
            dataSummaryInfo = new DataSummaryInfo.Builder()
                    .setModuleId(dataType)
                    .setHasAttachment(true)
                    .setDataCount(1)
                    .setDataSize(CompressTransferCommand.getInstance(context).getDestSize())
                    .setDataCompatInfo(dataCompatInfo)
                    .build();
        }

        backupDataSummaryCallback.onDataSummaryFinish(dataSummaryInfo);
    }

    /**
     * For module 121501 the list holds one attachment describing the zip; for any other id it is
     * empty.
     */
    @Override
    public void onGetUploadAttachmentInBackup(int i, @NonNull @NotNull BackupAttachmentInfoCallback backupAttachmentInfoCallback) {
        JoviLog.debug("VivoAssitantBackupImpl","onGetUploadAttachmentInBackup");
        List<AttachmentInfo> list = new ArrayList<>();
        if (i == 121501) {
            AttachmentInfo attachmentInfo = new AttachmentInfo();
            attachmentInfo.setAttachmentName("temp_transfer_file.zip");
            attachmentInfo.setAttachmentAbsPath(CompressTransferCommand.getInstance(context).getDestPath());
            attachmentInfo.setAttachmentSize(CompressTransferCommand.getInstance(context).getDestSize());
            list.add(attachmentInfo);
        }
        backupAttachmentInfoCallback.onAttachmentFinish(list);
    }

    /**
     * Opens the zip for onBackup to read from; 1 is reported when the file opens or when dataType
     * is another module, and 0 when it cannot be opened.
     */
    @Override
    public void onInitBackup(int dataType, @NonNull @NotNull ResultCallBack resultCallBack) {
        JoviLog.debug("VivoAssitantBackupImpl","onInitBackup");
        int code = 1;
        if (dataType == 121501) {
            File destFile = new File(CompressTransferCommand.getInstance(context).getDestPath());
            try {
                inputStream = new FileInputStream(destFile);
            } catch (FileNotFoundException e) {
                JoviLog.error("VivoAssitantBackupImpl","onInitBackup Error:"+e);
                // The failed constructor assigned nothing, so the field still holds whatever an
                // earlier call set, and that stream is the one closed here.
                if (this.inputStream != null) {
                    ZipUtil2.closeInputStreamQuietly(this.inputStream);
                }
                code = 0;
                resultCallBack.onFinish(code);
                return;
            }
        }

        resultCallBack.onFinish(code);
    }

    /**
     * Creates the parent directories and opens the destination path for writing, which truncates
     * any existing file; code 1 means success, 0 means failure, and the module id i is not
     * checked.
     */
    @Override
    public void onInitRestore(int i, @NonNull @NotNull ResultCallBack resultCallBack) {
        JoviLog.debug("VivoAssitantBackupImpl","onInitRestore");
        int code = 1;
        String path = CompressTransferCommand.getInstance(context).getDestPath();
        try {
            if (new File(path).getParentFile() != null) {
                new File(path).getParentFile().mkdirs();
            }
            outputStream = new FileOutputStream(path);
        } catch (Exception e) {
            JoviLog.error("VivoAssitantBackupImpl","onBackup error: "+e.getMessage());
            code = 0;
        }
        resultCallBack.onFinish(code);
    }

    /**
     * Appends one received chunk of module 121501 to the zip file, flushing after every write
     * attempt.
     */
    @Override
    public void onRestore(int dataType, byte[] bytes, int startPos, int dLen) throws IOException {
        JoviLog.debug("VivoAssitantBackupImpl","onRestore");

        if (dataType == 121501) {
            try {
                // Opens the stream here when onInitRestore did not; this truncates the file, so it
                // happens only before the first chunk while the field is still null.
                if (this.outputStream == null) {
                    String path = CompressTransferCommand.getInstance(context).getDestPath();
                    if (new File(path).getParentFile() != null) {
                        new File(path).getParentFile().mkdirs();
                    }
                    this.outputStream = new FileOutputStream(path);
                }
                // A length of -1 writes nothing, but the flush below still runs.
                if (dLen != -1) {
                    this.outputStream.write(bytes, startPos, dLen);
                }
            } catch (IOException e) {
                JoviLog.error("VivoAssitantBackupImpl","onRestore error: " + e.getMessage());
                throw new IOException("onRestore exception", e);
            } finally {
                try {
                    if (this.outputStream != null) {
                        this.outputStream.flush();
                    }
                } catch (IOException e2) {
                    JoviLog.error("VivoAssitantBackupImpl","onRestore error: " + e2.getMessage());
                }
            }
        }

    }



}
