/*
 * An immutable event carrying the received stops; the list is stored by reference and is not
 * copied.
 */
package com.daldator.shuttletracker.events;

import app.dto.StopDTO;

import java.util.List;

public class StopsReceptionEvent {

    private final List<StopDTO> stopDTOs;

    public StopsReceptionEvent(List<StopDTO> stopDTOs) {
        this.stopDTOs = stopDTOs;
    }

    public List<StopDTO> getStopDTOs() {
        return stopDTOs;
    }
}
