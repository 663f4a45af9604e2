package net.dranemex.quietquarry.item;

import net.minecraft.world.item.Item;

/**
 * Inventory Expansion upgrade; its effect lives in QuarryCoreBlockEntity.QuarryInventory.
 */
public class InventoryUpgradeItem extends Item {
    public InventoryUpgradeItem(Properties properties) {
        super(properties);
    }
}
