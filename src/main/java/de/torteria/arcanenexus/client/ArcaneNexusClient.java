/*
 * Registers, on the client only, the factory that builds an ArcaneNexusScreen from the menu,
 * player inventory and title whenever a menu of the ARCANE_NEXUS_MENU type is opened.
 */
package de.torteria.arcanenexus.client;

import de.torteria.arcanenexus.ArcaneNexus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = ArcaneNexus.MODID, value = Dist.CLIENT)
public final class ArcaneNexusClient {
    private ArcaneNexusClient() {
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(
                ArcaneNexus.ARCANE_NEXUS_MENU.get(),
                (menu, playerInventory, title) -> new ArcaneNexusScreen(menu, playerInventory, title)
        );
    }
}
