/*
 * Restyles the title screen, a group of menu screens and world-loading screens, and drives menu
 * music, UI sounds and a one-time startup intro, all from static client event handlers. When a
 * screen is initialised, a full-screen backdrop widget is put at the front of the listener list,
 * title buttons are relabelled and laid out again, and each widget's base position goes into a
 * shared identity map. On each render, the handlers draw headers, play hover sounds, re-centre
 * some layouts and offset widgets from those stored bases. Clicks and sound events share a
 * timestamp, so the mod's click replaces the vanilla click for 400 ms. Opening a screen outside
 * the music set stops the custom track and clears the cached positions and hover state.
 */
package net.mcreator.smiley.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.smiley.client.screen.RetroTerminalWorldScreen;
import net.mcreator.smiley.client.screen.StartupIntroScreen;
import net.mcreator.smiley.client.sound.MainMenuMusicSound;
import net.mcreator.smiley.injected.SmileyConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.ReceivingLevelScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoObjectRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Registered for the client distribution only, so these handlers are never subscribed on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class MainMenuClientEvents {
    /**
     * Only a floor for the centred column's left edge. On a screen 100 wide the button is 124
     * wide, so (100 - 124) / 2 = -12 is raised to 0.
     */
    private static final int TITLE_BUTTON_LEFT = 0;
    private static final int TITLE_BUTTON_WIDTH = 154;
    private static final int TITLE_BUTTON_GAP = 6;
    private static final int PANEL_WIDTH = 326;
    private static final int MAIN_MENU_BACKGROUND_WIDTH = 640;
    private static final int MAIN_MENU_BACKGROUND_HEIGHT = 369;
    private static final int TITLE_LOGO_WIDTH = 500;
    private static final int TITLE_LOGO_HEIGHT = 280;
    private static final int FOREST_BACKGROUND_WIDTH = 640;
    private static final int FOREST_BACKGROUND_HEIGHT = 369;
    /**
     * A title glitch burst starts every 7000 ms of wall-clock time and lasts 1100 ms;
     * titleGlitchIntensity turns the time within that cycle into a value from 0 to 1.
     */
    private static final long TITLE_GLITCH_INTERVAL_MS = 7000L;
    private static final long TITLE_GLITCH_BURST_MS = 1100L;
    private static final net.minecraft.resources.ResourceLocation MAIN_MENU_BACKGROUND = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "textures/gui/7dtl.png");
    private static final net.minecraft.resources.ResourceLocation TITLE_LOGO = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "textures/gui/7dtl_logo.png");
    private static final net.minecraft.resources.ResourceLocation FOREST_BACKGROUND = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "textures/gui/7dtl.png");
    private static final net.minecraft.resources.ResourceLocation HOVER_SOUND_ID = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "hovering_mouse_new1");
    private static final net.minecraft.resources.ResourceLocation CLICK_SOUND_ID = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "click_button_menu");
    /**
     * One animatable and one renderer are shared by all loading screens, so the walk tick and the
     * GeckoLib instance cache carry over from one loading screen to the next.
     */
    private static final LoadingWraithCatPreview LOADING_WRAITH_CAT_PREVIEW = new LoadingWraithCatPreview();
    private static final LoadingWraithCatPreviewRenderer LOADING_WRAITH_CAT_RENDERER = new LoadingWraithCatPreviewRenderer();
    /**
     * Base positions keyed by widget reference rather than equals, each a pair {m_252754_,
     * m_252907_}. The jitter methods offset from these bases and never from the current position,
     * so offsets do not pile up across frames. The map is cleared on title init and when a screen
     * outside the music set opens, so dropped widgets are not kept.
     */
    private static final Map<AbstractWidget, int[]> TITLE_WIDGET_POSITIONS = new IdentityHashMap<>();
    private static MainMenuMusicSound activeMenuMusic;
    /**
     * A hover sound plays only when the hovered widget or screen differs from these. Both are
     * nulled on init and whenever no header screen is showing, so after a reset the first hover
     * always makes a sound.
     */
    private static Screen lastHoverScreen;
    private static AbstractWidget lastHoveredWidget;
    /**
     * Static, so the intro takes the title screen's place only on its first opening after this
     * class loads.
     */
    private static boolean startupIntroShown;
    /**
     * Wall-clock ms before which drawLoadingWraithCat skips the model; 0 means try on the next
     * frame.
     */
    private static long loadingPreviewRetryAt;
    /**
     * Wall-clock ms until which onPlaySound drops "ui.button.click", set 400 ms ahead on each
     * custom click.
     */
    private static long suppressVanillaClickUntil;

    private MainMenuClientEvents() {}

    /**
     * Runs after a screen's widgets exist. Unstyled screens are left untouched, including their
     * hover state.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (!isStyledScreen(screen)) {
            return;
        }
        // Nulling hover state here makes the first hover on the freshly built widgets play a
        // sound.
        lastHoverScreen = null;
        lastHoveredWidget = null;

        // The backdrop goes in before any layout work; every later pass skips
        // ScreenBackdropWidget, so it keeps its full-screen size at (0, 0).
        installBackdropWidget(event);
        if (shouldKeepMenuMusic(screen)) ensureMenuMusic();
        if (shouldNormalizeScreen(screen)) {
            normalizeScreenLayout(screen);
        }

        // The title screen's cached bases are rebuilt from scratch, because configureTitleWidgets
        // moves widgets and must store the new spots. Other screens use putIfAbsent, so a base
        // recorded earlier for the same widget object survives.
        if (screen instanceof TitleScreen) {
            TITLE_WIDGET_POSITIONS.clear();
            configureTitleWidgets(event);
        } else {
            cacheWidgetPositions(event.getScreen());
            normalizeScreenLayout(event.getScreen());
        }
    }

    /**
     * Runs after each screen render, so everything here draws over the screen's own widgets and is
     * repeated every frame.
     */
    @SubscribeEvent
    public static void onRenderScreenPost(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!isStyledScreen(screen)) {
            lastHoverScreen = null;
            lastHoveredWidget = null;
            return;
        }
        // Checked every frame, so the custom track restarts soon after it stops while a menu
        // screen is open.
        if (shouldKeepMenuMusic(screen)) ensureMenuMusic();
        if (shouldNormalizeScreen(screen)) {
            normalizeScreenLayout(screen);
        }
        // Hover sounds are tied to the header group. Loading screens are styled but get neither,
        // and their hover state is cleared.
        if (showsSidebarHeader(screen)) {
            drawHeader(screen, event.getGuiGraphics());
            handleHoverSound(screen, event.getMouseX(), event.getMouseY());
        } else {
            lastHoverScreen = null;
            lastHoveredWidget = null;
        }
        long now = System.currentTimeMillis();
        if (isWorldLoadingScreen(screen)) {
            drawLoadingWraithCat(screen, event.getGuiGraphics());
        }
        // TitleScreen is not in the soft-jitter set, so at most one jitter method runs per frame.
        if (screen instanceof TitleScreen) {
            applyTitleJitter(screen, now);
            drawTitleGlitchOverlay(screen, event.getGuiGraphics(), now);
        } else if (shouldSoftJitterButtons(screen)) {
            applySoftJitter(screen, now);
        }
    }

    /**
     * Acts only on button 0 and does not cancel the event, except for the terminal path below.
     */
    @SubscribeEvent
    public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();
        if (event.getButton() != 0) return;
        if (!(isStyledScreen(screen) || screen instanceof TitleScreen)) return;
        AbstractWidget hovered = findHoveredWidget(screen, event.getMouseX(), event.getMouseY());
        if (hovered != null) {
            // Matches the "Start Game" label set by configureTitleWidgets, so this path relies on
            // that relabel having run. When the config flag is on, the retro terminal screen opens
            // with the title screen as its argument, and cancelling the event keeps the original
            // button's action from running.
            if (screen instanceof TitleScreen && "Start Game".equals(hovered.m_6035_().getString())
                    && net.mcreator.smiley.config.SmileyExpansionConfig.COMMON.retroTerminalWorldCreationEnabled.get()) {
                suppressVanillaClickUntil = System.currentTimeMillis() + 400L;
                playUiSound(CLICK_SOUND_ID, 1.0F);
                Minecraft.m_91087_().m_91152_(new RetroTerminalWorldScreen(screen));
                event.setCanceled(true);
                return;
            }
            // Any other hovered widget on these screens gets the custom click, and the vanilla
            // click that follows within 400 ms is dropped in onPlaySound.
            suppressVanillaClickUntil = System.currentTimeMillis() + 400L;
            playUiSound(CLICK_SOUND_ID, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // The click window applies on any screen, not only styled ones, because the vanilla click
        // may play after the screen has already changed.
        if ("ui.button.click".equals(event.getName()) && System.currentTimeMillis() <= suppressVanillaClickUntil) {
            event.setSound(null);
            return;
        }
        // Vanilla menu music is muted while the intro, the terminal or any styled screen is
        // showing, so MainMenuMusicSound is the only menu track heard.
        Screen screen = Minecraft.m_91087_().f_91080_;
        boolean styledActive = screen instanceof StartupIntroScreen
                || screen instanceof RetroTerminalWorldScreen
                || isStyledScreen(screen);
        if (!styledActive) {
            return;
        }
        if ("music.menu".equals(event.getName())) {
            event.setSound(null);
        }
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        Screen newScreen = event.getNewScreen();
        // On the first title opening, all menu state is reset and the title screen is wrapped in
        // StartupIntroScreen, which is passed the real title screen to use later.
        if (newScreen instanceof TitleScreen && !startupIntroShown) {
            startupIntroShown = true;
            stopMenuMusic();
            TITLE_WIDGET_POSITIONS.clear();
            lastHoverScreen = null;
            lastHoveredWidget = null;
            loadingPreviewRetryAt = 0L;
            event.setNewScreen(new StartupIntroScreen(newScreen));
            return;
        }
        // Coming back to the title or terminal screen clears a pending preview back-off, so the
        // next loading screen tries the model at once.
        if (newScreen instanceof TitleScreen || newScreen instanceof RetroTerminalWorldScreen) {
            loadingPreviewRetryAt = 0L;
        }
        // Moving between music screens keeps the track, cached bases and hover state. Any other
        // screen, including null, stops the track and clears them.
        if (shouldKeepMenuMusic(newScreen)) return;
        stopMenuMusic();
        TITLE_WIDGET_POSITIONS.clear();
        lastHoverScreen = null;
        lastHoveredWidget = null;
    }

    /**
     * The same screen set as showsSidebarHeader and the FOREST set plus TitleScreen; changing one
     * list without the others splits music, headers and backdrops apart. Null gives false.
     */
    public static boolean shouldKeepMenuMusic(Screen screen) {
        return screen instanceof TitleScreen
                || screen instanceof SelectWorldScreen
                || screen instanceof JoinMultiplayerScreen
                || screen instanceof CreateWorldScreen
                || screen instanceof OptionsScreen
                || screen instanceof OptionsSubScreen
                || screen instanceof SmileyConfigScreen
                || screen instanceof ModListScreen
                || screen instanceof ConfirmScreen;
    }

    /**
     * Rebuilds the listener list with the new backdrop first and the original listeners after it
     * in their old order. Any ScreenBackdropWidget already in the list is removed and not put
     * back, so only the new one remains.
     */
    private static void installBackdropWidget(ScreenEvent.Init.Post event) {
        BackdropStyle style = backdropStyle(event.getScreen());
        if (style == null) return;

        List<GuiEventListener> originalListeners = new ArrayList<>(event.getListenersList());
        for (GuiEventListener listener : originalListeners) {
            event.removeListener(listener);
        }
        event.addListener(new ScreenBackdropWidget(event.getScreen(), style));
        for (GuiEventListener listener : originalListeners) {
            if (listener instanceof ScreenBackdropWidget) continue;
            event.addListener(listener);
        }
    }

    /**
     * Relabels the four main buttons by translation key or by English or Spanish text, then sorts
     * widgets into a centred column and a bottom utility row.
     */
    private static void configureTitleWidgets(ScreenEvent.Init.Post event) {
        List<AbstractWidget> leftColumn = new ArrayList<>();
        List<AbstractWidget> bottomUtilities = new ArrayList<>();

        for (GuiEventListener listener : event.getListenersList()) {
            if (!(listener instanceof AbstractWidget widget) || widget instanceof ScreenBackdropWidget) continue;

            String key = translationKey(widget.m_6035_());
            String text = widget.m_6035_().getString();
            if ("menu.singleplayer".equals(key) || "Singleplayer".equals(text) || "Un jugador".equals(text)) {
                widget.m_93666_(Component.m_237113_("Start Game"));
            } else if ("menu.multiplayer".equals(key) || "Multiplayer".equals(text) || "Multijugador".equals(text)) {
                widget.m_93666_(Component.m_237113_("Join a Lobby"));
            } else if ("menu.options".equals(key) || "Options".equals(text) || "Opciones".equals(text)) {
                widget.m_93666_(Component.m_237113_("Settings"));
            } else if ("menu.quit".equals(key) || "Quit Game".equals(text) || "Cerrar Minecraft".equals(text) || "Salir del juego".equals(text)) {
                widget.m_93666_(Component.m_237113_("Exit"));
            }

            // Widgets at most 24 by 24 go to the utility row; other widgets with m_5711_ of at
            // least 98 and a non-blank label go to the column. The rest stay where they are, but
            // their positions are still stored as bases.
            if (isCompactUtilityWidget(widget)) {
                bottomUtilities.add(widget);
            } else if (shouldMoveToLeftColumn(widget)) {
                leftColumn.add(widget);
            }
            // Every widget's current position is stored before moving, so the ones left in place
            // still have a base for applyTitleJitter.
            TITLE_WIDGET_POSITIONS.put(widget, new int[] {widget.m_252754_(), widget.m_252907_()});
        }

        // Sorting by m_252907_ then m_252754_ keeps the vanilla top-to-bottom, left-to-right order
        // in the new column.
        leftColumn.sort((a, b) -> {
            int yCompare = Integer.compare(a.m_252907_(), b.m_252907_());
            return yCompare != 0 ? yCompare : Integer.compare(a.m_252754_(), b.m_252754_());
        });
        bottomUtilities.sort((a, b) -> {
            int yCompare = Integer.compare(a.m_252907_(), b.m_252907_());
            return yCompare != 0 ? yCompare : Integer.compare(a.m_252754_(), b.m_252754_());
        });

        // Screen 427 wide: max(124, 363) = 363, min(154, 363) = 154, left = (427 - 154) / 2 = 136,
        // so the column is centred despite its list's name.
        int buttonWidth = Math.min(TITLE_BUTTON_WIDTH, Math.max(124, event.getScreen().f_96543_ - 64));
        int left = Math.max(TITLE_BUTTON_LEFT, (event.getScreen().f_96543_ - buttonWidth) / 2);
        // Four widgets with m_93694_ of 20: 3 * 6 + 80 = 98. On a screen 240 high, (240 - 98) / 2
        // + 44 = 115, raised to the 116 floor, so the column starts at 116 and then moves down by
        // 26 per button.
        int totalHeight = Math.max(0, leftColumn.size() - 1) * TITLE_BUTTON_GAP;
        for (AbstractWidget widget : leftColumn) {
            totalHeight += widget.m_93694_();
        }

        int y = Math.max(116, ((event.getScreen().f_96544_ - totalHeight) / 2) + 44);
        for (AbstractWidget widget : leftColumn) {
            // Each moved widget's stored base is replaced with its new spot, because jitter
            // offsets from the stored base.
            widget.m_93674_(buttonWidth);
            widget.m_252865_(left);
            widget.m_253211_(y);
            TITLE_WIDGET_POSITIONS.put(widget, new int[] {widget.m_252754_(), widget.m_252907_()});
            y += widget.m_93694_() + TITLE_BUTTON_GAP;
        }

        // Utility widgets sit side by side with 8 gaps: two widgets 20 wide give 48, starting at
        // (427 - 48) / 2 = 189.
        int utilityWidth = bottomUtilities.stream().mapToInt(AbstractWidget::m_5711_).sum()
                + Math.max(0, bottomUtilities.size() - 1) * 8;
        int utilityLeft = Math.max(0, (event.getScreen().f_96543_ - utilityWidth) / 2);
        // The row goes 4 below the column. In the example the column ends at 220, so 224, but it
        // is capped at 240 - 34 = 206.
        int utilityY = Math.min(event.getScreen().f_96544_ - 34, y + 4);
        for (AbstractWidget widget : bottomUtilities) {
            widget.m_252865_(utilityLeft);
            widget.m_253211_(utilityY);
            TITLE_WIDGET_POSITIONS.put(widget, new int[] {widget.m_252754_(), widget.m_252907_()});
            utilityLeft += widget.m_5711_() + 8;
        }
    }

    private static void cacheWidgetPositions(Screen screen) {
        for (GuiEventListener listener : screen.m_6702_()) {
            if (!(listener instanceof AbstractWidget widget) || widget instanceof ScreenBackdropWidget) continue;
            TITLE_WIDGET_POSITIONS.putIfAbsent(widget, new int[] {widget.m_252754_(), widget.m_252907_()});
        }
    }

    /**
     * Yields "" for literal or other component contents, so the text checks in
     * configureTitleWidgets act as the fallback.
     */
    private static String translationKey(Component component) {
        return component.m_214077_() instanceof TranslatableContents translatable ? translatable.m_237508_() : "";
    }

    private static boolean shouldMoveToLeftColumn(AbstractWidget widget) {
        return widget.m_5711_() >= 98 && !widget.m_6035_().getString().isBlank();
    }

    private static boolean isCompactUtilityWidget(AbstractWidget widget) {
        return widget.m_5711_() <= 24 && widget.m_93694_() <= 24;
    }

    private static boolean isStyledScreen(Screen screen) {
        return backdropStyle(screen) != null;
    }

    private static boolean showsSidebarHeader(Screen screen) {
        return screen instanceof TitleScreen
                || screen instanceof SelectWorldScreen
                || screen instanceof JoinMultiplayerScreen
                || screen instanceof CreateWorldScreen
                || screen instanceof OptionsScreen
                || screen instanceof OptionsSubScreen
                || screen instanceof SmileyConfigScreen
                || screen instanceof ModListScreen
                || screen instanceof ConfirmScreen;
    }

    /**
     * Null means unstyled, and every handler that calls isStyledScreen treats it that way. Title
     * is checked first, then the menu set, then loading screens.
     */
    private static BackdropStyle backdropStyle(Screen screen) {
        if (screen == null) return null;
        if (screen instanceof TitleScreen) return BackdropStyle.TITLE;
        if (screen instanceof SelectWorldScreen
                || screen instanceof JoinMultiplayerScreen
                || screen instanceof CreateWorldScreen
                || screen instanceof OptionsScreen
                || screen instanceof OptionsSubScreen
                || screen instanceof SmileyConfigScreen
                || screen instanceof ModListScreen
                || screen instanceof ConfirmScreen) {
            return BackdropStyle.FOREST;
        }
        if (isWorldLoadingScreen(screen)) {
            return BackdropStyle.LOADING;
        }
        return null;
    }

    /**
     * Beyond the three types, any screen whose runtime class name contains one of these substrings
     * counts, including screens from other mods, since getName returns the fully qualified name.
     */
    private static boolean isWorldLoadingScreen(Screen screen) {
        if (screen == null) return false;
        String className = screen.getClass().getName();
        return screen instanceof LevelLoadingScreen
                || screen instanceof ReceivingLevelScreen
                || screen instanceof ProgressScreen
                || className.contains("LevelLoading")
                || className.contains("ReceivingLevel")
                || className.contains("Progress")
                || className.contains("GenericDirt")
                || className.contains("GenericMessage");
    }

    /**
     * Title logo: scale = max(0.26, min(width - 64, 212) / 500). Width 427 gives 212 / 500 =
     * 0.424, drawn 212 wide at left 107 and top max(12, 240 / 7) = 34. Width 160 gives 96 / 500 =
     * 0.192, raised to 0.26.
     */
    private static void drawHeader(Screen screen, GuiGraphics graphics) {
        if (screen instanceof TitleScreen) {
            float scale = Math.max(0.26F, Math.min(screen.f_96543_ - 64, 212) / (float) TITLE_LOGO_WIDTH);
            int width = Math.round(TITLE_LOGO_WIDTH * scale);
            int left = (screen.f_96543_ - width) / 2;
            int top = Math.max(12, screen.f_96544_ / 7);
            drawScaledTexture(graphics, TITLE_LOGO, left, top, TITLE_LOGO_WIDTH, TITLE_LOGO_HEIGHT, scale);
            return;
        }

        int centerX = screen.f_96543_ / 2;
        int titleY = 24;
        // Other header screens get a centred section title at y 24, the fixed subtitle 14 below
        // it, and a rule 264 wide from y 56 to 58.
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, sectionTitle(screen), centerX, titleY, 0xF5F5F5);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, Component.m_237113_("7 DAYS TO LIVE"), centerX, titleY + 14, 0xD8D8D8);
        graphics.m_280509_(centerX - 132, titleY + 32, centerX + 132, titleY + 34, 0x74FFFFFF);
    }

    /**
     * Checks run in order, so a SmileyConfigScreen that was also an options screen would read "MOD
     * CONFIGURATION". ConfirmScreen falls through to "MAIN MENU".
     */
    private static String sectionTitle(Screen screen) {
        if (screen instanceof SelectWorldScreen) return "PLAY";
        if (screen instanceof JoinMultiplayerScreen) return "MULTIPLAYER";
        if (screen instanceof CreateWorldScreen) return "WORLD CREATION";
        if (screen instanceof SmileyConfigScreen) return "MOD CONFIGURATION";
        if (screen instanceof OptionsScreen || screen instanceof OptionsSubScreen) return "SETTINGS";
        if (screen instanceof ModListScreen) return "MODS";
        return "MAIN MENU";
    }

    private static void drawLoadingWraithCat(Screen screen, GuiGraphics graphics) {
        long now = System.currentTimeMillis();
        // During the back-off set by renderLoadingWraithCatModel, the shadows, the animation tick
        // and the model are all skipped.
        if (now < loadingPreviewRetryAt) {
            return;
        }
        // The size never drops below 220: on a 960 by 540 screen, 540 / 3 + 32 = 212 becomes 220.
        // The model sits below centre by half that plus 28, bobbing by up to 3 px with a period of
        // about 1131 ms.
        int cardSize = Math.max(220, Math.min(screen.f_96543_, screen.f_96544_) / 3 + 32);
        int left = screen.f_96543_ / 2;
        int top = screen.f_96544_ / 2 + (cardSize / 2) + 28 + (int) Math.round(Math.sin(now / 180.0D) * 3.0D);

        graphics.m_280509_(left - (cardSize / 2) - 34, top - 16, left + (cardSize / 2) + 34, top - 6, 0x38000000);
        graphics.m_280509_(left - (cardSize / 2) + 12, top - 10, left + (cardSize / 2) - 12, top - 4, 0x25000000);
        // The tick grows by 1.18 on each call, so the walk cycle keeps pace with the number of
        // frames drawn, not with wall time.
        LOADING_WRAITH_CAT_PREVIEW.advanceAnimation(1.18D);
        renderLoadingWraithCatModel(graphics, left, top, cardSize);
    }

    /**
     * Uses the larger of the two ratios so the texture fills both axes and the overflow is split
     * on both sides. At 427 by 240, a 640 by 369 texture gets scale 0.667, size 427 by 246 and top
     * -3.
     */
    private static void drawCoverTexture(GuiGraphics graphics, net.minecraft.resources.ResourceLocation texture, int screenWidth, int screenHeight, int textureWidth, int textureHeight) {
        float scale = Math.max(screenWidth / (float) textureWidth, screenHeight / (float) textureHeight);
        int scaledWidth = Math.round(textureWidth * scale);
        int scaledHeight = Math.round(textureHeight * scale);
        int left = (screenWidth - scaledWidth) / 2;
        int top = (screenHeight - scaledHeight) / 2;
        graphics.m_280509_(0, 0, screenWidth, screenHeight, 0xFF000000);
        drawScaledTexture(graphics, texture, left, top, textureWidth, textureHeight, scale);
    }

    private static void drawContainTexture(GuiGraphics graphics, net.minecraft.resources.ResourceLocation texture, int screenWidth, int screenHeight, int textureWidth, int textureHeight, float extraScale) {
        float scale = Math.min(screenWidth / (float) textureWidth, screenHeight / (float) textureHeight) * extraScale;
        int scaledWidth = Math.round(textureWidth * scale);
        int scaledHeight = Math.round(textureHeight * scale);
        int left = (screenWidth - scaledWidth) / 2;
        int top = (screenHeight - scaledHeight) / 2;
        graphics.m_280509_(0, 0, screenWidth, screenHeight, 0xFF000000);
        drawScaledTexture(graphics, texture, left, top, textureWidth, textureHeight, scale);
    }

    /**
     * The texture is drawn at its own size at the origin after translating and scaling, so on
     * screen it spans size times scale from (left, top). m_85836_ and m_85849_ bracket the change
     * so later drawing is not scaled.
     */
    private static void drawScaledTexture(GuiGraphics graphics, net.minecraft.resources.ResourceLocation texture, int left, int top, int textureWidth, int textureHeight, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(left, top, 0.0D);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
        graphics.m_280168_().m_85849_();
    }

    private static void drawSidebarOverlay(GuiGraphics graphics, int screenWidth, int screenHeight, boolean strongerDarkness) {
        int sidebarWidth = Math.min(PANEL_WIDTH, screenWidth);
        graphics.m_280024_(0, 0, screenWidth, screenHeight,
                strongerDarkness ? 0x12000000 : 0x32000000,
                0x78000000);
        graphics.m_280509_(0, 0, sidebarWidth, screenHeight, strongerDarkness ? 0x52020202 : 0x68040608);
        graphics.m_280509_(Math.min(sidebarWidth - 1, screenWidth - 1), 0, sidebarWidth, screenHeight, 0xA8FFFFFF);
        if (strongerDarkness) {
            graphics.m_280509_(28, 162, Math.min(sidebarWidth - 30, screenWidth - 24), 164, 0x5FFFFFFF);
        } else {
            graphics.m_280509_(28, 86, Math.min(sidebarWidth - 30, screenWidth - 24), 88, 0x62FFFFFF);
        }
    }

    /**
     * Draws nothing outside bursts. During a burst it stacks 11 wavy bands, 16 thin stripes and
     * one wide vertical glow, and each alpha is scaled by the intensity and placed in the top byte
     * of the colour.
     */
    private static void drawTitleGlitchOverlay(Screen screen, GuiGraphics graphics, long now) {
        float intensity = titleGlitchIntensity(now);
        if (intensity <= 0.01F) {
            return;
        }

        int width = screen.f_96543_;
        int height = screen.f_96544_;
        double phase = now / 61.0D;
        int bands = 11;
        for (int i = 0; i < bands; i++) {
            double wave = Math.sin(phase + (i * 1.21D));
            int bandHeight = 12 + ((i % 4) * 7);
            // Band i rests at (0.06 + 0.085 * i) of the height, so from 6% to 91% for i = 10, and
            // swings by up to 18 + 26 * intensity px. Band heights cycle through 12, 19, 26 and
            // 33.
            int y = (int) Math.round((height * (0.06D + (i * 0.085D))) + (wave * (18.0D + (intensity * 26.0D))));
            int alpha = Math.max(0, (int) Math.round((54.0D + Math.abs(Math.cos(phase * 1.15D + (i * 1.15D))) * 122.0D) * intensity));
            graphics.m_280509_(0, y, width, Math.min(height, y + bandHeight), (alpha << 24) | 0xD00000);
        }

        int stripeCount = 16;
        for (int i = 0; i < stripeCount; i++) {
            // Stripes rest 24 px apart from 18, swing by up to 12 + 18 * intensity, are 2 to 7 px
            // tall, and reach an alpha of (42 + 135) * intensity at i = 15.
            int stripeY = 18 + (i * 24) + (int) Math.round(Math.sin(phase * 1.12D + (i * 0.67D)) * (12.0D + (intensity * 18.0D)));
            int stripeHeight = 2 + (i % 6);
            int alpha = Math.max(0, (int) Math.round((42.0D + i * 9.0D) * intensity));
            graphics.m_280509_(0, stripeY, width, Math.min(height, stripeY + stripeHeight), (alpha << 24) | 0xFF2626);
        }

        // The half-width runs from 180 to 180 + 320 + 120 * intensity around a centre near 52% of
        // the width that sways by 120 px, and the fill is clamped to the screen edges.
        int spotlightWidth = 180 + (int) Math.round(Math.abs(Math.sin(phase * 1.35D)) * (320.0D + intensity * 120.0D));
        int spotlightCenter = (int) Math.round(width * 0.52D + Math.sin(phase * 0.85D) * 120.0D);
        int spotlightAlpha = Math.max(0, (int) Math.round(34.0D * intensity));
        graphics.m_280509_(Math.max(0, spotlightCenter - spotlightWidth), 0,
                Math.min(width, spotlightCenter + spotlightWidth), height,
                (spotlightAlpha << 24) | 0xFF1212);
    }

    /**
     * ModListScreen is in both this set and the soft-jitter set; the render handler re-centres it
     * before jittering from the refreshed bases.
     */
    private static boolean shouldNormalizeScreen(Screen screen) {
        return (screen instanceof OptionsScreen
                || screen instanceof OptionsSubScreen
                || screen instanceof ConfirmScreen
                || screen instanceof ModListScreen);
    }

    /**
     * Widgets whose y is within 6 px of a row's first widget join that row. Each row is re-centred
     * horizontally with 10 px gaps, and y is left alone. Two 150 px widgets on a screen 400 wide
     * start at (400 - 310) / 2 = 45. This runs every frame, and it also refreshes the stored
     * bases' x; a stored y is kept, so the jitter cannot move it.
     */
    private static void normalizeScreenLayout(Screen screen) {
        if (!shouldNormalizeScreen(screen)) return;

        List<AbstractWidget> widgets = new ArrayList<>();
        for (GuiEventListener listener : screen.m_6702_()) {
            if (!(listener instanceof AbstractWidget widget) || widget instanceof ScreenBackdropWidget) continue;
            widgets.add(widget);
        }

        widgets.sort((a, b) -> {
            int yCompare = Integer.compare(a.m_252907_(), b.m_252907_());
            return yCompare != 0 ? yCompare : Integer.compare(a.m_252754_(), b.m_252754_());
        });

        List<List<AbstractWidget>> rows = new ArrayList<>();
        for (AbstractWidget widget : widgets) {
            boolean placed = false;
            for (List<AbstractWidget> row : rows) {
                // Each widget is compared only with the first widget of each row, which the sort
                // makes the topmost. Widgets at 100, 104 and 108 form two rows: 104 joins 100, but
                // 108 is 8 away.
                if (Math.abs(row.get(0).m_252907_() - widget.m_252907_()) <= 6) {
                    row.add(widget);
                    placed = true;
                    break;
                }
            }
            if (!placed) {
                rows.add(new ArrayList<>(Collections.singletonList(widget)));
            }
        }

        for (List<AbstractWidget> row : rows) {
            row.sort((a, b) -> Integer.compare(a.m_252754_(), b.m_252754_()));
            int totalWidth = row.stream().mapToInt(AbstractWidget::m_5711_).sum();
            int gap = row.size() > 1 ? 10 : 0;
            totalWidth += gap * Math.max(0, row.size() - 1);
            int left = (screen.f_96543_ - totalWidth) / 2;
            for (AbstractWidget widget : row) {
                widget.m_252865_(left);
                int[] base = TITLE_WIDGET_POSITIONS.get(widget);
                TITLE_WIDGET_POSITIONS.put(widget, new int[] {widget.m_252754_(), base != null ? base[1] : widget.m_252907_()});
                left += widget.m_5711_() + gap;
            }
        }
    }

    /**
     * Moving off a widget sets the last hovered widget to null, so moving back onto the same
     * widget plays the sound again.
     */
    private static void handleHoverSound(Screen screen, double mouseX, double mouseY) {
        AbstractWidget hovered = findHoveredWidget(screen, mouseX, mouseY);
        if (hovered != null && (screen != lastHoverScreen || hovered != lastHoveredWidget)) {
            playUiSound(HOVER_SOUND_ID, 1.13F);
        }
        lastHoverScreen = screen;
        lastHoveredWidget = hovered;
    }

    private static boolean shouldSoftJitterButtons(Screen screen) {
        return screen instanceof SelectWorldScreen || screen instanceof JoinMultiplayerScreen || screen instanceof ModListScreen;
    }

    private static void applyTitleJitter(Screen screen, long now) {
        float intensity = titleGlitchIntensity(now);
        double seconds = now / 55.0D;
        int index = 0;
        for (GuiEventListener listener : screen.m_6702_()) {
            if (!(listener instanceof AbstractWidget widget) || widget instanceof ScreenBackdropWidget) continue;
            int[] base = TITLE_WIDGET_POSITIONS.computeIfAbsent(widget, key -> new int[] {widget.m_252754_(), widget.m_252907_()});
            if (intensity <= 0.01F) {
                widget.m_252865_(base[0]);
                widget.m_253211_(base[1]);
                widget.m_93650_(1.0F);
                index++;
                continue;
            }
            int offsetX = (int) Math.round(Math.sin(seconds + index * 0.75D) * (2.4D + intensity * 6.8D));
            int offsetY = (int) Math.round(Math.cos(seconds * 1.12D + index * 0.5D) * (1.8D + intensity * 4.2D));
            widget.m_252865_(base[0] + offsetX);
            widget.m_253211_(base[1] + offsetY);
            widget.m_93650_(1.0F);
            index++;
        }
    }

    private static void applySoftJitter(Screen screen, long now) {
        double seconds = now / 220.0D;
        int index = 0;
        for (GuiEventListener listener : screen.m_6702_()) {
            if (!(listener instanceof AbstractWidget widget) || widget instanceof ScreenBackdropWidget) continue;
            int[] base = TITLE_WIDGET_POSITIONS.computeIfAbsent(widget, key -> new int[] {widget.m_252754_(), widget.m_252907_()});
            int offsetX = (int) Math.round(Math.sin(seconds + index * 0.7D) * 0.85D);
            int offsetY = (int) Math.round(Math.cos(seconds * 0.82D + index * 0.45D) * 0.55D);
            widget.m_252865_(base[0] + offsetX);
            widget.m_253211_(base[1] + offsetY);
            widget.m_93650_(1.0F);
            index++;
        }
    }

    /**
     * Returns the first match in listener order. The backdrop can never match, because its m_5953_
     * always returns false and its f_93623_ is false.
     */
    private static AbstractWidget findHoveredWidget(Screen screen, double mouseX, double mouseY) {
        for (GuiEventListener listener : screen.m_6702_()) {
            if (listener instanceof AbstractWidget widget && widget.f_93624_ && widget.f_93623_ && widget.m_5953_(mouseX, mouseY)) {
                return widget;
            }
        }
        return null;
    }

    private static void playUiSound(net.minecraft.resources.ResourceLocation soundId, float pitch) {
        net.minecraft.sounds.SoundEvent sound = net.mcreator.smiley.init.SmileyExpansionContent.sound(soundId);
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound, pitch));
    }

    /**
     * Does nothing unless the current screen is in the music set or the tracked instance still
     * passes m_120403_. Otherwise the old instance is passed to m_120399_ and a new
     * MainMenuMusicSound starts, so the track restarts from the beginning.
     */
    private static void ensureMenuMusic() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (!shouldKeepMenuMusic(minecraft.f_91080_)) return;

        if (activeMenuMusic != null && minecraft.m_91106_().m_120403_(activeMenuMusic)) {
            return;
        }

        minecraft.m_91397_().m_120186_();
        if (activeMenuMusic != null) {
            minecraft.m_91106_().m_120399_(activeMenuMusic);
        }
        activeMenuMusic = new MainMenuMusicSound();
        minecraft.m_91106_().m_120367_(activeMenuMusic);
    }

    /**
     * Nulling the reference makes the next ensureMenuMusic start a new instance instead of
     * checking the old one.
     */
    private static void stopMenuMusic() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (activeMenuMusic != null) {
            minecraft.m_91106_().m_120399_(activeMenuMusic);
            activeMenuMusic = null;
        }
    }

    /**
     * Places the model at the given point, 160 units forward, and scales it by cardSize / 18 *
     * 3.35, about 40.9 for 220, with the y axis flipped. It is tilted by 4 and 10 degrees, then
     * shifted down 1.05 model units.
     */
    private static void renderLoadingWraithCatModel(GuiGraphics graphics, int centerX, int centerY, int cardSize) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        try {
            pose.m_85837_(centerX, centerY, 160.0D);
            float scale = (cardSize / 18.0F) * 3.35F;
            pose.m_85841_(scale, -scale, scale);
            pose.m_252781_(Axis.f_252529_.m_252977_(4.0F));
            pose.m_252781_(Axis.f_252436_.m_252977_(10.0F));
            pose.m_85837_(0.0D, -1.05D, -0.05D);

            RenderSystem.enableDepthTest();
            Lighting.m_166384_();

            MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
            RenderType renderType = LOADING_WRAITH_CAT_RENDERER.getRenderType(
                    LOADING_WRAITH_CAT_PREVIEW,
                    LOADING_WRAITH_CAT_RENDERER.getTextureLocation(LOADING_WRAITH_CAT_PREVIEW),
                    bufferSource,
                    0.0F
            );
            VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
            LOADING_WRAITH_CAT_RENDERER.render(
                    pose,
                    LOADING_WRAITH_CAT_PREVIEW,
                    bufferSource,
                    renderType,
                    vertexConsumer,
                    15728880
            );

            // Called before the pose is popped in finally, while this pose state is still active.
            bufferSource.m_109911_();
            // Success clears any back-off; an exception from anything in the try block sets a 1250
            // ms pause instead.
            loadingPreviewRetryAt = 0L;
        } catch (Exception ignored) {
            // Back off briefly before trying to render the preview again.
            loadingPreviewRetryAt = System.currentTimeMillis() + 1250L;
        } finally {
            // Runs whether or not rendering threw, so the m_85836_ made before the try always gets
            // its m_85849_.
            Lighting.m_84931_();
            pose.m_85849_();
        }
    }

    /**
     * phase = now % 7000. Above 1100 it returns 0; otherwise it returns sin squared of pi * phase
     * / 1100. Phase 550 gives 1, phase 275 gives 0.5, and both ends of the burst give 0, so the
     * burst fades in and out.
     */
    private static float titleGlitchIntensity(long now) {
        long phase = now % TITLE_GLITCH_INTERVAL_MS;
        if (phase > TITLE_GLITCH_BURST_MS) {
            return 0.0F;
        }
        float normalized = phase / (float) TITLE_GLITCH_BURST_MS;
        float envelope = (float) Math.sin(normalized * Math.PI);
        return Math.max(0.0F, envelope * envelope);
    }

    /**
     * Chosen by backdropStyle. TITLE uses the main texture with a light gradient, FOREST adds a
     * header band and a content panel, and LOADING has only a lighter gradient.
     */
    private enum BackdropStyle {
        TITLE,
        FOREST,
        LOADING
    }

    /**
     * Full-screen, sized to the screen when it is built. It returns false from both m_6375_ and
     * m_5953_ and writes no narration, so clicks and hover pass to the widgets listed after it.
     */
    private static final class ScreenBackdropWidget extends AbstractWidget {
        private final BackdropStyle style;

        private ScreenBackdropWidget(Screen screen, BackdropStyle style) {
            super(0, 0, screen.f_96543_, screen.f_96544_, Component.m_237119_());
            this.style = style;
            this.f_93623_ = false;
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX1, int mouseY1, float partialTick) {
            if (style == BackdropStyle.TITLE) {
                drawCoverTexture(graphics, MAIN_MENU_BACKGROUND, this.f_93618_, this.f_93619_, MAIN_MENU_BACKGROUND_WIDTH, MAIN_MENU_BACKGROUND_HEIGHT);
                graphics.m_280024_(0, 0, this.f_93618_, this.f_93619_, 0x24000000, 0x56000000);
                return;
            }

            drawCoverTexture(graphics, FOREST_BACKGROUND, this.f_93618_, this.f_93619_, FOREST_BACKGROUND_WIDTH, FOREST_BACKGROUND_HEIGHT);
            if (style == BackdropStyle.LOADING) {
                graphics.m_280024_(0, 0, this.f_93618_, this.f_93619_, 0x12000000, 0x52000000);
            } else {
                graphics.m_280024_(0, 0, this.f_93618_, this.f_93619_, 0x28000000, 0x9A000000);

                graphics.m_280509_(0, 0, this.f_93618_, 74, 0x8A040608);
                graphics.m_280509_(0, 74, this.f_93618_, 76, 0x72FFFFFF);

                // Screen 427 wide: the panel is min(363, 1010) = 363 wide at left 32, from y 92 to
                // the bottom minus 28, under a band 74 tall with a 2 px rule.
                int panelWidth = Math.min(this.f_93618_ - 64, 1010);
                int panelLeft = (this.f_93618_ - panelWidth) / 2;
                int panelTop = 92;
                int panelBottom = this.f_93619_ - 28;
                graphics.m_280509_(panelLeft, panelTop, panelLeft + panelWidth, panelBottom, 0x2E030608);
                graphics.m_280509_(panelLeft, panelTop, panelLeft + panelWidth, panelTop + 1, 0x36FFFFFF);
                graphics.m_280509_(panelLeft, panelBottom - 1, panelLeft + panelWidth, panelBottom, 0x26000000);
            }
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return false;
        }

        @Override
        public boolean m_5953_(double mouseX, double mouseY) {
            return false;
        }

        @Override
        protected void m_168797_(NarrationElementOutput output) {}
    }

    /**
     * Animation time comes from its own tick field, not from game time, and
     * shouldPlayAnimsWhileGamePaused returns true, so the preview animates on loading screens
     * whenever drawLoadingWraithCat advances it.
     */
    private static final class LoadingWraithCatPreview implements GeoAnimatable {
        private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");

        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
        private double tick;

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // A transition length of 0, with a predicate that always keeps the looping "walk"
            // animation.
            controllers.add(new AnimationController<>(this, "loading_walk", 0, this::movementPredicate));
        }

        private PlayState movementPredicate(AnimationState<LoadingWraithCatPreview> state) {
            return state.setAndContinue(WALK);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

        @Override
        public double getTick(Object object) {
            return this.tick;
        }

        @Override
        public boolean shouldPlayAnimsWhileGamePaused() {
            return true;
        }

        private void advanceAnimation(double delta) {
            // Each step is at least 0.05, so the tick never stalls or runs backwards.
            this.tick += Math.max(0.05D, delta);
        }
    }

    private static final class LoadingWraithCatPreviewModel extends GeoModel<LoadingWraithCatPreview> {
        private static final net.minecraft.resources.ResourceLocation MODEL = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "geo/wraith_cat.geo.json");
        private static final net.minecraft.resources.ResourceLocation ANIMATION = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "animations/wraith_cat.animation.json");
        private static final net.minecraft.resources.ResourceLocation TEXTURE = net.mcreator.smiley.util.SmileyResourceLocation.of("smiley", "textures/entities/wraith_cat_textures2.png");

        @Override
        public net.minecraft.resources.ResourceLocation getModelResource(LoadingWraithCatPreview animatable) {
            return MODEL;
        }

        @Override
        public net.minecraft.resources.ResourceLocation getTextureResource(LoadingWraithCatPreview animatable) {
            return TEXTURE;
        }

        @Override
        public net.minecraft.resources.ResourceLocation getAnimationResource(LoadingWraithCatPreview animatable) {
            return ANIMATION;
        }

        /**
         * Overridden without calling super, so the base implementation does not run for this
         * preview.
         */
        @Override
        public void applyMolangQueries(LoadingWraithCatPreview animatable, double animTime) {
        }
    }

    /**
     * Only the GeckoLib model is supplied here, at scale 1; the size on screen comes from the pose
     * transform in renderLoadingWraithCatModel.
     */
    private static final class LoadingWraithCatPreviewRenderer extends GeoObjectRenderer<LoadingWraithCatPreview> {
        private LoadingWraithCatPreviewRenderer() {
            super(new LoadingWraithCatPreviewModel());
            this.withScale(1.0F);
        }
    }
}
