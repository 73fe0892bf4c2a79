// Stands in for androidx.sqlite's SupportSQLiteProgram, over android.database.sqlite.SQLiteProgram.
package sqlitedb;

import android.database.sqlite.SQLiteProgram;

import framework.StatementBinder;

public final class SqlProgram extends StatementBinder {
    public SqlProgram(SQLiteProgram program) {
        super(program);
    }
}
