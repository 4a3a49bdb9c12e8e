/*
 * Shuttle service states; LineInfoPoller treats OFFLINE as out of service.
 */
package app.model;

public enum ShuttleStatus {
    ONLINE,
    LAST_ROTATION,
    OFFLINE,
    PENULTIMATE_ROTATION;
}
