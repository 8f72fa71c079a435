/*
 * Back easing curves that move a value from b toward b + c over duration d, pulling back past the
 * start or end before settling. The s overloads set how far that overshoot goes, and the others
 * use a fixed 1.70158.
 */
package com.renvivex.flapblaster.easing;

public class Back {

	public static float easeIn(float t, float b, float c, float d) {
	
		
		float s = 1.70158f;
		// t /= d normalises time to 0..1. At t = d the bracket is (s+1) - s = 1, so the result
		// lands on b + c.
		return c * (t /= d) * t * ( (s + 1) * t - s) + b;
	}
	
	public static float easeIn (float t, float b, float c, float d, float s) {
		return c*(t/=d)*t*((s+1)*t - s) + b;
	}

	public static float easeOut (float t, float b, float c, float d) {
		float s = 1.70158f;
		return c*((t=t/d-1)*t*((s+1)*t + s) + 1) + b;
	}

	public static float easeOut (float t, float b, float c, float d, float s) {
		return c*((t=t/d-1)*t*((s+1)*t + s) + 1) + b;
	}

	public static float easeInOut (float t, float b, float c, float d) {
		float s = 1.70158f;
		// Time is rescaled to 0..2 so each half covers one unit. s is multiplied by 1.525 in
		// whichever branch runs, so the in-out overshoot is larger than the s passed in.
		if ((t/=d/2) < 1) return c/2*(t*t*(((s*=(1.525f))+1)*t - s)) + b;
		return c/2*((t-=2)*t*(((s*=(1.525f))+1)*t + s) + 2) + b;
	}

	public static float easeInOut (float t, float b, float c, float d, float s) {
		if ((t/=d/2) < 1) return c/2*(t*t*(((s*=(1.525f))+1)*t - s)) + b;
		return c/2*((t-=2)*t*(((s*=(1.525f))+1)*t + s) + 2) + b;
	}
	
}
