/*
 * Feeds a RecyclerView from a mixed list of content objects, choosing one of five row layouts by
 * the runtime class of each item. getItemViewType maps the item class to a type code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it.
 * Titles and two-part text get their Spanned strings, images load from the app's assets, and
 * button rows get dialog listeners. A spacer row is sized from the screen height minus the height
 * of the last bound text row. Preferences and a typeface live in static fields that the holders'
 * constructors fill and the click listeners read.
 */
package com.draviren.hajjumrah.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.draviren.hajjumrah.R;

import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Last typeface loaded by a TextViewHolder or TitleViewHolder constructor; it is static, so
     * every adapter instance shares it.
     */
    static Typeface typeface;
    /**
     * Assigned by each Text, Title and Space holder constructor; the dialog click listeners read
     * it, so one of those holders must have been created before a button is tapped.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Type codes returned by getItemViewType and switched on when creating, binding and detaching
     * holders; 2 is not used.
     */
    private final int typeTitle = 0;
    private final int typeText = 1;
    private final int typeSpace = 3;
    private final int typeImage = 4;
    private final int typeButtons = 5;
    /**
     * Each field holds the holder most recently bound for its type and is overwritten on every
     * bind; the spacer case reads textHolder's height.
     */
    SpaceViewHolder spaceHolder;
    ImageViewHolder imageHolder;
    TitleViewHolder titleHolder;
    TextViewHolder textHolder;
    ButtonsViewHolder buttonsHolder;
    /**
     * Stored from the constructor, but the spacer height uses the SpaceViewHolder's own fullscreen
     * flag read from preferences.
     */
    boolean fullScreen = false;
    Context context;
    private int lastPosition = -1;
    /**
     * Raw list whose elements are expected to be TitleItem, DualTextItem, SpaceItem, ImageItem or
     * ButtonsItem; each element is one row at the same position.
     */
    private List items;

    public ContentAdapter(List items, Context context, boolean fullscreen) {
        this.items = items;
        this.context = context;
        this.fullScreen = fullscreen;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first matching class wins; any other element, null
        // included, gets -1, which matches no case in onCreateViewHolder, so null is returned
        // there.
        if (items.get(position) instanceof TitleItem)
            return typeTitle;
        if (items.get(position) instanceof DualTextItem)
            return typeText;
        if (items.get(position) instanceof SpaceItem)
            return typeSpace;
        if (items.get(position) instanceof ImageItem)
            return typeImage;
        if (items.get(position) instanceof ButtonsItem)
            return typeButtons;
        return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Switching on the holder's view type keeps each cast matched with the holder class
        // created for that type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case typeTitle:
                titleHolder = (TitleViewHolder) holder;
                TitleItem txt = (TitleItem) items.get(position);
                if (txt != null) {
                    titleHolder.textView.setText(txt.text);
                }
                break;

            case typeText:
                textHolder = (TextViewHolder) holder;
                DualTextItem dual = (DualTextItem) items.get(position);
                if (dual != null) {
                    textHolder.textView.setText(dual.heading);
                    textHolder.footerView.setText(dual.body);
                }
                break;
            case typeSpace:
                spaceHolder = (SpaceViewHolder) holder;
                LinearLayout l = spaceHolder.emptySpace;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) l.getLayoutParams();
                DisplayMetrics dm = l.getContext().getResources().getDisplayMetrics();
                int displayHeight =
                        l.getContext().getResources().getDisplayMetrics().heightPixels;
                // The offset is in dp; the fullscreen preference cuts the 105 dp margin below to
                // 80 dp.
                int offset = -1;
                if (spaceHolder.fullscreen) {
                    offset = 25;
                } else {
                    offset = 0;
                }
                // Leftover room must exceed 150 dp for the screen-filling spacer; at density 3
                // that is 450 px.
                float minSpaceDp = 150;
                int roundPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minSpaceDp, dm));

                // textHolder is the last TextViewHolder bound, so a text row must be bound before
                // the spacer. Example: screen 1920 px, density 3, text row 800 px leaves 1120 >
                // 450, so the height is 1120 − 315 = 805 px, or 1120 − 240 = 880 px in fullscreen.
                if ((displayHeight - textHolder.itemView.getHeight()) > roundPx) {
                    float spaceDp = 105 - offset;
                    int roundPxSpace = Math.round(
                            TypedValue
                                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, dm));
                    params.height =
                            (displayHeight - textHolder.itemView.getHeight()) - roundPxSpace;
                } else {
                    // With 150 dp or less left over, the spacer takes a fixed 40 dp, which is 120
                    // px at density 3.
                    float spaceDp = 40;
                    int roundPxSpace = Math.round(TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, dm));
                    params.height = roundPxSpace;
                }
                break;
            case typeImage:
                imageHolder = (ImageViewHolder) holder;
                ImageItem imageItem = (ImageItem) items.get(position);
                if (imageItem != null) {
                    String path = "file:///android_asset/" + imageItem.imagePath;
                    Glide.with(context).load(Uri.parse(path)).into(imageHolder.imageView);

                    // A new listener is attached on each bind, so a recycled row opens the image
                    // it currently shows.
                    imageHolder.itemView.setOnClickListener(new ImageClickListener(this, imageItem));
                }
                break;
            case typeButtons:
                buttonsHolder = (ButtonsViewHolder) holder;
                // Listeners are rebuilt on each bind; each one opens a dialog of fixed text that
                // does not depend on the position.
                buttonsHolder.firstButton.setOnClickListener(new TawafClickListener(this));
                buttonsHolder.secondButton.setOnClickListener(new Sa3yClickListener(this));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case typeTitle:
                // attachToRoot is false because RecyclerView adds the returned view to the parent
                // itself.
                View view1 = inflater.inflate(R.layout.item_reda_title, parent, false);
                viewHolder = new TitleViewHolder(this, view1);
                break;
            case typeText:
                View view2 = inflater.inflate(R.layout.item_reda_text, parent, false);
                viewHolder = new TextViewHolder(this, view2);
                break;
            case typeSpace:
                View view3 = inflater.inflate(R.layout.item_reda_space, parent, false);
                viewHolder = new SpaceViewHolder(this, view3);
                break;
            case typeImage:
                View view4 = inflater.inflate(R.layout.item_reda_image, parent, false);
                viewHolder = new ImageViewHolder(this, view4);
                break;
            case typeButtons:
                View view5 = inflater.inflate(R.layout.item_reda_buttons, parent, false);
                viewHolder = new ButtonsViewHolder(this, view5);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only title rows clear the animation on their layout when they leave the window; other
        // types need no cleanup here.
        switch (holder.getItemViewType()) {
            case typeTitle:
                ((TitleViewHolder) holder).layout.clearAnimation();
                break;
        }
    }
}
