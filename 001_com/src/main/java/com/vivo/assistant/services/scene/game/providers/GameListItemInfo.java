package com.vivo.assistant.services.scene.game.providers;

import android.text.TextUtils;

/**
 * A game the game scene supports (an entry of the server's support list): its id, name, flag
 * (the key the user's choices are stored by) and package names (comma-separated).
 */
public class GameListItemInfo {
    private int id;
    private String name;
    private String flags;
    private String pkgName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /** Two entries are the same game when their flags match. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameListItemInfo)) {
            return false;
        }
        return TextUtils.equals(flags, ((GameListItemInfo) o).flags);
    }

    @Override
    public int hashCode() {
        return flags == null ? 0 : flags.hashCode();
    }

    @Override
    public String toString() {
        return "GameListItemInfo{id=" + id + ", name=" + name + ", flags=" + flags + ", pkgName=" + pkgName + "}";
    }
}
