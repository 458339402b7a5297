// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport): save, delete,
// saveOrUpdate and updateAll on the table LitePal made for the subclass. save writes every field;
// updateAll leaves out fields holding their type's default value, and writes that default to the
// fields setToDefault names.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class LitePalSupport {

    private long id;

    private final transient Set<String> toDefault = new HashSet<>();

    public void assignId(long id) {
        this.id = id;
    }

    /** Inserts the row, or once it has an id, writes every field back to it. */
    public boolean save() {
        ContentValues values = values(false);
        if (id > 0) return LitePal.getDatabase().update(table(), values, "id = ?", new String[]{"" + id}) > 0;
        id = LitePal.getDatabase().insert(table(), null, values);
        return id > 0;
    }

    public int delete() {
        if (id <= 0) return 0;
        int n = LitePal.getDatabase().delete(table(), "id = ?", new String[]{"" + id});
        id = 0;
        return n;
    }

    /** Writes every field to the rows matching conditions, or inserts when none match. */
    public boolean saveOrUpdate(String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        String[] args = args(conditions);
        try (Cursor c = db.query(table(), new String[]{"id"}, conditions[0], args, null, null, "id")) {
            if (!c.moveToFirst()) {
                id = 0;
                return save();
            }
            id = c.getLong(0);
        }
        return db.update(table(), values(false), conditions[0], args) > 0;
    }

    /** Updates the rows matching conditions with the fields that hold non-default values. */
    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(table(), values, conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    public void setToDefault(String fieldName) {
        toDefault.add(fieldName);
    }

    private String table() {
        return "\"" + getClass().getSimpleName() + "\"";
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? java.util.Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                boolean reset = skipDefaults && toDefault.contains(f.getName());
                Object v = reset ? (f.getType().isPrimitive() ? (Object) 0 : null) : f.get(this);
                boolean isDefault = v == null || v.equals(false) || (v instanceof Number && ((Number) v).doubleValue() == 0);
                if (skipDefaults && isDefault && !reset) continue;
                if (v instanceof Boolean) v = (Boolean) v ? 1 : 0;
                values.put("\"" + f.getName() + "\"", v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }
}
