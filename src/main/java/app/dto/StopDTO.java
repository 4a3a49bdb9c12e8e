package app.dto;

import com.google.gson.annotations.SerializedName;

public class StopDTO {
    @SerializedName("id")
    private int id;
    /**
     * Also the name of the stop's mipmap pictogram, when it has one.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
