// Stand-in for Room's SupportSQLiteQuery (androidx.sqlite.db): SQL text and the binding of its arguments.
package sqlite;

import framework.StatementBinder;

public interface SupportQuery {
    String getQuery();

    void bindTo(StatementBinder statement);
}
