// Stand-in for the game's launcher: loads the mod from the classpath as Forge does, opens the title screen,
// then reads the player's actions from standard input (see README and shared/DESIGN.md, "The start").
package stubhost;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
	private static final String[] HOST_PACKAGES = {"net/minecraft/", "net/minecraftforge/", "com/mojang/", "software/bernie/", "stubhost/", "stubserver/"};
	public static PrintStream out = System.out;

	/** The loaded mod's entry object and every class it was found with. */
	public static Object modInstance;
	public static final List<Class<?>> subscribers = new ArrayList<>();

	private Host() {
	}

	public static void main(String[] args) throws IOException {
		load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank())
				continue;
			if (line.trim().equals("quit") || line.trim().equals("exit"))
				break;
			run(line.trim());
		}
	}

	/** Loads the mod: constructs the @Mod class, registers the subscribers and fires the registry and setup events. */
	public static void load() {
		List<Class<?>> classes = modClasses();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> c : classes) {
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && modInstance == null) {
				try {
					modInstance = c.getDeclaredConstructor().newInstance();
					out.println("[host] loaded mod " + mod.value() + " (" + c.getName() + ")");
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("could not construct " + c.getName(), e);
				}
			}
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub == null)
				continue;
			(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
			subscribers.add(c);
		}
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
			modBus.post(new RegisterEvent(registry));
			out.println("[host] registry " + registry.name() + ": " + registry.size() + " entries");
		}
		post(modBus, new net.minecraftforge.event.entity.EntityAttributeCreationEvent());
		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		// The setup event is handled here on the calling thread, unlike Forge, which dispatches it
		// to mods on worker threads; work the mod queues through it runs just after, much as Forge
		// runs queued work on the main thread once setup ends.
		post(modBus, setup);
		setup.runQueuedWork();
		Client.setup(modBus, modInstance == null ? "smiley" : modInstance.getClass().getAnnotation(Mod.class).value());
	}

	private static void post(IEventBus bus, Event event) {
		bus.post(event);
	}

	/** Runs one line of player input. */
	public static void run(String line) {
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "play" -> play(words.length > 1 ? words[1] : "Player", null);
			case "tick" -> {
				int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
				for (int i = 0; i < n; i++) {
					Server.tick();
					Client.tick();
				}
			}
			case "state" -> Server.state();
			default -> {
				String rest = line.substring(words[0].length()).trim();
				if (!Server.run(words[0], rest) && !Client.run(words[0], rest))
					out.println("[host] unknown verb: " + words[0]);
			}
		}
	}

	/** The mod's data files of one kind, data/<namespace>/<kind>/<path>.json, read by id, as the game loads a data pack. */
	public static Map<ResourceLocation, JsonObject> modData(String kind) {
		Pattern file = Pattern.compile("data/([^/]+)/" + Pattern.quote(kind) + "/(.+)\\.json");
		Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
		for (String name : modFiles()) {
			Matcher m = file.matcher(name);
			if (!m.matches())
				continue;
			try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name)) {
				found.put(new ResourceLocation(m.group(1), m.group(2)), JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
			} catch (IOException e) {
				throw new IllegalStateException("could not read " + name, e);
			}
		}
		return found;
	}

	/** A new single-player world (made with a screen's settings, or as `play` makes it), which the client joins. */
	public static void play(String name, net.minecraft.world.level.LevelSettings settings) {
		Server.play(name, settings);
		Client.respawnHook = Server::respawn;
		Client.joinWorld(Server.server.m_129783_(), () -> Server.player, (net.minecraft.client.server.IntegratedServer) Server.server);
	}

	/** The classes of the mod: every class beside a META-INF/mods.toml on the classpath, as Forge's scan finds them. */
	static List<Class<?>> modClasses() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (String name : modFiles()) {
			if (!name.endsWith(".class") || name.startsWith("META-INF") || isHostClass(name))
				continue;
			try {
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			} catch (ClassNotFoundException | LinkageError e) {
				out.println("[host] skipped " + name + ": " + e);
			}
		}
		return classes;
	}

	/** The files beside a META-INF/mods.toml on the classpath. */
	private static List<String> modFiles() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<String> names = new ArrayList<>();
		try {
			for (Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml"); tomls.hasMoreElements(); ) {
				URL toml = tomls.nextElement();
				if (toml.getProtocol().equals("jar")) {
					String file = toml.getPath().substring("file:".length(), toml.getPath().indexOf("!/"));
					try (JarFile jar = new JarFile(java.net.URLDecoder.decode(file, StandardCharsets.UTF_8))) {
						for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); )
							names.add(e.nextElement().getName());
					}
				} else {
					Path root = Path.of(toml.toURI()).getParent().getParent();
					try (Stream<Path> files = Files.walk(root)) {
						files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return names;
	}

	private static boolean isHostClass(String name) {
		for (String p : HOST_PACKAGES)
			if (name.startsWith(p))
				return true;
		return false;
	}
}
