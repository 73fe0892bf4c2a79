// Stand-in for Room's SupportSQLiteOpenHelper (androidx.sqlite.db): opens the database.
package sqlite;

public interface OpenHelper {
    SupportDatabase getWritableDatabase();
}
