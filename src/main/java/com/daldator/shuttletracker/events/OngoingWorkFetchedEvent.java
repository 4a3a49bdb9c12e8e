/*
 * An immutable event carrying a fetched OngoingWork, stored as given, so a null passes straight
 * through to subscribers.
 */
package com.daldator.shuttletracker.events;

import app.shuttle.tracker.model.OngoingWork;

public class OngoingWorkFetchedEvent {

    private final OngoingWork ongoingWork;

    public OngoingWorkFetchedEvent(OngoingWork ongoingWork) {
        this.ongoingWork = ongoingWork;
    }

    public OngoingWork getOngoingWork() {
        return ongoingWork;
    }
}
