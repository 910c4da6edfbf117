/*
 * A pedal sprite whose height on screen drifts according to a speed set by moverArriba, moverAbajo
 * or detener and applied by update. A hit test converts the pedal's bottom-origin position into
 * top-origin touch coordinates.
 */
package game.bike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Pedal extends Sprite {

	public static final int ALTO = 256;
	public static final int ANCHO = 256;
	/**
	 * Marks the right pedal; set by PedalHandler.
	 */
	boolean der;

	/**
	 * Vertical speed applied by update: +60, -60 or 0.
	 */
	float mover = 0.0f;

	public Pedal(String pathPedal) {
		super(new Texture(pathPedal), 0, 0, ANCHO, ALTO);
	}

	public void setPosicion(float x, float y) {
		setPosition(x, y);
	}

	public boolean isDer() {
		return der;
	}

	public void setDer(boolean der) {
		this.der = der;
	}

	public void update() {
		float posicion = getY();
		float tiempo = Gdx.graphics.getDeltaTime();
		// With mover 60 and dt 0.02, Y rises 60·0.02·2 + 0.02 = 2.42; with mover 0 it still rises
		// by dt per call.
		posicion += mover * tiempo * 2 + tiempo;
		setY(posicion);
	}

	public void moverArriba() {
		mover = 60;
	}

	public void moverAbajo() {
		mover = -60;
	}

	public void detener() {
		mover = 0;
	}
	
	/**
	 * Touch y counts from the top: with height 1184, pedal y 100 and the pedal drawn 256 high, y
	 * between 828 and 1084 hits.
	 */
	public boolean tocaPedal(float x, float y) {
		float pedalX = this.getX(); 
		float pedalY = this.getY();
		float altoPantalla = Gdx.graphics.getHeight(); 
		
		// All bounds are strict, so a touch exactly on an edge misses.
		return x > pedalX && x < pedalX +getWidth() &&
			y >altoPantalla- pedalY -getHeight() &&y <altoPantalla- pedalY; 
	}
	public String toString() {
		return "Q [X=" + this.getX() + ", Y=" + this.getY() + "]";
	}

}
