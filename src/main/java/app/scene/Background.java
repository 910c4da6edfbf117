/*
 * Sprite showing the top-left 720 by 1184 region of an image file, which its owner later resizes
 * and positions.
 */
package app.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Background extends Sprite {

    static public final int ANCHO = 720;
    static public final int ALTO = 1184;

    public Background(String pathImg) {

        super(new Texture(pathImg), 0, 0, ANCHO, ALTO);
    }

    float mover=0;
    boolean der;
    public void setPosicion(float x, float y) {

        this.setPosition(x, y);


    }

}
