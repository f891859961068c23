/*
 * Caches child view lookups in a SparseArray stored as the parent view's tag, so repeated lookups
 * of the same id skip findViewById.
 */
package com.midevo.divination.common.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findCachedView(View parentView, int id) {
        // The parent's tag must be unset or already this cache. Any other tag type fails the cast.
        SparseArray<View> subViews = (SparseArray<View>) parentView.getTag();
        if (subViews == null) {
            subViews = new SparseArray<View>();
            parentView.setTag(subViews);
        }
        View result = subViews.get(id);
        if (result == null) {
            result = parentView.findViewById(id);
            // A missing id stores null, so it is searched for again on the next call.
            subViews.put(id, result);
        }
        // Unchecked cast, so the caller's T must match the actual view type.
        return (T) result;
    }
}
