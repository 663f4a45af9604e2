// Stands in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    public int width;
    public int height;
    protected final T menu;
    protected final Font font = new Font();
    protected final int imageWidth;
    protected final int imageHeight;
    protected int inventoryLabelY;
    protected Slot hoveredSlot;

    /**
     * The title and player inventory are dropped here, while the game's screen keeps the title.
     */
    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * Only the size is stored; no left or top offset is set, so isHovering works out the centring
     * itself.
     */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        hoveredSlot = menu.slots.stream().filter(slot -> isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)).findFirst().orElse(null);
        extractLabels(graphics, mouseX, mouseY);
        extractTooltip(graphics, mouseX, mouseY);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    // The stand-in draws no labels or item tooltips of its own.
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        double relativeX = mouseX - (this.width - imageWidth) / 2;
        double relativeY = mouseY - (this.height - imageHeight) / 2;
        return relativeX >= x && relativeX < x + width && relativeY >= y && relativeY < y + height;
    }
}
