/*
 * Gson fills this read-only holder from the JSON fields id and message of an ongoing-work notice.
 */
package app.shuttle.tracker.dto;

import com.google.gson.annotations.SerializedName;

public class OngoingWorkDTO {
    @SerializedName("id")
    private String id;
    @SerializedName("message")
    private String message;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
