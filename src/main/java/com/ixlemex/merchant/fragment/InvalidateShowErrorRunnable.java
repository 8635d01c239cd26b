package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showSuccessState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowErrorRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowErrorRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowErrorRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showSuccessState();
    }
}
