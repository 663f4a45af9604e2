/*
 * Draws the quarry core's container screen: a textured background, an energy bar scaled to the
 * menu's energy over its capacity, a colored status line, and tooltips for the energy bar and for
 * empty upgrade or filter slots. Every value is read from the menu's getters on each frame. Status
 * codes and slot bounds come from the statically imported block entity constants, so the screen's
 * mapping must stay in step with them.
 */
package net.dranemex.quietquarry.client;

import static net.dranemex.quietquarry.block.QuarryCoreBlockEntity.*;

import net.dranemex.quietquarry.menu.QuarryCoreMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class QuarryCoreScreen extends AbstractContainerScreen<QuarryCoreMenu> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("quietquarry", "textures/gui/quarry_core.png");
    /**
     * Energy bar rectangle in GUI-local pixels; the fill blit and the tooltip hover test both use
     * it, so they always cover the same area.
     */
    private static final int ENERGY_X = 8;
    private static final int ENERGY_Y = 98;
    private static final int ENERGY_WIDTH = 160;
    private static final int ENERGY_HEIGHT = 10;
    /**
     * Texture row of the filled bar strip; the fill is read from column 0 of this row on the
     * 256x256 sheet.
     */
    private static final float ENERGY_FILL_V = 230;

    public QuarryCoreScreen(QuarryCoreMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, 176, 214);
        // Places the player inventory label 94 pixels above the bottom edge, at y 120 for the
        // 214-pixel-high image.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centers the 176x214 image on screen; integer division drops an odd leftover pixel.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 256, 256);

        int capacity = this.menu.getEnergyCapacity();
        if (capacity > 0) {
            // Widens to long before multiplying so energy times 160 cannot overflow int, and the
            // capacity check above rules out division by zero; e.g. 5,000 of 20,000 gives 5000 *
            // 160 / 20000 = 40 pixels.
            int filled = (int) ((long) this.menu.getEnergy() * ENERGY_WIDTH / capacity);
            // Skips the blit when the fill rounds down to zero width, e.g. 100 of 20,000 gives 0.
            if (filled > 0) {
                graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x + ENERGY_X, y + ENERGY_Y,
                        0, ENERGY_FILL_V, filled, ENERGY_HEIGHT, 256, 256);
            }
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractLabels(graphics, mouseX, mouseY);
        int status = this.menu.getStatus();
        // Status colors are RGB only, so full alpha is ORed in to make the text opaque; the line
        // sits at GUI-local y 111, just below the energy bar, which ends at y 108.
        graphics.text(this.font, statusComponent(status), 8, 111, 0xFF000000 | statusColor(status), false);
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);

        // Energy tooltip takes priority over slot hints; "%,d" adds locale grouping separators,
        // e.g. 20000 becomes 20,000 in English locales.
        if (this.isHovering(ENERGY_X, ENERGY_Y, ENERGY_WIDTH, ENERGY_HEIGHT, mouseX, mouseY)) {
            graphics.setTooltipForNextFrame(this.font, Component.translatable("gui.quietquarry.energy",
                    String.format("%,d", this.menu.getEnergy()),
                    String.format("%,d", this.menu.getEnergyCapacity())), mouseX, mouseY);
        } else if (this.hoveredSlot != null && !this.hoveredSlot.hasItem()) {
            // Slot hints show only for empty slots, and index is the slot's position in the menu,
            // compared against the block entity's upgrade and filter bounds.
            int index = this.hoveredSlot.index;
            // slots 27-29 hold upgrades, 30-32 hold filters
            if (index >= FIRST_UPGRADE_SLOT && index < FIRST_FILTER_SLOT) {
                graphics.setTooltipForNextFrame(this.font,
                        Component.translatable("gui.quietquarry.upgrade_slot"), mouseX, mouseY);
            } else if (index >= FIRST_FILTER_SLOT && index < SLOT_COUNT) {
                graphics.setTooltipForNextFrame(this.font,
                        Component.translatable("gui.quietquarry.filter_slot"), mouseX, mouseY);
            }
        }
    }

    /**
     * Maps a status code to a key under gui.quietquarry.status; STATUS_RUNNING has no case of its
     * own, so it and any unknown code fall through to running.
     */
    private static Component statusComponent(int status) {
        String key = switch (status) {
            case STATUS_NO_FRAME -> "no_frame";
            case STATUS_NO_ENERGY -> "no_energy";
            case STATUS_INVENTORY_FULL -> "inventory_full";
            case STATUS_REDSTONE -> "redstone";
            case STATUS_WRONG_DIMENSION -> "wrong_dimension";
            case STATUS_FINISHED -> "finished";
            case STATUS_FRAME_TOO_LARGE -> "frame_too_large";
            default -> "running";
        };
        return Component.translatable("gui.quietquarry.status." + key);
    }

    /**
     * Green for running, blue for finished, red for every other code, including unknown ones.
     */
    private static int statusColor(int status) {
        return switch (status) {
            case STATUS_RUNNING -> 0x2E8B2E;
            case STATUS_FINISHED -> 0x2E6B8B;
            default -> 0xB02E2E;
        };
    }
}
