/*
 * Declares the mod's sound events through one Forge deferred register under the "smiley"
 * namespace, keeping one RegistryObject handle per sound. Each static field passes an id and a
 * supplier to REGISTRY.register. The supplier builds a SoundEvent keyed by the same "smiley:<id>"
 * location, but it runs only when Forge fires the sound-event registry for a register that has
 * been attached to the mod event bus. Other code reaches a sound through its field's handle, whose
 * get() works only after that registration. The class holds no state beyond these static final
 * fields, which are filled in declaration order when the class first loads.
 */
package net.mcreator.smiley.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SmileyModSounds {
	/**
	 * Created for the SOUND_EVENTS registry with the "smiley" mod id, so every name passed to
	 * register below becomes the key "smiley:<name>". It must stay declared before every field
	 * that uses it, because static fields initialize top to bottom and Java rejects a static
	 * initializer that refers by simple name to a field declared further down.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "smiley");
	/**
	 * The name given to register and the path of the ResourceLocation are the same string. The
	 * register takes the entry's key from the first, while the event keeps the second as its own
	 * location, so changing one without the other would leave the registry key and the event's
	 * location differing. Registering the same name twice on this register throws while the static
	 * fields are being set up.
	 */
	public static final RegistryObject<SoundEvent> WHISTLE = REGISTRY.register("whistle", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "whistle")));
	/**
	 * The supplier is a lambda so that the SoundEvent is built when the registry event runs, not
	 * when this class loads. Calling get() on a handle before then throws, because the handle
	 * holds no value yet. When the client plays an event, it looks up this same id among the
	 * namespace's sounds.json entries to find the audio.
	 */
	public static final RegistryObject<SoundEvent> FOREST_TROLL_SCREAM_APPEAR = REGISTRY.register("forest_troll_scream_appear",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "forest_troll_scream_appear")));
	public static final RegistryObject<SoundEvent> FOREST_TROLL_LIVINGSOUND = REGISTRY.register("forest_troll_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "forest_troll_livingsound")));
	public static final RegistryObject<SoundEvent> SMILING_CREATURE_HURT = REGISTRY.register("smiling_creature_hurt",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiling_creature_hurt")));
	public static final RegistryObject<SoundEvent> SMILING_CREATURE_STEPS = REGISTRY.register("smiling_creature_steps",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiling_creature_steps")));
	public static final RegistryObject<SoundEvent> SMILING_CREATURE_SPOTTED = REGISTRY.register("smiling_creature_spotted",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiling_creature_spotted")));
	/**
	 * Ids may mix underscores and hyphens. ResourceLocation paths accept lowercase letters,
	 * digits, '_', '-', '.' and '/', so "i_ve-been-watching-you" is valid. An uppercase letter or
	 * a space in the string would make building the location throw an exception.
	 */
	public static final RegistryObject<SoundEvent> I_VE_BEEN_WATCHING_YOU = REGISTRY.register("i_ve-been-watching-you",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "i_ve-been-watching-you")));
	public static final RegistryObject<SoundEvent> DISAPPEAR = REGISTRY.register("disappear", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "disappear")));
	public static final RegistryObject<SoundEvent> GLITCHROAR = REGISTRY.register("glitchroar", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "glitchroar")));
	public static final RegistryObject<SoundEvent> YOUWILLREGRETTHAT = REGISTRY.register("youwillregretthat",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "youwillregretthat")));
	public static final RegistryObject<SoundEvent> SCREAMER_2 = REGISTRY.register("screamer_2", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "screamer_2")));
	public static final RegistryObject<SoundEvent> BROKEN_SMILEY = REGISTRY.register("broken_smiley", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "broken_smiley")));
	public static final RegistryObject<SoundEvent> YOURNOTALONE = REGISTRY.register("yournotalone", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "yournotalone")));
	public static final RegistryObject<SoundEvent> SMILEY_CHASE = REGISTRY.register("smiley_chase", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_chase")));
	public static final RegistryObject<SoundEvent> I_CAN_SEE_YOU = REGISTRY.register("i_can_see_you", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "i_can_see_you")));
	/**
	 * This is a separate event from SMILEY_CHASE, with its own id "smiley_chase2". The registry
	 * never sees the Java field name, only the string, so renaming the field changes nothing for
	 * data that refers to the id.
	 */
	public static final RegistryObject<SoundEvent> SMILEY_CHASE2 = REGISTRY.register("smiley_chase2", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_chase2")));
	public static final RegistryObject<SoundEvent> BONE_BREAK = REGISTRY.register("bone_break", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "bone_break")));
	public static final RegistryObject<SoundEvent> SMILEY_ANGRY_1 = REGISTRY.register("smiley_angry_1", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_angry_1")));
	public static final RegistryObject<SoundEvent> SMILEY_SCREAM2 = REGISTRY.register("smiley_scream2", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_scream2")));
	public static final RegistryObject<SoundEvent> FOREST_TROLL_LIVINGSOUND2 = REGISTRY.register("forest_troll_livingsound2",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "forest_troll_livingsound2")));
	public static final RegistryObject<SoundEvent> RANDOM_MUSIC_PEACEFUL = REGISTRY.register("random_music_peaceful",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "random_music_peaceful")));
	public static final RegistryObject<SoundEvent> JUMPSCARE_SOUND4 = REGISTRY.register("jumpscare_sound4",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "jumpscare_sound4")));
	public static final RegistryObject<SoundEvent> SMILEY_ANGRY_2 = REGISTRY.register("smiley_angry_2", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_angry_2")));
	public static final RegistryObject<SoundEvent> CAUGHT_SOUND = REGISTRY.register("caught_sound", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "caught_sound")));
	public static final RegistryObject<SoundEvent> GLITCH_MINIONS = REGISTRY.register("glitch_minions", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "glitch_minions")));
	public static final RegistryObject<SoundEvent> GLITCH_MINIONS_LIVINGSOUND = REGISTRY.register("glitch_minions_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "glitch_minions_livingsound")));
	public static final RegistryObject<SoundEvent> THEMINIONS_HURT = REGISTRY.register("theminions_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "theminions_hurt")));
	public static final RegistryObject<SoundEvent> THEMINIONS_DEATH = REGISTRY.register("theminions_death", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "theminions_death")));
	public static final RegistryObject<SoundEvent> DEVILHAND_LIVINGSOUND = REGISTRY.register("devilhand_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "devilhand_livingsound")));
	public static final RegistryObject<SoundEvent> ENTITIES_DEATH = REGISTRY.register("entities_death", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "entities_death")));
	public static final RegistryObject<SoundEvent> DEVIL_HAND_HURT = REGISTRY.register("devil_hand_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "devil_hand_hurt")));
	public static final RegistryObject<SoundEvent> WRAITH_CAT_LIVINGSOUND = REGISTRY.register("wraith_cat_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wraith_cat_livingsound")));
	public static final RegistryObject<SoundEvent> WRAITH_CAT_SCREAMING = REGISTRY.register("wraith_cat_screaming",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wraith_cat_screaming")));
	public static final RegistryObject<SoundEvent> WRAITH_CAT_SCREAMER1 = REGISTRY.register("wraith_cat_screamer1",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wraith_cat_screamer1")));
	public static final RegistryObject<SoundEvent> ACID_THROW = REGISTRY.register("acid_throw", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "acid_throw")));
	public static final RegistryObject<SoundEvent> GOODBYE_FEAR = REGISTRY.register("goodbye_fear", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "goodbye_fear")));
	public static final RegistryObject<SoundEvent> WRAITH_CAT_LIVINGSOUND2 = REGISTRY.register("wraith_cat_livingsound2",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wraith_cat_livingsound2")));
	public static final RegistryObject<SoundEvent> JAK = REGISTRY.register("jak", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "jak")));
	public static final RegistryObject<SoundEvent> AMBIENT_TUNNEL = REGISTRY.register("ambient_tunnel", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "ambient_tunnel")));
	public static final RegistryObject<SoundEvent> TADA = REGISTRY.register("tada", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "tada")));
	public static final RegistryObject<SoundEvent> MAMMOTH_STEPS = REGISTRY.register("mammoth_steps", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "mammoth_steps")));
	public static final RegistryObject<SoundEvent> MAMMOTH_HURT = REGISTRY.register("mammoth_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "mammoth_hurt")));
	public static final RegistryObject<SoundEvent> MAMMOTH_LIVINGSOUND = REGISTRY.register("mammoth_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "mammoth_livingsound")));
	public static final RegistryObject<SoundEvent> THEMOONCRAWLER_LIVINGSOUND = REGISTRY.register("themooncrawler_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "themooncrawler_livingsound")));
	public static final RegistryObject<SoundEvent> MONSTERRAT_LIVINGSOUND = REGISTRY.register("monsterrat_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "monsterrat_livingsound")));
	public static final RegistryObject<SoundEvent> WENDIGO_LIVINGSOUND = REGISTRY.register("wendigo_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wendigo_livingsound")));
	public static final RegistryObject<SoundEvent> SMILEY_NEW_CHASE = REGISTRY.register("smiley_new_chase", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_new_chase")));
	public static final RegistryObject<SoundEvent> SCROFA_HURT = REGISTRY.register("scrofa_hurt", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "scrofa_hurt")));
	public static final RegistryObject<SoundEvent> SCROFA_LIVINGSOUND = REGISTRY.register("scrofa_livingsound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "scrofa_livingsound")));
	/**
	 * "scream_wendingo" and "wendingo_scream" further down are two distinct ids with two separate
	 * events, not one. Any code or sound data must name the one it means by its exact string,
	 * since swapping the word order gives the other key.
	 */
	public static final RegistryObject<SoundEvent> SCREAM_WENDINGO = REGISTRY.register("scream_wendingo", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "scream_wendingo")));
	public static final RegistryObject<SoundEvent> SMILEY_SCREAM = REGISTRY.register("smiley_scream", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_scream")));
	public static final RegistryObject<SoundEvent> LOADING_SCREEN_START1 = REGISTRY.register("loading_screen_start1",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "loading_screen_start1")));
	/**
	 * Lookups are by exact string key, so data or code that plays this sound must use
	 * "loading_screen_beggining" exactly as registered here.
	 */
	public static final RegistryObject<SoundEvent> LOADING_SCREEN_BEGGINING = REGISTRY.register("loading_screen_beggining",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "loading_screen_beggining")));
	public static final RegistryObject<SoundEvent> LOADING_SCREEN_START2 = REGISTRY.register("loading_screen_start2",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "loading_screen_start2")));
	public static final RegistryObject<SoundEvent> FATAL_SOUND = REGISTRY.register("fatal_sound", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "fatal_sound")));
	public static final RegistryObject<SoundEvent> FOOTSTEPS_HE_IS_COMING = REGISTRY.register("footsteps_he_is_coming",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "footsteps_he_is_coming")));
	public static final RegistryObject<SoundEvent> HEREIAM = REGISTRY.register("hereiam", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "hereiam")));
	public static final RegistryObject<SoundEvent> PASSIVE_MUSIC2 = REGISTRY.register("passive_music2", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "passive_music2")));
	public static final RegistryObject<SoundEvent> JOINING_MAIN_SCREEN_SOUND_1 = REGISTRY.register("joining_main_screen_sound_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "joining_main_screen_sound_1")));
	public static final RegistryObject<SoundEvent> SMILEY_AMBIENT_SCREAMING = REGISTRY.register("smiley_ambient_screaming",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "smiley_ambient_screaming")));
	/**
	 * This id shares a prefix with "jumpscare_sound4" but is its own key. A lookup of
	 * "smiley:jumpscare_sound" matches only this entry and never the numbered one.
	 */
	public static final RegistryObject<SoundEvent> JUMPSCARE_SOUND = REGISTRY.register("jumpscare_sound", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "jumpscare_sound")));
	public static final RegistryObject<SoundEvent> WENDINGO_SCREAM = REGISTRY.register("wendingo_scream", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wendingo_scream")));
	public static final RegistryObject<SoundEvent> OPENING_INVENTORY_SOUND_1 = REGISTRY.register("opening_inventory_sound_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "opening_inventory_sound_1")));
	public static final RegistryObject<SoundEvent> START_SOUND_3 = REGISTRY.register("start_sound_3", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "start_sound_3")));
	/**
	 * In this class each field name is its id upper-cased, with every hyphen turned into an
	 * underscore. For example, "item_is_crafted_1_7dtl" becomes ITEM_IS_CRAFTED_1_7DTL, and
	 * "let-s-be-friends" becomes LET_S_BE_FRIENDS. The conversion cannot be undone from the field
	 * name alone, so the id string here is the only source for the key.
	 */
	public static final RegistryObject<SoundEvent> ITEM_IS_CRAFTED_1_7DTL = REGISTRY.register("item_is_crafted_1_7dtl",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "item_is_crafted_1_7dtl")));
	public static final RegistryObject<SoundEvent> PLAYER_UNEQUIP_OR_EQUIPS_ITEMS = REGISTRY.register("player_unequip_or_equips_items",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "player_unequip_or_equips_items")));
	public static final RegistryObject<SoundEvent> PLAYER_WAKES_UP_SOUND = REGISTRY.register("player_wakes_up_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "player_wakes_up_sound")));
	public static final RegistryObject<SoundEvent> WRAITH_CAT_STEPS = REGISTRY.register("wraith_cat_steps",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "wraith_cat_steps")));
	public static final RegistryObject<SoundEvent> SCROFA_LIVINGSOUND2 = REGISTRY.register("scrofa_livingsound2",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "scrofa_livingsound2")));
	/**
	 * The numbered music ids differ in form: "passive_music2" has no underscore before its digit,
	 * while "passive_music_3" has one. Code that builds a key by joining a common prefix and a
	 * number would therefore not find both.
	 */
	public static final RegistryObject<SoundEvent> PASSIVE_MUSIC_3 = REGISTRY.register("passive_music_3", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "passive_music_3")));
	public static final RegistryObject<SoundEvent> TURN_OF_EVENTS = REGISTRY.register("turn_of_events", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "turn_of_events")));
	/**
	 * Hyphens split this id into words, and the trailing "_1" is part of the key. Playing it needs
	 * "smiley:will-you-be-my-friend_1" in full.
	 */
	public static final RegistryObject<SoundEvent> WILL_YOU_BE_MY_FRIEND_1 = REGISTRY.register("will-you-be-my-friend_1",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "will-you-be-my-friend_1")));
	public static final RegistryObject<SoundEvent> LET_S_BE_FRIENDS = REGISTRY.register("let-s-be-friends", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "let-s-be-friends")));
	public static final RegistryObject<SoundEvent> I_LOVE_YOU = REGISTRY.register("i-love-you", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "i-love-you")));
	public static final RegistryObject<SoundEvent> I_NEED_A_HUG = REGISTRY.register("i-need-a-hug", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "i-need-a-hug")));
	public static final RegistryObject<SoundEvent> LADDER_CUTSCENE = REGISTRY.register("ladder_cutscene", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "ladder_cutscene")));
	public static final RegistryObject<SoundEvent> BUTTERFLY_ENDING = REGISTRY.register("butterfly_ending", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "butterfly_ending")));
	public static final RegistryObject<SoundEvent> BUTTERFLY_ENDING_SOUND = REGISTRY.register("butterfly_ending_sound",
			() -> SoundEvent.m_262824_(new ResourceLocation("smiley", "butterfly_ending_sound")));
	public static final RegistryObject<SoundEvent> GUN_SHOT1 = REGISTRY.register("gun_shot1", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "gun_shot1")));
	public static final RegistryObject<SoundEvent> SPECIAL_GIFT = REGISTRY.register("special_gift", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "special_gift")));
	/**
	 * New sounds go in as further fields of the same form, placed after REGISTRY. Position among
	 * the fields only sets the order of the register calls, and each handle resolves by its id
	 * wherever it sits.
	 */
	public static final RegistryObject<SoundEvent> HANDPRINT_MENU = REGISTRY.register("handprint_menu", () -> SoundEvent.m_262824_(new ResourceLocation("smiley", "handprint_menu")));
}
