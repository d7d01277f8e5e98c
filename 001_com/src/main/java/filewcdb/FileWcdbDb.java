package filewcdb;

import app.filedb.FileDbEntity;

import com.vivo.vcodeimpl.db.interf.c_2;

/**
 * The file table (on WCDB): FileDao picks it when WCDB is on the class path.
 * One instance per process, made on first use.
 */
public class FileWcdbDb implements c_2<FileDbEntity> {

    private static class Holder {
        private static final FileWcdbDb INSTANCE = new FileWcdbDb();
    }

    private FileWcdbDb() {
    }

    public static FileWcdbDb getInstance() {
        return Holder.INSTANCE;
    }
}
