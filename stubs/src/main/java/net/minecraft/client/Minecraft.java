// Stand-in for the game class net.minecraft.client.Minecraft: the client singleton with the local player and level, the open screen (setScreen runs its init and posts the Forge screen events), options, window, sound manager and HUD.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import com.mojang.blaze3d.platform.Window;
import stubhost.Host;

public class Minecraft {
	private static Minecraft instance;
	public final File f_91069_ = new File(".");
	public final Font f_91062_ = new Font();
	public final Options f_91066_ = new Options();
	public final MouseHandler f_91067_ = new MouseHandler();
	public final Gui f_91065_ = new Gui();
	public final GameRenderer f_91063_ = new GameRenderer();
	public final LevelRenderer f_91060_ = new LevelRenderer();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	/** The same local player under its readable name, which one file uses. */
	public LocalPlayer player;
	public HitResult f_91077_;
	public Screen f_91080_;
	private final Window window = new Window();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final TextureManager textureManager = new TextureManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final LanguageManager languageManager = new LanguageManager();
	private final LevelStorageSource levelSource = new LevelStorageSource(new File("saves").toPath());
	private ClientPacketListener connection;
	private IntegratedServer singleplayerServer;
	private Entity cameraEntity;
	private float frameTime;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public static Minecraft m_91087_() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	public static Minecraft getInstance() {
		return m_91087_();
	}

	/** setScreen: with no screen and no world the title screen opens; a dead player gets the death screen. */
	public void m_91152_(Screen screen) {
		if (screen == null && this.f_91073_ == null)
			screen = new TitleScreen();
		else if (screen == null && this.f_91074_ != null && this.f_91074_.m_21223_() <= 0.0F)
			screen = new DeathScreen(null, false);
		Screen old = this.f_91080_;
		if (screen != null) {
			ScreenEvent.Opening event = new ScreenEvent.Opening(old, screen);
			if (MinecraftForge.EVENT_BUS.post(event))
				return;
			screen = event.getNewScreen();
		}
		if (old != null && screen != old) {
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
			old.m_7861_();
		}
		this.f_91080_ = screen;
		if (screen != null) {
			Host.out.println("[screen] " + screen.getClass().getSimpleName());
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
		} else if (old != null) {
			Host.out.println("[screen] closed " + old.getClass().getSimpleName());
		}
	}

	/** clearLevel: leaves the world, if one is still open. */
	public void m_91399_() {
		if (f_91073_ != null)
			stubhost.Client.leaveWorld();
	}

	/** clearLevel: leaves the world and shows the given screen meanwhile. */
	public void m_91320_(Screen screen) {
		stubhost.Client.leaveWorld();
		m_91152_(screen);
	}

	public Window m_91268_() {
		return window;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public MusicManager m_91397_() {
		return musicManager;
	}

	public RenderBuffers m_91269_() {
		return renderBuffers;
	}

	public TextureManager m_91097_() {
		return textureManager;
	}

	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	public LanguageManager m_91102_() {
		return languageManager;
	}

	public LevelStorageSource m_91392_() {
		return levelSource;
	}

	public ClientPacketListener m_91403_() {
		return connection;
	}

	public IntegratedServer m_91092_() {
		return singleplayerServer;
	}

	public Entity m_91288_() {
		return cameraEntity != null ? cameraEntity : f_91074_;
	}

	public void m_91118_(Entity entity) {
		this.cameraEntity = entity;
	}

	public float m_91296_() {
		return frameTime;
	}

	public WorldOpenFlows m_231466_() {
		return new WorldOpenFlows(this, levelSource);
	}

	/** Runs the task on the client thread at the next client tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** The host's client tick runs the tasks handed to execute. */
	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; )
			task.run();
	}

	/** The host joins a world: the client's level, player, connection and server. */
	public void joinWorld(ClientLevel level, LocalPlayer player, IntegratedServer server) {
		this.f_91073_ = level;
		this.f_91074_ = player;
		this.player = player;
		// A change of level within the same world keeps the connection, as the game does.
		this.connection = level == null ? null : server == this.singleplayerServer && this.connection != null ? this.connection : new ClientPacketListener();
		this.singleplayerServer = server;
		this.cameraEntity = null;
	}
}
