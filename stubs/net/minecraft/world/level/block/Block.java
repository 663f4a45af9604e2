// Stands in for Minecraft's Block: drops its item, more with Fortune.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.namespace() + "." + id.path();
    }

    /**
     * Skips loot tables: it drops one of the block's item, or one plus each Fortune level (Fortune
     * III gives four), while Silk Touch gives exactly one.
     */
    public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity,
                                           Player entity, ItemStack tool) {
        Item item = Item.byBlock(state.getBlock());
        if (item == Items.AIR) {
            return List.of();
        }
        int count = 1;
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : tool.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).entrySet()) {
            if (entry.getKey().is(Enchantments.SILK_TOUCH)) {
                return List.of(new ItemStack(item));
            }
            if (entry.getKey().is(Enchantments.FORTUNE)) {
                count += entry.getIntValue();
            }
        }
        return List.of(new ItemStack(item, count));
    }
}
