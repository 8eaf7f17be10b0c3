/*
 * Fixed 1920 by 1080 reference screen dimensions, held as float constants.
 */
package com.evlatro.games.BigHeadBuddha;

public class ConfigurationSingleton {

	public final static float SCREEN_WIDTH = 1920;
	public final static float SCREEN_HEIGHT = 1080;
	
}
