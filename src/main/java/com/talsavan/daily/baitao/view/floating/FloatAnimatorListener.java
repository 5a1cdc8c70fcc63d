/*
 * Empty package-private base for ValueAnimator update listeners, leaving onAnimationUpdate to
 * subclasses.
 */
package com.talsavan.daily.baitao.view.floating;

import android.animation.ValueAnimator;

abstract class FloatAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
}
