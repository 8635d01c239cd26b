/*
 * Runs on the search Timer's thread and posts a runnable built from this task to the fragment's
 * Handler; runSearch forwards to performSearch.
 */
package com.ixlemex.merchant.fragment;

import java.util.TimerTask;

class SearchTimerTask extends TimerTask {
	final CouponListFragment fragment;

	SearchTimerTask(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	final void runSearch() {
		fragment.performSearch();
	}

	@Override
	public void run() {
		fragment.handler.post(CouponListSearchRunnable.create(this));
	}
}
