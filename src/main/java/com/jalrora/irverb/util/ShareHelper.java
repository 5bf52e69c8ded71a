/*
 * Wraps the text in an ACTION_SEND intent of type text/plain and starts it through a chooser, so
 * the user picks the receiving app each time, even when a default is set.
 */
package com.jalrora.irverb.util;

import android.content.Context;
import android.content.Intent;

/**
 * Sends plain text through the system chooser.
 */
public class ShareHelper {

    public static void share(Context context, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
