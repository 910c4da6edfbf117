/*
 * End-to-end tests that start DesktopLauncher.main on a daemon thread, wait for Gdx.app, and then
 * read and change game state only through enRender, so every step runs on the render thread
 * between frames. The game, the PlayScreen statics and Track.velocidad are shared by all tests.
 * alInicio restarts the ride before each test, and tests that change the window size or Gdx.input
 * put them back. Touches go straight to the current InputProcessor, with y counted from the top of
 * the window. The crash test writes the real preferences file.
 */
package app.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import app.bicycle.BikeGame;
import app.bicycle.Level;
import app.scene.GrassArea;
import app.scene.Track;
import app.screens.PlayScreen;
import game.bike.Bicycle;
import game.bike.MenuImages;
import game.bike.Pedal;
import game.bike.PedalHandler;

/**
 * Runs the game as the launcher starts it, in a real window, and drives it on its render thread.
 */
public class BikeGameTest {

    /**
     * Both are set once in arrancar and read by every test.
     */
    private static BikeGame game;
    private static Screen primeraPantalla;

    @BeforeClass
    public static void arrancar() throws Exception {
        // main blocks until the window closes, so it gets its own thread. The thread is a daemon
        // so the JVM can exit when the tests end.
        Thread hilo = new Thread(() -> DesktopLauncher.main(new String[0]));
        hilo.setDaemon(true);
        hilo.start();
        // postRunnable needs Gdx.app, which the application constructor sets before its loop
        // starts, so this polls until it appears.
        while (Gdx.app == null) {
            Thread.sleep(10);
        }
        game = enRender(() -> (BikeGame) Gdx.app.getApplicationListener());
        // Captured on the first frame, before the game switches screens; the first test checks it.
        primeraPantalla = enRender(game::getScreen);
        long limite = System.currentTimeMillis() + 5000;
        // Waits up to 5 s for the switch to game.auto. After that the tests run anyway, and the
        // first test's assertion reports the missing switch.
        while (enRender(game::getScreen) != game.auto && System.currentTimeMillis() < limite) {
            Thread.sleep(50);
        }
    }

    @Before
    public void alInicio() throws Exception {
        enRender(() -> {
            // The same restart that tapping the play button runs.
            PlayScreen.reiniciarJuego();
            return null;
        });
    }

    /** Runs the work on the render thread, at the start of the next frame, and waits for it. */
    static <T> T enRender(Callable<T> trabajo) throws Exception {
        FutureTask<T> tarea = new FutureTask<T>(trabajo);
        // FutureTask catches anything the work throws, assertion errors included, and get rethrows
        // it wrapped in an ExecutionException. A render thread that stalls for 10 s gives a
        // TimeoutException.
        Gdx.app.postRunnable(tarea);
        return tarea.get(10, TimeUnit.SECONDS);
    }

    static void cuadros(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Each empty task waits for one frame, so n calls span at least n frames.
            enRender(() -> null);
        }
    }

    static void velocidad(float v) throws Exception {
        enRender(() -> Track.velocidad = v);
    }

    static void tocar(boolean abajo, float x, float y, int dedo) throws Exception {
        enRender(() -> {
            InputProcessor entrada = Gdx.input.getInputProcessor();
            // Coordinates are cut to int and counted from the top of the window, so callers
            // convert from game y with the window height.
            return abajo ? entrada.touchDown((int) x, (int) y, dedo, 0) : entrada.touchUp((int) x, (int) y, dedo, 0);
        });
    }

    static void arrastrar(float x, float y, int dedo) throws Exception {
        enRender(() -> Gdx.input.getInputProcessor().touchDragged((int) x, (int) y, dedo));
    }

    /**
     * Index 0 is the right pedal, 1 the left.
     */
    static float[] pedales() throws Exception {
        return enRender(() -> new float[] {PlayScreen.controlador.pedales.pedalDer.getY(),
                PlayScreen.controlador.pedales.pedalIzq.getY()});
    }

    @Test
    public void laPartidaAbreConLaPresentacionYPasaAlPaseo() throws Exception {
        assertSame(game.pantallaParadise, primeraPantalla);
        assertSame(game.auto, enRender(game::getScreen));
    }

    @Test
    public void laPartidaArrancaYElPaseoAvanza() throws Exception {
        velocidad(2);
        float antes = enRender(() -> PlayScreen.yy);
        cuadros(5);
        // While the speed is above 0, yy grows each frame.
        assertTrue(enRender(() -> PlayScreen.yy) > antes);
    }

    /** Puts the right pedal at y and the left one opposite it, as PedalHandler keeps them. */
    static void ponerPedales(float der) throws Exception {
        enRender(() -> {
            PlayScreen.controlador.pedales.pedalDer.setY(der);
            // If the right pedal is d above PedalHandler.Y, the left one is placed d below it,
            // less Pedal.ALTO.
            PlayScreen.controlador.pedales.pedalIzq.setY(PedalHandler.Y - (der - PedalHandler.Y) - Pedal.ALTO);
            return null;
        });
    }

    @Test
    public void bajarElPedalDerechoMueveAmbosYAcelera() throws Exception {
        ponerPedales(136);
        float[] antes = pedales();
        float x = PedalHandler.X + 100;
        // The finger starts 100 px above the pedal's lower edge, in touch coordinates.
        float y = Gdx.graphics.getHeight() - antes[0] - 100;
        tocar(true, x, y, 0);
        // Fifteen drags of 15 px move the finger 225 px down. The sleeps spread the samples over
        // real time.
        for (int i = 1; i <= 15; i++) {
            arrastrar(x, y + i * 15, 0);
            Thread.sleep(20);
        }
        tocar(false, x, y + 225, 0);
        float[] despues = pedales();
        assertTrue(despues[0] < antes[0] - 50);
        assertTrue(despues[1] > antes[1] + 50);
        // The two pedals still mirror each other after the drag.
        assertEquals(PedalHandler.Y - (despues[0] - PedalHandler.Y) - Pedal.ALTO, despues[1], 0.01f);
        assertTrue(despues[0] >= PedalHandler.LIMITEPEDAL_INF);
        assertTrue(enRender(() -> Track.velocidad) > 0);

        // A slow push, sampled more than 300 ms after the last, speeds up only by what it covers.
        ponerPedales(136);
        float lento = Gdx.graphics.getHeight() - 136 - 100;
        tocar(true, x, lento, 0);
        arrastrar(x, lento + 30, 0);
        Thread.sleep(350);
        float tras = enRender(() -> {
            // The speed is set in the same render task as the drag, so no frame runs in between.
            // Reading exactly 15 afterwards shows that this drag changed nothing.
            Track.velocidad = 15;
            Gdx.input.getInputProcessor().touchDragged((int) x, (int) lento + 50, 0);
            return Track.velocidad;
        });
        tocar(false, x, lento + 50, 0);
        assertEquals(15f, tras, 0f);

        // A pedal drawn at half size, as on a 360x592 screen, is touched only where it is drawn.
        assertTrue(enRender(() -> {
            Pedal pedal = new Pedal("pedalder.png");
            // The pedal spans x 400 to 528, so 450 is inside it and 600 outside. medio is the
            // pedal's vertical centre in touch coordinates (height - 100 - 64).
            pedal.setBounds(400, 100, 128, 128);
            float medio = Gdx.graphics.getHeight() - 100 - 64;
            boolean toca = pedal.tocaPedal(450, medio) && !pedal.tocaPedal(600, medio);
            // The texture was loaded only for this check, so it is disposed here.
            pedal.getTexture().dispose();
            return toca;
        }));
    }

    @Test
    public void elDedoIzquierdoYDosDedosPedalean() throws Exception {
        float alto = Gdx.graphics.getHeight();
        float xDer = PedalHandler.X + 100;
        float xIzq = PedalHandler.X - 100;
        // The right pedal at 8 leaves the left one high, so the left finger has room to push it
        // down.
        ponerPedales(8);
        float[] antes = pedales();
        float yIzq = alto - antes[1] - 250;
        tocar(true, xIzq, yIzq, 0);
        for (int i = 1; i <= 5; i++) {
            arrastrar(xIzq, yIzq + i * 15, 0);
        }
        tocar(false, xIzq, yIzq + 75, 0);
        float[] conUnDedo = pedales();
        assertTrue(conUnDedo[1] < antes[1]);
        assertTrue(conUnDedo[0] > antes[0]);

        // Pinch: the right finger pushes its pedal down while the left one lets its pedal rise.
        float yDer = alto - conUnDedo[0] - 128;
        yIzq = alto - conUnDedo[1] - 128;
        tocar(true, xDer, yDer, 0);
        // Pointers 0 and 1 are down at once, so the detector reports a pinch. The drags alternate
        // so both fingers move each step: right down 8 px, left up 8 px.
        tocar(true, xIzq, yIzq, 1);
        for (int i = 1; i <= 5; i++) {
            arrastrar(xDer, yDer + i * 8, 0);
            arrastrar(xIzq, yIzq - i * 8, 1);
        }
        // Read before the fingers lift, so the result is the pinch's own.
        float[] conDos = pedales();
        tocar(false, xIzq, yIzq - 40, 1);
        tocar(false, xDer, yDer + 40, 0);
        assertTrue(conDos[0] < conUnDedo[0]);
        assertTrue(conDos[1] > conUnDedo[1]);
    }

    @Test
    public void laDistanciaCreceYLaVelocidadBajaSola() throws Exception {
        velocidad(5);
        cuadros(20);
        float v = enRender(() -> Track.velocidad);
        // Over 20 frames the speed falls from 5 but stays above 1.
        assertTrue(v < 5 && v > 1);
        assertTrue(enRender(() -> PlayScreen.distanciaRec) > 0);

        velocidad(1);
        cuadros(5);
        // The test expects a speed of 1 to stay exactly 1 over 5 frames.
        assertEquals(1f, enRender(() -> Track.velocidad), 0f);
    }

    /** Puts the first rider ahead right on the bike, so that the next frame is a crash. */
    static void chocar(float distancia) throws Exception {
        enRender(() -> {
            // The distance is set first, so the score the crash can save is known.
            PlayScreen.distanciaRec = distancia;
            Rectangle bici = PlayScreen.controlador.manubrio.getBounds();
            GrassArea ciclista = PlayScreen.controlador.getGrassyAreas().get(0);
            ciclista.getBounds().set(bici);
            // Copies the bike's bounds to the rider's outer box and builds the inner box as the
            // GrassArea constructor does: half size, centred.
            ciclista.set(bici.x + bici.width / 4, bici.y + bici.height / 4, bici.width / 2, bici.height / 2);
            return null;
        });
        // Two frames for the crash to be detected.
        cuadros(2);
    }

    @Test
    public void unChoqueDetieneElPaseoYGuardaElMejor() throws Exception {
        // Reads the stored best first, so the test holds whatever earlier runs saved.
        int mejor = enRender(() -> new DesktopLauncher().recuperar());
        velocidad(3);
        chocar(mejor + 50);
        assertTrue(enRender(() -> PlayScreen.colision));
        float yy = enRender(() -> PlayScreen.yy);
        cuadros(3);
        // Once crashed, yy stays the same over three frames.
        assertEquals(yy, enRender(() -> PlayScreen.yy), 0f);

        assertEquals(mejor + 50, (int) enRender(() -> new DesktopLauncher().recuperar()));
        // What the next start of the program reads: the preferences file itself.
        Lwjgl3Preferences enDisco = new Lwjgl3Preferences(DesktopLauncher.PREFERENCIAS, ".prefs/");
        assertEquals(mejor + 50, enDisco.getInteger(DesktopLauncher.MEJOR_SCORE));

        // A crash short of the best leaves it as it is.
        alInicio();
        chocar(10);
        assertTrue(enRender(() -> PlayScreen.colision));
        // A distance of 10 is below the best, so the stored value stays.
        assertEquals(mejor + 50, (int) enRender(() -> new DesktopLauncher().recuperar()));
    }

    @Test
    public void tocarPlayTrasUnChoqueVuelveARodar() throws Exception {
        float x = MenuImages.X + MenuImages.W / 2;
        // The button centre is moved from HUD y, counted from the bottom, to touch y, counted from
        // the top, as tap converts it back.
        float y = Gdx.graphics.getHeight() - (MenuImages.Y + MenuImages.H / 2);
        // While riding, the button is not there.
        enRender(() -> PlayScreen.distanciaRec = 30);
        tocar(true, x, y, 0);
        tocar(false, x, y, 0);
        // With no crash the tap is ignored, so the distance is not reset.
        assertTrue(enRender(() -> PlayScreen.distanciaRec) >= 30);

        velocidad(3);
        chocar(70);
        // A tap beside the button does nothing.
        tocar(true, x, y - MenuImages.H, 0);
        tocar(false, x, y - MenuImages.H, 0);
        assertTrue(enRender(() -> PlayScreen.colision));

        tocar(true, x, y, 0);
        tocar(false, x, y, 0);
        assertFalse(enRender(() -> PlayScreen.colision));
        assertEquals(0f, enRender(() -> PlayScreen.distanciaRec), 0f);
        // The restart sets both distance and speed back to 0.
        assertEquals(0f, enRender(() -> Track.velocidad), 0f);
    }

    @Test
    public void redimensionarDejaFranjasA3x4() throws Exception {
        Rectangle alto = enRender(() -> {
            game.resize(480, 800);
            return BikeGame.viewport;
        });
        // At 480x800, a width of 480 gives a height of 640 for 3:4, leaving bars of (800 - 640) /
        // 2 = 80. At 1000x600, a height of 600 gives a width of 450, and (1000 - 450) / 2 = 275.
        assertEquals(new Rectangle(0, 80, 480, 640), alto);
        Rectangle ancho = enRender(() -> {
            game.resize(1000, 600);
            return BikeGame.viewport;
        });
        assertEquals(new Rectangle(275, 0, 450, 600), ancho);
        enRender(() -> {
            // Restores the window's own size so later tests see the usual viewport.
            game.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            return null;
        });
    }

    /** Renders the frames with the accelerometer reading lecturaX, as a tilted phone would give it. */
    static void inclinar(float lecturaX, int n) throws Exception {
        Input real = enRender(() -> Gdx.input);
        // The proxy passes every Input call to the real input except getAccelerometerX, which
        // returns lecturaX.
        Input inclinado = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, metodo, args) -> metodo.getName().equals("getAccelerometerX") ? lecturaX : metodo.invoke(real, args));
        enRender(() -> Gdx.input = inclinado);
        try {
            cuadros(n);
        } finally {
            enRender(() -> Gdx.input = real);
        }
    }

    static float biciX() throws Exception {
        return enRender(() -> PlayScreen.controlador.manubrio.getX());
    }

    @Test
    public void inclinarMueveLaBiciHastaElBorde() throws Exception {
        velocidad(3);
        float antes = biciX();
        // A reading of -2, as the right arrow gives in TiltInput, moves the bike right.
        inclinar(-2, 2);
        assertTrue(biciX() > antes);
        inclinar(-2, 60);
        float borde = biciX();
        inclinar(-2, 5);
        assertEquals(borde, biciX(), 0f);
        // After 60 frames the bike is at the right edge. It does not move over 5 more frames, and
        // its right side reaches the edge computed by calcularX.
        assertTrue(borde + Bicycle.ANCHO >= BikeGame.calcularX(BikeGame.WIDTH_CELL));

        inclinar(2, 60);
        borde = biciX();
        inclinar(2, 5);
        assertEquals(borde, biciX(), 0f);
        // A reading of +2 moves the bike left until x is 0 or less, where it stops.
        assertTrue(borde <= 0);
    }

    @Test
    public void aNivelLaBiciSigueElCaminoYElCiclistaDeDelanteCrece() throws Exception {
        GrassArea ciclista = enRender(() -> PlayScreen.controlador.getGrassyAreas().get(0));
        float ancho = ciclista.getBounds().width;
        velocidad(15);
        cuadros(30);
        float[] yy = enRender(() -> new float[] {PlayScreen.yy, PlayScreen.controlador.manubrio.getY(), Track.velocidad});
        assertTrue(yy[1] > 300);
        // The bike's y follows yy to within one frame's speed (the delta is velocidad + 0.01).
        assertEquals(yy[0], yy[1], yy[2] + 0.01f);
        // The rider ahead's outer box grows as the ride goes on.
        assertTrue(enRender(() -> ciclista.getBounds().width) > ancho);
    }

    @Test
    public void losCiclistasDeDelanteDerivanSegunMoverLado() throws Exception {
        float[] antes = enRender(() -> {
            float[] x = new float[3];
            for (int i = 0; i < 3; i++) {
                GrassArea ciclista = PlayScreen.controlador.getGrassyAreas().get(i);
                // moverLado 0, 1 and 2 are set on the first three riders. The test expects 0 to
                // drift left, 1 to stay and 2 to drift right.
                ciclista.moverLado = i;
                ciclista.getBounds().y = 500;
                x[i] = ciclista.getBounds().x;
            }
            return x;
        });
        velocidad(3);
        cuadros(5);
        // Only the Array reference is taken here; its elements are read inside later enRender
        // calls.
        Array<GrassArea> ciclistas = enRender(() -> PlayScreen.controlador.getGrassyAreas());
        assertTrue(enRender(() -> ciclistas.get(0).getBounds().x) < antes[0]);
        assertEquals(antes[1], enRender(() -> ciclistas.get(1).getBounds().x), 0f);
        assertTrue(enRender(() -> ciclistas.get(2).getBounds().x) > antes[2]);
    }

    @Test
    public void elNivelPoneLaBiciEnLaSalida() throws Exception {
        enRender(() -> {
            Level nivel = new Level(240, 10, 400, 100, 100);
            // A new level starts the bike at (105, 20), and restartLevel puts it back there after
            // it has been moved.
            assertEquals(new Vector2(105, 20), nivel.getBicy().getPosition());
            nivel.getBicy().getPosition().add(30, 40);
            nivel.restartLevel();
            assertEquals(new Vector2(105, 20), nivel.getBicy().getPosition());
            return null;
        });
    }
}
