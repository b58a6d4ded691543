package com.velrorel.activity;

import com.velrorel.utils.TextWatcherAdapter;

/**
 * Text watcher of the address form's fields; its methods do nothing until the form overrides
 * them.
 */
class MyWatcher extends TextWatcherAdapter {
	/**
	 * The form whose fields this watcher listens to, for overriding methods.
	 */
	final CommodityAddressAddActivity activity;

	MyWatcher(CommodityAddressAddActivity activity) {
		this.activity = activity;
	}
}
