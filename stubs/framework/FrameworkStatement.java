// Stand-in for Room's FrameworkSQLiteStatement (androidx.sqlite.db.framework): a compiled statement.
package framework;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkStatement extends StatementBinder {
    public FrameworkStatement(SQLiteStatement statement) {
        super(statement);
    }
}
