/*
 * Builds the privacy dialog around one inflated layout whose title, message and button views the
 * setters fill, so they work before or after show. Each new dialog is recorded against its
 * activity, which lets showIfNeeded bring back the latest one for that activity after it was
 * dismissed.
 */
package com.symera.symera;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The privacy notice: a title, the message and two buttons. A click dismisses the dialog, then
 * calls the button's listener.
 */
public class PrivacyDialog extends Dialog {
    // The dialog made for each activity, for showIfNeeded.
    private static final Map<Activity, PrivacyDialog> DIALOGS = new WeakHashMap<>();
    private final View view;

    public interface NegativeListener {
        void onClick(PrivacyDialog dialog);
    }

    public interface PositiveListener {
        void onClick(PrivacyDialog dialog);
    }

    public PrivacyDialog(Activity activity) {
        super(activity);
        // Inflated now but set in onCreate, so that window features can still be requested.
        view = LayoutInflater.from(activity).inflate(R.layout.privacy_dialog, null);
        // A later dialog for the same activity replaces the earlier one here.
        DIALOGS.put(activity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the view is attached only then.
        setContentView(view);
    }

    // The window title is turned off, so the title goes into the layout.
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) view.findViewById(R.id.privacy_title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) view.findViewById(R.id.privacy_message)).setText(message);
    }

    public void setNegativeButton(String text, final NegativeListener listener) {
        // The listener is only called at click time, so a null one fails on the click, not here.
        setButton(R.id.privacy_negative, text, () -> listener.onClick(this));
    }

    public void setPositiveButton(String text, final PositiveListener listener) {
        setButton(R.id.privacy_positive, text, () -> listener.onClick(this));
    }

    private void setButton(int id, String text, final Runnable action) {
        // Setting a button again replaces its text and its click listener.
        TextView button = view.findViewById(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
    }

    // Shows again the dialog made for this activity when it is not showing.
    public static void showIfNeeded(Activity activity) {
        PrivacyDialog dialog = DIALOGS.get(activity);
        // No dialog recorded, or one already showing, leaves things as they are.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
