/*
 * Asks for confirmation before wiping the app's stored preferences. On a preference click it
 * builds a two-button dialog. The yes button gets a ResetConfirmListener holding the default and
 * apprater preferences and the dialog. The no button gets a ResetCancelListener. Under an Arabic
 * default locale, the message uses the bundled DroidNaskh font and the buttons use 20 sp text.
 */
package com.draviren.hajjumrah;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.util.TypedValue;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

final
class ResetPrefsClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    ResetPrefsClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        final SharedPreferences appRater = settings.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        final
        AppCompatDialog dialog = new AppCompatDialog(settings, R.style.DialogTheme);

        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text_2btns);
        // The back key then cancels the dialog just as the no button does.
        dialog.setCancelable(true);
        TextView text = (TextView) dialog.findViewById(R.id.textView);
        // Java assertions are off unless enabled, so a missing view shows up when it is first used
        // rather than here.
        assert text != null;
        text.setText(Html.fromHtml(settings.getString(
                R.string.resetPrefs)));

        // set the custom dialog components - text and buttons
        Button yesButton = (Button) dialog.findViewById(R.id.buttonYes);
        assert yesButton != null;

        yesButton.setOnClickListener(new ResetConfirmListener(this, prefs, appRater, dialog));
        Button noButton = (Button) dialog.findViewById(R.id.buttonNo);
        assert noButton != null;

        noButton.setOnClickListener(new ResetCancelListener(this, dialog));
        // The locale is checked at each click, so a language change applies the next time the
        // dialog opens.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            Typeface arabicTypeface = Typeface.createFromAsset(settings.getAssets(), "DroidNaskh-Regular.ttf");
            text.setTypeface(arabicTypeface);

            yesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        dialog.show();

        // Returns true so the click counts as handled.
        return true;
    }
}
