/*
 * Shows a cancelable, untitled dialog with the formatted text of the ns_hajj_tawaf string resource
 * when its button is tapped. The resource is parsed as HTML and styled with the font size and
 * typeface from ContentAdapter.prefs. That static field is set by the Text, Title and Space holder
 * constructors, so one of them must run before the click.
 */
package com.draviren.hajjumrah.adapters;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draviren.hajjumrah.R;

final class TawafClickListener implements View.OnClickListener {

    final ContentAdapter adapter;

    TawafClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Spanned sp = Html.fromHtml(this.adapter.context.getString(R.string.ns_hajj_tawaf));
        Dialog d = new Dialog(this.adapter.context, R.style.DialogTheme);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout reused here supplies the textviewCh view that shows the text.
        d.setContentView(R.layout.dialog_about);
        d.setCancelable(true);
        TextView txt = (TextView) d.findViewById(R.id.textviewCh);
        txt.setText(sp);
        // Text size is in sp, taken from FONT_SIZE with 20 as the default.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, ContentAdapter.prefs.getInt("FONT_SIZE", 20));
        txt.setLinksClickable(false);
        // Known names load their font file from assets and "Default" picks the system typeface; an
        // unrecognised name, or a font that throws while loading (the exception is printed),
        // leaves the layout's typeface in place.
        switch (ContentAdapter.prefs.getString("TYPE_FACE", "Droid Naskh")) {
            case "Droid Naskh":
                try {
                    txt.setTypeface(Typeface.createFromAsset(
                            this.adapter.context.getAssets(), "DroidNaskh-Regular.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Droid Kufi":
                try {
                    txt.setTypeface(Typeface.createFromAsset(
                            this.adapter.context.getAssets(), "DroidKufi-Regular.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Samsung":
                try {
                    txt.setTypeface(Typeface.createFromAsset(
                            this.adapter.context.getAssets(), "GS45_Arab_AndroidOS.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Lotus Linotype":
                try {
                    txt.setTypeface(Typeface.createFromAsset(
                            this.adapter.context.getAssets(), "LOTUS.otf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "DecoType Naskh":
                try {
                    txt.setTypeface(Typeface.createFromAsset(
                            this.adapter.context.getAssets(), "DECOTYPENASKHSPECIAL.ttf"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Default":
                txt.setTypeface(Typeface.DEFAULT);
                break;
        }

        d.show();
    }

}
