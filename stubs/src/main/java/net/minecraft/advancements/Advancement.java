// Stand-in for Minecraft's Advancement: only its criteria, each name with its trigger, part of the
// stand-in host in stubs/.
package net.minecraft.advancements;

import java.util.Map;

public record Advancement(Map<String, String> criteria) {
}
