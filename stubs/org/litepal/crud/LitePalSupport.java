// Stand-in for LitePal (org.litepal, not served from the registries reached here): the base of stored models.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object as a new row; false when the database refuses it (e.g. a unique column's value exists). */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            // Always inserts a new row, even for an object saved before, while LitePal's save
            // updates that object's row instead.
            baseObjId = LitePal.database().insertOrThrow(LitePal.table(getClass()), null, values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
