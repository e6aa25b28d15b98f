// Stand-in for the LitePal ORM (org.litepal, not served by any registry): the storage engine
// behind LitePal and LitePalSupport (not called by the app itself). assets/litepal.xml gives
// <dbname value>, <version value> and the <mapping class> list; each mapped class gets a table
// named after it, with an auto "id" key and one column per String/Int/Long/Boolean/Double
// (and Short/Float) field. Rows are turned back into objects by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Database {
    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tablesChecked = new HashSet<>();

    private Database() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null) {
            helper.close();
        }
        helper = null;
        tablesChecked.clear();
    }

    // ---- operations -------------------------------------------------------------------------

    public static synchronized <T> List<T> query(Class<T> type, String where, String[] args) {
        SQLiteDatabase db = open(type);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(type);
        try (Cursor c = db.query(table(type), null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                T obj = newInstance(type);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        f.set(obj, read(c, i, f.getType()));
                    }
                }
                if (obj instanceof LitePalSupport) {
                    ((LitePalSupport) obj).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                }
                result.add(obj);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot fill " + type.getName(), e);
        }
        return result;
    }

    public static synchronized int delete(Class<?> type, String where, String[] args) {
        return open(type).delete(table(type), where, args);
    }

    static synchronized boolean save(LitePalSupport obj) {
        Class<?> type = obj.getClass();
        SQLiteDatabase db = open(type);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(type)) {
                put(values, f.getName(), f.get(obj));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
        if (obj.baseObjId > 0
                && db.update(table(type), values, "id = ?", new String[]{String.valueOf(obj.baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(table(type), null, values);
        if (id == -1) {
            return false;
        }
        obj.baseObjId = id;
        return true;
    }

    static synchronized int deleteRow(LitePalSupport obj) {
        if (obj.baseObjId <= 0) {
            return 0;
        }
        Class<?> type = obj.getClass();
        int n = open(type).delete(table(type), "id = ?", new String[]{String.valueOf(obj.baseObjId)});
        obj.baseObjId = 0;
        return n;
    }

    // ---- schema -----------------------------------------------------------------------------

    private static SQLiteDatabase open(Class<?> type) {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            Config config = Config.read(appContext);
            helper = new SQLiteOpenHelper(appContext, config.dbName, null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> c : config.classes) {
                        createTable(db, c);
                    }
                }

                // Unlike LitePal itself, which on a version change also adds and drops the columns
                // of changed mapped classes, this upgrade only creates missing tables.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // New mapped classes get their tables; existing tables are kept as they are.
                    onCreate(db);
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tablesChecked.add(type)) {
            // A class used but not listed in litepal.xml still gets its table.
            createTable(db, type);
        }
        return db;
    }

    private static void createTable(SQLiteDatabase db, Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(table(type)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Stored fields: instance fields of a supported type, from the class up to LitePalSupport. */
    private static List<Field> columns(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    /**
     * Fields of other types, such as java.util.Date, char or byte[], get no column here and are
     * left out, though LitePal itself stores them.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    // ---- values -----------------------------------------------------------------------------

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof String) {
            values.put(key, (String) v);
        } else if (v instanceof Boolean) {
            values.put(key, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Double || v instanceof Float) {
            values.put(key, ((Number) v).doubleValue());
        } else {
            values.put(key, ((Number) v).longValue());
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) {
            return t.isPrimitive() ? defaultValue(t) : null;
        }
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }

    private static Object defaultValue(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == int.class) {
            return 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        if (t == char.class) {
            return (char) 0;
        }
        return null;
    }

    /**
     * A blank object to fill from a row. Beans such as Kotlin data classes may have no no-arg
     * constructor: then the plain constructor with the fewest parameters is called with blank
     * values ("" for strings, zero/false for numbers and flags), and the fields are set after.
     */
    private static <T> T newInstance(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> k : type.getDeclaredConstructors()) {
            if (k.isSynthetic()) {
                continue;
            }
            if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) {
                best = k;
            }
        }
        if (best == null) {
            throw new IllegalStateException(type.getName() + " has no constructor");
        }
        Class<?>[] params = best.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            args[i] = blank(params[i]);
        }
        try {
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static Object blank(Class<?> t) {
        if (t.isPrimitive()) {
            return defaultValue(t);
        }
        if (t == String.class) {
            return "";
        }
        if (t == Integer.class) {
            return 0;
        }
        if (t == Long.class) {
            return 0L;
        }
        if (t == Boolean.class) {
            return false;
        }
        if (t == Double.class) {
            return 0d;
        }
        return null;
    }

    // ---- assets/litepal.xml -----------------------------------------------------------------

    private static final class Config {
        String dbName = "litepal.db";
        int version = 1;
        final List<Class<?>> classes = new ArrayList<>();

        static Config read(Context context) {
            Config config = new Config();
            // A missing litepal.xml gives the defaults here (litepal.db, version 1), where LitePal
            // itself stops with a configuration error.
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = p.getName();
                    if ("dbname".equals(name)) {
                        String v = p.getAttributeValue(null, "value");
                        if (v != null && !v.trim().isEmpty()) {
                            config.dbName = v.trim().endsWith(".db") ? v.trim() : v.trim() + ".db";
                        }
                    } else if ("version".equals(name)) {
                        config.version = Integer.parseInt(p.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(name)) {
                        config.classes.add(Class.forName(p.getAttributeValue(null, "class").trim(),
                                false, context.getClassLoader()));
                    }
                }
            } catch (java.io.FileNotFoundException e) {
                // No litepal.xml: default name and version; tables are made as classes are used.
            } catch (Exception e) {
                throw new IllegalStateException("bad assets/litepal.xml", e);
            }
            return config;
        }
    }
}
