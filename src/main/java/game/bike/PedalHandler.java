/*
 * Places two pedals either side of the screen centre and moves them as a pair, so that when one
 * goes down the other goes up. The touch path runs pedalear with two pointers, which finds the
 * pointer over the pedal, flips its y to a bottom origin and passes it to pedalearDirecto. That
 * method keeps the offset grabbed on first contact, mirrors the other pedal about Y and, for the
 * right pedal only, sums finger travel to raise Track speed. pisaDer and pisaIzq are public and
 * only set to true here.
 */
package game.bike;

import app.bicycle.BikeGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import app.scene.Track;

public class PedalHandler {

	/**
	 * Static values are read when the class loads, so Gdx.graphics must already exist.
	 */
	public static final float X = Gdx.graphics.getWidth() / 2;
	public static final float Y = BikeGame.calcularY(200);
	public static final int RADIO = (int) BikeGame.calcularY(100);
	
	/**
	 * The pedal band is Y ± 2·RADIO, narrowed by 5 scaled units each side; with Y 200, RADIO 100
	 * and a margin of 5 it runs from 5 to 395.
	 */
	public static final float LIMITEPEDAL_INF = Y - RADIO*2 + BikeGame.calcularY(5);
	public static final float LIMITEPEDAL_SUP = Y + RADIO*2 - BikeGame.calcularY(5);
	
	/**
	 * Integer arithmetic: width 1080 with WIDTH_CELL 720 gives 1080·20/720 = 30.
	 */
	private static final int separacion = Gdx.graphics.getWidth()*20 / BikeGame.WIDTH_CELL; 
	/**
	 * Static, so once any handler has resized its pedals, no other handler resizes.
	 */
	public static boolean escalar = true;

	float derY = 0;
	float derYAnterior = 0;
	float izqY = 0;
	/**
	 * Either "DER" or "IZQ"; actualizarCualPedalea switches it and shows a toast only on a change.
	 */
	public String pedalear = "DER";
	
	public boolean pisaDer = false;
	public boolean pisaIzq = false;
	/**
	 * Offset between the finger and the pedal's Y at first contact, so the pedal follows the
	 * finger without jumping.
	 */
	float difDer=0;
	float difIzq=0;
	/**
	 * yAnterior, distancia and tiempoAnterior hold the finger travel and timing used for the speed
	 * samples.
	 */
	float yAnterior=0;
	float distancia = 0;
	long tiempoAnterior = 0;
	public  Pedal pedalDer;
	public  Pedal pedalIzq;
	public BikeGame game;
	
	public PedalHandler(Pedal izq, Pedal der, BikeGame game){
		pedalDer = der;
		// The right pedal's top sits at the upper limit and the left pedal's bottom at the lower
		// limit.
		pedalDer.setPosicion(X+separacion, LIMITEPEDAL_SUP-BikeGame.calcularY(Pedal.ALTO));
		pedalDer.setDer(true);
		pedalIzq = izq;
		pedalIzq.setPosicion(X-BikeGame.calcularX(Pedal.ANCHO)-separacion, LIMITEPEDAL_INF);
		pedalIzq.setDer(false);
		derY = (pedalDer.getY());
		izqY = (pedalIzq.getY());

		this.game = game;
	}
	
	
	public void pedalear(boolean der, float cantidad) {
		if(der){
			// The move is refused once the pushed pedal is below Y − 2·RADIO.
			if(pedalDer.getY() < Y - RADIO-RADIO)
				return;
		}
		else {
			if(pedalIzq.getY() < Y - RADIO-RADIO)
				return;
		}
		if(der){
			// Moving both pedals by the same amount in opposite directions keeps the sum of their
			// Y values constant.
			pedalDer.setY(pedalDer.getY() - cantidad);
			pedalIzq.setY(pedalIzq.getY() + cantidad);
		}
		else{
			pedalDer.setY(pedalDer.getY() + cantidad);
			pedalIzq.setY(pedalIzq.getY() - cantidad);
 
		}
	}
	
	public void pedalearDirecto(boolean derecha, float posPedal) {
		
		// This must run first so difDer or difIzq exists before it is subtracted.
		inicializarDiferencias(derecha, posPedal);
		
		if(derecha){
			// Si no se va a salir por debajo o arriba del radio establecido en posicion origen
			if(noSeSaleDelRadio(derecha, posPedal -difDer))
				{
				pedalDer.setY(posPedal-difDer);
				// Mirrors the other pedal about Y: with Y 200, right pedal at 250 and drawn 256
				// high, the left goes to -106.
				pedalIzq.setY(Y - (pedalDer.getY() - Y) -pedalDer.getHeight());
				// Absolute finger travel, summed between speed samples.
				distancia += calcularDistancia(yAnterior, posPedal);
				yAnterior = posPedal;
				long tiempo = System.currentTimeMillis();
				long diftiempo = tiempo - tiempoAnterior;
				// Calcular velocidad
				if(diftiempo > 100){
					tiempoAnterior= tiempo;
					float velocidad = BikeGame.calcularVelocidadkmh(distancia, diftiempo);
					// Si la velocidad calculada es mayor que la velocidad actual aumentar la velocidad
					if(velocidad > Track.velocidad)
						Track.avanzar();
					// Reset after every sample, whether or not speed increased.
					distancia =0;
				}
				}
		} else {
			// The left pedal only moves and mirrors; it adds no distance and no speed.
			if(noSeSaleDelRadio(derecha, posPedal - difIzq)){
				pedalIzq.setY(posPedal - difIzq);
				pedalDer.setY(Y - (pedalIzq.getY() - Y) -pedalIzq.getHeight());
				
			}
		}
	}


	public static float convertirAMetros(float velocidad, long diftiempo) {
		// km/h a metros / s *tiempo pasado
		return (velocidad / 3600)*diftiempo;
	}


	private float calcularDistancia(float yAnterior, float posPedal) {
		// Previous 250 and current 210 give 40.
		float dif = (yAnterior - posPedal);
		if(dif < 0)
			dif = (dif * -1);
		return dif;
	}


	private void inicializarDiferencias(boolean derecha, float posPedal) {
		if(derecha ){
			if(!pisaDer){
				// Finger at 300 with the pedal at 250 gives 50, so a later finger at 320 puts the
				// pedal at 270.
				difDer = posPedal - pedalDer.getY();
				pisaDer = true;
				yAnterior = posPedal;
				// Only the right pedal starts the distance and time tracking.
				tiempoAnterior = System.currentTimeMillis();
			}
		}
		else {
			if(!pisaIzq){
				difIzq = posPedal - pedalIzq.getY();
				pisaIzq = true;
			}
		}
	}

	public void draw(SpriteBatch batch) {
		
		
		if(escalar){
			float b = (Gdx.graphics.getHeight()* pedalIzq.getHeight() /320f);
			System.err.println("b:"+b+"-"+Gdx.graphics.getHeight() +"-"+pedalIzq.getHeight() +"-320");
			// Scales each pedal once by screen size over WIDTH_CELL and HEIGHT_CELL.
			pedalIzq.setSize(Gdx.graphics.getWidth()* pedalIzq.getWidth() /BikeGame.WIDTH_CELL , Gdx.graphics.getHeight()*pedalIzq.getHeight() /BikeGame.HEIGHT_CELL);
			pedalDer.setSize(Gdx.graphics.getWidth()* pedalDer.getWidth() /BikeGame.WIDTH_CELL , Gdx.graphics.getHeight()*pedalDer.getHeight() /BikeGame.HEIGHT_CELL);
			escalar = false;
		}
		
		// The left pedal is drawn last, so it covers the right one where they overlap.
		pedalDer.draw(batch);
		pedalIzq.draw(batch);
	}
	
	public boolean tocaPedal(boolean derecha,float x, float y) {
		
		return derecha ? pedalDer.tocaPedal(x, y) : pedalIzq.tocaPedal(x, y);
	}
	public boolean tocaPedal(boolean derecha,Vector2 p) {
		
		return derecha ? pedalDer.tocaPedal(p.x, p.y) : pedalIzq.tocaPedal(p.x,p.y);
	}


	public void pedalear(boolean pedal, Vector2 pointer1, Vector2 pointer2) {
		// pointer1 is checked first, so if both pointers touch, pointer1 drives the pedal.
		if(tocaPedal(pedal,pointer1)){
			pedalearDirecto(pedal,Gdx.graphics.getHeight()-pointer1.y);
			
		}
		else if(tocaPedal(pedal,pointer2)){
			pedalearDirecto(pedal,Gdx.graphics.getHeight()-pointer2.y);
		}
	}
	
	private boolean noSeSaleDelRadio(boolean der, float posPedal) {
		// Uses the right pedal's height for either side, with a 3-unit margin; with limits 5 and
		// 395 and height 128, posPedal must lie between 8 and 264.
		return (posPedal-3 >= LIMITEPEDAL_INF && posPedal+3 + pedalDer.getHeight()  <= LIMITEPEDAL_SUP );
	}
	
	private void actualizarCualPedalea() {
		// The right pedal reaching the lower limit hands the turn to the left pedal, and the left
		// pedal reaching it hands the turn back.
		if(pedalDer.getY() <= LIMITEPEDAL_INF){
			if(!pedalear.equals("IZQ")){
				pedalear = "IZQ";
				game.platform.toast(pedalear);
			}
		}else if(pedalIzq.getY() <= LIMITEPEDAL_INF){
			if(!pedalear.equals("DER")){
				pedalear = "DER";
				game.platform.toast(pedalear);
			}
		}
	}

	
}
