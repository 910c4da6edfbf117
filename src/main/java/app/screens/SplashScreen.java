/*
 * Shows a title that rises for about one second, holds it, and after 1.5 s from construction
 * switches to game.auto.
 */
package app.screens;

import app.bicycle.BikeGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SplashScreen extends BaseScreen {
	private SpriteBatch hudSpriteBatch;
	BitmapFont font;
	/**
	 * Start time for both timers, taken when the screen is built rather than when it is first
	 * rendered.
	 */
	long tiempoAnterior = System.currentTimeMillis();
	int alturaText = (int) BikeGame.calcularY(500);

	public SplashScreen(BikeGame game) {
		super(game);
		hudSpriteBatch = new SpriteBatch();
		font= new BitmapFont();
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(50 / 255f, 153 / 255f, 204 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		font.getData().setScale(BikeGame.calcularX(5));
		long tiempoActual = System.currentTimeMillis();
		long tiempoTranscurrido = tiempoActual - this.tiempoAnterior;
		// The title climbs 2 pixels per frame, so how far it moves depends on frame rate: about
		// 120 pixels at 60 frames per second.
		if (tiempoTranscurrido < 1000) {
			alturaText = alturaText + 2;
		}
		hudSpriteBatch.begin();
		font.draw(hudSpriteBatch, "PARADISE", BikeGame.calcularX(250),
				alturaText);
		hudSpriteBatch.end();
		// Between 1000 and 1500 ms the title stays still; once past 1500 ms, every frame sets the
		// next screen.
		if (tiempoTranscurrido > 1500) {
			game.setScreen(game.auto);
		}

	}

	@Override
	public void dispose() {
		hudSpriteBatch.dispose();
		font.dispose();
	}

}
