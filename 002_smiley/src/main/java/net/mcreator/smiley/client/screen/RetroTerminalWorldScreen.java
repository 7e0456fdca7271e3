/*
 * Shows a retro computer screen in which the player types commands and drags cube tiles to list,
 * load, delete and create worlds. Every tick moves the screen through three phases: a 3000 ms
 * black PRELUDE, then ACTIVE, then a 1350 ms TRANSITION fade, after which the chosen PendingAction
 * is carried out. Output text goes through queueLine into a queue, and processQueuedText types it
 * into terminalBuffer one character at a time; the draw code reads that buffer. World creation is
 * a stage machine (MODE, DIFFICULTY, BONUS, WORLD_NAME, CONFIRM) driven by cube drops and typed
 * input. The world list is read off the client thread, and results are handed back through the
 * client's execute queue before any field is touched.
 */
package net.mcreator.smiley.client.screen;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.OptionalLong;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.lwjgl.glfw.GLFW;

import net.mcreator.smiley.client.sound.TerminalHumSound;
import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.moon.MoonMissionMode;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;

public class RetroTerminalWorldScreen extends Screen {
	/**
	 * Pixel size of the computer texture; every layout rectangle is scaled from these two numbers.
	 */
	private static final int COMPUTER_WIDTH = 1536;
	private static final int COMPUTER_HEIGHT = 1024;
	/**
	 * Length of the black PRELUDE, measured from openedAt, before the terminal switches on.
	 */
	private static final long INITIAL_BLACK_MS = 3000L;
	/**
	 * Length of the fade that runs before the pending action is carried out.
	 */
	private static final long EXIT_TRANSITION_MS = 1350L;
	/**
	 * Pause after a finished line before the next queued line starts typing.
	 */
	private static final long RESPONSE_DELAY_MS = 220L;
	/**
	 * Minimum time between two revealed characters of the active line.
	 */
	private static final long CHARACTER_INTERVAL_MS = 28L;
	private static final int TERMINAL_GREEN = 0x57FF86;
	private static final int TERMINAL_GREEN_SOFT = 0x9AF8B3;
	private static final int TERMINAL_RED = 0xFF6F6F;
	private static final int TERMINAL_AMBER = 0xD6FF8A;
	private static final int TERMINAL_DIM = 0x397D4B;
	/**
	 * Row height used for wrapped terminal rows, ledger rows, slot values and the slide offset.
	 */
	private static final int LINE_HEIGHT = 11;
	/**
	 * Longest command the input box accepts.
	 */
	private static final int MAX_INPUT_LENGTH = 64;

	private static final ResourceLocation COMPUTER_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/create_world_new.png");
	private static final ResourceLocation FOREST_MAP_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/the_forest_in_selection.png");
	private static final ResourceLocation MOON_MAP_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/the_moon_mission_in_selection.png");

	private final Screen parent;
	/**
	 * Finished lines, oldest first; addLine keeps at most 42 entries.
	 */
	private final List<TerminalLine> terminalBuffer = new ArrayList<>();
	/**
	 * Lines waiting to be typed out, taken from the front by processQueuedText.
	 */
	private final Deque<QueuedLine> queuedLines = new ArrayDeque<>();
	/**
	 * Draggable tiles, rebuilt from the current screen size in buildCubes.
	 */
	private final List<TerminalCube> cubes = new ArrayList<>();
	/**
	 * Known saves, sorted by refreshWorldList with the largest m_78366_ value first; findWorld,
	 * the ledger and computeFolderName all read it.
	 */
	private final List<LevelSummary> worldSummaries = new ArrayList<>();

	private EditBox inputBox;
	private TerminalHumSound humSound;
	/**
	 * Time the screen was built; the PRELUDE length is counted from it.
	 */
	private long openedAt;
	/**
	 * Earliest time the next queued line may start typing.
	 */
	private long responseReadyAt;
	/**
	 * Time the last character of the active line was revealed.
	 */
	private long lastCharacterAt;
	/**
	 * Upward pixel offset of the text block; set to LINE_HEIGHT by addLine and shrunk each tick so
	 * new rows slide into place.
	 */
	private float lineSlideOffset;
	/**
	 * Count of characters of activeLineText shown so far.
	 */
	private int revealIndex;
	private int activeLineColor = TERMINAL_GREEN;
	/**
	 * Line being typed, or null when no line is in progress.
	 */
	private String activeLineText;
	/**
	 * Trimmed name typed in the WORLD_NAME or BONUS stage, passed as the level name.
	 */
	private String pendingWorldDisplayName;
	/**
	 * Folder name derived from the display name, made unique against worldSummaries.
	 */
	private String pendingWorldFolderName;

	private Phase phase = Phase.PRELUDE;
	private CreationStage creationStage = CreationStage.NONE;
	private PendingAction pendingAction = PendingAction.NONE;
	private long transitionStartedAt;
	/**
	 * Grows by 0.055 per tick and drives the scanline and flicker alpha and the typing pitch.
	 */
	private double terminalNoiseTime;

	/**
	 * Cube under the mouse between press and release, or null.
	 */
	private TerminalCube draggingCube;
	private double dragOffsetX;
	private double dragOffsetY;
	/**
	 * The Boolean selections below use null for "not chosen yet"; the slot lists only non-null
	 * values, and world creation reads null as false.
	 */
	private GameType selectedGameType;
	private Difficulty selectedDifficulty;
	private Boolean selectedBonusChest;
	private Boolean selectedCheats;
	private Boolean selectedKeepInventory;
	private Boolean selectedMoonMap;
	/**
	 * Save the player is asked to confirm for LOAD_WORLD or DELETE_WORLD.
	 */
	private LevelSummary pendingLevelSummary;
	/**
	 * True while a scan is running; the ledger and printWorldList show a loading notice until it
	 * clears.
	 */
	private boolean loadingWorldList;

	public RetroTerminalWorldScreen(Screen parent) {
		super(Component.m_237113_("Terminal"));
		this.parent = parent;
		// The PRELUDE timer starts here, so the black phase is counted from construction.
		this.openedAt = Util.m_137550_();
	}

	@Override
	protected void m_7856_() {
		this.inputBox = new EditBox(this.f_96547_, 0, 0, 260, 16, Component.m_237119_());
		this.inputBox.m_94199_(MAX_INPUT_LENGTH);
		this.inputBox.m_94182_(false);
		this.inputBox.m_94202_(TERMINAL_GREEN);
		this.inputBox.m_94205_(TERMINAL_GREEN);
		this.inputBox.m_94151_(value -> {
		});
		this.m_142416_(this.inputBox);
		this.positionInputBox();
		this.m_264313_(this.inputBox);

		// Clearing first keeps repeated calls from adding a second set of cubes, and the new set
		// takes its positions from the current width and height.
		this.cubes.clear();
		this.buildCubes();
		// During PRELUDE the hum is started later, when the tick switches the phase to ACTIVE.
		if (this.phase == Phase.ACTIVE) {
			this.ensureHumSound();
		}
		// Each call starts a new asynchronous scan of the saves.
		this.refreshWorldList();
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// Reads the typed text before the superclass call and writes it back afterward, so a
		// half-typed command survives whatever that call does to the widgets.
		String currentValue = this.inputBox != null ? this.inputBox.m_94155_() : "";
		super.m_6574_(minecraft, width, height);
		if (this.inputBox != null) {
			this.inputBox.m_94144_(currentValue);
		}
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		// Advances even during PRELUDE and TRANSITION, so the flicker keeps moving.
		this.terminalNoiseTime += 0.055D;

		// Leaves PRELUDE once 3000 ms have passed since openedAt, then starts the hum, queues the
		// boot lines and places the input box; nothing else runs in this phase.
		if (this.phase == Phase.PRELUDE) {
			if (Util.m_137550_() - this.openedAt >= INITIAL_BLACK_MS) {
				this.phase = Phase.ACTIVE;
				this.ensureHumSound();
				this.queueBootSequence();
				this.positionInputBox();
			}
			return;
		}

		// The pending action runs on the first tick at or after 1350 ms; no typing or slide update
		// happens during the fade.
		if (this.phase == Phase.TRANSITION) {
			if (Util.m_137550_() - this.transitionStartedAt >= EXIT_TRANSITION_MS) {
				this.completePendingAction();
			}
			return;
		}

		if (this.inputBox != null) {
			this.inputBox.m_94120_();
		}
		// Values at or below 0.02 are snapped to exactly zero so the slide ends instead of
		// approaching zero forever.
		if (this.lineSlideOffset > 0.02F) {
			this.lineSlideOffset = Mth.m_14179_(0.28F, this.lineSlideOffset, 0.0F);
		} else {
			this.lineSlideOffset = 0.0F;
		}
		this.processQueuedText();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The whole screen is filled black first; during PRELUDE this fill is all that is drawn.
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
		if (this.phase == Phase.PRELUDE) {
			return;
		}

		// Elapsed fade time over EXIT_TRANSITION_MS. At 675 ms this gives 0.5, so the computer
		// scale is 0.95, the cassette fade is 0.5 and the final black overlay alpha is 127.
		float transitionProgress = this.phase == Phase.TRANSITION
				? Mth.m_14036_((Util.m_137550_() - this.transitionStartedAt) / (float) EXIT_TRANSITION_MS, 0.0F, 1.0F)
				: 0.0F;
		float cassetteFade = this.phase == Phase.TRANSITION ? (1.0F - transitionProgress) : 1.0F;
		// The computer grows from 0.90 to 1.00 of the contain size during the fade; hit tests
		// always use the 0.90 layout.
		float scale = 0.90F + transitionProgress * 0.10F;
		Rect computerRect = this.computeContainRect(this.f_96543_, this.f_96544_, COMPUTER_WIDTH, COMPUTER_HEIGHT, scale);

		this.drawComputer(graphics, computerRect);

		Rect terminalRect = this.terminalRect(computerRect);
		Rect slotRect = this.cassetteSlotRect(computerRect);
		this.drawTerminalOverlay(graphics, terminalRect);
		this.drawTerminalText(graphics, terminalRect);
		this.drawWorldLedger(graphics, terminalRect);
		this.drawPromptLabel(graphics, terminalRect);
		this.drawSelectionSlot(graphics, slotRect, cassetteFade);
		this.drawCubes(graphics, mouseX, mouseY, cassetteFade);

		// The superclass draw runs only while ACTIVE, which keeps the input box hidden during the
		// fade.
		if (this.phase == Phase.ACTIVE && this.inputBox != null && !this.isMapSelectionActive()) {
			super.m_88315_(graphics, mouseX, mouseY, partialTick);
		}
		if (this.isMapSelectionActive()) {
			this.drawMapSelectionOverlay(graphics, mouseX, mouseY);
		}

		// Alpha rises with progress, so the screen ends fully black when the action runs.
		if (this.phase == Phase.TRANSITION) {
			int alpha = (int) Mth.m_14036_(transitionProgress * 255.0F, 0.0F, 255.0F);
			graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, (alpha << 24));
		}
	}

	@Override
	public boolean m_5534_(char codePoint, int modifiers) {
		// Typed characters are dropped unless the terminal is ACTIVE and no map is being chosen.
		if (this.phase == Phase.ACTIVE && this.inputBox != null && !this.isMapSelectionActive()) {
			return this.inputBox.m_5534_(codePoint, modifiers) || super.m_5534_(codePoint, modifiers);
		}
		return false;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Escape starts the exit fade in every phase; pressed again during a fade, it restarts the
		// timer and replaces the pending action with EXIT.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			this.beginExit();
			return true;
		}

		if (this.phase == Phase.ACTIVE && this.inputBox != null && !this.isMapSelectionActive()) {
			// Either Enter key submits the trimmed text instead of passing the key to the input
			// box.
			if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
				this.handleSubmittedInput(this.inputBox.m_94155_().trim());
				return true;
			}
			return this.inputBox.m_7933_(keyCode, scanCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (this.phase == Phase.ACTIVE && button == 0 && this.isMapSelectionActive()) {
			return this.handleMapSelectionClick(mouseX, mouseY) || super.m_6375_(mouseX, mouseY, button);
		}
		// A press on an accepted cube starts a drag; the stored offset keeps the cube in the same
		// place under the pointer while it moves.
		if (this.phase == Phase.ACTIVE && button == 0) {
			TerminalCube cube = this.findDraggableCube(mouseX, mouseY);
			if (cube != null) {
				this.draggingCube = cube;
				this.dragOffsetX = mouseX - cube.x;
				this.dragOffsetY = mouseY - cube.y;
				return true;
			}
		}

		if (this.inputBox != null) {
			this.inputBox.m_6375_(mouseX, mouseY, button);
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// The cube's top-left corner follows the pointer minus the grab offset, rounded to whole
		// pixels.
		if (this.phase == Phase.ACTIVE && button == 0 && this.draggingCube != null) {
			this.draggingCube.x = (int) Math.round(mouseX - this.dragOffsetX);
			this.draggingCube.y = (int) Math.round(mouseY - this.dragOffsetY);
			return true;
		}
		return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		// The field is cleared before handleCubeRelease so the cube is no longer drawn as dragged
		// once it snaps back.
		if (this.phase == Phase.ACTIVE && button == 0 && this.draggingCube != null) {
			TerminalCube cube = this.draggingCube;
			this.draggingCube = null;
			this.handleCubeRelease(cube);
			return true;
		}
		return super.m_6348_(mouseX, mouseY, button);
	}

	@Override
	public void m_7379_() {
		this.beginExit();
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public void m_7861_() {
		// Stops the hum when the screen is taken down, whatever the phase.
		super.m_7861_();
		this.stopHumSound();
	}

	/**
	 * True during ACTIVE and TRANSITION, the phases in which the hum belongs to this screen.
	 */
	public boolean shouldKeepTerminalHum() {
		return this.phase == Phase.ACTIVE || this.phase == Phase.TRANSITION;
	}

	private void drawComputer(GuiGraphics graphics, Rect rect) {
		// Translates to the rectangle and scales by rect size over texture size, so the full
		// 1536x1024 texture fills the rectangle; the pose is pushed and popped around it.
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_85837_(rect.x, rect.y, 0.0D);
		graphics.m_280168_().m_85841_(rect.width / (float) COMPUTER_WIDTH, rect.height / (float) COMPUTER_HEIGHT, 1.0F);
		graphics.m_280163_(COMPUTER_TEXTURE, 0, 0, 0.0F, 0.0F, COMPUTER_WIDTH, COMPUTER_HEIGHT, COMPUTER_WIDTH, COMPUTER_HEIGHT);
		graphics.m_280168_().m_85849_();
	}

	private void drawTerminalOverlay(GuiGraphics graphics, Rect terminalRect) {
		// A dark translucent base under the text, then scanlines, then a flicker wash and two edge
		// lines.
		graphics.m_280509_(terminalRect.x, terminalRect.y, terminalRect.x + terminalRect.width, terminalRect.y + terminalRect.height, 0xC1000000);

		// One 1-pixel line every 3 rows; the alpha swings between 20 and 36 as the sine of the
		// noise time changes.
		int scanlineAlpha = 20 + (int) (Math.abs(Math.sin(this.terminalNoiseTime * 0.60D)) * 16.0D);
		for (int y = terminalRect.y; y < terminalRect.y + terminalRect.height; y += 3) {
			graphics.m_280509_(terminalRect.x, y, terminalRect.x + terminalRect.width, y + 1, (scanlineAlpha << 24) | 0x00002F10);
		}

		// Alpha between 18 and 40, on a different frequency from the scanlines so the two do not
		// pulse together.
		int flickerAlpha = 18 + (int) (Math.abs(Math.sin(this.terminalNoiseTime * 0.92D)) * 22.0D);
		graphics.m_280509_(terminalRect.x, terminalRect.y, terminalRect.x + terminalRect.width, terminalRect.y + terminalRect.height,
				(flickerAlpha << 24) | 0x00001B06);

		// A light line at the top edge and a darker line at the bottom edge of the terminal.
		graphics.m_280509_(terminalRect.x, terminalRect.y, terminalRect.x + terminalRect.width, terminalRect.y + 1, 0x40A8FFB7);
		graphics.m_280509_(terminalRect.x, terminalRect.y + terminalRect.height - 1, terminalRect.x + terminalRect.width,
				terminalRect.y + terminalRect.height, 0x401B6E2E);
	}

	private void drawTerminalText(GuiGraphics graphics, Rect terminalRect) {
		Font font = this.f_96547_;
		int textX = terminalRect.x + 14;
		// The slide offset lifts the block by up to one row and shrinks to zero, which animates
		// each new line moving up.
		int textY = terminalRect.y + 14 - Math.round(this.lineSlideOffset);
		int textWidth = terminalRect.width - 28;
		int availableHeight = terminalRect.height - 58;
		// At least 6 rows are shown. For a 225-pixel terminal, (225 - 58) / 11 = 15. The start
		// index is chosen so the shown entries fill at most that many wrapped rows.
		int visibleLines = Math.max(6, availableHeight / LINE_HEIGHT);

		List<TerminalLine> lines = new ArrayList<>(this.terminalBuffer);
		// The partly typed line is added as a temporary last entry so it wraps and scrolls like a
		// finished one.
		if (this.activeLineText != null && this.revealIndex > 0) {
			lines.add(new TerminalLine(this.activeLineText.substring(0, Math.min(this.revealIndex, this.activeLineText.length())), this.activeLineColor));
		}

		int start = lines.size();
		int rows = 0;
		while (start > 0) {
			int entryRows = this.wrapTerminalText(font, lines.get(start - 1).text, textWidth).size();
			// The newest entry is always taken, even when it alone wraps to more rows than fit,
			// because the limit only applies once rows is above zero.
			if (rows > 0 && rows + entryRows > visibleLines) {
				break;
			}
			rows += entryRows;
			start--;
		}
		int rowY = textY;
		graphics.m_280588_(terminalRect.x + 10, terminalRect.y + 10, terminalRect.x + terminalRect.width - 10, terminalRect.y + availableHeight + 20);
		for (int i = start; i < lines.size(); i++) {
			TerminalLine line = lines.get(i);
			this.drawTerminalLine(graphics, font, line.text, textX, rowY, line.color, textWidth);
			// The same wrapping is applied here so each entry advances by exactly the rows it
			// drew.
			rowY += this.wrapTerminalText(font, line.text, textWidth).size() * LINE_HEIGHT;
		}
		graphics.m_280618_();
	}

	private void drawWorldLedger(GuiGraphics graphics, Rect terminalRect) {
		Font font = this.f_96547_;
		// Panel sits 184 pixels left of the terminal's right edge and is 170 wide, leaving 14
		// pixels of margin.
		int panelX = terminalRect.x + terminalRect.width - 184;
		int panelY = terminalRect.y + 12;
		int panelW = 170;
		int panelH = 92;
		graphics.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0x74100608);
		graphics.m_280509_(panelX, panelY, panelX + panelW, panelY + 1, 0x60A8FFB7);
		graphics.m_280056_(font, this.localized("STORED WORLDS", "MUNDOS GUARDADOS"), panelX + 10, panelY + 8, TERMINAL_AMBER, false);

		// While a scan runs, the loading notice replaces the whole list.
		if (this.loadingWorldList) {
			graphics.m_280056_(font, this.localized("SCANNING...", "ESCANEANDO..."), panelX + 10, panelY + 24, TERMINAL_GREEN_SOFT, false);
			return;
		}
		if (this.worldSummaries.isEmpty()) {
			graphics.m_280056_(font, this.localized("NO WORLDS FOUND", "SIN MUNDOS"), panelX + 10, panelY + 24, TERMINAL_DIM, false);
			return;
		}

		int y = panelY + 24;
		// At most five saves are listed, in worldSummaries order; each name is cut to 19
		// characters, so "Survival Adventures Two" shows 18 characters and an ellipsis.
		for (int i = 0; i < Math.min(5, this.worldSummaries.size()); i++) {
			LevelSummary summary = this.worldSummaries.get(i);
			graphics.m_280056_(font, this.truncate(summary.m_78361_(), 19), panelX + 10, y, TERMINAL_GREEN_SOFT, false);
			y += LINE_HEIGHT;
		}
	}

	private void drawPromptLabel(GuiGraphics graphics, Rect terminalRect) {
		String prompt = this.currentPrompt();
		int y = terminalRect.y + terminalRect.height - 24;
		graphics.m_280056_(this.f_96547_, prompt, terminalRect.x + 14, y, TERMINAL_GREEN, false);
		if (this.phase == Phase.ACTIVE && this.inputBox != null) {
			// Changes every 350 ms, so the cursor shows for 350 ms and hides for 350 ms.
			long blink = (Util.m_137550_() / 350L) % 2L;
			String cursor = blink == 0L ? "_" : " ";
			// Placed one pixel after the width of the typed text, measured from the input box's x
			// position.
			int cursorX = this.inputBox.m_252754_() + this.f_96547_.m_92895_(this.inputBox.m_94155_()) + 1;
			graphics.m_280056_(this.f_96547_, cursor, cursorX, y, TERMINAL_GREEN, false);
		}
	}

	private void drawSelectionSlot(GuiGraphics graphics, Rect slotRect, float fade) {
		// Nothing is drawn once the fade is nearly complete.
		if (fade <= 0.02F) {
			return;
		}
		// A darker fill marks the stages that take cubes (MODE, DIFFICULTY, BONUS); the others use
		// the lighter fill.
		int fill = this.creationStage == CreationStage.NONE || this.creationStage == CreationStage.WORLD_NAME
				|| this.creationStage == CreationStage.CONFIRM ? 0x48000000 : 0x68000604;
		graphics.m_280509_(slotRect.x, slotRect.y, slotRect.x + slotRect.width, slotRect.y + slotRect.height, this.applyAlpha(fill, fade));
		graphics.m_280509_(slotRect.x, slotRect.y, slotRect.x + slotRect.width, slotRect.y + 1, this.applyAlpha(0x70A8FFB7, fade));
		graphics.m_280509_(slotRect.x, slotRect.y + slotRect.height - 1, slotRect.x + slotRect.width,
				slotRect.y + slotRect.height, this.applyAlpha(0x70A8FFB7, fade));
		graphics.m_280509_(slotRect.x, slotRect.y, slotRect.x + 1, slotRect.y + slotRect.height, this.applyAlpha(0x60A8FFB7, fade));
		graphics.m_280509_(slotRect.x + slotRect.width - 1, slotRect.y, slotRect.x + slotRect.width, slotRect.y + slotRect.height,
				this.applyAlpha(0x60A8FFB7, fade));

		// The label shows what the current stage expects.
		String label = this.isMapSelectionActive() ? this.localized("SELECT MAP", "ELIGE MAPA") : switch (this.creationStage) {
			case MODE -> this.localized("INSERT MODE", "INSERTA MODO");
			case DIFFICULTY -> this.localized("INSERT DIFFICULTY", "INSERTA DIFICULTAD");
			case BONUS -> this.localized("BONUS OPTIONAL", "BONUS OPCIONAL");
			case WORLD_NAME -> this.localized("ENTER NAME BELOW", "ESCRIBE EL NOMBRE");
			case CONFIRM -> this.localized("TYPE START", "ESCRIBE EMPEZAR");
			default -> this.localized("CASSETTE SLOT", "RANURA");
		};
		graphics.m_280137_(this.f_96547_, label, slotRect.x + slotRect.width / 2, slotRect.y + 6, this.applyAlpha(TERMINAL_AMBER, fade));

		// Chosen values are stacked one LINE_HEIGHT apart starting 18 pixels below the slot top,
		// and unset values take no row, so later values move up.
		int valueY = slotRect.y + 18;
		if (this.selectedMoonMap != null) {
			graphics.m_280137_(this.f_96547_, this.selectedMapName(), slotRect.x + slotRect.width / 2, valueY, this.applyAlpha(TERMINAL_GREEN_SOFT, fade));
			valueY += LINE_HEIGHT;
		}
		if (this.selectedGameType != null) {
			graphics.m_280137_(this.f_96547_, this.localizedGameMode(this.selectedGameType), slotRect.x + slotRect.width / 2,
					valueY, this.applyAlpha(TERMINAL_GREEN_SOFT, fade));
			valueY += LINE_HEIGHT;
		}
		if (this.selectedDifficulty != null) {
			graphics.m_280137_(this.f_96547_, this.localizedDifficulty(this.selectedDifficulty), slotRect.x + slotRect.width / 2,
					valueY, this.applyAlpha(TERMINAL_GREEN_SOFT, fade));
			valueY += LINE_HEIGHT;
		}
		if (this.selectedBonusChest != null) {
			graphics.m_280137_(this.f_96547_, this.localized("BONUS: ", "BONUS: ") + this.localizedYesNo(this.selectedBonusChest),
					slotRect.x + slotRect.width / 2, valueY, this.applyAlpha(TERMINAL_GREEN_SOFT, fade));
			valueY += LINE_HEIGHT;
		}
		if (this.selectedCheats != null) {
			graphics.m_280137_(this.f_96547_, this.localized("CHEATS: ", "TRUCOS: ") + this.localizedYesNo(this.selectedCheats),
					slotRect.x + slotRect.width / 2, valueY, this.applyAlpha(TERMINAL_GREEN_SOFT, fade));
			valueY += LINE_HEIGHT;
		}
		if (this.selectedKeepInventory != null) {
			graphics.m_280137_(this.f_96547_, this.localized("KEEP INV: ", "KEEP INV: ") + this.localizedYesNo(this.selectedKeepInventory),
					slotRect.x + slotRect.width / 2, valueY, this.applyAlpha(TERMINAL_GREEN_SOFT, fade));
		}
	}

	private void drawCubes(GuiGraphics graphics, int mouseX, int mouseY, float fade) {
		// Cubes are hidden outside a creation flow and when the fade is nearly complete.
		if (fade <= 0.02F || this.creationStage == CreationStage.NONE || this.isMapSelectionActive()) {
			return;
		}

		for (TerminalCube cube : this.cubes) {
			// Cubes that fit the current stage get a brighter fill, border and label; the rest are
			// drawn dim.
			boolean active = cube.accepts(this.creationStage);
			int fill = active ? 0x84000802 : 0x44040404;
			int border = active ? 0x8CFFB24A : 0x52A8FFB7;
			// The cube being dragged overrides both colours with a red border.
			if (cube == this.draggingCube) {
				fill = 0xB0001006;
				border = 0xFFFF6666;
			}
			graphics.m_280509_(cube.x, cube.y, cube.x + cube.width, cube.y + cube.height, this.applyAlpha(fill, fade));
			graphics.m_280509_(cube.x, cube.y, cube.x + cube.width, cube.y + 1, this.applyAlpha(border, fade));
			graphics.m_280509_(cube.x, cube.y + cube.height - 1, cube.x + cube.width, cube.y + cube.height, this.applyAlpha(border, fade));
			graphics.m_280509_(cube.x, cube.y, cube.x + 1, cube.y + cube.height, this.applyAlpha(border, fade));
			graphics.m_280509_(cube.x + cube.width - 1, cube.y, cube.x + cube.width, cube.y + cube.height, this.applyAlpha(border, fade));
			int color = active ? TERMINAL_GREEN : TERMINAL_DIM;
			graphics.m_280137_(this.f_96547_, cube.label, cube.x + cube.width / 2, cube.y + 11, this.applyAlpha(color, fade));
		}
	}

	/**
	 * Draws each wrapped part on its own row LINE_HEIGHT below the last.
	 */
	private void drawTerminalLine(GuiGraphics graphics, Font font, String text, int x, int y, int color, int maxWidth) {
		List<String> wrapped = this.wrapTerminalText(font, text, maxWidth);
		int lineY = y;
		for (String part : wrapped) {
			graphics.m_280056_(font, part, x, lineY, color, false);
			lineY += LINE_HEIGHT;
		}
	}

	private void handleSubmittedInput(String rawInput) {
		// Input is accepted only while ACTIVE; blank input is ignored without an echo.
		if (this.phase != Phase.ACTIVE) {
			return;
		}
		if (rawInput.isBlank()) {
			return;
		}
		// The echo goes straight into the buffer instead of the queue, so it appears at once,
		// ahead of any reply still waiting.
		this.addLine("> " + rawInput, TERMINAL_GREEN_SOFT);
		// Clearing the box lets the next command be typed straight away.
		this.inputBox.m_94144_("");

		// Stage checks run before the pending-action and command checks. While a creation stage is
		// open, typed words such as "help" or "exit" are never parsed as commands. In BONUS or
		// WORLD_NAME they become the world name, and in CONFIRM anything but START is rejected. A
		// cancel word ends the flow in any stage.
		if (this.creationStage != CreationStage.NONE && this.isCancelCommand(rawInput)) {
			this.resetCreationFlow();
			this.playTerminalError();
			this.queueLine(this.localized("WORLD CREATION CANCELLED.", "CREACION CANCELADA."), TERMINAL_RED);
			return;
		}
		if (this.creationStage == CreationStage.BONUS || this.creationStage == CreationStage.WORLD_NAME) {
			this.handleWorldNameEntry(rawInput);
			return;
		}

		if (this.creationStage == CreationStage.CONFIRM) {
			this.handleCreationConfirmation(rawInput);
			return;
		}

		// A load or delete question takes the next reply only when no creation stage is open.
		if (this.pendingAction == PendingAction.LOAD_WORLD || this.pendingAction == PendingAction.DELETE_WORLD) {
			this.handlePendingLevelConfirmation(rawInput);
			return;
		}

		// Commands compare in lower case with runs of whitespace reduced to one space, so "  New
		// World " matches "new world".
		String normalized = this.normalizeCommand(rawInput);
		if (this.matchesAny(normalized, "help", "ayuda")) {
			this.printHelp();
			return;
		}
		if (this.matchesAny(normalized, "new world", "nuevo mundo")) {
			this.beginWorldCreationFlow();
			return;
		}
		// The prefix test uses the normalized text, but the name is cut from the raw input so its
		// letter case is kept.
		if (normalized.startsWith("load world ") || normalized.startsWith("cargar mundo ")) {
			// Drop the two command words and keep the rest as the world name
			String worldName = rawInput.substring(rawInput.indexOf(' ') + 1).trim();
			// For "load world My World" the first cut gives "world My World" and this cut gives
			// "My World".
			worldName = worldName.substring(worldName.indexOf(' ') + 1).trim();
			this.queueLoadWorld(worldName);
			return;
		}
		// Three prefixes reach delete: one English and two Spanish.
		if (normalized.startsWith("delete world ") || normalized.startsWith("borrar mundo ") || normalized.startsWith("eliminar mundo ")) {
			String worldName = rawInput.substring(rawInput.indexOf(' ') + 1).trim();
			worldName = worldName.substring(worldName.indexOf(' ') + 1).trim();
			this.queueDeleteWorld(worldName);
			return;
		}
		if (this.matchesAny(normalized, "worlds", "list", "mundos", "lista")) {
			this.printWorldList();
			return;
		}
		if (this.matchesAny(normalized, "exit", "salir")) {
			this.beginExit();
			return;
		}

		// Any text that matches no command plays the error sound and queues the hint.
		this.playTerminalError();
		this.queueLine(this.localized("UNKNOWN COMMAND. TYPE 'HELP'", "COMANDO DESCONOCIDO. ESCRIBE 'AYUDA'"), TERMINAL_RED);
	}

	/**
	 * Reached in both BONUS and WORLD_NAME, so typing a name during BONUS skips the remaining
	 * option cubes.
	 */
	private void handleWorldNameEntry(String value) {
		this.pendingWorldDisplayName = value.trim();
		if (this.pendingWorldDisplayName.isBlank()) {
			this.playTerminalError();
			this.queueLine(this.localized("WORLD NAME REQUIRED", "FALTA NOMBRE DEL MUNDO"), TERMINAL_RED);
			return;
		}

		// The folder name is made unique against the list as it stands now, before START is typed.
		this.pendingWorldFolderName = this.computeFolderName(this.pendingWorldDisplayName);
		// Option cubes still apply in CONFIRM, so settings can change after the name is locked.
		this.creationStage = CreationStage.CONFIRM;
		this.queueLine(this.localized("WORLD NAME LOCKED: ", "NOMBRE ACEPTADO: ") + this.pendingWorldDisplayName, TERMINAL_GREEN);
		// Options never set are fixed to false here, so the slot lists all three from now on.
		if (this.selectedBonusChest == null) {
			this.selectedBonusChest = false;
		}
		if (this.selectedCheats == null) {
			this.selectedCheats = false;
		}
		if (this.selectedKeepInventory == null) {
			this.selectedKeepInventory = false;
		}
		this.queueLine(this.localized("TYPE START TO CREATE.", "ESCRIBE EMPEZAR PARA CREAR."), TERMINAL_AMBER);
	}

	private void handleCreationConfirmation(String value) {
		// Only "start" or "empezar" proceed; anything else keeps the flow in CONFIRM and repeats
		// the hint.
		if (this.isStartCommand(value)) {
			this.playDoneSound();
			this.beginTransition(PendingAction.CREATE_WORLD);
			return;
		}

		this.playTerminalError();
		this.queueLine(this.localized("TYPE START TO CREATE.", "ESCRIBE EMPEZAR PARA CREAR."), TERMINAL_RED);
	}

	private void handlePendingLevelConfirmation(String value) {
		// With no save stored, the pending question is dropped without a reply.
		if (this.pendingLevelSummary == null) {
			this.pendingAction = PendingAction.NONE;
			return;
		}

		// For load the save stays in pendingLevelSummary so completePendingAction can open it
		// after the fade; for delete the work starts at once with no fade.
		if (this.isAffirmative(value)) {
			if (this.pendingAction == PendingAction.LOAD_WORLD) {
				this.playDoneSound();
				this.beginTransition(PendingAction.LOAD_WORLD);
			} else if (this.pendingAction == PendingAction.DELETE_WORLD) {
				this.performDeleteWorld(this.pendingLevelSummary);
			}
			return;
		}

		// A "no" clears both pending fields and names the save in the cancel message.
		if (this.isNegative(value)) {
			LevelSummary summary = this.pendingLevelSummary;
			this.pendingLevelSummary = null;
			PendingAction previous = this.pendingAction;
			this.pendingAction = PendingAction.NONE;
			this.playTerminalError();
			this.queueLine((previous == PendingAction.LOAD_WORLD
					? this.localized("LOAD CANCELLED: ", "CARGA CANCELADA: ")
					: this.localized("DELETE CANCELLED: ", "BORRADO CANCELADO: ")) + summary.m_78361_(), TERMINAL_RED);
			return;
		}

		// Replies other than yes or no keep the question open and ask again.
		this.playTerminalError();
		this.queueLine(this.localized("ANSWER WITH Y OR N", "RESPONDE CON S O N"), TERMINAL_RED);
	}

	private void beginWorldCreationFlow() {
		// The reset also clears a waiting load or delete question and snaps every cube home.
		this.resetCreationFlow();
		this.creationStage = CreationStage.MODE;
		// The map choice starts as FALSE and MoonMissionMode is told the same, before the first
		// cube is placed.
		this.selectedMoonMap = Boolean.FALSE;
		MoonMissionMode.selectMoonOnClient(false);
		this.queueLine(this.localized("TERMINAL CREATION FLOW INITIALIZED.", "FLUJO DE CREACION INICIALIZADO."), TERMINAL_GREEN);
		this.queueLine(this.localized("DRAG A GAME MODE CUBE INTO THE SLOT.", "ARRASTRA UN CUBO DE MODO A LA RANURA."), TERMINAL_AMBER);
	}

	private void queueLoadWorld(String worldName) {
		// Lookup compares against both the display name and the folder name; a miss prints the
		// full list so the player can retry.
		LevelSummary summary = this.findWorld(worldName);
		if (summary == null) {
			this.playTerminalError();
			this.queueLine(this.localized("WORLD NOT FOUND: ", "MUNDO NO ENCONTRADO: ") + worldName, TERMINAL_RED);
			this.printWorldList();
			return;
		}

		// Stores the save and waits for a Y/N reply through handlePendingLevelConfirmation.
		this.pendingLevelSummary = summary;
		this.pendingAction = PendingAction.LOAD_WORLD;
		this.queueLine(this.localized("LOAD WORLD '", "CARGAR MUNDO '") + summary.m_78361_() + "'? (Y/N)", TERMINAL_AMBER);
	}

	private void queueDeleteWorld(String worldName) {
		LevelSummary summary = this.findWorld(worldName);
		if (summary == null) {
			this.playTerminalError();
			this.queueLine(this.localized("WORLD NOT FOUND: ", "MUNDO NO ENCONTRADO: ") + worldName, TERMINAL_RED);
			this.printWorldList();
			return;
		}

		this.pendingLevelSummary = summary;
		this.pendingAction = PendingAction.DELETE_WORLD;
		this.queueLine(this.localized("DELETE WORLD '", "BORRAR MUNDO '") + summary.m_78361_() + "'? (Y/N)", TERMINAL_AMBER);
	}

	private void performDeleteWorld(LevelSummary summary) {
		// Pending state is cleared before the deletion starts, so the next typed line is parsed as
		// a command again.
		this.pendingAction = PendingAction.NONE;
		this.pendingLevelSummary = null;
		this.queueLine(this.localized("ERASING WORLD FILES...", "BORRANDO ARCHIVOS DEL MUNDO..."), TERMINAL_RED);

		// The deletion runs off the client thread, opening storage access for the save's folder
		// name and closing it through try-with-resources.
		CompletableFuture.runAsync(() -> {
			try (LevelStorageSource.LevelStorageAccess access = this.f_96541_.m_91392_().m_78260_(summary.m_78358_())) {
				access.m_78311_();
			} catch (Exception exception) {
				// Wrapping the checked exception makes the future complete with a throwable, which
				// the callback below reports.
				throw new RuntimeException(exception);
			}
		}).whenComplete((unused, throwable) -> this.f_96541_.execute(() -> {
			if (throwable != null) {
				this.playTerminalError();
				this.queueLine(this.localized("DELETE FAILED", "FALLO AL BORRAR"), TERMINAL_RED);
			} else {
				this.playDoneSound();
				this.queueLine(this.localized("WORLD DELETED: ", "MUNDO BORRADO: ") + summary.m_78361_(), TERMINAL_GREEN);
				this.refreshWorldList();
			}
		}));
	}

	private void handleCubeRelease(TerminalCube cube) {
		// The slot is measured in the 0.90 ACTIVE layout, the same one the cubes were built in.
		Rect slot = this.cassetteSlotRect(this.computeContainRect(this.f_96543_, this.f_96544_, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F));
		// The cube's centre point decides the drop, with inclusive edges; a cube only partly over
		// the slot can still count.
		boolean insideSlot = cube.centerX() >= slot.x && cube.centerX() <= slot.x + slot.width
				&& cube.centerY() >= slot.y && cube.centerY() <= slot.y + slot.height;
		// A wrong cube dropped on the slot gives an error, while a drop outside the slot is
		// silent.
		if (insideSlot && cube.accepts(this.creationStage)) {
			this.applyCubeSelection(cube);
		} else if (insideSlot) {
			this.playTerminalError();
			this.queueLine(this.localized("WRONG CARTRIDGE FOR CURRENT STEP", "CARTUCHO INCORRECTO PARA ESTE PASO"), TERMINAL_RED);
		}
		// Every released cube returns to its home position, whether or not it was accepted.
		cube.reset();
	}

	private void applyCubeSelection(TerminalCube cube) {
		// Both sounds play for every accepted cube.
		this.playInsertSound();
		this.playDoneSound();

		// MODE leads to DIFFICULTY and then to BONUS; the first option cube moves BONUS on to
		// WORLD_NAME, and later option cubes change only the value.
		switch (this.creationStage) {
			case MODE -> {
				this.selectedGameType = cube.gameType;
				this.creationStage = CreationStage.DIFFICULTY;
				this.queueLine(this.localized("MODE ACCEPTED: ", "MODO ACEPTADO: ") + this.localizedGameMode(this.selectedGameType), TERMINAL_GREEN);
				this.queueLine(this.localized("INSERT DIFFICULTY CUBE.", "INSERTA EL CUBO DE DIFICULTAD."), TERMINAL_AMBER);
			}
			case DIFFICULTY -> {
				this.selectedDifficulty = cube.difficulty;
				this.creationStage = CreationStage.BONUS;
				this.queueLine(this.localized("DIFFICULTY ACCEPTED: ", "DIFICULTAD ACEPTADA: ") + this.localizedDifficulty(this.selectedDifficulty), TERMINAL_GREEN);
				this.queueLine(this.localized("OPTION CUBES ARE OPTIONAL: BONUS, CHEATS, KEEP INVENTORY.",
						"CUBOS OPCIONALES: BONUS, TRUCOS, KEEP INVENTORY."), TERMINAL_AMBER);
				this.queueLine(this.localized("DRAG OPTIONS NOW OR TYPE THE WORLD NAME.",
						"ARRASTRA OPCIONES O ESCRIBE EL NOMBRE DEL MUNDO."), TERMINAL_AMBER);
			}
			// Only the first option cube advances the stage; after that the flow waits for a typed
			// name.
			case BONUS -> {
				this.applyOptionCube(cube);
				this.creationStage = CreationStage.WORLD_NAME;
				this.queueLine(this.localized("TYPE THE WORLD NAME AND PRESS ENTER.",
						"ESCRIBE EL NOMBRE DEL MUNDO Y PRESIONA ENTER."), TERMINAL_AMBER);
			}
			// In CONFIRM the start hint is repeated because the option message now sits below the
			// earlier one.
			case WORLD_NAME, CONFIRM -> {
				this.applyOptionCube(cube);
				if (this.creationStage == CreationStage.CONFIRM) {
					this.queueLine(this.localized("TYPE START TO CREATE.", "ESCRIBE EMPEZAR PARA CREAR."), TERMINAL_AMBER);
				}
			}
			default -> {
			}
		}
	}

	private void applyOptionCube(TerminalCube cube) {
		// Each option cube was built with a non-null value, so unboxing it for the YES/NO label
		// does not fail.
		if (cube.option == CreationOption.BONUS) {
			this.selectedBonusChest = cube.optionValue;
			this.queueLine(this.localized("BONUS CHEST UPDATED: ", "BONUS CHEST ACTUALIZADO: ") + this.localizedYesNo(this.selectedBonusChest), TERMINAL_GREEN);
		} else if (cube.option == CreationOption.CHEATS) {
			this.selectedCheats = cube.optionValue;
			this.queueLine(this.localized("CHEATS UPDATED: ", "TRUCOS ACTUALIZADOS: ") + this.localizedYesNo(this.selectedCheats), TERMINAL_GREEN);
		} else if (cube.option == CreationOption.KEEP_INVENTORY) {
			this.selectedKeepInventory = cube.optionValue;
			this.queueLine(this.localized("KEEP INVENTORY UPDATED: ", "KEEP INVENTORY ACTUALIZADO: ") + this.localizedYesNo(this.selectedKeepInventory), TERMINAL_GREEN);
		}
	}

	private void completePendingAction() {
		// The action is read and cleared first, so a later tick with the phase still TRANSITION
		// falls to the default case.
		PendingAction action = this.pendingAction;
		this.pendingAction = PendingAction.NONE;

		// The default case, reached for NONE or DELETE_WORLD, returns the screen to ACTIVE.
		switch (action) {
			// EXIT hands the screen over to the parent given to the constructor.
			case EXIT -> this.f_96541_.m_91152_(this.parent);
			// The save's folder name is passed on to open the world; with no save stored, the
			// screen falls back to the parent.
			case LOAD_WORLD -> {
				if (this.pendingLevelSummary != null) {
					LevelSummary summary = this.pendingLevelSummary;
					this.pendingLevelSummary = null;
					this.f_96541_.m_231466_().m_233133_(this, summary.m_78358_());
				} else {
					this.f_96541_.m_91152_(this.parent);
				}
			}
			case CREATE_WORLD -> this.createWorldNow();
			default -> this.phase = Phase.ACTIVE;
		}
	}

	private void createWorldNow() {
		try {
			// The map choice is passed to MoonMissionMode before the level settings are built.
			MoonMissionMode.selectMoonOnClient(Boolean.TRUE.equals(this.selectedMoonMap));
			GameRules gameRules = new GameRules();
			// Keep-inventory is set on a new rule set, with null treated as false.
			gameRules.m_46170_(GameRules.f_46133_).m_46246_(Boolean.TRUE.equals(this.selectedKeepInventory), null);

			// An unset mode falls back to SURVIVAL and an unset difficulty to NORMAL; the third
			// argument is the constant false, and null cheats count as false.
			LevelSettings settings = new LevelSettings(
					this.pendingWorldDisplayName,
					this.selectedGameType != null ? this.selectedGameType : GameType.SURVIVAL,
					false,
					this.selectedDifficulty != null ? this.selectedDifficulty : Difficulty.NORMAL,
					Boolean.TRUE.equals(this.selectedCheats),
					gameRules,
					WorldDataConfiguration.f_244649_
			);

			OptionalLong parsedSeed = WorldOptions.m_261063_("");
			WorldOptions options = WorldOptions.m_247394_()
					.m_261051_(parsedSeed)
					.m_247325_(Boolean.TRUE.equals(this.selectedBonusChest));

			// The folder name from computeFolderName and the display name in the settings are both
			// passed to the creation call.
			this.f_96541_.m_231466_().m_233157_(
					this.pendingWorldFolderName,
					settings,
					options,
					WorldPresets::m_246552_
			);
		} catch (Exception exception) {
			// On failure the screen returns to ACTIVE and restarts the hum that beginTransition
			// stopped; the stage stays CONFIRM, so typing START tries again.
			this.phase = Phase.ACTIVE;
			this.ensureHumSound();
			this.playTerminalError();
			this.queueLine(this.localized("WORLD CREATION FAILED", "FALLO LA CREACION DEL MUNDO"), TERMINAL_RED);
		}
	}

	private void beginExit() {
		this.beginTransition(PendingAction.EXIT);
	}

	private void beginTransition(PendingAction action) {
		// Sets the action first and then starts the clock; the tick finishes the action after
		// EXIT_TRANSITION_MS.
		this.pendingAction = action;
		this.phase = Phase.TRANSITION;
		this.transitionStartedAt = Util.m_137550_();
		// The hum stops as soon as the fade begins, not when it ends.
		this.stopHumSound();
	}

	private void queueBootSequence() {
		// Boot lines are queued only when the buffer and the queue are both empty.
		if (!this.terminalBuffer.isEmpty() || !this.queuedLines.isEmpty()) {
			return;
		}

		this.queueLine(this.localized("BOOTING KAYPAN-III...", "INICIANDO KAYPAN-III..."), TERMINAL_GREEN);
		this.queueLine(this.localized("LINKING WORLD DIRECTORIES...", "ENLAZANDO DIRECTORIOS DE MUNDOS..."), TERMINAL_GREEN);
		this.queueLine(this.localized("TYPE HELP FOR COMMANDS.", "ESCRIBE AYUDA PARA LOS COMANDOS."), TERMINAL_AMBER);
	}

	private void printHelp() {
		this.queueLine(this.localized("AVAILABLE COMMANDS:", "COMANDOS DISPONIBLES:"), TERMINAL_AMBER);
		this.queueLine("help / ayuda", TERMINAL_GREEN);
		this.queueLine(this.localized("new world", "nuevo mundo"), TERMINAL_GREEN);
		this.queueLine(this.localized("load world <name>", "cargar mundo <nombre>"), TERMINAL_GREEN);
		this.queueLine(this.localized("delete world <name>", "borrar mundo <nombre>"), TERMINAL_GREEN);
		this.queueLine("worlds / mundos", TERMINAL_GREEN);
		this.queueLine("exit / salir", TERMINAL_GREEN);
	}

	private void printWorldList() {
		// Unlike the ledger, this prints every known save, one queued line each.
		if (this.loadingWorldList) {
			this.queueLine(this.localized("WORLD INDEX IS STILL LOADING.", "EL INDICE DE MUNDOS TODAVIA CARGA."), TERMINAL_AMBER);
			return;
		}
		if (this.worldSummaries.isEmpty()) {
			this.queueLine(this.localized("NO WORLDS AVAILABLE.", "NO HAY MUNDOS DISPONIBLES."), TERMINAL_RED);
			return;
		}

		this.queueLine(this.localized("KNOWN WORLDS:", "MUNDOS DISPONIBLES:"), TERMINAL_AMBER);
		for (LevelSummary summary : this.worldSummaries) {
			this.queueLine("- " + summary.m_78361_(), TERMINAL_GREEN_SOFT);
		}
	}

	private void refreshWorldList() {
		// Without a client nothing is scanned and the loading flag stays as it was.
		if (this.f_96541_ == null) {
			return;
		}

		// Set before the work starts, so a list request made during the scan gets the loading
		// notice.
		this.loadingWorldList = true;
		LevelStorageSource levelSource = this.f_96541_.m_91392_();
		// The candidate scan runs off the client thread; loading the summaries returns a further
		// future, whose result is also handed back through execute.
		CompletableFuture.runAsync(() -> {
			try {
				LevelStorageSource.LevelCandidates candidates = levelSource.m_230833_();
				levelSource.m_230813_(candidates).whenComplete((summaries, throwable) -> this.f_96541_.execute(() -> {
					this.loadingWorldList = false;
					// The list is cleared even when loading failed, so a failed load leaves it
					// empty.
					this.worldSummaries.clear();
					if (throwable != null || summaries == null) {
						this.queueLine(this.localized("FAILED TO READ WORLD LIST.", "NO SE PUDO LEER LA LISTA DE MUNDOS."), TERMINAL_RED);
						return;
					}
					// Sorted by the long key from LevelSummary::m_78366_, largest first; findWorld
					// and the ledger use this order.
					summaries.stream()
							.sorted(Comparator.comparingLong(LevelSummary::m_78366_).reversed())
							.forEach(this.worldSummaries::add);
				}));
			} catch (Exception exception) {
				// If the scan itself throws, only the flag is reset and the previous list is kept.
				this.f_96541_.execute(() -> {
					this.loadingWorldList = false;
					this.queueLine(this.localized("FAILED TO SCAN SAVES.", "FALLO AL ESCANEAR LOS GUARDADOS."), TERMINAL_RED);
				});
			}
		});
	}

	// Types out the active line one character per interval, then picks up the next queued line after a short pause
	private void processQueuedText() {
		// At most one character is revealed per call, so typing speed is also limited by how often
		// this is called.
		long now = Util.m_137550_();
		if (this.activeLineText == null) {
			// A new line starts only when the queue has something and the post-line pause has
			// passed.
			if (this.queuedLines.isEmpty() || now < this.responseReadyAt) {
				return;
			}
			QueuedLine next = this.queuedLines.pollFirst();
			if (next == null) {
				return;
			}
			this.activeLineText = next.text;
			this.activeLineColor = next.color;
			this.revealIndex = 0;
			// The first character is revealed no sooner than one interval after the line starts.
			this.lastCharacterAt = now;
		}

		if (this.activeLineText == null) {
			return;
		}
		// Example: with the interval at 28 ms, a call 20 ms after the last reveal does nothing.
		if (now - this.lastCharacterAt < CHARACTER_INTERVAL_MS) {
			return;
		}

		this.lastCharacterAt = now;
		// Capped at the length so revealIndex never passes the end of the line.
		this.revealIndex = Math.min(this.activeLineText.length(), this.revealIndex + 1);
		// No tick plays for a space or for the final character.
		if (this.revealIndex < this.activeLineText.length() && this.activeLineText.charAt(this.revealIndex - 1) != ' ') {
			this.playTypingSound();
		}
		// A finished line moves into the buffer and the next line waits 220 ms.
		if (this.revealIndex >= this.activeLineText.length()) {
			this.addLine(this.activeLineText, this.activeLineColor);
			this.activeLineText = null;
			this.responseReadyAt = now + RESPONSE_DELAY_MS;
		}
	}

	private void queueLine(String text, int color) {
		this.queuedLines.addLast(new QueuedLine(text, color));
		// Raises a stale ready time to now, so a line queued while idle starts at once, while a
		// pause still running is kept.
		if (this.responseReadyAt < Util.m_137550_()) {
			this.responseReadyAt = Util.m_137550_();
		}
	}

	private void addLine(String text, int color) {
		this.terminalBuffer.add(new TerminalLine(text, color));
		// Old lines are dropped from the front so the buffer never holds more than 42 entries.
		while (this.terminalBuffer.size() > 42) {
			this.terminalBuffer.remove(0);
		}
		// Every new buffer line restarts the slide from one full row.
		this.lineSlideOffset = LINE_HEIGHT;
	}

	private void resetCreationFlow() {
		this.creationStage = CreationStage.NONE;
		// Clears pendingAction too, so any cancel word or a new flow drops a waiting load or
		// delete question.
		this.pendingAction = PendingAction.NONE;
		this.selectedGameType = null;
		this.selectedDifficulty = null;
		this.selectedBonusChest = null;
		this.selectedCheats = null;
		this.selectedKeepInventory = null;
		this.selectedMoonMap = null;
		this.pendingWorldDisplayName = null;
		this.pendingWorldFolderName = null;
		// Cubes go back to their home positions.
		for (TerminalCube cube : this.cubes) {
			cube.reset();
		}
	}

	private void ensureHumSound() {
		if (this.f_96541_ == null) {
			return;
		}
		// A new instance is made only when there is none or the sound manager no longer reports
		// the current one.
		if (this.humSound != null && this.f_96541_.m_91106_().m_120403_(this.humSound)) {
			return;
		}
		// The instance is stored so stopHumSound can stop exactly this sound.
		this.humSound = new TerminalHumSound();
		this.f_96541_.m_91106_().m_120367_(this.humSound);
	}

	private void stopHumSound() {
		// Safe to call twice; the second call finds humSound null and returns.
		if (this.f_96541_ == null || this.humSound == null) {
			return;
		}
		this.f_96541_.m_91106_().m_120399_(this.humSound);
		this.humSound = null;
	}

	private void playTypingSound() {
		// Volume 0.38, with pitch 0.96 plus or minus 0.08 following the sine of the noise time, so
		// consecutive ticks differ slightly.
		this.playSound(ArachnoseekerAddon.TERMINAL_TYPE_ID, 0.38F, 0.96F + (float) (Math.sin(this.terminalNoiseTime) * 0.08D));
	}

	private void playDoneSound() {
		this.playSound(ArachnoseekerAddon.DONE_SOUND_PC_ID, 0.95F, 1.00F);
	}

	private void playInsertSound() {
		this.playSound(ArachnoseekerAddon.TERMINAL_INSERT_ID, 0.88F, 0.94F);
	}

	private void playTerminalError() {
		this.playSound(ArachnoseekerAddon.TERMINAL_ERROR_ID, 0.74F, 0.82F);
	}

	private void playSound(ResourceLocation id, float volume, float pitch) {
		if (this.f_96541_ == null) {
			return;
		}
		SoundEvent sound = SmileyExpansionContent.sound(id);
		// The sound is looked up by id through SmileyExpansionContent, and pitch is passed before
		// volume.
		this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, pitch, volume));
	}

	private void buildCubes() {
		// Built in the 0.90 layout used while ACTIVE. On a 480x270 screen that rectangle is
		// 365x243 at (58, 14), giving 92x34 cubes, an 18-pixel margin and a row step of 42.
		Rect computerRect = this.computeContainRect(this.f_96543_, this.f_96544_, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F);
		// The minimums keep cubes readable on small screens, where they can be larger than a tenth
		// of the computer.
		int cubeW = Math.max(92, computerRect.width / 10);
		int cubeH = Math.max(34, computerRect.height / 18);
		int sideMargin = Math.max(18, Math.round(computerRect.width * 0.03F));

		int leftX = computerRect.x + sideMargin;
		int leftY = computerRect.y + Math.round(computerRect.height * 0.30F);
		int rightX = computerRect.x + computerRect.width - cubeW - sideMargin;
		int rightY = computerRect.y + Math.round(computerRect.height * 0.28F);
		// Rows are one cube height plus 8 pixels apart.
		int gap = cubeH + 8;

		this.cubes.add(TerminalCube.gameMode(leftX, leftY, cubeW, cubeH, this.localized("SURVIVAL", "SUPERVIVENCIA"), GameType.SURVIVAL));
		this.cubes.add(TerminalCube.gameMode(leftX, leftY + gap, cubeW, cubeH, this.localized("CREATIVE", "CREATIVO"), GameType.CREATIVE));
		this.cubes.add(TerminalCube.gameMode(leftX, leftY + gap * 2, cubeW, cubeH, this.localized("ADVENTURE", "AVENTURA"), GameType.ADVENTURE));

		this.cubes.add(TerminalCube.difficulty(rightX, rightY, cubeW, cubeH, this.localized("PEACEFUL", "PACIFICO"), Difficulty.PEACEFUL));
		this.cubes.add(TerminalCube.difficulty(rightX, rightY + gap, cubeW, cubeH, this.localized("EASY", "FACIL"), Difficulty.EASY));
		this.cubes.add(TerminalCube.difficulty(rightX, rightY + gap * 2, cubeW, cubeH, this.localized("NORMAL", "NORMAL"), Difficulty.NORMAL));
		this.cubes.add(TerminalCube.difficulty(rightX, rightY + gap * 3, cubeW, cubeH, this.localized("HARD", "DIFICIL"), Difficulty.HARD));

		// Option cubes on the left start at row 4, below the three mode rows with one row left
		// empty.
		int leftOptionY = leftY + gap * 4;
		this.cubes.add(TerminalCube.option(leftX, leftOptionY, cubeW, cubeH, this.localized("CHEATS: YES", "TRUCOS: SI"), CreationOption.CHEATS, true));
		this.cubes.add(TerminalCube.option(leftX, leftOptionY + gap, cubeW, cubeH, this.localized("CHEATS: NO", "TRUCOS: NO"), CreationOption.CHEATS, false));
		this.cubes.add(TerminalCube.option(leftX, leftOptionY + gap * 2, cubeW, cubeH, this.localized("KEEP INV: YES", "KEEP INV: SI"), CreationOption.KEEP_INVENTORY, true));
		this.cubes.add(TerminalCube.option(leftX, leftOptionY + gap * 3, cubeW, cubeH, this.localized("KEEP INV: NO", "KEEP INV: NO"), CreationOption.KEEP_INVENTORY, false));

		// Bonus cubes start at row 5 on the right, below the four difficulty rows with one row
		// left empty.
		int bonusY = rightY + gap * 5;
		this.cubes.add(TerminalCube.option(rightX, bonusY, cubeW, cubeH, this.localized("BONUS: YES", "BONUS: SI"), CreationOption.BONUS, true));
		this.cubes.add(TerminalCube.option(rightX, bonusY + gap, cubeW, cubeH, this.localized("BONUS: NO", "BONUS: NO"), CreationOption.BONUS, false));
	}

	private Rect computeContainRect(int screenWidth, int screenHeight, int textureWidth, int textureHeight, float shrink) {
		// Takes the smaller of the two axis ratios so the texture fits inside the screen,
		// multiplies by shrink and centres the result. For a 480x270 screen with shrink 0.90 this
		// gives 365x243 at (58, 14).
		float scale = Math.min(screenWidth / (float) textureWidth, screenHeight / (float) textureHeight) * shrink;
		int drawWidth = Math.round(textureWidth * scale);
		int drawHeight = Math.round(textureHeight * scale);
		int x = Math.round((screenWidth - drawWidth) / 2.0F);
		int y = Math.round((screenHeight - drawHeight) / 2.0F);
		return new Rect(x, y, drawWidth, drawHeight);
	}

	private Rect terminalRect(Rect computerRect) {
		// The terminal area is 64% by 52% of the computer, offset 18% from the left and 10% from
		// the top.
		int x = computerRect.x + Math.round(computerRect.width * 0.180F);
		int y = computerRect.y + Math.round(computerRect.height * 0.100F);
		int width = Math.round(computerRect.width * 0.640F);
		int height = Math.round(computerRect.height * 0.520F);
		return new Rect(x, y, width, height);
	}

	private Rect cassetteSlotRect(Rect computerRect) {
		// The slot is 20% by 10% of the computer, starting at 47% across and 71% down.
		int x = computerRect.x + Math.round(computerRect.width * 0.470F);
		int y = computerRect.y + Math.round(computerRect.height * 0.710F);
		int width = Math.round(computerRect.width * 0.200F);
		int height = Math.round(computerRect.height * 0.100F);
		return new Rect(x, y, width, height);
	}

	private void positionInputBox() {
		if (this.inputBox == null) {
			return;
		}

		// The 0.90 layout matches the ACTIVE drawing, so the box lines up with the prompt row.
		Rect terminalRect = this.terminalRect(this.computeContainRect(this.f_96543_, this.f_96544_, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F));
		// Starts 36 pixels in, leaving room for the prompt text drawn at 14 pixels in.
		this.inputBox.m_252865_(terminalRect.x + 36);
		this.inputBox.m_253211_(terminalRect.y + terminalRect.height - 24);
		this.inputBox.m_93674_(terminalRect.width - 52);
		this.inputBox.setHeight(12);
	}

	// Replaces characters not allowed in folder names and appends a numeric suffix until the name is unused
	private String computeFolderName(String displayName) {
		// Characters that are not allowed in folder names are replaced with underscores before
		// trimming.
		String cleaned = displayName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
		if (cleaned.isBlank()) {
			cleaned = "7DTL_World";
		}
		// Runs of whitespace become one underscore, so "My  World" becomes "My_World".
		cleaned = cleaned.replaceAll("\\s+", "_");

		// Existing folder names are compared in lower case, so "my_world" already blocks
		// "My_World".
		Set<String> existing = new HashSet<>();
		for (LevelSummary summary : this.worldSummaries) {
			existing.add(summary.m_78358_().toLowerCase(Locale.ROOT));
		}

		String candidate = cleaned;
		int index = 2;
		// Suffixes start at 2: if "My_World" and "My_World_2" are both taken, the result is
		// "My_World_3".
		while (existing.contains(candidate.toLowerCase(Locale.ROOT))) {
			candidate = cleaned + "_" + index;
			index++;
		}
		return candidate;
	}

	private static void drawCoverTexture(GuiGraphics graphics, ResourceLocation texture, int screenWidth, int screenHeight, int textureWidth, int textureHeight) {
		float scale = Math.max(screenWidth / (float) textureWidth, screenHeight / (float) textureHeight);
		int drawWidth = Math.round(textureWidth * scale);
		int drawHeight = Math.round(textureHeight * scale);
		int x = (screenWidth - drawWidth) / 2;
		int y = (screenHeight - drawHeight) / 2;
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0F);
		graphics.m_280168_().m_85841_(scale, scale, 1.0F);
		graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
		graphics.m_280168_().m_85849_();
	}

	private LevelSummary findWorld(String name) {
		// Blank names never match.
		String normalized = name.trim().toLowerCase(Locale.ROOT);
		if (normalized.isBlank()) {
			return null;
		}
		// The first save whose display name or folder name matches, ignoring case and outer
		// spaces, is returned; the list order decides between duplicates.
		for (LevelSummary summary : this.worldSummaries) {
			if (summary.m_78361_().trim().toLowerCase(Locale.ROOT).equals(normalized)
					|| summary.m_78358_().trim().toLowerCase(Locale.ROOT).equals(normalized)) {
				return summary;
			}
		}
		return null;
	}

	private TerminalCube findDraggableCube(double mouseX, double mouseY) {
		if (this.isMapSelectionActive()) {
			return null;
		}
		// Searches from the last cube to the first, so a cube added later wins when two overlap.
		for (int i = this.cubes.size() - 1; i >= 0; i--) {
			TerminalCube cube = this.cubes.get(i);
			if (cube.accepts(this.creationStage) && cube.contains(mouseX, mouseY)) {
				return cube;
			}
		}
		return null;
	}

	/**
	 * The prompt shows what the next Enter is taken as.
	 */
	private String currentPrompt() {
		if (this.isMapSelectionActive()) {
			return this.localized("MAP >", "MAPA >");
		}
		return switch (this.creationStage) {
			case BONUS, WORLD_NAME -> this.localized("WORLD NAME >", "NOMBRE DEL MUNDO >");
			case CONFIRM -> this.localized("START >", "EMPEZAR >");
			// Outside the name and confirm stages, a waiting load or delete question turns the
			// prompt into a reply prompt.
			default -> this.pendingAction == PendingAction.LOAD_WORLD || this.pendingAction == PendingAction.DELETE_WORLD
					? this.localized("RESPONSE >", "RESPUESTA >")
					: ">";
		};
	}

	private boolean isSpanish() {
		if (this.f_96541_ == null) {
			return false;
		}
		String selected = this.f_96541_.m_91102_().m_264236_();
		// Any selected code starting with "es" in lower case, such as "es_mx", picks the Spanish
		// text.
		return selected != null && selected.toLowerCase(Locale.ROOT).startsWith("es");
	}

	private String localized(String english, String spanish) {
		return this.isSpanish() ? spanish : english;
	}

	private String localizedGameMode(GameType gameType) {
		// Any mode other than CREATIVE or ADVENTURE is labelled as survival.
		if (gameType == GameType.CREATIVE) {
			return this.localized("CREATIVE", "CREATIVO");
		}
		if (gameType == GameType.ADVENTURE) {
			return this.localized("ADVENTURE", "AVENTURA");
		}
		return this.localized("SURVIVAL", "SUPERVIVENCIA");
	}

	private String localizedDifficulty(Difficulty difficulty) {
		// NORMAL and any other value share the default label.
		return switch (difficulty) {
			case PEACEFUL -> this.localized("PEACEFUL", "PACIFICO");
			case EASY -> this.localized("EASY", "FACIL");
			case HARD -> this.localized("HARD", "DIFICIL");
			default -> this.localized("NORMAL", "NORMAL");
		};
	}

	private String localizedYesNo(boolean value) {
		return value ? this.localized("YES", "SI") : this.localized("NO", "NO");
	}

	private boolean isMapSelectionActive() {
		return false;
	}

	private String selectedMapName() {
		// TRUE gives the moon map name; FALSE or null gives the forest name.
		return Boolean.TRUE.equals(this.selectedMoonMap) ? "THE MOON MISSION" : "THE FOREST";
	}

	private void drawMapSelectionOverlay(GuiGraphics graphics, int mouseX, int mouseY) {
		int screenWidth = this.f_96543_;
		int screenHeight = this.f_96544_;
		graphics.m_280509_(0, 0, screenWidth, screenHeight, 0xE6000000);

		int imageWidth = 280;
		int imageHeight = 388;
		int cardHeight = Math.min(screenHeight - 92, imageHeight);
		int cardWidth = Math.round((float) cardHeight * imageWidth / imageHeight);
		int gap = Math.max(18, Math.min(42, screenWidth / 24));
		if (cardWidth * 2 + gap > screenWidth - 32) {
			cardWidth = Math.max(96, (screenWidth - 32 - gap) / 2);
			cardHeight = Math.round((float) cardWidth * imageHeight / imageWidth);
		}

		int cardY = Math.max(42, (screenHeight - cardHeight) / 2 + 12);
		int forestX = screenWidth / 2 - cardWidth - gap / 2;
		int moonX = screenWidth / 2 + gap / 2;

		graphics.m_280137_(this.f_96547_, this.localized("CHOOSE MAP", "ELIGE MAPA"), screenWidth / 2, Math.max(12, cardY - 30), 0xFFFFFFFF);
		this.drawMapCard(graphics, FOREST_MAP_TEXTURE, forestX, cardY, cardWidth, cardHeight, imageWidth, imageHeight, mouseX, mouseY);
		this.drawMapCard(graphics, MOON_MAP_TEXTURE, moonX, cardY, cardWidth, cardHeight, imageWidth, imageHeight, mouseX, mouseY);
	}

	private void drawMapCard(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight, int mouseX, int mouseY) {
		boolean hovered = this.inside(mouseX, mouseY, x, y, width, height);
		graphics.m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, hovered ? 0xFFFFFFFF : 0xAA707C88);
		this.drawScaledTexture(graphics, texture, x, y, width, height, textureWidth, textureHeight);
		if (hovered) {
			graphics.m_280509_(x, y, x + width, y + height, 0x22FFFFFF);
		}
	}

	private boolean handleMapSelectionClick(double mouseX, double mouseY) {
		int screenWidth = this.f_96543_;
		int screenHeight = this.f_96544_;
		int imageWidth = 280;
		int imageHeight = 388;
		int cardHeight = Math.min(screenHeight - 92, imageHeight);
		int cardWidth = Math.round((float) cardHeight * imageWidth / imageHeight);
		int gap = Math.max(18, Math.min(42, screenWidth / 24));
		if (cardWidth * 2 + gap > screenWidth - 32) {
			cardWidth = Math.max(96, (screenWidth - 32 - gap) / 2);
			cardHeight = Math.round((float) cardWidth * imageHeight / imageWidth);
		}
		int cardY = Math.max(42, (screenHeight - cardHeight) / 2 + 12);
		int forestX = screenWidth / 2 - cardWidth - gap / 2;
		int moonX = screenWidth / 2 + gap / 2;
		if (this.inside(mouseX, mouseY, forestX, cardY, cardWidth, cardHeight)) {
			this.selectMap(false);
			return true;
		}
		if (this.inside(mouseX, mouseY, moonX, cardY, cardWidth, cardHeight)) {
			this.selectMap(true);
			return true;
		}
		return false;
	}

	private void selectMap(boolean moonMission) {
		this.selectedMoonMap = Boolean.FALSE;
		MoonMissionMode.selectMoonOnClient(moonMission);
		this.playInsertSound();
		this.playDoneSound();
		this.queueLine(this.localized("MAP ACCEPTED: ", "MAPA ACEPTADO: ") + this.selectedMapName(), TERMINAL_GREEN);
		this.queueLine(this.localized("DRAG A GAME MODE CUBE INTO THE SLOT.", "ARRASTRA UN CUBO DE MODO A LA RANURA."), TERMINAL_AMBER);
	}

	private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}

	private void drawScaledTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight) {
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0F);
		graphics.m_280168_().m_85841_(width / (float) textureWidth, height / (float) textureHeight, 1.0F);
		graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
		graphics.m_280168_().m_85849_();
	}

	/**
	 * Exact equality only, so callers normalize the value first.
	 */
	private boolean matchesAny(String value, String... options) {
		for (String option : options) {
			if (value.equals(option)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts the English and Spanish short and long forms of yes.
	 */
	private boolean isAffirmative(String value) {
		String normalized = this.normalizeCommand(value);
		return this.matchesAny(normalized, "y", "yes", "s", "si");
	}

	private boolean isNegative(String value) {
		String normalized = this.normalizeCommand(value);
		return this.matchesAny(normalized, "n", "no");
	}

	private boolean isStartCommand(String value) {
		String normalized = this.normalizeCommand(value);
		return this.matchesAny(normalized, "start", "empezar");
	}

	/**
	 * Six words, English and Spanish, end a creation flow from any stage.
	 */
	private boolean isCancelCommand(String value) {
		String normalized = this.normalizeCommand(value);
		return this.matchesAny(normalized, "cancel", "cancelar", "abort", "abortar", "back", "volver");
	}

	private String normalizeCommand(String value) {
		// Trims, lower-cases with the root locale and reduces whitespace runs to one space.
		return value.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
	}

	/**
	 * Scales only the alpha byte and keeps the colour. Example: 0x70A8FFB7 at factor 0.5 has alpha
	 * 112, becomes 56, and gives 0x38A8FFB7.
	 */
	private int applyAlpha(int color, float factor) {
		int alpha = (color >>> 24) & 0xFF;
		int rgb = color & 0x00FFFFFF;
		int scaledAlpha = Math.max(0, Math.min(255, Math.round(alpha * factor)));
		return (scaledAlpha << 24) | rgb;
	}

	private String truncate(String text, int maxChars) {
		// Keeps maxChars minus one characters and adds an ellipsis, so the result is exactly
		// maxChars long.
		return text.length() <= maxChars ? text : text.substring(0, Math.max(0, maxChars - 1)) + "\u2026";
	}

	private List<String> wrapTerminalText(Font font, String text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		// Blank text is returned as one entry, so an empty line still takes one row when drawn.
		if (text.isBlank()) {
			lines.add(text);
			return lines;
		}

		// Greedy wrap: words are added to the current row while the joined text fits maxWidth, and
		// a row is closed when the next word would overflow.
		String[] words = text.split(" ");
		StringBuilder current = new StringBuilder();
		for (String word : words) {
			// Example: if "HELLO WORLD" is wider than maxWidth but each word fits, "HELLO" closes
			// a row and "WORLD" starts the next.
			String candidate = current.isEmpty() ? word : current + " " + word;
			if (font.m_92895_(candidate) <= maxWidth) {
				current.setLength(0);
				current.append(candidate);
				continue;
			}

			if (!current.isEmpty()) {
				lines.add(current.toString());
				current.setLength(0);
			}

			// A word wider than a whole row is not split; it goes on its own row and may overflow
			// the width.
			if (font.m_92895_(word) <= maxWidth) {
				current.append(word);
	} else {
		lines.add(word);
	}
	}

		if (!current.isEmpty()) {
			lines.add(current.toString());
		}
		return lines;
	}

	/**
	 * PRELUDE is the black start, ACTIVE takes input and draws the terminal, TRANSITION fades out
	 * before the pending action runs.
	 */
	private enum Phase {
		PRELUDE,
		ACTIVE,
		TRANSITION
	}

	/**
	 * LOAD_WORLD and DELETE_WORLD also mark a waiting Y/N question; EXIT, LOAD_WORLD and
	 * CREATE_WORLD are carried out by completePendingAction after the fade.
	 */
	private enum PendingAction {
		NONE,
		EXIT,
		LOAD_WORLD,
		DELETE_WORLD,
		CREATE_WORLD
	}

	/**
	 * Creation stages in the order the flow moves through them; NONE means no flow is open.
	 */
	private enum CreationStage {
		NONE,
		MODE,
		DIFFICULTY,
		BONUS,
		WORLD_NAME,
		CONFIRM
	}

	/**
	 * Which setting an option cube changes.
	 */
	private enum CreationOption {
		BONUS,
		CHEATS,
		KEEP_INVENTORY
	}

	/**
	 * Pixel rectangle with origin at the top-left corner.
	 */
	private record Rect(int x, int y, int width, int height) {
	}

	/**
	 * A finished buffer line with its RGB colour.
	 */
	private record TerminalLine(String text, int color) {
	}

	/**
	 * A line waiting in the queue to be typed out.
	 */
	private record QueuedLine(String text, int color) {
	}

	/**
	 * Draggable tile; each factory sets exactly one of gameType, difficulty or option and leaves
	 * the others null.
	 */
	private static final class TerminalCube {
		private final String label;
		private final GameType gameType;
		private final Difficulty difficulty;
		private final CreationOption option;
		private final Boolean optionValue;
		/**
		 * Home position set at build time and restored by reset.
		 */
		private final int baseX;
		private final int baseY;
		private final int width;
		private final int height;
		/**
		 * Current position, changed while dragging.
		 */
		private int x;
		private int y;

		private TerminalCube(String label, GameType gameType, Difficulty difficulty, CreationOption option, Boolean optionValue,
				int x, int y, int width, int height) {
			this.label = label;
			this.gameType = gameType;
			this.difficulty = difficulty;
			this.option = option;
			this.optionValue = optionValue;
			this.baseX = x;
			this.baseY = y;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		private static TerminalCube gameMode(int x, int y, int width, int height, String label, GameType gameType) {
			return new TerminalCube(label, gameType, null, null, null, x, y, width, height);
		}

		private static TerminalCube difficulty(int x, int y, int width, int height, String label, Difficulty difficulty) {
			return new TerminalCube(label, null, difficulty, null, null, x, y, width, height);
		}

		private static TerminalCube option(int x, int y, int width, int height, String label, CreationOption option, boolean value) {
			return new TerminalCube(label, null, null, option, value, x, y, width, height);
		}

		/**
		 * Mode cubes fit MODE, difficulty cubes fit DIFFICULTY, and option cubes fit BONUS,
		 * WORLD_NAME and CONFIRM.
		 */
		private boolean accepts(CreationStage stage) {
			return (stage == CreationStage.MODE && this.gameType != null)
					|| (stage == CreationStage.DIFFICULTY && this.difficulty != null)
					|| (stage == CreationStage.BONUS && this.option != null)
					|| ((stage == CreationStage.WORLD_NAME || stage == CreationStage.CONFIRM) && this.option != null);
		}

		private boolean contains(double mouseX, double mouseY) {
			return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
		}

		/**
		 * Snaps the cube back to its home position.
		 */
		private void reset() {
			this.x = this.baseX;
			this.y = this.baseY;
		}

		/**
		 * Integer centre used by handleCubeRelease; odd widths round down.
		 */
		private int centerX() {
			return this.x + this.width / 2;
		}

		private int centerY() {
			return this.y + this.height / 2;
		}
	}
}
