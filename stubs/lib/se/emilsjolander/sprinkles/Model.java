// Stand-in for the Sprinkles ORM (not served): a row of the model's @Table. save inserts (after
// beforeCreate, filling an @AutoIncrement key) or updates the row with the same keys.
package se.emilsjolander.sprinkles;

public abstract class Model {

    protected void beforeCreate() {
    }

    public boolean save() {
        return ModelInfo.of(getClass()).save(this);
    }

    public void saveAsync() {
        Sprinkles.EXECUTOR.execute(this::save);
    }

    public void delete() {
        ModelInfo.of(getClass()).delete(this);
    }

    public void deleteAsync() {
        Sprinkles.EXECUTOR.execute(this::delete);
    }
}
