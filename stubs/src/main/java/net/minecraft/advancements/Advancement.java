// Stand-in for Minecraft's Advancement: only its criteria, each name with its trigger.
package net.minecraft.advancements;

import java.util.Map;

public record Advancement(Map<String, String> criteria) {
}
