// Stand-in for the Sprinkles ORM (not served): what the annotations of a model class say, and the
// SQL work on its table. Date values are stored as milliseconds.
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.DynamicColumn;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> CACHE = new HashMap<>();

    private final Class<?> mClass;
    private final String mTable;
    private final Map<String, Field> mColumns = new HashMap<>();
    private final Map<String, Field> mDynamicColumns = new HashMap<>();
    private final List<Field> mKeys = new ArrayList<>();
    private Field mAutoIncrement;

    static synchronized ModelInfo of(Class<?> clazz) {
        ModelInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new ModelInfo(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    private ModelInfo(Class<?> clazz) {
        mClass = clazz;
        Table table = clazz.getAnnotation(Table.class);
        mTable = table == null ? null : table.value();
        for (Class<?> c = clazz; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(Column.class)) {
                    mColumns.put(field.getAnnotation(Column.class).value(), field);
                    if (field.isAnnotationPresent(Key.class)) {
                        mKeys.add(field);
                    }
                    if (field.isAnnotationPresent(AutoIncrement.class)) {
                        mAutoIncrement = field;
                    }
                } else if (field.isAnnotationPresent(DynamicColumn.class)) {
                    mDynamicColumns.put(field.getAnnotation(DynamicColumn.class).value(), field);
                }
            }
        }
    }

    /**
     * This save calls only beforeCreate, before an insert; the library's save also refuses a model
     * whose isValid is false, calls beforeSave, and tells loaders of the table that it changed.
     */
    boolean save(Model model) {
        SQLiteDatabase db = Sprinkles.getDatabase();
        boolean exists = !(mAutoIncrement != null && ((Number) read(mAutoIncrement, model)).longValue() == 0)
                && DatabaseUtils.queryNumEntries(db, mTable, keyWhere(), keyArgs(model)) > 0;
        if (exists) {
            return db.update(mTable, values(model), keyWhere(), keyArgs(model)) > 0;
        }
        model.beforeCreate();
        ContentValues values = values(model);
        if (mAutoIncrement != null && ((Number) read(mAutoIncrement, model)).longValue() == 0) {
            values.remove(mAutoIncrement.getAnnotation(Column.class).value());
        }
        long id = db.insert(mTable, null, values);
        if (id == -1) {
            return false;
        }
        if (mAutoIncrement != null) {
            write(mAutoIncrement, model, mAutoIncrement.getType() == int.class ? (Object) (int) id : (Object) id);
        }
        return true;
    }

    void delete(Model model) {
        Sprinkles.getDatabase().delete(mTable, keyWhere(), keyArgs(model));
    }

    @SuppressWarnings("unchecked")
    <T> List<T> query(String sql, String[] args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = Sprinkles.getDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T model = (T) newInstance();
                fill(model, cursor, mColumns);
                fill(model, cursor, mDynamicColumns);
                result.add(model);
            }
        }
        return result;
    }

    private Object newInstance() {
        try {
            Constructor<?> constructor = mClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private void fill(Object model, Cursor cursor, Map<String, Field> fields) {
        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            int index = cursor.getColumnIndex(entry.getKey());
            if (index < 0) {
                continue;
            }
            Field field = entry.getValue();
            Class<?> type = field.getType();
            Object value;
            // Only long, int, double and Date fields are read as such, and any other type is
            // handed a String, so field.set throws for a boolean or float field; the library reads
            // those through its type serializers.
            if (cursor.isNull(index)) {
                if (type.isPrimitive()) {
                    continue;
                }
                value = null;
            } else if (type == long.class) {
                value = cursor.getLong(index);
            } else if (type == int.class) {
                value = cursor.getInt(index);
            } else if (type == double.class) {
                value = cursor.getDouble(index);
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(index));
            } else {
                value = cursor.getString(index);
            }
            write(field, model, value);
        }
    }

    /**
     * Only Date, Double and other Number values get their own mapping here, so a float is stored
     * through longValue, which turns 2.5f into 2, and a boolean is stored as the text true or
     * false; the library stores floats as real numbers and booleans as 0 or 1.
     */
    private ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
            Object value = read(entry.getValue(), model);
            String column = entry.getKey();
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).longValue());
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    private String keyWhere() {
        StringBuilder where = new StringBuilder();
        for (Field key : mKeys) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(key.getAnnotation(Column.class).value()).append("=?");
        }
        return where.toString();
    }

    private String[] keyArgs(Model model) {
        Object[] values = new Object[mKeys.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read(mKeys.get(i), model);
        }
        return Query.toArgs(values);
    }

    private static Object read(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void write(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
