/*
 * Delivers a single yes-or-no result through onResult.
 */
package com.symera.symera;

public interface ResultCallback2 {
    void onResult(boolean result);
}
