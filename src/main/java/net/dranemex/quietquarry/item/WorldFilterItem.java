/*
 * Item that keeps one dimension id string in a data component and parses it back on demand. Use on
 * the server writes the current dimension's id, overwriting any earlier one, and shift-use removes
 * the component, with an overlay message either way. getBoundDimension turns the string back into
 * an Identifier, and both the enchantment glint and the tooltip depend on whether that parse gives
 * a value.
 */
package net.dranemex.quietquarry.item;

import java.util.function.Consumer;

import net.dranemex.quietquarry.QuietQuarry;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Right-click to bind the current dimension, shift-right-click to clear (unbind).
 * The bound dimension is stored on the stack's bound dimension component.
 */
public class WorldFilterItem extends Item {

    public WorldFilterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Both sides report success, but only the server changes the stack and sends the message.
        if (!level.isClientSide()) {
            if (player.isShiftKeyDown()) {
                stack.remove(QuietQuarry.BOUND_DIMENSION_COMPONENT.get());
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendSystemMessage(Component.translatable(
                            "message.quietquarry.world_filter.cleared"), true);
                }
            } else {
                // Stored as the full namespaced id string, e.g. minecraft:the_nether.
                String dimension = level.dimension().identifier().toString();
                stack.set(QuietQuarry.BOUND_DIMENSION_COMPONENT.get(), dimension);
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendSystemMessage(Component.translatable(
                            "message.quietquarry.world_filter.bound", dimension), true);
                }
            }
        }
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    /** @return the bound dimension id, or null when the filter is unbound. */
    public static @Nullable Identifier getBoundDimension(ItemStack stack) {
        String bound = stack.get(QuietQuarry.BOUND_DIMENSION_COMPONENT.get());
        // A stored string that fails to parse is also reported as null, the same as unbound.
        return bound == null ? null : Identifier.tryParse(bound);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glint shows only while a parseable dimension is bound.
        return getBoundDimension(stack) != null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        // Uses the same parse as isFoil, so an unparseable stored string shows as unbound.
        Identifier bound = getBoundDimension(stack);
        if (bound == null) {
            tooltip.accept(Component.translatable("tooltip.quietquarry.world_filter.unbound")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.accept(Component.translatable("tooltip.quietquarry.world_filter.bound", bound.toString())
                    .withStyle(ChatFormatting.GRAY));
        }
        tooltip.accept(Component.translatable("tooltip.quietquarry.world_filter.howto")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
