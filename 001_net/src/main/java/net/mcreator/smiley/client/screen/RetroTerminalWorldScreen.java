/*
 * Runs a simulated retro computer terminal as a world menu. After a black prelude, it types queued
 * lines out one character at a time and accepts typed commands to list, load or delete saves, or
 * to start making a new world. In the new-world flow, cubes dragged into an on-screen slot pick
 * the game mode, difficulty and options. tick drives the phase machine and the typewriter queue,
 * while render draws the computer image, text, saved-world ledger, slot and cubes every frame.
 * Creation choices live in creationStage and the selected fields, and load or delete requests live
 * in pendingAction and pendingLevelSummary. Leaving the screen always goes through a fade that
 * ends in completePendingAction, and world scanning and deletion run off-thread and report back
 * through minecraft.execute.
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
	 * PRELUDE is the initial black screen with no input or sound. ACTIVE accepts typing, clicking
	 * and dragging. TRANSITION fades out, reacts only to Escape, and ends in
	 * completePendingAction.
	 */
	private enum Phase {
		PRELUDE,
		ACTIVE,
		TRANSITION
	}

	/**
	 * What completePendingAction does once the fade ends. LOAD_WORLD and DELETE_WORLD also mean
	 * the next submitted line is read as a Y/N answer about pendingLevelSummary.
	 */
	private enum PendingAction {
		NONE,
		EXIT,
		LOAD_WORLD,
		DELETE_WORLD,
		CREATE_WORLD
	}

	/**
	 * Steps of the creation flow, in the order applyCubeSelection advances them; NONE means no
	 * flow is running. BONUS and WORLD_NAME both treat typed text as the world name, and BONUS,
	 * WORLD_NAME and CONFIRM all accept option cubes.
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
	 * Which boolean setting an option cube writes when it is dropped into the slot.
	 */
	private enum CreationOption {
		BONUS,
		CHEATS,
		KEEP_INVENTORY
	}

	/**
	 * Pixel size of the computer texture; computeContainRect uses it for the aspect ratio and
	 * drawComputer uses it to scale the blit onto the fitted rect.
	 */
	private static final int COMPUTER_WIDTH = 1536;
	private static final int COMPUTER_HEIGHT = 1024;
	/**
	 * Millisecond spans compared against Util.getMillis(): prelude length, fade length, pause
	 * after a finished line before the next one starts, and minimum gap between revealed
	 * characters.
	 */
	private static final long INITIAL_BLACK_MS = 3000L;
	private static final long EXIT_TRANSITION_MS = 1350L;
	private static final long RESPONSE_DELAY_MS = 220L;
	private static final long CHARACTER_INTERVAL_MS = 28L;
	/**
	 * Packed 0xRRGGBB text colours with no alpha byte; the fill colours elsewhere in this screen
	 * carry their own alpha.
	 */
	private static final int TERMINAL_GREEN = 0x57FF86;
	private static final int TERMINAL_GREEN_SOFT = 0x9AF8B3;
	private static final int TERMINAL_RED = 0xFF6F6F;
	private static final int TERMINAL_AMBER = 0xD6FF8A;
	private static final int TERMINAL_DIM = 0x397D4B;
	/**
	 * Vertical step for every wrapped text row, and also the distance addLine pushes text down
	 * before it eases back.
	 */
	private static final int LINE_HEIGHT = 11;
	/**
	 * Upper limit on characters the input box accepts, so typed world names and commands never
	 * exceed 64 characters.
	 */
	private static final int MAX_INPUT_LENGTH = 64;
	private static final ResourceLocation COMPUTER_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/create_world_new.png");
	private static final ResourceLocation FOREST_MAP_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/the_forest_in_selection.png");
	private static final ResourceLocation MOON_MAP_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/the_moon_mission_in_selection.png");

	private final Screen parent;
	/**
	 * Finished lines in display order; addLine drops the oldest once there are more than 42.
	 */
	private final List<TerminalLine> terminalBuffer = new ArrayList<>();
	/**
	 * Lines waiting to be typed out, consumed from the front by processQueuedText.
	 */
	private final Deque<QueuedLine> queuedLines = new ArrayDeque<>();
	/**
	 * Rebuilt on every init from the current screen size, so cube positions always match the
	 * present layout.
	 */
	private final List<TerminalCube> cubes = new ArrayList<>();
	/**
	 * Kept sorted by last-played time, newest first; findWorld and computeFolderName also search
	 * it.
	 */
	private final List<LevelSummary> worldSummaries = new ArrayList<>();
	private EditBox inputBox;
	private TerminalHumSound humSound;
	/**
	 * Set in the constructor, so the 3000 ms prelude counts from when the screen object is made,
	 * not from init.
	 */
	private long openedAt;
	/**
	 * Earliest time the next queued line may begin typing; set 220 ms ahead whenever a line
	 * finishes.
	 */
	private long responseReadyAt;
	private long lastCharacterAt;
	/**
	 * Pixels the text is pushed down after a new line; tick shrinks it toward zero to give a
	 * slide-up effect.
	 */
	private float lineSlideOffset;
	/**
	 * Number of characters of activeLineText already shown; 0 means the line has started but
	 * nothing is visible yet.
	 */
	private int revealIndex;
	private int activeLineColor = TERMINAL_GREEN;
	/**
	 * Line currently being typed out, or null when idle and ready to take the next queued line.
	 */
	private String activeLineText;
	private String pendingWorldDisplayName;
	private String pendingWorldFolderName;
	private LevelSummary pendingLevelSummary;
	private Phase phase = Phase.PRELUDE;
	private CreationStage creationStage = CreationStage.NONE;
	private PendingAction pendingAction = PendingAction.NONE;
	private long transitionStartedAt;
	private double terminalNoiseTime;
	/**
	 * Cube under the mouse while a drag is in progress; the offsets keep the point where it was
	 * grabbed under the cursor.
	 */
	private TerminalCube draggingCube;
	private double dragOffsetX;
	private double dragOffsetY;
	/**
	 * Boxed values where null means not chosen yet; the slot only lists non-null choices, and
	 * createWorldNow turns nulls into defaults.
	 */
	private GameType selectedGameType;
	private Difficulty selectedDifficulty;
	private Boolean selectedBonusChest;
	private Boolean selectedCheats;
	private Boolean selectedKeepInventory;
	private Boolean selectedMoonMap;
	/**
	 * True from the start of a scan until its result arrives on the client thread; the ledger and
	 * world list show a loading message meanwhile.
	 */
	private boolean loadingWorldList;

	/**
	 * The parent screen is the one restored on exit or after a failed load lookup.
	 */
	public RetroTerminalWorldScreen(Screen parent) {
		super(Component.literal("Terminal"));
		this.parent = parent;
		this.openedAt = Util.getMillis();
	}

	/**
	 * Builds the input box and cubes for the current size; init runs again on resize, which is why
	 * cubes are cleared first and the world list is rescanned each time.
	 */
	@Override
	protected void init() {
		this.inputBox = new EditBox(this.font, 0, 0, 260, 16, Component.empty());
		this.inputBox.setMaxLength(MAX_INPUT_LENGTH);
		this.inputBox.setBordered(false);
		this.inputBox.setTextColor(TERMINAL_GREEN);
		this.inputBox.setTextColorUneditable(TERMINAL_GREEN);
		this.inputBox.setResponder(text -> {
		});
		this.addRenderableWidget(this.inputBox);
		this.positionInputBox();
		this.setInitialFocus(this.inputBox);
		// Clearing before building stops repeated init calls from stacking duplicate cubes.
		this.cubes.clear();
		this.buildCubes();
		// During the first init the phase is still PRELUDE, so the hum starts later in tick; this
		// branch only restarts it when init reruns while already active.
		if (this.phase == Phase.ACTIVE) {
			this.ensureHumSound();
		}
		this.refreshWorldList();
	}

	/**
	 * The superclass rebuilds widgets through init, which makes a new empty input box, so the
	 * typed text is saved before and restored after.
	 */
	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		String previousInput = this.inputBox != null ? this.inputBox.getValue() : "";
		super.resize(minecraft, width, height);
		if (this.inputBox != null) {
			this.inputBox.setValue(previousInput);
		}
	}

	/**
	 * Advances timers and the phase machine once per client tick; the input box and typewriter
	 * queue only run while ACTIVE.
	 */
	@Override
	public void tick() {
		super.tick();
		// Grows 0.055 per tick and feeds the sine waves behind the scanline pulse, the flicker and
		// the typing-sound pitch.
		this.terminalNoiseTime += 0.055D;
		if (this.phase == Phase.PRELUDE) {
			// After 3000 ms the terminal switches on: hum starts, the boot lines are queued and
			// the input box is placed.
			if (Util.getMillis() - this.openedAt >= INITIAL_BLACK_MS) {
				this.phase = Phase.ACTIVE;
				this.ensureHumSound();
				// Does nothing if lines already exist, so a re-entered prelude never repeats the
				// boot text.
				this.queueBootSequence();
				this.positionInputBox();
			}
			return;
		}

		// While fading, nothing is typed or ticked; only the elapsed time is checked until the
		// 1350 ms mark.
		if (this.phase == Phase.TRANSITION) {
			long elapsed = Util.getMillis() - this.transitionStartedAt;
			if (elapsed >= EXIT_TRANSITION_MS) {
				this.completePendingAction();
			}
			return;
		}

		if (this.inputBox != null) {
			this.inputBox.tick();
		}
		// Mth.lerp with 0.28 keeps 72% of the offset each tick, so 11 becomes 7.92, then 5.70, and
		// so on, and snaps to 0 once it is at or below 0.02.
		this.lineSlideOffset = this.lineSlideOffset > 0.02F ? Mth.lerp(0.28F, this.lineSlideOffset, 0.0F) : 0.0F;
		this.processQueuedText();
	}

	/**
	 * Draws back to front: black backdrop, computer, terminal, ledger, prompt, slot, cubes,
	 * widgets, then the fade overlay on top.
	 */
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.fill(0, 0, this.width, this.height, 0xFF000000);
		if (this.phase == Phase.PRELUDE) {
			return;
		}

		// Fade progress from 0 to 1 over 1350 ms; for example, 675 ms in gives 0.5, so the
		// computer is drawn at margin 0.95 with slot and cubes at half alpha.
		float transitionProgress = this.phase == Phase.TRANSITION
				? Mth.clamp((Util.getMillis() - this.transitionStartedAt) / (float) EXIT_TRANSITION_MS, 0.0F, 1.0F)
				: 0.0F;
		float alpha = this.phase == Phase.TRANSITION ? 1.0F - transitionProgress : 1.0F;
		// The computer grows from 0.90 to 1.00 of the largest fitting size as the fade runs, so
		// the terminal rect moves with it.
		Rect computerRect = computeContainRect(this.width, this.height, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F + transitionProgress * 0.10F);
		this.drawComputer(graphics, computerRect);

		Rect terminalRect = this.terminalRect(computerRect);
		Rect cassetteRect = this.cassetteSlotRect(computerRect);
		this.drawTerminalOverlay(graphics, terminalRect);
		this.drawTerminalText(graphics, terminalRect);
		this.drawWorldLedger(graphics, terminalRect);
		this.drawPromptLabel(graphics, terminalRect);
		this.drawSelectionSlot(graphics, cassetteRect, alpha);
		this.drawCubes(graphics, mouseX, mouseY, alpha);

		// super.render draws the added widgets, so the input box is only visible while ACTIVE.
		if (this.phase == Phase.ACTIVE && this.inputBox != null && !this.isMapSelectionActive()) {
			super.render(graphics, mouseX, mouseY, partialTick);
		}
		if (this.isMapSelectionActive()) {
			this.drawMapSelectionOverlay(graphics, mouseX, mouseY);
		}
		if (this.phase == Phase.TRANSITION) {
			// Black fill whose alpha byte follows the progress; 0.5 gives 127, so the scene
			// darkens to fully black at the end.
			int overlayAlpha = (int) Mth.clamp(transitionProgress * 255.0F, 0.0F, 255.0F);
			graphics.fill(0, 0, this.width, this.height, (overlayAlpha << 24));
		}
	}

	/**
	 * Typed characters are ignored outside ACTIVE; otherwise they go to the input box first.
	 */
	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (this.phase != Phase.ACTIVE || this.inputBox == null) {
			return false;
		}
		if (this.isMapSelectionActive()) {
			return false;
		}
		return this.inputBox.charTyped(codePoint, modifiers) || super.charTyped(codePoint, modifiers);
	}

	/**
	 * Escape works in every phase, even the prelude or a running fade; in a fade it restarts the
	 * timer and replaces any pending load or creation with EXIT.
	 */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			this.beginExit();
			return true;
		}

		if (this.phase != Phase.ACTIVE || this.inputBox == null) {
			return super.keyPressed(keyCode, scanCode, modifiers);
		}

		if (this.isMapSelectionActive()) {
			return super.keyPressed(keyCode, scanCode, modifiers);
		}

		// Enter submits the trimmed text, and the input box never sees the Enter key.
		if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
			this.handleSubmittedInput(this.inputBox.getValue().trim());
			return true;
		}

		return this.inputBox.keyPressed(keyCode, scanCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);
	}

	/**
	 * A left click in ACTIVE first tries to pick up a cube; only if none is hit does the input box
	 * get the click.
	 */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (this.phase == Phase.ACTIVE && button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.isMapSelectionActive()) {
			return this.handleMapSelectionClick(mouseX, mouseY) || super.mouseClicked(mouseX, mouseY, button);
		}

		if (this.phase == Phase.ACTIVE && button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			// The offset from the cube's corner keeps the grab point under the cursor during the
			// drag instead of snapping the corner to it.
			TerminalCube hit = this.findDraggableCube(mouseX, mouseY);
			if (hit != null) {
				this.draggingCube = hit;
				this.dragOffsetX = mouseX - hit.x;
				this.dragOffsetY = mouseY - hit.y;
				return true;
			}
		}

		// The input box gets the click directly so clicking it can focus it.
		if (this.inputBox != null) {
			this.inputBox.mouseClicked(mouseX, mouseY, button);
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	/**
	 * Moves the held cube so its corner stays at cursor minus grab offset, rounded to whole
	 * pixels.
	 */
	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (this.phase == Phase.ACTIVE && button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.draggingCube != null) {
			this.draggingCube.x = (int) Math.round(mouseX - this.dragOffsetX);
			this.draggingCube.y = (int) Math.round(mouseY - this.dragOffsetY);
			return true;
		}
		return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	/**
	 * draggingCube is cleared before handling so the cube is no longer drawn as held;
	 * handleCubeRelease then decides the drop and sends it home.
	 */
	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		if (this.phase == Phase.ACTIVE && button == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.draggingCube != null) {
			TerminalCube releasedCube = this.draggingCube;
			this.draggingCube = null;
			this.handleCubeRelease(releasedCube);
			return true;
		}
		return super.mouseReleased(mouseX, mouseY, button);
	}

	/**
	 * Closing goes through the exit fade instead of switching screens at once.
	 */
	@Override
	public void onClose() {
		this.beginExit();
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	/**
	 * Whenever the screen is replaced, the hum stops, whichever way it left.
	 */
	@Override
	public void removed() {
		super.removed();
		this.stopHumSound();
	}

	/**
	 * Reports true in ACTIVE and TRANSITION and false during the black prelude.
	 */
	public boolean shouldKeepTerminalHum() {
		return this.phase == Phase.ACTIVE || this.phase == Phase.TRANSITION;
	}

	/**
	 * Scales the 1536x1024 texture onto the rect; for example, an 864x576 rect gives a scale of
	 * 0.5625 on both axes.
	 */
	private void drawComputer(GuiGraphics graphics, Rect rect) {
		graphics.pose().pushPose();
		graphics.pose().translate(rect.x, rect.y, 0.0D);
		graphics.pose().scale(rect.width / (float) COMPUTER_WIDTH, rect.height / (float) COMPUTER_HEIGHT, 1.0F);
		graphics.blit(COMPUTER_TEXTURE, 0, 0, 0.0F, 0.0F, COMPUTER_WIDTH, COMPUTER_HEIGHT, COMPUTER_WIDTH, COMPUTER_HEIGHT);
		graphics.pose().popPose();
	}

	/**
	 * Darkens the screen area, then adds scanlines, a pulsing green tint, a light top edge and a
	 * dark bottom edge.
	 */
	private void drawTerminalOverlay(GuiGraphics graphics, Rect rect) {
		graphics.fill(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, 0xC1000000);

		// Scanlines every third row, pulsing slowly
		int scanAlpha = 0x14 + (int) (Math.abs(Math.sin(this.terminalNoiseTime * 0.6D)) * 0x10);
		// Scanline alpha runs from 0x14 to 0x24 with the sine of the noise time, drawn as
		// one-pixel rows every third pixel.
		for (int y = rect.y; y < rect.y + rect.height; y += 3) {
			graphics.fill(rect.x, y, rect.x + rect.width, y + 1, (scanAlpha << 24) | 0x002F10);
		}

		// Overall flicker alpha swings between 0x12 and 0x28 on a faster sine than the scanlines.
		int flicker = 0x12 + (int) (Math.abs(Math.sin(this.terminalNoiseTime * 0.92D)) * 0x16);
		graphics.fill(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, (flicker << 24) | 0x001B06);
		graphics.fill(rect.x, rect.y, rect.x + rect.width, rect.y + 1, 0x40A8FFB7);
		graphics.fill(rect.x, rect.y + rect.height - 1, rect.x + rect.width, rect.y + rect.height, 0x401B6E2E);
	}

	/**
	 * Draws the newest lines that fit, starting from the top-left text margin and shifted down by
	 * lineSlideOffset.
	 */
	private void drawTerminalText(GuiGraphics graphics, Rect rect) {
		Font font = this.font;
		int textX = rect.x + 14;
		int textY = rect.y + 14 - Math.round(this.lineSlideOffset);
		int maxWidth = rect.width - 28;
		int availableHeight = rect.height - 58;
		// At least six rows are shown even in a very short terminal.
		int maxLines = Math.max(6, availableHeight / LINE_HEIGHT);
		// A copy is used so the partly revealed active line can be appended without touching the
		// buffer.
		List<TerminalLine> visible = new ArrayList<>(this.terminalBuffer);
		// Only the revealed prefix is drawn, so the line grows one character at a time as
		// revealIndex rises.
		if (this.activeLineText != null && this.revealIndex > 0) {
			String revealed = this.activeLineText.substring(0, Math.min(this.revealIndex, this.activeLineText.length()));
			visible.add(new TerminalLine(revealed, this.activeLineColor));
		}

		// The window holds the newest entries whose wrapped rows fit in maxLines.
		int first = visible.size();
		// Walking back from the newest entry, the first one is always taken even if it alone wraps
		// past maxLines; for example, with maxLines 22, entries of 3, 5 and 16 rows keep the 3 and
		// 5 and stop before the 16.
		int rows = 0;
		while (first > 0) {
			int entryRows = this.wrapTerminalText(font, visible.get(first - 1).text, maxWidth).size();
			if (rows > 0 && rows + entryRows > maxLines) {
				break;
			}
			rows += entryRows;
			first--;
		}
		// The scissor clips anything past the text area.
		graphics.enableScissor(rect.x + 10, rect.y + 10, rect.x + rect.width - 10, rect.y + availableHeight + 20);
		// Rows are drawn top-down from the window start, so an oversize first entry spills below
		// and is cut by the scissor.
		int row = textY;
		for (int i = first; i < visible.size(); i++) {
			TerminalLine line = visible.get(i);
			this.drawTerminalLine(graphics, font, line.text, textX, row, line.color, maxWidth);
			// The advance must use the same wrap as the window count, or entries would overlap or
			// leave gaps.
			row += this.wrapTerminalText(font, line.text, maxWidth).size() * LINE_HEIGHT;
		}
		graphics.disableScissor();
	}

	/**
	 * A fixed 170-pixel panel at the terminal's top right lists up to five saves, newest played
	 * first, each cut to 19 characters.
	 */
	private void drawWorldLedger(GuiGraphics graphics, Rect rect) {
		Font font = this.font;
		int ledgerX = rect.x + rect.width - 184;
		int ledgerY = rect.y + 12;
		int width = 170;
		graphics.fill(ledgerX, ledgerY, ledgerX + width, ledgerY + 92, 0x74100608);
		graphics.fill(ledgerX, ledgerY, ledgerX + width, ledgerY + 1, 0x60A8FFB7);
		graphics.drawString(font, this.localized("STORED WORLDS", "MUNDOS GUARDADOS"), ledgerX + 10, ledgerY + 8, TERMINAL_AMBER, false);

		if (this.loadingWorldList) {
			graphics.drawString(font, this.localized("SCANNING...", "ESCANEANDO..."), ledgerX + 10, ledgerY + 24, TERMINAL_GREEN_SOFT, false);
			return;
		}

		if (this.worldSummaries.isEmpty()) {
			graphics.drawString(font, this.localized("NO WORLDS FOUND", "SIN MUNDOS"), ledgerX + 10, ledgerY + 24, TERMINAL_DIM, false);
			return;
		}

		int lineY = ledgerY + 24;
		// Only the first five summaries are shown; the full list is printed by the worlds command.
		for (int i = 0; i < Math.min(5, this.worldSummaries.size()); i++) {
			LevelSummary summary = this.worldSummaries.get(i);
			graphics.drawString(font, truncate(summary.getLevelName(), 19), ledgerX + 10, lineY, TERMINAL_GREEN_SOFT, false);
			lineY += LINE_HEIGHT;
		}
	}

	/**
	 * The prompt label sits 24 pixels above the terminal bottom, the same row as the input box.
	 */
	private void drawPromptLabel(GuiGraphics graphics, Rect rect) {
		String prompt = this.currentPrompt();
		int promptY = rect.y + rect.height - 24;
		graphics.drawString(this.font, prompt, rect.x + 14, promptY, TERMINAL_GREEN, false);
		if (this.phase == Phase.ACTIVE && this.inputBox != null) {
			// Blink state flips every 350 ms: the underscore shows during even periods and a space
			// during odd ones.
			long blink = (Util.getMillis() / 350L) % 2L;
			String cursor = blink == 0L ? "_" : " ";
			int cursorX = this.inputBox.getX() + this.font.width(this.inputBox.getValue()) + 1;
			graphics.drawString(this.font, cursor, cursorX, promptY, TERMINAL_GREEN, false);
		}
	}

	/**
	 * Draws the slot frame, a title for the current step, and a stacked summary of every choice
	 * made so far; it is skipped once the fade has almost finished.
	 */
	private void drawSelectionSlot(GuiGraphics graphics, Rect rect, float alpha) {
		if (alpha <= 0.02F) {
			return;
		}

		// The darker green-tinted fill is used while a cube is expected (MODE, DIFFICULTY or
		// BONUS); otherwise the slot is a plain translucent black.
		int fillColor = this.creationStage == CreationStage.NONE || this.creationStage == CreationStage.WORLD_NAME || this.creationStage == CreationStage.CONFIRM
				? 0x48000000
				: 0x68000604;
		graphics.fill(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, this.applyAlpha(fillColor, alpha));
		graphics.fill(rect.x, rect.y, rect.x + rect.width, rect.y + 1, this.applyAlpha(0x70A8FFB7, alpha));
		graphics.fill(rect.x, rect.y + rect.height - 1, rect.x + rect.width, rect.y + rect.height, this.applyAlpha(0x70A8FFB7, alpha));
		graphics.fill(rect.x, rect.y, rect.x + 1, rect.y + rect.height, this.applyAlpha(0x60A8FFB7, alpha));
		graphics.fill(rect.x + rect.width - 1, rect.y, rect.x + rect.width, rect.y + rect.height, this.applyAlpha(0x60A8FFB7, alpha));

		String title;
		if (this.isMapSelectionActive()) {
			title = this.localized("SELECT MAP", "ELIGE MAPA");
		} else {
			title = switch (this.creationStage) {
				case MODE -> this.localized("INSERT MODE", "INSERTA MODO");
				case DIFFICULTY -> this.localized("INSERT DIFFICULTY", "INSERTA DIFICULTAD");
				case BONUS -> this.localized("BONUS OPTIONAL", "BONUS OPCIONAL");
				case WORLD_NAME -> this.localized("ENTER NAME BELOW", "ESCRIBE EL NOMBRE");
				case CONFIRM -> this.localized("TYPE START", "ESCRIBE EMPEZAR");
				default -> this.localized("CASSETTE SLOT", "RANURA");
			};
		}
		graphics.drawCenteredString(this.font, title, rect.x + rect.width / 2, rect.y + 6, this.applyAlpha(TERMINAL_AMBER, alpha));

		int lineY = rect.y + 18;
		// Choices are listed in a fixed order, and each takes a row only once set, so rows move up
		// when earlier choices are still null.
		if (this.selectedMoonMap != null) {
			graphics.drawCenteredString(this.font, this.selectedMapName(), rect.x + rect.width / 2, lineY, this.applyAlpha(TERMINAL_GREEN_SOFT, alpha));
			lineY += LINE_HEIGHT;
		}
		if (this.selectedGameType != null) {
			graphics.drawCenteredString(this.font, this.localizedGameMode(this.selectedGameType), rect.x + rect.width / 2, lineY, this.applyAlpha(TERMINAL_GREEN_SOFT, alpha));
			lineY += LINE_HEIGHT;
		}
		if (this.selectedDifficulty != null) {
			graphics.drawCenteredString(this.font, this.localizedDifficulty(this.selectedDifficulty), rect.x + rect.width / 2, lineY, this.applyAlpha(TERMINAL_GREEN_SOFT, alpha));
			lineY += LINE_HEIGHT;
		}
		if (this.selectedBonusChest != null) {
			graphics.drawCenteredString(this.font, this.localized("BONUS: ", "BONUS: ") + this.localizedYesNo(this.selectedBonusChest), rect.x + rect.width / 2, lineY, this.applyAlpha(TERMINAL_GREEN_SOFT, alpha));
			lineY += LINE_HEIGHT;
		}
		if (this.selectedCheats != null) {
			graphics.drawCenteredString(this.font, this.localized("CHEATS: ", "TRUCOS: ") + this.localizedYesNo(this.selectedCheats), rect.x + rect.width / 2, lineY, this.applyAlpha(TERMINAL_GREEN_SOFT, alpha));
			lineY += LINE_HEIGHT;
		}
		if (this.selectedKeepInventory != null) {
			graphics.drawCenteredString(this.font, this.localized("KEEP INV: ", "KEEP INV: ") + this.localizedYesNo(this.selectedKeepInventory), rect.x + rect.width / 2, lineY, this.applyAlpha(TERMINAL_GREEN_SOFT, alpha));
		}
	}

	/**
	 * Cubes appear only while a creation flow runs; those usable in the current step get an amber
	 * border, the others are dimmed.
	 */
	private void drawCubes(GuiGraphics graphics, int mouseX, int mouseY, float alpha) {
		if (alpha <= 0.02F || this.creationStage == CreationStage.NONE || this.isMapSelectionActive()) {
			return;
		}
		// List order is draw order, so later cubes paint over earlier ones where they overlap.
		for (TerminalCube cube : this.cubes) {
			boolean allowed = cube.accepts(this.creationStage);
			int fill = allowed ? 0x84000802 : 0x44040404;
			int border = allowed ? 0x8CFFB24A : 0x52A8FFB7;
			// The held cube is always drawn with a dark fill and red border, whether or not it is
			// usable.
			if (cube == this.draggingCube) {
				fill = 0xB0001006;
				border = 0xFFFF6666;
			}
			graphics.fill(cube.x, cube.y, cube.x + cube.width, cube.y + cube.height, this.applyAlpha(fill, alpha));
			graphics.fill(cube.x, cube.y, cube.x + cube.width, cube.y + 1, this.applyAlpha(border, alpha));
			graphics.fill(cube.x, cube.y + cube.height - 1, cube.x + cube.width, cube.y + cube.height, this.applyAlpha(border, alpha));
			graphics.fill(cube.x, cube.y, cube.x + 1, cube.y + cube.height, this.applyAlpha(border, alpha));
			graphics.fill(cube.x + cube.width - 1, cube.y, cube.x + cube.width, cube.y + cube.height, this.applyAlpha(border, alpha));
			int textColor = allowed ? TERMINAL_GREEN : TERMINAL_DIM;
			graphics.drawCenteredString(this.font, cube.label, cube.x + cube.width / 2, cube.y + 11, this.applyAlpha(textColor, alpha));
		}
	}

	/**
	 * Draws one logical line as its wrapped rows, each LINE_HEIGHT apart.
	 */
	private void drawTerminalLine(GuiGraphics graphics, Font font, String text, int x, int y, int color, int maxWidth) {
		List<String> wrapped = this.wrapTerminalText(font, text, maxWidth);
		int row = y;
		for (String line : wrapped) {
			graphics.drawString(font, line, x, row, color, false);
			row += LINE_HEIGHT;
		}
	}

	/**
	 * Routes a submitted line by state, in order: cancel word, name entry, start confirmation, Y/N
	 * answer, then plain commands. While a world is being named, any text that is not a cancel
	 * word becomes the name, even words like help.
	 */
	private void handleSubmittedInput(String input) {
		if (this.phase != Phase.ACTIVE) {
			return;
		}
		if (input.isBlank()) {
			return;
		}

		this.addLine("> " + input, TERMINAL_GREEN_SOFT);
		this.inputBox.setValue("");

		// Cancel words only count during creation; at a load or delete Y/N prompt they are
		// answered with the Y/N reminder instead.
		if (this.creationStage != CreationStage.NONE && this.isCancelCommand(input)) {
			this.resetCreationFlow();
			this.playTerminalError();
			this.queueLine(this.localized("WORLD CREATION CANCELLED.", "CREACION CANCELADA."), TERMINAL_RED);
			return;
		}
		// BONUS goes to name entry too, so typing a name skips the optional cubes;
		// handleWorldNameEntry then fills unset options with false.
		if (this.creationStage == CreationStage.BONUS || this.creationStage == CreationStage.WORLD_NAME) {
			this.handleWorldNameEntry(input);
			return;
		}
		if (this.creationStage == CreationStage.CONFIRM) {
			this.handleCreationConfirmation(input);
			return;
		}
		// A pending load or delete prompt takes every line until it gets Y or N, so commands
		// cannot run in between.
		if (this.pendingAction == PendingAction.LOAD_WORLD || this.pendingAction == PendingAction.DELETE_WORLD) {
			this.handlePendingLevelConfirmation(input);
			return;
		}

		String command = this.normalizeCommand(input);
		if (this.matchesAny(command, "help", "ayuda")) {
			this.printHelp();
			return;
		}
		if (this.matchesAny(command, "new world", "nuevo mundo")) {
			this.beginWorldCreationFlow();
			return;
		}
		// The prefix is checked on the normalized text, but the name comes from the raw input so
		// its case is kept. "load world" with no name fails the trailing-space check and ends as
		// an unknown command.
		if (command.startsWith("load world ") || command.startsWith("cargar mundo ")) {
			// Strip the two command words to get the world name
			String worldName = input.substring(input.indexOf(' ') + 1).trim();
			// Dropping everything up to the second space turns "load world My Base" into "world My
			// Base" and then "My Base".
			worldName = worldName.substring(worldName.indexOf(' ') + 1).trim();
			this.queueLoadWorld(worldName);
			return;
		}
		// Same two-word stripping as load; the third Spanish form also starts with two words, so
		// it works the same way.
		if (command.startsWith("delete world ") || command.startsWith("borrar mundo ") || command.startsWith("eliminar mundo ")) {
			String worldName = input.substring(input.indexOf(' ') + 1).trim();
			worldName = worldName.substring(worldName.indexOf(' ') + 1).trim();
			this.queueDeleteWorld(worldName);
			return;
		}
		if (this.matchesAny(command, "worlds", "list", "mundos", "lista")) {
			this.printWorldList();
			return;
		}
		if (this.matchesAny(command, "exit", "salir")) {
			this.beginExit();
			return;
		}

		// Any text matching no command gets the error sound and a hint.
		this.playTerminalError();
		this.queueLine(this.localized("UNKNOWN COMMAND. TYPE 'HELP'", "COMANDO DESCONOCIDO. ESCRIBE 'AYUDA'"), TERMINAL_RED);
	}

	/**
	 * Stores the name and its folder name, moves to CONFIRM and settles unset options to false so
	 * the slot lists all three.
	 */
	private void handleWorldNameEntry(String input) {
		this.pendingWorldDisplayName = input.trim();
		if (this.pendingWorldDisplayName.isBlank()) {
			this.playTerminalError();
			this.queueLine(this.localized("WORLD NAME REQUIRED", "FALTA NOMBRE DEL MUNDO"), TERMINAL_RED);
			return;
		}

		// The folder name is worked out now against the current list, so a save made later with
		// the same folder is not taken into account.
		this.pendingWorldFolderName = this.computeFolderName(this.pendingWorldDisplayName);
		this.creationStage = CreationStage.CONFIRM;
		this.queueLine(this.localized("WORLD NAME LOCKED: ", "NOMBRE ACEPTADO: ") + this.pendingWorldDisplayName, TERMINAL_GREEN);
		// Options left unset become false here, so createWorldNow and the slot both see explicit
		// values.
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

	/**
	 * Only the start word creates the world; anything else repeats the reminder and keeps the
	 * CONFIRM stage.
	 */
	private void handleCreationConfirmation(String input) {
		if (this.isStartCommand(input)) {
			this.playDoneSound();
			this.beginTransition(PendingAction.CREATE_WORLD);
			return;
		}

		this.playTerminalError();
		this.queueLine(this.localized("TYPE START TO CREATE.", "ESCRIBE EMPEZAR PARA CREAR."), TERMINAL_RED);
	}

	/**
	 * Answers a load or delete question; a missing summary quietly drops the pending action
	 * without a message.
	 */
	private void handlePendingLevelConfirmation(String input) {
		if (this.pendingLevelSummary == null) {
			this.pendingAction = PendingAction.NONE;
			return;
		}

		// Loading goes through the fade and keeps pendingLevelSummary for completePendingAction,
		// while deleting starts at once without a fade.
		if (this.isAffirmative(input)) {
			if (this.pendingAction == PendingAction.LOAD_WORLD) {
				this.playDoneSound();
				this.beginTransition(PendingAction.LOAD_WORLD);
			} else if (this.pendingAction == PendingAction.DELETE_WORLD) {
				this.performDeleteWorld(this.pendingLevelSummary);
			}
			return;
		}

		// The summary and action are captured before clearing so the cancel message can still name
		// the world and say which action was dropped.
		if (this.isNegative(input)) {
			LevelSummary worldToClear = this.pendingLevelSummary;
			this.pendingLevelSummary = null;
			PendingAction cancelledAction = this.pendingAction;
			this.pendingAction = PendingAction.NONE;
			this.playTerminalError();
			String message = cancelledAction == PendingAction.LOAD_WORLD
					? this.localized("LOAD CANCELLED: ", "CARGA CANCELADA: ")
					: this.localized("DELETE CANCELLED: ", "BORRADO CANCELADO: ");
			this.queueLine(message + worldToClear.getLevelName(), TERMINAL_RED);
			return;
		}

		this.playTerminalError();
		this.queueLine(this.localized("ANSWER WITH Y OR N", "RESPONDE CON S O N"), TERMINAL_RED);
	}

	/**
	 * Starts a fresh flow in MODE; the earlier reset also clears any pending Y/N prompt.
	 */
	private void beginWorldCreationFlow() {
		this.resetCreationFlow();
		this.creationStage = CreationStage.MODE;
		// The map defaults to non-moon both locally and in MoonMissionMode, so the slot shows the
		// forest map line from the start.
		this.selectedMoonMap = Boolean.FALSE;
		MoonMissionMode.selectMoonOnClient(false);
		this.queueLine(this.localized("TERMINAL CREATION FLOW INITIALIZED.", "FLUJO DE CREACION INICIALIZADO."), TERMINAL_GREEN);
		this.queueLine(this.localized("INSERT GAME MODE CUBE.", "INSERTA EL CUBO DE MODO."), TERMINAL_AMBER);
	}

	/**
	 * Looks the world up by display name or folder name, case-insensitive; if not found it prints
	 * the known list so the user can retype it.
	 */
	private void queueLoadWorld(String worldName) {
		LevelSummary target = this.findWorld(worldName);
		if (target == null) {
			this.playTerminalError();
			this.queueLine(this.localized("WORLD NOT FOUND: ", "MUNDO NO ENCONTRADO: ") + worldName, TERMINAL_RED);
			this.printWorldList();
			return;
		}
		this.pendingLevelSummary = target;
		this.pendingAction = PendingAction.LOAD_WORLD;
		this.queueLine(this.localized("LOAD WORLD '", "CARGAR MUNDO '") + target.getLevelName() + "'? (Y/N)", TERMINAL_AMBER);
	}

	private void queueDeleteWorld(String worldName) {
		LevelSummary target = this.findWorld(worldName);
		if (target == null) {
			this.playTerminalError();
			this.queueLine(this.localized("WORLD NOT FOUND: ", "MUNDO NO ENCONTRADO: ") + worldName, TERMINAL_RED);
			this.printWorldList();
			return;
		}
		this.pendingLevelSummary = target;
		this.pendingAction = PendingAction.DELETE_WORLD;
		this.queueLine(this.localized("DELETE WORLD '", "BORRAR MUNDO '") + target.getLevelName() + "'? (Y/N)", TERMINAL_AMBER);
	}

	/**
	 * Clears the pending state first so a second Y is not taken as another delete, then deletes
	 * the save on a background thread.
	 */
	private void performDeleteWorld(LevelSummary levelSummary) {
		this.pendingAction = PendingAction.NONE;
		this.pendingLevelSummary = null;
		this.queueLine(this.localized("ERASING WORLD FILES...", "BORRANDO ARCHIVOS DEL MUNDO..."), TERMINAL_RED);
		// Any failure is rethrown unchecked so the future completes with a throwable, which
		// whenComplete reports.
		CompletableFuture.runAsync(() -> {
			try (LevelStorageSource.LevelStorageAccess access = this.minecraft.getLevelSource().createAccess(levelSummary.getLevelId())) {
				access.deleteLevel();
			} catch (Exception exception) {
				throw new RuntimeException(exception);
			}
		}).whenComplete((ignored, throwable) -> this.minecraft.execute(() -> {
			if (throwable != null) {
				this.playTerminalError();
				this.queueLine(this.localized("DELETE FAILED", "FALLO AL BORRAR"), TERMINAL_RED);
				return;
			}
			this.playDoneSound();
			this.queueLine(this.localized("WORLD DELETED: ", "MUNDO BORRADO: ") + levelSummary.getLevelName(), TERMINAL_GREEN);
			this.refreshWorldList();
		}));
	}

	/**
	 * A drop counts as inserted when the cube's centre lies inside the slot, edges included; a
	 * drop outside the slot is ignored without a message.
	 */
	private void handleCubeRelease(TerminalCube cube) {
		Rect cassetteRect = this.cassetteSlotRect(computeContainRect(this.width, this.height, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F));
		// The slot is measured at margin 0.90, the size render uses outside the fade, so it
		// matches the drawn slot during ACTIVE.
		boolean insideSlot = cube.centerX() >= cassetteRect.x && cube.centerX() <= cassetteRect.x + cassetteRect.width
				&& cube.centerY() >= cassetteRect.y && cube.centerY() <= cassetteRect.y + cassetteRect.height;
		if (insideSlot && cube.accepts(this.creationStage)) {
			this.applyCubeSelection(cube);
		} else if (insideSlot) {
			this.playTerminalError();
			this.queueLine(this.localized("WRONG CARTRIDGE FOR CURRENT STEP", "CARTUCHO INCORRECTO PARA ESTE PASO"), TERMINAL_RED);
		}
		// The cube always returns to its home spot, whether it was accepted, rejected or dropped
		// elsewhere.
		cube.reset();
	}

	/**
	 * Applies an accepted cube and moves the flow on: MODE goes to DIFFICULTY, DIFFICULTY goes to
	 * BONUS, an option in BONUS goes to WORLD_NAME, and later options only change values.
	 */
	private void applyCubeSelection(TerminalCube cube) {
		this.playInsertSound();
		this.playDoneSound();
		// Both sounds play before the switch, so every accepted cube gets insert and done sounds
		// even when the stage does not change.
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
				this.queueLine(this.localized("OPTION CUBES ARE OPTIONAL: BONUS, CHEATS, KEEP INVENTORY.", "CUBOS OPCIONALES: BONUS, TRUCOS, KEEP INVENTORY."), TERMINAL_AMBER);
				this.queueLine(this.localized("DRAG OPTIONS NOW OR TYPE THE WORLD NAME.", "ARRASTRA OPCIONES O ESCRIBE EL NOMBRE DEL MUNDO."), TERMINAL_AMBER);
			}
			case BONUS -> {
				this.applyOptionCube(cube);
				this.creationStage = CreationStage.WORLD_NAME;
				this.queueLine(this.localized("TYPE THE WORLD NAME AND PRESS ENTER.", "ESCRIBE EL NOMBRE DEL MUNDO Y PRESIONA ENTER."), TERMINAL_AMBER);
			}
			// After the name is set, option cubes only update values and repeat the start
			// reminder; the stage stays the same.
			case CONFIRM, WORLD_NAME -> {
				this.applyOptionCube(cube);
				if (this.creationStage == CreationStage.CONFIRM) {
					this.queueLine(this.localized("TYPE START TO CREATE.", "ESCRIBE EMPEZAR PARA CREAR."), TERMINAL_AMBER);
				}
			}
			default -> {
			}
		}
	}

	/**
	 * Writes the cube's value to the matching option; a cube with no option changes nothing.
	 */
	private void applyOptionCube(TerminalCube cube) {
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

	/**
	 * Reads and clears the action before running it, so each fade's action runs once.
	 */
	private void completePendingAction() {
		PendingAction action = this.pendingAction;
		this.pendingAction = PendingAction.NONE;
		// EXIT, a found LOAD_WORLD and CREATE_WORLD hand off to another screen and leave the phase
		// at TRANSITION; any other action puts the terminal back to ACTIVE.
		switch (action) {
			case EXIT -> this.minecraft.setScreen(this.parent);
			case LOAD_WORLD -> {
				if (this.pendingLevelSummary != null) {
					LevelSummary target = this.pendingLevelSummary;
					this.pendingLevelSummary = null;
					// This screen is passed as the parent for the load flow.
					this.minecraft.createWorldOpenFlows().loadLevel(this, target.getLevelId());
				} else {
					this.minecraft.setScreen(this.parent);
				}
			}
			case CREATE_WORLD -> this.createWorldNow();
			// NONE and DELETE_WORLD end the fade by returning to ACTIVE, with text and input
			// working again.
			default -> this.phase = Phase.ACTIVE;
		}
	}

	/**
	 * Builds the world from the collected choices and hands it to the client's world-creation flow
	 * under the computed folder name.
	 */
	private void createWorldNow() {
		try {
			// Pushes the final map choice to MoonMissionMode just before creation, overriding any
			// earlier value.
			MoonMissionMode.selectMoonOnClient(Boolean.TRUE.equals(this.selectedMoonMap));
			GameRules rules = new GameRules();
			rules.getRule(GameRules.RULE_KEEPINVENTORY).set(Boolean.TRUE.equals(this.selectedKeepInventory), null);
			// Settings, in order: display name, mode (defaults to SURVIVAL), hardcore off,
			// difficulty (defaults to NORMAL), cheats, the game rules with keep-inventory set, and
			// the default data configuration.
			LevelSettings settings = new LevelSettings(
					this.pendingWorldDisplayName,
					this.selectedGameType != null ? this.selectedGameType : GameType.SURVIVAL,
					false,
					this.selectedDifficulty != null ? this.selectedDifficulty : Difficulty.NORMAL,
					Boolean.TRUE.equals(this.selectedCheats),
					rules,
					WorldDataConfiguration.DEFAULT);
			OptionalLong seed = WorldOptions.parseSeed("");
			WorldOptions options = WorldOptions.defaultWithRandomSeed().withSeed(seed).withBonusChest(Boolean.TRUE.equals(this.selectedBonusChest));
			this.minecraft.createWorldOpenFlows().createFreshLevel(this.pendingWorldFolderName, settings, options, WorldPresets::createNormalWorldDimensions);
		} catch (Exception e) {
			this.phase = Phase.ACTIVE;
			this.ensureHumSound();
			this.playTerminalError();
			this.queueLine(this.localized("WORLD CREATION FAILED", "FALLO LA CREACION DEL MUNDO"), TERMINAL_RED);
		}
	}

	private void beginExit() {
		this.beginTransition(PendingAction.EXIT);
	}

	/**
	 * Any earlier pending action is overwritten and the fade timer restarts; the hum stops as the
	 * fade begins.
	 */
	private void beginTransition(PendingAction action) {
		this.pendingAction = action;
		this.phase = Phase.TRANSITION;
		this.transitionStartedAt = Util.getMillis();
		this.stopHumSound();
	}

	/**
	 * Queues the three start-up lines only if the terminal is completely empty.
	 */
	private void queueBootSequence() {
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

	/**
	 * Prints every save, not just the five in the ledger, or a notice if scanning is still in
	 * progress or nothing was found.
	 */
	private void printWorldList() {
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
			this.queueLine("- " + summary.getLevelName(), TERMINAL_GREEN_SOFT);
		}
	}

	/**
	 * Rescans saves off-thread; before init there is no client and nothing happens.
	 */
	private void refreshWorldList() {
		if (this.minecraft == null) {
			return;
		}
		// Set on the calling thread, so the ledger shows the scanning message from the next frame
		// on.
		this.loadingWorldList = true;
		LevelStorageSource levelSource = this.minecraft.getLevelSource();
		// Candidate discovery runs on a background thread; loadLevelSummaries then supplies its
		// own future.
		CompletableFuture.runAsync(() -> {
			try {
				// The result is applied through minecraft.execute, so the list and flag are only
				// changed on the client thread.
				levelSource.loadLevelSummaries(levelSource.findLevelCandidates()).whenComplete((summaries, throwable) -> this.minecraft.execute(() -> {
					this.loadingWorldList = false;
					this.worldSummaries.clear();
					if (throwable == null && summaries != null) {
						// Sorted by last-played time, descending, so the most recently played save
						// comes first.
						summaries.stream()
								.sorted(Comparator.comparingLong(LevelSummary::getLastPlayed).reversed())
								.forEach(this.worldSummaries::add);
					} else {
						this.queueLine(this.localized("FAILED TO READ WORLD LIST.", "NO SE PUDO LEER LA LISTA DE MUNDOS."), TERMINAL_RED);
					}
				}));
			} catch (Exception e) {
				this.minecraft.execute(() -> {
					this.loadingWorldList = false;
					this.queueLine(this.localized("FAILED TO SCAN SAVES.", "FALLO AL ESCANEAR LOS GUARDADOS."), TERMINAL_RED);
				});
			}
		});
	}

	/**
	 * First starts the next queued line when idle and past responseReadyAt, then reveals at most
	 * one character per call once 28 ms have passed since the last one.
	 */
	private void processQueuedText() {
		long now = Util.getMillis();
		if (this.activeLineText == null) {
			// The 220 ms pause after each finished line is enforced here, before the next line is
			// taken.
			if (this.queuedLines.isEmpty() || now < this.responseReadyAt) {
				return;
			}
			QueuedLine next = this.queuedLines.pollFirst();
			if (next == null) {
				return;
			}
			// Starting a line sets lastCharacterAt to now, so its first character shows on a later
			// call, not the same one.
			this.activeLineText = next.text;
			this.activeLineColor = next.color;
			this.revealIndex = 0;
			this.lastCharacterAt = now;
		}

		// If the line just started in this call, the interval check fails and nothing is revealed
		// yet.
		if (this.activeLineText == null || now - this.lastCharacterAt < CHARACTER_INTERVAL_MS) {
			return;
		}

		// Reveal one character per interval, typewriter style
		this.lastCharacterAt = now;
		// min keeps the index in range; an empty line stays at 0 and finishes on this same step
		// without any sound.
		this.revealIndex = Math.min(this.activeLineText.length(), this.revealIndex + 1);
		// The click plays for each revealed non-space character except the last one of the line.
		if (this.revealIndex < this.activeLineText.length() && this.activeLineText.charAt(this.revealIndex - 1) != ' ') {
			this.playTypingSound();
		}
		// A finished line moves into the buffer, the slot clears, and the next line waits 220 ms.
		if (this.revealIndex >= this.activeLineText.length()) {
			this.addLine(this.activeLineText, this.activeLineColor);
			this.activeLineText = null;
			this.responseReadyAt = now + RESPONSE_DELAY_MS;
		}
	}

	/**
	 * Appends to the back, so lines type out in the order they were queued.
	 */
	private void queueLine(String text, int color) {
		this.queuedLines.addLast(new QueuedLine(text, color));
		// Keeps responseReadyAt from staying behind the moment of queuing, while a future
		// post-line pause is left in place.
		if (this.responseReadyAt < Util.getMillis()) {
			this.responseReadyAt = Util.getMillis();
		}
	}

	/**
	 * Adds a finished line, trims the buffer to 42 entries from the front, and pushes the text
	 * down one row so it slides up.
	 */
	private void addLine(String text, int color) {
		this.terminalBuffer.add(new TerminalLine(text, color));
		while (this.terminalBuffer.size() > 42) {
			this.terminalBuffer.remove(0);
		}
		// Reset to a full row on every added line, including echoed input, which the tick lerp
		// then eases to zero.
		this.lineSlideOffset = LINE_HEIGHT;
	}

	/**
	 * Clears all creation choices and the pending action and sends every cube home; drawCubes then
	 * hides the cubes because the stage is NONE.
	 */
	private void resetCreationFlow() {
		this.creationStage = CreationStage.NONE;
		// Clearing the pending action here means cancelling or starting a new world also drops an
		// open load or delete question.
		this.pendingAction = PendingAction.NONE;
		this.selectedGameType = null;
		this.selectedDifficulty = null;
		this.selectedBonusChest = null;
		this.selectedCheats = null;
		this.selectedKeepInventory = null;
		this.selectedMoonMap = null;
		this.pendingWorldDisplayName = null;
		this.pendingWorldFolderName = null;
		for (TerminalCube cube : this.cubes) {
			cube.reset();
		}
	}

	/**
	 * Starts a new hum instance when there is none or the previous one is no longer playing.
	 */
	private void ensureHumSound() {
		if (this.minecraft == null) {
			return;
		}
		// A stopped instance is replaced instead of reused, so the hum resumes after a
		// fade-and-return or a resize.
		if (this.humSound == null || !this.minecraft.getSoundManager().isActive(this.humSound)) {
			this.humSound = new TerminalHumSound();
			this.minecraft.getSoundManager().play(this.humSound);
		}
	}

	/**
	 * Stops the hum and drops the reference so ensureHumSound makes a new one next time.
	 */
	private void stopHumSound() {
		if (this.minecraft != null && this.humSound != null) {
			this.minecraft.getSoundManager().stop(this.humSound);
			this.humSound = null;
		}
	}

	/**
	 * Pitch wobbles between 0.88 and 1.04 with the sine of the noise time, so consecutive clicks
	 * sound slightly different.
	 */
	private void playTypingSound() {
		this.playSound(ArachnoseekerAddon.TERMINAL_TYPE_ID, 0.38F, 0.96F + (float) (Math.sin(this.terminalNoiseTime) * 0.08D));
	}

	private void playDoneSound() {
		this.playSound(ArachnoseekerAddon.DONE_SOUND_PC_ID, 0.95F, 1.0F);
	}

	private void playInsertSound() {
		this.playSound(ArachnoseekerAddon.TERMINAL_INSERT_ID, 0.88F, 0.94F);
	}

	private void playTerminalError() {
		this.playSound(ArachnoseekerAddon.TERMINAL_ERROR_ID, 0.74F, 0.82F);
	}

	/**
	 * Looks the sound up by id and plays it as a non-positional UI sound; before init, with no
	 * client, nothing plays.
	 */
	private void playSound(ResourceLocation id, float volume, float pitch) {
		if (this.minecraft == null) {
			return;
		}
		SoundEvent sound = SmileyExpansionContent.sound(id);
		// forUI plays the sound at the listener instead of at a world position.
		this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(sound, volume, pitch));
	}

	/**
	 * Lays out the cubes from the fitted computer rect: modes then keep and cheat options on the
	 * left, difficulties then bonus on the right. Labels use the language active at build time.
	 */
	private void buildCubes() {
		Rect computerRect = computeContainRect(this.width, this.height, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F);
		// For a 960x540 screen the fitted rect is about 729x486, so cubes are 92x34 from the
		// minimums, spaced 42 apart.
		int cubeWidth = Math.max(92, computerRect.width / 10);
		int cubeHeight = Math.max(34, computerRect.height / 18);
		int leftCubeX = computerRect.x + Math.max(18, Math.round(computerRect.width * 0.03F));
		int leftCubeY = computerRect.y + Math.round(computerRect.height * 0.30F);
		int rightCubeX = computerRect.x + computerRect.width - cubeWidth - Math.max(18, Math.round(computerRect.width * 0.03F));
		int rightCubeY = computerRect.y + Math.round(computerRect.height * 0.28F);
		int spacingY = cubeHeight + 8;

		this.cubes.add(TerminalCube.gameMode(leftCubeX, leftCubeY, cubeWidth, cubeHeight, this.localized("SURVIVAL", "SUPERVIVENCIA"), GameType.SURVIVAL));
		this.cubes.add(TerminalCube.gameMode(leftCubeX, leftCubeY + spacingY, cubeWidth, cubeHeight, this.localized("CREATIVE", "CREATIVO"), GameType.CREATIVE));
		this.cubes.add(TerminalCube.gameMode(leftCubeX, leftCubeY + spacingY * 2, cubeWidth, cubeHeight, this.localized("ADVENTURE", "AVENTURA"), GameType.ADVENTURE));

		this.cubes.add(TerminalCube.difficulty(rightCubeX, rightCubeY, cubeWidth, cubeHeight, this.localized("PEACEFUL", "PACIFICO"), Difficulty.PEACEFUL));
		this.cubes.add(TerminalCube.difficulty(rightCubeX, rightCubeY + spacingY, cubeWidth, cubeHeight, this.localized("EASY", "FACIL"), Difficulty.EASY));
		this.cubes.add(TerminalCube.difficulty(rightCubeX, rightCubeY + spacingY * 2, cubeWidth, cubeHeight, this.localized("NORMAL", "NORMAL"), Difficulty.NORMAL));
		this.cubes.add(TerminalCube.difficulty(rightCubeX, rightCubeY + spacingY * 3, cubeWidth, cubeHeight, this.localized("HARD", "DIFICIL"), Difficulty.HARD));

		// Left options start four spacings down, leaving one empty row below the three mode cubes.
		int optionY = leftCubeY + spacingY * 4;
		this.cubes.add(TerminalCube.option(leftCubeX, optionY, cubeWidth, cubeHeight, this.localized("CHEATS: YES", "TRUCOS: SI"), CreationOption.CHEATS, true));
		this.cubes.add(TerminalCube.option(leftCubeX, optionY + spacingY, cubeWidth, cubeHeight, this.localized("CHEATS: NO", "TRUCOS: NO"), CreationOption.CHEATS, false));
		this.cubes.add(TerminalCube.option(leftCubeX, optionY + spacingY * 2, cubeWidth, cubeHeight, this.localized("KEEP INV: YES", "KEEP INV: SI"), CreationOption.KEEP_INVENTORY, true));
		this.cubes.add(TerminalCube.option(leftCubeX, optionY + spacingY * 3, cubeWidth, cubeHeight, this.localized("KEEP INV: NO", "KEEP INV: NO"), CreationOption.KEEP_INVENTORY, false));

		// Bonus cubes start five spacings down, leaving one empty row below the four difficulty
		// cubes.
		int bonusY = rightCubeY + spacingY * 5;
		this.cubes.add(TerminalCube.option(rightCubeX, bonusY, cubeWidth, cubeHeight, this.localized("BONUS: YES", "BONUS: SI"), CreationOption.BONUS, true));
		this.cubes.add(TerminalCube.option(rightCubeX, bonusY + spacingY, cubeWidth, cubeHeight, this.localized("BONUS: NO", "BONUS: NO"), CreationOption.BONUS, false));
	}

	// Largest centred rect with the source aspect ratio that fits the screen, scaled by margin
	private Rect computeContainRect(int screenWidth, int screenHeight, int sourceWidth, int sourceHeight, float margin) {
		// For 960x540, min(0.625, 0.527) is 0.527, times 0.90 gives 0.4746, so the rect is 729x486
		// at (116, 27).
		float scale = Math.min(screenWidth / (float) sourceWidth, screenHeight / (float) sourceHeight);
		scale *= margin;
		int rectWidth = Math.round(sourceWidth * scale);
		int rectHeight = Math.round(sourceHeight * scale);
		int x = Math.round((screenWidth - rectWidth) / 2.0F);
		int y = Math.round((screenHeight - rectHeight) / 2.0F);
		return new Rect(x, y, rectWidth, rectHeight);
	}

	/**
	 * The screen area is a fixed fraction of the computer image: 18% in from the left, 10% down,
	 * 64% wide and 52% tall.
	 */
	private Rect terminalRect(Rect computerRect) {
		int x = computerRect.x + Math.round(computerRect.width * 0.18F);
		int y = computerRect.y + Math.round(computerRect.height * 0.10F);
		int width = Math.round(computerRect.width * 0.64F);
		int height = Math.round(computerRect.height * 0.52F);
		return new Rect(x, y, width, height);
	}

	/**
	 * The slot sits at 47% across and 71% down the computer image, 20% wide and 10% tall.
	 */
	private Rect cassetteSlotRect(Rect computerRect) {
		int x = computerRect.x + Math.round(computerRect.width * 0.47F);
		int y = computerRect.y + Math.round(computerRect.height * 0.71F);
		int width = Math.round(computerRect.width * 0.20F);
		int height = Math.round(computerRect.height * 0.10F);
		return new Rect(x, y, width, height);
	}

	/**
	 * Aligns the input box with the prompt row, 36 pixels in to clear the prompt label, at the
	 * non-fading 0.90 margin.
	 */
	private void positionInputBox() {
		if (this.inputBox == null) {
			return;
		}
		Rect computerRect = computeContainRect(this.width, this.height, COMPUTER_WIDTH, COMPUTER_HEIGHT, 0.90F);
		Rect terminalRect = this.terminalRect(computerRect);
		this.inputBox.setX(terminalRect.x + 36);
		// The same offset of 24 from the bottom as drawPromptLabel keeps typed text on the
		// prompt's line.
		this.inputBox.setY(terminalRect.y + terminalRect.height - 24);
		this.inputBox.setWidth(terminalRect.width - 52);
	}

	/**
	 * Turns a display name into a folder name that is not already used by a known save.
	 */
	private String computeFolderName(String displayName) {
		// Path-separator and reserved filename characters become underscores; for example, "A/B"
		// becomes "A_B".
		String sanitized = displayName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
		if (sanitized.isBlank()) {
			sanitized = "7DTL_World";
		}
		// Runs of whitespace become one underscore, so "My World" becomes "My_World".
		sanitized = sanitized.replaceAll("\\s+", "_");
		// Taken folder names are compared lowercase, so "MY_WORLD" also blocks "My_World".
		Set<String> taken = new HashSet<>();
		for (LevelSummary summary : this.worldSummaries) {
			taken.add(summary.getLevelId().toLowerCase(Locale.ROOT));
		}
		// Append a numeric suffix until the folder name is free
		String candidate = sanitized;
		// Suffixes start at 2: if my_world exists, the result is "My_World_2", then "My_World_3",
		// and so on.
		int index = 2;
		while (taken.contains(candidate.toLowerCase(Locale.ROOT))) {
			candidate = sanitized + "_" + index++;
		}
		return candidate;
	}

	private static void drawCoverTexture(GuiGraphics graphics, ResourceLocation texture, int targetWidth, int targetHeight, int textureWidth, int textureHeight) {
		float scale = Math.max(targetWidth / (float) textureWidth, targetHeight / (float) textureHeight);
		int drawWidth = Math.round(textureWidth * scale);
		int drawHeight = Math.round(textureHeight * scale);
		int x = (targetWidth - drawWidth) / 2;
		int y = (targetHeight - drawHeight) / 2;
		graphics.pose().pushPose();
		graphics.pose().translate(x, y, 0.0F);
		graphics.pose().scale(scale, scale, 1.0F);
		graphics.blit(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
		graphics.pose().popPose();
	}

	/**
	 * Returns the first save whose display name or folder name equals the request, ignoring case
	 * and outer spaces; a blank request matches nothing.
	 */
	private LevelSummary findWorld(String requestedName) {
		String needle = requestedName.trim().toLowerCase(Locale.ROOT);
		if (needle.isBlank()) {
			return null;
		}
		// Order follows worldSummaries, so among saves sharing a name the most recently played
		// wins.
		for (LevelSummary summary : this.worldSummaries) {
			if (summary.getLevelName().trim().toLowerCase(Locale.ROOT).equals(needle)
					|| summary.getLevelId().trim().toLowerCase(Locale.ROOT).equals(needle)) {
				return summary;
			}
		}
		return null;
	}

	/**
	 * Returns the cube under the cursor that the current stage accepts, or null; with no flow
	 * running no cube is accepted, so nothing can be dragged.
	 */
	private TerminalCube findDraggableCube(double mouseX, double mouseY) {
		if (this.isMapSelectionActive()) {
			return null;
		}
		// Searched from the end of the list, so where cubes overlap the one drawn on top is
		// picked.
		for (int i = this.cubes.size() - 1; i >= 0; i--) {
			TerminalCube cube = this.cubes.get(i);
			if (cube.accepts(this.creationStage) && cube.contains(mouseX, mouseY)) {
				return cube;
			}
		}
		return null;
	}

	/**
	 * Prompt text for the current state; a pending load or delete question shows the response
	 * prompt, and plain command mode shows a bare ">".
	 */
	private String currentPrompt() {
		if (this.isMapSelectionActive()) {
			return this.localized("MAP >", "MAPA >");
		}
		return switch (this.creationStage) {
			case WORLD_NAME, BONUS -> this.localized("WORLD NAME >", "NOMBRE DEL MUNDO >");
			case CONFIRM -> this.localized("START >", "EMPEZAR >");
			default -> this.pendingAction == PendingAction.LOAD_WORLD || this.pendingAction == PendingAction.DELETE_WORLD
					? this.localized("RESPONSE >", "RESPUESTA >")
					: ">";
		};
	}

	/**
	 * Spanish is chosen for any language code starting with "es"; before init, with no client,
	 * text is English.
	 */
	private boolean isSpanish() {
		if (this.minecraft == null) {
			return false;
		}
		String code = this.minecraft.getLanguageManager().getSelected();
		// A null code counts as not Spanish.
		return code != null && code.toLowerCase(Locale.ROOT).startsWith("es");
	}

	private String localized(String english, String spanish) {
		return this.isSpanish() ? spanish : english;
	}

	/**
	 * Anything other than creative or adventure is shown as survival.
	 */
	private String localizedGameMode(GameType gameType) {
		if (gameType == GameType.CREATIVE) {
			return this.localized("CREATIVE", "CREATIVO");
		}
		if (gameType == GameType.ADVENTURE) {
			return this.localized("ADVENTURE", "AVENTURA");
		}
		return this.localized("SURVIVAL", "SUPERVIVENCIA");
	}

	/**
	 * Any difficulty other than the three named is shown as normal.
	 */
	private String localizedDifficulty(Difficulty difficulty) {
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
		return Boolean.TRUE.equals(this.selectedMoonMap) ? "THE MOON MISSION" : "THE FOREST";
	}

	/**
	 * Lays out two portrait cards side by side under a dark veil. For 960x540, cards are 280x388
	 * with a 40-pixel gap, at y 88 and x 180 and 500.
	 */
	private void drawMapSelectionOverlay(GuiGraphics graphics, int mouseX, int mouseY) {
		int screenWidth = this.width;
		int screenHeight = this.height;
		graphics.fill(0, 0, screenWidth, screenHeight, 0xE6000000);

		int imageWidth = 280;
		int imageHeight = 388;
		// The card height is limited to the screen height minus 92, and the width follows the
		// 280:388 ratio.
		int cardHeight = Math.min(screenHeight - 92, imageHeight);
		int cardWidth = Math.round((float) cardHeight * imageWidth / imageHeight);
		int gap = Math.max(18, Math.min(42, screenWidth / 24));
		// On narrow screens the width is reduced first; for example, at 320 wide the cards become
		// 135 wide and 187 tall.
		if (cardWidth * 2 + gap > screenWidth - 32) {
			cardWidth = Math.max(96, (screenWidth - 32 - gap) / 2);
			cardHeight = Math.round((float) cardWidth * imageHeight / imageWidth);
		}

		// Cards sit 12 pixels below centre and never higher than 42, leaving room for the title 30
		// pixels above.
		int cardY = Math.max(42, (screenHeight - cardHeight) / 2 + 12);
		int forestX = screenWidth / 2 - cardWidth - gap / 2;
		int moonX = screenWidth / 2 + gap / 2;

		graphics.drawCenteredString(this.font, this.localized("CHOOSE MAP", "ELIGE MAPA"), screenWidth / 2, Math.max(12, cardY - 30), 0xFFFFFFFF);
		this.drawMapCard(graphics, FOREST_MAP_TEXTURE, forestX, cardY, cardWidth, cardHeight, imageWidth, imageHeight, mouseX, mouseY);
		this.drawMapCard(graphics, MOON_MAP_TEXTURE, moonX, cardY, cardWidth, cardHeight, imageWidth, imageHeight, mouseX, mouseY);
	}

	/**
	 * A three-pixel frame turns white and the image brightens while the cursor is over the card.
	 */
	private void drawMapCard(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight, int mouseX, int mouseY) {
		boolean hovered = this.inside(mouseX, mouseY, x, y, width, height);
		graphics.fill(x - 3, y - 3, x + width + 3, y + height + 3, hovered ? 0xFFFFFFFF : 0xAA707C88);
		this.drawScaledTexture(graphics, texture, x, y, width, height, textureWidth, textureHeight);
		if (hovered) {
			graphics.fill(x, y, x + width, y + height, 0x22FFFFFF);
		}
	}

	/**
	 * Repeats the overlay's layout math exactly so the click areas match the drawn cards; the left
	 * card picks the forest and the right card the moon.
	 */
	private boolean handleMapSelectionClick(double mouseX, double mouseY) {
		int screenWidth = this.width;
		int screenHeight = this.height;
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
		// The edges count as inside, the same rule as inside() uses for hover.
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

	/**
	 * Both edges are inclusive, so a point exactly on the right or bottom edge still counts as
	 * inside.
	 */
	private boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}

	/**
	 * Stretches the texture to the target size, scaling each axis on its own.
	 */
	private void drawScaledTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight) {
		graphics.pose().pushPose();
		graphics.pose().translate(x, y, 0.0F);
		graphics.pose().scale(width / (float) textureWidth, height / (float) textureHeight, 1.0F);
		graphics.blit(texture, 0, 0, 0.0F, 0.0F, textureWidth, textureHeight, textureWidth, textureHeight);
		graphics.pose().popPose();
	}

	/**
	 * Exact, case-sensitive comparison; callers pass values already normalized by
	 * normalizeCommand.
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
	 * Accepts English and Spanish yes words, including the single letters y and s.
	 */
	private boolean isAffirmative(String input) {
		String normalized = this.normalizeCommand(input);
		return this.matchesAny(normalized, "y", "yes", "s", "si");
	}

	private boolean isNegative(String input) {
		String normalized = this.normalizeCommand(input);
		return this.matchesAny(normalized, "n", "no");
	}

	private boolean isStartCommand(String input) {
		String normalized = this.normalizeCommand(input);
		return this.matchesAny(normalized, "start", "empezar");
	}

	/**
	 * Several synonyms in both languages; handleSubmittedInput only checks them while a creation
	 * flow is running.
	 */
	private boolean isCancelCommand(String input) {
		String normalized = this.normalizeCommand(input);
		return this.matchesAny(normalized, "cancel", "cancelar", "abort", "abortar", "back", "volver");
	}

	/**
	 * Trims, lowercases and folds whitespace runs, so "  New   World " becomes "new world".
	 */
	private String normalizeCommand(String input) {
		return input.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
	}

	// Scales the colour's own alpha channel by the multiplier, keeping RGB
	private int applyAlpha(int color, float alphaMultiplier) {
		// For example, 0x70A8FFB7 at 0.5 keeps 0xA8FFB7 and halves 0x70 to 0x38, giving
		// 0x38A8FFB7.
		int baseAlpha = (color >>> 24) & 0xFF;
		int alpha = Math.max(0, Math.min(255, Math.round(baseAlpha * alphaMultiplier)));
		return (alpha << 24) | (color & 0x00FFFFFF);
	}

	/**
	 * Returns the text unchanged if it fits, otherwise cuts it so the result, with an ellipsis, is
	 * exactly max characters long.
	 */
	private String truncate(String text, int max) {
		if (text.length() <= max) {
			return text;
		}
		// For max 19, a longer name keeps its first 18 characters plus the ellipsis.
		return text.substring(0, Math.max(0, max - 1)) + "…";
	}

	/**
	 * Greedy word wrap on single spaces; a word wider than the width gets its own row unbroken,
	 * and the scissor clips what spills over.
	 */
	private List<String> wrapTerminalText(Font font, String text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		// Blank text still returns one row, so empty lines take up space and count toward the
		// window.
		if (text.isBlank()) {
			lines.add(text);
			return lines;
		}

		// Each word is tried on the current row first; if it does not fit, the row is closed and
		// the word starts a new one.
		String[] words = text.split(" ");
		StringBuilder current = new StringBuilder();
		for (String word : words) {
			String candidate = current.isEmpty() ? word : current + " " + word;
			if (font.width(candidate) <= maxWidth) {
				current.setLength(0);
				current.append(candidate);
				continue;
			}

			if (!current.isEmpty()) {
				lines.add(current.toString());
				current.setLength(0);
			}

			// An overlong word is emitted alone at once, so the next word always starts a fresh
			// row.
			if (font.width(word) <= maxWidth) {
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
	 * A finished terminal line with its packed RGB colour.
	 */
	private record TerminalLine(String text, int color) {
	}

	/**
	 * A line waiting in the typewriter queue, with the colour it will have once finished.
	 */
	private record QueuedLine(String text, int color) {
	}

	/**
	 * Integer screen rectangle: top-left corner plus size.
	 */
	private record Rect(int x, int y, int width, int height) {
	}

	/**
	 * A draggable cartridge; each factory fills exactly one of gameType, difficulty or option, and
	 * accepts() uses that to decide which stages take it.
	 */
	private static final class TerminalCube {
		private final String label;
		private final GameType gameType;
		private final Difficulty difficulty;
		private final CreationOption option;
		/**
		 * Value written to the option when applied; null for mode and difficulty cubes.
		 */
		private final Boolean optionValue;
		/**
		 * Home position set at construction; reset() returns the cube here after every drop.
		 */
		private final int baseX;
		private final int baseY;
		private final int width;
		private final int height;
		private int x;
		private int y;

		/**
		 * The current position starts at the home position and changes only while the cube is
		 * dragged.
		 */
		private TerminalCube(String label, GameType gameType, Difficulty difficulty, CreationOption option, Boolean optionValue, int x, int y, int width, int height) {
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

		/**
		 * Mode cube: only gameType is set, so it is accepted only in the MODE stage.
		 */
		private static TerminalCube gameMode(int x, int y, int width, int height, String label, GameType gameType) {
			return new TerminalCube(label, gameType, null, null, null, x, y, width, height);
		}

		private static TerminalCube difficulty(int x, int y, int width, int height, String label, Difficulty difficulty) {
			return new TerminalCube(label, null, difficulty, null, null, x, y, width, height);
		}

		private static TerminalCube option(int x, int y, int width, int height, String label, CreationOption option, boolean optionValue) {
			return new TerminalCube(label, null, null, option, optionValue, x, y, width, height);
		}

		/**
		 * MODE takes mode cubes, DIFFICULTY takes difficulty cubes, and the three naming-related
		 * stages take option cubes; NONE takes nothing.
		 */
		private boolean accepts(CreationStage stage) {
			if (stage == CreationStage.MODE) {
				return this.gameType != null;
			}
			if (stage == CreationStage.DIFFICULTY) {
				return this.difficulty != null;
			}
			// Option cubes stay usable after naming, so options can still be changed at the
			// CONFIRM step.
			return (stage == CreationStage.BONUS || stage == CreationStage.WORLD_NAME || stage == CreationStage.CONFIRM) && this.option != null;
		}

		/**
		 * Hit test against the current, possibly dragged, position, with edges inclusive.
		 */
		private boolean contains(double mouseX, double mouseY) {
			return mouseX >= this.x && mouseX <= this.x + this.width
					&& mouseY >= this.y && mouseY <= this.y + this.height;
		}

		/**
		 * Moves the cube back to the position it was built with.
		 */
		private void reset() {
			this.x = this.baseX;
			this.y = this.baseY;
		}

		/**
		 * The centre is what handleCubeRelease tests against the slot, using integer halving of
		 * the size.
		 */
		private int centerX() {
			return this.x + this.width / 2;
		}

		private int centerY() {
			return this.y + this.height / 2;
		}
	}
}
