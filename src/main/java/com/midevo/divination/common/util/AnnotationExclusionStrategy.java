/*
 * Gson exclusion strategy that keeps every class but drops the fields annotationStartWord,
 * annotationEndWord and annotationAreaList; CommonUtils.createGson installs it for both
 * serializing and parsing.
 */
package com.midevo.divination.common.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

final class AnnotationExclusionStrategy implements ExclusionStrategy {

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }

  @Override
  public boolean shouldSkipField(FieldAttributes f) {
    // Matching is by field name alone, so a field with one of these names is skipped in any class.
    return f.getName().equals("annotationStartWord") || f.getName().equals("annotationEndWord")
        || f.getName().equals("annotationAreaList");
  }

}
