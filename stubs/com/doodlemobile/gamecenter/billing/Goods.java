// Stand-in for the billing library's Goods, part of a billing service that is not rebuilt. It
// answers unpaid: nothing here reports a purchase, so onPurchaseSuccess is never called.
package com.doodlemobile.gamecenter.billing;

import com.doodlemobile.gamecenter.billing.util.Purchase;

public abstract class Goods {

	protected final String productId;

	public Goods(String productId) {
		this.productId = productId;
	}

	public abstract void onPurchaseSuccess(Purchase purchase);
}
