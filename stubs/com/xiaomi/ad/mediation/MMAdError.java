// Stand-in for the ad network SDK's error (see MMAd).
package com.xiaomi.ad.mediation;

/**
 * Holds an error code; the one-argument constructor leaves both strings null.
 */
public class MMAdError {
    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String externalErrorCode, String errorMessage) {
        this(errorCode);
        this.externalErrorCode = externalErrorCode;
        this.errorMessage = errorMessage;
    }
}
