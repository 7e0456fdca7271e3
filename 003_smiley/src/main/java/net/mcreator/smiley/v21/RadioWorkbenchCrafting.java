/*
 * Holds the fixed radio workbench recipe list and performs a craft on the server. craft checks the
 * recipe index and a nearby workbench, turns each cost into a registry item or into the player's
 * scrap balance, checks every cost, spends them, then gives the output. Scrap is never taken from
 * the inventory; it is read and spent through PlayerStatusSystem. describeCosts and shortName turn
 * a recipe's costs into display text. Each failure sends the player a status message and returns.
 */
package net.mcreator.smiley.v21;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class RadioWorkbenchCrafting {
    /**
     * Costs with this id draw on the scrap balance instead of inventory items, and shortName
     * prints them as just scrap.
     */
    private static final String SCRAP_ID = "smiley:scrap";
    /**
     * Packets and craft(index) pick recipes by their position in this array, so reordering it
     * changes which recipe an index means. For example, Battery A needs 5 copper ingots, 4
     * redstone and 3 iron ingots.
     */
    public static final Recipe[] RECIPES = new Recipe[]{
            new Recipe("Battery A", "A basic radio cell.", "smiley:battery_a", 1,
                    new Cost("minecraft:copper_ingot", 5),
                    new Cost("minecraft:redstone", 4),
                    new Cost("minecraft:iron_ingot", 3)),
            new Recipe("Battery B", "A reinforced battery pack.", "smiley:battery_b", 1,
                    new Cost("minecraft:copper_ingot", 8),
                    new Cost("minecraft:redstone", 5),
                    new Cost("minecraft:iron_ingot", 5),
                    new Cost("smiley:scrap", 3)),
            new Recipe("Battery C", "A stronger emergency cell.", "smiley:battery_c", 1,
                    new Cost("minecraft:copper_block", 1),
                    new Cost("minecraft:redstone_block", 1),
                    new Cost("minecraft:iron_ingot", 8),
                    new Cost("smiley:scrap", 5)),
            new Recipe("Antenna", "A signal receiver for the radio.", "smiley:radio_antenna", 1,
                    new Cost("minecraft:iron_ingot", 8),
                    new Cost("minecraft:copper_ingot", 3),
                    new Cost("minecraft:redstone", 3)),
            new Recipe("Radio", "A heavy emergency radio.", "smiley:radio_escape", 1,
                    new Cost("minecraft:iron_block", 2),
                    new Cost("minecraft:copper_block", 1),
                    new Cost("minecraft:redstone_block", 1),
                    new Cost("minecraft:glass", 2),
                    new Cost("smiley:scrap", 7)),
            new Recipe("Advanced Dynamite", "A reinforced explosive charge.", "smiley:advanced_dynamite", 1,
                    new Cost("minecraft:gunpowder", 5),
                    new Cost("minecraft:redstone_block", 1),
                    new Cost("minecraft:copper_ingot", 5),
                    new Cost("smiley:scrap", 7))
    };

    private RadioWorkbenchCrafting() {
    }

    /**
     * Variant without a table position, so hasWorkbench relies only on the area scan around the
     * player.
     */
    public static void craft(ServerPlayer player, int index) {
        craft(player, null, index);
    }

    /**
     * Order matters: the workbench and the output item are checked first, then every cost is
     * checked before any is spent. An out-of-range index or a null player returns without a
     * message.
     */
    public static void craft(ServerPlayer player, BlockPos tablePos, int index) {
        if (player == null || index < 0 || index >= RECIPES.length) {
            return;
        }
        if (!hasWorkbench(player, tablePos)) {
            player.m_5661_(Component.m_237113_("Use the Workbench."), true);
            return;
        }

        Recipe recipe = RECIPES[index];
        Item output = item(recipe.output());
        if (output == null) {
            player.m_5661_(Component.m_237113_("Recipe output is missing."), true);
            return;
        }
        List<ResolvedCost> costs = resolve(recipe);
        // An empty list means either a cost item id did not resolve or the recipe lists no costs;
        // both cases are reported as missing materials.
        if (costs.isEmpty() || !hasCosts(player, costs)) {
            player.m_5661_(Component.m_237113_("Missing materials."), true);
            return;
        }
        // When the player's f_35937_ ability flag is set, nothing is consumed, but the output is
        // still given.
        if (!player.m_150110_().f_35937_ && !consumeCosts(player, costs)) {
            player.m_5661_(Component.m_237113_("Missing materials."), true);
            return;
        }
        ItemStack crafted = new ItemStack(output, recipe.count());
        // The add call takes what fits out of crafted, so any count left over afterwards is
        // dropped at the player.
        player.m_150109_().m_36054_(crafted);
        if (!crafted.m_41619_()) {
            player.m_36176_(crafted, false);
        }
        player.m_5661_(Component.m_237113_("Crafted " + recipe.name()), true);
    }

    /**
     * Joins each cost as short name and count; Battery B gives "copper ingot x8, redstone x5, iron
     * ingot x5, scrap x3". A null recipe yields an empty string.
     */
    public static String describeCosts(Recipe recipe) {
        if (recipe == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Cost cost : recipe.costs()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(shortName(cost.item())).append(" x").append(cost.count());
        }
        return builder.toString();
    }

    /**
     * The given position counts only if it passes the 8.0 distance check from the player and holds
     * the radio workbench block. Otherwise the area scan decides, so a wrong position still
     * succeeds when a workbench is nearby.
     */
    private static boolean hasWorkbench(ServerPlayer player, BlockPos tablePos) {
        if (tablePos != null
                && player.m_20183_().m_123314_(tablePos, 8.0D)
                && player.m_284548_().m_8055_(tablePos).m_60734_() == SevenDaysV21Content.RADIO_WORKBENCH) {
            return true;
        }
        return hasWorkbenchNear(player);
    }

    private static boolean hasWorkbenchNear(ServerPlayer player) {
        // Visits positions around the player with extents 6, 4 and 6 and stops at the first radio
        // workbench.
        for (BlockPos pos : BlockPos.m_121925_(player.m_20183_(), 6, 4, 6)) {
            if (player.m_284548_().m_8055_(pos).m_60734_() == SevenDaysV21Content.RADIO_WORKBENCH) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the recipe's order; one unresolved item id discards the whole list so that no craft
     * goes ahead with only part of its costs.
     */
    private static List<ResolvedCost> resolve(Recipe recipe) {
        List<ResolvedCost> out = new ArrayList<>();
        for (Cost cost : recipe.costs()) {
            if (isScrapCost(cost)) {
                out.add(ResolvedCost.scrap(cost.count()));
                continue;
            }
            Item item = item(cost.item());
            if (item == null) {
                return List.of();
            }
            out.add(ResolvedCost.item(item, cost.count()));
        }
        return out;
    }

    /**
     * Each cost is checked on its own against current totals, and nothing is reserved.
     */
    private static boolean hasCosts(ServerPlayer player, List<ResolvedCost> costs) {
        for (ResolvedCost cost : costs) {
            if (cost.scrapBalance()) {
                if (PlayerStatusSystem.getScrapBalance(player) < cost.count()) {
                    return false;
                }
                continue;
            }
            if (count(player.m_150109_(), cost.item()) < cost.count()) {
                return false;
            }
        }
        return true;
    }

    private static int count(Inventory inventory, Item item) {
        int total = 0;
        // Only the f_35974_ list is summed, which is the same list that consumeCosts takes from,
        // so the check and the removal agree.
        for (ItemStack stack : inventory.f_35974_) {
            if (!stack.m_41619_() && stack.m_150930_(item)) {
                total += stack.m_41613_();
            }
        }
        return total;
    }

    /**
     * All scrap costs are summed and spent in one call before any item is removed. If that spend
     * fails, false is returned before any stack is touched. Items are then taken stack by stack in
     * slot order: needing 5 copper ingots from stacks of 3 and 4 takes 3, then 2, and leaves 2.
     */
    private static boolean consumeCosts(ServerPlayer player, List<ResolvedCost> costs) {
        int scrapToSpend = 0;
        for (ResolvedCost cost : costs) {
            if (cost.scrapBalance()) {
                scrapToSpend += cost.count();
            }
        }
        if (scrapToSpend > 0 && !PlayerStatusSystem.trySpendScrap(player, scrapToSpend)) {
            return false;
        }

        Inventory inventory = player.m_150109_();
        for (ResolvedCost cost : costs) {
            if (cost.scrapBalance()) {
                continue;
            }
            int remaining = cost.count();
            for (ItemStack stack : inventory.f_35974_) {
                if (remaining <= 0) {
                    break;
                }
                if (stack.m_41619_() || !stack.m_150930_(cost.item())) {
                    continue;
                }
                int take = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(take);
                remaining -= take;
            }
        }
        inventory.m_6596_();
        return true;
    }

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static String shortName(String id) {
        if (SCRAP_ID.equals(id)) {
            return "scrap";
        }
        int colon = id.indexOf(':');
        // Strips the namespace and turns underscores into spaces, so minecraft:redstone_block
        // becomes redstone block; an id with no colon keeps all of its text.
        return colon >= 0 ? id.substring(colon + 1).replace('_', ' ') : id.replace('_', ' ');
    }

    private static boolean isScrapCost(Cost cost) {
        return SCRAP_ID.equals(cost.item());
    }

    /**
     * output is an item registry id, count is the crafted stack size, and costs are listed in
     * display order.
     */
    public record Recipe(String name, String description, String output, int count, Cost... costs) {
    }

    public record Cost(String item, int count) {
    }

    /**
     * item is null for scrap entries, whose count is a balance amount rather than an item count.
     */
    record ResolvedCost(Item item, int count, boolean scrapBalance) {
        static ResolvedCost item(Item item, int count) {
            return new ResolvedCost(item, count, false);
        }

        static ResolvedCost scrap(int count) {
            return new ResolvedCost(null, count, true);
        }
    }
}
