/*
 * Platform hooks for toasts, stored coin count, removing ads and a bell.
 */
package app.bicycle;

public interface PlatformServices {


    public void toast(String text);

    public int recuperar();

    public void modificar(int monedas);

    public void quitarAds();

    public void playBell();
}
