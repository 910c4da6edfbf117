/*
 * Static helpers that load the play-button, game-over and pro images as texture regions, plus
 * layout rectangles scaled to the screen through BikeGame.calcularX and calcularY. Every call
 * builds a new Texture, so repeated calls load the image again.
 */
package game.bike;

import app.bicycle.BikeGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MenuImages extends TextureRegion{
	
	
	public static final int X = (int)BikeGame.calcularX(220);
	public static final int Y = (int)BikeGame.calcularY(150);
	public static final int W = (int)BikeGame.calcularX(300);
	public static final int H = (int)BikeGame.calcularY(150);
	/**
	 * The P* strip spans the full WIDTH_CELL width at 100 units high, starting at the origin.
	 */
	public static final int 
	PX = (int)BikeGame.calcularX(0), 
	PY = (int)BikeGame.calcularY(0), 
	PW = (int)BikeGame.calcularX(BikeGame.WIDTH_CELL), 
	PH = (int)BikeGame.calcularY(100); 
	public static TextureRegion BotonPlayGet() {
		// Internal files are read from the packaged assets.
		return new TextureRegion(new Texture(Gdx.files.internal("play.png")));
	}

	public static TextureRegion gameOver() {
		return new TextureRegion(new Texture(Gdx.files.internal("gameover.png")));
	
	}

	public static TextureRegion proVersion() {
		return new TextureRegion(new Texture(Gdx.files.internal("pro.jpg")));
	
	}
}
