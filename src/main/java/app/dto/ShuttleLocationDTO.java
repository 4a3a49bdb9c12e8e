/*
 * Gson-parsed position of one shuttle; the coordinates are boxed so a missing value stays null,
 * which makes the map hide that shuttle's marker.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public class ShuttleLocationDTO {
    @SerializedName("shuttleId")
    private int shuttleId;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getShuttleId() {
        return shuttleId;
    }
}
