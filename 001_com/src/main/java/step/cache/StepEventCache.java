/*
 * Persists two step-related objects in an MMKV store with ID step_sensor, which is opened lazily
 * on first access. Each object has a save method, which removes its key when given null and
 * encodes the object otherwise. Each also has a get method, which decodes the object back as a
 * Parcelable.
 */
package step.cache;

import com.tencent.mmkv.MMKV;
import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.db.entity.StepEventEntity;

/**
 * 步数变化缓存
 *
 */
public class StepEventCache {
    public static volatile MMKV instance;

    /**
     * Double-checked locking on the volatile field means the store is opened only once, even with
     * concurrent callers.
     */
    public static MMKV getMmkv() {
        if (instance == null) {
            synchronized (StepEventCache.class) {
                if (instance == null) {
                    instance = MMKV.mmkvWithID("step_sensor");
                }
            }
        }
        return instance;
    }

    /** 等待入库的步数记录 */
    public static boolean saveWaitingStepEntity(StepEventEntity entity) {
        if (entity == null) {
            getMmkv().remove("WAITING_SAVE_DB_STEP_ENTITY");
            // Clearing counts as success, so true is returned without checking the result of
            // remove.
            return true;
        }
        return getMmkv().encode("WAITING_SAVE_DB_STEP_ENTITY", entity);
    }

    /** 等待入库的步数记录 */
    public static StepEventEntity getWaitingStepEntity() {
        // Returns what is stored under this key, or null when nothing has been saved or the key
        // was cleared.
        return getMmkv().decodeParcelable("WAITING_SAVE_DB_STEP_ENTITY", StepEventEntity.class);
    }

    /** 保存上一次步数变化事件 */
    public static boolean saveLastTriggerStepEvent(SystemStepEvent stepEvent) {
        if (stepEvent == null) {
            getMmkv().remove("LAST_TRIGGER_STEP_EVENT");
            return true;
        }
        return getMmkv().encode("LAST_TRIGGER_STEP_EVENT", stepEvent);
    }

    public static SystemStepEvent getLastTriggerStepEvent() {
        return getMmkv().decodeParcelable("LAST_TRIGGER_STEP_EVENT", SystemStepEvent.class);
    }
}
