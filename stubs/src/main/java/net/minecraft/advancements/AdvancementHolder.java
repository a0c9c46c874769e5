// Stand-in for Minecraft's AdvancementHolder, part of the stand-in host in stubs/.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
}
