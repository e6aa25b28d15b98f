// Stand-in for the LitePal ORM (org.litepal, not served by any registry): a query built by
// LitePal.where(...).
package org.litepal;

import java.util.Arrays;
import java.util.List;

import org.litepal.crud.Database;

public class FluentQuery {
    private final String where;
    private final String[] args;

    FluentQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            where = null;
            args = new String[0];
        } else {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    /** The rows of the class that meet the condition, oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return Database.query(modelClass, where, args);
    }
}
