/*
 * Empty marker that makes ContentAdapter show a two-button row.
 */
package com.draviren.hajjumrah.adapters;

public final class ButtonsItem {
}
