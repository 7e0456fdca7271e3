/*
 * Client screen listing the RadioWorkbenchCrafting recipes, each row with an output icon, cost
 * text and a CRAFT button. Pressing a button only sends a RadioWorkbenchCraftPacket with the block
 * position and the recipe's index; the crafting happens where that packet is handled. Init and
 * render both walk RECIPES in array order, so button i lines up with row i.
 */
package net.mcreator.smiley.v21.client;

import net.mcreator.smiley.v21.RadioWorkbenchCraftPacket;
import net.mcreator.smiley.v21.RadioWorkbenchCrafting;
import net.mcreator.smiley.v21.SevenDaysV21Network;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class RadioWorkbenchScreen extends Screen {
    private static final int WIDTH = 256;
    private static final int HEIGHT = 180;
    private final BlockPos pos;

    public RadioWorkbenchScreen(BlockPos pos) {
        super(Component.m_237113_("Workbench"));
        this.pos = pos;
    }

    @Override
    protected void m_7856_() {
        // Centres the 256 by 180 panel; for example, a 400 by 300 scaled screen gives left 72 and
        // top 60.
        int left = (this.f_96543_ - WIDTH) / 2;
        int top = (this.f_96544_ - HEIGHT) / 2;
        for (int i = 0; i < RadioWorkbenchCrafting.RECIPES.length; i++) {
            // Each button's lambda captures its own copy, since the changing loop variable cannot
            // be used in a lambda.
            final int recipeIndex = i;
            // Buttons sit at x left+190 and y top+32+i*22, one pixel above the row text that
            // render draws at top+33+i*22, so both offsets must change together.
            this.m_142416_(Button.m_253074_(Component.m_237113_("CRAFT"), button -> {
                SevenDaysV21Network.CHANNEL.sendToServer(new RadioWorkbenchCraftPacket(pos, recipeIndex));
            }).m_252987_(left + 190, top + 34 + i * 22 - 2, 52, 18).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int left = (this.f_96543_ - WIDTH) / 2;
        int top = (this.f_96544_ - HEIGHT) / 2;

        graphics.m_280509_(left, top, left + WIDTH, top + HEIGHT, 0xE0111519);
        graphics.m_280509_(left + 1, top + 1, left + WIDTH - 1, top + HEIGHT - 1, 0xF21A2027);
        graphics.m_280509_(left + 10, top + 10, left + WIDTH - 10, top + 34, 0xF1222A33);
        graphics.m_280509_(left + 14, top + 36, left + WIDTH - 14, top + 37, 0x90E7F3FF);
        graphics.m_280137_(this.f_96547_, "WORKBENCH", left + 16, top + 15, 0xE7F3FF);
        graphics.m_280137_(this.f_96547_, "Craft rescue parts", left + 16, top + 24, 0x8EA9B9);

        for (int i = 0; i < RadioWorkbenchCrafting.RECIPES.length; i++) {
            RadioWorkbenchCrafting.Recipe recipe = RadioWorkbenchCrafting.RECIPES[i];
            int y = top + 33 + i * 22;
            graphics.m_280509_(left + 14, y - 5, left + WIDTH - 14, y + 15, 0x7F0F1318);
            // When the lookup gives null, no icon is drawn, but the name and costs still show.
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(recipe.output()));
            if (item != null) {
                ItemStack stack = new ItemStack(item, recipe.count());
                graphics.m_280480_(stack, left + 162, y - 3);
                graphics.m_280370_(this.f_96547_, stack, left + 162, y - 3);
            }
            graphics.m_280137_(this.f_96547_, "STEP " + (i + 1) + " - " + recipe.name(), left + 18, y, 0xF4F5F6);
            graphics.m_280137_(this.f_96547_, RadioWorkbenchCrafting.describeCosts(recipe), left + 18, y + 10, 0xAAB0B6);
        }

        // Called last so the buttons draw over the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
