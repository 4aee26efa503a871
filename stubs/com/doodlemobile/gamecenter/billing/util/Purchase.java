// Stand-in for the billing library's Purchase, part of a billing service that is not rebuilt.
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
}
