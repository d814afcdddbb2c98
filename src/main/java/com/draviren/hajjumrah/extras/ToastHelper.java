/*
 * Shows a short toast that uses a custom layout, with a translucent drawable background on
 * Lollipop and later and the given string resource as its text.
 */
package com.draviren.hajjumrah.extras;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draviren.hajjumrah.R;

public final class ToastHelper {

    public static void showToast(Context context, int stringId) {
        // Inflate the custom layout of the toast
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.custom_toast, null);

        // set the background for lollipop and above APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop this block is skipped, so the view keeps whatever background the
            // layout itself gives it.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.background_toast);
            // 220/255 alpha ~= 86% opacity
            drawable.setAlpha(220);
            inflatedView.setBackground(drawable);
        }
        TextView textView = (TextView) inflatedView.findViewById(R.id.text);
        // stringId must be a string resource id, because setText(int) looks the text up in the
        // resources.
        textView.setText(stringId);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflatedView);
        toast.show();
    }
}
