/*
 * Holds attribute id arrays for reading styled attributes: five arrays of literal resource ids and
 * two taken from the generated R.styleable class.
 */
package com.talsavan.daily.baitao;

import com.cy.htt.app.R;

public final class StyleableIds {

    /**
     * The order of each array fixes the index a TypedArray read must use for each attribute.
     */
    public static final int[] themeAttrs = new int[]{2130969057, 2130969154};

    public static final int[] buttonAttrs = new int[]{2130968908, 2130968994, 2130969274, 2130969480};

    public static final int[] switchAttrs = new int[]{2130969147, 2130969149, 2130969351, 2130969352, 2130969353};

    public static final int[] cardAttrs = new int[]{2130968678, 2130968679, 2130968846, 2130969145, 2130969146, 2130969347, 2130969350, 2130969660};

    public static final int[] chipAttrs = new int[]{2130968685, 2130969148, 2130969214, 2130969348, 2130969349};

    public static final int[] MeItemView = R.styleable.MeItemView;

    public static final int[] TitleBarView = R.styleable.TitleBarView;

}
