package com.zenvarix.tapant;

public class Callback2 {
	private int[] table;
	
	public Callback2() {
	   table = new int[256];
	}

	/**
	 * Invoking run() on the base class always throws NullPointerException.
	 */
	public void run() {
		// The base callback has no action; subclasses override this.
		throw null;
	}
}
