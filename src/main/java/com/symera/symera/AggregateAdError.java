/*
 * Merges several ad errors into one, keeping each original in a list and joining their codes and
 * messages with " | " in the order they are added.
 */
package com.symera.symera;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class AggregateAdError extends MMAdError {
    public List<MMAdError> errors = new ArrayList<>();
    public AggregateAdError(int errorCode) {
        super(errorCode);
    }
    public void addError(MMAdError error){
        this.errors.add(error);
        // The first add copies the code as text, and a null code becomes "null". Later adds append
        // to it, so codes "A" then "B" give "A | B".
        if (this.externalErrorCode == null) {
            this.externalErrorCode = String.valueOf(error.externalErrorCode);
        } else {
            this.externalErrorCode = this.externalErrorCode + " | " + error.externalErrorCode;
        }
        // If the message is still null, the next error's message replaces it rather than being
        // joined, so a null message never appears as "null".
        if (this.errorMessage == null) {
            this.errorMessage = error.errorMessage;
        } else {
            this.errorMessage = this.errorMessage + " | " + error.errorMessage;
        }
    }
}
