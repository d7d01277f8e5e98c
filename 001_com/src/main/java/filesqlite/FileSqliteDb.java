package filesqlite;

import app.filedb.FileDbEntity;

import com.vivo.vcodeimpl.db.interf.c_2;

/**
 * The file table (plain SQLite): FileDao picks it when neither WCDB nor SQLCipher is on the class path.
 * One instance per process, made on first use.
 */
public class FileSqliteDb implements c_2<FileDbEntity> {

    private static class Holder {
        private static final FileSqliteDb INSTANCE = new FileSqliteDb();
    }

    private FileSqliteDb() {
    }

    public static FileSqliteDb getInstance() {
        return Holder.INSTANCE;
    }
}
