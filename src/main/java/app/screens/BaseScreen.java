/*
 * Base for the game's screens; it keeps the BikeGame they belong to.
 */
package app.screens;

import app.bicycle.BikeGame;

import com.badlogic.gdx.ScreenAdapter;

public abstract class BaseScreen extends ScreenAdapter {
	protected BikeGame game;

	public BaseScreen(BikeGame game) {
		this.game = game;
	}
}
