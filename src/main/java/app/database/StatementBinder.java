package app.database;

import java.io.Closeable;

/**
 * Indexes are bind-argument positions; bindLong takes the value first, unlike the other methods.
 */
public interface StatementBinder extends Closeable{
    /** Bind a long value to a bind argument. */
    public void bindLong(long value, int index);

    /** Bind a double value to a bind argument. */
    public void bindDouble(int index, double value);

    /** Bind a null value to a bind argument. */
    public void bindNull(int index);

    /** Bind a blob value to a bind argument. */
    public void bindBlob(int index, byte[] value);

    /** Bind a string value to a bind argument. */
    public void bindString(int index, String value);
}
