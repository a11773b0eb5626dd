/*
 * Base class for one schema step from startVersion to endVersion. Subclasses implement migrate
 * against the b_2 handle they are given.
 */
package app.migration;

import androidx.sqlite.db.framework.b_2;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public abstract void migrate(b_2 database);

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
