// Stands in for androidx.sqlite's SupportSQLiteProgram, over android.database.sqlite.SQLiteProgram.
package sqlitedb;

import android.database.sqlite.SQLiteProgram;

public final class SqlProgram {
    private final SQLiteProgram program;

    public SqlProgram(SQLiteProgram program) {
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
