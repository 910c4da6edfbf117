/*
 * Opens an LWJGL3 window the size of the game's cells, capped at 60 frames a second, and swaps the
 * window's input for TiltInput so that accelerometer reads get desktop values. Its
 * PlatformServices methods keep the best score in libGDX preferences, play the bell, and send
 * toasts to the log.
 */
package app.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import app.bicycle.BikeGame;
import app.bicycle.PlatformServices;

/**
 * Starts the game in a desktop window and gives it the desktop's platform services.
 */
public class DesktopLauncher implements PlatformServices {

    /**
     * Name of the preferences store; the test reopens the same store from the .prefs/ folder on
     * disk.
     */
    static final String PREFERENCIAS = "bicycle";
    static final String MEJOR_SCORE = "mejorScore";

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Bicycle");
        config.setWindowedMode(BikeGame.WIDTH_CELL, BikeGame.HEIGHT_CELL);
        // The game moves by a fixed amount each frame, so it runs at a phone's rate.
        config.setForegroundFPS(60);
        // The anonymous subclass overrides createInput so the window's input is a TiltInput. The
        // Lwjgl3Application constructor runs the main loop, so main does not return until the
        // window closes.
        new Lwjgl3Application(new BikeGame(new DesktopLauncher()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new TiltInput(window);
            }
        };
    }

    private Preferences preferencias() {
        // Looked up on every call through Gdx.app, so it only works once the application exists.
        return Gdx.app.getPreferences(PREFERENCIAS);
    }

    @Override
    public int recuperar() {
        // Gives 0 when no score has been saved yet.
        return preferencias().getInteger(MEJOR_SCORE, 0);
    }

    @Override
    public void modificar(int monedas) {
        // Writes whatever it is given, with no comparison against the stored value; flush puts it
        // on disk so the next start reads it.
        preferencias().putInteger(MEJOR_SCORE, monedas).flush();
    }

    @Override
    public void playBell() {
        // Loads bell.wav from the internal files on every call and plays it once.
        Gdx.audio.newSound(Gdx.files.internal("bell.wav")).play();
    }

    @Override
    public void toast(String text) {
        // The desktop has no toast, so the text goes to the log under the tag "toast".
        Gdx.app.log("toast", text);
    }

    /**
     * Stand-in for the ad service: the desktop shows no ads, so this only logs.
     */
    @Override
    public void quitarAds() {
        Gdx.app.log("ads", "quitarAds: the desktop shows no ads");
    }

}
