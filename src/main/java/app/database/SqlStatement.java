package app.database;

/**
 * A compiled statement that is bound through StatementBinder and then run for its row ID or row
 * count.
 */
public interface SqlStatement extends StatementBinder{
    /**
     * Execute this SQL statement and return the ID of the inserted row.
     *
     * @return the ID of the inserted row.
     */
    public long executeInsert();

    /**
     * Execute this SQL statement and return the number of rows affected.
     *
     * @return the number of rows affected by this SQL statement.
     */
    public int executeUpdateDelete();
}
