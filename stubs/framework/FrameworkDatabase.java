// Stand-in for Room's FrameworkSQLiteDatabase (androidx.sqlite.db.framework): an android SQLiteDatabase.
package framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import sqlite.SupportDatabase;
import sqlite.SupportQuery;

/**
 * Only the transaction calls and query are offered here, of the many the Room class has.
 */
public final class FrameworkDatabase implements SupportDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public Cursor query(SupportQuery query) {
        return delegate.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(new StatementBinder(program));
            return new SQLiteCursor(driver, editTable, program);
        }, query.getQuery(), new String[0], null);
    }
}
