// Host side of the game client: client setup (key mappings, HUD overlays, title screen), the frame after each tick
// (HUD and open screen), and the player's client verbs `screen`, `click`, `drag`, `type`, `esc` and `key`.
package stubhost;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.level.Level;
import net.minecraft.client.Camera;
import net.minecraft.client.player.Input;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Client {
	/** The GUI-scaled size of the window. */
	public static final int WIDTH = 854;
	public static final int HEIGHT = 480;
	/** The thread the host reads the player's input on: the client and render thread. */
	public static final Thread MAIN_THREAD = Thread.currentThread();
	/** Where the cursor is, in GUI-scaled pixels. */
	public static double mouseX = WIDTH / 2.0;
	public static double mouseY = HEIGHT / 2.0;

	private static final int PRESS = 1;
	private static final int RELEASE = 0;

	/** Every key mapping made so far, as the game keeps them all. */
	private record Key(KeyMapping mapping, String name, InputConstants.Type type, int code, Runnable click) {
	}

	private static final List<Key> KEYS = new ArrayList<>();
	private static final List<KeyMapping> REGISTERED = new ArrayList<>();
	private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
	private static final List<int[]> HELD_KEYS = new ArrayList<>();
	private static final ForgeGui GUI = new ForgeGui();
	private static List<String> lastHud = List.of();
	private static boolean deathShown;
	/** Client ticks run so far; the game's millisecond clock follows them. */
	private static long ticks;

	private Client() {
	}

	public static void keyMappingCreated(KeyMapping mapping, String name, InputConstants.Type type, int code, Runnable click) {
		KEYS.add(new Key(mapping, name, type, code, click));
	}

	/** Client setup on the mod bus (key mappings, HUD overlays), then the title screen opens. */
	public static void setup(IEventBus modBus, String modId) {
		Minecraft mc = Minecraft.m_91087_();
		modBus.post(new RegisterKeyMappingsEvent(REGISTERED));
		modBus.post(new RegisterGuiOverlaysEvent(modId, OVERLAYS));
		EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
		modBus.post(layers);
		EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
		modBus.post(renderers);
		mc.m_91290_().createRenderers(renderers.entityRenderers(), new EntityRendererProvider.Context(layers.layers()));
		Host.out.println("[host] client: " + REGISTERED.size() + " key mappings, " + OVERLAYS.size() + " HUD overlays, " + renderers.entityRenderers().size() + " entity renderers registered");
		net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent clientSetup = new net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent();
		modBus.post(clientSetup);
		clientSetup.runQueuedWork();
		net.minecraftforge.network.NetworkHooks.clientOpener = net.minecraft.client.gui.screens.MenuScreens::open;
		mc.m_91152_(new TitleScreen());
	}

	/** What the local player's respawn request does on the server; the host's world part sets it. */
	public static Runnable respawnHook = () -> Host.out.println("[host] respawn asked, but no world is running");

	/** The local player asks to respawn: the server brings the player back, and the client follows at once. */
	public static void respawn() {
		respawnHook.run();
		syncPlayer();
	}
	private static Supplier<? extends Player> serverPlayer = () -> null;

	/** The host starts a world: the client joins it with its own copy of the level and player, kept in step each tick. */
	public static void joinWorld(Level serverLevel, Supplier<? extends Player> player, IntegratedServer server) {
		Minecraft mc = Minecraft.m_91087_();
		ClientLevel level = new ClientLevel(serverLevel);
		LocalPlayer local = new LocalPlayer(level, player.get().m_36316_());
		serverPlayer = player;
		mc.joinWorld(level, local, server);
		syncPlayer();
		deathShown = false;
		// A new world's first HUD frame is printed whole.
		lastHud = List.of();
		mc.m_91152_(null);
	}

	/** The local player takes the server player's place, turn, health and inventory (copies of the stacks, as the game sends them). */
	public static void syncPlayer() {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		Player serverPlayer = Client.serverPlayer.get();
		if (local == null || serverPlayer == null)
			return;
		local.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.m_146909_());
		local.m_21153_(serverPlayer.m_21223_());
		local.f_19797_ = serverPlayer.f_19797_;
		Inventory from = serverPlayer.getInventory(), to = local.getInventory();
		for (int slot = 0; slot < from.m_6643_(); slot++)
			to.m_6836_(slot, from.m_8020_(slot).m_41777_());
		to.f_35977_ = to.selected = from.selectedSlot();
	}

	/** Whether the sneak key is held now. */
	public static boolean sneaking() {
		return Minecraft.m_91087_().f_91066_.f_92090_.m_90857_();
	}

	/** The client's half of a right-click with the item in hand: RightClickItem, then the item's use on the client level. */
	public static void useItem() {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		if (local == null)
			return;
		local.m_20260_(sneaking());
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(local, InteractionHand.MAIN_HAND)))
			return;
		ItemStack stack = local.m_21120_(InteractionHand.MAIN_HAND);
		if (!stack.m_41619_())
			stack.m_41720_().m_7203_(local.m_9236_(), local, InteractionHand.MAIN_HAND);
	}

	/** The client's half of a right-click on an entity: EntityInteract with the local player. */
	public static void interactEntity(Entity target) {
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		if (local != null)
			MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(local, InteractionHand.MAIN_HAND, target));
	}

	/** The client leaves the world (disconnect or save and quit): the integrated server stops and its player logs out. */
	public static void leaveWorld() {
		if (Server.player != null)
			MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(Server.player));
		if (Server.server != null)
			MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStoppedEvent(Server.server));
		Minecraft.m_91087_().joinWorld(null, null, null);
		serverPlayer = () -> null;
		Server.server = null;
		Server.player = null;
		Host.out.println("[host] left the world");
	}

	/** The client's clock in milliseconds: 50 per client tick, so timed screens move on as the host ticks. */
	public static long millis() {
		return ticks * 50L;
	}

	/** One client tick (ClientTickEvent START and END around it: HUD, sounds, death screen, open screen, the inventory key) and the frame after it. */
	public static void tick() {
		Minecraft mc = Minecraft.m_91087_();
		ticks++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		mc.runTasks();
		followLevel(mc);
		syncPlayer();
		pick();
		mc.f_91065_.m_93066_(false);
		GUI.m_93066_(false);
		mc.m_91106_().m_120389_(false);
		if (mc.f_91074_ != null && mc.f_91074_.m_21223_() <= 0.0F) {
			if (!deathShown) {
				deathShown = true;
				mc.m_91152_(null);
			}
		} else {
			deathShown = false;
		}
		if (mc.f_91074_ != null)
			MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(mc.f_91074_, movementInput(mc)));
		if (mc.f_91080_ != null)
			mc.f_91080_.m_86600_();
		// The game's own keys with no screen open: the inventory key opens the player's inventory.
		while (mc.f_91080_ == null && mc.f_91074_ != null && mc.f_91066_.f_92092_.m_90859_())
			mc.m_91152_(new net.minecraft.client.gui.screens.inventory.InventoryScreen(mc.f_91074_));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		frame();
		for (int[] held : new ArrayList<>(HELD_KEYS)) {
			if (--held[2] <= 0) {
				release(held[0], held[1] == 1);
				HELD_KEYS.remove(held);
			}
		}
	}

	/** The player went to another dimension: the client gets a level for it and a new local player there, as the game does. */
	private static void followLevel(Minecraft mc) {
		Player player = serverPlayer.get();
		if (player == null || mc.f_91073_ == null || mc.f_91073_.m_46472_().equals(player.m_9236_().m_46472_()))
			return;
		ClientLevel level = new ClientLevel(player.m_9236_());
		mc.joinWorld(level, new LocalPlayer(level, player.m_36316_()), mc.m_91092_());
	}

	/** The game's pick: the block the local player looks at within reach (4.5 blocks) is kept as the hit result. */
	public static void pick() {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null || mc.f_91073_ == null) {
			mc.f_91077_ = null;
			return;
		}
		Vec3 eye = player.m_146892_();
		mc.f_91077_ = mc.f_91073_.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(player.m_20154_().m_82490_(4.5D)),
				net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, player));
	}

	/** What the local player looks at, as the game's targeted-block line says it: the block and its position, or nothing. */
	public static String target() {
		Minecraft mc = Minecraft.m_91087_();
		if (!(mc.f_91077_ instanceof net.minecraft.world.phys.BlockHitResult hit) || hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.BLOCK)
			return "nothing";
		net.minecraft.core.BlockPos pos = hit.m_82425_();
		return mc.f_91073_.m_8055_(pos) + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ();
	}

	/** One frame: the HUD (its text, textures and boxes, printed as [hud] when what it shows changes) and the open screen. */
	public static void frame() {
		Minecraft mc = Minecraft.m_91087_();
		RenderSystem.replayQueue();
		Drawn.take();
		if (mc.f_91074_ != null && mc.f_91073_ != null)
			renderView(mc);
		if (mc.f_91074_ != null && mc.f_91073_ != null && !mc.f_91066_.f_92062_) {
			Drawn.hud = true;
			renderHud(mc);
			Drawn.hud = false;
		}
		List<String> hud = new ArrayList<>();
		for (Drawn.Text text : Drawn.take())
			if (!hud.contains(text.text() + " @" + text.x() + "," + text.y()))
				hud.add(text.text() + " @" + text.x() + "," + text.y());
		if (!hud.equals(lastHud)) {
			for (String line : hud)
				if (!lastHud.contains(line))
					Host.out.println("[hud] " + line);
			lastHud = hud;
		}
		if (mc.f_91080_ != null)
			renderScreen(mc);
		Drawn.take();
	}

	/** The world view of a frame: the camera's angles, the fog and the field of view are asked of the handlers (nothing is drawn). */
	private static void renderView(Minecraft mc) {
		LocalPlayer player = mc.f_91074_;
		Camera camera = new Camera();
		camera.setPosition(new Vec3(player.m_20185_(), player.m_20186_() + 1.62D, player.m_20189_()));
		float partialTick = mc.m_91296_();
		ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, partialTick, player.m_146908_(), player.m_146909_(), 0.0F);
		MinecraftForge.EVENT_BUS.post(angles);
		boolean turned = Math.abs(angles.getYaw() - player.m_146908_()) > 0.01F || Math.abs(angles.getPitch() - player.m_146909_()) > 0.01F || Math.abs(angles.getRoll()) > 0.01F;
		if (turned != cameraTurned) {
			cameraTurned = turned;
			Host.out.println(turned ? String.format(Locale.ROOT, "[view] camera turned away from the player's view (yaw %+.2f, pitch %+.2f, roll %+.2f)",
					angles.getYaw() - player.m_146908_(), angles.getPitch() - player.m_146909_(), angles.getRoll()) : "[view] camera back on the player's view");
		}
		ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(camera, partialTick, 0.75F, 0.85F, 1.0F);
		MinecraftForge.EVENT_BUS.post(color);
		ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(camera, partialTick, 0.0F, 192.0F);
		MinecraftForge.EVENT_BUS.post(fog);
		String fogNow = String.format(Locale.ROOT, "fog colour %.2f %.2f %.2f, far %.1f", color.getRed(), color.getGreen(), color.getBlue(), fog.getFarPlaneDistance());
		if (!fogNow.equals(lastFog)) {
			lastFog = fogNow;
			Host.out.println("[view] " + fogNow);
		}
		ComputeFovModifierEvent fov = new ComputeFovModifierEvent(player, 1.0F);
		MinecraftForge.EVENT_BUS.post(fov);
		if (fov.getNewFovModifier() != lastFov) {
			lastFov = fov.getNewFovModifier();
			Host.out.println(String.format(Locale.ROOT, "[view] field of view x%.3f", lastFov));
		}
	}

	/** The field-of-view modifier of the last frame. */
	private static float lastFov = 1.0F;
	/** Whether a handler turned the camera off the player's own view in the last frame, and the last frame's fog. */
	private static boolean cameraTurned;
	private static String lastFog = String.format(Locale.ROOT, "fog colour %.2f %.2f %.2f, far %.1f", 0.75F, 0.85F, 1.0F, 192.0F);

	private static void renderHud(Minecraft mc) {
		GuiGraphics graphics = new GuiGraphics();
		float partialTick = mc.m_91296_();
		List<NamedGuiOverlay> layers = new ArrayList<>();
		for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values())
			layers.add(vanilla.type());
		layers.addAll(OVERLAYS);
		for (NamedGuiOverlay layer : layers) {
			if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(mc.m_91268_(), graphics, partialTick, layer)))
				continue;
			layer.overlay().render(GUI, graphics, partialTick, WIDTH, HEIGHT);
			MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.m_91268_(), graphics, partialTick, layer));
		}
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(mc.m_91268_(), graphics, partialTick));
	}

	private static List<Drawn.Text> renderScreen(Minecraft mc) {
		Screen screen = mc.f_91080_;
		GuiGraphics graphics = new GuiGraphics();
		int x = (int) mouseX;
		int y = (int) mouseY;
		Drawn.take();
		if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics, x, y, mc.m_91296_())))
			screen.m_88315_(graphics, x, y, mc.m_91296_());
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, x, y, mc.m_91296_()));
		return Drawn.take();
	}

	/**
	 * A system message reaches the client: ClientChatReceivedEvent.System is posted and, unless a handler cancels it,
	 * the line is shown ([chat], or [actionbar] for an overlay message).
	 */
	/** The server closed the player's menu: the client closes its own, and the menu's screen with it. */
	public static void containerClosed() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null)
			mc.f_91074_.m_6915_();
	}

	public static void receiveChat(Component message, boolean overlay) {
		show(new ClientChatReceivedEvent.System(message, overlay), overlay);
	}

	/** A player's chat line reaches the client: ClientChatReceivedEvent is posted and, unless cancelled, shown. */
	public static void receiveChat(Component message, java.util.UUID sender) {
		show(new ClientChatReceivedEvent(message, sender), false);
	}

	/** The command texts of the last chat lines that had some, by their text; `click <text>` runs one with no screen open. */
	private static final Map<String, String> chatClicks = new java.util.HashMap<>();

	private static void show(ClientChatReceivedEvent event, boolean overlay) {
		if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage() == null)
			return;
		Host.out.println((overlay ? "[actionbar] " : "[chat] ") + event.getMessage().getString());
		if (!overlay && event.getMessage() instanceof net.minecraft.network.chat.MutableComponent m)
			m.clickActions(chatClicks);
	}

	/** The movement keys held (by `key`) as the local player's input. */
	private static Input movementInput(Minecraft mc) {
		Input input = new Input();
		input.f_108568_ = mc.f_91066_.f_92085_.m_90857_();
		input.f_108569_ = mc.f_91066_.f_92087_.m_90857_();
		input.f_108570_ = mc.f_91066_.f_92086_.m_90857_();
		input.f_108571_ = mc.f_91066_.f_92088_.m_90857_();
		input.f_108572_ = mc.f_91066_.f_92089_.m_90857_();
		input.f_108573_ = mc.f_91066_.f_92090_.m_90857_();
		input.f_108567_ = (input.f_108568_ ? 1.0F : 0.0F) - (input.f_108569_ ? 1.0F : 0.0F);
		input.f_108566_ = (input.f_108570_ ? 1.0F : 0.0F) - (input.f_108571_ ? 1.0F : 0.0F);
		return input;
	}

	/** Runs a client verb; false when the verb is not a client one. */
	public static boolean run(String verb, String rest) {
		switch (verb) {
			case "screen" -> printScreen();
			case "click" -> click(rest);
			case "drag" -> drag(rest);
			case "type" -> type(rest);
			case "esc" -> pressKey(256);
			case "key" -> key(rest);
			default -> {
				return false;
			}
		}
		return true;
	}

	private static void printScreen() {
		Minecraft mc = Minecraft.m_91087_();
		Screen screen = mc.f_91080_;
		if (screen == null) {
			Host.out.println("[screen] none");
			return;
		}
		Host.out.println("[screen] " + screen.getClass().getName());
		for (Drawn.Text text : renderScreen(mc))
			Host.out.println("[screen] text \"" + text.text() + "\" @" + text.x() + "," + text.y());
		for (GuiEventListener child : screen.m_6702_())
			if (child instanceof AbstractWidget widget)
				Host.out.println("[screen] widget " + describe(widget));
	}

	private static String describe(AbstractWidget widget) {
		String label = widget instanceof EditBox box ? "value \"" + box.m_94155_() + "\"" : "\"" + (widget.m_6035_() == null ? "" : widget.m_6035_().getString()) + "\"";
		return widget.getClass().getSimpleName() + " " + label + " @" + widget.m_252754_() + "," + widget.m_252907_() + " " + widget.m_5711_() + "x" + widget.m_93694_()
				+ (widget.f_93623_ ? "" : " inactive") + (widget.f_93624_ ? "" : " hidden");
	}

	/** Where on the open screen a widget or drawn text reads `what`, or the point `x y`; null when nothing does. */
	private static double[] point(Minecraft mc, Screen screen, String what) {
		String[] words = what.trim().split("\\s+");
		if (words.length == 2 && words[0].matches("-?\\d+") && words[1].matches("-?\\d+"))
			return new double[] {Integer.parseInt(words[0]), Integer.parseInt(words[1])};
		String wanted = what.trim().toLowerCase(Locale.ROOT);
		for (GuiEventListener child : screen.m_6702_()) {
			if (child instanceof AbstractWidget widget && widget.f_93624_ && widget.m_6035_() != null
					&& widget.m_6035_().getString().trim().toLowerCase(Locale.ROOT).equals(wanted))
				return new double[] {widget.m_252754_() + widget.m_5711_() / 2.0, widget.m_252907_() + widget.m_93694_() / 2.0};
		}
		for (Drawn.Text text : renderScreen(mc)) {
			if (text.text().trim().toLowerCase(Locale.ROOT).equals(wanted))
				return new double[] {text.centerX(), text.centerY()};
		}
		Host.out.println("[host] nothing on the screen reads \"" + what.trim() + "\"");
		return null;
	}

	/** click <widget text> | click <drawn text> | click <x> <y>: a left click on the open screen. */
	private static void click(String what) {
		Minecraft mc = Minecraft.m_91087_();
		Screen screen = mc.f_91080_;
		if (screen == null && chatClicks.containsKey(what.trim())) {
			Server.command(chatClicks.get(what.trim()));
			return;
		}
		if (screen == null) {
			Host.out.println("[host] no screen is open");
			return;
		}
		double[] at = point(mc, screen, what);
		if (at == null)
			return;
		if (press(mc, screen, at[0], at[1]))
			release(mc, at[0], at[1]);
	}

	/** drag <from> to <to> (each a text or `x y`): the left button is pressed at one place, moved and let go at the other. */
	private static void drag(String what) {
		Minecraft mc = Minecraft.m_91087_();
		Screen screen = mc.f_91080_;
		int split = what.toLowerCase(Locale.ROOT).indexOf(" to ");
		if (screen == null || split < 0) {
			Host.out.println(screen == null ? "[host] no screen is open" : "[host] drag <from> to <to>");
			return;
		}
		double[] from = point(mc, screen, what.substring(0, split));
		double[] to = from == null ? null : point(mc, screen, what.substring(split + 4));
		if (to == null || !press(mc, screen, from[0], from[1]))
			return;
		mouseX = to[0];
		mouseY = to[1];
		if (mc.f_91080_ != null)
			mc.f_91080_.m_7979_(to[0], to[1], 0, to[0] - from[0], to[1] - from[1]);
		release(mc, to[0], to[1]);
	}

	/** The left button goes down at a point of the screen; false when a handler cancelled the press. */
	private static boolean press(Minecraft mc, Screen screen, double x, double y) {
		mouseX = x;
		mouseY = y;
		if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, PRESS, 0)))
			return false;
		if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, 0)))
			screen.m_6375_(x, y, 0);
		MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(0, PRESS, 0));
		return true;
	}

	/** The left button comes up at a point of whatever screen is open now. */
	private static void release(Minecraft mc, double x, double y) {
		Screen now = mc.f_91080_;
		if (now != null) {
			if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(now, x, y, 0)))
				now.m_6348_(x, y, 0);
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Post(now, x, y, 0));
		}
		MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, RELEASE, 0));
		MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(0, RELEASE, 0));
	}

	/** type <text>: the characters go to the open screen's focused widget. */
	private static void type(String text) {
		Screen screen = Minecraft.m_91087_().f_91080_;
		if (screen == null) {
			Host.out.println("[host] no screen is open");
			return;
		}
		for (char c : text.toCharArray())
			screen.m_5534_(c, 0);
	}

	/** key <mapping name or key name> [ticks]: the key is pressed now and released after the next tick (or after that many ticks). */
	private static void key(String name) {
		String wanted = name.trim();
		if (wanted.matches(".+\\s\\d+")) {
			int ticks = Integer.parseInt(wanted.substring(wanted.lastIndexOf(' ') + 1));
			key(wanted.substring(0, wanted.lastIndexOf(' ')));
			if (!HELD_KEYS.isEmpty())
				HELD_KEYS.get(HELD_KEYS.size() - 1)[2] = ticks;
			return;
		}
		for (Key key : KEYS) {
			if (key.name().equalsIgnoreCase(wanted) || key.name().toLowerCase(Locale.ROOT).endsWith("." + wanted.toLowerCase(Locale.ROOT))) {
				if (key.type() == InputConstants.Type.MOUSE)
					pressMouse(key.code());
				else
					pressKey(key.code());
				return;
			}
		}
		int code = keyCode(wanted);
		if (code < 0) {
			Host.out.println("[host] no key or key mapping named " + wanted);
			return;
		}
		pressKey(code);
	}

	private static void pressKey(int code) {
		Minecraft mc = Minecraft.m_91087_();
		Screen screen = mc.f_91080_;
		if (screen != null) {
			if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, code, 0, 0)))
				screen.m_7933_(code, 0, 0);
		} else {
			for (Key key : KEYS) {
				if (key.type() != InputConstants.Type.MOUSE && key.code() == code) {
					key.mapping().m_7249_(true);
					key.click().run();
				}
			}
		}
		HELD_KEYS.add(new int[] {code, 0, 1});
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, PRESS, 0));
	}

	private static void pressMouse(int button) {
		if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, PRESS, 0)))
			return;
		for (Key key : KEYS) {
			if (key.type() == InputConstants.Type.MOUSE && key.code() == button) {
				key.mapping().m_7249_(true);
				key.click().run();
			}
		}
		HELD_KEYS.add(new int[] {button, 1, 1});
		MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, PRESS, 0));
	}

	private static void release(int code, boolean mouse) {
		for (Key key : KEYS)
			if ((key.type() == InputConstants.Type.MOUSE) == mouse && key.code() == code)
				key.mapping().m_7249_(false);
		if (mouse) {
			MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(code, RELEASE, 0));
			MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(code, RELEASE, 0));
		} else {
			MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, RELEASE, 0));
		}
	}

	/**
	 * The attack (or use) key triggered in game with no screen open, as the world verbs do it: posts
	 * InputEvent.InteractionKeyMappingTriggered and answers whether the game should go on with the action.
	 */
	public static boolean interactionKey(boolean attack) {
		Minecraft mc = Minecraft.m_91087_();
		KeyMapping mapping = attack ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_;
		return !MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(attack ? 0 : 1, mapping, InteractionHand.MAIN_HAND));
	}

	private static final Map<String, Integer> NAMED_KEYS = Map.ofEntries(Map.entry("space", 32), Map.entry("escape", 256), Map.entry("esc", 256),
			Map.entry("enter", 257), Map.entry("tab", 258), Map.entry("backspace", 259), Map.entry("delete", 261), Map.entry("right", 262),
			Map.entry("left", 263), Map.entry("down", 264), Map.entry("up", 265), Map.entry("shift", 340), Map.entry("lshift", 340),
			Map.entry("ctrl", 341), Map.entry("lctrl", 341), Map.entry("alt", 342));

	private static int keyCode(String name) {
		String lower = name.toLowerCase(Locale.ROOT);
		if (NAMED_KEYS.containsKey(lower))
			return NAMED_KEYS.get(lower);
		if (lower.length() == 1) {
			char c = Character.toUpperCase(lower.charAt(0));
			if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
				return c;
		}
		if (lower.matches("f([1-9]|1[0-2])"))
			return 289 + Integer.parseInt(lower.substring(1));
		return -1;
	}
}
