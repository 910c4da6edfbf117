/*
 * Builds the riding scene: pedals, the handlebar sprite, the scenery background and a column of
 * grass patches spaced up the track. Speed and the grass list are static, so avanzar, frenar and
 * reiniciar change state shared by every user of the class. The constructor fills the row offsets
 * before it generates grass, and reiniciar rebuilds the grass from those same offsets.
 */
package app.scene;

import game.bike.Bicycle;
import app.bicycle.BikeGame;

import app.screens.PlayScreen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import game.bike.Pedal;
import game.bike.PedalHandler;

import java.util.Random;

public class Track {

    public static final float VELOCIDAD_AVANCE = 0.2f;
    /**
     * Computed once, when the class is first loaded, from the screen height at that moment, like
     * the other calcularX/calcularY fields; on a 1184-pixel-tall screen it is 1000.
     */
    private static final int PRIMER_BICIOBSTACULO = (int) BikeGame.calcularY(1000);
    public static float LIMSUP;
    public static float LIM_INF;
    public static float velocidad = 1f;
    public static float limiteSup2 = BikeGame.calcularY(700);
    public static float limiteInf2 = BikeGame.calcularY(400);
    public static Array<GrassArea> grassyAreas;
    public float aceleracion = 0;
    public BikeGame game;
    int levelRows = 100;
    private int screenWidth = (int) BikeGame.calcularX(BikeGame.WIDTH_CELL);
    private int roadWidth = (int) BikeGame.calcularX(10);
    int rowHeight = (int) BikeGame.calcularY(100);
    private int roadOffset = (int) BikeGame.calcularX(400);
    private int levelRowRoadOffset[];
    private Random randomGenerator = new Random();
    Bicycle car;
    boolean escalar = true;
    Background fondopaisaje;
    public PedalHandler pedales;
    public Bicycle manubrio;


    public Track(BikeGame game) {
        Pedal pedalDer = new Pedal("pedalder.png");
        Pedal pedalIzq = new Pedal("pedalizq.png");


        pedales = new PedalHandler(pedalIzq, pedalDer, game);

        manubrio = new Bicycle("bici.png", BikeGame.calcularX(250), Bicycle.POSICION_EN_PANTALLA);

        fondopaisaje = new Background("fondo2.jpg");

        fondopaisaje.setPosicion(0, 0);

        this.game = game;
        levelRowRoadOffset = new int[levelRows];

        grassyAreas = new Array<GrassArea>();
        generateOffsets();
        generateGrassyAreas();
        car = new Bicycle(new Vector2(200, 600));

    }

    public Bicycle getCar() {
        return car;
    }

    private void generateOffsets() {
        // Every row receives the same offset, roadOffset; generateGrassyAreas reads this array, so
        // this must run first.
        for (int i = 0; i < levelRows; i++) {
            levelRowRoadOffset[i] = roadOffset;
            int modifier = randomGenerator.nextInt(9) - 4;

            if (roadOffset + modifier < 1) {

            } else {

            }
        }
    }

    private void generateGrassyAreas() {
        final int separador = 7;
        for (int i = 0; i < levelRows; i++) {
            int random = randomGenerator.nextInt(3);

            // On a 720 by 1184 screen, an offset of 400 gives x 320 and width 40, and row 2 sits
            // at y 2*7*100+1000 = 2400.
            GrassArea leftGrass = new GrassArea(levelRowRoadOffset[i] - (levelRowRoadOffset[i] / 5), i * separador * rowHeight + PRIMER_BICIOBSTACULO, levelRowRoadOffset[i] / 10, rowHeight, random);
            grassyAreas.add(leftGrass);
        }


    }

    public void drawPedales(SpriteBatch batch) {


        pedales.draw(batch);
    }

    public void drawFondoPaisaje(SpriteBatch batch) {
        // Sizing happens only on the first draw; the flag keeps later frames from resetting the
        // background and handlebar sizes.
        if (escalar) {
            fondopaisaje.setSize(BikeGame.calcularX(Background.ANCHO), BikeGame.calcularY(Background.ALTO));

            escalar = false;

            manubrio.setSize(Bicycle.ANCHO, Bicycle.ALTO);

        }
        fondopaisaje.draw(batch);
    }

    public void drawManubrio(SpriteBatch batch) {
        manubrio.draw(batch);
    }

    public void frenar() {
        // Braking is skipped during a collision; otherwise it zeroes acceleration and lowers speed
        // by 0.01 per call until speed magnitude reaches 1.
        if (!PlayScreen.colision) {
        aceleracion = 0;

            if (Math.abs(velocidad) > 1) {
                velocidad -= 0.01f;

            }

        }
    }

    public static void avanzar() {


        velocidad += VELOCIDAD_AVANCE;


    }


    public Array<GrassArea> getGrassyAreas() {

        return grassyAreas;

    }


    /**
     * Replaces the grass list with fresh random patches and stops the bike by setting speed to 0.
     */
    public void reiniciar() {
        grassyAreas = new Array<GrassArea>();
        generateGrassyAreas();
        velocidad = 0;
    }

}
