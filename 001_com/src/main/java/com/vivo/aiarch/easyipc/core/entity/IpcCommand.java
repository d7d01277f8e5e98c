/*
 * Carries one remote call across a binder. writeToParcel writes the sender, then a 1 followed by
 * the IpcMeta or a lone 0, then the arguments as an IpcEntityB. The Parcel constructor reads the
 * same three parts back in that order. IpcService.execute reads the meta and, when it is absent,
 * treats the command as a handshake.
 */
package com.vivo.aiarch.easyipc.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.core.wrapper.IpcSender;

/**
 * One remote call as it travels: the sender, the method (none for the handshake that only asks
 * whether the interface is served) and the arguments.
 */
public class IpcCommand implements Parcelable {
    @NonNull
    private final IpcSender sender;
    @Nullable
    private final IpcMeta meta;
    @NonNull
    private final IpcEntityB args;

    public IpcCommand(@NonNull IpcSender sender, @Nullable IpcMeta meta, @Nullable Object[] args) {
        this.sender = sender;
        this.meta = meta;
        // Wrapping here turns a null args array into zero arguments, so getArgs returns an empty
        // array rather than null.
        this.args = new IpcEntityB(args);
    }

    @NonNull
    public IpcSender getSender() {
        return sender;
    }

    @Nullable
    public IpcMeta getMeta() {
        return meta;
    }

    public boolean isHandshake() {
        return meta == null;
    }

    public Object[] getArgs() {
        return args.getValues();
    }

    protected IpcCommand(Parcel in) {
        sender = IpcSender.CREATOR.createFromParcel(in);
        // Reads the 1 or 0 flag written by writeToParcel; skipping it would shift every field that
        // follows.
        meta = in.readInt() != 0 ? IpcMeta.CREATOR.createFromParcel(in) : null;
        args = IpcEntityB.CREATOR.createFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        sender.writeToParcel(dest, flags);
        if (meta != null) {
            dest.writeInt(1);
            meta.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        args.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // Reports CONTENTS_FILE_DESCRIPTOR when any argument is a byte array that goes through
        // shared memory.
        return args.describeContents();
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only how many arguments there are, not their values.
        return "IpcCommand{" + (meta != null ? meta : "handshake " + sender.getInterfaceName())
                + ", args=" + args.size() + "}";
    }

    public static final Creator<IpcCommand> CREATOR = new Creator<IpcCommand>() {
        @Override
        public IpcCommand createFromParcel(Parcel in) {
            return new IpcCommand(in);
        }

        @Override
        public IpcCommand[] newArray(int size) {
            return new IpcCommand[size];
        }
    };
}
