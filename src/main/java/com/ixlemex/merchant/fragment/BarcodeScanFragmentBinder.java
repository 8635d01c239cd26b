/*
 * Binds the barcode_view element as a BarcodeView into BarcodeScanFragment.barcodeView and nulls
 * it on unbind. A second unbind throws IllegalStateException because target is already cleared.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.journeyapps.barcodescanner.BarcodeView;
import com.ixlemex.merchant.R;

public class BarcodeScanFragmentBinder<T extends BarcodeScanFragment> implements Unbinder {
  protected T target;

  public BarcodeScanFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The cast to BarcodeView fails if the layout's barcode_view is another type.
    target.barcodeView = finder.findRequiredViewAsType(source, R.id.barcode_view, "field 'barcodeView'", BarcodeView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barcodeView = null;

    this.target = null;
  }
}
