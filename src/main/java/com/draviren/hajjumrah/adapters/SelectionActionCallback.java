/*
 * Drives the contextual action bar for text selected in a TitleViewHolder's TextView, offering
 * share, copy and web search. On API 21 exactly, it saves the window's status bar colour when the
 * mode is created, tints the bar grey while the mode is shown, and restores the colour when the
 * mode is destroyed. The status bar code casts the view's context to AppCompatActivity, so the
 * view must live in one.
 */
package com.draviren.hajjumrah.adapters;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.draviren.hajjumrah.R;

final class SelectionActionCallback implements ActionMode.Callback {
    final TitleViewHolder holder;
    final ContentAdapter adapter;

    SelectionActionCallback(TitleViewHolder holder, ContentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        // Returning false for an item this menu does not know tells the ActionMode that the click
        // was not handled.
        boolean retValue = true;
        switch (item.getItemId()) {

            case R.id.menu_share:
                // Each action re-reads the selection at click time, so holder.selectedText
                // reflects the latest handles.
                holder.selectedText = holder.textView.getText().subSequence(holder.textView.getSelectionStart(), holder.textView.getSelectionEnd());
                // ACTION_SEND with type text/plain lets the user pick any app that accepts plain
                // text.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, String.valueOf(holder.selectedText));
                share.setType("text/plain");
                holder.textView.getContext().startActivity(share);
                mode.finish(); // Action picked, so close the CAB
                break;

            case R.id.menu_copy:
                holder.selectedText = holder.textView.getText().subSequence(holder.textView.getSelectionStart(), holder.textView.getSelectionEnd());
                ClipboardManager clipboard = (ClipboardManager) holder.textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label copy_selected is only the clip's description; the selected characters
                // become its text.
                ClipData clip = ClipData.newPlainText("copy_selected", holder.selectedText);
                clipboard.setPrimaryClip(clip);
                mode.finish(); // Action picked, so close the CAB
                break;

            case R.id.menu_search:
                holder.selectedText = holder.textView.getText().subSequence(holder.textView.getSelectionStart(), holder.textView.getSelectionEnd());
                // ACTION_WEB_SEARCH hands the selected text to the system's web search as the
                // query.
                Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
                search.putExtra(SearchManager.QUERY, String.valueOf(holder.selectedText));
                holder.textView.getContext().startActivity(search);
                mode.finish();
                break;

            default:
                retValue = false;
                break;
        }

        return retValue;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Removes the platform's own copy entry before inflating menu_actionmode, which supplies
        // its own menu_copy.
        menu.removeItem(android.R.id.copy);

        // getStatusBarColor and setStatusBarColor exist from API 21 on. The == test confines all
        // three status bar steps to that one level, so the save and the restore always pair up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // Saved once per action mode, before onPrepareActionMode tints it, so
            // onDestroyActionMode can put it back.
            holder.statusBarColor = ((AppCompatActivity) holder.view.getContext()).getWindow().getStatusBarColor();
        }

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_actionmode, menu);

        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Only API 21 gets this handling. The status bar color saved in onCreateActionMode is
        // restored here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            ((AppCompatActivity) holder.view.getContext()).getWindow().setStatusBarColor(holder.statusBarColor);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Called again whenever the mode is invalidated, so the grey tint is reapplied each time.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            ((AppCompatActivity) holder.view.getContext()).getWindow().setStatusBarColor(ContextCompat.getColor(holder.view.getContext(), R.color.grey_850));
        }
        return true;
    }
}
