/*
 * Turns libGDX gestures into pedalling on the Track's pedal handler, and restarts the game when
 * the play button is tapped after a crash. A drag drives one pedal, chosen by which side of
 * PedalHandler.X the finger is on. A two-finger pinch drives both pedals. Each new touch clears
 * the pisaDer and pisaIzq flags before any drag or pinch reaches pedalear.
 */
package app.bicycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

import app.scene.Track;
import app.screens.PlayScreen;

import game.bike.MenuImages;
import game.bike.PedalHandler;

public class GestureHandler extends GestureDetector.GestureAdapter {

    /**
     * Shared track whose pedales every gesture drives; it is set once, in the constructor.
     */
    private Track controlador;

    public GestureHandler(Track controlador) {
        this.controlador = controlador;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Each new touch takes the finger-to-pedal offset afresh.
        controlador.pedales.pisaDer = false;
        controlador.pedales.pisaIzq = false;
        // Returns false, so the touch is not reported as handled.
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        Vector2 punto = new Vector2(x, y);
        // A point right of PedalHandler.X drives the right pedal (true). One finger gives one
        // point, so it fills both pointer arguments.
        controlador.pedales.pedalear(x > PedalHandler.X, punto, punto);
        return true;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        // Each pinch event drives the right pedal and then the left one from the two current
        // pointers; the initial pointers are ignored.
        controlador.pedales.pedalear(true, pointer1, pointer2);
        controlador.pedales.pedalear(false, pointer1, pointer2);
        return true;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // The play button is placed in HUD coordinates, which count y from the bottom.
        float yHud = Gdx.graphics.getHeight() - y;
        // The rectangle counts only while PlayScreen.colision is set. For example, on an 800 px
        // high screen a tap at y 700 tests yHud 100.
        if (PlayScreen.colision && x >= MenuImages.X && x <= MenuImages.X + MenuImages.W
                && yHud >= MenuImages.Y && yHud <= MenuImages.Y + MenuImages.H) {
            PlayScreen.reiniciarJuego();
            return true;
        }
        return false;
    }

}
