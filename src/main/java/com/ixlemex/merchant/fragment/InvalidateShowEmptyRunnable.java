package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showUsedState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowEmptyRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowEmptyRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowEmptyRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showUsedState();
    }
}
