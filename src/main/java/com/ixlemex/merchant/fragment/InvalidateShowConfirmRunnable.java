/*
 * Defers InvalidateDialogFragment's switch to its confirm state until run, so it can be queued;
 * the fragment is fixed at creation and held strongly while this Runnable lives.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showConfirmState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowConfirmRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowConfirmRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowConfirmRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showConfirmState();
    }
}
