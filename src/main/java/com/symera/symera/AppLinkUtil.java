/*
 * Reports whether some activity can open a link, by resolving a view intent through the
 * application's package manager.
 */
package com.symera.symera;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppLinkUtil {
    // True when an installed app can open the link.
    public static boolean check(String link) {
        // Null or empty links give false.
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return intent.resolveActivity(MyApplication.getApp().getPackageManager()) != null;
    }
}
