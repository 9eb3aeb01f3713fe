package com.dravefen.slientwatch;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Test help: a default time zone in which it is now half past a chosen hour, far from an hour's change. */
public final class HalfPastZone {

    /** Sets the default zone to one where the time now is hour:30, and returns the zone it replaced. */
    public static TimeZone setTo(int hour) {
        TimeZone replaced = TimeZone.getDefault();
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        long offset = ((hour * 60 + 30 - minuteOfDay) % 1440 + 1440) % 1440;
        // Zone offsets run from -12 to +14 hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 14 * 60 ? offset - 1440 : offset) * 60000, "half past"));
        return replaced;
    }
}
