/*
 * Stand-in for the LitePal library (not served by a reachable registry): models kept in SQLite
 * (android.database), one table a model class, made from its fields on first use.
 */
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
    private static final String ID = "id";
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
        tables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return db(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** conditions: a where clause with ? placeholders, then their values; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db(modelClass).delete(table(modelClass), where, args);
    }

    static <T> List<T> find(Class<T> modelClass, FluentQuery query) {
        String[] conditions = query.conditions;
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> models = new ArrayList<>();
        try (Cursor cursor = db(modelClass).query(table(modelClass), null, where, args, null, null, query.orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass, true)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(model, read(cursor, column, field.getType()));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public static boolean save(Object model) {
        Class<?> modelClass = model.getClass();
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields(modelClass, false)) {
                put(values, field.getName(), field.get(model));
            }
            Field idField = idField(modelClass);
            long id = idField == null ? 0 : ((Number) idField.get(model)).longValue();
            if (id > 0 && update(modelClass, values, id) > 0) {
                return true;
            }
            id = db(modelClass).insert(table(modelClass), null, values);
            if (id > 0 && idField != null) {
                idField.set(model, idField.getType() == int.class || idField.getType() == Integer.class
                        ? (Object) (int) id : (Object) id);
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (database == null) {
            // This stub always uses this fixed file name; LitePal takes the database name, its
            // version and the mapped model classes from litepal.xml in the app's assets.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        // This stub only ever creates tables, the first time a model class is used, and never
        // alters them, so a field added to a model gets no column in a database file that already
        // exists; LitePal instead upgrades its tables when the version in litepal.xml goes up.
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass, false)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    /** The stored fields: not static, not transient; the id field only when asked for. */
    private static List<Field> fields(Class<?> modelClass, boolean withId) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = modelClass; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (!withId && ID.equalsIgnoreCase(field.getName()))) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Field field : fields(modelClass, true)) {
            if (ID.equalsIgnoreCase(field.getName())) {
                return field;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        return "INTEGER";
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) values.putNull(key);
        else if (value instanceof Date) values.put(key, ((Date) value).getTime());
        else if (value instanceof Boolean) values.put(key, (Boolean) value ? 1 : 0);
        else if (value instanceof Number) values.put(key, value.toString());
        else values.put(key, value.toString());
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) return cursor.getString(column);
        if (type == int.class || type == Integer.class) return cursor.getInt(column);
        if (type == long.class || type == Long.class) return cursor.getLong(column);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(column) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(column);
        if (type == double.class || type == Double.class) return cursor.getDouble(column);
        if (type == Date.class) return new Date(cursor.getLong(column));
        throw new IllegalArgumentException("unsupported field type " + type);
    }
}
