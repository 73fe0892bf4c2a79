// Stand-in for LitePal's org.litepal.LitePal: CRUD of LitePalSupport models on the app's SQLite database, one table
// per model class (its simple name, lower case) with an id column and a column for each stored field.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    static SQLiteDatabase db;
    static Context dbContext;
    static final Set<Class<?>> tables = new HashSet<>();

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        FluentQuery query = new FluentQuery();
        query.orderBy = column;
        return query;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id=?", String.valueOf(id)).findFirst(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id=?", String.valueOf(id));
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return table(modelClass).delete(tableName(modelClass), where, args(conditions));
    }

    static synchronized boolean save(LitePalSupport model) {
        SQLiteDatabase db = table(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof byte[]) {
                    values.put(column, (byte[]) value);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = tableName(model.getClass());
        if (model.id > 0) {
            db.update(table, values, "id=?", new String[] {String.valueOf(model.id)});
            return true;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        model.id = id;
        return true;
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        List<T> list = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, where, args(conditions), null, null,
                orderBy, limit)) {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                ((LitePalSupport) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(field.getName().toLowerCase());
                    Class<?> type = field.getType();
                    if (cursor.isNull(i)) {
                        if (!type.isPrimitive()) {
                            field.set(model, null);
                        }
                    } else if (type == String.class) {
                        field.set(model, cursor.getString(i));
                    } else if (type == Date.class) {
                        field.set(model, new Date(cursor.getLong(i)));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(model, cursor.getInt(i) != 0);
                    } else if (type == byte[].class) {
                        field.set(model, cursor.getBlob(i));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(i));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(i));
                    } else if (type == float.class || type == Float.class) {
                        field.set(model, cursor.getFloat(i));
                    } else {
                        field.set(model, cursor.getDouble(i));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields: the model's own non-static fields of a type a column can hold. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        // Only the class's own declared fields are stored, and no @Column annotation is read;
        // LitePal also maps inherited fields and skips fields marked @Column(ignore = true).
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && (type.isPrimitive() || type == String.class
                    || type == Date.class || type == byte[].class || type == Boolean.class
                    || Number.class.isAssignableFrom(type))) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, opened for the current application, with the model's table created on first use. */
    static SQLiteDatabase table(Class<?> modelClass) {
        // The database here is always litepal.db, reopened whenever LitePalApplication's context
        // changes, while LitePal takes the database name and version from its litepal.xml.
        if (db == null || dbContext != LitePalApplication.context) {
            dbContext = LitePalApplication.context;
            db = dbContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            tables.clear();
        }
        // In this stub each model's table is created on first use with CREATE TABLE IF NOT EXISTS
        // and never altered, while LitePal creates and upgrades tables from the classes and
        // version listed in litepal.xml.
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                Class<?> type = field.getType();
                sql.append(", ").append(field.getName().toLowerCase()).append(type == String.class ? " TEXT"
                        : type == byte[].class ? " BLOB"
                        : type == float.class || type == double.class || type == Float.class || type == Double.class
                        ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }
}
