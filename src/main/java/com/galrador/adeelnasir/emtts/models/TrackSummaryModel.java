package com.galrador.adeelnasir.emtts.models;

import java.io.Serializable;

/**
 * One row of a tracking report: a date header (empty track time) or a "time|location|description"
 * entry. It travels to ReportActivity in a Bundle, so it is Serializable.
 */
public class TrackSummaryModel implements Serializable {
    /**
     * For an entry row, trackTime holds the whole "time|location|description" text, e.g. "10:15
     * AM|Lahore GPO|Booked", which the report adapter splits into three views.
     */
    private String trackTime, trackDate, description, location;

    public String getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(String trackTime) {
        this.trackTime = trackTime;
    }

    public String getTrackDate() {
        return trackDate;
    }

    public void setTrackDate(String trackDate) {
        this.trackDate = trackDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
