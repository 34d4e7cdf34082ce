// Stand-in for the Sprinkles ORM (not served): the rows of a query, read into models.
package se.emilsjolander.sprinkles;

import java.util.List;

public final class CursorList<T extends Model> {
    private final List<T> mItems;

    CursorList(List<T> items) {
        mItems = items;
    }

    public List<T> asList() {
        return mItems;
    }
}
