/*
 * Wraps one event as a Parcelable: an action code, a schema string, an optional typed payload, a
 * timestamp, a location, a version and two flags. The parcel layout is action, schema, then a
 * payload only for DELETE_SUPER_X (a DeleteBean) or NEW_SUPER_X (an ObriVik), then timestamp,
 * location, version and two flag bytes. The reading constructor uses the action it has just read
 * to decide whether a payload follows, so writeToParcel and the Parcel constructor must list
 * fields in the same order. The nested DeleteBean, RequestBean and ShowLockScreenActivityBean are
 * Parcelable payload types, each with its own flat layout.
 */
package com.vivo.assistant.datachannel.obrivik.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

import java.util.Arrays;

/**
 * 超级接力事件的封装
 *
 */
@Keep
public class ObriVikEvent<T extends Parcelable> implements Parcelable {
    /**
     * Action codes stored in action. Only NEW_SUPER_X and DELETE_SUPER_X change the parcel layout,
     * because only they carry param across a parcel.
     */
    public static final int NEW_SUPER_X = 0;
    public static final int DELETE_SUPER_X = -1;
    public static final int GET_ALL_SUPER_X = 1;
    public static final int SHOW_EMPTY_ACTIVITY = 2;
    public static final int SHOW_LOCK_SCREEN_CARD = 3;
    public static final int CLOSE_LOCK_SCREEN_CARD = 4;
    public static final int CLOSE_LOCK_SCREEN_CARD_NEW = 5;

    /**
     * Default schema for events built with the no-arg constructor. The Parcel constructor
     * overwrites it with the value it reads.
     */
    private String schema = "obriVikJovi";

    /**
     * Payload. It survives a parcel round trip only when action is NEW_SUPER_X or DELETE_SUPER_X.
     * For any other action it is not written, so it reads back as null.
     */
    private T param;

    private int action;

    /**
     * Stored as given through setLocation with no range check, and parcelled as a plain int right
     * after timestamp.
     */
    private int location;
    private long timestamp;
    /**
     * version starts at 1 and isInitiative starts at true only on the no-arg path. The Parcel
     * constructor replaces every field with the value it reads.
     */
    private int version = 1;
    private boolean isLifeService = false;
    private boolean isInitiative = true;


    /**
     * Leaves action at 0, which equals NEW_SUPER_X, and param at null. A caller building any other
     * kind of event must call setAction.
     */
    public ObriVikEvent() {
    }

    /**
     * Reads fields in the order writeToParcel writes them. action comes first because it decides
     * whether a payload follows schema. Each payload is read with its own class's loader so
     * readParcelable can find that class's CREATOR. Example: action -1 reads a DeleteBean, action
     * 0 reads an ObriVik, and action 3 reads no payload and goes straight to the timestamp long.
     */
    public ObriVikEvent(Parcel in) {
        action = in.readInt();
        schema = in.readString();
        if (action == DELETE_SUPER_X) {
            param = in.readParcelable(DeleteBean.class.getClassLoader());
        } else if (action == NEW_SUPER_X) {
            param = in.readParcelable(ObriVik.class.getClassLoader());
        }
        timestamp = in.readLong();
        location = in.readInt();
        version = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 or 0 bytes that writeToParcel
        // writes.
        isLifeService = in.readByte() != 0;
        isInitiative = in.readByte() != 0;
    }

    /**
     * Raw-typed creator. An event rebuilt from a parcel has no checked type for T, so the type of
     * getParam's result rests only on the action that was read.
     */
    public static final Creator<ObriVikEvent> CREATOR = new Creator<ObriVikEvent>() {
        @Override
        public ObriVikEvent createFromParcel(Parcel in) {
            return new ObriVikEvent(in);
        }

        @Override
        public ObriVikEvent[] newArray(int size) {
            return new ObriVikEvent[size];
        }
    };

    public int getAction() {
        return action;
    }

    /**
     * Changing action after setParam changes which payload class writeToParcel casts param to. Set
     * the two together.
     */
    public void setAction(int action) {
        this.action = action;
    }


    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int locationInfo) {
        this.location = locationInfo;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isLifeService() {
        return isLifeService;
    }

    public void setLifeService(boolean isLifeService) {
        this.isLifeService = isLifeService;
    }

    public boolean isInitiative() {
        return isInitiative;
    }

    public void setInitiative(boolean isInitiative) {
        this.isInitiative = isInitiative;
    }

    /**
     * param is printed through its own toString. DeleteBean and RequestBean override it to list
     * their fields.
     */
    @Override
    public String toString() {

        return "ObriVikEvent{" +
                "action=" + action +
                ", schema='" + schema +
                ", param=" + param +
                ", timestamp=" + timestamp +
                ", location=" + location +
                ", version=" + version +
                ", isLifeService=" + isLifeService +
                ", isInitiative=" + isInitiative +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: int action, String schema, optional payload, long timestamp, int location, int
     * version, byte isLifeService, byte isInitiative. Any change here must be mirrored in the
     * Parcel constructor, or every field after the change is read at the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(schema);
        // param must be a DeleteBean for DELETE_SUPER_X and a ObriVik for NEW_SUPER_X, or the cast
        // throws ClassCastException. A null param passes the cast and is written as a null
        // parcelable.
        if (action == DELETE_SUPER_X) {
            dest.writeParcelable((DeleteBean) param, flags);
        } else if (action == NEW_SUPER_X) {
            dest.writeParcelable((ObriVik) param, flags);
        }
        dest.writeLong(timestamp);
        dest.writeInt(location);
        dest.writeInt(version);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(isLifeService ? (byte) 1 : (byte) 0);
        dest.writeByte(isInitiative ? (byte) 1 : (byte) 0);
    }

    /**
     * 删除超级接力，内部封装的bean类
     */
    public static class DeleteBean implements Parcelable {
        /**
         * 删除的ids
         */
        private String[] deleteIds;
        /**
         * 删除的包名
         */
        private String deletePkg;

        /**
         * Returns the array held by the bean, not a copy.
         */
        public String[] getDeleteIds() {
            return deleteIds;
        }

        public void setDeleteIds(String[] deleteIds) {
            this.deleteIds = deleteIds;
        }

        public String getDeletePkg() {
            return deletePkg;
        }

        public void setDeletePkg(String deletePkg) {
            this.deletePkg = deletePkg;
        }

        /**
         * Leaves both fields null until the setters are called.
         */
        public DeleteBean() {
        }

        /**
         * Reads the ids and then the package, mirroring writeToParcel. createStringArray returns
         * null when a null array was written, so a bean with only deletePkg set round-trips with
         * deleteIds still null.
         */
        public DeleteBean(Parcel in) {
            deleteIds = in.createStringArray();
            deletePkg = in.readString();
        }

        /**
         * Sets only the ids, so deletePkg stays null.
         */
        public DeleteBean(String[] deleteIds) {
            this.deleteIds = deleteIds;
        }

        public static final Creator<DeleteBean> CREATOR = new Creator<DeleteBean>() {
            @Override
            public DeleteBean createFromParcel(Parcel in) {
                return new DeleteBean(in);
            }

            @Override
            public DeleteBean[] newArray(int size) {
                return new DeleteBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters: the string array first, then the package string, matching the Parcel
            // constructor.
            dest.writeStringArray(deleteIds);
            dest.writeString(deletePkg);
        }

        @Override
        public String toString() {
            // Arrays.toString prints null for a null deleteIds instead of throwing.
            return "DeleteBean{" +
                    "deleteIds=" + Arrays.toString(deleteIds) +
                    ", deletePkg=" + deletePkg +
                    '}';
        }
    }

    /**
     * 请求内部封装
     */
    public static class RequestBean implements Parcelable {
        /**
         * The single field of this bean and the only value it parcels. ObriVikEvent.writeToParcel
         * writes no payload for actions other than NEW_SUPER_X and DELETE_SUPER_X, so a
         * RequestBean set as an event's param is not carried by that event's parcel.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public RequestBean() {
        }

        public RequestBean(Parcel in) {
            status = in.readInt();
        }

        public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
            @Override
            public RequestBean createFromParcel(Parcel in) {
                return new RequestBean(in);
            }

            @Override
            public RequestBean[] newArray(int size) {
                return new RequestBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
        }

        @Override
        public String toString() {
            return "RequestBean{" +
                    "status=" + status +
                    '}';
        }
    }

    /**
     * Flat Parcelable of eleven fields: id, type, window type, start and end positions as floats,
     * phone state, lock-screen type and two int markers. It declares only a Parcel constructor, so
     * Java adds no no-arg one, and instances can be built only from a Parcel. Adding a field means
     * adding it at the same position in both the constructor and writeToParcel.
     */
    public static class ShowLockScreenActivityBean implements Parcelable {
        private String id;
        private int type;
        private int windowType;
        private float positionX;
        private float positionY;
        private int phoneState;
        private float endPositionX;
        private float endPositionY;
        private int lockScreenType;
        private int isNorsabexCard;
        private int isRailwayCard;

        public int getWindowType() {
            return windowType;
        }

        public void setWindowType(int windowType) {
            this.windowType = windowType;
        }

        public float getEndPositionX() {
            return endPositionX;
        }

        public void setEndPositionX(float endPositionX) {
            this.endPositionX = endPositionX;
        }

        public float getEndPositionY() {
            return endPositionY;
        }

        public void setEndPositionY(float endPositionY) {
            this.endPositionY = endPositionY;
        }

        public int getLockScreenType() {
            return lockScreenType;
        }

        public void setLockScreenType(int lockScreenType) {
            this.lockScreenType = lockScreenType;
        }

        public int getIsRailwayCard() {
            return isRailwayCard;
        }

        public void setIsRailwayCard(int isRailwayCard) {
            this.isRailwayCard = isRailwayCard;
        }

        public int getIsNorsabexCard() {
            return isNorsabexCard;
        }

        public void setIsNorsabexCard(int isNorsabexCard) {
            this.isNorsabexCard = isNorsabexCard;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getPositionX() {
            return positionX;
        }

        public void setPositionX(float positionX) {
            this.positionX = positionX;
        }

        public float getPositionY() {
            return positionY;
        }

        public void setPositionY(float positionY) {
            this.positionY = positionY;
        }

        public int getPhoneState() {
            return phoneState;
        }

        public void setPhoneState(int phoneState) {
            this.phoneState = phoneState;
        }

        /**
         * Field order: id, type, windowType, positionX, positionY, phoneState, endPositionX,
         * endPositionY, lockScreenType, then the two markers. windowType follows type here, even
         * though its getter is declared first.
         */
        public ShowLockScreenActivityBean(Parcel in) {
            id = in.readString();
            type = in.readInt();
            windowType = in.readInt();
            positionX = in.readFloat();
            positionY = in.readFloat();
            phoneState = in.readInt();
            endPositionX = in.readFloat();
            endPositionY = in.readFloat();
            lockScreenType = in.readInt();
            // isNorsabexCard and isRailwayCard are full ints on the wire, not bytes or booleans.
            isNorsabexCard = in.readInt();
            isRailwayCard = in.readInt();
        }

        public static final Creator<ShowLockScreenActivityBean> CREATOR = new Creator<ShowLockScreenActivityBean>() {
            @Override
            public ShowLockScreenActivityBean createFromParcel(Parcel in) {
                return new ShowLockScreenActivityBean(in);
            }

            @Override
            public ShowLockScreenActivityBean[] newArray(int size) {
                return new ShowLockScreenActivityBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes field for field in the constructor's read order. Any mismatch shifts every value
         * that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(type);
            dest.writeInt(windowType);
            dest.writeFloat(positionX);
            dest.writeFloat(positionY);
            dest.writeInt(phoneState);
            dest.writeFloat(endPositionX);
            dest.writeFloat(endPositionY);
            dest.writeInt(lockScreenType);
            dest.writeInt(isNorsabexCard);
            dest.writeInt(isRailwayCard);
        }
    }

}
