// Stand-in for Room's FrameworkSQLiteProgram (androidx.sqlite.db.framework): binds arguments of a compiled program.
package framework;

import android.database.sqlite.SQLiteProgram;

/**
 * Lacks the Room class's clearBindings and close; it only binds.
 */
public class StatementBinder {
    public final SQLiteProgram program;

    public StatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }
}
