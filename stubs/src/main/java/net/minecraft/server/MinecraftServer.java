// Stand-in for Minecraft's integrated server: starts the host once, loads a world's SERVER configs from its
// serverconfig folder and holds its level and advancements.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

public final class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Level overworld;

    public MinecraftServer(Path worldFolder) {
        ModLoader.start();
        ModLoader.loadServerConfigs(worldFolder.resolve("serverconfig"));
        this.overworld = new Level(this, new RegistryAccess(Enchantments.REGISTRY));
    }

    public Level overworld() {
        return overworld;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }
}
