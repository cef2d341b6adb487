/*
 * Lays out a single row of two-state image buttons, each cut from a 96x48 icon strip, and reports
 * clicks by button index to onButtonSelected.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class ButtonPanel extends Table {
	
	/**
	 * Used only to count buttons, so each new one gets the next index as its name.
	 */
	private ArrayList<ImageButton> buttons;
	
	public ButtonPanel() {
		buttons = new ArrayList<ImageButton> ();
	}
	
	public void addButton(TextureRegion iconSet) {
		// The left 48x48 cell is the normal image and the next 48x48 cell to its right is the
		// pressed image.
		TextureRegion upRegion = new TextureRegion(iconSet, 0, 0, 48, 48);
		TextureRegion downRegion = new TextureRegion(iconSet, 48, 0, 48, 48);
		Drawable upDrawable = new TextureRegionDrawable(upRegion);
		Drawable downDrawable = new TextureRegionDrawable(downRegion);
		
		upDrawable.setMinWidth(48);
		upDrawable.setMinHeight(48);
		downDrawable.setMinWidth(48);
		downDrawable.setMinHeight(48);
		
		ImageButton ib = new ImageButton(upDrawable, downDrawable);
		// The first button is named "0", the second "1", and so on; ButtonClickListener parses
		// this name back into the index.
		ib.setName(String.valueOf(buttons.size()));
		buttons.add(ib);
		ib.addListener(new ButtonClickListener(this));
		
		this.add(ib).pad(1);
	}
	
	// subclasses override this to handle the selected button
	protected void onButtonSelected(int buttonIndex){
		// throw null raises a NullPointerException, so a click reaches a usable handler only
		// through an override.
		throw null;
	}
}
