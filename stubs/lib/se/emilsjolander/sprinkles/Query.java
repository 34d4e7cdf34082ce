// Stand-in for the Sprinkles ORM (not served): raw SQL queries that map their rows to models.
// Date arguments are passed as milliseconds, as Date columns are stored.
package se.emilsjolander.sprinkles;

import java.util.Date;

public final class Query {
    private Query() {
    }

    public static <T extends Model> OneQuery<T> one(Class<T> clazz, String sql, Object... args) {
        return new OneQuery<>(clazz, sql, toArgs(args));
    }

    public static <T extends Model> ManyQuery<T> many(Class<T> clazz, String sql, Object... args) {
        return new ManyQuery<>(clazz, sql, toArgs(args));
    }

    static String[] toArgs(Object[] args) {
        String[] result = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Date) {
                result[i] = String.valueOf(((Date) arg).getTime());
            } else {
                result[i] = arg == null ? null : arg.toString();
            }
        }
        return result;
    }
}
