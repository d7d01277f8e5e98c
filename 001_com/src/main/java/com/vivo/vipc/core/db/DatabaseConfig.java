package com.vivo.vipc.core.db;

import java.io.File;

/**
 * Where the VIPC database lives; set when the database helper opens it.
 */
public final class DatabaseConfig {
    public static final String DATABASE_NAME = "vipc.db";
    public static final int DATABASE_VERSION = 3;

    /** The database file, or null before the database has been opened in this process. */
    public static volatile File databaseFile;

    private DatabaseConfig() {
    }
}
