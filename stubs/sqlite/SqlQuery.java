// Stands in for androidx.sqlite's SupportSQLiteQuery as TaggedHolder implements it: its SQL and its argument binding.
package sqlite;

import sqlitedb.SqlProgram;

public interface SqlQuery {
    String getValueA();

    void bindArgs(SqlProgram program);
}
