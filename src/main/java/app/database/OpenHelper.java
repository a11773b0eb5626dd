/*
 * Contract for a closeable helper that exposes a database handle and toggles write-ahead logging.
 */
package app.database;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    public androidx.sqlite.db.framework.b_2 getDatabase();
    public void setWriteAheadLoggingEnabled(boolean enabled);
}
