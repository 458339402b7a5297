// Stand-in for LitePal's static entry point (org.litepal.LitePal): a small object store over
// android.database.sqlite, written from this app's calls. assets/litepal.xml names the database,
// its version and the mapped classes; each mapped class gets a table of its instance fields plus id.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LitePal {

    private static SQLiteOpenHelper helper;

    /** Reads assets/litepal.xml and opens (creating missing tables) the database it names. */
    public static void initialize(Context context) {
        // Unlike LitePal, whose initialize only keeps the context and reads litepal.xml when the
        // database is first used, this parses the file at once, so a missing or malformed file
        // fails here.
        String name = "litepal";
        int version = 1;
        List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = p.getAttributeValue(null, "value");
                String cls = p.getAttributeValue(null, "class");
                if (p.getName().equals("dbname")) name = value;
                else if (p.getName().equals("version")) version = Integer.parseInt(value);
                else if (p.getName().equals("mapping")) classes.add(Class.forName(cls));
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Raising the version alters no table here, and onOpen only creates tables that are
            // missing, so a field added to an existing model class gets no column; LitePal itself
            // upgrades the tables to match.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Class<?> c : classes) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + c.getSimpleName()
                            + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field f : columns(c)) {
                        Class<?> t = f.getType();
                        String type = t == float.class || t == double.class || t == Float.class || t == Double.class
                                ? "REAL" : t == String.class ? "TEXT" : "INTEGER";
                        sql.append(", \"").append(f.getName()).append("\" ").append(type);
                    }
                    db.execSQL(sql.append(")").toString());
                }
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The persisted fields of a model class: instance fields below LitePalSupport, not static or transient. */
    public static List<Field> columns(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    public static <T> T findFirst(Class<T> c) {
        List<T> list = where().limit(1).find(c);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> c) {
        return where().find(c);
    }

    public static void saveAll(Collection<? extends LitePalSupport> list) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (LitePalSupport item : list) item.save();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static FluentQuery order(String column) {
        return where().order(column);
    }

    public static class FluentQuery {
        private final String[] conditions;
        /**
         * Queries come back ordered by id unless order() is called, while LitePal adds no ORDER BY
         * by default.
         */
        private String order = "id";
        private String limit;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public FluentQuery order(String column) {
            order = column;
            return this;
        }

        public FluentQuery limit(int n) {
            limit = String.valueOf(n);
            return this;
        }

        public <T> List<T> find(Class<T> c) {
            String where = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? java.util.Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> list = new ArrayList<>();
            try (Cursor cursor = getDatabase().query("\"" + c.getSimpleName() + "\"", null, where, args, null, null, order, limit)) {
                Constructor<T> ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T item = ctor.newInstance();
                    for (Field f : columns(c)) read(cursor, cursor.getColumnIndex(f.getName()), f, item);
                    ((LitePalSupport) item).assignId(cursor.getLong(cursor.getColumnIndex("id")));
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }

    /**
     * Only String, boolean and the four number types are read back; a field of any other type,
     * such as java.util.Date, which LitePal maps, stays unset.
     */
    private static void read(Cursor cursor, int i, Field f, Object item) throws IllegalAccessException {
        if (i < 0 || cursor.isNull(i)) return;
        Class<?> t = f.getType();
        if (t == String.class) f.set(item, cursor.getString(i));
        else if (t == boolean.class || t == Boolean.class) f.set(item, cursor.getInt(i) != 0);
        else if (t == int.class || t == Integer.class) f.set(item, cursor.getInt(i));
        else if (t == long.class || t == Long.class) f.set(item, cursor.getLong(i));
        else if (t == float.class || t == Float.class) f.set(item, cursor.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(item, cursor.getDouble(i));
    }
}
