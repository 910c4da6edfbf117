/*
 * Runs the riding screen. Each frame it reads the accelerometer to steer the bike, grows and
 * shifts the grass obstacles while no collision has happened, and tests the bike against every
 * obstacle. It then draws the scrolling world and the HUD. The static fields colision, yy and
 * distanciaRec hold run state across frames and are shared with the static reiniciarJuego, which
 * puts them back to their start values. World objects are drawn through cameraManubrio, whose y
 * follows yy, while the background, pedals, score and game-over menu go through hudCam in window
 * pixels. show must run before render because it creates the renderers, fonts and animation that
 * render and hide use.
 */
package app.screens;

import app.bicycle.BikeGame;
import app.bicycle.GestureHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import app.scene.Track;
import app.scene.GrassArea;

import game.bike.MenuImages;
import game.bike.Bicycle;
import game.bike.PedalHandler;

public class PlayScreen extends BaseScreen {
	/**
	 * Distance covered in the current run; calcularDistanciaRec adds to it and reiniciarJuego
	 * resets it. Formatted with no decimals, it is the score that is shown and saved.
	 */
	public static float distanciaRec = 0;
	/**
	 * World camera; each frame its y position is set to yy plus a fixed offset so the scene
	 * scrolls.
	 */
	public static OrthographicCamera cameraManubrio;
	TextureRegion frame;
	/**
	 * Wall-clock time of the last distance update. It is set at construction, so the first update
	 * measures from when the screen was built.
	 */
	long tiempoAnterior = System.currentTimeMillis();
	private GestureDetector.GestureListener gesture;
	public static Track controlador;
	public static String logText;
	ShapeRenderer shapeRenderer, shapeRenderer2, shapeRenderer3;
	int vpWidth = Gdx.graphics.getWidth();
	static int vpHeight = Gdx.graphics.getHeight();
	BitmapFont font, logScreen;
	boolean escalar = true;
	/**
	 * Best score, read from the platform when the screen is built and raised by
	 * guardarScoreRecorrido when a run beats it.
	 */
	int  scoreActual = game.platform.recuperar();
	private static final int ANCHO = 252, ALTO = 49;
	/**
	 * Vertical scroll position of the world camera; it grows by Track.velocidad each frame until a
	 * collision.
	 */
	public static float yy = Bicycle.POSICION_EN_PANTALLA;
	 /**
	  * Set to true on the first overlap in checkCollisions and cleared only by reiniciarJuego.
	  * While it is true, steering, obstacle movement, scrolling, animation and distance all stop
	  * and the game-over menu is drawn.
	  */
	 public static boolean colision = false;
	 private OrthographicCamera hudCam;
	 private float duracion   = 0;
	 private TextureRegion botonPlay,gameOver,proVersion;
	 private SpriteBatch hudSpriteBatch;
	 private Animation<TextureRegion> dudeAnimation;
     private TextureAtlas atlas;
      private TextureRegion[] dudeFrames;
     private TextureRegion dudeRegion;
	/**
	 * Builds both cameras at the window size read when the fields were initialised, loads the menu
	 * images, and creates the Track that holds the bike, pedals and grass areas.
	 */
	public PlayScreen(BikeGame game) {
		super(game);
		cameraManubrio =new OrthographicCamera(vpWidth, vpHeight);
		 System.err.println("vpWidth:"+ vpWidth +"-vpHeight:"+vpHeight+"cameraManubrio.view"+cameraManubrio.viewportWidth+"-vhe:"+ cameraManubrio.viewportHeight);

			hudCam = new OrthographicCamera(vpWidth, vpHeight);
			
			botonPlay =MenuImages.BotonPlayGet();
            gameOver=MenuImages.gameOver();
			proVersion=MenuImages.proVersion();
			hudSpriteBatch = new SpriteBatch(); //Se crea un SpriteBatch para renderizar 
			controlador = new Track(game);
	}

	/**
	 * Creates the per-show resources that hide disposes, so show and hide must stay paired. The
	 * gesture detector sends touch input to the track through GestureHandler.
	 */
	@Override
	public void show() {
		shapeRenderer = new ShapeRenderer();//clase usada para graficar
		shapeRenderer2 = new ShapeRenderer();//clase usada para graficar
		shapeRenderer3 = new ShapeRenderer();//clase usada para graficar
		font = new BitmapFont(Gdx.files.internal("hudSpeed.fnt"),
				Gdx.files.internal("hudSpeed.png"), false);
		logScreen = new BitmapFont();
		gesture = new GestureHandler(controlador);
		Gdx.input.setInputProcessor(new GestureDetector(gesture));
		
        // Aquí obtenemos la textura de la imagen que contiene las imágenes de la animación.
        dudeRegion = new TextureRegion(new Texture(Gdx.files.internal( "bici.png")), 0, 0, 1596, 228);//obtiene la textura como un rectangulo 
       
        // The strip is split into 12 equal columns of one row: 1596/12 gives frames of 133 by 228
        // pixels, so temp is 1 by 12.
        TextureRegion[][] temp = dudeRegion.split(dudeRegion.getRegionWidth()/12, dudeRegion.getRegionHeight());
        dudeFrames = new TextureRegion[temp.length * temp[0].length];

        // Flattens the grid row by row into the frame array that the Animation expects.
        int indice = 0;
        for (int i = 0; i < temp.length; i++) {
                for (int j = 0; j < temp[i].length; j++) {
                        dudeFrames[indice++] = temp[i][j];
                }
        }

        // Instantiate a new Animation instance
        dudeAnimation = new Animation<TextureRegion>(0.1f, dudeFrames);
       

	}

	/**
	 * Frees what show created, including the bike strip texture; the hud batch is kept for
	 * dispose.
	 */
	@Override
	public void hide() {
		shapeRenderer.dispose();
		shapeRenderer2.dispose();
		shapeRenderer3.dispose();
		font.dispose();
		logScreen.dispose();
		dudeRegion.getTexture().dispose();
	}

	/**
	 * Frees only the hud batch created in the constructor; the resources made in show are freed in
	 * hide.
	 */
	@Override
	public void dispose() {
		hudSpriteBatch.dispose();
	}

	/**
	 * Order matters here. Steering and obstacle movement run before the collision test so it sees
	 * this frame's positions, and drawing comes last so it shows them.
	 */
	@Override
	public void render(float deltaTime) {

		handleInput(deltaTime);//lee el acelerometro y si esta bien muevo el manubrio
		if(colision==false){
			moverObstaculos();
		}
		
		checkCollisions();
		controlador.frenar();
		renderPlayarea(deltaTime);//grafico el juego
	}

	/**
	 * Debug outline of the bike: red for its full bounds and purple for the central half that
	 * checkCollisions uses.
	 */
	private void graficarBordesManubrio() {
		Bicycle bicycle = controlador.manubrio; 
		shapeRenderer2.setProjectionMatrix(cameraManubrio.combined);
		shapeRenderer2.begin(ShapeType.Line);
		shapeRenderer2.setColor(Color.RED);
		shapeRenderer2.rect(bicycle.getX(), bicycle.getY(), bicycle.getWidth(),	bicycle.getHeight());
		shapeRenderer2.setColor(Color.PURPLE);
		shapeRenderer2.rect(bicycle.getX() + bicycle.getWidth() / 4,
				bicycle.getY() + bicycle.getHeight() / 4, bicycle.getWidth() / 2,
				bicycle.getHeight() / 2);
		shapeRenderer2.end();
	}

	/**
	 * Debug outline for each grass area: green for the drawn bounds and blue for the inner
	 * rectangle used for collisions.
	 */
	private void graficarBordsObstaculos() {
		for (int i = 0; i < controlador.getGrassyAreas().size; i++) {
			GrassArea grassyArea = controlador.getGrassyAreas().get(i);
			Rectangle bounds = grassyArea.getBounds();
			shapeRenderer2.setProjectionMatrix(cameraManubrio.combined);
			shapeRenderer2.begin(ShapeType.Line);
			shapeRenderer2.setColor(Color.GREEN);
			shapeRenderer2.rect(bounds.x, bounds.y, bounds.width, bounds.height);
			shapeRenderer2.setColor(Color.BLUE);
			shapeRenderer2.rect(grassyArea.x, grassyArea.y, grassyArea.width,
					grassyArea.height);
			shapeRenderer2.end();
		}

	}

	/**
	 * Changes only areas whose bounds overlap the band between Track.LIM_INF and Track.LIMSUP.
	 * Each frame their drawn bounds grow by velocidad/7.5 in width and velocidad/5 in height, and
	 * the inner collision rectangle is kept at half that size, centred.
	 */
	private void moverObstaculos() {
		for (int i = 0; i < controlador.getGrassyAreas().size; i++) {
			GrassArea grassyArea = controlador.getGrassyAreas().get(i);
			Rectangle bounds = grassyArea.getBounds();

			if (bounds.y + bounds.height > Track.LIM_INF
					&& bounds.y < Track.LIMSUP && colision==false) {
				bounds.width += Track.velocidad / 7.5f;
				// Example: bounds of 100 by 80 give an inner 50 by 40 rectangle at bounds.x + 25
				// and bounds.y + 20, a quarter inset on each side.
				grassyArea.width = bounds.width * .5f;
				bounds.height += Track.velocidad / 5.0f;
				grassyArea.height = bounds.height * .5f;

				// moverLado 0 shifts the area left by velocidad/3 and 2 shifts it right by
				// velocidad/4.5. Any other value keeps x and only recentres the inner rectangle.
				if (grassyArea.moverLado == 0) {
					bounds.x -= Track.velocidad / 3.0f;
					grassyArea.x = bounds.x + grassyArea.width / 2;
					grassyArea.y = bounds.y + grassyArea.height / 2;
				} else if (grassyArea.moverLado == 2) {
					bounds.x += (Track.velocidad / 4.5f);
					grassyArea.x = bounds.x + grassyArea.width / 2;
					grassyArea.y = bounds.y + grassyArea.height / 2;
				}else{
					grassyArea.x = bounds.x + grassyArea.width / 2;
					grassyArea.y = bounds.y + grassyArea.height / 2;
				}

			}

			// Writes the changed bounds back into the area, and the area back into its slot, even
			// for areas outside the band.
			grassyArea.setBounds(bounds);
			controlador.getGrassyAreas().set(i, grassyArea);
		}// fin for
	}

	/**
	 * Scrolls the camera and clears to sky blue, then draws the background, then the obstacles and
	 * bike with the world batch, then the HUD, and finally adds to the distance.
	 */
	private void renderPlayarea(float delta) {
		if(colision==false){
			yy += Track.velocidad;// yy avanza con la velocidad (efecto de movimiento)
		}
		
		// x stays at the screen centre, and y leads yy by calcularY(200).
		cameraManubrio.position.set(vpWidth/2,yy + BikeGame.calcularY(200), 0);//se podria acomodar x y Y manualmente
		Gdx.gl.glClearColor(50 / 255f, 153 / 255f, 204 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cameraManubrio.update();
		game.batch.setProjectionMatrix(cameraManubrio.combined);//pinta objetos manubrio
		// The background uses its own hud batch and is drawn before game.batch begins, so the
		// world is painted over it.
		renderFondo();// FONDO PERMANENTE
		game.batch.begin();// vuelve a iniciar y dibuja la imagen
		// duracion keeps growing during a collision, but frame is not refreshed then, so the
		// animation holds its last frame.
		duracion = duracion + delta;
		
        // Aquí obtenemos la imagen que necesitamos mostrar según el tiempo que ha
        // transcurrido desde el inicio.
     if (colision==false)    frame = dudeAnimation.getKeyFrame(duracion, true);
        // Dibujamos la imagen obtenida.

		for (int i = 0; i < controlador.getGrassyAreas().size; i++) {
			GrassArea grassyArea = controlador.getGrassyAreas().get(i);
			controlador.getGrassyAreas().set(i, grassyArea);
			game.batch.draw(frame, grassyArea.getBounds().x,
					grassyArea.getBounds().y, grassyArea.getBounds().width,
					grassyArea.getBounds().height);
		}
		Bicycle bicycle = controlador.manubrio;
		game.batch.draw(frame, bicycle.getX(), bicycle.getY(),
				bicycle.getWidth(), bicycle.getHeight());// dibuja las imajanes de la bicicleta
		game.batch.end();
		// GRAFICA TODO EN BASE A LA CAMARA 2 (SOBRE LA CAMARA1)
		renderPedalesYScoreLog();
		calcularDistanciaRec();

	}

	/**
	 * Debug pink outline just inside the edges of the hudCam viewport.
	 */
	private void graficarCamara2() {
		shapeRenderer3.setColor(Color.PINK);
		shapeRenderer3.begin(ShapeType.Line);
		float[] vertices2 = { 1,2,1,hudCam.viewportHeight-1,
				hudCam.viewportWidth-1,hudCam.viewportHeight-1,
				hudCam.viewportWidth-2,2 };
		shapeRenderer3.polygon(vertices2);
		shapeRenderer3.end();

	}

	/**
	 * Debug red trapezoid in hud coordinates, with each corner scaled by BikeGame.calcularX and
	 * calcularY.
	 */
	private void graficarTrapecio() {
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.setProjectionMatrix(hudCam.combined);
		shapeRenderer.begin(ShapeType.Line);
		float[] vertices = { BikeGame.calcularX(92), BikeGame.calcularY(463),
							 BikeGame.calcularX(303), BikeGame.calcularY(827),
							 BikeGame.calcularX(423), BikeGame.calcularY(827),
							 BikeGame.calcularX(616), BikeGame.calcularY(463) };
		shapeRenderer.polygon(vertices);
		shapeRenderer.end();
	}

	/**
	 * Debug axes through the hud origin, with tick marks every 50 units from -1000 to 1000.
	 */
	private void graficarCoordenadas() {
		shapeRenderer.setProjectionMatrix(hudCam.combined);
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.line(-1000, 0, 1000, 0);
		shapeRenderer.line(0, -1000, 0, 1000);

		for (int i = -1000; i <= 1000; i += 50) {
			shapeRenderer.line(-10, i, 10, i);
			shapeRenderer.line(i, -10, i, 10);
		}
		shapeRenderer.end();
	}

	private void renderFondo() {
		hudCam.update();
		hudSpriteBatch.setProjectionMatrix(hudCam.combined);
		hudSpriteBatch.begin();
		
		controlador.drawFondoPaisaje(hudSpriteBatch);
		hudSpriteBatch.end();
	}

	/**
	 * The pedals are always drawn. During play the small running score is shown; after a collision
	 * the play button, pro-version image, game-over image and a larger score and best are drawn
	 * instead.
	 */
	private void renderPedalesYScoreLog() {
		hudCam.update();
		hudSpriteBatch.setProjectionMatrix(hudCam.combined);
		hudSpriteBatch.begin();

		controlador.drawPedales(hudSpriteBatch);
		if (colision==false){
			this.score();
		}else{
			
			hudSpriteBatch.draw(botonPlay, MenuImages.X, MenuImages.Y, MenuImages.W,
					MenuImages.H);//boton play
			hudSpriteBatch.draw(proVersion, MenuImages.PX, MenuImages.PY, MenuImages.PW,
					MenuImages.PH);//proVersion
			hudSpriteBatch.draw(gameOver, (int) BikeGame.calcularX(50),
					(int) BikeGame.calcularY(645),MenuImages.W*2, MenuImages.H);//gameOver
		
	
			font.getData().setScale(BikeGame.calcularX(5));
			font.draw(hudSpriteBatch,
					"Score:" + String.format("%.0f", PlayScreen.distanciaRec),
					BikeGame.calcularX(50),
					(int) BikeGame.calcularY(1000));
			font.draw(hudSpriteBatch, "Best:" + this.scoreActual,
					BikeGame.calcularX(50),
					(int) BikeGame.calcularY(910));
		}
		hudSpriteBatch.end();
	}

	/**
	 * Tests the central half of the bike bounds against each area's inner rectangle, so only deep
	 * overlaps count. The local colision only feeds this frame's logText; the static flag stays
	 * set until reiniciarJuego.
	 */
	private void checkCollisions() {
		boolean colision = false;

		int numGrassyAreas = controlador.getGrassyAreas().size;
		for (int i = 0; i < numGrassyAreas; i++) {// colisiones con las obstacs
			GrassArea grassyArea = controlador.getGrassyAreas().get(i);
			Rectangle boundsBicy = controlador.manubrio.getBounds();
			
			Rectangle boundsBicy2 = new Rectangle(
					boundsBicy.x + boundsBicy.width / 4,
					boundsBicy.y + boundsBicy.height / 4,boundsBicy.width / 2, boundsBicy.height / 2);
			Rectangle boundsGrassy2 = new Rectangle(grassyArea.x, grassyArea.y,
					grassyArea.width, grassyArea.height);

			// Colisión: mitad central de la bici contra el área interior del obstáculo
			if (boundsGrassy2.overlaps(boundsBicy2) ) {
				controlador.manubrio.contactGrass();
				colision = true;
				PlayScreen.colision=true;
				// This runs on every overlapping frame, but guardarScoreRecorrido writes only when
				// the distance beats the best.
				guardarScoreRecorrido();
			} 

		}

		logText = (colision ? "Colision" : "") + ";velocidadAvance:"
				+ Track.VELOCIDAD_AVANCE + "-mejorScore:" + scoreActual;

	}

	/**
	 * "%.0f" rounds to whole units before parsing, so 123.6 becomes 124. The test uses the raw
	 * distance, so 150.4 against a best of 150 stores 150 again.
	 */
	private void guardarScoreRecorrido() {// despues de cada colision y si supera
											// el score se actualiza
		if (PlayScreen.distanciaRec > scoreActual) {
			int scoreNuevo= Integer.parseInt(String
					.format("%.0f", PlayScreen.distanciaRec));
			scoreActual = scoreNuevo;//con esto ya se puede seguir jugando...
			game.platform.modificar(scoreNuevo);
		}

	}
    /**
     * Draws score and best at the top left and the speed with one decimal at the top right. It
     * must run between hudSpriteBatch.begin and end.
     */
    private void score(){
    	font.getData().setScale(BikeGame.calcularX(2));
		font.draw(hudSpriteBatch,"Score:" + String.format("%.0f", PlayScreen.distanciaRec),BikeGame.calcularX(10),
				(int) BikeGame.calcularY(1074));
		font.draw(hudSpriteBatch, "Best:" + this.scoreActual, BikeGame.calcularX(10),
				(int) BikeGame.calcularY(1036));
		font.draw(hudSpriteBatch,String.format("%.01f", Track.velocidad)+" km/h", BikeGame.calcularX(470),
				(int) BikeGame.calcularY(1074));
		
    }
	/**
	 * Debug text for logText, drawn with hudSpriteBatch, so it needs an open batch.
	 */
	private void graficarLog() {
		logScreen.getData().setScale(BikeGame.calcularX(2));
		logScreen.draw(hudSpriteBatch, logText, BikeGame.calcularX(50),
				BikeGame.calcularX(50));

	}

	/**
	 * Adds distance only once more than 100 ms have passed, converting the whole gap at the
	 * current speed. Example: a gap of 150 ms at velocidad v adds convertirAMetros(v, 150) and
	 * moves tiempoAnterior forward.
	 */
	private void calcularDistanciaRec() {
		if (colision==false ) {
			long tiempoActual = System.currentTimeMillis();
			long deltaTiempo = tiempoActual - this.tiempoAnterior;
			if (deltaTiempo > 100) {
				this.tiempoAnterior = tiempoActual;
				distanciaRec += PedalHandler.convertirAMetros(Track.velocidad,
						deltaTiempo);
			}
		}

	}

	/**
	 * Debug guide lines for the pedal geometry: the pedal centre line, lines two radii above and
	 * below it, both pedal limits, and each pedal's current y drawn across its half of a 720-wide
	 * screen.
	 */
	private void graficarLineas() {
		shapeRenderer.setColor(Color.WHITE);
		shapeRenderer.begin(ShapeType.Line);

		shapeRenderer.line(0, PedalHandler.Y, 720, PedalHandler.Y);
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.line(0, PedalHandler.Y + PedalHandler.RADIO * 2, 720, PedalHandler.Y
				+ PedalHandler.RADIO * 2);
		shapeRenderer.line(0, PedalHandler.Y - PedalHandler.RADIO * 2, 720, PedalHandler.Y
				- PedalHandler.RADIO * 2);
		shapeRenderer.setColor(Color.ORANGE);
		shapeRenderer.line(0, PedalHandler.LIMITEPEDAL_INF, 720,
				PedalHandler.LIMITEPEDAL_INF);
		shapeRenderer.setColor(Color.ORANGE);
		shapeRenderer.line(0, PedalHandler.LIMITEPEDAL_SUP, 720,
				PedalHandler.LIMITEPEDAL_SUP);
		shapeRenderer.setColor(Color.DARK_GRAY);
		shapeRenderer.line(361f, controlador.pedales.pedalDer.getY(), 720f,
				controlador.pedales.pedalDer.getY());
		shapeRenderer.setColor(Color.PINK);
		shapeRenderer.line(0f, controlador.pedales.pedalIzq.getY(), 359f,
				controlador.pedales.pedalIzq.getY());

		shapeRenderer.end();
	}

	// GRAFICA LA C.MADRE Y LOS LIMITE DE ACUERDO AL FRUSTUM CAMERA (CRECE Y
	// DISMINUYE EL AREA VISIBLE)
	private void graficarYYCamaraManubrio() {

		shapeRenderer2.setProjectionMatrix(cameraManubrio.combined);
		shapeRenderer2.begin(ShapeType.Line);
		shapeRenderer2.setColor(Color.RED);
		shapeRenderer2.line(0, yy, 720, yy);
		shapeRenderer2.end();

	}

	/**
	 * Debug vertical line at half of the scaled cell width.
	 */
	private void graficarLineaVerticalMitad() {
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(Color.RED);
		shapeRenderer.line(BikeGame.calcularX(BikeGame.WIDTH_CELL) / 2, 0,
				BikeGame.calcularX(BikeGame.WIDTH_CELL) / 2, 2000);
		shapeRenderer.end();

	}

	/**
	 * Debug cross through PedalHandler.X and PedalHandler.Y.
	 */
	private void graficarLineaPedalesXY() {
		shapeRenderer3.setColor(Color.RED);
		shapeRenderer.begin(ShapeType.Line);
		
		shapeRenderer.line(0 , PedalHandler.Y, 720, PedalHandler.Y);
		shapeRenderer.line(PedalHandler.X,-100, PedalHandler.X, 2000);
		shapeRenderer.end();
	}

	/**
	 * Debug yellow lines for the two road edges in scaled coordinates.
	 */
	private void graficarCamino() {
		shapeRenderer.setColor(Color.YELLOW);
		shapeRenderer.begin(ShapeType.Line);

		shapeRenderer.line(0, BikeGame.calcularY(300),
				BikeGame.calcularX(600), BikeGame.calcularY(1330));
		shapeRenderer.line(BikeGame.calcularX(157),
				BikeGame.calcularY(1330), BikeGame.calcularX(BikeGame.WIDTH_CELL),
				BikeGame.calcularY(300));
		shapeRenderer.end();

	}

	/**
	 * Debug lines at Track.LIMSUP in white and Track.LIM_INF in green, the band inside which
	 * moverObstaculos changes obstacles.
	 */
	private void graficarLimiteInfSup() {
		shapeRenderer2.begin(ShapeType.Line);
		shapeRenderer2.setColor(Color.WHITE);
		shapeRenderer2.line(0, Track.LIMSUP,
				BikeGame.calcularX(1000), Track.LIMSUP);
		shapeRenderer2.setColor(Color.GREEN);
		shapeRenderer2.line(0, Track.LIM_INF,
				BikeGame.calcularX(1000), Track.LIM_INF);
		shapeRenderer2.end();

	}

	private void handleInput(float dt) {// MOVIMIENTO DEL MANUBRIO CON EL ACELERómetro
		// Steering gain is 1 at speeds up to 1 and five times the speed above that. Example:
		// velocidad 2 and accelerometer x 0.5 give varX 10 and a steer amount of -0.5*50*10 =
		// -250.
		float varX = 1;
		
		if (colision==false ) {
			if (Track.velocidad > 1)
				varX = (Track.velocidad * 5);

			// The accelerometer X is negated, and a reading of exactly zero steers by zero.
			// steer is used while the bike is inside 0..calcularX(WIDTH_CELL), and steer2 once it
			// reaches an edge.
			if (-Gdx.input.getAccelerometerX() < 0) {

				if (0 < controlador.manubrio.getX()) {
					controlador.manubrio.steer(dt, -Gdx.input.getAccelerometerX() * 50 * varX);
				} else {
					controlador.manubrio.steer2(dt, -Gdx.input.getAccelerometerX() * 50 * varX);
				}
			} else {

				if (((controlador.manubrio.getX() + Bicycle.ANCHO) < BikeGame.calcularX(BikeGame.WIDTH_CELL))) {
					controlador.manubrio.steer(dt, -Gdx.input.getAccelerometerX() * 50 * varX);
				} else {
					controlador.manubrio.steer2(dt, -Gdx.input.getAccelerometerX() * 50 * varX);
				}
			}
		}// fin validacion de colision

	}

	/**
	 * Computes a letterboxed viewport that keeps BikeGame.ASPECT_RATIO. A wider window scales by
	 * height and is centred with crop.x; a taller one scales by width and is centred with crop.y;
	 * an exact match scales by width with no crop. hudCam is set to the raw window size, while
	 * cameraManubrio keeps its constructor size.
	 */
	@Override
	public void resize(int width, int height) {
		System.out.println("width:" + width + ";height" + height);
		float aspectRatio = (float) width / (float) height;
		float scale = 1f;
		Vector2 crop = new Vector2(0f, 0f);

		if (aspectRatio > BikeGame.ASPECT_RATIO)
		{
		    scale = (float)height/BikeGame.VIRTUAL_HEIGHT;
		    crop.x = (width - BikeGame.VIRTUAL_WIDTH*scale)/2f;
		}
		else if(aspectRatio < BikeGame.ASPECT_RATIO)
		{
		    scale = (float)width/BikeGame.VIRTUAL_WIDTH;
		    crop.y = (height - BikeGame.VIRTUAL_HEIGHT*scale)/2f;
		}
		else
		{
		    scale = (float)width/BikeGame.VIRTUAL_WIDTH;
		}

		float w = BikeGame.VIRTUAL_WIDTH*scale;
		float h = BikeGame.VIRTUAL_HEIGHT*scale;
		BikeGame.viewport = new Rectangle(crop.x, crop.y, w, h);
		System.out.println("E.viewport."+BikeGame.viewport);
		hudCam.setToOrtho(false,width,height);
	}

	/**
	 * Because this method is static, it works through the static controlador, which stays null
	 * until a PlayScreen has been constructed. It resets the track, bike, collision flag, scroll
	 * and distance, but keeps the best score in scoreActual.
	 */
	public static void reiniciarJuego() {

		controlador.reiniciar();
		PlayScreen.colision=false;
		controlador.manubrio.reiniciar();
		yy = Bicycle.POSICION_EN_PANTALLA;
		distanciaRec = 0;
		// A new Texture is loaded from bici.png on every restart.
		controlador.manubrio.setTexture(new Texture(Gdx.files.internal("bici.png")));
		

	}// fin reiniciar

}
