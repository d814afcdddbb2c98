/*
 * Replaces the text-selection toolbar of a TextViewHolder's text view with its own share, web
 * search and copy actions. Each action reads the current selection range from the holder's text
 * view and stores the selected characters in the holder's selectedText. It then hands them to
 * another app or to the clipboard and finishes the action mode.
 */
package com.draviren.hajjumrah.adapters;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.draviren.hajjumrah.R;

final class ActionModeCallback implements ActionMode.Callback {

    final TextViewHolder holder;
    final ContentAdapter adapter;

    ActionModeCallback(TextViewHolder holder, ContentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // The platform copy item is removed so the copy entry shown is the one from
        // menu_actionmode, which also records the selection in the holder.
        menu.removeItem(android.R.id.copy);
        actionMode.getMenuInflater().inflate(R.menu.menu_actionmode, menu);
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The menu built in onCreateActionMode is kept as is.
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // The selection runs from getSelectionStart to getSelectionEnd; in "abcdef" a
                // selection from 1 to 4 yields "bcd".
                holder.selectedText = holder.textView.getText()
                        .subSequence(holder.textView.getSelectionStart(),
                                holder.textView.getSelectionEnd());
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, String.valueOf(holder.selectedText));
                share.setType("text/plain");
                // The send intent is started directly, not wrapped in a chooser.
                holder.textView.getContext().startActivity(share);
                // Finishing the action mode closes the selection toolbar once the text has been
                // handed off.
                actionMode.finish();
                return true;
            case R.id.menu_search:
                holder.selectedText = holder.textView.getText()
                        .subSequence(holder.textView.getSelectionStart(),
                                holder.textView.getSelectionEnd());
                Intent searchWeb = new Intent(android.content.Intent.ACTION_WEB_SEARCH);
                // SearchManager.QUERY carries the selected text as the search terms for
                // ACTION_WEB_SEARCH.
                searchWeb.putExtra(SearchManager.QUERY, String.valueOf(holder.selectedText));
                holder.textView.getContext().startActivity(searchWeb);
                actionMode.finish();
                return true;
            case R.id.menu_copy:
                holder.selectedText = holder.textView.getText()
                        .subSequence(holder.textView.getSelectionStart(),
                                holder.textView.getSelectionEnd());
                ClipboardManager clipboard = (ClipboardManager) holder.textView.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip =
                        ClipData.newPlainText("copy_selected", holder.selectedText);
                clipboard.setPrimaryClip(clip);
                actionMode.finish();
                return true;

            default:
                break;
        }
        // Returning false reports items not listed above as not handled here.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

}
