/*
 * Plain stand-in for the offer-wall points SDK (com.waps), an ad service that no registry serves:
 * the callbacks through which AppConnect reports the points total.
 */
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
