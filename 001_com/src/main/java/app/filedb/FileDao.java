/*
 * Singleton data-access object for file records. c() picks the backing database at call time: WCDB
 * when a_2.b() holds, else SQLCipher when a_2.a() holds, else plain SQLite. The nested Holder
 * builds the shared instance when the class is first loaded, and getInstance reaches it through
 * Holder.
 */
package app.filedb;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.db.interf.a_2;
import com.vivo.vcodeimpl.db.interf.c_2;
import com.vivo.vcodeimpl.db.interf.d_2;

import filesqlcipher.FileSqlCipherDb;
import filesqlite.FileSqliteDb;
import filewcdb.FileWcdbDb;

/**
 * 文件数据表
 *
 * 单例模式，外部通过{@link #getInstance()}调用
 */
public class FileDao extends d_2<FileDbEntity> {
    public static final String TAG = RuleUtil.genTag("FileDao");

    /**
     * 单例延迟加载
     */
    public static class Holder {
        public static final FileDao INSTANCE = new FileDao();

        public static FileDao getInstance() {
            return INSTANCE;
        }
    }

    public FileDao() {
        super();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static FileDao getInstance() {
        return FileDao.Holder.getInstance();
    }


    @Override
    public c_2<FileDbEntity> c() {
        LogUtil.d(TAG, "start init file db");
        // The checks run in this order, so WCDB wins when both a_2.b() and a_2.a() are true, and
        // SQLite is the fallback when neither is.
        if (a_2.b()) {
            LogUtil.d(TAG, "start init file wcdb db!");
            return FileWcdbDb.getInstance();
        } else if (a_2.a()) {
            LogUtil.d(TAG, "start init file sqlcipher db!");
            return FileSqlCipherDb.getInstance();
        } else {
            LogUtil.d(TAG, "start init file sqlite db!");
            return FileSqliteDb.getInstance();
        }
    }
}
