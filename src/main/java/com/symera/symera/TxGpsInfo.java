/*
 * Pairs an Android Location with a separate timestamp in an immutable value. A shared EMPTY
 * location stands for the case where no position is available.
 */
package com.symera.symera;

import android.location.Location;

public final class TxGpsInfo extends BaseInfo {
    public static final Location EMPTY = new Location("EMPTY");
    public final Location location;
    public final long gpsTime;

    public TxGpsInfo(Location location, long gpsTime) {
        this.location = location;
        this.gpsTime = gpsTime;
    }

    /**
     * Formats to a fixed number of decimals, for example (3.14159, 2) gives "3.14". NaN gives "0",
     * and any exception, such as from a negative digit count, also gives "0". String.format uses
     * the default locale, so the decimal separator may be a comma.
     */
    static String formatDouble(double d, int digits) {
        try {
            if (Double.isNaN(d)) {
                return "0";
            } else {
                return String.format("%." + digits + "f", d);
            }
        } catch (Throwable t) {
            return "0";

        }
    }

    @Override
    public final String toString() {
        return "TxGpsInfo [location=" + location + ", gpsTime=" + gpsTime + "]";
    }
}
