/*
 * The bicycle sprite. Its horizontal position lives in a static vector that every instance shares,
 * and its vertical screen position comes from PlayScreen.yy. Each frame a caller runs steer or
 * steer2. Both store moveCar as horizontal velocity, refresh the collision rectangle and the
 * sprite's X. Unless PlayScreen.colision is set, they also copy yy into the sprite's Y and into
 * posicionY, then move Track.LIM_INF and Track.LIMSUP around that Y. steer advances both axes of
 * the shared position, while steer2 only runs while Track.velocidad is nonzero and advances only
 * the vertical part.
 */
package game.bike;

import app.bicycle.BikeGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import app.scene.Track;

import app.screens.PlayScreen;

public class Bicycle extends Sprite {

	/**
	 * The texture region is 137×235 unscaled pixels, while these scaled sizes are used for the
	 * collision bounds.
	 */
	public static final int ANCHO = (int) BikeGame.calcularX(137), ALTO = (int) BikeGame.calcularY(235);
	
	

	public static final Vector2 MAXVELOCITY = new Vector2(0, 500);
	public static final Vector2 MINVELOCITY = new Vector2(0, 20);
	public static final Vector2 ACCELERATION = new Vector2(0, 40);
	public static final Vector2 DECELERATION = new Vector2(0, -120);
	public static final float POSICION_EN_PANTALLA = BikeGame.calcularY(10);

	/**
	 * Last vertical sprite position taken from PlayScreen.yy, used to place the Track limits.
	 */
	public static float posicionY;

	/**
	 * Static, so all instances share one vector; setPosition and the second constructor store the
	 * caller's vector itself, so changes through either reference affect both.
	 */
	public static Vector2 position = new Vector2();
	private Vector2 velocity = new Vector2();

	private Rectangle bounds;

	private Boolean decelerating;
	
	public Bicycle(String pathBikeImage, float x, float y) {
		super(new Texture(pathBikeImage), 0, 0, 137, 235);
		setPosition(x, y);
		// The shared position is reset to a fixed scaled point; x and y only place the sprite and
		// the initial bounds.
		position = new Vector2(BikeGame.calcularX(350), BikeGame.calcularY(600));
		velocity.set(0, 0);
		bounds = new Rectangle(x, y, ANCHO, ALTO);
		decelerating = false;
	}

	public Bicycle(Vector2 position) {
		// Only the shared position is set here, so bounds and decelerating stay null.
		Bicycle.position = position;
	}

	
	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 position) {
		Bicycle.position = position;
	}

	
	public void steer(float dt, float moveCar) {
		velocity.x = moveCar; 
		// With moveCar 100 and dt 0.016, x advances by 1.6.
		position.add(velocity.x * dt, velocity.y * dt);
		// The rectangle takes its y from PlayScreen.yy, not from position.y.
		bounds.set(position.x, PlayScreen.yy, ANCHO, ALTO);
		setX(position.x);
		// During a collision the sprite keeps its Y and the Track limits stay where they were.
		if (!PlayScreen.colision) {
			setY(PlayScreen.yy);
			posicionY = getY();
			// With posicionY 300, limiteInf2 50 and limiteSup2 400, LIM_INF becomes 250 and LIMSUP
			// 700.
			Track.LIM_INF = (posicionY - Track.limiteInf2);
			Track.LIMSUP = (posicionY + Track.limiteSup2);
		}
		// Cleared on every steer, so a contactGrass call only holds until the next steer; steer2
		// leaves it as is.
		decelerating = false;
	}

	public void steer2(float dt, float moveCar) {
		// While the track is stopped, neither X, bounds nor limits change.
		if (Track.velocidad != 0) {
			velocity.x = moveCar; 
			// velocity.x is stored, but only the vertical component moves the position here.
			position.add(0, velocity.y * dt);
			bounds.set(position.x, PlayScreen.yy, ANCHO, ALTO);
			setX(position.x);
			if (!PlayScreen.colision) {
				setY(PlayScreen.yy);
				Bicycle.posicionY = getY();
				Track.LIM_INF = (posicionY - Track.limiteInf2);
				Track.LIMSUP = (posicionY + Track.limiteSup2);
			}
		}
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void contactGrass() {
		decelerating = true;
	}

	public void reiniciar() {

		// Only the sprite's Y goes back to the start height; the shared position and velocity are
		// untouched.
		setY(POSICION_EN_PANTALLA);

	}
}
