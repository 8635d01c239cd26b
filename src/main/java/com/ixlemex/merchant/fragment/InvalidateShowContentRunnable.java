package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls showProgressState on the held InvalidateDialogFragment when run.
 */
final class InvalidateShowContentRunnable implements Runnable {
    private final InvalidateDialogFragment fragment;

    private InvalidateShowContentRunnable(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final InvalidateDialogFragment fragment) {
        return new InvalidateShowContentRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showProgressState();
    }
}
