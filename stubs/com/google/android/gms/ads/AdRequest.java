// Stand-in for the ad service's AdRequest: a request for an ad; nothing goes over a network.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
