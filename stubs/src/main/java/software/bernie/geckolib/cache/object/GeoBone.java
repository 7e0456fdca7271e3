// Stand-in for the library class software.bernie.geckolib.cache.object.GeoBone: one named bone of a baked model, with its parent and flags.
package software.bernie.geckolib.cache.object;

public class GeoBone {
	private final GeoBone parent;
	private final String name;
	private final Boolean mirror;
	private final Double inflate;
	private final boolean dontRender;
	private final boolean reset;

	public GeoBone(GeoBone parent, String name, Boolean mirror, Double inflate, Boolean dontRender, Boolean reset) {
		this.parent = parent;
		this.name = name;
		this.mirror = mirror;
		this.inflate = inflate;
		this.dontRender = dontRender != null && dontRender;
		this.reset = reset != null && reset;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "GeoBone[" + name + (parent == null ? "" : " in " + parent.name) + ", mirror " + mirror + ", inflate " + inflate + ", hidden " + dontRender + ", reset " + reset + "]";
	}
}
