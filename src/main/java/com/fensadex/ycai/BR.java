/*
 * Holds the int ids 0 to 9 for bindable property names; DataBinderMapperImpl's InnerBrLookup table
 * turns these same numbers back into names.
 */
package com.fensadex.ycai;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int iconSelected = 2;

  public static final int iconUnSelected = 3;

  public static final int selected = 4;

  public static final int tabData = 5;

  public static final int text = 6;

  public static final int textSelectedColor = 7;

  public static final int textUnSelectedColor = 8;

  public static final int unTotal = 9;
}
