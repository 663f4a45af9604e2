// Stands in for Minecraft's ServerPlayer: keeps its messages and sent menu data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public RegistryFriendlyByteBuf sentMenuData = new RegistryFriendlyByteBuf();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Records the message in messages instead of sending it to the client, and the overlay flag is
     * ignored.
     */
    public void sendSystemMessage(Component message, boolean overlay) {
        messages.add(message);
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        sentMenuData = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(sentMenuData);
        return OptionalInt.of(containerCounter);
    }
}
