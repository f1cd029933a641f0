/*
 * Runs access$11100 and counts finished animations in the activity's aT field, passing d.a(2) to
 * access$7300 on the first end and d.a(1) on the second.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.i.d;

final class FmpColorfulActivity$19 extends AnimatorListenerAdapter {
	FmpColorfulActivity$19(FmpColorfulActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		FmpColorfulActivity.access$11100(activity);
		activity.aT++;
		if (activity.aT == 1) {
			FmpColorfulActivity.access$7300(activity, d.a(2));
		} else if (activity.aT == 2) {
			FmpColorfulActivity.access$7300(activity, d.a(1));
			// Only the second end also calls access$4100; later ends only increase aT.
			FmpColorfulActivity.access$4100(activity);
		}
	}

	final FmpColorfulActivity activity;
}
