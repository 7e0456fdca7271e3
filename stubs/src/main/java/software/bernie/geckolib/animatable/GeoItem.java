// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.animatable.GeoItem.
package software.bernie.geckolib.animatable;

public interface GeoItem {
	default java.lang.Object getArmorTexture(net.minecraft.world.item.ItemStack a0, net.minecraft.world.entity.Entity a1, net.minecraft.world.entity.EquipmentSlot a2, java.lang.String a3) { return null; }
	default java.lang.Object initializeClient(java.util.function.Consumer a0) { return null; }
}
