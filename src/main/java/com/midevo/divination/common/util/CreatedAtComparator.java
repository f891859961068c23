/*
 * Orders AVObjects by getCreatedAt. MergeListCallback uses it to sort the merged comment lists.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVObject;

import java.util.Comparator;

class CreatedAtComparator implements Comparator {
        final MergeListCallback owner;

        CreatedAtComparator(MergeListCallback owner) {
            this.owner = owner;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // Elements must be AVObjects with a creation time. Any other type throws
            // ClassCastException.
            AVObject objLhs = (AVObject) lhs;
            AVObject objRhs = (AVObject) rhs;
            // Sorts newest first. Equal times compare as 0.
            return objRhs.getCreatedAt().compareTo(objLhs.getCreatedAt());
        }
    }
