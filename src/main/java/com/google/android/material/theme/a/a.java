package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import e.a.n.d_2;

import f.c.a.a.b;

public class a {
  private static final int[] a = new int[] {android.R.attr.theme, b.H};
  private static final int[] b_3 = new int[] {b.w};

  /**
   * Reads android:theme first and falls back to the second attribute only when it is 0. The result
   * is 0 when neither attribute is set.
   */
  private static int a(Context context, AttributeSet attributeSet) {
    TypedArray array = context.obtainStyledAttributes(attributeSet, a);
    int themeId = array.getResourceId(0, 0);
    int fallbackThemeId = array.getResourceId(1, 0);
    array.recycle();
    return themeId == 0 ? fallbackThemeId : themeId;
  }

  private static int b(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    TypedArray array = context.obtainStyledAttributes(attributeSet, b_3, defStyleAttr, defStyleRes);
    int styleId = array.getResourceId(0, 0);
    array.recycle();
    return styleId;
  }

  public static Context c(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    int styleId = b(context, attributeSet, defStyleAttr, defStyleRes);
    boolean alreadyThemed =
        (context instanceof d_2) && ((d_2) context).c() == styleId;
    // No wrapper is made when no style resolves, or when the context is already a d_2 whose c()
    // equals styleId. This stops wrappers from nesting on repeated calls.
    if (styleId == 0 || alreadyThemed) {
      return context;
    }
    Context themedContext = new d_2(context, styleId);
    int themeId = a(context, attributeSet);
    if (themeId != 0) {
      // force=true lets the view's own theme override values from styleId.
      themedContext.getTheme().applyStyle(themeId, true);
    }
    return themedContext;
  }
}
