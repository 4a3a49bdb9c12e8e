/*
 * An immutable event carrying the text that the screen title should change to.
 */
package com.daldator.shuttletracker.events;

public class TitleShouldChangeEvent {

    private final String title;

    public TitleShouldChangeEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
