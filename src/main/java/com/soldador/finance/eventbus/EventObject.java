/*
 * Immutable pair of a tag and a payload; the payload is an untyped Object, so a receiver must
 * match on the tag and then cast the value to the type that tag carries.
 */
package com.soldador.finance.eventbus;

/**
 * An EventBus message: a tag (see EventConstant) and the value that goes with it.
 */
public class EventObject {
    private String tagOne;
    private Object response;

    public EventObject(String tagOne, Object response) {
        this.tagOne = tagOne;
        this.response = response;
    }

    public String getTagOne() {
        return tagOne;
    }

    public Object getResponse() {
        return response;
    }
}
