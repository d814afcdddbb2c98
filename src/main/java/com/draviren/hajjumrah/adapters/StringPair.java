/*
 * Holds two strings; only second is public outside the package.
 */
package com.draviren.hajjumrah.adapters;

public final class StringPair {
    public String second;
    String first;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
