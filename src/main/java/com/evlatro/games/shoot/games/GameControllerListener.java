/*
 * GameController calls gameCompleted once its win or game-over screen has run past 3000 ms.
 */
package com.evlatro.games.shoot.games;

public interface GameControllerListener 
{
	void gameCompleted();
	void showShareFbDialog();
}
