/*
 * Holds a single boolean flag, quick_notes, which is false until set.
 */
package com.dravaza.magiccopy.models;

public class FeatureFlags {
    public boolean quick_notes;
}
