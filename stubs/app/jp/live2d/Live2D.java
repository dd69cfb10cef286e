/*
 * Stand-in for the Live2D SDK (jp.live2d, a renderer no registry serves): nothing to set up.
 */
package jp.live2d;

public class Live2D {

	public static void init() {
	}
}
