/*
 * Builds a two-part text row and styles it once from the user's saved display preferences. The
 * constructor loads the default shared preferences into the static ContentAdapter fields and
 * attaches ActionModeCallback so selected text can be shared, searched or copied. It then applies
 * the chosen typeface, font size and text color. Styling happens only in the constructor, so rows
 * already created keep their look when the preferences change.
 */
package com.draviren.hajjumrah.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.draviren.hajjumrah.R;

/**
 * CommitPrefEdits is the lint check for an editor from edit() that is never committed or applied;
 * it is silenced because the editor below is only stored.
 */
@SuppressLint("CommitPrefEdits")
public final class TextViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    /**
     * Filled by ActionModeCallback with the text selected when an action is chosen.
     */
    CharSequence selectedText;
    TextView textView, footerView;
    final ContentAdapter adapter;

    public TextViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        ContentAdapter.prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        // The editor is kept in a static field; nothing in this class writes or commits through
        // it.
        ContentAdapter.prefsEditor = ContentAdapter.prefs.edit();
        textView = (TextView) itemView.findViewById(R.id.textView);
        footerView = (TextView) itemView.findViewById(R.id.textFooter);
        // The footer view is not given this callback.
        textView.setCustomSelectionActionModeCallback(new ActionModeCallback(this, adapter));
        // Each known font name loads a file from assets into the shared ContentAdapter.typeface
        // and applies it to both views. A load failure is printed and leaves the layout typefaces,
        // and an unrecognised name changes nothing. "Default" uses the system typeface without
        // touching the shared field.
        switch (ContentAdapter.prefs.getString("TYPE_FACE", "Droid Naskh")) {
            case "Droid Naskh":
                try {
                    ContentAdapter.typeface = Typeface.createFromAsset(
                            itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
                    footerView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Droid Kufi":
                try {
                    ContentAdapter.typeface = Typeface
                            .createFromAsset(itemView.getContext().getAssets(),
                                    "DroidKufi-Regular.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
                    footerView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Samsung":
                try {
                    ContentAdapter.typeface = Typeface.createFromAsset(
                            itemView.getContext().getAssets(), "GS45_Arab_AndroidOS.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
                    footerView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Lotus Linotype":
                try {
                    ContentAdapter.typeface =
                            Typeface.createFromAsset(itemView.getContext().getAssets(), "LOTUS.otf");
                    textView.setTypeface(ContentAdapter.typeface);
                    footerView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DecoType Naskh":
                try {
                    ContentAdapter.typeface = Typeface.createFromAsset(
                            itemView.getContext().getAssets(), "DECOTYPENASKHSPECIAL.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
                    footerView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Default":
                textView.setTypeface(Typeface.DEFAULT);
                footerView.setTypeface(Typeface.DEFAULT);
                break;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ContentAdapter.prefs.getInt("FONT_SIZE", 20));
        // The footer is two sp smaller than the heading: a FONT_SIZE of 20 gives 20 sp and 18 sp.
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                ContentAdapter.prefs.getInt("FONT_SIZE", 20) - 2);
        // Defaults to "Black"; "Default" maps to the black_reda color and "Black" to black, and
        // any other value keeps the layout color. Only the heading view is recolored here.
        String textColor = ContentAdapter.prefs.getString("TEXT_COLOR", "Black");
        if (textColor.equals("Default")) {
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
        } else if (textColor.equals("Black")) {
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
    }
}
