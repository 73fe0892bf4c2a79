// Stand-in for Room's SupportSQLiteDatabase (androidx.sqlite.db): the database an OpenHelper hands out.
package sqlite;

public interface SupportDatabase {
}
