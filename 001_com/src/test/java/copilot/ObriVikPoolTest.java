package copilot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Removing by id while the in-memory set holds a null entry, which add(null) puts there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObriVikPoolTest {

    @Test
    public void removeByIdSkipsNullEntry() {
        ObriVikPool pool = new ObriVikPool();
        ObriVik obriVik = new ObriVik();
        obriVik.setId("id-1");
        pool.add(null);
        pool.add(obriVik);

        assertTrue(pool.remove(new String[]{"id-1"}));
        assertFalse(pool.queryAll().contains(obriVik));
        // the write lock was released, so a later writer does not block
        assertTrue(pool.rwLock.writeLock().tryLock());
        pool.rwLock.writeLock().unlock();
    }
}
