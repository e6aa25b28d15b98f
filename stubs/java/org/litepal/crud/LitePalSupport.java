// Stand-in for the LitePal ORM (org.litepal, not served by any registry): the base class of
// the stored beans. An object keeps the id of its row once saved or loaded.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id, 0 while the object has no row. Not a column of its own (see Database). */
    transient long baseObjId;

    /** Inserts a new row, or updates the object's row if it has one. */
    public boolean save() {
        return Database.save(this);
    }

    /** Deletes the object's row; returns the number of rows deleted. */
    public int delete() {
        return Database.deleteRow(this);
    }
}
