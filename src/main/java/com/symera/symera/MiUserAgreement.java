/*
 * An entry activity that shows a privacy dialog on first launch and remembers acceptance in
 * SharedPreferences. Once accepted, now or on an earlier launch, it requests permissions, notifies
 * the platform SDK and enters the game, which reports stats, logs in, starts the game and finishes
 * this activity. Declining kills the process, and the back key is handed to the SDK's exit flow.
 */
package com.symera.symera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.xiaomi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import java.util.ArrayList;
import java.util.List;

public class MiUserAgreement extends Activity {

    private String exitMessage = "确定要退出游戏吗？";
    private List<String> permissions = new ArrayList<>();
    int result = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog setup is posted to the UI thread, so it runs after this call to
        // PrivacyDialog.showIfNeeded.
        runOnUiThread(() -> showAgreement());
        PrivacyDialog.showIfNeeded(this);
    }

    private void showAgreement() {
        final SharedPreferences userAgreementResult = getSharedPreferences("userAgreementResult", MODE_PRIVATE);
        // The same key names both the preference file and the boolean inside it. The default of
        // false means a fresh install always shows the dialog.
        if (userAgreementResult.getBoolean("userAgreementResult", false)) {
            MiCommplatform.getInstance().requestPermission(this);
            MiCommplatform.getInstance().onUserAgreed(this);
            enterGame();

        } else {
            final PrivacyDialog dialog = new PrivacyDialog(this);
            // The no-title feature is requested before show(); the dialog itself receives its
            // title, message and both buttons.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.privacy_dialog_style);
            dialog.setTitle("隐私政策提示");
            dialog.setMessage(getString(R.string.PrivacyDialog));
            dialog.setNegativeButton("不同意并退出游戏>>", new PrivacyDialog.NegativeListener() {
                @Override
                public void onClick(PrivacyDialog dialog) {
                    finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            dialog.setPositiveButton("confirm", new PrivacyDialog.PositiveListener() {
                @Override
                public void onClick(PrivacyDialog dialog) {
                    MiCommplatform.getInstance().requestPermission(MiUserAgreement.this);
                    MiCommplatform.getInstance().onUserAgreed(MiUserAgreement.this);
                    // apply() writes in the background. The flag is set before enterGame so that
                    // the next launch skips the dialog.
                    SharedPreferences.Editor editor = userAgreementResult.edit();
                    editor.putBoolean("userAgreementResult", true);
                    editor.apply();
                    enterGame();

                }
            });
            dialog.show();
            //设置dialog不可取消
            dialog.setCancelable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键且有退出提示时，交给小米SDK的退出流程处理
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(exitMessage)) {
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // Only code 10001 kills the process; any other code leaves the app running.
                    if (code == 10001) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void enterGame() {
        StatsManager.getInstance().report();
        LoginManager.getInstance().login();
        SdkInitializer.getInstance().startGame(this);
        // Finishing removes this activity from the back stack once the game has been started.
        finish();
    }
}
