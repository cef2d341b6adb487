/*
 * Declares a single action that takes no input and returns nothing.
 */
package com.zenvarix.tapant;

public interface Callback {
	
	public abstract void invoke();
}
