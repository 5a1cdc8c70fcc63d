/*
 * Wraps a context so a view can use a theme overlay that its attributes or default style declare.
 * c first resolves materialThemeOverlay. If one resolves and the context does not already carry
 * it, c builds a ContextThemeWrapper with that overlay. Any theme attribute from the same
 * attribute set is then applied on top.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
  /**
   * obtainThemeId reads this array by position: index 0 is the platform theme attribute and index
   * 1 is the library one.
   */
  private static final int[] THEME_ATTRS = new int[] {android.R.attr.theme, R.attr.theme};
  private static final int[] MATERIAL_THEME_OVERLAY_ATTRS = new int[] {R.attr.materialThemeOverlay};

  private static int obtainThemeId(Context context, AttributeSet attributeSet) {
    TypedArray array = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
    int themeId = array.getResourceId(0, 0);
    int fallbackThemeId = array.getResourceId(1, 0);
    array.recycle();
    // A zero id means the attribute was unset, so the platform attribute wins and the library one
    // is the fallback; if both are unset the result is zero.
    return themeId == 0 ? fallbackThemeId : themeId;
  }

  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    TypedArray array = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int styleId = array.getResourceId(0, 0);
    array.recycle();
    return styleId;
  }

  public static Context c(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    int styleId = obtainMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
    boolean alreadyThemed =
        (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId;
    // No wrapper is made when no style resolves, or when the context is already a
    // ContextThemeWrapper whose getThemeResId() equals styleId. This stops wrappers from nesting on
    // repeated calls.
    if (styleId == 0 || alreadyThemed) {
      return context;
    }
    Context themedContext = new ContextThemeWrapper(context, styleId);
    // The theme is read from the original context and applied with force true after the overlay,
    // so values from an explicit theme attribute override the overlay's.
    int themeId = obtainThemeId(context, attributeSet);
    if (themeId != 0) {
      themedContext.getTheme().applyStyle(themeId, true);
    }
    return themedContext;
  }
}
