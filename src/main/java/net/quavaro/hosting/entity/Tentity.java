package net.quavaro.hosting.entity;

/**
 * Base of the list rows that ArrayListUtil keeps; rows with the same id are the same record.
 */
public class Tentity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
