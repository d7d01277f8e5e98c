/*
 * Parcelable payload with identity strings, display flags, pending intents, a content template,
 * capsule and lock-screen parts, an extension bundle and a user id. Instances come from a
 * DbKeyProvider, whose static accessors supply every field except dataVersion, or from a Parcel
 * through CREATOR. writeToParcel writes dataVersion first and then every other field in an order
 * that the Parcel constructor reads back exactly. The extension bundle can carry a callback
 * binder, which getITransferCallback turns back into an interface, with a shared default as
 * fallback.
 */
package com.vivo.assistant.vcorentsdk.entity;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.assistant.baseapp.entity.BaseDTO;
import com.vivo.assistant.vcorentsdk.template.ContentTemp;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;

public final class SyleTiaVTO extends BaseDTO {
    /**
     * One static default instance, returned by getITransferCallback in place of a null interface
     * for every object.
     */
    private static final ITransferCallback iTransferCallback = new ITransferCallback.DefaultImpl();
    /**
     * Rebuilds through the Parcel constructor, which reads base-class state via super(parcel)
     * before this class's fields.
     */
    public static final Parcelable.Creator<SyleTiaVTO> CREATOR = new Parcelable.Creator<SyleTiaVTO>() {

        @Override // android.os.Parcelable.Creator
        public SyleTiaVTO createFromParcel(Parcel parcel) {
            return new SyleTiaVTO(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SyleTiaVTO[] newArray(int i) {
            return new SyleTiaVTO[i];
        }
    };
    /**
     * Written to the parcel first and read back first. The DbKeyProvider constructor does not set
     * it, so instances built that way keep 2.
     */
    private int dataVersion = 2;
    /**
     * The -1 defaults of action, priority and bgColor never survive construction, because both
     * constructors assign these fields.
     */
    private int action = -1;
    private int priority = -1;
    private int bgColor = -1;
    private int locations = 0;
    /**
     * The three flags are parceled as single bytes, 1 for true, and any nonzero byte reads back as
     * true.
     */
    private boolean supportScrollRemove = true;
    private boolean supportClickDisappear = false;
    private boolean isShowSound = true;
    private String id;
    private String businessKey;
    /**
     * Parceled right after bgColor through writeParcelable, so a null bitmap round-trips as null.
     */
    private Bitmap mImageBgBitmap;
    /**
     * Parceled as a long between the bitmap and locations.
     */
    private long timeout;
    private PendingIntent clickResp;
    private PendingIntent timeoutPendingIntent;
    private PendingIntent deletePendingIntent;
    private ContentTemp contentTemp;
    private int tempType;
    /**
     * The capsule and lock-screen parts are parceled as nested Parcelables, read back with their
     * own class loaders, and null parts stay null.
     */
    private CapsuleElement mCapsule;
    private NewLockScreen newLockScreen;
    /**
     * May hold a binder under "ITransferCallback" that getITransferCallback reads; parceled with
     * writeBundle and readBundle.
     */
    private Bundle extendBundle;
    private int userId;
    private PendingIntent errorPendingIntent;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getAction() {
        return this.action;
    }

    public Bitmap getBgBitmap() {
        return this.mImageBgBitmap;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getBusinessKey() {
        return this.businessKey;
    }

    public CapsuleElement getCapsule() {
        return this.mCapsule;
    }

    public PendingIntent getClickResp() {
        return this.clickResp;
    }

    public ContentTemp getContentTemp() {
        return this.contentTemp;
    }

    public int getDataVersion() {
        return this.dataVersion;
    }

    public PendingIntent getDeletePendingIntent() {
        return this.deletePendingIntent;
    }

    public PendingIntent getErrorPendingIntent() {
        return this.errorPendingIntent;
    }

    public Bundle getExtendBundle() {
        return this.extendBundle;
    }

    /**
     * Fetches the binder stored under "ITransferCallback" in the extension bundle and wraps it
     * with Stub.asInterface. When that yields null, the shared DefaultImpl is returned instead.
     */
    public ITransferCallback getITransferCallback() {
        ITransferCallback asInterface = ITransferCallback.Stub.asInterface(this.extendBundle.getBinder("ITransferCallback"));
        return asInterface == null ? iTransferCallback : asInterface;
    }

    public String getId() {
        return this.id;
    }

    public int getLocations() {
        return this.locations;
    }

    public NewLockScreen getNewLockScreen() {
        return this.newLockScreen;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getTempType() {
        return this.tempType;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public PendingIntent getTimeoutPendingIntent() {
        return this.timeoutPendingIntent;
    }

    public int getUserId() {
        return this.userId;
    }

    public boolean isShowSound() {
        return this.isShowSound;
    }

    public boolean isSupportClickDisappear() {
        return this.supportClickDisappear;
    }

    public boolean isSupportScrollRemove() {
        return this.supportScrollRemove;
    }

    /**
     * Copies every field except dataVersion from the provider, one static accessor per field. The
     * copy runs in the same order as writeToParcel, from id through errorPendingIntent.
     */
    public SyleTiaVTO(DbKeyProvider dbKeyProvider) {
        super(null);
        this.id = DbKeyProvider.getId(dbKeyProvider);
        this.businessKey = DbKeyProvider.getBusinessKey(dbKeyProvider);
        this.action = DbKeyProvider.getAction(dbKeyProvider);
        this.priority = DbKeyProvider.getPriority(dbKeyProvider);
        this.bgColor = DbKeyProvider.getBgColor(dbKeyProvider);
        this.mImageBgBitmap = DbKeyProvider.getBgBitmap(dbKeyProvider);
        this.timeout = DbKeyProvider.getTimeout(dbKeyProvider);
        this.locations = DbKeyProvider.getLocations(dbKeyProvider);
        this.supportScrollRemove = DbKeyProvider.isSupportScrollRemove(dbKeyProvider);
        this.supportClickDisappear = DbKeyProvider.isSupportClickDisappear(dbKeyProvider);
        this.isShowSound = DbKeyProvider.isShowSound(dbKeyProvider);
        this.clickResp = DbKeyProvider.getClickResp(dbKeyProvider);
        this.timeoutPendingIntent = DbKeyProvider.getTimeoutPendingIntent(dbKeyProvider);
        this.deletePendingIntent = DbKeyProvider.getDeletePendingIntent(dbKeyProvider);
        this.contentTemp = DbKeyProvider.getContentTemp(dbKeyProvider);
        this.tempType = DbKeyProvider.getTempType(dbKeyProvider);
        this.mCapsule = DbKeyProvider.getCapsule(dbKeyProvider);
        this.newLockScreen = DbKeyProvider.getNewLockScreen(dbKeyProvider);
        this.extendBundle = DbKeyProvider.getExtendBundle(dbKeyProvider);
        this.userId = DbKeyProvider.getUserId(dbKeyProvider);
        this.errorPendingIntent = DbKeyProvider.getErrorPendingIntent(dbKeyProvider);
    }

    public void setITransferCallback(ITransferCallback.Stub stub) {
    }

    /**
     * Includes id, businessKey, action, priority, timeout, locations, clickResp, contentTemp,
     * tempType, userId and errorPendingIntent. Colors, flags, the bitmap, the timeout and delete
     * intents, capsule, lock screen and bundle are left out.
     */
    @Override
    public String toString() {
        return "VCoreNtVTO{id='" + this.id + "', businessKey='" + this.businessKey + "', action=" + this.action + ", priority=" + this.priority + ", timeout=" + this.timeout + ", locations=" + this.locations + ", clickResp=" + this.clickResp + ", contentTemp=" + this.contentTemp + ", tempType=" + this.tempType + ", userId=" + this.userId + ", errorPendingIntent=" + this.errorPendingIntent + '}';
    }

    /**
     * This order is the parcel contract: dataVersion, id, businessKey, three ints, bitmap,
     * timeout, locations, three flag bytes, three PendingIntents, template and its type, capsule,
     * lock screen, bundle, userId and error intent. The Parcel constructor reads the same
     * sequence, so a new field must go at the same position in both.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.dataVersion);
        parcel.writeString(this.id);
        parcel.writeString(this.businessKey);
        parcel.writeInt(this.action);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.bgColor);
        parcel.writeParcelable(this.mImageBgBitmap, i);
        parcel.writeLong(this.timeout);
        parcel.writeInt(this.locations);
        parcel.writeByte((byte) (this.supportScrollRemove ? 1 : 0));
        parcel.writeByte((byte) (this.supportClickDisappear ? 1 : 0));
        parcel.writeByte((byte) (this.isShowSound ? 1 : 0));
        parcel.writeParcelable(this.clickResp, i);
        parcel.writeParcelable(this.timeoutPendingIntent, i);
        parcel.writeParcelable(this.deletePendingIntent, i);
        parcel.writeParcelable(this.contentTemp, i);
        parcel.writeInt(this.tempType);
        parcel.writeParcelable(this.mCapsule, i);
        parcel.writeParcelable(this.newLockScreen, i);
        parcel.writeBundle(this.extendBundle);
        parcel.writeInt(this.userId);
        parcel.writeParcelable(this.errorPendingIntent, i);
    }

    /**
     * Reads this class's fields in writeToParcel's exact sequence after super(parcel); any
     * mismatch in type or order shifts every later read.
     */
    public SyleTiaVTO(Parcel parcel) {
        super(parcel);
        this.dataVersion = parcel.readInt();
        this.id = parcel.readString();
        this.businessKey = parcel.readString();
        this.action = parcel.readInt();
        this.priority = parcel.readInt();
        this.bgColor = parcel.readInt();
        this.mImageBgBitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.timeout = parcel.readLong();
        this.locations = parcel.readInt();
        this.supportScrollRemove = parcel.readByte() != 0;
        this.supportClickDisappear = parcel.readByte() != 0;
        this.isShowSound = parcel.readByte() != 0;
        this.clickResp = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
        this.timeoutPendingIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
        this.deletePendingIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
        // Nested objects are read with their own class's loader, so the parcel can rebuild
        // ContentTemp, CapsuleElement and NewLockScreen instances.
        this.contentTemp = (ContentTemp) parcel.readParcelable(ContentTemp.class.getClassLoader());
        this.tempType = parcel.readInt();
        this.mCapsule = (CapsuleElement) parcel.readParcelable(CapsuleElement.class.getClassLoader());
        this.newLockScreen = (NewLockScreen) parcel.readParcelable(NewLockScreen.class.getClassLoader());
        this.extendBundle = parcel.readBundle();
        this.userId = parcel.readInt();
        this.errorPendingIntent = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
    }

    /**
     * Every accessor is static and takes the provider as an argument; they are the only source of
     * field values in the DbKeyProvider constructor.
     */
    public static class DbKeyProvider {
        public static String getId(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static String getBusinessKey(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static int getAction(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static int getPriority(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static int getBgColor(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static Bitmap getBgBitmap(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static long getTimeout(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static int getLocations(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static boolean isSupportScrollRemove(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static boolean isSupportClickDisappear(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static boolean isShowSound(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static PendingIntent getClickResp(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static PendingIntent getTimeoutPendingIntent(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static PendingIntent getDeletePendingIntent(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static ContentTemp getContentTemp(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static int getTempType(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static CapsuleElement getCapsule(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static NewLockScreen getNewLockScreen(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static Bundle getExtendBundle(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static int getUserId(DbKeyProvider dbKeyProvider) {
            throw null;
        }

        public static PendingIntent getErrorPendingIntent(DbKeyProvider dbKeyProvider) {
            throw null;
        }
    }
}
