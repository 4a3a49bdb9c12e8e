/*
 * Holds one Gson-parsed snapshot of a line: shuttle positions, per-stop departure times, service
 * status and availability, which the map manager and the map fragment read from each line info
 * reception event.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import app.model.LineAvailability;
import app.model.ShuttleStatus;

import java.util.List;

public class LineinfoDTO {
    @SerializedName("locations")
    private List<ShuttleLocationDTO> locations;
    /**
     * The JSON key is all lowercase, unlike the Java field name.
     */
    @SerializedName("waitingtimes")
    private List<WaitingTimeDTO> waitingTimes;
    @SerializedName("status")
    private ShuttleStatus status;
    @SerializedName("lineAvailability")
    private LineAvailability lineAvailability;

    public LineAvailability getLineAvailability() {
        return lineAvailability;
    }

    public List<ShuttleLocationDTO> getLocations() {
        return locations;
    }

    public ShuttleStatus getStatus() {
        return status;
    }

    public List<WaitingTimeDTO> getWaitingTimes() {
        return waitingTimes;
    }
}
