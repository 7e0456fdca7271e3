/*
 * Registers fourteen menu types in the "smiley" namespace through one DeferredRegister, each built
 * from its menu class's constructor by IForgeMenuType.create. That factory means every constructor
 * referenced here must take a window id, the player inventory and a FriendlyByteBuf, and the
 * buffer carries any extra data written when the menu is opened. The fields hold RegistryObjects
 * that resolve only after menu type registration has run. The whole class is a flat list, with no
 * behaviour beyond registration.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.world.inventory.ARATHERINTERESTINGTURNOFEVENTSMenu;
import net.mcreator.smiley.world.inventory.LoadingMenu;
import net.mcreator.smiley.world.inventory.PlayerJoinsMainScreenMenu;
import net.mcreator.smiley.world.inventory.RedactedMenu;
import net.mcreator.smiley.world.inventory.Screamer1Menu;
import net.mcreator.smiley.world.inventory.Screamer2Menu;
import net.mcreator.smiley.world.inventory.Screamer3Menu;
import net.mcreator.smiley.world.inventory.Screamer4Menu;
import net.mcreator.smiley.world.inventory.Screamer6Menu;
import net.mcreator.smiley.world.inventory.ShopMenu;
import net.mcreator.smiley.world.inventory.ShotoutsMenu;
import net.mcreator.smiley.world.inventory.WelcomeMenu;
import net.mcreator.smiley.world.inventory.WendigoScreamerMenu;
import net.mcreator.smiley.world.inventory.WraithCatScreamerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SmileyModMenus {
    /**
     * It is declared before the fields that call it because static initializers run in order.
     * MenuType<?> lets one register hold types for many different menu classes.
     */
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "smiley");
    /**
     * The type argument ties each field to its menu class, so get() returns
     * MenuType<Screamer1Menu> without a cast.
     */
    public static final RegistryObject<MenuType<Screamer1Menu>> SCREAMER_1 = REGISTRY.register("screamer_1",
            () -> IForgeMenuType.create(Screamer1Menu::new));
    public static final RegistryObject<MenuType<Screamer2Menu>> SCREAMER_2 = REGISTRY.register("screamer_2",
            () -> IForgeMenuType.create(Screamer2Menu::new));
    public static final RegistryObject<MenuType<Screamer3Menu>> SCREAMER_3 = REGISTRY.register("screamer_3",
            () -> IForgeMenuType.create(Screamer3Menu::new));
    public static final RegistryObject<MenuType<WelcomeMenu>> WELCOME = REGISTRY.register("welcome",
            () -> IForgeMenuType.create(WelcomeMenu::new));
    public static final RegistryObject<MenuType<Screamer4Menu>> SCREAMER_4 = REGISTRY.register("screamer_4",
            () -> IForgeMenuType.create(Screamer4Menu::new));
    public static final RegistryObject<MenuType<WraithCatScreamerMenu>> WRAITH_CAT_SCREAMER = REGISTRY.register("wraith_cat_screamer",
            () -> IForgeMenuType.create(WraithCatScreamerMenu::new));
    public static final RegistryObject<MenuType<Screamer6Menu>> SCREAMER_6 = REGISTRY.register("screamer_6",
            () -> IForgeMenuType.create(Screamer6Menu::new));
    /**
     * The string is the registry path under "smiley"; changing it changes the menu type's id,
     * which client and server must agree on for the menu to open.
     */
    public static final RegistryObject<MenuType<ShopMenu>> SHOP = REGISTRY.register("shop", () -> IForgeMenuType.create(ShopMenu::new));
    public static final RegistryObject<MenuType<LoadingMenu>> LOADING = REGISTRY.register("loading",
            () -> IForgeMenuType.create(LoadingMenu::new));
    public static final RegistryObject<MenuType<PlayerJoinsMainScreenMenu>> PLAYER_JOINS_MAIN_SCREEN = REGISTRY.register("player_joins_main_screen",
            () -> IForgeMenuType.create(PlayerJoinsMainScreenMenu::new));
    public static final RegistryObject<MenuType<RedactedMenu>> REDACTED = REGISTRY.register("redacted",
            () -> IForgeMenuType.create(RedactedMenu::new));
    public static final RegistryObject<MenuType<WendigoScreamerMenu>> WENDIGO_SCREAMER = REGISTRY.register("wendigo_screamer",
            () -> IForgeMenuType.create(WendigoScreamerMenu::new));
    public static final RegistryObject<MenuType<ShotoutsMenu>> SHOTOUTS = REGISTRY.register("shotouts",
            () -> IForgeMenuType.create(ShotoutsMenu::new));
    /**
     * The constructor reference must match the same three-argument shape as the others, or
     * IForgeMenuType.create will not accept it.
     */
    public static final RegistryObject<MenuType<ARATHERINTERESTINGTURNOFEVENTSMenu>> ARATHERINTERESTINGTURNOFEVENTS = REGISTRY
            .register("aratherinterestingturnofevents", () -> IForgeMenuType.create(ARATHERINTERESTINGTURNOFEVENTSMenu::new));
}
