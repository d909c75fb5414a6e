/*
 * Holds a message count and a relation id as mutable ints; the no-argument constructor leaves both
 * at 0 until the setters are called.
 */
package com.galvatro.main.galvatro.event;

public class MessageEvent {
    private int count;
    private int relationId;

    public MessageEvent(int count, int relationId) {
        this.count = count;
        this.relationId = relationId;
    }

    public MessageEvent() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }
}
