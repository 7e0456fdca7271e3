/*
 * Builds a four-tab client settings screen that edits a copy of the common and client config
 * snapshots, plus per-world music and spawn tweaks, and applies them only when Save succeeds. The
 * constructor copies the snapshots into boolean fields and text fields. Each page build creates
 * buttons and edit boxes from those fields, and capturePageValues copies box text back before any
 * tab switch, re-init or save. Boxes exist only for the page on screen, so clearPageBoxes nulls
 * every box field on each rebuild and capture skips the null ones. saveAndClose parses every text
 * field and stops with a status message on any failure. Otherwise it applies the client snapshot,
 * saves the normalized common snapshot and may send a SmileyGuiConfigPacket to the server.
 */
package net.mcreator.smiley.injected;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.mcreator.smiley.network.SmileyGuiConfigPacket;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * Pending edits live in this class's own fields rather than in the widgets, because the widgets
 * are discarded and recreated on every page switch; only saveAndClose turns those fields into
 * config objects.
 */
public final class SmileyConfigScreen extends Screen {
   private static final Component TITLE = Component.m_237113_("Smiley Config");
   private static final Component SAVE_BUTTON = Component.m_237113_("Save");
   private static final Component CANCEL_BUTTON = Component.m_237113_("Cancel");
   /**
    * Width of the centered block that holds the tabs and both columns; the right column starts 190
    * in, and its 150-wide widgets end at the block's edge, since 190 + 150 = 340.
    */
   private static final int CONTENT_WIDTH = 340;
   /**
    * Label positions for the edit boxes on the current page; each rebuild clears and refills this
    * list, and the render method draws one label per entry.
    */
   private final List<SmileyConfigScreen.LabeledField> labeledFields = new ArrayList<>();
   /**
    * Kept across re-init, so a rebuild after a resize stays on the same tab; the constructor
    * starts it at GENERAL.
    */
   private SmileyConfigScreen.Page currentPage;
   /**
    * Null means no status line is drawn. A parse failure or Reset To Default sets it; a tab change
    * or the start of saveAndClose clears it.
    */
   private Component statusMessage;
   /**
    * Pending toggle values; the buttons flip these fields directly, and nothing is applied until
    * Save succeeds.
    */
   private boolean enableSpecialSoundEvents;
   private boolean enableBlockBreakingSounds;
   private boolean enableFirstMineScare;
   private boolean enableWraithCatNightScare;
   private boolean enableCollisionDarkness;
   private boolean enableDayBasedSpawns;
   private boolean enableSanityOverlay;
   private boolean enableDayTimerOverlay;
   private boolean enableSpecialClientSounds;
   private boolean enableNightMusic;
   private boolean enableSanityWhisper;
   private boolean enableCustomStatusHud;
   private boolean enableTemperatureFeature;
   private boolean enableScrapOverlay;
   private boolean enableSprintBar;
   /**
    * These four flags and the two multiplier texts come from world data rather than from the
    * config snapshots, and they reach the server only through SmileyGuiConfigPacket.
    */
   private boolean preferPassiveMusic2;
   private boolean preferPassiveMusic4;
   private boolean preferPassiveMusic5;
   private boolean preferPassiveMusic6;
   /**
    * Raw text of each numeric setting, kept exactly as typed, so an invalid entry survives page
    * switches and is rejected only when Save parses it.
    */
   private String tragicEndingMinDayText;
   private String tragicEndingMaxDayText;
   private String tranquilityEndingDayText;
   private String daySpawnIntervalTicksText;
   private String daySpawnRadiusMinText;
   private String daySpawnRadiusMaxText;
   private String nearbyMonsterRadiusText;
   private String preTranquilityMonsterCapBaseText;
   private String preTranquilityMonsterCapBonusEveryTwoDaysText;
   private String preTranquilityMonsterCapBonusMaxText;
   private String postTranquilityMonsterCapText;
   private String preTranquilitySpawnChanceBaseText;
   private String preTranquilitySpawnChancePerDayText;
   private String preTranquilitySpawnChanceMaxText;
   private String postTranquilitySpawnChanceText;
   /**
    * The "1" defaults stay in place when loadWorldTweaks finds no integrated server or level.
    */
   private String musicFrequencyMultiplierText = "1";
   private String creatureSpawnMultiplierText = "1";
   /**
    * Each box field is non-null only while its page is on screen; clearPageBoxes nulls all of them
    * before a rebuild, so capturePageValues never reads a box from another page.
    */
   private EditBox tragicEndingMinDayBox;
   private EditBox tragicEndingMaxDayBox;
   private EditBox tranquilityEndingDayBox;
   private EditBox daySpawnIntervalTicksBox;
   private EditBox daySpawnRadiusMinBox;
   private EditBox daySpawnRadiusMaxBox;
   private EditBox nearbyMonsterRadiusBox;
   private EditBox preTranquilityMonsterCapBaseBox;
   private EditBox preTranquilityMonsterCapBonusEveryTwoDaysBox;
   private EditBox preTranquilityMonsterCapBonusMaxBox;
   private EditBox postTranquilityMonsterCapBox;
   private EditBox preTranquilitySpawnChanceBaseBox;
   private EditBox preTranquilitySpawnChancePerDayBox;
   private EditBox preTranquilitySpawnChanceMaxBox;
   private EditBox postTranquilitySpawnChanceBox;
   private EditBox musicFrequencyMultiplierBox;
   private EditBox creatureSpawnMultiplierBox;

   /**
    * Common values are normalized before they are shown, so the screen starts from values
    * saveAndClose would also produce. Integers become text through Integer.toString and decimals
    * through formatDouble; for example, 12.5 shows as "12.5" and 3.0 as "3". The client snapshot
    * is copied without changes.
    */
   public SmileyConfigScreen(InjectedConfig.CommonSnapshot commonSnapshot, InjectedConfig.ClientSnapshot clientSnapshot) {
      super(TITLE);
      this.currentPage = SmileyConfigScreen.Page.GENERAL;
      commonSnapshot = commonSnapshot.normalized();
      this.enableSpecialSoundEvents = commonSnapshot.enableSpecialSoundEvents;
      this.enableBlockBreakingSounds = commonSnapshot.enableBlockBreakingSounds;
      this.enableFirstMineScare = commonSnapshot.enableFirstMineScare;
      this.enableWraithCatNightScare = commonSnapshot.enableWraithCatNightScare;
      this.enableCollisionDarkness = commonSnapshot.enableMobCollisionDarkness;
      this.enableDayBasedSpawns = commonSnapshot.enableDayBasedSpawns;
      this.tragicEndingMinDayText = Integer.toString(commonSnapshot.tragicEndingMinDay);
      this.tragicEndingMaxDayText = Integer.toString(commonSnapshot.tragicEndingMaxDay);
      this.tranquilityEndingDayText = Integer.toString(commonSnapshot.tranquilityEndingDay);
      this.daySpawnIntervalTicksText = Integer.toString(commonSnapshot.daySpawnIntervalTicks);
      this.daySpawnRadiusMinText = formatDouble(commonSnapshot.daySpawnRadiusMin);
      this.daySpawnRadiusMaxText = formatDouble(commonSnapshot.daySpawnRadiusMax);
      this.nearbyMonsterRadiusText = formatDouble(commonSnapshot.nearbyMonsterRadius);
      this.preTranquilityMonsterCapBaseText = Integer.toString(commonSnapshot.preTranquilityMonsterCapBase);
      this.preTranquilityMonsterCapBonusEveryTwoDaysText = Integer.toString(commonSnapshot.preTranquilityMonsterCapBonusEveryTwoDays);
      this.preTranquilityMonsterCapBonusMaxText = Integer.toString(commonSnapshot.preTranquilityMonsterCapBonusMax);
      this.postTranquilityMonsterCapText = Integer.toString(commonSnapshot.postTranquilityMonsterCap);
      this.preTranquilitySpawnChanceBaseText = formatDouble(commonSnapshot.preTranquilitySpawnChanceBase);
      this.preTranquilitySpawnChancePerDayText = formatDouble(commonSnapshot.preTranquilitySpawnChancePerDay);
      this.preTranquilitySpawnChanceMaxText = formatDouble(commonSnapshot.preTranquilitySpawnChanceMax);
      this.postTranquilitySpawnChanceText = formatDouble(commonSnapshot.postTranquilitySpawnChance);
      this.enableSanityOverlay = clientSnapshot.enableSanityOverlay;
      this.enableDayTimerOverlay = clientSnapshot.enableDayTimerOverlay;
      this.enableSpecialClientSounds = clientSnapshot.enableSpecialClientSounds;
      this.enableNightMusic = clientSnapshot.enableNightMusic;
      this.enableSanityWhisper = clientSnapshot.enableSanityWhisper;
      this.enableCustomStatusHud = clientSnapshot.enableCustomStatusHud;
      this.enableTemperatureFeature = clientSnapshot.enableTemperatureFeature;
      this.enableScrapOverlay = clientSnapshot.enableScrapOverlay;
      this.enableSprintBar = clientSnapshot.enableSprintBar;
      // This runs after all other fields are set, so world data overrides the "1" and false
      // defaults. If there is no integrated server, those defaults remain, and save sends them
      // only once changed.
      this.loadWorldTweaks();
   }

   /**
    * Each init copies text from any earlier boxes into the stored fields, then builds the widgets
    * from those fields.
    */
   protected void m_7856_() {
      this.capturePageValues();
      this.rebuildConfigWidgets();
   }

   /**
    * Draws two centered lines at y 16 and y 50, the second being the current page's title, then
    * one label per edit box at its stored point. The status line sits at f_96544_ - 38 and the
    * footer at f_96544_ - 24, both below the Save and Cancel row at f_96544_ - 56. The superclass
    * call comes last.
    */
   public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
      this.m_280273_(guiGraphics);
      guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 16777215);
      guiGraphics.m_280653_(this.f_96547_, this.currentPage.title, this.f_96543_ / 2, 50, 14079702);

      for (SmileyConfigScreen.LabeledField labeledField : this.labeledFields) {
         guiGraphics.m_280614_(this.f_96547_, labeledField.label, labeledField.x, labeledField.y, 13619151, false);
      }

      if (this.statusMessage != null) {
         guiGraphics.m_280653_(this.f_96547_, this.statusMessage, this.f_96543_ / 2, this.f_96544_ - 38, 16765850);
      }

      // Only the passive music page has its own footer text; every other page shares one line.
      String footer = switch (this.currentPage) {
         case PASSIVE_MUSIC -> "Default keeps the original rotation untouched.";
         default -> "Advanced .toml values still work in the background.";
      };
      guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(footer), this.f_96543_ / 2, this.f_96544_ - 24, 9079434);
      super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
   }

   /**
    * Rebuilds every widget from the stored fields without capturing box text first. Callers that
    * must keep current edits call capturePageValues before this. Reset To Default depends on this
    * missing capture, so that its new texts are not overwritten from the old boxes.
    */
   private void rebuildConfigWidgets() {
      this.m_169413_();
      this.labeledFields.clear();
      this.clearPageBoxes();
      // Centers the 340-wide block. With f_96543_ = 480, contentLeft is 70 and contentRight is
      // 410, so the tabs start at 70, 156, 242 and 332 (410 - 78), and the last tab sits flush
      // right.
      int contentLeft = (this.f_96543_ - 340) / 2;
      int contentRight = contentLeft + 340;
      int buttonY = 28;
      int tabWidth = 78;
      this.m_142416_(this.createPageButton(contentLeft, buttonY, tabWidth, SmileyConfigScreen.Page.GENERAL));
      this.m_142416_(this.createPageButton(contentLeft + 86, buttonY, tabWidth, SmileyConfigScreen.Page.SPAWNS));
      this.m_142416_(this.createPageButton(contentLeft + 172, buttonY, tabWidth, SmileyConfigScreen.Page.CLIENT));
      this.m_142416_(this.createPageButton(contentRight - tabWidth, buttonY, tabWidth, SmileyConfigScreen.Page.PASSIVE_MUSIC));
      // Exactly one page builder runs. Each builder fills only the box fields for its own page,
      // and the rest stay null from clearPageBoxes.
      switch (this.currentPage) {
         case PASSIVE_MUSIC -> this.buildPassiveMusicPage(contentLeft);
         case GENERAL -> this.buildGeneralPage(contentLeft);
         case SPAWNS -> this.buildSpawnsPage(contentLeft);
         case CLIENT -> this.buildClientPage(contentLeft);
      }

      // Save and Cancel are each 96 wide with a 12-pixel gap around the middle. With f_96543_ =
      // 480, they start at 138 and 246.
      this.m_142416_(
         Button.m_253074_(SAVE_BUTTON, button -> this.saveAndClose()).m_252987_(this.f_96543_ / 2 - 102, this.f_96544_ - 56, 96, 20).m_253136_()
      );
      // Cancel calls m_7379_ without capturing or parsing, so no pending edit is applied.
      this.m_142416_(Button.m_253074_(CANCEL_BUTTON, button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 + 6, this.f_96544_ - 56, 96, 20).m_253136_());
   }

   /**
    * The active tab's label is wrapped in brackets, for example "[Spawns]". Clicking any tab, even
    * the active one, first captures the boxes so edits on the page being left are kept, then
    * clears the status message and rebuilds.
    */
   private Button createPageButton(int x, int y, int width, SmileyConfigScreen.Page page) {
      Component label = page == this.currentPage ? Component.m_237113_("[" + page.title.getString() + "]") : page.title;
      return Button.m_253074_(label, button -> {
         this.capturePageValues();
         this.currentPage = page;
         this.statusMessage = null;
         this.rebuildConfigWidgets();
      }).m_252987_(x, y, width, 20).m_253136_();
   }

   /**
    * Six toggles in three rows 26 apart, then a wider gap of 32 before the day fields. Those
    * fields are plain text and are checked only on save.
    */
   private void buildGeneralPage(int contentLeft) {
      int leftX = contentLeft;
      int rightX = contentLeft + 190;
      int y = 76;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Special Sounds", () -> this.enableSpecialSoundEvents, value -> this.enableSpecialSoundEvents = value));
      this.m_142416_(this.createBooleanButton(rightX, y, 150, "Block Break Sounds", () -> this.enableBlockBreakingSounds, value -> this.enableBlockBreakingSounds = value));
      y += 26;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "First Mine Scare", () -> this.enableFirstMineScare, value -> this.enableFirstMineScare = value));
      this.m_142416_(
         this.createBooleanButton(rightX, y, 150, "Wraith Cat Scare", () -> this.enableWraithCatNightScare, value -> this.enableWraithCatNightScare = value)
      );
      y += 26;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Day-Based Spawns", () -> this.enableDayBasedSpawns, value -> this.enableDayBasedSpawns = value));
      this.m_142416_(
         this.createBooleanButton(rightX, y, 150, "Mob Darkness Effect", () -> this.enableCollisionDarkness, value -> this.enableCollisionDarkness = value)
      );
      y += 32;
      this.tragicEndingMinDayBox = this.addNumberField(leftX, y, "Tragic Ending Min Day", this.tragicEndingMinDayText);
      this.tragicEndingMaxDayBox = this.addNumberField(rightX, y, "Tragic Ending Max Day", this.tragicEndingMaxDayText);
      y += 26;
      this.tranquilityEndingDayBox = this.addNumberField(leftX, y, "Melancholy Day", this.tranquilityEndingDayText);
   }

   /**
    * Holds only text fields, in two columns; rows advance by 26 from y 76 to y 206, and the
    * creature spawn multiplier gets its own row at y 238. That multiplier is a world tweak like
    * the music frequency, but it is edited on this page.
    */
   private void buildSpawnsPage(int contentLeft) {
      int leftX = contentLeft;
      int rightX = contentLeft + 190;
      int y = 76;
      this.daySpawnIntervalTicksBox = this.addNumberField(leftX, y, "Spawn Interval Ticks", this.daySpawnIntervalTicksText);
      this.nearbyMonsterRadiusBox = this.addDecimalField(rightX, y, "Nearby Monster Radius", this.nearbyMonsterRadiusText);
      y += 26;
      this.daySpawnRadiusMinBox = this.addDecimalField(leftX, y, "Spawn Radius Min", this.daySpawnRadiusMinText);
      this.daySpawnRadiusMaxBox = this.addDecimalField(rightX, y, "Spawn Radius Max", this.daySpawnRadiusMaxText);
      y += 26;
      this.preTranquilityMonsterCapBaseBox = this.addNumberField(leftX, y, "Pre Cap Base", this.preTranquilityMonsterCapBaseText);
      this.postTranquilityMonsterCapBox = this.addNumberField(rightX, y, "Post Cap", this.postTranquilityMonsterCapText);
      y += 26;
      this.preTranquilityMonsterCapBonusEveryTwoDaysBox = this.addNumberField(
         leftX, y, "Cap Bonus / 2 Days", this.preTranquilityMonsterCapBonusEveryTwoDaysText
      );
      this.preTranquilityMonsterCapBonusMaxBox = this.addNumberField(rightX, y, "Cap Bonus Max", this.preTranquilityMonsterCapBonusMaxText);
      y += 26;
      this.preTranquilitySpawnChanceBaseBox = this.addDecimalField(leftX, y, "Spawn Chance Base", this.preTranquilitySpawnChanceBaseText);
      this.preTranquilitySpawnChancePerDayBox = this.addDecimalField(rightX, y, "Spawn Chance / Day", this.preTranquilitySpawnChancePerDayText);
      y += 26;
      this.preTranquilitySpawnChanceMaxBox = this.addDecimalField(leftX, y, "Spawn Chance Max", this.preTranquilitySpawnChanceMaxText);
      this.postTranquilitySpawnChanceBox = this.addDecimalField(rightX, y, "Post Spawn Chance", this.postTranquilitySpawnChanceText);
      y += 32;
      this.creatureSpawnMultiplierBox = this.addDecimalField(leftX, y, "Creature Spawn Multiplier", this.creatureSpawnMultiplierText);
   }

   /**
    * This page has toggles only, so every box field stays null while it is shown, and
    * capturePageValues changes no text.
    */
   private void buildClientPage(int contentLeft) {
      int leftX = contentLeft;
      int rightX = contentLeft + 190;
      int y = 76;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Sanity HUD", () -> this.enableSanityOverlay, value -> this.enableSanityOverlay = value));
      this.m_142416_(this.createBooleanButton(rightX, y, 150, "Day HUD", () -> this.enableDayTimerOverlay, value -> this.enableDayTimerOverlay = value));
      y += 26;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Custom Status HUD", () -> this.enableCustomStatusHud, value -> this.enableCustomStatusHud = value));
      this.m_142416_(
         this.createBooleanButton(rightX, y, 150, "Temperature Feature", () -> this.enableTemperatureFeature, value -> this.enableTemperatureFeature = value)
      );
      y += 26;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Scrap Overlay", () -> this.enableScrapOverlay, value -> this.enableScrapOverlay = value));
      this.m_142416_(this.createBooleanButton(rightX, y, 150, "Sprint Bar", () -> this.enableSprintBar, value -> this.enableSprintBar = value));
      y += 26;
      this.m_142416_(
         this.createBooleanButton(leftX, y, 150, "Client Sound Master", () -> this.enableSpecialClientSounds, value -> this.enableSpecialClientSounds = value)
      );
      this.m_142416_(this.createBooleanButton(rightX, y, 150, "Night Music", () -> this.enableNightMusic, value -> this.enableNightMusic = value));
      y += 26;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Sanity Whisper", () -> this.enableSanityWhisper, value -> this.enableSanityWhisper = value));
   }

   /**
    * Rows here are 30 apart instead of 26; the Reset To Default button shares the last row with
    * the passive_music6 toggle.
    */
   private void buildPassiveMusicPage(int contentLeft) {
      int leftX = contentLeft;
      int rightX = contentLeft + 190;
      int y = 76;
      this.musicFrequencyMultiplierBox = this.addDecimalField(leftX, y, "Passive Music Frequency", this.musicFrequencyMultiplierText);
      this.m_142416_(
         this.createBooleanButton(rightX, y, 150, "Prefer passive_music2", () -> this.preferPassiveMusic2, value -> this.preferPassiveMusic2 = value)
      );
      y += 30;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Prefer passive_music4", () -> this.preferPassiveMusic4, value -> this.preferPassiveMusic4 = value));
      this.m_142416_(this.createBooleanButton(rightX, y, 150, "Prefer passive_music5", () -> this.preferPassiveMusic5, value -> this.preferPassiveMusic5 = value));
      y += 30;
      this.m_142416_(this.createBooleanButton(leftX, y, 150, "Prefer passive_music6", () -> this.preferPassiveMusic6, value -> this.preferPassiveMusic6 = value));
      this.m_142416_(
         Button.m_253074_(Component.m_237113_("Reset To Default"), button -> {
               this.musicFrequencyMultiplierText = "1";
               this.creatureSpawnMultiplierText = "1";
               this.preferPassiveMusic2 = false;
               this.preferPassiveMusic4 = false;
               this.preferPassiveMusic5 = false;
               this.preferPassiveMusic6 = false;
               // Set before the rebuild, which leaves statusMessage alone, so the message is still
               // drawn after the widgets are replaced.
               this.statusMessage = Component.m_237113_("Passive music and spawn tweaks reset to default.");
               this.rebuildConfigWidgets();
            })
            .m_252987_(rightX, y + 2, 150, 20)
            .m_253136_()
      );
   }

   /**
    * The getter and setter let one helper toggle any boolean field. A click stores the negated
    * current value and relabels this same button, for example from "Sprint Bar: OFF" to "Sprint
    * Bar: ON". No rebuild happens, so the other widgets on the page stay as they are.
    */
   private Button createBooleanButton(int x, int y, int width, String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
      return Button.m_253074_(this.booleanMessage(label, getter.get()), button -> {
         setter.accept(!getter.get());
         button.m_93666_(this.booleanMessage(label, getter.get()));
      }).m_252987_(x, y, width, 20).m_253136_();
   }

   private Component booleanMessage(String label, boolean value) {
      return Component.m_237113_(label + ": " + (value ? "ON" : "OFF"));
   }

   /**
    * The number and decimal helpers build the same box with no input check. Whether the text is an
    * integer or a decimal is decided only by parseInt or parseDouble in saveAndClose.
    */
   private EditBox addNumberField(int x, int y, String label, String value) {
      return this.addField(x, y, label, value);
   }

   private EditBox addDecimalField(int x, int y, String label, String value) {
      return this.addField(x, y, label, value);
   }

   /**
    * The box sits 10 below y and is 150 wide and 18 tall. The label is recorded at (x, y), so the
    * render method draws it just above the box.
    */
   private EditBox addField(int x, int y, String label, String value) {
      EditBox box = new EditBox(this.f_96547_, x, y + 10, 150, 18, Component.m_237113_(label));
      box.m_94144_(value);
      box.m_94199_(20);
      this.m_142416_(box);
      this.labeledFields.add(new SmileyConfigScreen.LabeledField(Component.m_237113_(label), x, y, box));
      return box;
   }

   /**
    * Runs on every rebuild; without it, capturePageValues would still read boxes from a page no
    * longer shown. For example, after Reset To Default on the passive music page, an old Spawns
    * box would copy its stale creature multiplier text back over "1" on the next capture.
    */
   private void clearPageBoxes() {
      this.tragicEndingMinDayBox = null;
      this.tragicEndingMaxDayBox = null;
      this.tranquilityEndingDayBox = null;
      this.daySpawnIntervalTicksBox = null;
      this.daySpawnRadiusMinBox = null;
      this.daySpawnRadiusMaxBox = null;
      this.nearbyMonsterRadiusBox = null;
      this.preTranquilityMonsterCapBaseBox = null;
      this.preTranquilityMonsterCapBonusEveryTwoDaysBox = null;
      this.preTranquilityMonsterCapBonusMaxBox = null;
      this.postTranquilityMonsterCapBox = null;
      this.preTranquilitySpawnChanceBaseBox = null;
      this.preTranquilitySpawnChancePerDayBox = null;
      this.preTranquilitySpawnChanceMaxBox = null;
      this.postTranquilitySpawnChanceBox = null;
      this.musicFrequencyMultiplierBox = null;
      this.creatureSpawnMultiplierBox = null;
   }

   /**
    * Copies each box on screen back into its text field and leaves the text of other pages as last
    * stored. It must run before a tab switch, a re-init or a save, since a rebuild discards the
    * boxes along with their typed text.
    */
   private void capturePageValues() {
      if (this.tragicEndingMinDayBox != null) {
         this.tragicEndingMinDayText = this.tragicEndingMinDayBox.m_94155_();
      }

      if (this.tragicEndingMaxDayBox != null) {
         this.tragicEndingMaxDayText = this.tragicEndingMaxDayBox.m_94155_();
      }

      if (this.tranquilityEndingDayBox != null) {
         this.tranquilityEndingDayText = this.tranquilityEndingDayBox.m_94155_();
      }

      if (this.daySpawnIntervalTicksBox != null) {
         this.daySpawnIntervalTicksText = this.daySpawnIntervalTicksBox.m_94155_();
      }

      if (this.daySpawnRadiusMinBox != null) {
         this.daySpawnRadiusMinText = this.daySpawnRadiusMinBox.m_94155_();
      }

      if (this.daySpawnRadiusMaxBox != null) {
         this.daySpawnRadiusMaxText = this.daySpawnRadiusMaxBox.m_94155_();
      }

      if (this.nearbyMonsterRadiusBox != null) {
         this.nearbyMonsterRadiusText = this.nearbyMonsterRadiusBox.m_94155_();
      }

      if (this.preTranquilityMonsterCapBaseBox != null) {
         this.preTranquilityMonsterCapBaseText = this.preTranquilityMonsterCapBaseBox.m_94155_();
      }

      if (this.preTranquilityMonsterCapBonusEveryTwoDaysBox != null) {
         this.preTranquilityMonsterCapBonusEveryTwoDaysText = this.preTranquilityMonsterCapBonusEveryTwoDaysBox.m_94155_();
      }

      if (this.preTranquilityMonsterCapBonusMaxBox != null) {
         this.preTranquilityMonsterCapBonusMaxText = this.preTranquilityMonsterCapBonusMaxBox.m_94155_();
      }

      if (this.postTranquilityMonsterCapBox != null) {
         this.postTranquilityMonsterCapText = this.postTranquilityMonsterCapBox.m_94155_();
      }

      if (this.preTranquilitySpawnChanceBaseBox != null) {
         this.preTranquilitySpawnChanceBaseText = this.preTranquilitySpawnChanceBaseBox.m_94155_();
      }

      if (this.preTranquilitySpawnChancePerDayBox != null) {
         this.preTranquilitySpawnChancePerDayText = this.preTranquilitySpawnChancePerDayBox.m_94155_();
      }

      if (this.preTranquilitySpawnChanceMaxBox != null) {
         this.preTranquilitySpawnChanceMaxText = this.preTranquilitySpawnChanceMaxBox.m_94155_();
      }

      if (this.postTranquilitySpawnChanceBox != null) {
         this.postTranquilitySpawnChanceText = this.postTranquilitySpawnChanceBox.m_94155_();
      }

      if (this.musicFrequencyMultiplierBox != null) {
         this.musicFrequencyMultiplierText = this.musicFrequencyMultiplierBox.m_94155_();
      }

      if (this.creatureSpawnMultiplierBox != null) {
         this.creatureSpawnMultiplierText = this.creatureSpawnMultiplierBox.m_94155_();
      }
   }

   /**
    * Every field is parsed even after a failure, so when several are bad the status message names
    * the last one in this order. For example, a bad Spawn Radius Min and a bad Post Cap leave
    * "Invalid number in Post Cap.". Any failure leaves the screen open and applies nothing.
    */
   private void saveAndClose() {
      // Captures first, so text typed on the current page, which has not been copied yet, is
      // included in the save.
      this.capturePageValues();
      // Cleared so that only failures from this attempt are shown.
      this.statusMessage = null;
      Integer tragicMinDay = this.parseInt(this.tragicEndingMinDayText, "Tragic Ending Min Day");
      Integer tragicMaxDay = this.parseInt(this.tragicEndingMaxDayText, "Tragic Ending Max Day");
      Integer tranquilityEndingDay = this.parseInt(this.tranquilityEndingDayText, "Melancholy Day");
      Integer daySpawnIntervalTicks = this.parseInt(this.daySpawnIntervalTicksText, "Spawn Interval Ticks");
      Double daySpawnRadiusMin = this.parseDouble(this.daySpawnRadiusMinText, "Spawn Radius Min");
      Double daySpawnRadiusMax = this.parseDouble(this.daySpawnRadiusMaxText, "Spawn Radius Max");
      Double nearbyMonsterRadius = this.parseDouble(this.nearbyMonsterRadiusText, "Nearby Monster Radius");
      Integer preTranquilityMonsterCapBase = this.parseInt(this.preTranquilityMonsterCapBaseText, "Pre Cap Base");
      Integer preTranquilityMonsterCapBonusEveryTwoDays = this.parseInt(this.preTranquilityMonsterCapBonusEveryTwoDaysText, "Cap Bonus / 2 Days");
      Integer preTranquilityMonsterCapBonusMax = this.parseInt(this.preTranquilityMonsterCapBonusMaxText, "Cap Bonus Max");
      Integer postTranquilityMonsterCap = this.parseInt(this.postTranquilityMonsterCapText, "Post Cap");
      Double preTranquilitySpawnChanceBase = this.parseDouble(this.preTranquilitySpawnChanceBaseText, "Spawn Chance Base");
      Double preTranquilitySpawnChancePerDay = this.parseDouble(this.preTranquilitySpawnChancePerDayText, "Spawn Chance / Day");
      Double preTranquilitySpawnChanceMax = this.parseDouble(this.preTranquilitySpawnChanceMaxText, "Spawn Chance Max");
      Double postTranquilitySpawnChance = this.parseDouble(this.postTranquilitySpawnChanceText, "Post Spawn Chance");
      Double musicFrequencyMultiplier = this.parseDouble(this.musicFrequencyMultiplierText, "Passive Music Frequency");
      Double creatureSpawnMultiplier = this.parseDouble(this.creatureSpawnMultiplierText, "Creature Spawn Multiplier");
      if (tragicMinDay != null
         && tragicMaxDay != null
         && tranquilityEndingDay != null
         && daySpawnIntervalTicks != null
         && daySpawnRadiusMin != null
         && daySpawnRadiusMax != null
         && nearbyMonsterRadius != null
         && preTranquilityMonsterCapBase != null
         && preTranquilityMonsterCapBonusEveryTwoDays != null
         && preTranquilityMonsterCapBonusMax != null
         && postTranquilityMonsterCap != null
         && preTranquilitySpawnChanceBase != null
         && preTranquilitySpawnChancePerDay != null
         && preTranquilitySpawnChanceMax != null
         && postTranquilitySpawnChance != null
         && musicFrequencyMultiplier != null
         && creatureSpawnMultiplier != null) {
         // Common values pass through normalized() before saving, matching what the constructor
         // displayed. The client snapshot is built straight from the toggles without it.
         InjectedConfig.CommonSnapshot commonSnapshot = new InjectedConfig.CommonSnapshot(
               this.enableSpecialSoundEvents,
               this.enableBlockBreakingSounds,
               this.enableFirstMineScare,
               this.enableWraithCatNightScare,
               this.enableCollisionDarkness,
               this.enableDayBasedSpawns,
               tragicMinDay,
               tragicMaxDay,
               tranquilityEndingDay,
               daySpawnIntervalTicks,
               daySpawnRadiusMin,
               daySpawnRadiusMax,
               nearbyMonsterRadius,
               preTranquilityMonsterCapBase,
               preTranquilityMonsterCapBonusEveryTwoDays,
               preTranquilityMonsterCapBonusMax,
               postTranquilityMonsterCap,
               preTranquilitySpawnChanceBase,
               preTranquilitySpawnChancePerDay,
               preTranquilitySpawnChanceMax,
               postTranquilitySpawnChance
            )
            .normalized();
         InjectedConfig.ClientSnapshot clientSnapshot = new InjectedConfig.ClientSnapshot(
            this.enableSanityOverlay,
            this.enableDayTimerOverlay,
            this.enableSpecialClientSounds,
            this.enableNightMusic,
            this.enableSanityWhisper,
            this.enableCustomStatusHud,
            this.enableTemperatureFeature,
            this.enableScrapOverlay,
            this.enableSprintBar
         );
         // The client settings are applied before the common config is saved, and both happen
         // before any packet is sent.
         InjectedConfig.applyClientSnapshot(clientSnapshot);
         InjectedNetwork.saveCommonConfig(commonSnapshot);
         // The two multipliers are sent exactly as parsed. Unlike the common values, no
         // normalization is applied to them here. Without an integrated server the world's tweaks
         // were never read, so the defaults shown are sent only once the player changes them.
         if (Minecraft.m_91087_().m_91092_() != null || musicFrequencyMultiplier != 1.0 || creatureSpawnMultiplier != 1.0
            || this.preferPassiveMusic2 || this.preferPassiveMusic4 || this.preferPassiveMusic5 || this.preferPassiveMusic6) {
            SmileyExpansionNetwork.CHANNEL
               .sendToServer(
                  new SmileyGuiConfigPacket(
                     musicFrequencyMultiplier,
                     creatureSpawnMultiplier,
                     this.preferPassiveMusic2,
                     this.preferPassiveMusic4,
                     this.preferPassiveMusic5,
                     this.preferPassiveMusic6
                  )
               );
         }
         // The confirmation goes to f_91074_ only when it is non-null; the screen closes either
         // way.
         if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("Smiley config saved."), true);
         }

         this.m_7379_();
      }
   }

   /**
    * Needs an integrated server and a non-null level from m_129783_; otherwise it returns early
    * and leaves the "1" and false defaults. Decimals go through formatDouble, so a stored
    * multiplier of 0.5 shows as "0.5".
    */
   private void loadWorldTweaks() {
      IntegratedServer server = Minecraft.m_91087_().m_91092_();
      if (server == null) {
         return;
      }

      ServerLevel level = server.m_129783_();
      if (level == null) {
         return;
      }

      AgentPeterWorldData data = AgentPeterWorldData.get(level);
      this.musicFrequencyMultiplierText = formatDouble(data.getMusicFrequencyMultiplier());
      this.creatureSpawnMultiplierText = formatDouble(data.getCreatureSpawnMultiplier());
      this.preferPassiveMusic2 = data.isPreferPassiveMusic2();
      this.preferPassiveMusic4 = data.isPreferPassiveMusic4();
      this.preferPassiveMusic5 = data.isPreferPassiveMusic5();
      this.preferPassiveMusic6 = data.isPreferPassiveMusic6();
   }

   /**
    * Trims first, so " 12 " gives 12. Empty text, decimals such as "1.5" and values outside the
    * int range such as "3000000000" throw NumberFormatException, which becomes a status message
    * and a null result.
    */
   private Integer parseInt(String raw, String label) {
      try {
         return Integer.parseInt(raw.trim());
      } catch (NumberFormatException exception) {
         this.statusMessage = Component.m_237113_("Invalid number in " + label + ".");
         return null;
      }
   }

   /**
    * Double.parseDouble also accepts forms such as "1e3", "2d", "NaN" and "Infinity", so these
    * pass this check. An empty or blank field fails with "Invalid decimal in ...".
    */
   private Double parseDouble(String raw, String label) {
      try {
         return Double.parseDouble(raw.trim());
      } catch (NumberFormatException exception) {
         this.statusMessage = Component.m_237113_("Invalid decimal in " + label + ".");
         return null;
      }
   }

   /**
    * Locale.ROOT keeps '.' as the separator whatever the user's locale is, so parseDouble can read
    * the text back. Values are rounded to three places, so 0.12345 shows as "0.123", and saving
    * writes that rounded value.
    */
   private static String formatDouble(double value) {
      String text = String.format(Locale.ROOT, "%.3f", value);

      // While a '.' remains, strips trailing zeros and then the point itself. "2.500" becomes
      // "2.5" and "3.000" becomes "3". "10.000" stops at "10", because the point is gone before
      // the integer zeros are reached.
      while (text.contains(".") && (text.endsWith("0") || text.endsWith("."))) {
         text = text.substring(0, text.length() - 1);
      }

      return text;
   }

   /**
    * Each tab's title is used both for its tab button and for the heading drawn under the tabs.
    */
   private static enum Page {
      GENERAL(Component.m_237113_("General")),
      SPAWNS(Component.m_237113_("Spawns")),
      CLIENT(Component.m_237113_("Client")),
      PASSIVE_MUSIC(Component.m_237113_("Passive Music"));

      private final Component title;

      private Page(Component title) {
         this.title = title;
      }
   }

   /**
    * Pairs an edit box with its label text and the point where that label is drawn, 10 pixels
    * above the box.
    */
   private static record LabeledField(Component label, int x, int y, EditBox box) {
   }
}
