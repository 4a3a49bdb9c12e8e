/*
 * An immutable event that hands a received LineinfoDTO, kept by reference, to subscribers of this
 * event type.
 */
package com.daldator.shuttletracker.events;

import app.dto.LineinfoDTO;

public class LineinfoReceptionEvent {

    private final LineinfoDTO lineinfoDTO;

    public LineinfoReceptionEvent(LineinfoDTO lineinfoDTO) {
        this.lineinfoDTO = lineinfoDTO;
    }

    public LineinfoDTO getLineinfoDTO() {
        return lineinfoDTO;
    }
}
