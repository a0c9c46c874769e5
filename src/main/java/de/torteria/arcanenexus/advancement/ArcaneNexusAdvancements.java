package de.torteria.arcanenexus.advancement;

import de.torteria.arcanenexus.ArcaneNexus;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Ids of the advancements under data/arcane_nexus/advancement. They have no trigger of their own; the
 * menu grants them from code.
 */
public final class ArcaneNexusAdvancements {
    public static final Identifier FULL_POWER = id("full_power");
    public static final Identifier FIRST_ENCHANTMENT = id("first_enchantment");
    public static final Identifier ARCANE_LOADOUT = id("arcane_loadout");
    public static final Identifier MASTER_ENCHANTER = id("master_enchanter");
    public static final Identifier XP_REPAIR = id("xp_repair");

    private ArcaneNexusAdvancements() {
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ArcaneNexus.MODID, path);
    }

    /**
     * Grants every criterion of the advancement. Nothing happens when the server does not know it.
     */
    public static void award(ServerPlayer player, Identifier id) {
        AdvancementHolder advancement = player.level().getServer().getAdvancements().get(id);
        if (advancement == null) {
            return;
        }
        for (String criterion : advancement.value().criteria().keySet()) {
            player.getAdvancements().award(advancement, criterion);
        }
    }
}
