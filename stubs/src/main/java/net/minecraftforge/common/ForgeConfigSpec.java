// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.common.ForgeConfigSpec.
package net.minecraftforge.common;

public class ForgeConfigSpec {
	public ForgeConfigSpec() {}
	public boolean isLoaded() { return false; }
	public void save() { }
	public static class BooleanValue {
		public BooleanValue() {}
		public java.lang.Boolean get() { return null; }
		public void set(boolean a0) { }
	}
	public static class Builder<T> {
		public Builder() {}
		public java.lang.Object build() { return null; }
		public <R> R comment(java.lang.String a0) { return null; }
		public <R> R configure(java.lang.Object a0) { return null; }
		public <R> R pop() { return null; }
		public <R> R push(java.lang.String a0) { return null; }
	}
	public static class ConfigValue<T> {
		public ConfigValue() {}
	}
	public static class DoubleValue {
		public DoubleValue() {}
		public void set(double a0) { }
		public float get() { return 0; }
	}
	public static class IntValue {
		public IntValue() {}
		public java.lang.Integer get() { return null; }
		public void set(int a0) { }
	}
}
