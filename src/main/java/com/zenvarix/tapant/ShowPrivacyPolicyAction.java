/*
 * Callback that switches the shared GameScreen to state 3 and then rebuilds its dialog to match.
 */
package com.zenvarix.tapant;

class ShowPrivacyPolicyAction extends Callback2 {

  final GameScreen screen;

  ShowPrivacyPolicyAction(GameScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // Stage is set first so the rebuilt dialog reflects stage 3.
    screen.state = 3;
    screen.rebuildDialog();
  }

}
