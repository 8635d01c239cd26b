package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showConfirmState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowLoadingRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowLoadingRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowLoadingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showConfirmState();
    }
}
