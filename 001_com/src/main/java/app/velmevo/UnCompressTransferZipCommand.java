/*
 * Extracts the transfer zip that CompressTransferCommand writes at the same files-directory path,
 * handing extractTransferZip a fresh list that getFileNames later returns. execute returns 2 on
 * success, and 0 when the zip is missing, when extraction reports failure or when an exception is
 * thrown. In every case the zip is deleted afterwards.
 */
package app.velmevo;

import android.content.Context;

import app.log3.JoviLog;
import app.transit.ZipUtil2;

import com.vivo.assistant.velmevo.Command;

import java.io.File;
import java.util.ArrayList;

public class UnCompressTransferZipCommand implements Command {
    public Context context;
    public final String moduleName = "UnCompressTransferZipCommand";
    public ArrayList<String> fileNames;
    public String zipPath = null;

    public UnCompressTransferZipCommand(Context appContext) {
        context = appContext;
        StringBuilder path = new StringBuilder();
        path.append(context.getFilesDir().getAbsolutePath());
        path.append(File.separator);
        path.append("temp_transfer_file.zip");
        zipPath = path.toString();
    }

    @Override
    public int execute() {
        try {
            File zipFile = new File(zipPath);
            if (!zipFile.exists()){
              JoviLog.debug(moduleName, "====unCompress can not find zip file =====");
              return 0;
            }
            // A new list is made on each run that finds the zip, so getFileNames returns null
            // until such a run has happened.
            fileNames = new ArrayList<>();
            boolean unCompressFlag = ZipUtil2.extractTransferZip(context,zipPath,fileNames);
            if (unCompressFlag) {
               return 2;
            } else {
                JoviLog.debug(moduleName, "====unCompress fail=====");
                return 0;
            }
        } catch(Exception e) {
            JoviLog.errorWithThrowable(moduleName, "execute Exception: ", e);
            JoviLog.debug(moduleName, "====unCompress fail Exception =====");
            return 0;
        } finally{
            // The finally block deletes the zip even after a failure, so a second execute finds no
            // zip and returns 0.
            File zipFile = new File(zipPath);
            if(zipFile.exists()) {
                zipFile.delete();
            }
        }
    }

    @Override
    public String getModule() {
        return moduleName;
    }
    public ArrayList<String> getFileNames() { return fileNames; }

}
