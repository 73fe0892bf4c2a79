/*
 * Pooled query object with positional arguments. obtain takes a pooled instance whose capacity is
 * at least the argument count, or makes a new one, and sets its SQL. Callers bind values by
 * 1-based index, and bindTo replays them onto a statement. release puts the object back into a
 * static pool keyed by capacity, and access to the pool is synchronized on the pool map.
 */
package app.database;

import framework.StatementBinder;

import sqlite.SupportQuery;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SqliteQuery implements SupportQuery, Closeable {
  public final int[] bindTypes;
  public final byte[][] blobArgs;
  public final int capacity;
  public int argCount;
  public volatile String query;
  public final long[] longArgs;
  public final double[] doubleArgs;
  public final String[] stringArgs;
  public static final TreeMap queryPool = new TreeMap();
  public SqliteQuery(int capacity) {
    super();
    this.capacity = capacity;
    // Arrays get capacity + 1 slots so that 1-based indexes 1..capacity fit; slot 0 is never used.
    int size = capacity + 1;
    this.bindTypes = new int[size];
    this.longArgs = new long[size];
    this.doubleArgs = new double[size];
    this.stringArgs = new String[size];
    this.blobArgs = new byte[size][];
  }

  @Override public final String getQuery() {
    return query;
  }

  @Override public final void bindTo(StatementBinder statement) {
    int index = 1;
    // Type codes are 1 null, 2 long, 3 double, 4 string and 5 blob. A slot with any other code,
    // such as the default 0, binds nothing at that index.
    for (int i = index; i <= argCount; ++i) {
      int type = bindTypes[i];
      if (type != 1) {
        if (type == 2) {
          statement.bindLong(i, longArgs[i]);
          continue;
        } else if (type == 3) {
          statement.bindDouble(i, doubleArgs[i]);
          continue;
        } else if (type == 4) {
          statement.bindString(i, stringArgs[i]);
          continue;
        } else if (type == 5) {
          statement.bindBlob(i, blobArgs[i]);
          continue;
        }
      } else {
        statement.bindNull(i);
        continue;
      }
    }
  }

  public final void release() {
    TreeMap queryPool;
    queryPool = SqliteQuery.queryPool;
    synchronized (queryPool) {
      // Because the key is the capacity, a returned query replaces any pooled one of the same
      // capacity.
      queryPool.put(capacity, this);
      if (queryPool.size() > 15) {
        // trim the pool down to its 10 smallest entries
        int size = queryPool.size() - 10;
        // Descending key order removes the largest capacities first; for example, 16 entries drop
        // their 6 largest and keep 10.
        Iterator iterator = queryPool.descendingKeySet().iterator();
        while (size-- > 0) {
          iterator.next();
          iterator.remove();
        }
      }
    }
  }

  public final void bindLong(int index, long value) {
    bindTypes[index] = 2;
    longArgs[index] = value;
  }

  public final void bindNull(int index) {
    bindTypes[index] = 1;
  }

  public final void bindString(int index, String value) {
    bindTypes[index] = 4;
    stringArgs[index] = value;
  }

  @Override public final void close() {
  }

  public static SqliteQuery obtain(int argCount, String query) {
    TreeMap queryPool;
    queryPool = SqliteQuery.queryPool;
    synchronized (queryPool) {
      // ceilingEntry picks the smallest pooled capacity that is >= argCount. For example, asking
      // for 3 with capacities 2, 4 and 8 pooled takes the 4, and bindTo still stops at argCount 3.
      Map.Entry entry = queryPool.ceilingEntry(argCount);
      if (entry != null) {
        queryPool.remove(entry.getKey());
        SqliteQuery sqliteQuery = (SqliteQuery) entry.getValue();
        sqliteQuery.query = query;
        sqliteQuery.argCount = argCount;
        return sqliteQuery;
      }
    }
    SqliteQuery sqliteQuery = new SqliteQuery(argCount);
    sqliteQuery.query = query;
    sqliteQuery.argCount = argCount;
    return sqliteQuery;
  }
}
