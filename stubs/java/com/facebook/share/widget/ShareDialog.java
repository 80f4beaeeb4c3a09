/* Stand-in for Facebook's share dialog (a sign-in service, not rebuilt here); the plugin only makes one. */
package com.facebook.share.widget;

import android.app.Activity;

public final class ShareDialog {
    public ShareDialog(Activity activity) {
    }
}
