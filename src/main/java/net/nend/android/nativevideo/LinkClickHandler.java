package net.nend.android.nativevideo;

import android.view.View;

class LinkClickHandler implements View.OnClickListener {

    final NativeVideoPresenter presenter;

    LinkClickHandler(NativeVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (!presenter.isReady()) {
            return;
        }
        // Opens the ad's landing page. handleClick drops the click unless the impression state has
        // been reached.
        presenter.ad.handleClick(presenter.getPresentedContext(), presenter.ad.getClickUrl());
    }
}
