/*
 * Bounce easing: a value from b toward b + c over duration d that hops like a dropped ball, with
 * in and in-out built from the out curve.
 */
package com.renvivex.flapblaster.easing;

public class Bounce {

	public static float easeIn (float t, float b, float c, float d) {
		// Runs easeOut backwards in time and flips its value, so the hops come first.
		return c - easeOut(d-t, 0, c, d) + b;
	}

	public static float easeOut (float t, float b, float c, float d) {
		// There are four parabolic arcs chosen by normalised time. Each arc ends at full c, for
		// example 7.5625 * (1/2.75)² = 1.
		if ((t/=d) < (1/2.75f)) {
			return c*(7.5625f*t*t) + b;
		} else if (t < (2/2.75f)) {
			return c*(7.5625f*(t-=(1.5f/2.75f))*t + .75f) + b;
		} else if (t < (2.5/2.75)) {
			return c*(7.5625f*(t-=(2.25f/2.75f))*t + .9375f) + b;
		} else {
			return c*(7.5625f*(t-=(2.625f/2.75f))*t + .984375f) + b;
		}
	}

	public static float easeInOut (float t, float b, float c, float d) {
		// Each half runs a full curve on doubled time and contributes half of c.
		if (t < d/2) return easeIn (t*2, 0, c, d) * .5f + b;
		else return easeOut(t*2-d, 0, c, d) * .5f + c*.5f + b;
	}
	
}
