/*
 * Holds one custom permission name as a constant in a nested permission class.
 */
package com.velrenia.bubblebreaker;

public final class Manifest {
	public Manifest() {
	}
	public static final class permission {
		public static final String C2D_MESSAGE = "com.velrenia.bubblebreaker.permission.C2D_MESSAGE";
	}
}
