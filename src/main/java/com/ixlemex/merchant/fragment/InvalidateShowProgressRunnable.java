/*
 * Defers InvalidateDialogFragment's switch to its progress state until run, so it can be queued;
 * the fragment is fixed at creation and held strongly while this Runnable lives.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showProgressState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowProgressRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowProgressRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowProgressRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showProgressState();
    }
}
