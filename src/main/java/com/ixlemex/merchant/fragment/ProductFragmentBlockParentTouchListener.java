/*
 * Forwards every touch on the view it is set on to the product fragment's blockParentTouch, so the
 * fragment decides how the touch is handled; create makes a new listener per call.
 */
package com.ixlemex.merchant.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns the fragment's result, and Android treats that value as the consumed flag. Returning
 * true stops the view's own touch handling for that event.
 */
final class ProductFragmentBlockParentTouchListener implements View.OnTouchListener {
  private final ProductFragment fragment;

  private ProductFragmentBlockParentTouchListener(ProductFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(ProductFragment fragment) {
    return new ProductFragmentBlockParentTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Android calls this for each event of a gesture, so the fragment sees every down, move and
    // up.
    return fragment.blockParentTouch(view, event);
  }
}
