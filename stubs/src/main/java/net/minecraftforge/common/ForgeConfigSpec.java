// Stand-in for the Forge class net.minecraftforge.common.ForgeConfigSpec: config values defined with defaults and ranges,
// grouped in sections; once loaded they are read from and saved to a small TOML file ("[section]" and "key = value" lines).
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Forge keeps values in a NightConfig config loaded by its mod config system; this stub has its
 * own load(Path) and line reader instead.
 */
public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;
	private Path file;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	public boolean isLoaded() {
		return file != null;
	}

	/** Host side: reads the file (values out of range or unreadable keep their default), then writes it back complete. */
	public void load(Path file) {
		this.file = file;
		if (Files.exists(file)) {
			try {
				String section = "";
				for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
					String line = raw.trim();
					if (line.isEmpty() || line.startsWith("#"))
						continue;
					if (line.startsWith("[") && line.endsWith("]")) {
						section = line.substring(1, line.length() - 1).trim();
						continue;
					}
					int eq = line.indexOf('=');
					if (eq < 0)
						continue;
					String key = (section.isEmpty() ? "" : section + ".") + line.substring(0, eq).trim();
					for (ConfigValue<?> v : values)
						if (v.path.equals(key))
							v.read(line.substring(eq + 1).trim());
				}
			} catch (IOException e) {
				stubhost.Host.out.println("[host] could not read " + file + ": " + e);
			}
		}
		save();
	}

	public void save() {
		if (file == null)
			return;
		StringBuilder out = new StringBuilder();
		String section = null;
		// Values outside any section come first: in TOML, a key after a [section] line belongs to that section.
		List<ConfigValue<?>> ordered = new ArrayList<>();
		for (ConfigValue<?> v : values)
			if (v.path.indexOf('.') < 0)
				ordered.add(v);
		for (ConfigValue<?> v : values)
			if (v.path.indexOf('.') >= 0)
				ordered.add(v);
		for (ConfigValue<?> v : ordered) {
			int dot = v.path.lastIndexOf('.');
			String s = dot < 0 ? "" : v.path.substring(0, dot);
			if (!s.equals(section)) {
				section = s;
				if (!s.isEmpty())
					out.append(out.length() == 0 ? "" : "\n").append('[').append(s).append("]\n");
			}
			if (v.comment != null)
				out.append("\t#").append(v.comment.replace("\n", "\n\t#")).append('\n');
			Object value = v.get();
			out.append('\t').append(v.path.substring(dot + 1)).append(" = ").append(value instanceof String ? "\"" + value + "\"" : value).append('\n');
		}
		try {
			if (file.getParent() != null)
				Files.createDirectories(file.getParent());
			Files.writeString(file, out.toString(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			stubhost.Host.out.println("[host] could not write " + file + ": " + e);
		}
	}

	public static class Builder {
		private final List<String> sections = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder() {
		}

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder push(String section) {
			sections.add(section);
			return this;
		}

		public Builder pop() {
			sections.remove(sections.size() - 1);
			return this;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			value.comment = comment;
			comment = null;
			values.add(value);
			return value;
		}

		private String path(String key) {
			return sections.isEmpty() ? key : String.join(".", sections) + "." + key;
		}

		public BooleanValue define(String key, boolean defaultValue) {
			return add(new BooleanValue(path(key), defaultValue));
		}

		public <T> ConfigValue<T> define(String key, T defaultValue) {
			// Forge checks a read value against the default's class; this stub accepts any text
			// and only drops surrounding quotes.
			return add(new ConfigValue<>(path(key), defaultValue, v -> true, s -> {
				@SuppressWarnings("unchecked")
				T t = (T) (s.startsWith("\"") && s.endsWith("\"") && s.length() >= 2 ? s.substring(1, s.length() - 1) : s);
				return t;
			}));
		}

		public IntValue defineInRange(String key, int defaultValue, int min, int max) {
			return add(new IntValue(path(key), defaultValue, min, max));
		}

		public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
			return add(new DoubleValue(path(key), defaultValue, min, max));
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(new ArrayList<>(values));
		}

		public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
			T owner = consumer.apply(this);
			return Pair.of(owner, build());
		}
	}

	/** One value: its default until the config is loaded, then what the file holds or what set() put there. */
	public static class ConfigValue<T> {
		final String path;
		private final T defaultValue;
		private final Predicate<Object> valid;
		private final Function<String, T> parser;
		String comment;
		private T value;

		ConfigValue(String path, T defaultValue, Predicate<Object> valid, Function<String, T> parser) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.valid = valid;
			this.parser = parser;
		}

		/**
		 * Forge throws when a value is read before the config is loaded; this stub returns the
		 * default then.
		 */
		public T get() {
			return value != null ? value : defaultValue;
		}

		/** Sets the value in memory; ForgeConfigSpec.save() writes it. */
		public void set(T value) {
			// Forge's set also throws before the config is loaded; here it only stores the value
			// in memory at any time.
			this.value = value;
		}

		void read(String text) {
			try {
				T parsed = parser.apply(text);
				if (valid.test(parsed))
					value = parsed;
			} catch (RuntimeException ignored) {
				// Unreadable values keep the default, as Forge corrects them.
			}
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean defaultValue) {
			super(path, defaultValue, v -> v instanceof Boolean, s -> {
				if (!s.equals("true") && !s.equals("false"))
					throw new IllegalArgumentException(s);
				return Boolean.parseBoolean(s);
			});
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(String path, int defaultValue, int min, int max) {
			// Forge clamps an out-of-range number to the nearest bound, so 150 in 0 to 100 becomes
			// 100; here it fails this check and the default stays.
			super(path, defaultValue, v -> v instanceof Integer i && i >= min && i <= max, Integer::parseInt);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(String path, double defaultValue, double min, double max) {
			super(path, defaultValue, v -> v instanceof Double d && d >= min && d <= max, Double::parseDouble);
		}
	}
}
