/*
 * Filter item that stores a list of block id strings in a data component, with a blacklist or
 * whitelist mode fixed at construction. Using it on a block toggles that block's id in the list on
 * the server, and shift-using it in the air removes the list. getFilteredBlocks parses the stored
 * strings into an ordered set without duplicates, and the tooltip shows the mode plus up to eight
 * of those ids.
 */
package net.dranemex.quietquarry.item;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.dranemex.quietquarry.QuietQuarry;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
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
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class FilterItem extends Item {

    public enum Mode { BLACKLIST, WHITELIST }

    private final Mode mode;

    public FilterItem(Properties properties, Mode mode) {
        super(properties);
        this.mode = mode;
    }

    public Mode getMode() {
        return this.mode;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // The client returns success without touching the stack; only the server edits the list
        // and sends the message.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack stack = context.getItemInHand();
        Block block = level.getBlockState(context.getClickedPos()).getBlock();
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);

        // Copies into a mutable list because the stored value, and the List.of() default, cannot
        // be changed in place.
        List<String> updated = new ArrayList<>(stack.getOrDefault(QuietQuarry.BLOCK_FILTER_COMPONENT.get(), List.of()));
        // Toggle: remove drops the first matching entry and returns true, otherwise the id is
        // appended at the end.
        boolean removed = updated.remove(id.toString());
        if (!removed) {
            updated.add(id.toString());
        }
        // An empty list removes the component, so a cleared filter and a fresh one look the same
        // to getOrDefault.
        if (updated.isEmpty()) {
            stack.remove(QuietQuarry.BLOCK_FILTER_COMPONENT.get());
        } else {
            stack.set(QuietQuarry.BLOCK_FILTER_COMPONENT.get(), List.copyOf(updated));
        }
        // Sent as an overlay message (the true flag) with the block's translated name.
        if (context.getPlayer() instanceof ServerPlayer player) {
            player.sendSystemMessage(Component.translatable(
                            removed ? "message.quietquarry.filter.removed" : "message.quietquarry.filter.added",
                            Component.translatable(block.getDescriptionId())),
                    true);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only shift-use clears the list; a plain use returns PASS and changes nothing.
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                stack.remove(QuietQuarry.BLOCK_FILTER_COMPONENT.get());
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.sendSystemMessage(Component.translatable("message.quietquarry.filter.cleared"), true);
                }
            }
            return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.PASS;
    }

    /**
     * Entries that fail to parse are skipped, and LinkedHashSet keeps the stored order while
     * dropping duplicates.
     */
    public static Set<Identifier> getFilteredBlocks(ItemStack stack) {
        List<String> list = stack.getOrDefault(QuietQuarry.BLOCK_FILTER_COMPONENT.get(), List.of());
        Set<Identifier> result = new LinkedHashSet<>();
        for (String entry : list) {
            Identifier id = Identifier.tryParse(entry);
            if (id != null) result.add(id);
        }
        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable(mode == Mode.BLACKLIST
                ? "tooltip.quietquarry.filter.blacklist"
                : "tooltip.quietquarry.filter.whitelist").withStyle(ChatFormatting.GRAY));

        Set<Identifier> blocks = getFilteredBlocks(stack);
        if (blocks.isEmpty()) {
            tooltip.accept(Component.translatable("tooltip.quietquarry.filter.empty")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            // Lists at most eight ids: with 11 ids, the ninth pass adds a "more" line with 11 - 8
            // = 3 and stops; with exactly eight, the loop ends before any "more" line.
            int shown = 0;
            for (Identifier id : blocks) {
                if (shown >= 8) {
                    tooltip.accept(Component.translatable("tooltip.quietquarry.filter.more", blocks.size() - shown)
                            .withStyle(ChatFormatting.DARK_GRAY));
                    break;
                }
                tooltip.accept(Component.literal(" - " + id).withStyle(ChatFormatting.DARK_GRAY));
                shown++;
            }
        }
        tooltip.accept(Component.translatable("tooltip.quietquarry.filter.howto")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
