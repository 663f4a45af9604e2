/*
 * Client-only event subscriber that pairs the quarry core menu type with QuarryCoreScreen during
 * menu screen registration, so opening that menu on the client shows this screen.
 */
package net.dranemex.quietquarry.client;

import net.dranemex.quietquarry.QuietQuarry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = QuietQuarry.MOD_ID, value = Dist.CLIENT)
public final class QuietQuarryClient {

    /**
     * Never instantiated; only the static handler is used.
     */
    private QuietQuarryClient() {
    }

    @SubscribeEvent
    static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        event.register(QuietQuarry.QUARRY_CORE_MENU.get(), QuarryCoreScreen::new);
    }
}
