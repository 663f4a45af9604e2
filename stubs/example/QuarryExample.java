// The start: does the game's part (loading, a small world, a cable, a hopper) and no more.
package example;

import java.util.ArrayList;
import java.util.List;

import net.dranemex.quietquarry.QuietQuarry;
import net.dranemex.quietquarry.block.QuarryCoreBlockEntity;
import net.dranemex.quietquarry.client.QuietQuarryClient;
import net.dranemex.quietquarry.menu.QuarryCoreMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public final class QuarryExample {
    private static final String[] STATUSES = {
            "running", "no_frame", "no_energy", "inventory_full", "redstone", "wrong_dimension", "finished", "frame_too_large"};
    private static boolean loaded;

    // As the loader does.
    public static void loadMod() {
        if (!loaded) {
            loaded = true;
            IEventBus modBus = BusBuilder.builder().build();
            new QuietQuarry(modBus, new ModContainer());
            modBus.register(QuietQuarryClient.class);
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new RegisterMenuScreensEvent());
        }
    }

    // The core at one corner, frame around to the far corner.
    public static QuarryCoreBlockEntity placeQuarry(ServerLevel level, BlockPos core, BlockPos far) {
        for (int x = Math.min(core.getX(), far.getX()); x <= Math.max(core.getX(), far.getX()); x++) {
            for (int z = Math.min(core.getZ(), far.getZ()); z <= Math.max(core.getZ(), far.getZ()); z++) {
                if (x == core.getX() || x == far.getX() || z == core.getZ() || z == far.getZ()) {
                    level.setBlockAndUpdate(new BlockPos(x, core.getY(), z), QuietQuarry.QUARRY_FRAME.get().defaultBlockState());
                }
            }
        }
        level.setBlockAndUpdate(core, QuietQuarry.QUARRY_CORE.get().defaultBlockState());
        return (QuarryCoreBlockEntity) level.getBlockEntity(core);
    }

    // As a cable does; returns the FE taken.
    public static int feed(ServerLevel level, BlockPos core, int amount) {
        try (Transaction transaction = Transaction.openRoot()) {
            int inserted = level.getCapability(Capabilities.Energy.BLOCK, core, Direction.UP).insert(amount, transaction);
            transaction.commit();
            return inserted;
        }
    }

    public static void main(String[] args) {
        run().forEach(System.out::println);
    }

    // Answers each status change, then what a hopper takes out.
    public static List<String> run() {
        loadMod();
        List<String> report = new ArrayList<>();
        ServerLevel level = new ServerLevel(Level.OVERWORLD, 60);
        BlockPos core = new BlockPos(0, 64, 0);
        QuarryCoreBlockEntity quarry = placeQuarry(level, core, core.offset(4, 0, 3));
        // Under a 3 x 2 interior: 6 stone; 5 dirt and 1 water; 5 stone and 1 air; bedrock.
        Block[] layers = {Blocks.STONE, Blocks.DIRT, Blocks.STONE, Blocks.BEDROCK};
        for (int i = 0; i < 24; i++) {
            Block block = i == 7 ? Blocks.WATER : i == 17 ? Blocks.AIR : layers[i / 6];
            level.setBlockAndUpdate(new BlockPos(1 + i % 3, 63 - i / 6, 1 + i / 3 % 2), block.defaultBlockState());
        }

        ServerPlayer player = new ServerPlayer(level);
        QuarryCoreMenu menu = (QuarryCoreMenu) quarry.createMenu(1, player.getInventory(), player);
        for (int tick = 1, status = -1; status != QuarryCoreBlockEntity.STATUS_FINISHED && tick <= 10_000; tick++) {
            feed(level, core, Integer.MAX_VALUE);
            level.tick();
            if (menu.getStatus() != status) {
                status = menu.getStatus();
                report.add("tick " + tick + ": " + Component.translatable("gui.quietquarry.status." + STATUSES[status]).getString());
            }
        }

        // As a hopper below does.
        ResourceHandler<ItemResource> items = level.getCapability(Capabilities.Item.BLOCK, core, Direction.DOWN);
        try (Transaction transaction = Transaction.openRoot()) {
            for (int i = 0; i < items.size(); i++) {
                ItemResource resource = items.getResource(i);
                int taken = items.extract(i, resource, items.getAmountAsInt(i), transaction);
                if (taken > 0) {
                    report.add("Taken out: " + taken + " x " + BuiltInRegistries.ITEM.getKey(resource.getItem()));
                }
            }
            transaction.commit();
        }
        return report;
    }
}
