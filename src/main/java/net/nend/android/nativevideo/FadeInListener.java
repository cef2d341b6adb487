/*
 * Animator listener that makes the presenter's fade view visible as soon as the animation starts,
 * so the alpha fade-in shows from its first frame.
 */
package net.nend.android.nativevideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeInListener extends AnimatorListenerAdapter {

    final VideoViewListener holder;

    FadeInListener(VideoViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.presenter.fadeView.setVisibility(View.VISIBLE);
    }
}
