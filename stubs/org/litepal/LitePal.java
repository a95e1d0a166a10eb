// Stand-in for LitePal (org.litepal, not served from the registries reached here): a small object store on SQLite.
// initialize reads assets/litepal.xml (dbname, version, mapped classes); each mapped class is a table named after it,
// with a column per field and an "id" primary key.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        String name = "litepal";
        int version = 1;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("dbname")) name = parser.getAttributeValue(null, "value");
                if (parser.getName().equals("version")) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                if (parser.getName().equals("mapping")) mappings.add(parser.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml", e);
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String mapping : mappings) {
                    try {
                        Class<?> modelClass = Class.forName(mapping);
                        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                        for (Field field : columns(modelClass)) {
                            Class<?> type = field.getType();
                            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                                    : type == float.class || type == double.class ? " REAL" : " INTEGER");
                            Column column = field.getAnnotation(Column.class);
                            if (column != null && column.unique()) sql.append(" UNIQUE");
                        }
                        db.execSQL(sql.append(")").toString());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(mapping, e);
                    }
                }
            }

            // On a version change this only creates the tables that are missing, so an existing
            // table keeps its old columns, while LitePal alters its tables to match the mapped
            // classes.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }

    /**
     * LitePal's public name for this is getDatabase; the other classes of this stub call it by
     * this name.
     */
    public static SQLiteDatabase database() {
        return helper.getWritableDatabase();
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields: every instance field from the class up to LitePalSupport. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /**
     * Reads every row, while LitePal's findAll also takes ids and then returns only those rows,
     * which this stub cannot do.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null, null);
    }

    /** conditions: a where clause with "?" placeholders, then its values. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String[] args = new String[Math.max(0, conditions.length - 1)];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return database().delete(table(modelClass), conditions.length == 0 ? null : conditions[0], args);
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database().query(table(modelClass), null, where, args, null, null, orderBy, limit)) {
            List<Field> fields = columns(modelClass);
            Field baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjId.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = instantiate(modelClass);
                baseObjId.set(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(index)) continue;
                    // Only these types are read back, so a Date, byte[], short or char field keeps
                    // its constructor value, while LitePal restores those types too.
                    if (type == String.class) field.set(model, cursor.getString(index));
                    else if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
                    else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
                    else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
                    else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
                    else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** Models need no empty constructor: the first one is called with default values, then the fields are set. */
    private static <T> T instantiate(Class<T> modelClass) throws ReflectiveOperationException {
        // Takes the first declared constructor, in an order Java does not fix, while LitePal picks
        // the one with the fewest parameters.
        Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Class<?>[] types = constructor.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == boolean.class) values[i] = false;
            else if (types[i] == int.class) values[i] = 0;
            else if (types[i] == long.class) values[i] = 0L;
            else if (types[i] == float.class) values[i] = 0f;
            else if (types[i] == double.class) values[i] = 0d;
        }
        return modelClass.cast(constructor.newInstance(values));
    }
}
