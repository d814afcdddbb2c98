/*
 * Empty marker that makes ContentAdapter show a sized spacer row.
 */
package com.draviren.hajjumrah.adapters;

public final class SpaceItem {
}
