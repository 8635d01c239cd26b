/*
 * Defers InvalidateDialogFragment's switch to its used state until run, so it can be queued; the
 * fragment is fixed at creation and held strongly while this Runnable lives.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showUsedState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowUsedRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowUsedRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowUsedRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showUsedState();
    }
}
