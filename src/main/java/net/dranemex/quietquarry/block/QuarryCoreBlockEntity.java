/*
 * Runs a quarry controller on the server tick. Each tick checks redstone power, any
 * dimension-bound world filter, a periodically re-validated frame, stored energy and a cooldown,
 * and only then lets mineNextBlock break at most one block. Mining walks the frame interior row by
 * row, starting at the layer just below the core and moving downward. currentY and cursorIndex are
 * saved, so the scan resumes after a reload. Drops come from a pickaxe enchanted according to the
 * upgrade slots and go atomically into the output slots. The upgrade cache is rebuilt lazily after
 * upgrade-slot changes or a load, and dataAccess streams energy, status and timing to the menu.
 */
package net.dranemex.quietquarry.block;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.dranemex.quietquarry.QuarryConfig;
import net.dranemex.quietquarry.QuietQuarry;
import net.dranemex.quietquarry.item.FilterItem;
import net.dranemex.quietquarry.item.InventoryUpgradeItem;
import net.dranemex.quietquarry.item.WorldFilterItem;
import net.dranemex.quietquarry.menu.QuarryCoreMenu;
import net.dranemex.quietquarry.quarry.FrameValidator;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.RangedResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jspecify.annotations.Nullable;

/**
 * The brain of a Quietquarry. Holds a 27-slot output buffer, 3 upgrade slots,
 * 3 filter slots and an energy buffer. Mines the interior of the (validated) frame
 * below it one block at a time, inserting the broken block's drops — computed with
 * a Netherite pickaxe carrying the configured Fortune/Silk Touch — into the output
 * buffer. A full buffer suspends mining rather than voiding items.
 */
public class QuarryCoreBlockEntity extends BlockEntity implements MenuProvider {
    public static final int OUTPUT_SLOTS = 27;
    public static final int UPGRADE_SLOTS = 3;
    public static final int FILTER_SLOTS = 3;
    /**
     * 27 + 3 + 3 = 33 slots: output is indices 0–26, upgrades 27–29 and filters 30–32, and the
     * range tests in QuarryInventory depend on this layout.
     */
    public static final int SLOT_COUNT = OUTPUT_SLOTS + UPGRADE_SLOTS + FILTER_SLOTS;

    public static final int FIRST_UPGRADE_SLOT = OUTPUT_SLOTS;
    public static final int FIRST_FILTER_SLOT = OUTPUT_SLOTS + UPGRADE_SLOTS;

    // Status codes synced to the menu.
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_NO_FRAME = 1;
    public static final int STATUS_NO_ENERGY = 2;
    public static final int STATUS_INVENTORY_FULL = 3;
    public static final int STATUS_REDSTONE = 4;
    public static final int STATUS_WRONG_DIMENSION = 5;
    public static final int STATUS_FINISHED = 6;
    public static final int STATUS_FRAME_TOO_LARGE = 7;
    /**
     * Number of values served by dataAccess (indices 0 through 6); it counts synced fields, not
     * status codes.
     */
    public static final int DATA_COUNT = 7;

    /** Marker meaning the mining pass has not targeted a layer yet. */
    private static final int UNSTARTED = Integer.MIN_VALUE;

    /** Max positions examined per tick when scanning for a mineable block. */
    private static final int SCAN_BUDGET_PER_TICK = 1024;
    /** How often (ticks) the frame is re-validated. */
    private static final int FRAME_RECHECK_INTERVAL = 20;

    /**
     * Single backing store for all 33 slots; outputRegion and externalItemView are windows onto
     * it, so changes made through either land here.
     */
    private final QuarryInventory inventory = new QuarryInventory();

    /** The output slots only; mined drops are inserted here. */
    private final ResourceHandler<ItemResource> outputRegion = RangedResourceHandler.of(inventory, 0, OUTPUT_SLOTS);
    /**
     * View handed to automation: it spans only the output slots, rejects every insert and forwards
     * extraction, so pipes can pull mined items but cannot fill the buffer or reach the upgrade
     * and filter slots.
     */
    private final ResourceHandler<ItemResource> externalItemView = new ResourceHandler<>() {
        @Override
        public int size() {
            return OUTPUT_SLOTS;
        }

        @Override
        public ItemResource getResource(int index) {
            return inventory.getResource(index);
        }

        @Override
        public long getAmountAsLong(int index) {
            return inventory.getAmountAsLong(index);
        }

        @Override
        public long getCapacityAsLong(int index, ItemResource resource) {
            return inventory.getCapacityAsLong(index, resource);
        }

        @Override
        public boolean isValid(int index, ItemResource resource) {
            return false;
        }

        @Override
        public int insert(int index, ItemResource resource, int amount, TransactionContext transaction) {
            return 0;
        }

        @Override
        public int extract(int index, ItemResource resource, int amount, TransactionContext transaction) {
            return inventory.extract(index, resource, amount, transaction);
        }
    };

    /**
     * Capacity and receive rate are read from config when the entity is built; the extract limit
     * of 0 keeps external handlers from draining it, while mining spends energy through
     * energy.set.
     */
    private final SimpleEnergyHandler energy = new SimpleEnergyHandler(
            QuarryConfig.ENERGY_CAPACITY.get(),
            QuarryConfig.MAX_ENERGY_RECEIVE.get(),
            0) {
        @Override
        protected void onEnergyChanged(int previousAmount) {
            setChanged();
        }
    };

    // Mining state.
    private int cooldown;
    /**
     * Y of the layer being scanned, or UNSTARTED before the first pass.
     */
    private int currentY = UNSTARTED;
    /**
     * Position within the current layer in row-major order over the interior: x comes from index %
     * width, z from index / width.
     */
    private int cursorIndex;
    private int status = STATUS_RUNNING;

    /**
     * Starts at 0, so the first tick predecrements to -1 and validates at once; it is not saved,
     * so a reloaded quarry also re-validates on its first tick.
     */
    private int frameRecheckCooldown;
    /**
     * Null while the frame is invalid; frameTooLarge then tells the status apart from a missing
     * frame.
     */
    private FrameValidator.@Nullable FrameArea frameArea;
    private boolean frameTooLarge;

    // Upgrade cache.
    private boolean upgradesDirty = true;
    private int efficiencyLevel;
    private int fortuneLevel;
    /**
     * Total count of inventory upgrade items in the upgrade slots; each one enlarges every output
     * slot.
     */
    private int expansionLevel;
    /**
     * Holders taken from the books, reused to enchant the virtual tool in computeDrops.
     */
    private @Nullable Holder<Enchantment> fortuneEnchantment;
    private @Nullable Holder<Enchantment> silkTouchEnchantment;

    protected final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                // Menu data values carry 16 bits, so the 32-bit energy and capacity are split into
                // low and high halves, e.g. 100000 = 0x186A0 gives 0x86A0 at index 0 and 0x1 at
                // index 1, rebuilt as low | (high << 16).
                case 0 -> energy.getAmountAsInt() & 0xFFFF;
                case 1 -> (energy.getAmountAsInt() >> 16) & 0xFFFF;
                case 2 -> energy.getCapacityAsInt() & 0xFFFF;
                case 3 -> (energy.getCapacityAsInt() >> 16) & 0xFFFF;
                case 4 -> status;
                case 5 -> cooldown;
                case 6 -> operationInterval();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Values are derived on the server; ignore client writes.
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public QuarryCoreBlockEntity(BlockPos pos, BlockState blockState) {
        super(QuietQuarry.QUARRY_CORE_BLOCK_ENTITY.get(), pos, blockState);
    }

    /**
     * Registered ticker entry point; the instanceof test keeps mining off client levels.
     */
    public static void serverTick(Level level, BlockPos blockPos, BlockState blockState, QuarryCoreBlockEntity quarry) {
        if (level instanceof ServerLevel serverLevel) {
            quarry.tick(serverLevel);
        }
    }

    /**
     * Checks run in priority order, and each early return leaves a status for the menu; cooldown
     * counts down only after redstone, dimension, frame, finished and energy checks all pass.
     */
    private void tick(ServerLevel level) {
        // Refreshed first so the enchantments and interval used this tick reflect the current
        // upgrade slots.
        if (upgradesDirty) {
            recalculateUpgrades();
        }

        if (level.hasNeighborSignal(worldPosition)) {
            status = STATUS_REDSTONE;
            return;
        }
        if (!isDimensionAllowed(level)) {
            status = STATUS_WRONG_DIMENSION;
            return;
        }

        // Frame validation; re-scanned at a fixed interval.
        if (--frameRecheckCooldown <= 0) {
            FrameValidator.FrameResult result = FrameValidator.validate(level, worldPosition, QuarryConfig.MAX_MINING_AREA.get());
            frameArea = result.area();
            frameTooLarge = result.tooLarge();
            frameRecheckCooldown = FRAME_RECHECK_INTERVAL;
        }
        if (frameArea == null) {
            status = frameTooLarge ? STATUS_FRAME_TOO_LARGE : STATUS_NO_FRAME;
            return;
        }
        FrameValidator.FrameArea area = frameArea;

        // Checked before energy, so a bottomed-out quarry reports FINISHED even when unpowered.
        if (currentY != UNSTARTED && currentY < level.getMinY()) {
            status = STATUS_FINISHED;
            return;
        }

        // A full operation's energy must be stored before anything is attempted, including
        // spending the cooldown.
        if (energy.getAmountAsInt() < QuarryConfig.ENERGY_PER_OPERATION.get()) {
            status = STATUS_NO_ENERGY;
            return;
        }
        if (cooldown > 0) {
            cooldown--;
            status = STATUS_RUNNING;
            return;
        }

        mineNextBlock(level, area);
    }

    /** Advances the scan cursor and mines at most one block. May span Y-levels within a tick, budget permitting. */
    private void mineNextBlock(ServerLevel level, FrameValidator.FrameArea area) {
        // Example: a 5×5 interior gives perLayer = 25 positions per layer.
        int width = area.interiorSizeX();
        int depth = area.interiorSizeZ();
        int perLayer = width * depth;

        // The first pass starts one block below the core.
        if (currentY == UNSTARTED) {
            currentY = worldPosition.getY() - 1;
            cursorIndex = 0;
        }
        // The frame may have shrunk since the cursor was saved; restart the current layer.
        if (cursorIndex >= perLayer) {
            cursorIndex = 0;
        }

        // Filters are read once per call, not once per examined position.
        Set<Identifier> whitelist = collectFilter(FilterItem.Mode.WHITELIST);
        Set<Identifier> blacklist = collectFilter(FilterItem.Mode.BLACKLIST);
        int energyCost = QuarryConfig.ENERGY_PER_OPERATION.get();
        int budget = SCAN_BUDGET_PER_TICK;

        // Budget is spent on every iteration, including layer rollovers: with a 5×5 interior of
        // air each layer costs 26 iterations, so one tick can skip 39 whole layers.
        while (currentY >= level.getMinY() && budget-- > 0) {
            if (cursorIndex >= perLayer) {
                cursorIndex = 0;
                currentY--;
                continue;
            }

            // Interior coordinates start one past minX and minZ; e.g. width 5, cursorIndex 7 gives
            // x = minX + 1 + 2 and z = minZ + 1 + 1.
            int x = area.minX() + 1 + (cursorIndex % width);
            int z = area.minZ() + 1 + (cursorIndex / width);
            BlockPos target = new BlockPos(x, currentY, z);
            // Advanced before the checks; every retry path steps it back so the same position is
            // revisited.
            cursorIndex++;

            // An unloaded target ends the call with status unchanged; no energy is spent and no
            // cooldown is set.
            if (!level.isLoaded(target)) {
                cursorIndex--;
                return; // resume here next tick
            }

            BlockState state = level.getBlockState(target);
            // Skipped positions cost no energy and no cooldown, only scan budget.
            if (!isMineable(level, target, state)) {
                continue;
            }

            Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            // An empty whitelist accepts every block; a non-empty one skips unlisted blocks,
            // leaving them in place.
            if (!whitelist.isEmpty() && !whitelist.contains(blockId)) {
                continue;
            }
            // Blacklisted blocks are still broken and still charged energy, but their drops are
            // discarded; a block in both lists ends up voided.
            boolean voidDrops = blacklist.contains(blockId);

            if (!voidDrops) {
                List<ItemStack> drops = computeDrops(level, target, state);
                // Nothing is charged or broken when the drops don't fit, so the block survives
                // until space frees up.
                if (!insertDrops(drops)) {
                    // Output buffer full: retry this block next tick.
                    cursorIndex--;
                    status = STATUS_INVENTORY_FULL;
                    return;
                }
            }

            // Cost is deducted and clamped at zero so the stored amount never goes negative.
            energy.set(Math.max(0, energy.getAmountAsInt() - energyCost));
            // Drops were computed before this call while the state and block entity still existed;
            // passing false stops the world from dropping them a second time.
            level.destroyBlock(target, false);
            cooldown = operationInterval();
            status = STATUS_RUNNING;
            setChanged();
            return;
        }

        // Reached when the budget runs out or the scan passes the world's minimum Y.
        if (currentY < level.getMinY()) {
            status = STATUS_FINISHED;
        } else {
            status = STATUS_RUNNING;
        }
        setChanged();
    }

    /** True when the block should be mined at all. */
    private boolean isMineable(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.isAir()) {
            return false;
        }
        // Unbreakable blocks (bedrock, end portal, barriers, ...) have negative hardness.
        if (state.getDestroySpeed(level, pos) < 0.0F) {
            return false;
        }
        // Liquids are skipped.
        if (state.getBlock() instanceof LiquidBlock) {
            return false;
        }
        return true;
    }

    /** Computes what breaking {@code state} normally yields, using a Netherite pickaxe with the configured enchants. */
    private List<ItemStack> computeDrops(ServerLevel level, BlockPos pos, BlockState state) {
        // A fresh tool is built per block; Silk Touch takes precedence, so Fortune is ignored
        // whenever a Silk Touch book is installed.
        ItemStack tool = new ItemStack(Items.NETHERITE_PICKAXE);
        if (silkTouchEnchantment != null) {
            tool.enchant(silkTouchEnchantment, 1);
        } else if (fortuneEnchantment != null && fortuneLevel > 0) {
            tool.enchant(fortuneEnchantment, fortuneLevel);
        }
        return Block.getDrops(state, level, pos, level.getBlockEntity(pos), null, tool);
    }

    /** Inserts all drops or none; returns false when any stack does not fully fit. */
    private boolean insertDrops(List<ItemStack> drops) {
        // Returning before commit() closes the root transaction uncommitted, discarding stacks
        // already inserted from this list, so the buffer gets all drops or none.
        try (Transaction transaction = Transaction.openRoot()) {
            for (ItemStack drop : drops) {
                if (drop.isEmpty()) {
                    continue;
                }
                int inserted = outputRegion.insert(ItemResource.of(drop), drop.getCount(), transaction);
                if (inserted != drop.getCount()) {
                    return false;
                }
            }
            transaction.commit();
            return true;
        }
    }

    private ItemStack getStack(int slot) {
        // Builds a stack from the slot's resource and amount for read-only inspection.
        return inventory.getResource(slot).toStack(inventory.getAmountAsInt(slot));
    }

    private Set<Identifier> collectFilter(FilterItem.Mode mode) {
        // Union of block ids across all filter slots of the given mode; the set removes duplicates
        // between filters.
        Set<Identifier> result = new LinkedHashSet<>();
        for (int i = FIRST_FILTER_SLOT; i < FIRST_FILTER_SLOT + FILTER_SLOTS; i++) {
            ItemStack stack = getStack(i);
            if (stack.getItem() instanceof FilterItem filter && filter.getMode() == mode) {
                result.addAll(FilterItem.getFilteredBlocks(stack));
            }
        }
        return result;
    }

    /**
     * Any world filter bound to another dimension blocks mining, and unbound ones are ignored; two
     * filters bound to different dimensions therefore block mining in every dimension.
     */
    private boolean isDimensionAllowed(ServerLevel level) {
        for (int i = FIRST_FILTER_SLOT; i < FIRST_FILTER_SLOT + FILTER_SLOTS; i++) {
            ItemStack stack = getStack(i);
            if (stack.getItem() instanceof WorldFilterItem) {
                Identifier bound = WorldFilterItem.getBoundDimension(stack);
                if (bound != null && !bound.equals(level.dimension().identifier())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void recalculateUpgrades() {
        // Cleared first; a slot change during recalculation sets it again for the next call.
        upgradesDirty = false;
        int efficiencyBooks = 0;
        int efficiencyMax = 0;
        int fortuneBooks = 0;
        int fortuneMax = 0;
        fortuneEnchantment = null;
        silkTouchEnchantment = null;
        expansionLevel = 0;

        for (int i = FIRST_UPGRADE_SLOT; i < FIRST_UPGRADE_SLOT + UPGRADE_SLOTS; i++) {
            ItemStack stack = getStack(i);
            if (stack.getItem() instanceof InventoryUpgradeItem) {
                // Counts the items in the stack, so a stack of two upgrades adds 2.
                expansionLevel += stack.getCount();
            } else if (stack.is(Items.ENCHANTED_BOOK)) {
                ItemEnchantments stored = stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY);
                // A book carrying several enchantments counts toward each of them; Silk Touch of
                // any level puts level 1 on the tool.
                for (Object2IntMap.Entry<Holder<Enchantment>> entry : stored.entrySet()) {
                    Holder<Enchantment> enchantment = entry.getKey();
                    int enchantmentLevel = entry.getIntValue();
                    if (enchantment.is(Enchantments.EFFICIENCY)) {
                        efficiencyBooks++;
                        efficiencyMax = Math.max(efficiencyMax, enchantmentLevel);
                    } else if (enchantment.is(Enchantments.FORTUNE)) {
                        fortuneBooks++;
                        fortuneMax = Math.max(fortuneMax, enchantmentLevel);
                        fortuneEnchantment = enchantment;
                    } else if (enchantment.is(Enchantments.SILK_TOUCH)) {
                        silkTouchEnchantment = enchantment;
                    }
                }
            }
        }

        // Each additional book adds one level on top of the highest one.
        efficiencyLevel = efficiencyMax > 0 ? efficiencyMax + (efficiencyBooks - 1) : 0;
        // Example: Fortune III plus Fortune II books give 3 + (2 - 1) = 4; one Efficiency V book
        // alone gives 5.
        fortuneLevel = fortuneMax > 0 ? fortuneMax + (fortuneBooks - 1) : 0;
    }

    /** Ticks between operations, shortened by the Efficiency level. */
    private int operationInterval() {
        // Also called from dataAccess, which can run before the first tick, so it refreshes the
        // cache itself.
        if (upgradesDirty) {
            recalculateUpgrades();
        }
        int base = QuarryConfig.BASE_TICKS_PER_OPERATION.get();
        int reduction = QuarryConfig.EFFICIENCY_TICKS_PER_LEVEL.get() * efficiencyLevel;
        // Example: base 40 with 5 ticks per level and Efficiency 6 gives max(1, 40 - 30) = 10; the
        // floor of 1 means very high levels still wait a tick between blocks.
        return Math.max(1, base - reduction);
    }

    @Override
    public void preRemoveSideEffects(BlockPos blockPos, BlockState blockState) {
        if (level != null) {
            // Spills every slot, upgrades and filters included, where the core stood.
            Containers.dropContents(level, blockPos, inventory.copyToList());
        }
    }

    public QuarryInventory getInventory() {
        return inventory;
    }

    public EnergyHandler getEnergyHandler() {
        return energy;
    }

    public ResourceHandler<ItemResource> getExternalItemHandler() {
        return externalItemView;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        // Only inventory, energy and scan progress are saved; frame data, status and the upgrade
        // cache are rebuilt after load.
        super.saveAdditional(output);
        inventory.serialize(output.child("Inventory"));
        energy.serialize(output.child("Energy"));
        output.putInt("Cooldown", cooldown);
        output.putInt("CurrentY", currentY);
        output.putInt("CursorIndex", cursorIndex);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        input.child("Inventory").ifPresent(inventory::deserialize);
        input.child("Energy").ifPresent(energy::deserialize);
        cooldown = input.getIntOr("Cooldown", 0);
        // A missing key restarts the pass from the layer below the core.
        currentY = input.getIntOr("CurrentY", UNSTARTED);
        cursorIndex = input.getIntOr("CursorIndex", 0);
        // Derived data is recomputed lazily.
        upgradesDirty = true;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.quietquarry.quarry_core");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives dataAccess so it can show energy, status and cooldown progress.
        return new QuarryCoreMenu(containerId, playerInventory, this, dataAccess);
    }

    /**
     * The quarry inventory. Output slots accept anything, upgrade slots accept
     * enchanted books and upgrade items, filter slots accept filters.
     */
    public class QuarryInventory extends ItemStacksResourceHandler {
        QuarryInventory() {
            super(SLOT_COUNT);
        }

        @Override
        public boolean isValid(int index, ItemResource resource) {
            // Tested from the highest range down, so each index falls into exactly one slot group.
            if (index >= FIRST_FILTER_SLOT) {
                return resource.getItem() instanceof FilterItem || resource.getItem() instanceof WorldFilterItem;
            }
            if (index >= FIRST_UPGRADE_SLOT) {
                return resource.is(Items.ENCHANTED_BOOK) || resource.getItem() instanceof InventoryUpgradeItem;
            }
            return true;
        }

        @Override
        public long getCapacityAsLong(int index, ItemResource resource) {
            long base = super.getCapacityAsLong(index, resource);
            // Example: expansionLevel 2 with 4 stacks per upgrade adds 2 × 4 × 64 = 512 items per
            // output slot; the long arithmetic avoids int overflow.
            if (index < OUTPUT_SLOTS) {
                return base + (long) expansionLevel
                        * QuarryConfig.INVENTORY_STACKS_PER_UPGRADE.get()
                        * 64L;
            }
            return base;
        }

        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            setChanged();
            // Only upgrade slots mark the cache dirty; filter slots are read fresh on every mining
            // call.
            if (index >= FIRST_UPGRADE_SLOT && index < FIRST_FILTER_SLOT) {
                upgradesDirty = true;
            }
        }
    }
}
