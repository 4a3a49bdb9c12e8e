/*
 * An immutable event carrying the map configuration id of the line the user selected.
 */
package com.daldator.shuttletracker.events;

public class LineSelectedEvent {

    private final int lineMapConfId;

    public LineSelectedEvent(int lineMapConfId) {
        this.lineMapConfId = lineMapConfId;
    }

    public int getLineMapConfId() {
        return lineMapConfId;
    }
}
