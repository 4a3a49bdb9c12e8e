/*
 * Carries no data; its type alone signals that the line is out of service.
 */
package com.daldator.shuttletracker.events;

public class LineOutOfServiceEvent {
}
