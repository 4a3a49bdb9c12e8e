/*
 * Holder pairing a stop id with its next two waiting times; after construction the values are only
 * read through getters.
 */
package app.model;

public class StopWaitingTimes {

    private int stopId;

    public Long getFirstWaitingTime() {
        return firstWaitingTime;
    }

    public Long getSecondWaitingTime() {
        return secondWaitingTime;
    }

    /**
     * These are boxed Long values, so either time may be null.
     */
    private Long firstWaitingTime;
    private Long secondWaitingTime;

    public StopWaitingTimes(int stopId,Long firstWaitingTime,Long secondWaitingTime){
        this.stopId = stopId;
        this.firstWaitingTime = firstWaitingTime;
        this.secondWaitingTime = secondWaitingTime;
    }

    public int getStopId() {
        return stopId;
    }
}
