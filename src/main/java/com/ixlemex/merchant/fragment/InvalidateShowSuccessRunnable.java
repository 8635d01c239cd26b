/*
 * Defers InvalidateDialogFragment's switch to its success state until run, so it can be queued;
 * the fragment is fixed at creation and held strongly while this Runnable lives.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showSuccessState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowSuccessRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowSuccessRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowSuccessRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showSuccessState();
    }
}
