/*
 * Holds a bicycle placed near the horizontal centre of the screen and can put it back at that
 * start point later.
 */
package app.bicycle;

import com.badlogic.gdx.math.Vector2;

import game.bike.Bicycle;

import java.util.Random;

public class Level {

    private Random randomGenerator;
    Bicycle car;
    private int screenWidth;
    private int rowHeight;
    private int startPosX;
    private int startPosY;

    public Level(int screenWidth, int roadWidth, int roadOffset,
                 int levelLength, int rowHeight) {
        randomGenerator = new Random();

        this.screenWidth = screenWidth;
        this.rowHeight = rowHeight;
        // Start x is half the screen width less 15, so a width of 240 gives 105; start y is fixed
        // at 20.
        startPosX = (screenWidth / 2) - 15;
        startPosY = 20;
        car = new Bicycle(new Vector2(startPosX, startPosY));
    }

    // restart level to start position.
    public void restartLevel() {
        car.setPosition(new Vector2(startPosX, startPosY));
    }

    public Bicycle getBicy() {
        return car;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

}
