/*
 * Runnable that, when run, appends the given Enemy to the screen's foods collection.
 */
package com.zenvarix.tapant;

class AddItemTask implements Runnable {
	final GameScreen2 screen;
	final Enemy item;
	
	AddItemTask(GameScreen2 screen, Enemy item) {
		this.screen = screen;
		this.item = item;
	}
	
	@Override
	public void run() {
		screen.foods.add(item);
	}
}
