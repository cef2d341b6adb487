/*
 * Click listener that asks the presenter's ad to activate with the presenter's current context,
 * without checking readiness.
 */
package net.nend.android.nativevideo;

import android.view.View;

class AdClickHandler implements View.OnClickListener {

    final NativeVideoPresenter presenter;

    AdClickHandler(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.ad.activate(presenter.getPresentedContext());
    }

}
