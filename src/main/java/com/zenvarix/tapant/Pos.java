/*
 * Immutable pair of floats: set once in the constructor and then only read through getX and getY.
 */
package com.zenvarix.tapant;

import java.io.Serializable;

/**
 * A saved x/y position. It is part of the serialized GameData, so it must be Serializable.
 */
public class Pos implements Serializable {
	/**
	 * Fixed, so saved streams still match this class when it is recompiled.
	 */
	private static final long serialVersionUID = 1L;
	private float x;
	private float y;

	public Pos(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
