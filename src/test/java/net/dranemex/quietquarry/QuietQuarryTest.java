/*
 * Drives the quarry core through its public surface in a stubbed world. Each test places blocks,
 * feeds energy through the energy capability, ticks the level and reads the status back through a
 * new menu. The helpers work on a single row at y 63, z 1, so a test can place and read blocks by
 * x alone. Most assertions compare lists, so one check covers several values at once.
 */
package net.dranemex.quietquarry;

import static net.dranemex.quietquarry.QuietQuarry.*;
import static net.dranemex.quietquarry.block.QuarryCoreBlockEntity.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import example.QuarryExample;

import java.util.List;

import net.dranemex.quietquarry.block.QuarryCoreBlockEntity;
import net.dranemex.quietquarry.menu.QuarryCoreMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.Test;

/** A new world each test: a core at (-2, 64, 0) over x -1..1, z 1, down to y 62; stone at x -1 and 0 on top. */
class QuietQuarryTest {
    static {
        // loadMod keeps a flag, so however many test instances exist, the mod is loaded once
        // before any field below needs its registries.
        QuarryExample.loadMod();
    }

    final ServerLevel level = new ServerLevel(Level.OVERWORLD, 62);
    final ServerPlayer player = new ServerPlayer(level);
    final BlockPos core = new BlockPos(-2, 64, 0);
    /**
     * Field initialisers run in order, so the frame from (-2, 64, 0) to (2, 64, 2) and the core
     * exist before the instance block puts stone in the row.
     */
    QuarryCoreBlockEntity quarry = QuarryExample.placeQuarry(level, core, core.offset(4, 0, 2));

    {
        place(-1, STONE);
        place(0, STONE);
    }

    /**
     * y 63 is one below the frame layer and z 1 is the only interior row, so x alone picks a
     * mining target.
     */
    void place(int x, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, 63, 1), block.defaultBlockState());
    }

    Block at(int x) {
        return level.getBlockState(new BlockPos(x, 63, 1)).getBlock();
    }

    void feed(int energy) {
        QuarryExample.feed(level, core, energy);
    }

    int tickThenStatus(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
        // A new menu on each call reads the block entity's current data, so the status returned is
        // the one after the last tick.
        return ((QuarryCoreMenu) quarry.createMenu(0, player.getInventory(), player)).getStatus();
    }

    /**
     * This writes straight into the core's inventory, because the item capability takes nothing
     * in, as the capability test shows.
     */
    void put(int slot, ItemStack stack) {
        quarry.getInventory().set(slot, ItemResource.of(stack), stack.getCount());
    }

    int count(int slot) {
        return quarry.getInventory().getAmountAsInt(slot);
    }

    ItemStack book(boolean fortune, int enchantmentLevel) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(new Holder.Reference<>(fortune ? FORTUNE : EFFICIENCY), enchantmentLevel);
        return book;
    }

    void useOn(ItemStack stack, int x) {
        player.setItemInHand(MAIN_HAND, stack);
        // The hit targets the top face of the row block at x, as a player clicking it would.
        stack.getItem().useOn(new UseOnContext(player, MAIN_HAND, new BlockHitResult(null, Direction.UP, new BlockPos(x, 63, 1), false)));
    }

    @Test
    void loadingRegistersEveryPart() {
        // The list follows the creative tab's display order, so adding or reordering tab entries
        // changes this expectation.
        assertEquals(List.of(QUARRY_CORE_ITEM.get(), QUARRY_FRAME_ITEM.get(), BLACKLIST_FILTER.get(), WHITELIST_FILTER.get(), WORLD_FILTER.get(),
                INVENTORY_UPGRADE.get()), MAIN_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    // 16 blocks to mine in the start's world, one each 21 ticks.
    @Test
    void theStartMinesDownToBedrockAndAHopperTakesItOut() {
        // 337 is 1 + 16 x 21. Of the 16 blocks, 6 + 5 are stone and 5 are dirt, and the water and
        // the air yield nothing.
        assertEquals(List.of("tick 1: Running", "tick 337: Finished", "Taken out: 11 x minecraft:stone", "Taken out: 5 x minecraft:dirt"),
                QuarryExample.run());
    }

    @Test
    void frameFromTheFarCornerIsMinedInsideOnlyAndAGapOrTooLargeAFrameStops() {
        // The old far corner becomes the core, and the old core spot becomes frame. No frame lies
        // at x 3, so the walk runs toward negative x.
        BlockPos farCorner = core.offset(4, 0, 2);
        // x 3 lies outside the new frame, so it staying stone shows that only the interior is
        // mined.
        place(3, STONE);
        quarry = QuarryExample.placeQuarry(level, farCorner, core);
        QuarryExample.feed(level, farCorner, 400);
        assertEquals(List.of(STATUS_RUNNING, AIR, STONE), List.of(tickThenStatus(1), at(-1), at(3)));
        // (2, 64, 1) is the side next to the new core, so removing it leaves a gap and the next
        // check finds no frame.
        level.destroyBlock(core.offset(4, 0, 1), false);
        assertEquals(STATUS_NO_FRAME, tickThenStatus(20));
        // x 0 to 130 gives an interior of 129 by 1, more than the core allows.
        quarry = QuarryExample.placeQuarry(level, new BlockPos(0, 64, 10), new BlockPos(130, 64, 12));
        assertEquals(STATUS_FRAME_TOO_LARGE, tickThenStatus(1));
    }

    @Test
    void costsEnergyEachOperationAndStopsWithoutEnergyOrRoomOrOnRedstoneAndWaitsOnAnUnloadedChunk() {
        assertEquals(STATUS_NO_ENERGY, tickThenStatus(1));
        feed(1_000);
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            put(i, new ItemStack(Items.DIRT, 64));
        }
        // With every output slot full of dirt, the stone has nowhere to go, so it is left in
        // place.
        assertEquals(List.of(STATUS_INVENTORY_FULL, STONE), List.of(tickThenStatus(1), at(-1)));
        put(0, ItemStack.EMPTY);
        level.setBlockAndUpdate(core.offset(0, 1, 0), REDSTONE_BLOCK.defaultBlockState());
        assertEquals(List.of(STATUS_REDSTONE, STONE), List.of(tickThenStatus(1), at(-1)));
        level.destroyBlock(core.offset(0, 1, 0), false);
        // x 0 is in chunk 0 and x -1 in chunk -1. So x -1 is still mined while x 0 waits, and
        // 1,000 less one 400 operation leaves 600, meaning the waiting cost nothing.
        level.setChunkLoaded(0, 0, false);
        tickThenStatus(30);
        assertEquals(List.of(AIR, 600, STONE), List.of(at(-1), quarry.getEnergyHandler().getAmountAsInt(), at(0)));
        level.setChunkLoaded(0, 0, true);
        tickThenStatus(1);
        assertEquals(AIR, at(0));
    }

    @Test
    void blockFiltersChooseWhatIsMinedAndKept() {
        place(0, DIRT);
        ItemStack whitelist = new ItemStack(WHITELIST_FILTER.get());
        ItemStack blacklist = new ItemStack(BLACKLIST_FILTER.get());
        // Each use toggles a block. The second use on stone removes it again, giving the third
        // message, so the whitelist ends with dirt only and the blacklist holds dirt. Stone is
        // therefore not mined, and the dirt is mined but not kept.
        useOn(whitelist, -1);
        useOn(whitelist, 0);
        useOn(whitelist, -1);
        useOn(blacklist, 0);
        put(FIRST_FILTER_SLOT, whitelist);
        put(FIRST_FILTER_SLOT + 1, blacklist);
        feed(1_000);
        tickThenStatus(1);
        assertEquals(List.of(STONE, AIR, 0, "Removed block.minecraft.stone"), List.of(at(-1), at(0), count(0), player.messages.get(2).getString()));
    }

    @Test
    void worldFilterBindsItsDimensionAndStopsTheCoreElsewhere() {
        ItemStack filter = new ItemStack(WORLD_FILTER.get());
        // Used by a player in the nether, the filter binds to that dimension, so the overworld
        // core refuses to run and the filter shows as foil.
        ServerPlayer inNether = new ServerPlayer(new ServerLevel(Level.NETHER, 0));
        inNether.setItemInHand(MAIN_HAND, filter);
        filter.getItem().use(inNether.level(), inNether, MAIN_HAND);
        put(FIRST_FILTER_SLOT, filter);
        feed(1_000);
        assertEquals(List.of(STATUS_WRONG_DIMENSION, true), List.of(tickThenStatus(1), filter.getItem().isFoil(filter)));
    }

    @Test
    void upgradesShortenTheIntervalRaiseDropsAndWidenSlots() {
        put(FIRST_UPGRADE_SLOT, book(false, 3));
        put(FIRST_UPGRADE_SLOT + 1, book(false, 3));
        put(FIRST_UPGRADE_SLOT + 2, book(true, 3));
        feed(1_000);
        tickThenStatus(10);
        assertEquals(8, count(0));
        put(FIRST_UPGRADE_SLOT, new ItemStack(INVENTORY_UPGRADE.get(), 2));
        tickThenStatus(1);
        // Slot 5 starts empty and takes 576 = 64 x (1 + 2 x 4), so each Inventory Expansion adds
        // four stacks of room per slot.
        assertEquals(64 + 2 * 4 * 64, quarry.getInventory().insert(5, quarry.getInventory().getResource(0), 1_000, Transaction.openRoot()));
    }

    @Test
    void capabilitiesTakeAtMostTheRateAndGiveNothingBackIn() {
        var energy = level.getCapability(Capabilities.Energy.BLOCK, core, Direction.NORTH);
        var items = level.getCapability(Capabilities.Item.BLOCK, core, Direction.DOWN);
        Transaction transaction = Transaction.openRoot();
        // The 5,000 offered is capped at 4,096, extraction gives 0, only the output slots are
        // exposed, and an insert of 5 dirt takes 0.
        assertEquals(List.of(4_096, 0, OUTPUT_SLOTS, 0), List.of(energy.insert(5_000, transaction), energy.extract(100, transaction),
                items.size(), items.insert(0, ItemResource.of(new ItemStack(Items.DIRT)), 5, transaction)));
    }

    @Test
    void guiOpensOnUseDrawsTheSyncedStateAndShiftClickMovesItems() {
        feed(5_000);
        // The use sends the core's position as menu data, and the client menu below is built from
        // it.
        level.getBlockState(core).useWithoutItem(level, player, new BlockHitResult(null, Direction.UP, core, false));
        QuarryCoreMenu client = QUARRY_CORE_MENU.get().create(1, player.getInventory(), player.sentMenuData);
        var screen = MenuScreens.getConstructor(QUARRY_CORE_MENU.get()).create(client, player.getInventory(), quarry.getDisplayName());
        screen.init(176, 214);
        tickThenStatus(1);
        // This copies the server menu's data slots into the client menu, standing in for the
        // game's sync, before drawing.
        player.containerMenu.sendAllDataTo(client);
        GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
        screen.extractRenderState(frame, 10, 100, 0);
        // Only 4,096 of the 5,000 fed goes in, and one 400 operation leaves 3,696.
        assertEquals(List.of(5, "3,696 / 100,000 FE", "Running", 0xFF2E8B2E),
                List.of(frame.blits.get(1).width(), frame.tooltip.getString(), frame.texts.get(0).text().getString(), frame.texts.get(0).color()));
        player.getInventory().setItem(9, book(true, 1));
        // Menu index SLOT_COUNT is player inventory slot 9, because the standard slots put the
        // three main rows before the hotbar. A shift-click there moves the book into the first
        // upgrade slot.
        client.quickMoveStack(player, SLOT_COUNT);
        assertEquals(1, count(FIRST_UPGRADE_SLOT));
    }

    @Test
    void saveAndLoadResumeAtTheSameBlock() {
        feed(1_000);
        // Tick 1 mines x -1. After the reload, 15 more ticks make 21, one short of the next
        // operation at tick 22, so the timer, the energy and the next position all survive saving.
        tickThenStatus(6);
        ValueOutput saved = new ValueOutput();
        quarry.saveCustomOnly(saved);
        // Placing the core again makes a fresh block entity, so everything checked after this
        // comes from the loaded data.
        level.setBlockAndUpdate(core, QUARRY_CORE.get().defaultBlockState());
        quarry = (QuarryCoreBlockEntity) level.getBlockEntity(core);
        quarry.loadCustomOnly(new ValueInput(saved));
        place(-1, STONE);
        tickThenStatus(15);
        assertEquals(List.of(1, 600, STONE), List.of(count(0), quarry.getEnergyHandler().getAmountAsInt(), at(0)));
        tickThenStatus(1);
        assertEquals(List.of(STONE, AIR), List.of(at(-1), at(0)));
    }

    @Test
    void breakingTheCoreDropsAllItHolds() {
        put(0, new ItemStack(Items.DIRT, 64));
        put(FIRST_FILTER_SLOT, new ItemStack(WORLD_FILTER.get()));
        level.destroyBlock(core, true);
        // The order is the core item, then the output slots, then the filter slots.
        assertEquals(List.of(QUARRY_CORE_ITEM.get(), Items.DIRT, WORLD_FILTER.get()), level.droppedItems.stream().map(ItemStack::getItem).toList());
    }
}
