/*
 * Holds an image path relative to the app's assets folder.
 */
package com.draviren.hajjumrah.adapters;

public final class ImageItem {
    String imagePath;

    public ImageItem(String imagePath) {
        this.imagePath = imagePath;
    }
}
