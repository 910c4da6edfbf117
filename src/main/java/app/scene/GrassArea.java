/*
 * Holds both rectangles of a rider ahead: the object itself is the collision box and bounds is the
 * full box. Code that moves a rider has to move both rectangles.
 */
package app.scene;

import com.badlogic.gdx.math.Rectangle;

/**
 * One rider ahead on the road: x, y, width and height are the inner rectangle that collisions
 * test, half the size of the outer bounds and centred in them.
 */
public class GrassArea extends Rectangle {

    private Rectangle bounds;
    public int moverLado;

    public GrassArea(float x, float y, float width, float height, int moverLado) {
        // For example, (0, 0, 100, 200) gives an inner box at (25, 50) of size 50 by 100.
        super(x + width / 4, y + height / 4, width / 2, height / 2);
        bounds = new Rectangle(x, y, width, height);
        this.moverLado = moverLado;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle bounds) {
        // Replaces the outer rectangle without moving the inner one.
        this.bounds = bounds;
    }

}
