// Stand-in for Minecraft's CharacterEvent (a typed code point), part of the stand-in host in stubs/.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
}
