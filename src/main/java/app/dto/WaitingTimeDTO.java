/*
 * Gson-parsed departure times for one stop, treated as epoch milliseconds because the map compares
 * them with the current clock. The fields are boxed so absent times are null; which pair is
 * displayed depends on whether the line is scheduled.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class WaitingTimeDTO {
    @SerializedName("stopId")
    private int stopId;
    /**
     * Used as the first time whenever present, even on scheduled lines, where it is not checked
     * against the current time.
     */
    @SerializedName("calculatedDepartureTime")
    private Long calculatedDepartureTime;
    @SerializedName("theoreticalDepartureTime")
    private Long theoreticalDepartureTime;
    @SerializedName("secondCalculatedDepartureTime")
    private Long secondCalculatedDepartureTime;
    @SerializedName("secondTheoreticalDepartureTime")
    private Long secondTheoreticalDepartureTime;

    public Long getCalculatedDepartureTime() {
        return calculatedDepartureTime;
    }

    public Long getSecondCalculatedDepartureTime() {
        return secondCalculatedDepartureTime;
    }

    public Long getSecondTheoreticalDepartureTime() {
        return secondTheoreticalDepartureTime;
    }

    public int getStopId() {
        return stopId;
    }

    public Long getTheoreticalDepartureTime() {
        return theoreticalDepartureTime;
    }
}
