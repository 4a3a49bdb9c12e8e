/*
 * A mutable holder for an ongoing-work notice's id and message, which are filled through its
 * setters and carried by OngoingWorkFetchedEvent.
 */
package app.shuttle.tracker.model;

public class OngoingWork {

    private String id;

    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
