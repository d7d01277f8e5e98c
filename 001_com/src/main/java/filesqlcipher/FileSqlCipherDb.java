package filesqlcipher;

import app.filedb.FileDbEntity;

import com.vivo.vcodeimpl.db.interf.c_2;

/**
 * The file table (on SQLCipher): FileDao picks it when SQLCipher is on the class path and WCDB is not.
 * One instance per process, made on first use.
 */
public class FileSqlCipherDb implements c_2<FileDbEntity> {

    private static class Holder {
        private static final FileSqlCipherDb INSTANCE = new FileSqlCipherDb();
    }

    private FileSqlCipherDb() {
    }

    public static FileSqlCipherDb getInstance() {
        return Holder.INSTANCE;
    }
}
