/*
 * Entry point of the mod, built from deferred registers for blocks, items, block entities, menus,
 * creative tabs and data components, each filled through static fields. The constructor attaches
 * every register to the mod event bus, so the entries are created when the game's registration
 * events fire. Some entries depend on others, such as the block items and the block entity type on
 * the core block, so those holders are resolved lazily inside suppliers. The constructor also
 * exposes the core block entity's energy and item handlers as capabilities and registers the
 * common config.
 */
package net.dranemex.quietquarry;

import com.mojang.serialization.Codec;

import java.util.List;

import net.dranemex.quietquarry.block.QuarryCoreBlock;
import net.dranemex.quietquarry.block.QuarryCoreBlockEntity;
import net.dranemex.quietquarry.block.QuarryFrameBlock;
import net.dranemex.quietquarry.item.FilterItem;
import net.dranemex.quietquarry.item.InventoryUpgradeItem;
import net.dranemex.quietquarry.item.WorldFilterItem;
import net.dranemex.quietquarry.menu.QuarryCoreMenu;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(QuietQuarry.MOD_ID)
public class QuietQuarry {
    public static final String MOD_ID = "quietquarry";

    /**
     * A register only collects entries; nothing reaches the game registries until register(modBus)
     * is called in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, MOD_ID);

    /**
     * strength sets both break time and explosion resistance to 3.5; unlike the frame below, the
     * core drops only when mined with the correct tool.
     */
    public static final DeferredBlock<QuarryCoreBlock> QUARRY_CORE = BLOCKS.registerBlock(
            "quarry_core", QuarryCoreBlock::new, p -> p.mapColor(MapColor.METAL).strength(3.5f).requiresCorrectToolForDrops().sound(SoundType.METAL)
    );
    public static final DeferredBlock<QuarryFrameBlock> QUARRY_FRAME = BLOCKS.registerBlock(
            "quarry_frame", QuarryFrameBlock::new, p -> p.mapColor(MapColor.METAL).strength(2.0f).sound(SoundType.METAL)
    );

    /**
     * Each block item reuses its block's id, so placing the item places that block.
     */
    public static final DeferredItem<BlockItem> QUARRY_CORE_ITEM = ITEMS.registerSimpleBlockItem("quarry_core", QUARRY_CORE);
    public static final DeferredItem<BlockItem> QUARRY_FRAME_ITEM = ITEMS.registerSimpleBlockItem("quarry_frame", QUARRY_FRAME);
    /**
     * Both filters share one class and differ only in the Mode passed in; stacksTo(1) makes each
     * filter occupy a slot of its own.
     */
    public static final DeferredItem<FilterItem> BLACKLIST_FILTER = ITEMS.registerItem(
            "blacklist_filter", p -> new FilterItem(p.stacksTo(1), FilterItem.Mode.BLACKLIST)
    );
    public static final DeferredItem<FilterItem> WHITELIST_FILTER = ITEMS.registerItem(
            "whitelist_filter", p -> new FilterItem(p.stacksTo(1), FilterItem.Mode.WHITELIST)
    );
    public static final DeferredItem<WorldFilterItem> WORLD_FILTER = ITEMS.registerItem(
            "world_filter", p -> new WorldFilterItem(p.stacksTo(1))
    );
    /**
     * The registry id is iron_upgrade, and item models, recipes and saved stacks refer to that id,
     * not to the field name; it keeps the default stack size.
     */
    public static final DeferredItem<InventoryUpgradeItem> INVENTORY_UPGRADE = ITEMS.registerItem(
            "iron_upgrade", InventoryUpgradeItem::new
    );

    /**
     * Saved with a string-list codec and sent to clients as a list of UTF-8 strings; both codecs
     * must describe the same List<String> type, or saving and syncing would disagree.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<String>>> BLOCK_FILTER_COMPONENT = DATA_COMPONENTS.registerComponentType(
            "block_filter",
            builder -> builder
                    .persistent(Codec.STRING.listOf())
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()))
    );
    /**
     * The same pattern as the filter component, but for a single string.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> BOUND_DIMENSION_COMPONENT = DATA_COMPONENTS.registerComponentType(
            "bound_dimension",
            builder -> builder
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8)
    );

    /**
     * The type is valid only on the core block; calling QUARRY_CORE.get() inside the supplier
     * works because block entity types are registered after blocks.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<QuarryCoreBlockEntity>> QUARRY_CORE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "quarry_core", () -> new BlockEntityType<>(QuarryCoreBlockEntity::new, QUARRY_CORE.get())
    );

    /**
     * IMenuTypeExtension.create builds a menu type whose client-side constructor also receives the
     * extra buffer sent when the menu opens.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<QuarryCoreMenu>> QUARRY_CORE_MENU = MENUS.register(
            "quarry_core", () -> IMenuTypeExtension.create(QuarryCoreMenu::new)
    );

    /**
     * Placed after the vanilla combat tab; the icon is a supplier, so the item is looked up only
     * once it exists.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup." + MOD_ID))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> new ItemStack(QUARRY_CORE_ITEM.get()))
            .displayItems((parameters, output) -> {
                // Items appear in the tab in this order.
                output.accept(QUARRY_CORE_ITEM.get());
                output.accept(QUARRY_FRAME_ITEM.get());
                output.accept(BLACKLIST_FILTER.get());
                output.accept(WHITELIST_FILTER.get());
                output.accept(WORLD_FILTER.get());
                output.accept(INVENTORY_UPGRADE.get());
            })
            .build());

    public QuietQuarry(IEventBus modBus, ModContainer container) {
        // Each register must be attached before the registry events fire, which is why this
        // happens in the mod constructor.
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        CREATIVE_TABS.register(modBus);
        DATA_COMPONENTS.register(modBus);
        // Capabilities are attached through an event rather than a registry, so a listener is
        // added instead.
        modBus.addListener(this::registerCapabilities);
        // A COMMON config is loaded on both client and server.
        container.registerConfig(ModConfig.Type.COMMON, QuarryConfig.SPEC);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The energy handler is returned regardless of which side is queried, so cables
        // on any face reach the same buffer.
        event.registerBlockEntity(
                Capabilities.Energy.BLOCK,
                QUARRY_CORE_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getEnergyHandler()
        );
        // Like the energy handler, the item handler ignores the queried side, so every face
        // exposes the same external inventory.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                QUARRY_CORE_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getExternalItemHandler()
        );
    }
}
