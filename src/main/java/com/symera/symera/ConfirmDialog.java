/*
 * A modal two-button dialog built through the nested Builder. It inflates a fixed layout, fills in
 * any non-empty texts and wires the two buttons to confirm or decline. The back key is swallowed,
 * so the dialog closes only through a button or by touching outside when that is allowed. Closing
 * always finishes the host activity first and then reports the outcome to the callback.
 */
package com.symera.symera;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ss.android.downloadlib.R;

public class ConfirmDialog extends Dialog {
    public Activity activity;
    public String cancelText;
    public TextView cancelView;
    public TextView confirmView;
    public String confirmText;
    public boolean confirmed;
    public ConfirmCallback listener;
    public TextView messageView;
    public String message;

    /**
     * Collects the settings and passes them all to the constructor in build(); any setter left
     * unused leaves its field null or false.
     */
    public static class Builder {
        public boolean cancelable;
        public String confirmText;
        public Activity activity;
        public ConfirmCallback listener;
        public String message;
        public String cancelText;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialog.Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialog.Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * This flag only controls whether a touch outside the dialog dismisses it; the back key
         * stays blocked either way.
         */
        public ConfirmDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialog.Builder setListener(ConfirmCallback listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(this.activity, this.message, this.confirmText, this.cancelText, this.cancelable,
                    this.listener);
        }
    }

    public int getLayoutId() {
        return R.layout.ttdownloader_dialog_select_operation;
    }

    public int getConfirmId() {
        return R.id.confirm_tv;
    }

    public int getCancelId() {
        return R.id.cancel_tv;
    }

    public ConfirmDialog(Activity activity, String message, String confirmText, String cancelText, boolean cancelable,
            ConfirmCallback listener) {
        // The dialog uses a translucent style, and the layout and view ids come from the same
        // resource class.
        super(activity, R.style.ttdownloader_translucent_dialog);
        this.activity = activity;
        this.listener = listener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        setCanceledOnTouchOutside(cancelable);
        // The views are set up inside the constructor, so the texts must already be stored in the
        // fields by this point.
        initViews();
    }

    public final void initViews() {
        // The layout is inflated with the application context, not the dialog's context.
        setContentView(LayoutInflater.from(this.activity.getApplicationContext()).inflate(getLayoutId(), null));
        this.confirmView = findViewById(getConfirmId());
        this.cancelView = findViewById(getCancelId());
        this.messageView = findViewById(R.id.message_tv);
        // An empty or null text keeps whatever default the layout already holds, for all three
        // text views.
        if (!TextUtils.isEmpty(this.confirmText)) {
            this.confirmView.setText(this.confirmText);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            this.cancelView.setText(this.cancelText);
        }
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.confirm();
            }
        });
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.decline();
            }
        });
    }

    // 屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it never reaches the dialog's default
            // cancel handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void confirm() {
        // The flag is set before dismiss() so that dismiss reports onConfirm; any other path to
        // dismiss reports onCancel.
        this.confirmed = true;
        dismiss();
    }

    public final void decline() {
        dismiss();
    }

    /**
     * Every close runs through here, including a touch outside. The dialog closes, then the
     * activity finishes if it is not already finishing, then exactly one callback runs.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
        if (this.confirmed) {
            this.listener.onConfirm();
        } else {
            this.listener.onCancel();
        }
    }
}
