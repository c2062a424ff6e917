/*
 * Receives a confirm dialog's answer: onConfirm or onCancel, one per click.
 */
package com.symera.symera;

public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
