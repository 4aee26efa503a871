/*
 * Wraps a product id as a billing Goods item by passing it to the Goods superclass constructor; a
 * purchase success callback is overridden here.
 */
package com.qualatia.planesimulator;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class HintGoods extends Goods {

	public HintGoods(final PlaneSimulatorActivity activity, String productId,
			int count, boolean isConsumable) {
		super(productId);

	}

	@Override
	public void onPurchaseSuccess(Purchase purchase) {

	}
}
