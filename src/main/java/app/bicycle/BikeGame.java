package app.bicycle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import app.screens.BaseScreen;
import app.screens.PlayScreen;
import app.screens.SplashScreen;

public class BikeGame extends Game {
    public BaseScreen pantallaParadise;
    public SpriteBatch batch;
    public BaseScreen auto;
    public static final int VIRTUAL_WIDTH = 240;
    public static final int VIRTUAL_HEIGHT = 320;
    public static final int WIDTH_CELL = 720;
    public static final int HEIGHT_CELL = 1184;
    public static final float ASPECT_RATIO = (float) VIRTUAL_WIDTH
            / (float) VIRTUAL_HEIGHT;
    /**
     * Metres conversion factor, not read in this file.
     */
    private static final int CONSTANTE_CONVERSION_METROS = 432;
    public PlatformServices platform;
    public static Rectangle viewport;
    public final static int width = 390;
    public final static int height = 640;

    /**
     * Use this constructor when create() will run; the no-arg one leaves platform null and playBell
     * fails.
     */
    public BikeGame(PlatformServices platform) {

        this.platform = platform;
    }

    public BikeGame() {

    }

    public void create() {
        //obtener el spritebatch para dibujar texturas
        batch = new SpriteBatch();

        // Both screens are built up front; the splash shows first and hands over to auto.
        pantallaParadise = new SplashScreen(this);
        auto = new PlayScreen(this);

        setScreen(pantallaParadise);
        platform.playBell();


    }

    @Override
    public void dispose() {
        super.dispose();
        pantallaParadise.dispose();
        auto.dispose();
    }

    //factor de calculo para dibujar en mi ancho de elementos
    public static float calcularX(int ancho) {
        // Scales a length from the 720-wide layout to the real screen. This is int arithmetic, so
        // it truncates: 1080 px wide, 250 gives 1080*250/720 = 375; 1000 px wide gives 347.
        return (Gdx.graphics.getWidth() * ancho / WIDTH_CELL);
    }

    public static float calcularY(int alto) {
        return (Gdx.graphics.getHeight() * alto / HEIGHT_CELL);
    }

    public static float calcularVelocidadkmh(float recorrido, long diftiempo) {

        float velocidad = recorrido / diftiempo;
        float factor = (300f / diftiempo);
        return 25 * velocidad / factor;

    }

}
