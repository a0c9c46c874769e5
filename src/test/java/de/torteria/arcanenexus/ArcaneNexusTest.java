package de.torteria.arcanenexus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torteria.arcanenexus.config.ArcaneNexusServerConfig;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class ArcaneNexusTest {
    @Test
    void loadingTheModRegistersEveryEntryAndTheServerConfig() {
        List<ModContainer> mods = ModLoader.start();
        assertEquals(ArcaneNexus.MODID, mods.getFirst().getModId());
        ModConfig config = mods.getFirst().getConfigs().getFirst();
        assertEquals(ModConfig.Type.SERVER, config.type());
        assertEquals("arcane_nexus-server.toml", config.fileName());
        assertEquals(ArcaneNexusServerConfig.SPEC, config.spec());

        assertEquals(11, ArcaneNexus.BLOCKS.getEntries().size());
        assertEquals(12, ArcaneNexus.ITEMS.getEntries().size());
        for (var holder : ArcaneNexus.BLOCKS.getEntries()) {
            assertEquals(holder.get(), BuiltInRegistries.BLOCK.getValue(holder.getId()));
        }
        for (var holder : ArcaneNexus.ITEMS.getEntries()) {
            assertEquals(holder.get(), BuiltInRegistries.ITEM.getValue(holder.getId()));
        }
        assertEquals(ArcaneNexus.ARCANE_NEXUS_MENU.get(), BuiltInRegistries.MENU.getValue(Identifier.fromNamespaceAndPath("arcane_nexus", "arcane_nexus")));
        assertTrue(ArcaneNexus.ARCANE_TAB.get() == BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ArcaneNexus.ARCANE_TAB.getId()));
    }
}
