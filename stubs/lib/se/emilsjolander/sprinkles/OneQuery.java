// Stand-in for the Sprinkles ORM (not served): a query for one model.
package se.emilsjolander.sprinkles;

import java.util.List;

public final class OneQuery<T extends Model> {
    private final Class<T> mClass;
    private final String mSql;
    private final String[] mArgs;

    OneQuery(Class<T> clazz, String sql, String[] args) {
        mClass = clazz;
        mSql = sql;
        mArgs = args;
    }

    /** The first row, or null when the query returns none. */
    public T get() {
        List<T> rows = ModelInfo.of(mClass).query(mSql, mArgs);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
