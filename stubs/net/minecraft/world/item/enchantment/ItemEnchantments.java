// Stands in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;

public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> enchantments) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return enchantments.object2IntEntrySet();
    }
}
