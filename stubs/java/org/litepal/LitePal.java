// Stand-in for the LitePal ORM (org.litepal, not served by any registry): the static entry
// point. The database, named in assets/litepal.xml, is stored through android.database.sqlite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Database;

import java.util.List;

public final class LitePal {
    private LitePal() {
    }

    /** Remembers the application; the database opens on first use. */
    public static void initialize(Context context) {
        Database.init(context);
    }

    /** Every stored row of the class, oldest first. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Database.query(modelClass, null, new String[0]);
    }

    /** Deletes every row of the class and returns how many there were. */
    public static int deleteAll(Class<?> modelClass) {
        return Database.delete(modelClass, null, new String[0]);
    }

    /** The first string is an SQL condition, the others fill its "?" in order. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
