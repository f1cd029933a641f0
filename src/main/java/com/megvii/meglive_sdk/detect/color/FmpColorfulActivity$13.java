/*
 * Waits for an animation to finish, then returns control to the owning FmpColorfulActivity through
 * access$11000.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FmpColorfulActivity$13 extends AnimatorListenerAdapter {
	FmpColorfulActivity$13(FmpColorfulActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		// Calls back only after the superclass end handling has run.
		FmpColorfulActivity.access$11000(activity);
	}

	final FmpColorfulActivity activity;
}
