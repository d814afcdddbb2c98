/*
 * Builds a title row and styles its selectable title text once from saved preferences. The
 * constructor points ContentAdapter.prefs at the default shared preferences and attaches a
 * SelectionActionCallback for text selection. It then applies the chosen typeface, font size and
 * color to the title. The surrounding layout is kept in a field so the adapter can clear its
 * animation when the row leaves the window.
 */
package com.draviren.hajjumrah.adapters;

import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.draviren.hajjumrah.R;
import com.draviren.hajjumrah.extras.SelectableTextView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public View view;
    int statusBarColor;
    CharSequence selectedText;
    SelectableTextView textView;
    final ContentAdapter adapter;

    public TitleViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // view is the row's root view, the same object as the inherited itemView.
        this.view = itemView;
        ContentAdapter.prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        layout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
        textView = (SelectableTextView) itemView.findViewById(R.id.txtTitle);
        textView.setCustomSelectionActionModeCallback(new SelectionActionCallback(this, adapter));
        // A known name loads its font from assets into the shared ContentAdapter.typeface before
        // applying it; "Default" applies the system typeface and leaves the shared field alone. An
        // unknown name, or a font that throws (the exception is printed), keeps the layout's
        // typeface.
        switch (ContentAdapter.prefs.getString("TYPE_FACE", "Droid Naskh")) {
            case "Droid Naskh":
                try {
                    ContentAdapter.typeface = Typeface.createFromAsset(
                            itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Samsung":
                try {
                    ContentAdapter.typeface = Typeface.createFromAsset(
                            itemView.getContext().getAssets(), "GS45_Arab_AndroidOS.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Lotus Linotype":
                try {
                    ContentAdapter.typeface =
                            Typeface.createFromAsset(itemView.getContext().getAssets(), "LOTUS.otf");
                    textView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DecoType Naskh":
                try {
                    ContentAdapter.typeface = Typeface.createFromAsset(
                            itemView.getContext().getAssets(), "DECOTYPENASKHSPECIAL.ttf");
                    textView.setTypeface(ContentAdapter.typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Default":
                textView.setTypeface(Typeface.DEFAULT);
                break;
        }
        // The title uses the full FONT_SIZE in sp, 20 when nothing is saved.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ContentAdapter.prefs.getInt("FONT_SIZE", 20));
        // TEXT_COLOR defaults to "Black"; "Default" picks black_reda, "Black" picks black, and
        // anything else keeps the layout's color.
        String textColor = ContentAdapter.prefs.getString("TEXT_COLOR", "Black");
        if (textColor.equals("Default")) {
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
        } else if (textColor.equals("Black")) {
            textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
    }
}
