// Stand-in for the offer-wall ad SDK's listener interface, not the real SDK: the callbacks that
// OfferWall (the stand-in in this folder) makes.
package com.tapjoy;

public interface z {
	/** Connected. */
	void a();

	/** The wall could not be shown; code 1 means not connected. */
	void a(int code);

	/** The shown wall was closed. */
	void b();
}
