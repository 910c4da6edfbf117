package app.desktop;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Stand-in for the phone's accelerometer, which the desktop lacks: the arrow keys tilt.
 * Left held reads +2 (a tilt to the left), Right held -2 (to the right), neither 0 (level).
 */
public class TiltInput extends DefaultLwjgl3Input {

    public TiltInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        if (isKeyPressed(Keys.LEFT)) {
            return 2;
        }
        if (isKeyPressed(Keys.RIGHT)) {
            return -2;
        }
        return 0;
    }

}
