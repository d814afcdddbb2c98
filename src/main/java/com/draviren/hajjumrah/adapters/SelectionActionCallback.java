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

/**
 * Handles the action bar for a text selection in a TitleViewHolder's textView. The platform copy
 * item is replaced by this menu's share, copy and search items.
 */
final class SelectionActionCallback implements ActionMode.Callback {
    final TitleViewHolder state;
    final ContentAdapter host;

    SelectionActionCallback(TitleViewHolder state, ContentAdapter host) {
        this.state = state;
        this.host = host;
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {

            case R.id.menu_share:
                // Each action re-reads the selection at click time, so state.selectedText reflects
                // the latest handles.
                state.selectedText = state.textView.getText().subSequence(state.textView.getSelectionStart(), state.textView.getSelectionEnd());
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, String.valueOf(state.selectedText));
                i.setType("text/plain");
                state.textView.getContext().startActivity(i);
                mode.finish(); // Action picked, so close the CAB
                break;

            case R.id.menu_copy:
                state.selectedText = state.textView.getText().subSequence(state.textView.getSelectionStart(), state.textView.getSelectionEnd());
                ClipboardManager clipboard = (ClipboardManager) state.textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy_selected", state.selectedText);
                clipboard.setPrimaryClip(clip);
                mode.finish(); // Action picked, so close the CAB
                break;

            case R.id.menu_search:
                state.selectedText = state.textView.getText().subSequence(state.textView.getSelectionStart(), state.textView.getSelectionEnd());
                Intent search = new Intent(Intent.ACTION_WEB_SEARCH);
                search.putExtra(SearchManager.QUERY, String.valueOf(state.selectedText));
                state.textView.getContext().startActivity(search);
                mode.finish();
                break;

            default:
                // Returning false leaves unknown items to other handlers and keeps the action mode
                // open.
                retValue = false;
                break;
        }

        return retValue;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Removed before inflating so the menu's own copy item is the only copy entry.
        menu.removeItem(android.R.id.copy);

        if (Build.VERSION.SDK_INT == 21) {
            // Saved once per action mode, before onPrepareActionMode tints it, so
            // onDestroyActionMode can put it back.
            state.index = ((AppCompatActivity) state.view.getContext()).getWindow().getStatusBarColor();
        }

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_actionmode, menu);

        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Only API 21 gets this handling. state.index holds the status bar color saved in
        // onCreateActionMode, restored here.
        if (Build.VERSION.SDK_INT == 21) {
            ((AppCompatActivity) state.view.getContext()).getWindow().setStatusBarColor(state.index);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (Build.VERSION.SDK_INT == 21) {
            ((AppCompatActivity) state.view.getContext()).getWindow().setStatusBarColor(ContextCompat.getColor(state.view.getContext(), R.color.grey_850));
        }
        return true;
    }
}
