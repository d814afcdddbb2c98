/*
 * Handles a tap on a row of the About list and picks an action from the row's adapter position.
 * Rows 0, 1, 3, 6 and 7 fill one dialog layout with HTML text and show it. Rows 2, 4, 5 and 8
 * start outside apps for mail, sharing and the store. Row 9 counts taps in the activity's
 * tapCount, which persists between taps, and shows a custom toast once enough taps have built up.
 * Everything is read through holder.adapter.activity.
 */
package com.draviren.hajjumrah;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.draviren.hajjumrah.extras.AppConfig;

final
class ItemActionListener implements View.OnClickListener {
    final AboutViewHolder holder;
    final AboutAdapter adapter;

    ItemActionListener(AboutViewHolder holder, AboutAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built before the switch on every click, but only the rows that call show
        // display it.
        Dialog dialog = new Dialog(holder.adapter.activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        TextView textViewCh = (TextView) dialog.findViewById(R.id.textviewCh);

        // getAdapterPosition returns -1 while the list is changing. That value and any above 9
        // match no case, so nothing happens.
        switch (holder.getAdapterPosition()) {
            case 0:
                textViewCh.setText(Html.fromHtml(holder.adapter.activity.appDetailsHtml));
                dialog.show();
                break;
            case 1:
                // Gravity and size changes last only for this dialog, since each click makes a new
                // one.
                textViewCh.setGravity(Gravity.LEFT);
                textViewCh.setText(Html.fromHtml(holder.adapter.activity.getString(R.string.changelog_html)));
                dialog.show();
                break;
            case 2:
                // The subject carries the app name, version and SDK level, and the body carries
                // the device details as plain text. Each part is URI-encoded so that spaces and
                // symbols survive in the mailto query.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
                feedbackIntent.setData(Uri.parse("mailto:"
                        + Uri.encode("feedback@apps.example") + "?subject="
                        + Uri.encode(holder.adapter.activity.getString(R.string.app_name) +
                        " [v" + holder.adapter.activity.versionName + "] sdk:" + Build.VERSION.SDK_INT) +
                        "&body=" + Uri.encode(Html.fromHtml(holder.adapter.activity.deviceDetailsHtml).toString()))
                );
                holder.adapter.activity.startActivity(Intent.createChooser(feedbackIntent, "Send feedback..."));
                break;
            case 3:
                textViewCh.setText(Html.fromHtml(holder.adapter.activity.getString(R.string.src)));
                textViewCh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textViewCh.setGravity(Gravity.RIGHT);

                // If the font fails to load, the stack trace is printed and the dialog still shows
                // in the default typeface.
                try {
                    holder.arabicTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                    textViewCh.setTypeface(holder.arabicTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.show();
                break;
            case 4:
                Spanned title = Html.fromHtml(holder.adapter.activity.getString(R.string.ns_spread));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, title.toString());
                shareIntent.setType("text/plain");
                holder.adapter.activity.startActivity(shareIntent);
                break;
            case 5:

                try {
                    // With no store app installed, ActivityNotFoundException is caught and logged
                    // under AppConfig's class name.
                    holder.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + holder.adapter.activity.getPackageName())
                    ));
                } catch (ActivityNotFoundException e) {
                    Log.e(AppConfig.class.getSimpleName(), "Market Intent not found");
                }

                break;
            case 6:
                textViewCh.setText(Html.fromHtml(holder.adapter.activity.getString(R.string.revert)));
                dialog.show();
                break;
            case 7:
                textViewCh.setText(Html.fromHtml(holder.adapter.activity.getString(R.string.libs_html)));
                textViewCh.setGravity(Gravity.LEFT);
                dialog.show();
                break;
            case 8:
                Intent appmarket = new Intent(Intent.ACTION_VIEW);
                appmarket.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
                try {
                    holder.adapter.activity.startActivity(appmarket);
                } catch (ActivityNotFoundException e) {
                    Log.e(AppConfig.class.getSimpleName(), "Market Intent not found");
                }
                break;
            case 9:
                // Starting from 0, the first six taps only count up to 6. The seventh shows the
                // toast and resets the count, so the next toast needs seven more taps.
                if (holder.adapter.activity.tapCount < 6) {
                    holder.adapter.activity.tapCount++;
                } else {
                    Context context = holder.adapter.activity;
                    Spanned rdMessage = Html.fromHtml(holder.adapter.activity.getString(R.string.dev_by));
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so the toast view supplies its own layout.
                    View layout = inflater.inflate(R.layout.custom_toast, null);
                    // The translucent background, alpha 220 of 255, is set only on Lollipop and
                    // later; older versions keep the layout's own background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Drawable drawableToast = ContextCompat.getDrawable(context,R.drawable.background_toast);
                        drawableToast.setAlpha(220);
                        layout.setBackground(drawableToast);
                    }

                    // Message in toast
                    TextView text = (TextView) layout.findViewById(R.id.text);
                    text.setText(rdMessage);
                    text.setGravity(Gravity.CENTER);

                    // Create Toast
                    Toast toast = new Toast(context);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();

                    holder.adapter.activity.tapCount = 0;
                }
                break;
        }

    }

}
