package com.vivo.installer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Installs through the shell's package manager ("pm install"), and runs shell commands (as root
 * through su when asked) collecting what they print.
 */
public final class InstallMethodCommand {
    private static final String TAG = "InstallMethodCommand";

    private InstallMethodCommand() {
    }

    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Installs params' apk with the install options pmParams (e.g. "-f" for internal storage),
     * replacing an installed version; requestType names the module asking.
     */
    public static InstallResult execCommand(String pmParams, String requestType, InstallParams params) {
        if (params == null || params.getFilePath() == null) {
            return new InstallResult(-1, null, "no apk file");
        }
        StringBuilder command = new StringBuilder("pm install -r");
        if (params.isDownLoadGrade()) {
            command.append(" -d");
        }
        if (pmParams != null && pmParams.trim().length() > 0) {
            command.append(' ').append(pmParams.trim());
        }
        command.append(' ').append(shellQuote(params.getFilePath()));
        InstallLog.d(TAG, "execCommand " + requestType + " " + params.getPackageName());
        if (params.getPackageInstallProcess() != null) {
            params.getPackageInstallProcess().installingPro(params.getPackageName());
        }
        return execCommand(command.toString(), false, true);
    }

    /**
     * Runs command in a shell, as root through su when root; with readResult what it printed is
     * kept in the result. The result is the shell's exit value, -1 when it could not run.
     */
    public static InstallResult execCommand(String command, boolean root, boolean readResult) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(root ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            String success = readResult ? read(process.getInputStream()) : null;
            String error = readResult ? read(process.getErrorStream()) : null;
            int result = process.waitFor();
            os.close();
            return new InstallResult(result, success, error);
        } catch (IOException | InterruptedException e) {
            InstallLog.e(TAG, "execCommand error " + e.getMessage(), e);
            return new InstallResult(-1, null, e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toString().trim();
    }

    /**
     * The access rights of path as three octal digits (owner, group, others), e.g. "755"; null
     * when it does not exist or cannot be read.
     */
    public static String getFilePermission(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        InstallResult result = execCommand("stat -c %a " + shellQuote(path), false, true);
        if (result.mResult == 0 && result.mSuccessMsg != null && result.mSuccessMsg.matches("[0-7]{3,4}")) {
            String mode = result.mSuccessMsg;
            return mode.length() == 4 ? mode.substring(1) : mode;
        }
        return null;
    }
}
