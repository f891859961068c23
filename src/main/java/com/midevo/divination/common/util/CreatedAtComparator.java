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
            AVObject objLhs = (AVObject) lhs;
            AVObject objRhs = (AVObject) rhs;
            // Sorts newest first. This never returns 0, so equal times compare as -1.
            return objLhs.getCreatedAt().before(objRhs.getCreatedAt()) ? 1 : -1;
        }
    }
